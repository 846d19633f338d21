package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * Shows the resources action with a fixed label and icon; the empty trailing lambda makes tapping
 * it a no-op so the preview needs no handler.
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
    // Same no-op pattern for the follow action.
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
