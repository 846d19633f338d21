/*
 * Shows a modal with an optional topic and the published hosts from a list, each as a row the user
 * taps to follow or unfollow. FollowModal decides which sections appear and passes taps on to the
 * caller's callbacks. FollowItem keeps its own follow flag, seeded from the value it is given.
 * After each tap it plays a follow or unfollow Lottie animation for two seconds, then shows a
 * check or plus icon. ImageItem draws either a circular picture or a placeholder icon.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BaseClipModalApp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.TextH5
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.response.Host
import kotlinx.coroutines.delay

@Composable
fun FollowModal(
    topic: String?,
    isTopicFollow: Boolean = false,
    listPerson: List<Host>?,
    onClickTopic: () -> Unit,
    onClickPerson: (Host) -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenWidthDp.dp
    val windowSize = rememberWindowInfo()
    val screenWidthInfo = windowSize.screenWidthInfo
    // Row spacing grows from 16dp on compact widths to 24dp on medium and expanded ones, and is
    // used by both the outer column and the host list.
    val spaceItem = when (screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 16.dp
        WindowInfo.WindowType.Medium, WindowInfo.WindowType.Expanded -> 24.dp
    }

    BaseClipModalApp(stringResource(R.string.ModalFollow_Label_Title), gradient = EnlaceTheme.gradients.read) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(spaceItem),
                horizontalAlignment = Alignment.Start
            ) {
                // The topic header and row appear only when topic is non-null and non-empty, so
                // null and an empty string both hide the whole section.
                topic?.let {
                    if (it.isNotEmpty()) {
                        TextH8(
                            text = stringResource(R.string.ModalFollow_Topic),
                            modifier = Modifier.padding(start = 6.dp),
                            color = EnlaceTheme.colors.grayTwo,
                        )
                        FollowItem(isTheme = true, name = it, isSelected = isTopicFollow, onClick = { onClickTopic() })
                    }
                }

                listPerson?.let {
                    // The author section is drawn only if at least one host has publish == true; a
                    // null publish counts the same as false.
                    it.find { it.publish == true }?.let {
                        // The count of published hosts picks the label: hosts with publish true,
                        // null, true give size 2, so the plural label is shown, while a single
                        // published host gets the singular one.
                        val size = listPerson.filter { it.publish == true }.size
                        TextH8(
                            text = if (size > 1) stringResource(R.string.ModalFollow_Label_AuthorPlural) else stringResource(R.string.ModalFollow_Label_AuthorSingular),
                            modifier = Modifier.padding(start = 6.dp),
                            color = EnlaceTheme.colors.grayTwo,
                        )
                        LazyColumn(
                            verticalArrangement = Arrangement.Absolute.spacedBy(spaceItem)
                        ) {
                            // Every host gets an item slot, but unpublished hosts emit no content,
                            // so only published ones take up visible rows.
                            items(
                                listPerson.size,
                                key = { listPerson[it].id ?: "" }
                            ) {
                                val hostEntity = listPerson[it]
                                if (hostEntity.publish == true) {
                                    // This value only seeds the row's own state in FollowItem.
                                    // Later changes to the host's isFollow do not redraw the icon
                                    // while that row stays composed.
                                    val follow = hostEntity.isFollow

                                    // On tap the host object's isFollow is flipped in place first,
                                    // so onClickPerson receives the same object already holding
                                    // its new follow value.
                                    FollowItem(
                                        isTheme = false,
                                        name = hostEntity.fullName ?: "",
                                        imageUrl = hostEntity.avatarUrl,
                                        isSelected = follow,
                                        onClick = {
                                            hostEntity.isFollow = hostEntity.isFollow.not()
                                            onClickPerson(hostEntity)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FollowItem(
    isTheme: Boolean = false,
    name: String,
    imageUrl: String? = null,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The flag is remembered once from isSelected, and later isSelected values are ignored while
    // the item stays in composition. Only this row's own tap changes it.
    val isFollow = remember { mutableStateOf(isSelected) }
    // The icon is drawn Light while not following and at weight 1000 while following, so the check
    // icon looks bolder than the plus icon.
    val weight = if (!isFollow.value) FontWeight.Light else FontWeight(1000)

    // Both compositions load from raw resources and are read through delegates. A composition may
    // still be null on the first frames, in which case LottieAnimation has nothing to draw.
    val followComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.followanimation))
    val unfollowComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.unfollowanimation))
    
    val interactionSource = remember { MutableInteractionSource() }
    val interactions = remember { mutableStateListOf<Interaction>() }
    var clickFollow by remember { mutableStateOf(false) }
    var clickUnfollow by remember { mutableStateOf(false) }
    var animationFinished by remember { mutableStateOf(false) }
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

    // The effect restarts whenever either flag changes. If a tap set one of them, the icon stays
    // hidden for 2000 ms while the animation plays. When both are false, as on first composition,
    // the icon shows at once. Each tap flips both flags (follow true/unfollow false becomes
    // false/true), so a quick second tap cancels the running delay and restarts the 2000 ms.
    LaunchedEffect(clickFollow, clickUnfollow) {
        if (clickFollow || clickUnfollow) {
            animationFinished = false
            delay(2000)
            animationFinished = true
        } else {
            animationFinished = true
        }
    }

    Row(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // Toggle follow state
            clickFollow = !isFollow.value
            // Both flags come from isFollow before it is flipped below. Tapping while not
            // following (false) sets clickFollow true and clickUnfollow false, so the follow
            // animation plays, and isFollow then becomes true.
            clickUnfollow = isFollow.value
            // Setting this here hides the icon in the same frame as the tap, without waiting for
            // the effect to relaunch.
            animationFinished = false
            // The caller's onClick runs before the local flag flips. For host rows this is where
            // the host object is toggled and onClickPerson is called.
            onClick.invoke()
            isFollow.value = !isFollow.value
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageItem(imageUrl, isTheme)

        TextH5(
            text = name,
            modifier = Modifier.padding(start = 8.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Right after a tap exactly one of the two flags is true, so only the matching
            // animation is drawn. Their paddings differ slightly: 10/8dp for follow and 9/9dp for
            // unfollow.
            if (!animationFinished) {
                if (clickFollow) {
                    LottieAnimation(
                        composition = followComposition,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .padding(top = 10.dp, bottom = 8.dp, start = 0.dp),
                        alignment = Alignment.Center
                    )
                }
                if (clickUnfollow) {
                    LottieAnimation(
                        composition = unfollowComposition,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .padding(top = 9.dp, bottom = 9.dp, start = 0.dp),
                        alignment = Alignment.Center
                    )
                }
            }
            // Once the delay ends, the icon shows the new state: a check when following, a plus
            // otherwise.
            if (animationFinished) {
                IconEnlace(
                    itemIconApp = if (isFollow.value) IconsApp.CheckIcon else IconsApp.Plus,
                    fontSize = 17.sp,
                    modifier = Modifier
                        .width(40.dp)
                        .padding(top = 8.dp, bottom = 8.dp),
                    fontWeight = weight,
                    color = EnlaceTheme.colors.white
                )
            }
        }
    }
}

@Composable
private fun ImageItem(imageUrl: String?, isTheme: Boolean) {
    // With a URL, the picture is drawn as a 48dp circle stretched with FillBounds. Without one, a
    // neutral circle shows a tag icon for the topic or a person icon for a host. The topic row
    // never passes imageUrl, so it always gets the placeholder.
    if (imageUrl != null) {
        LoadImageWithoutCache(
            url = imageUrl,
            modifier = Modifier
                .height(48.dp)
                .width(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds,
        )
    } else {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(
                    color = EnlaceTheme.colors.neutralSix,
                    shape = CircleShape
                ), contentAlignment = Alignment.Center
        ) {

            IconEnlace(
                itemIconApp = if (isTheme) IconsApp.TagIcon else IconsApp.Person,
                fontSize = 18.sp,
                color = EnlaceTheme.colors.white
            )
        }
    }
}

@Composable
@Preview(
    device = "spec:width=673dp,height=841dp",
    locale = "en", showBackground = true
)
fun PreviewFollowModal() {
    EnlaceTheme {
    }
}
