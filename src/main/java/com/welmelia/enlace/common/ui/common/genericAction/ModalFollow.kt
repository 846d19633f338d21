/*
 * Shows a follow sheet for a content item, offering to follow its topic and its authors. When data
 * is present, a one-time effect copies the item's persons into a remembered list, sets the model's
 * loading flag, asks the model to check follows for the content id, and marks a reload as pending.
 * A second effect, keyed on the model's loading flag, waits for loading to end. It then matches
 * the model's followed content against each person id and the topic id, setting each person's
 * followed flag and the topic follow state. The layout shows a topic row with a shimmer
 * placeholder or a follow item, and an author list only when at least one person is published.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.common.ui.common.shimmerBackground
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem

@Composable
fun ModalFollow(
    data: MiniDetailData?,
    paddingMiniDetail: Dp,
    model: GenericActionViewModel?,
    onClose: () -> Unit
) {
    // The return comes before any remember call, so with a null model nothing is remembered and
    // nothing is drawn.
    if (model == null) return
    // This is a plain Kotlin list, not snapshot state, so adding to it does not by itself schedule
    // recomposition.
    val persons = remember { mutableListOf<HostData>() }
    val isTopicFollow = remember { mutableStateOf(false) }
    // This marks that this modal started a check, so the loading effect applies results only after
    // a request made here.
    val reLoadData = remember { mutableStateOf(false) }
    val showPerson = remember { mutableStateOf(false) }

    // The effect is keyed on Unit, so it runs once when this branch enters composition. If data
    // later changes from one non-null value to another, it does not run again. If data is null at
    // first, it runs only once data turns non-null.
    data?.let {
        LaunchedEffect(Unit){
            persons.addAll(data.persons)
            // Loading is raised before the request so that the loading-keyed effect below sees it
            // change back to false when results arrive.
            model.loading = true
            model.checkFollowList(data.contentId)
            reLoadData.value = true
            // The loop stops at the first published person. For example, persons [unpublished,
            // published] set the flag at index 1. An empty list, or one with no published person,
            // leaves it false and hides the author section.
            for (i in data.persons.indices){
                if (data.persons[i].isPublished){
                    showPerson.value = true
                    break
                }
            }

        }
    }

    // The effect restarts on every change of the flag. The guard ignores the change to true and
    // clears reLoadData before matching, so each request is matched once.
    LaunchedEffect(model.loading) {
        if (!model.loading && reLoadData.value){
            reLoadData.value = false
            var isFollow: CheckFollowResponseItem? = null
            // load check person
            for (person in persons) {
                // Both ids are lowercased, so a resource id "AB" matches a person id "ab". The
                // variable is reused and later overwritten by the topic lookup.
                isFollow = model.followedContent.find {
                    it.resourceId.lowercase() == person.id.lowercase()
                }
                person.followed = isFollow != null
            }

            // If data or its topicId is null, the right side is null and a String never equals
            // null, so the topic counts as not followed.
            isFollow = model.followedContent.find {
                it.resourceId.lowercase() == data?.topicId?.lowercase()
            }
            isTopicFollow.value = isFollow != null
        }
    }

    // The sheet has a fixed height of 235dp, with horizontal padding supplied by the caller.
    Box(
        Modifier
            .fillMaxWidth()
            .height(235.dp)
            .padding(horizontal = paddingMiniDetail)
    ) {
        Box(
            Modifier
                .fillMaxHeight()
                .padding(start = 51.dp, end = 51.dp, bottom = 22.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(EnlaceTheme.colors.neutralTwo)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 38.dp, vertical = 9.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    Modifier
                        .height(2.dp)
                        .width(96.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .align(alignment = Alignment.CenterHorizontally)
                        .background(EnlaceTheme.colors.neutralSecondary.copy(alpha = .4f))
                )
                LoadTextH4(
                    text = stringResource(R.string.ModalFollow_Follow),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp)
                )
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(EnlaceTheme.colors.neutralSix)
                )

                // The loading argument is true only while data is null. The topic section inside
                // is drawn only for a non-empty topic.
                LazyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp),
                    loading = data == null
                ) {
                    if (!data?.topic.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconEnlace(
                                itemIconApp = IconsApp.TopicIcon,
                                fontSize = 12.sp,
                                color = EnlaceTheme.colors.neutralSix
                            )
                            LoadTextH8(
                                text = stringResource(R.string.ModalFollow_Topic),
                                fontColor = EnlaceTheme.colors.neutralSix
                            )
                        }
                        // While the model is still loading, a shimmer bar of the same width stands
                        // in for the follow button.
                        if (model.loading) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(21.dp)
                                    .clip(RoundedCornerShape(10.dp))
                                    .shimmerBackground()
                            )
                        } else {
                            // The click handler receives the isTopicFollow holder itself, not its
                            // current value.
                            FollowItem(
                                topic = data?.topic,
                                isFollowed = isTopicFollow.value,
                                onClick = TopicFollowClick(
                                    model = model,
                                    data = data,
                                    isTopicFollow = isTopicFollow
                                )
                            )
                        }
                    }
                }

                LazyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp),
                    loading = data == null
                ) {
                    // The header and the list both depend on showPerson, which is set in the first
                    // effect.
                    if (showPerson.value) {
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconEnlace(
                                itemIconApp = IconsApp.AvatarIcon,
                                fontSize = 12.sp,
                                color = EnlaceTheme.colors.neutralSix
                            )
                            LoadTextH8(
                                text = stringResource(R.string.ModalFollow_Author),
                                fontColor = EnlaceTheme.colors.neutralSix
                            )
                        }
                        // The list content is built from the remembered persons list, whose
                        // followed flags are set by the loading effect above.
                        LazyColumn(
                            verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                            content = ModalFollowAuthorList(model, persons)
                        )
                    }
                }
            }
        }
    }


}
