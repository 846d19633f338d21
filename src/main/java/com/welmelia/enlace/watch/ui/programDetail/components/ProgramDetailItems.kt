/*
 * Lays out the body of a program detail screen as one lazy-list item: a vertical column of detail
 * pieces, each mostly wrapped in a LazyComponent. Nearly every LazyComponent gets `loading =
 * viewModel.programData == null`, a sized and rounded modifier, and the real content, so the
 * column reflects whether program data has arrived. The expanded-info flag and the season-dialog
 * flag are MutableState objects owned by the caller; this code reads the first and writes the
 * second. The action row switches between a play button and pay-per-view actions depending on
 * whether `ppvData` is null.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.PpvActions
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.programDetail.ProgramScreenState

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item; all data is
 * read from the view model and state on each recomposition.
 */
@Composable
fun LazyItemScope.ProgramDetailItems(
    viewModel: ProgramDetailViewModel,
    state: ProgramScreenState,
    getSeasons: () -> String,
    expandedInfo: MutableState<Boolean>,
    navController: NavController,
    changeExpandedState: () -> Unit,
    viewModelGenericAction: GenericActionOldViewModel,
    goToVideoPlayer: (String) -> Unit,
    showSelectSeason: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .background(EnlaceTheme.colors.neutralOne)
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        LazyComponent(
            modifier = Modifier
                .width(110.dp)
                .height(10.dp)
                .clip(RoundedCornerShape(20.dp)),
            loading = viewModel.programData == null,
            content = {
                ProgramDetailTitleItem(viewModel = viewModel)
            }
        )

        // Loading also stays true when `seasonEpisodes.items` is null or empty, so a loaded
        // program with no episodes keeps this row in its loading form rather than showing the air
        // date.
        LazyComponent(
            modifier = Modifier
                .width(70.dp)
                .height(10.dp)
                .clip(RoundedCornerShape(20.dp)),
            loading = viewModel.programData == null
                    || viewModel.programData?.seasonEpisodes?.items.isNullOrEmpty(),
            content = {
                ProgramDetailAirDateItem(
                    viewModel = viewModel,
                    getSeasons = getSeasons
                )
            }
        )

        LazyComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp)),
            loading = viewModel.programData == null,
            content = {
                ProgramDetailDescriptionItem(
                    viewModel = viewModel,
                    expandedInfo = expandedInfo
                )
            }
        )


        // Visibility follows `expandedInfo.value`: it expands in, and on collapse shrinks while
        // fading. ProgramDetailVisibleContent returns a function that is invoked with this
        // AnimatedVisibility scope as its argument.
        AnimatedVisibility(
            visible = expandedInfo.value,
            enter = expandVertically(),
            exit = shrinkVertically() + fadeOut()
        ) {
            ProgramDetailVisibleContent(
                viewModel = viewModel,
                navController = navController
            )(this)
        }

        // MoreLessInfoContent returns a composable lambda that is invoked immediately; it is given
        // both the shared expanded state and the caller's change callback.
        LazyComponent(
            modifier = Modifier
                .width(40.dp)
                .height(10.dp)
                .clip(RoundedCornerShape(20.dp)),
            loading = viewModel.programData == null,
            content = {
                MoreLessInfoContent(
                    changeExpandedState = changeExpandedState,
                    expandedInfoState = expandedInfo
                )()
            }
        )

        // Like the other pieces, GenericActionContent returns a lambda that is called right away,
        // here with both view models and the NavController.
        LazyComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(10.dp)),
            loading = viewModel.programData == null,
            content = {
                GenericActionContent(
                    viewModel = viewModel,
                    navController = navController,
                    viewModelGenericAction = viewModelGenericAction
                )()
            }
        )

        LazyComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp)
                .clip(RoundedCornerShape(20.dp)),
            loading = viewModel.programData == null,
            content = {
                if (viewModel.ppvData == null) {
                    // The video id is chosen in order: the last seen episode, else the first item
                    // of `seasonEpisodes`, else an empty string. For example, with no last seen
                    // episode and episodes [A, B], A's id is passed to goToVideoPlayer.
                    GradientButton(
                        text = stringResource(R.string.play).uppercase(),
                        onClick = {
                            goToVideoPlayer(viewModel.programData?.lastSeenEpisode?.videoId ?: viewModel.programData?.seasonEpisodes?.items?.firstOrNull()?.videoId ?: "")
                        },
                        gradient = EnlaceTheme.gradients.watch,
                        contentDescription = stringResource(R.string.clic_to_play)
                    )
                } else {
                    // Purchase and rental prices are converted to Double and rental days to Int;
                    // any null field, or a null `ppvData`, passes null. Each click builds its
                    // action from the view model and invokes it at once.
                    PpvActions(
                        buyPrice = viewModel.ppvData?.purchasePrice?.toDouble(),
                        rentalPrice = viewModel.ppvData?.rentalPrice?.toDouble(),
                        rentalTime = viewModel.ppvData?.rentalDays?.toInt(),
                        gradient = EnlaceTheme.gradients.watch,
                        onClickBuy = {
                            PurchasePpvAction(viewModel)()
                        },
                        onClickRental = {
                            RentPpvAction(viewModel)()
                        },
                        modifier = Modifier.padding(bottom = 20.dp)
                    )
                }
            }
        )

        // The season selector appears only with more than one season; a null program, season list
        // or item list counts as zero, so a single-season program never shows it.
        if ((viewModel.programData?.seasons?.items?.size ?: 0) > 1) {

            // The dialog callback only writes the caller's `showSelectSeason` flag; the dialog
            // itself is driven from wherever that flag is read.
            SeasonSelect(
                programTitle = viewModel.programData?.title ?: "",
                firebaseService = viewModel.firebaseService,
                seasonSelected = viewModel.seasonSelected,
                setShowDialog = {
                    showSelectSeason.value = it
                }
            )
        }

        // The episodes heading and divider appear only when the screen state holds items,
        // independent of whether programData has loaded.
        if (state.items.isNotEmpty()) {
            TextH8(
                text = stringResource(R.string.episodes).uppercase(),
            )
            // A 1dp tall, full-width Spacer filled with the watch gradient serves as the divider
            // line under the heading.
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        EnlaceTheme.gradients.watch
                    )
            )
        }
    }
}
