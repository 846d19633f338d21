package com.welmelia.enlace.read.ui.articleReader.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.genericAction.ActionFollow
import com.welmelia.enlace.common.ui.common.genericAction.ActionLike
import com.welmelia.enlace.common.ui.common.genericAction.ActionShare
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel

/**
 * Row of reader actions; every action reads and writes state through
 * viewModel.genericActionManager.
 */
@Composable
fun TopActions(
    viewModel: ArticleReaderViewModel,
    navController: NavController,
    showFontSize: Boolean,
    onClickFontSize: () -> Unit
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.CenterVertically
) {
    ActionLike(
        modifier = Modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the child's own semantics, so this label is the only
                // one accessibility services hear; it switches to the content-specific string once
                // the item is liked.
                contentDescription = if (viewModel.genericActionManager.like)
                    navController.context.getString(
                        R.string.generic_actions_like_content,
                        viewModel.genericActionManager.nameContentToShow
                    )
                else
                    navController.context.getString(R.string.generic_actions_like)

                // The custom accessibility action calls the same handler as a tap; returning true
                // reports the action as handled.
                onClick {
                    viewModel.genericActionManager.sendLike()
                    true
                }
            },
        contentDescription = "",
        isSelected = viewModel.genericActionManager.like,
        viewModel.genericActionManager::sendLike
    )
    ActionFollow(
        modifier = Modifier
            .clearAndSetSemantics {
                // Same pattern as the like button: the follow state chooses between the
                // content-named label and the plain one.
                contentDescription = if (viewModel.genericActionManager.follow)
                    navController.context.getString(
                        R.string.generic_actions_follow_content,
                        viewModel.genericActionManager.nameContentToShow
                    )
                else
                    navController.context.getString(R.string.generic_actions_follow)

                onClick {
                    viewModel.genericActionManager.sendFollow()
                    true
                }
            },
        contentDescription = "",
        follow = viewModel.genericActionManager.follow,
        contentType = viewModel.genericActionManager.contentType,
        onClick = viewModel.genericActionManager::sendFollow
    )
    ActionShare(
        navController = navController,
        viewModel = viewModel.genericActionManager,
        ""
    )
    // The font-size icon fades in and out with showFontSize, and the row's even spacing shifts
    // when it appears or leaves.
    AnimatedVisibility(
        visible = showFontSize,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        IconEnlace(
            itemIconApp = IconsApp.FontSize,
            fontSize = 20.sp,
            color = Color.White,
            modifier = Modifier
                .clickable {
                    onClickFontSize.invoke()
                }
                .clearAndSetSemantics {
                    contentDescription = navController.context
                        .getString(R.string.ArticleReader_Accessibility_FontSize)
                }
        )
    }
}
