package com.welmelia.enlace.common.ui.common.genericAction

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
    viewModel: GenericActionViewModel?,
) {
    // Dismissing the error resets the view model to Ok with an empty error id, which clears the
    // error display.
    ShowError(
        enumResultRepo = viewModel?.enumResultRepo,
        idError = viewModel?.errorId,
        navController = navController,
        onDismiss = {
            viewModel?.enumResultRepo = EnumResultRepo.Ok
            viewModel?.errorId = ""
        }
    )
    // Keyed on Unit, this copies the incoming like and follow flags into the view model only on
    // first composition; later changes to isSelectedFollow or isSelectedLike are ignored and the
    // view model state wins from then on.
    LaunchedEffect(Unit){
        viewModel?.contentFollow = isSelectedFollow
        viewModel?.contentLike = isSelectedLike
    }
    val info = rememberWindowInfo()
    // The action lambdas are remembered once, so they keep the contentId, programId, contentType,
    // description and listener from the first composition; a later change to these parameters is
    // not seen by a click until the composable leaves composition.
    val actionLike = remember {
        {
            listener.onClickLike()
            viewModel?.loadReaction(contentId)

            Unit
        }
    }
    val actionFollow = remember {
        {
            listener.onClickFollow()
            // Ebooks and audiobooks only notify the listener here; other types also load the
            // follow state, using the program id when one is given and the content id otherwise.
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
                contentType = if (contentType == TypeContent.Program) {
                    TypeContent.Video
                } else {
                    contentType
                },
                contentId = contentId,
                context = navController.context,
                description = description,
                viewModel = viewModel,
            )
            Unit
        }
    }


    // Remembered without keys, so the arrangement is fixed at first composition; a window resize
    // or a new horizontalArrangement does not change the spacing.
    val arrangement = remember {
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
                    // When liked, the description names the content type; otherwise it uses the
                    // generic text.
                    contentDescription =
                        if (viewModel?.contentLike == true) navController.context.getString(
                            R.string.generic_actions_like_content,
                            contentType.nameSpanish
                        ) else navController.context.getString(R.string.generic_actions_like)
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

        // Videos get no follow item; any other type does.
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
        // The resources item is shown only for videos that have resources.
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
            var showButtonDelete by remember { mutableStateOf(false) }
            // Rechecks whether the file is on disk each time isDownload changes, so the delete
            // item appears after a download finishes; a null view model or file manager counts as
            // no file.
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
                            // Hides the delete item at once, before the delete runs, so it cannot
                            // be pressed twice; the effect above shows it again only when
                            // isDownload changes.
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

        // Share is the only item shown for every content type.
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
