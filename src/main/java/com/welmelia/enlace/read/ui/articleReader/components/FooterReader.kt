package com.welmelia.enlace.read.ui.articleReader.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.LoadTextH9
import com.welmelia.enlace.common.ui.common.genericAction.ActionFollow
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel
import unnamed.isTablet

/**
 * Evaluated once when the file's top-level values are initialised, not per recomposition.
 */
private val imageSize = if(isTablet()) 120.dp else 80.dp

@Composable
fun FooterReader(viewModel:ArticleReaderViewModel, navController: NavController){
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = EnlaceTheme.colors.grayFour,
                shape = RoundedCornerShape(
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp
                )
            )
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(if(isTablet()) 16.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first entry of contentPeople is shown; an empty or missing list falls through
        // to the avatar icon.
        val urlImageAuthor = viewModel.articleData?.article?.content?.contentPeople?.firstOrNull()
            ?.person?.faceImageUrl
        // An empty URL is treated like a missing one so no image load is attempted.
        if(!urlImageAuthor.isNullOrEmpty()){
            LoadImageWithoutCache(
                url = urlImageAuthor,
                Modifier
                    .width(imageSize)
                    .height(imageSize)
                    .clip(CircleShape)
            )
        }else{
            // The fallback icon stays at 80 on tablets too, unlike the image, which grows to
            // 120.dp.
            IconEnlace(
                itemIconApp = IconsApp.AvatarIcon,
                fontSize = 80.sp
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A missing category renders an empty line, which still takes space in the column.
            TextH8(
                text = viewModel.articleData?.article
                    ?.articleCategory?.name?.uppercase() ?: "",
                color = EnlaceTheme.colors.neutralThree
            )

            TextH4(
                text = viewModel.articleData?.article?.content?.contentPeople?.firstOrNull()
                    ?.person?.fullName ?: "",
                modifier = Modifier.clickable {
                    // The first content person is looked up again at click time instead of
                    // captured, so the click uses whatever articleData holds when tapped.
                    val selectedContentPerson = viewModel.articleData?.article?.content?.contentPeople?.firstOrNull()
                    if (selectedContentPerson != null) {
                        // Navigation only happens for a published person; a null person or null
                        // published flag counts as unpublished and the tap does nothing.
                        if (selectedContentPerson.person?.published ?: false) {
                            // A null personId still navigates, with an empty string as the route
                            // parameter.
                            navController.navigate(
                                route = PersonDetailScreen.instance.getRuteWithParameters(
                                    selectedContentPerson.personId ?: ""
                                )
                            )
                        }
                    }
                },
                color = EnlaceTheme.colors.neutralOne
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ActionFollow(
                    modifier = Modifier.clearAndSetSemantics {
                        // The description reads the follow state at each recomposition, so it
                        // names the followed content once follow is true and falls back to the
                        // plain label otherwise.
                        contentDescription = if (viewModel.genericActionManager.follow)
                            context.getString(R.string.generic_actions_follow_content, viewModel.genericActionManager.nameContentToShow)
                        else
                            context.getString(R.string.generic_actions_follow)

                        onClick {
                            viewModel.genericActionManager.sendFollow()
                            // Returning true reports the accessibility click as handled.
                            true
                        }
                    },
                    personName =  "",
                    follow = viewModel.genericActionManager.follow,
                    contentType = viewModel.genericActionManager.contentType,
                    contentFooter = true
                ) {
                    viewModel.genericActionManager.sendFollow()
                }

                // This label mirrors the follow state shown by ActionFollow, switching between the
                // following and follow strings.
                val labelButton = if (viewModel.genericActionManager.follow)
                    stringResource(id = R.string.following_label_GenericAction)
                else
                    stringResource(id = R.string.follow_label_GenericAction)

                LoadTextH9(
                    text = labelButton ,
                    color = EnlaceTheme.colors.neutralThree,
                )
            }
        }
    }
}
