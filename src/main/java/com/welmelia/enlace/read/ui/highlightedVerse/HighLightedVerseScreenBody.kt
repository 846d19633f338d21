/*
 * Renders the highlighted-verses screen. It asks the view model to load data once, then chooses
 * one of three bodies from `model.data`: a shimmer placeholder while it is null, a scrollable list
 * of verse cards when it has entries, or an empty state with an animation and a button that opens
 * the Bible. Each card action first logs an analytics event through `model.firebaseService`, then
 * shares the verse or navigates to the Bible route. Both navigation paths use the same single-top
 * options. Horizontal padding in the list and the placeholder follows the window width class.
 */
package com.welmelia.enlace.read.ui.highlightedVerse

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.BodyVerseBible
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TopAppBarIconWithText
import com.welmelia.enlace.common.ui.common.shimmerBackground
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.read.ui.bible.BibleScreen
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.BibleVerseColors
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse

/**
 * The view model defaults to a Hilt-provided instance, so screens usually pass only the navigation
 * controller.
 */
@Composable
internal fun HighLightedVerseScreenBody(
    controller: NavController,
    model: HighLightedVerseViewModel = hiltViewModel(),
) {
    TrackedScreen(
        screen = HighLightedVerseScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )

    // Keyed on `Unit`, so `loadData` runs when this body enters composition, not on each
    // recomposition; leaving and re-entering the screen runs it again.
    LaunchedEffect(Unit) {
        model.loadData()
    }

    Column(
        modifier = Modifier.background(EnlaceTheme.colors.neutralOne),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBarIconWithText(
            navController = controller,
            text = stringResource(R.string.HighLightedVerse_Label_Back),
        )

        Box {
            // The branch order matters. The null case is tested first, so the `!!` in the next
            // branch only ever sees a non-null list. A non-null empty list falls through to the
            // empty screen.
            when {
                model.data == null -> LoadingShimmer()
                model.data!!.isNotEmpty() -> {
                    HighlightedVersesList(
                        data = model.data!!,
                        model = model,
                        controller = controller,
                    )
                }

                else -> EmptyScreen(controller, model)
            }
        }
    }
}

@Composable
private fun LoadingShimmer() {
    // Same width table as the list (Compact 16, Medium 80, Expanded 160 dp), so the placeholders
    // line up with the cards that replace them.
    val horizontalPadding = when (rememberWindowInfo().screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 16.dp
        WindowInfo.WindowType.Medium -> 80.dp
        WindowInfo.WindowType.Expanded -> 160.dp
    }

    LazyColumn(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        loadingShimmerItems()
    }
}

@Composable
private fun HighlightedVersesList(
    data: List<GetHighlightedTextResponse>,
    model: HighLightedVerseViewModel,
    controller: NavController,
) {
    val context = LocalContext.current
    val info = rememberWindowInfo()
    val horizontalPadding = when (info.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 16.dp
        WindowInfo.WindowType.Medium -> 80.dp
        WindowInfo.WindowType.Expanded -> 160.dp
    }

    // Only Medium and Expanded windows get a 16 dp gap under the top bar; Compact starts flush at
    // 0 dp.
    val topPadding = when (info.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.dp
        WindowInfo.WindowType.Medium -> 16.dp
        WindowInfo.WindowType.Expanded -> 16.dp
    }

    LazyColumn(
        modifier = Modifier
            .padding(
                start = horizontalPadding,
                top = topPadding,
                end = horizontalPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Rows are built by index, and each row makes its own pair of lambdas that capture that
        // row's `item`, so the logged ids always match the tapped card.
        items(data.size) {
            val item = data[it]
            // Logging happens before the share call, so the event is recorded even if the share
            // step itself goes nowhere.
            val onClickShare = {
                model.firebaseService.logEvent(Events.HighLightedVerseShareEvent, getLogDataList(item))
                ShareFunctions.shareHighlightedVerse(context, item)
            }
            // The navigation target is the plain Bible route. The item's ids reach only the
            // analytics log, not the destination.
            val goToBible = {
                model.firebaseService.logEvent(Events.HighLightedVerseGoToBibleEvent, getLogDataList(item))
                controller.navigate(BibleScreen.instance.route, screenNavOptions)
            }

            HighLightedVerseItem(
                response = item,
                onClick = goToBible,
                onClickShare = onClickShare,
                accessibilityItem = context.getString(R.string.accessibility_talkBack_go_to_bible),
                accessibilityShare = context.getString(R.string.BibleReader_button_share),
            )
        }

        // While the catalog is loading, 15 small circular shimmer dots are appended after the real
        // cards, spaced 16 dp apart by the column's arrangement.
        if (model.loadingCatalog) {
            items(15) {
                Spacer(modifier = Modifier.size(8.dp).shimmerBackground(CircleShape))
            }
        }
    }
}

/**
 * Always returns exactly four entries in a fixed order. A null field is sent as an empty string
 * rather than dropped, so for a response with only `bookId = "JHN"` the list is bibleId "", bookId
 * "JHN", chapterId "", verseId "".
 */
fun getLogDataList(item: GetHighlightedTextResponse): List<LogData> {
    return listOf(
        LogData("bibleId", item.bibleId ?: ""),
        LogData("bookId", item.bookId ?: ""),
        LogData("chapterId", item.chapterId ?: ""),
        LogData("verseId", item.verseIds ?: ""),
    )
}

@Composable
private fun EmptyScreen(
    controller: NavController,
    model: HighLightedVerseViewModel,
) {
    // The composition is loaded asynchronously from the raw resource, so it can be null on the
    // first frames, and the animation shows nothing until it is ready.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.hightlightedverseanimation)
    )
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = 40.dp,
                end = 40.dp,
                bottom = 56.dp
            ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(60.dp),
            restartOnPlay = true,
            contentScale = ContentScale.FillWidth,
        )

        TextB1(
            stringResource(R.string.HighLightedVerse_Label_EmptyTitle),
            textAlign = TextAlign.Center
        )
        TextB2(
            stringResource(R.string.HighLightedVerse_Label_EmptySubTitle),
            textAlign = TextAlign.Center
        )
        // The weighted spacer takes all leftover height in the full-height column, pushing the
        // button to the bottom, 56 dp above the edge.
        Spacer(Modifier.weight(1f))
        // No verse is involved here, so the go-to-Bible event is logged with an empty data list.
        GradientButton(
            text = stringResource(R.string.HighLightedVerse_button_OpenBible),
            onClick = {
                model.firebaseService.logEvent(Events.HighLightedVerseGoToBibleEvent, emptyList())
                controller.navigate(BibleScreen.instance.route, screenNavOptions)
            },
            modifier = Modifier.width(240.dp),
            gradient = EnlaceTheme.gradients.read,
            contentDescription = stringResource(R.string.HighLightedVerse_button_OpenBible)
        )
    }
}

/**
 * The card is made of two stacked boxes. The first fills the parent with the highlight color. The
 * second, the card itself, sits on top with 2 dp of bottom padding, so a 2 dp strip of the
 * highlight color shows beneath it. The caller's `modifier` applies only to the card.
 */
@Composable
internal fun HighLightedVerseItem(
    modifier: Modifier = Modifier,
    response: GetHighlightedTextResponse,
    accessibilityShare: String,
    accessibilityItem: String,
    onClick: () -> Unit,
    onClickShare: () -> Unit,
) {
    // Remembered per label string, so the semantics lambda instance is reused across
    // recompositions until the text changes.
    val contentDescriptionShare: SemanticsPropertyReceiver.() -> Unit = remember(accessibilityShare) {
        {
            contentDescription = accessibilityShare
        }
    }

    val contentDescriptionItem: SemanticsPropertyReceiver.() -> Unit = remember(accessibilityItem) {
        {
            contentDescription = accessibilityItem
        }
    }

    Box {
        // A missing color falls back to `BibleVerseColors.Other`. The hex string goes through
        // `parseColor`, which throws `IllegalArgumentException` on text it cannot parse.
        Box(
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(
                    Color(android.graphics.Color.parseColor((response.color ?: BibleVerseColors.Other).hex))
                )
                .matchParentSize()
        )

        // The whole card is clickable and triggers `onClick`, which in the list is the go-to-Bible
        // action.
        Box(
            modifier
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(EnlaceTheme.colors.neutralThree)
                .clickable(onClick = onClick)
        ) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                Row(Modifier.padding(vertical = 8.dp)) {
                    // Clearing the title's semantics hides it from screen readers, leaving only
                    // the share and verse labels to be announced.
                    LoadTextH6(
                        text = response.title ?: "",
                        modifier = Modifier.clearAndSetSemantics {}
                    )

                    Spacer(Modifier.weight(1f))

                    // The share icon has its own click target inside the clickable card, so a tap
                    // on the icon runs `onClickShare` rather than the card's action. Its semantics
                    // are replaced by the share label.
                    IconEnlace(
                        IconsApp.ShareIcon,
                        22.sp,
                        modifier = Modifier
                            .clickable(onClick = onClickShare)
                            .clearAndSetSemantics(contentDescriptionShare)
                    )
                }

                // The verse text is capped at three lines with an ellipsis. Its semantics are
                // replaced by the item label, so screen readers announce the go-to-Bible
                // description instead of the verse.
                BodyVerseBible(
                    response.versesText ?: "",
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .clearAndSetSemantics(contentDescriptionItem),
                    maxLines = 3,
                    textOverflow = TextOverflow.Ellipsis,
                )

                // Aligned to the end of the column, so the Bible name sits at the card's
                // bottom-right.
                LoadTextB4(
                    text = response.bibleName ?: "",
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .align(Alignment.End)
                )
            }
        }
    }
}

/**
 * Shows one card with sample text and the first color value in the enum. Both accessibility labels
 * use the share string, and both actions are no-ops.
 */
@Composable
private fun PreviewHighLightedVerseItem() {
    EnlaceTheme {
        Box(Modifier.background(EnlaceTheme.colors.neutralOne)) {
            HighLightedVerseItem(
                response = GetHighlightedTextResponse(
                    title = "Juan 3:16",
                    versesText = "Porque de tal manera amó Dios al mundo, que ha dado a su Hijo unigénito, para que todo aquel que en él cree, no se pierda, mas tenga vida eterna.",
                    bibleName = "Reina Valera 1960",
                    color = BibleVerseColors.values().first(),
                ),
                accessibilityShare = stringResource(R.string.BibleReader_button_share),
                accessibilityItem = stringResource(R.string.BibleReader_button_share),
                onClickShare = {},
                onClick = {},
            )
        }
    }
}

// The Bible is a tab: opening it again reuses the one on the stack.
private val screenNavOptions = navOptions { launchSingleTop = true }

/**
 * Adds six full-width, 96 dp tall rounded shimmer blocks. Their 8 dp spacing comes from the
 * `LazyColumn` in `LoadingShimmer`.
 */
private fun LazyListScope.loadingShimmerItems() {
    items(6) {
        Spacer(modifier = Modifier.fillMaxWidth().height(96.dp).shimmerBackground(RoundedCornerShape(8.dp)))
    }
}
