package com.welmelia.enlace.read.ui.articleReader

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.common.genericAction.FollowModal
import com.welmelia.enlace.read.ui.articleReader.components.ArticleReaderLoading
import com.welmelia.enlace.read.ui.articleReader.components.BodyTopInformation
import com.welmelia.enlace.read.ui.articleReader.components.FontSizeModal
import com.welmelia.enlace.read.ui.articleReader.components.FooterReader
import com.welmelia.enlace.read.ui.articleReader.components.WebViewContent
import com.welmelia.enlace.read.ui.articleReader.components.TopActions
import com.welmelia.enlace.read.ui.articleReader.components.TopContentReader
import unnamed.isTablet

/**
 * Tablets get wider body margins and more bottom padding; both values are fixed when the file
 * loads.
 */
private val paddingBodyHorizontal = if (isTablet) 40.dp else 16.dp
private val paddingBodyBottom = if (isTablet) 40.dp else 24.dp

@Composable
fun ArticleReaderScreenBody(
    controller: NavController,
    articleId: String,
    model: ArticleReaderViewModel = hiltViewModel()
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.neutralOne)
    ) {
        // Data is fetched through the base screen with the article id; the loading component
        // stands in until data exists.
        BaseScreen(
            viewModel = model,
            controller = controller,
            screen = ArticleReaderScreen.instance,
            getDataFromService = { model.loadData(articleId) },
            body = {
                ArticleReaderScreenBody(controller, model)
            },
            emptyStateData = {
                ArticleReaderLoading(controller)
            },
        )
    }
}

@Composable
private fun ArticleReaderScreenBody(
    controller: NavController,
    model: ArticleReaderViewModel
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp

    // Font size starts at 16 and is only kept while this composable stays in composition; it is
    // passed to the web content and the picker.
    val fontSize = remember { mutableStateOf(16) }
    val genericActionsPosition = remember { mutableStateOf(0f) }
    val fontSizePosition = remember { mutableStateOf(0f) }
    val hasReachedGenericActions = remember { mutableStateOf(false) }
    val hasReachedFontSize = remember { mutableStateOf(false) }
    val showFontSizeSelect = remember { mutableStateOf(false) }

    // Opening the picker and tracking the event always go together, whether from the top bar or
    // the body.
    fun onClickFontSize(model: ArticleReaderViewModel, showFontSizeSelect: MutableState<Boolean>) {
        showFontSizeSelect.value = true
        model.trackFontSize()
    }

    val scrollState = rememberScrollState()
    // Track whether the scroll has passed the generic actions and font size controls
    LaunchedEffect(scrollState.value) {
        // Shows the top action bar once the scroll is within 70 px of where the generic actions
        // sit. While the position is still 0, any scroll greater than -70 counts, so the bar shows
        // from the start until the position is reported.
        hasReachedGenericActions.value = scrollState.value > (genericActionsPosition.value - 70)
        // Turns the font-size control on in the top bar once the scroll is within 130 px of its
        // position; 70 and 130 are scroll pixels, compared with positions measured in the same
        // units. Example: with fontSizePosition 900, it turns on once the scroll passes 770.
        hasReachedFontSize.value =scrollState.value > (fontSizePosition.value - 130)
    }

    Box {
        Column {
            TopAppBarAppOnlyButton(controller)
            AnimatedVisibility(hasReachedGenericActions.value) {
                TopActions(
                    viewModel = model,
                    navController = controller,
                    showFontSize = hasReachedFontSize.value,
                    onClickFontSize = { onClickFontSize(model, showFontSizeSelect) }
                )
            }
            Box {
                // A missing image url becomes an empty string, and the image keeps its 40% share
                // of the screen height. Example: a screen 800 dp high gives a 320 dp image.
                LoadImageWithoutCache(
                    model.articleData?.article?.image?.url ?: "",
                    Modifier
                        .width(screenWidth)
                        .height((screenHeight * 0.4).dp)
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                )
                // The body scrolls on top of the fixed image; this scroll value drives the top-bar
                // thresholds above.
                Column(Modifier.verticalScroll(scrollState)) {
                    // The gradient starts transparent so the image shows through, then fades to
                    // the background colour; the infinite endY lets the fade run to the bottom of
                    // the box.
                    Box(Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    EnlaceTheme.colors.neutralOne.copy(alpha = 0.5f),
                                    EnlaceTheme.colors.neutralOne
                                ),
                                startY = 0.1f,
                                endY = Float.POSITIVE_INFINITY
                            )
                        )
                    ) {
                        Column(Modifier.padding(horizontal = paddingBodyHorizontal, vertical = paddingBodyBottom)) {
                            TopContentReader(controller, model) { it ->
                                if (genericActionsPosition.value == 0f) {
                                    genericActionsPosition.value = it
                                }
                            }
                        }
                    }
                    Box(Modifier
                        .background(color = EnlaceTheme.colors.neutralOne)
                        .padding(start = paddingBodyHorizontal, top = 0.dp, end = paddingBodyHorizontal, bottom = paddingBodyBottom)
                        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    ) {
                        Column {
                            Column(Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
                                // Missing category or date fall back to empty strings.
                                val articleType = model.articleData?.article?.articleCategory?.name ?: ""
                                val publishDate = model.articleData?.article?.content?.publishedDate ?: ""
                                BodyTopInformation(
                                    category = articleType,
                                    date = publishDate,
                                    onClickFontSize = {
                                        onClickFontSize(model, showFontSizeSelect)
                                    },
                                    fontSizePosition = fontSizePosition.value,
                                    updateFontSizePosition = { position ->
                                        fontSizePosition.value = position
                                    },
                                )
                                Spacer(Modifier.height(16.dp))
                                // Empty html is passed through when the article or its text is
                                // absent.
                                WebViewContent(model.articleData?.article?.htmlText ?: "", controller, fontSize.value)
                            }
                            FooterReader(model, controller)
                        }
                    }
                }
            }
        }
        // Font-size picker overlay. It slides in from below over its own full height (offset it)
        // in 300 ms, and out the same way.
        AnimatedVisibility(
            visible = showFontSizeSelect.value,
            enter = slideInVertically(tween(300)) { it },
            exit =  slideOutVertically(tween(300)) { it }
        ) {
            Box(Modifier.fillMaxSize()) {
                // A nearly transparent full-screen layer takes every tap outside the modal and
                // closes it; the null indication means no ripple shows.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black.copy(alpha = 0.01f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                showFontSizeSelect.value = false
                            },
                        )
                )
                // Clicks inside the modal's area stop here instead of reaching the dismiss layer
                // underneath. enabled is false while the modal is shown, so this does nothing for
                // the click itself.
                Box(modifier = Modifier
                    .clickable(
                        enabled = !showFontSizeSelect.value,
                        onClick = {},
                    )
                    .align(Alignment.BottomEnd)
                ) {
                    FontSizeModal(
                        fontSize = fontSize.value.toFloat(),
                        onValueChange = { fontSize.value = it }
                    )
                }
            }
        }
        // Visibility comes from the view model's generic action manager, so other actions can open
        // or close this modal too.
        AnimatedVisibility(
            visible = model.genericActionManager.showFollowModal,
            enter = slideInVertically(tween(300)) { it },
            exit =  slideOutVertically(tween(300)) { it }
        ) {
            Box {
                // Tapping anywhere outside the follow modal hides it through the view model, not
                // through local state.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = EnlaceTheme.colors.neutralOne.copy(alpha = 0.01f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { model.updateShowFollow(false) },
                        )
                )
                // Sits above the dismiss layer so taps on the modal don't close it; enabled is
                // false while it is visible, as with the font-size box.
                Box(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .clickable(
                        enabled = !model.genericActionManager.showFollowModal,
                        onClick = {},
                    )
                ) {
                    FollowModal(
                        topic = model.articleData?.article?.content?.topic?.name,
                        isTopicFollow = model.isTopicFollow,
                        listPerson = model.persons,
                        onClickPerson = {
                            model.onClickFollow()
                        },
                        onClickTopic = {
                            model.onUpdatePersons(it)
                        },
                    )
                }
            }
        }
    }
}
