/*
 * Renders a row of tap targets (like, follow, resources, delete and share) for a single content
 * item, choosing which ones appear from the content type, the screen width and the flags passed
 * in. Each tap first notifies the GenericActionListener and then, when a GenericActionOldViewModel
 * is given, asks it to load a reaction, a follow, a share URL or an error. The view model's
 * contentLike and contentFollow values decide how the like and follow items look, and they are
 * seeded once from the incoming flags when the row first appears. ActionItem and ActionFollow both
 * track presses through their own interaction source, tinting the icon and label while a finger is
 * held down; ActionFollow also plays a Lottie animation over its icon after a tap. share pushes
 * the content type and id into the view model, reads back its share URL and opens the system
 * chooser with it.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.LoadTextH8
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

// Generic action bar: wires the error display, the content state effects and the
// action lambdas, then lays out the like, follow, resources, delete and share items.
@Composable
fun GenericActionApp(
    contentType: TypeContent,
    contentId: String,
    programId: String? = null,
    navController: NavController,
    description: String?,
    modifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
    horizontalArrangement: Arrangement.Horizontal? = null,
    listener: GenericActionListener,
    areThereResources: Boolean = false,
    isSelectedResource: Boolean = false,
    isSelectedFollow: Boolean = false,
    isSelectedLike: Boolean = false,
    isDownload: Boolean = false,
    viewModel: GenericActionOldViewModel?,
) {
    // When dismissed, the error is cleared by resetting the view model's result to Ok and its
    // errorId to an empty string.
    ShowError(
        enumResultRepo = viewModel?.enumResultRepo,
        errorId = viewModel?.errorId,
        navController = navController,
        onDismiss = {
            viewModel?.enumResultRepo = EnumResultRepo.Ok
            viewModel?.errorId = ""
        }
    )
    // Keyed on Unit, so the view model is seeded from isSelectedFollow and isSelectedLike only
    // when this row enters composition; later changes to those parameters do not reach it.
    LaunchedEffect(Unit){
        viewModel?.contentFollow = isSelectedFollow
        viewModel?.contentLike = isSelectedLike
    }
    val info = rememberWindowInfo()
    // remember has no keys, so this lambda keeps the listener and contentId from the first
    // composition for as long as the row stays composed; the same holds for every action lambda
    // below.
    val actionLike = remember {
        {
            listener.onClickLike()
            viewModel?.loadReaction(contentId)

            // Each lambda ends in Unit so its type is () -> Unit, matching the onClick parameters
            // of the item composables.
            Unit
        }
    }
    val actionFollow = remember {
        {
            listener.onClickFollow()
            // Ebooks and audiobooks only notify the listener; other types load the follow state
            // for the program when programId is set, so programId "p1" with contentId "c9" calls
            // loadFollow("p1").
            if (contentType != TypeContent.Ebook && contentType != TypeContent.Audiobook) {
                viewModel?.loadFollow(programId ?: contentId)
            }
            Unit
        }
    }
    val actionResources = remember {
        {
            listener.onClickResource()
            Unit
        }
    }
    val actionDelete = remember {
        {
            listener.onClickDelete()
            Unit
        }
    }
    val actionShare = remember {
        {
            listener.onClickShare()
            share(
                typeContent = if (contentType == TypeContent.Program) {
                    TypeContent.Video
                } else {
                    contentType
                },
                idContent = contentId,
                context = navController.context,
                title = description ?: "",
                genericActionViewModel = viewModel,
            )
            Unit
        }
    }


    val arrangement = remember {
        // An explicit horizontalArrangement always wins; otherwise Expanded windows space items
        // 40.dp apart and any other width spreads them evenly. Because remember has no keys, this
        // value is chosen once.
        horizontalArrangement ?: when (info.screenWidthInfo) {
            WindowInfo.WindowType.Expanded -> {
                 Arrangement.spacedBy(40.dp)
            }
            else -> {
                 Arrangement.SpaceEvenly
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top
    ) {

        // Podcasts and program details get no like item.
        if(contentType != TypeContent.Podcast && contentType!= TypeContent.ProgramDetail) {
            ActionLike(
                Modifier.clearAndSetSemantics {
                    contentDescription =
                        if (viewModel?.contentLike == true) navController.context.getString(
                            R.string.generic_actions_like_content,
                            contentType.nameSpanish
                        ) else navController.context.getString(R.string.generic_actions_like)
                    // Returning true from the semantics onClick reports the accessibility click as
                    // handled.
                    onClick {
                        actionLike()
                        true
                    }
                },
                stringResource( R.string.like_label_GenericAction),
                viewModel?.contentLike== true,
                actionLike,
            )
        }

        // Every type except Video shows the follow item; the label switches between following and
        // follow from the view model's contentFollow.
        if (contentType != TypeContent.Video ){
            ActionFollow(
                Modifier.clearAndSetSemantics {
                    contentDescription =
                        if (viewModel?.contentFollow == true) navController.context.getString(
                            R.string.generic_actions_follow_content,
                            contentType.nameSpanish
                        ) else navController.context.getString(R.string.generic_actions_follow)
                    onClick {
                        actionFollow()
                        true
                    }
                },
                if (viewModel?.contentFollow== true) stringResource(R.string.following_label_GenericAction) else stringResource(R.string.follow_label_GenericAction),
                viewModel?.contentFollow == true,
                contentType,
                actionFollow
            )
        }
        // The resources item exists only for videos that have resources, and its selected look
        // comes straight from isSelectedResource.
        if (contentType == TypeContent.Video && areThereResources){
            ActionItem(
                Modifier.clearAndSetSemantics {
                    contentDescription =
                        navController.context.getString(R.string.generic_actions_resources)
                    onClick {
                        actionResources()
                        true
                    }
                },
                stringResource(R.string.resources_label_GenericAction),
                IconsApp.ResourceIcon,
                isSelectedResource,
                actionResources
            )
        }

        //Ebook
        if(contentType == TypeContent.Ebook || contentType == TypeContent.Audiobook){
            // Starts hidden until the file check below runs, so the delete item never appears
            // before existence is confirmed.
            var showButtonDelete by remember { mutableStateOf(false) }
            // Keyed on isDownload, so the file check runs again whenever the download flag
            // changes. Inside this branch the type is Ebook or Audiobook, so a non-Ebook type
            // means an audiobook check; a null view model or fileManager yields false.
            LaunchedEffect(isDownload) {
                val value = if (contentType != TypeContent.Ebook) {
                    viewModel?.fileManager?.audiobookExists(contentId) == true
                } else {
                    viewModel?.fileManager?.ebookExists(contentId) == true
                }
                showButtonDelete = value
            }
            if (showButtonDelete) {// Solo mostrar si existe el ebook
                ActionItem(
                    Modifier.clearAndSetSemantics {
                        contentDescription =
                            navController.context.getString(R.string.generic_actions_delete_ebook,contentType.nameSpanish)
                        onClick {
                            // The item is hidden before the delete is requested, so it disappears
                            // at once and only comes back when a later isDownload change finds the
                            // file again.
                            showButtonDelete = false
                            actionDelete()
                            true
                        }
                    },
                    stringResource(R.string.delete_label_GenericAction),
                    IconsApp.TrashIcon,
                ) {
                    showButtonDelete = false
                    actionDelete()
                }
            }
        }

        // Share is always shown, whatever the content type.
        ActionItem(
            Modifier.clearAndSetSemantics {
                contentDescription =
                    navController.context.getString(R.string.generic_actions_share)
                onClick {
                    actionShare()
                    true
                }
            },
            stringResource(R.string.share_label_GenericAction),
            IconsApp.ShareIcon,
            onClick = actionShare,
        )
    }
}

// Generic action helpers: the selected-state accessors, the composable action item and the share intent helper.

private fun selectedValue(state: MutableState<Boolean>) = state.value

/**
 * Writes the flag into the given state, which recomposes any reader of that state.
 */
internal fun setSelectedValue(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

/**
 * Shows an icon above a label; when selected it uses the theme white with weight 1000, otherwise
 * plain white with a light weight.
 */
@Composable
private fun ActionItem(
    modifier: Modifier,
    text: String,
    icon: IconsApp,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    val colorText = if (isSelected) EnlaceTheme.colors.white else Color.White
    val fontTextWeight = if (isSelected) FontWeight(1000) else FontWeight.Light

    // Both the interaction source and the press list are remembered, so pressed state survives
    // recomposition and the collecting effect below starts only once.
    val interactionSource = remember { MutableInteractionSource() }
    val interactions = remember { mutableStateListOf<Interaction>() }

    // Track presses so the item can be tinted while it is held down
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
            }
        }
    }
    // While the newest tracked interaction is an unreleased press, the icon and label switch to
    // neutralFour; once it is released or cancelled they return to colorText.
    val colorTap =
        when (interactions.lastOrNull()) {
            is PressInteraction.Press -> EnlaceTheme.colors.neutralFour
            else -> colorText
        }

    // The item width is kept between 56.dp and 81.dp. indication is null, so there is no ripple
    // and the colour change above is the only press feedback.
    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 81.dp)
            .clickable(
                indication = null,
                onClick = { onClick() },
                interactionSource = interactionSource
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconEnlace(
            itemIconApp = icon,
            fontSize = 23.sp,
            color = colorTap,
            modifier = modifier
                .width(40.dp)
                .padding(top = 8.dp, bottom = 8.dp),
            fontWeight = fontTextWeight
        )
        LoadTextH8(
            text = text,
            color = colorTap,
            styleDependsOnDevice = true
        )
    }
}

/**
 * The view model is told the content type and id and asked to load the URL, then urlContentShare
 * is read for the shared text. With a null view model the intent carries no text, only the title.
 */
private fun share(
    typeContent: TypeContent,
    idContent: String = "",
    context: Context,
    title: String,
    genericActionViewModel: GenericActionOldViewModel?
) {
    genericActionViewModel?.typeContent = typeContent.nameType
    genericActionViewModel?.contentId = idContent
    genericActionViewModel?.loadUrl()

    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(
            Intent.EXTRA_TEXT,
            genericActionViewModel?.urlContentShare
        )
        putExtra(Intent.EXTRA_TITLE, title)
        type = "text/*"
    }
    ContextCompat.startActivity(context, Intent.createChooser(sendIntent, null), null)
}

// Draws the follow and unfollow control with its press feedback and animations.
@Composable
private fun ActionFollow(
    modifier: Modifier,
    text: String,
    isSelected: Boolean = false,
    contentType: TypeContent,
    onClick: () -> Unit,
) {
    // Same selected colour and weight rules as ActionItem; the press tint is applied below as
    // heartsColor.
    val color = if(isSelected)EnlaceTheme.colors.white else Color.White
    val fontWeight = if(isSelected) FontWeight(1000) else FontWeight.Light
    val interactionSource = remember { MutableInteractionSource() }
    val interactions = remember { mutableStateListOf<Interaction>() }

    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    interactions.add(interaction)
                }
                is PressInteraction.Release -> {
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    interactions.remove(interaction.press)
                }
            }
        }
    }
    val isFocused = interactions.lastOrNull() is PressInteraction.Press
    val heartsColor = if(isFocused){EnlaceTheme.colors.neutralFour} else{color}
    // Both animations come from raw resources and are loaded once per composition of this item.
    val startFollowAnimation by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.followanimation))
    val startUnFollowAnimation by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.unfollowanimation))
    // These three flags drive the icon box: which animation plays, and whether the static icon is
    // shown.
    val startAnimationFollow: MutableState<Boolean> = remember { mutableStateOf(false) }
    val startAnimationUnfollow: MutableState<Boolean> = remember { mutableStateOf(false) }
    val animationCompleted: MutableState<Boolean> = remember { mutableStateOf(false) }
    val startAnimationValueF = startAnimationFollow.value
    val startAnimationValueUF = startAnimationUnfollow.value
    // Hides the static icon while a follow or unfollow animation is playing
    LaunchedEffect(
        startAnimationValueF ,
        startAnimationValueUF
    ){
        // Rerun whenever either animation flag changes; if one is set, the static icon is hidden
        // for 8000 ms and then shown again, otherwise it is shown at once.
        if(startAnimationValueF || startAnimationValueUF){
            animationCompleted.value = false
            delay(8000)
            animationCompleted.value = true
        }else{
            animationCompleted.value = true
        }
    }

    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 81.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (contentType != TypeContent.Audiobook && contentType != TypeContent.Ebook) {
                        // Tapping an unselected item plays the follow animation, and tapping a
                        // selected one plays the unfollow animation; for example, isSelected false
                        // sets follow to true and unfollow to false. Ebooks and audiobooks skip
                        // the animations and only run onClick.
                        startAnimationFollow.value = !isSelected
                        startAnimationUnfollow.value = isSelected
                        // Hiding the icon here takes effect on the very next frame, before the
                        // keyed effect above restarts its 8000 ms wait.
                        animationCompleted.value = false
                    }
                    onClick()
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // TopStart alignment stacks the animation and the static icon in the same corner, so one
        // takes the place of the other.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            if (startAnimationFollow.value) {
                LottieAnimation(
                    composition = startFollowAnimation,
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .width(40.dp)
                        .height(39.dp)
                        .padding(top = 1.dp, bottom = 3.dp)
                )
            }

            if (startAnimationUnfollow.value) {
                LottieAnimation(
                    composition = startUnFollowAnimation,
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .width(40.dp)
                        .height(39.dp)
                        .padding(top = 1.dp, bottom = 3.dp)
                )
            }

            // The static icon is a check when followed and a plus otherwise, and it is only drawn
            // once no animation is holding it hidden.
            if(animationCompleted.value) {
                val icon =
                    if (isSelected) IconsApp.CheckIcon
                    else IconsApp.Plus
                IconEnlace(
                    itemIconApp = icon,
                    fontSize = 23.sp,
                    color = heartsColor,
                    modifier = modifier
                        .width(40.dp)
                        .padding(top = 8.dp, bottom = 8.dp),
                    fontWeight = fontWeight
                )
            }
        }
        LoadTextH8(
            text = text,
            color = heartsColor,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * These preview helpers each render ActionItem with a fixed label and icon, in its unselected
 * style, with a click that does nothing.
 */
@Composable
fun PreviewActionResourceItem() {
    ActionItem(
        Modifier,
        "RECURSOS",
        IconsApp.ResourceIcon
    ) { }
}

@Composable
fun PreviewActionFollowItem() {
    ActionItem(
        Modifier,
        "SEGUIR",
        IconsApp.Plus
    ) { }
}

@Composable
fun PreviewActionShareItem() {
    ActionItem(
        Modifier,
        "COMPARTIR",
        IconsApp.ShareIcon
    ) { }
}

@Composable
fun PreviewActionLikeItem() {
    ActionItem(
        Modifier,
        "ME GUSTA",
        IconsApp.LikeIcon
    ) { }
}
