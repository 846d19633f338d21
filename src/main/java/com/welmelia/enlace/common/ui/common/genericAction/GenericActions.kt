/*
 * Renders a bottom-aligned row of action buttons for a piece of content (like, follow, contact,
 * resources, delete and share), each shown or hidden by a flag on GenericActionManager and wired
 * to one of its methods. Every button is a column with an icon and an optional label, and it shows
 * its own pressed color by tracking press interactions, since the ripple is turned off. In each
 * button, accessibility semantics are replaced with one description and one click action that
 * calls the same manager method as a tap. Like and follow also play Lottie animations, and follow
 * hides its icon for two seconds while one runs. Share is always rendered last.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.common.utilities.share
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

import kotlinx.coroutines.delay

@Composable
fun GenericActions(
    modifier: Modifier = Modifier,
    navController: NavController,
    horizontalArrangement: Arrangement.Horizontal? = null,
    manager: GenericActionManager,
    horizontalPadding: PaddingValues = PaddingValues(horizontal = 20.dp)
    ) {
    // Only the width class is read here, to pick a default spacing when the caller passes none.
    val windowSize = rememberWindowInfo()
    // remember has no keys, so the arrangement is fixed at first composition; later changes to the
    // parameter or window width are not picked up.
    val horizontalArrangementAux = remember{
        // For example, an Expanded width gives SpaceBetween, which pushes the first and last
        // buttons to the row edges, and any other width spreads them with SpaceEvenly.
        horizontalArrangement ?: if (windowSize.screenWidthInfo == WindowInfo.WindowType.Expanded) Arrangement.SpaceBetween else Arrangement.SpaceEvenly
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues = horizontalPadding),
        horizontalArrangement = horizontalArrangementAux,
        verticalAlignment = Alignment.Bottom
    ) {
        // The manager is read directly, so each flag is evaluated on every recomposition of the
        // row.
        if (manager.showActionLike){
            ActionLike(
                text = stringResource(id = R.string.like_label_GenericAction),
                isSelected = manager.like,
                modifier = Modifier.clearAndSetSemantics {
                    // The spoken description names the content only when it is already liked, and
                    // otherwise uses the generic like text.
                    val description = if (manager.like) navController.context.getString(R.string.generic_actions_like_content, manager.getNameContentToShow())
                    else navController.context.getString(R.string.generic_actions_like)
                    contentDescription = description
                    // Returning true reports the action as handled; this path calls sendLike
                    // directly rather than ActionLike's tap handler, so ActionLike's local click
                    // flag is not changed by it.
                    onClick { manager.sendLike(); true }
                }
            ) {
                manager.sendLike()
            }
        }
        if (manager.showActionFollow){
            // The label flips between following and follow according to the manager's current
            // follow state.
            val followParse = if (manager.follow) stringResource(id = R.string.following_label_GenericAction) else stringResource(id = R.string.follow_label_GenericAction)

            // contentType is passed down because ActionFollow skips its tap-time animation for
            // some content types.
            ActionFollow(
                text = followParse,
                isSelected = manager.follow,
                contentType = manager.contentType,
                modifier = Modifier.clearAndSetSemantics {
                    // As with like, the content name is spoken only in the already-followed state.
                    val description = if (manager.follow) navController.context.getString(R.string.generic_actions_follow_content, manager.getNameContentToShow())
                    else navController.context.getString(R.string.generic_actions_follow)
                    contentDescription = description
                    onClick { manager.sendFollow(); true }
                }){
                manager.sendFollow()
            }
        }
        // Contact is never drawn as selected, so its icon keeps the unselected color and light
        // weight.
        if (manager.showContact){
            ActionItem(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = navController.context.getString(R.string.generic_actions_contact)
                    onClick { manager.contact(); true }
                },
                text = stringResource(id = R.string.myAd_contact_label),
                icon = IconsApp.ContactIcon,
                isSelected = false
            ){
                manager.contact()
            }
        }
        // Resources follows the same pattern as contact: a fixed description, and the same manager
        // call for both tap and accessibility.
        if (manager.showActionResources){
            ActionItem(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = navController.context.getString(R.string.generic_actions_resources)
                    onClick { manager.sendResources(); true }
                },
                text = stringResource(id = R.string.resources_label_GenericAction),
                icon = IconsApp.ResourceIcon,
                isSelected = false
            ){
                manager.sendResources()
            }
        }
        // isSelected is left at its default of false here.
        if (manager.showActionDelete){
            ActionItem(
                modifier = Modifier.clearAndSetSemantics {
                    // Unlike like and follow, the delete description always includes the content
                    // name.
                    contentDescription = navController.context.getString(R.string.generic_actions_delete_ebook, manager.getNameContentToShow())
                    onClick { manager.delete(); true }
                },
                text = stringResource(id = R.string.delete_label_GenericAction),
                icon = IconsApp.TrashIcon
            ){
                manager.delete()
            }
        }
        // Share has no visibility flag, so it appears in every row.
        ActionShare(
            navController = navController,
            viewModel = manager,
            text = stringResource(id = R.string.share_label_GenericAction)
        )
    }
}

/**
 * Shared button layout: an icon over an optional label, with press feedback shown only by color.
 * ActionLike and ActionFollow repeat the same press tracking and sizing.
 */
@Composable
private fun ActionItem(
    modifier: Modifier,
    text: String,
    icon: IconsApp,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    // The same source is handed to clickable and to the collector below, which is how presses
    // become visible here.
    val interactionSource = remember { MutableInteractionSource() }
    val iconColor =  if(isSelected) EnlaceTheme.colors.white else Color.White
    // FontWeight accepts 1 to 1000, so the selected state uses the heaviest weight allowed.
    val weight = if(isSelected) FontWeight(1000) else FontWeight.Light

    // Holds the presses that are still in progress; it is a snapshot list, so changes to it
    // recompose the color below.
    val interactions = remember { mutableStateListOf<Interaction>() }
    // Keyed on the remembered source, so the collector starts once and runs until the button
    // leaves composition.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    interactions.add(interaction)
                }
                is PressInteraction.Release -> {
                    // Release and Cancel carry the Press they end, so removing that Press leaves
                    // only unfinished presses in the list.
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    interactions.remove(interaction.press)
                }
            }
        }
    }

    // Only Press objects are ever added, so in practice the color is neutralFour while a finger is
    // down and iconColor once the list is empty.
    val colorPress = when (interactions.lastOrNull()) {
        is PressInteraction.Press -> {
            EnlaceTheme.colors.neutralFour
        }
        is PressInteraction.Release -> {
            iconColor
        }
        is PressInteraction.Cancel -> {
            iconColor
        }
        else -> {
            iconColor
        }
    }

    // Width is held between 56 and 89 dp so that labels of different lengths keep the buttons
    // similar in size.
    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 89.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                onClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        IconEnlace(
            itemIconApp = icon,
            fontSize = 23.sp,
            color = colorPress,
            modifier = modifier
                .width(width = 40.dp)
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                ),
            fontWeight = weight
        )
        // An empty label drops the text entirely, leaving only the icon.
        if (text.isNotEmpty()){
            LoadTextH8(text = text, color = colorPress)
        }
    }
}

@Composable
fun ActionShare(
    navController: NavController,
    viewModel: GenericActionManager,
    text: String,
) {
    // The lambda is remembered with no keys, so it keeps the viewModel and navController from the
    // first composition.
    val onclick = remember {
        {
            // share() and loadUrl() run before title, message and URL are read, so any values they
            // set are the ones handed to the share utility.
            viewModel.share()
            viewModel.loadUrl()
            share(
                context = navController.context,
                title = viewModel.title,
                messageToShare = viewModel.getMessageToShare(),
                urlContentShare = viewModel.urlContentShare
            )
        }
    }
    // One lambda serves both the tap and the accessibility action, so the two paths behave the
    // same.
    ActionItem(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = navController.context.getString(R.string.generic_actions_share)
            onClick { onclick(); true }
        },
        text = text,
        icon = IconsApp.ShareIcon,
        onClick = onclick
    )
}

/**
 * Like button: the same press handling as ActionItem, plus a one-shot Lottie reaction drawn over
 * the icon after a tap.
 */
@Composable
fun ActionLike(
    modifier: Modifier,
    text: String,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val iconColor =  if(isSelected) EnlaceTheme.colors.white else Color.White
    val weight = if(isSelected) FontWeight(1000) else FontWeight.Light

    // The delegate yields null until the raw resource is parsed, and LottieAnimation draws nothing
    // for a null composition.
    val likeComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reactionlikeanimation))
    // Tracks whether the animation should be composed; it survives recomposition and is changed
    // only by a tap.
    var click by remember { mutableStateOf(false) }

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

    val colorPress = when (interactions.lastOrNull()) {
        is PressInteraction.Press -> {
            EnlaceTheme.colors.neutralFour
        }
        is PressInteraction.Release -> {
            iconColor
        }
        is PressInteraction.Cancel -> {
            iconColor
        }
        else -> {
            iconColor
        }
    }

    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 89.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // isSelected still holds the state before the tap, so tapping an unliked item sets
                // click to true and shows the animation, while tapping a liked one removes it.
                click = !isSelected
                onClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // TopStart stacks the animation and the icon in the same corner so that the reaction plays
        // over the icon.
        Box( contentAlignment = Alignment.TopStart){
            if(click) LottieAnimation(
                composition = likeComposition,
                modifier = Modifier
                    .width(width = 40.dp)
                    .height(height = 39.dp)
                    .padding(
                        top = 1.dp,
                        bottom = 3.dp
                    )
            )
            // The solid icon follows the caller's isSelected, not the local click flag.
            val icon = if(isSelected) IconsApp.LikeSolid else IconsApp.LikeIcon
            IconEnlace(
                itemIconApp = icon,
                fontSize = 23.sp,
                color = colorPress,
                modifier = modifier
                    .width(width = 40.dp)
                    .padding(
                        top = 8.dp,
                        bottom = 8.dp,
                    ),
                fontWeight = weight
            )
        }
        if (text.isNotEmpty()){
            LoadTextH8(text = text, color = colorPress)
        }
    }
}



/**
 * Follow button: its icon is swapped for a follow or unfollow animation for two seconds whenever
 * the followed state changes, then the check or plus icon returns.
 */
@Composable
fun ActionFollow(
    modifier: Modifier,
    text: String,
    isSelected: Boolean = false,
    contentType: String,
    darkColor: Boolean = false,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // darkColor takes precedence over the selected state when choosing the resting color.
    val iconColor =  if(darkColor) EnlaceTheme.colors.neutralThree else if(isSelected) EnlaceTheme.colors.white else Color.White
    val weight = if(isSelected) FontWeight(1000) else FontWeight.Light


    // Two compositions are loaded, and the follow and unfollow flags pick which one plays.
    val likeComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.followanimation))
    var clickFollow by remember { mutableStateOf(false) }
    val unfollowComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.unfollowanimation))
    var clickUnfollow by remember { mutableStateOf(false) }

    // Estado para controlar si la animación terminó
    var animationFinished by remember { mutableStateOf(false) }

    // Controlar la animación y el tiempo
    LaunchedEffect(clickFollow, clickUnfollow) {
        // Si alguna animación está activa, mostramos por 2 segundos
        if (clickFollow || clickUnfollow) {
            // This effect is keyed on both flags, so changing either one cancels a pending delay
            // and starts the two-second window again.
            animationFinished = false
            delay(2000)  // Esperar 2 segundos para mostrar la animación
            animationFinished = true  // Ocultar la animación después de 2 segundos
        } else {
            // On first composition both flags are false, so the icon becomes visible right after
            // the first frame.
            animationFinished = true  // Si no hay animación, mostrar el ícono directamente
        }
    }

    // Ícono mostrado: seguir o no seguir
    var showIcon by remember { mutableStateOf(isSelected) }
    // Controlar el cambio de ícono basado en el estado 'isSelected'
    LaunchedEffect(isSelected) {
        // When the caller's state changes, for example following going from false to true, this
        // sets clickFollow, clears clickUnfollow and updates showIcon, so the animation plays even
        // when the tap handler skipped it.
        if (showIcon != isSelected){
            animationFinished = false
            clickFollow = isSelected
            clickUnfollow = !isSelected
            showIcon = isSelected
        }
    }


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

    val colorPress = when (interactions.lastOrNull()) {
        is PressInteraction.Press -> {
            EnlaceTheme.colors.neutralFour
        }
        is PressInteraction.Release -> {
            iconColor
        }
        is PressInteraction.Cancel -> {
            iconColor
        }
        else -> {
            iconColor
        }
    }

    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 89.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // lowercase() is locale-independent; for audiobook, ebook and article the tap only
                // calls onClick, and the animation then comes from the isSelected effect.
                if (contentType.lowercase() !=  "audiobook" && contentType.lowercase() !=  "ebook" && contentType.lowercase() !=  "article"){
                    clickFollow = !isSelected
                    clickUnfollow = isSelected
                    // Clearing the flag hides the icon at once; the keyed effect above sets it
                    // back to true after the delay.
                    animationFinished = false
                }
                onClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier
            .width(width = 40.dp)
            .height(height = 40.dp), contentAlignment = Alignment.TopStart
        ){
            // While the window is open, the animation matching the flags set by the tap or by the
            // state change is drawn.
            if (!animationFinished){
                if (clickFollow){
                    LottieAnimation(
                        composition = likeComposition,
                        modifier = Modifier
                            .width(37.dp)
                            .height(height = 40.dp)
                            .padding(
                                top = 10.dp,
                                bottom = 8.dp
                            )
                    )
                }
                if (clickUnfollow){
                    LottieAnimation(
                        composition = unfollowComposition,
                        modifier = Modifier
                            .width(width = 40.dp)
                            .height(height = 40.dp)
                            .padding(
                                top = 9.dp,
                                bottom = 9.dp,
                            )
                    )
                }
            }
            if (animationFinished){
                // The icon is chosen from showIcon, which changes only when isSelected changes,
                // not at the moment of the tap.
                val icon = if(showIcon) IconsApp.CheckIcon else IconsApp.Plus
                IconEnlace(
                    itemIconApp = icon,
                    fontSize = 23.sp,
                    color = colorPress,
                    modifier = modifier
                        .width(width = 41.dp)
                        .padding(
                            top = 8.dp,
                            bottom = 8.dp,
                        ),
                    fontWeight = weight
                )
            }
        }
        // As in the other buttons, the label shares the pressed color with the icon.
        if (text.isNotEmpty()){
            LoadTextH8(text = text, color = colorPress)
        }
    }
}
