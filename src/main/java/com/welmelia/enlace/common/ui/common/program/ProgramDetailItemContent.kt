/*
 * Renders the body of a program detail entry as one padded column of stacked sections inside a
 * lazy list item. Most sections go through LazyComponent with a fixed size, a rounded clip and a
 * loading flag that is true while viewModel.programData is null. The caller owns expandedInfo,
 * which this content reads and which changeExpandedState toggles. The play area shows a single
 * play button or pay-per-view actions depending on viewModel.ppvData. Season selection and the
 * episodes heading appear only when the data calls for them.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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

import java.util.Locale

/**
 * The caller owns both MutableState parameters, so reading expandedInfo.value during composition
 * makes this content recompose whenever it changes.
 */
class ProgramDetailItemContent(
	private val viewModel: ProgramDetailViewModel,
	private val state: ProgramScreenState,
    private val getSeasons: () -> String,
	private val expandedInfo: MutableState<Boolean>,
	private val changeExpandedState: () -> Unit,
	private val navController: NavController,
	private val viewModelGenericAction: GenericActionOldViewModel,
	private val screenWidth: Float,
	private val goToVideoPlayer: (String) -> Unit,
	private val showSelectSeason: MutableState<Boolean>
) {

	@Composable
	operator fun invoke(itemScope: LazyItemScope) {
		Column(
			Modifier
				.background(EnlaceTheme.colors.neutralOne)
				.padding(horizontal = 15.dp, vertical = 0.dp),
			verticalArrangement = Arrangement.spacedBy(10.dp)
		) {
			LazyComponent(
				Modifier
					.width(110.dp)
					.height(10.dp)
					.clip(RoundedCornerShape(20.dp)), (viewModel.programData == null)
			) {
				headerPlaceholder(viewModel)
			}
			// This flag stays true until episode items exist, because a null programData, a null
			// seasonEpisodes or an empty list all resolve to true through the elvis fallback.
			LazyComponent(
				Modifier
					.width(70.dp)
					.height(10.dp)
					.clip(RoundedCornerShape(20.dp)),
				viewModel.programData?.seasonEpisodes?.items?.isEmpty() ?: true
			) {
				synopsisPlaceholder(viewModel, getSeasons)
			}
			LazyComponent(
				Modifier
					.fillMaxWidth()
					.height(40.dp)
					.clip(RoundedCornerShape(20.dp)),
				viewModel.programData == null
			) {
				expandedPlaceholder(viewModel, expandedInfo)
			}
			// Visibility follows expandedInfo.value, growing in when shown and shrinking plus
			// fading out when hidden.
			AnimatedVisibility(
				visible = expandedInfo.value,
				enter = expandVertically(),
				exit = shrinkVertically() + fadeOut()
			) {
				toggleButtonPlaceholder(viewModel)
			}
			LazyComponent(
				Modifier
					.width(40.dp)
					.height(10.dp)
					.clip(RoundedCornerShape(20.dp)),
				viewModel.programData == null
			) {
				actionPlaceholder(changeExpandedState, expandedInfo)
			}
			LazyComponent(
				modifier = Modifier
					.fillMaxWidth()
					.height(50.dp)
					.clip(RoundedCornerShape(10.dp)),
				loading = viewModel.programData == null
			) {
				playPlaceholder(
					viewModel,
					navController,
					viewModelGenericAction
				)
			}
			LazyComponent(
				Modifier
					.fillMaxWidth()
					.height(35.dp)
					.clip(RoundedCornerShape(20.dp)),
				viewModel.programData == null
			) {
				// With no ppvData the plain play button is used, and Locale.ROOT keeps the
				// uppercased label the same whatever the device locale.
				if (viewModel.ppvData == null) {
					GradientButton(
						stringResource(R.string.play).uppercase(Locale.ROOT),
						playOnClick(goToVideoPlayer, viewModel),
						style = EnlaceTheme.gradients.watch,
						width = screenWidth,
						contentDescription = stringResource(R.string.clic_to_play)
					)
				} else {
					// Each price and day count is converted only when present, so a missing field
					// passes null instead of throwing.
					PpvActions(
						purchasePrice = viewModel.ppvData?.purchasePrice?.toDouble(),
						rentalPrice = viewModel.ppvData?.rentalPrice?.toDouble(),
						rentalDays = viewModel.ppvData?.rentalDays?.toInt(),
						style = EnlaceTheme.gradients.watch,
						onPurchaseClick = purchaseClick(viewModel, navController),
						onRentalClick = rentalClick(viewModel, navController),
						modifier = Modifier.padding(bottom = 20.dp)
					)
				}
			}
			// Selection needs two or more seasons, so one season gives a size of 1 and a null list
			// gives 0, and both hide it.
			if ((viewModel.programData?.seasons?.items?.size ?: 0) > 1) {
				// showSeasonsList is remembered with showSelectSeason as its key, so SeasonSelect
				// gets the same lambda on each recomposition, and that lambda only writes the
				// requested visibility into the shared state.
				SeasonSelect(
					firebaseService = viewModel.firebaseService,
					tabTitle = viewModel.programData?.title ?: "",
					seasonSelected = viewModel.seasonSelected,
					showSeasonsList = remember(showSelectSeason) {
						{ show ->
							showSelectSeason.value = show
						}
					}
				)
			}
			// The heading and its 1.dp gradient rule appear only when the screen state holds
			// episode items.
			if (state.items.isNotEmpty()) {
				TextH8(stringResource(R.string.episodes).uppercase(Locale.ROOT))
				Spacer(
					modifier = Modifier
						.height(1.dp)
						.fillMaxWidth()
						.background(EnlaceTheme.gradients.watch)
				)
			}

		}
	}
}
