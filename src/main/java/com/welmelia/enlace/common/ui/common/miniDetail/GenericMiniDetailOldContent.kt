/*
 * Builds a content's mini-detail sheet in a single composable that stacks, top to bottom, a thin
 * centred bar, the header, caller-supplied middle content, the description, the action row, and
 * then either pay-per-view controls or one action button. While data is null, each LazyComponent
 * is given loading = true, and the non-null assertions inside their content lambdas expect those
 * lambdas to run only once data is set. Taps leave through GenericMiniDetailListener and the
 * showFollow and showResources callbacks. Purchase, rental and access-code taps are first logged
 * through the optional FirebaseService. The only state written here is showAccessCode on the
 * optional view model.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ExpandingText
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.PpvActions
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionApp
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionListener
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation

// Layout of a content's mini detail: header, actions, and the purchase, rental and access-code controls.
@Composable
internal fun ContentDetail(
    viewModel: GenericMiniDetailViewModelOld?,
    padding: Float,
    context: Context,
    data: MiniDetailData?,
    infoContentCatalog: InfoContentCatalog,
    accessibilityData: MiniDetailAccessibilityData,
    listener: GenericMiniDetailListener,
    firebaseService: FirebaseService?,
    coverOrientation: TypeOrientation,
    aboveCoverContent: @Composable () -> Unit,
    middleContent: @Composable () -> Unit,
    navController: NavController,
    gradient: Brush,
    screenWidth:Float,
    sessionManager: SessionManagerRepository?,
    showHost: () -> Unit,
    showFollow: () -> Unit,
    showResources: () -> Unit,
    buttonAction: @Composable ((Modifier) -> Unit)? = null
){
    // Side padding is a third of the padding argument, so padding 48f gives 16.dp on each side.
    Column(
        modifier = Modifier
            .padding(
                start = (padding / 3).dp,
                end = (padding / 3).dp,
                top = 10.dp,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Clip comes before background so that the 78dp by 2dp neutralThree fill is drawn with
        // rounded ends.
        Spacer(modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .height(2.dp)
            .width(78.dp)
            .background(EnlaceTheme.colors.neutralThree)
            .align(Alignment.CenterHorizontally))

        // spacedBy puts 20dp between every child below, including whatever middleContent emits.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The header receives data even while it is still null.
            TopContentDetail(
                context = context,
                data = data,
                infoContentCatalog = infoContentCatalog,
                accessibilityData = accessibilityData,
                listener = listener,
                firebaseService = firebaseService,
                coverOrientation = coverOrientation,
                aboveCoverContent = aboveCoverContent,
                sessionManager = sessionManager,
                showHost = showHost
            )

            // The caller's slot sits between the header and the description.
            middleContent()

            // The 30dp height is fixed whether loading or not.
            LazyComponent(
                modifier = Modifier.fillMaxWidth().height(30.dp),
                loading = data == null
            ) {
                // The data!! assertion assumes this lambda runs only when loading is false.
                ExpandingText(text = data!!.description)
            }
            // Empty-string fallbacks keep the log parameters defined while data is null; the list
            // is still built during loading.
            val title = data?.title ?: ""
            val id = data?.contentId ?: ""
            val type = data?.contentType?.name ?: ""
            // The same three parameters are sent with both the purchase and the rental events.
            val contentFirebase = listOf(
                LogData("content_title", title),
                LogData("content_id", id),
                LogData("content_type", type),
            )

            LazyComponent(
                modifier = Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(5.dp)),
                loading = data == null
            ) {
                // viewModel is passed as null here, so the action row gets no view model from this
                // screen.
                GenericActionApp(
                    contentType = data!!.contentType,
                    contentId = data.contentId,
                    programId = data.programId,
                    navController = navController,
                    description = data.title,
                    listener = object : GenericActionListener {
                        // Like and follow go to the outer listener; follow and resources also open
                        // their modals here.
                        override fun onClickLike() {
                            // Like is only forwarded; this composable opens nothing for it.
                            listener.onClickLike()
                        }

                        override fun onClickFollow() {
                            // Follow first notifies the outer listener and then opens the follow
                            // modal through showFollow.
                            listener.onClickFollow()
                            showFollow()
                        }

                        // Share is deliberately a no-op in this sheet.
                        override fun onClickShare() {}

                        override fun onClickResource() {
                            // Resources only opens the local modal; the outer listener is not
                            // told.
                            showResources()
                        }

                        override fun onClickDelete() {
                            // Delete is forwarded unchanged.
                            listener.onClickDelete()
                        }
                    },
                    areThereResources = data.areThereResources,
                    isSelectedFollow = data.isSelectedFollow,
                    isSelectedLike = data.isSelectedLike,
                    viewModel = null,
                )
            }

            // The PPV controls appear only once data is loaded and showPpv is true; the loading
            // state and non-PPV content both take the else branch.
            if (data != null && data.showPpv) {
                // Prices become Double, and a null ppv yields null prices and null rental days.
                // eventPpv takes true for buy and false for rental, and each click logs its event
                // before navigating.
                PpvActions(
                    buyPrice = data.ppv?.purchasePrice?.toDouble(),
                    rentalPrice = data.ppv?.rentalPrice?.toDouble(),
                    rentalTime = data.ppv?.rentalDays,
                    gradient = gradient,
                    onClickBuy = {
                        firebaseService?.logEvent(Events.ClickPurchaseContentEvent, contentFirebase)
                        eventPpv(true, data, navController)
                    },
                    onClickRental = {
                        firebaseService?.logEvent(Events.ClickRentalContentEvent, contentFirebase)
                        eventPpv(false, data, navController)
                    }
                )
                // The access-code label exists only inside the PPV branch, so accessCodeEnable
                // alone does not show it.
                if (data.accessCodeEnable) {
                    // stringResource is read during composition, which is why the title is
                    // resolved here rather than in the click handler.
                    val accessCodeTitle = stringResource(R.string.title_accessCode_miniDetail)
                    // indication = null removes the press ripple, and remember keeps one
                    // interaction source across recompositions.
                    LabelTextHL2(
                        text = accessCodeTitle,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // This event carries only the content id, unlike the purchase and
                                // rental events.
                                firebaseService?.logEvent(
                                    Events.OpenAcquireByAccessCode, listOf(
                                        LogData("content_id", data.contentId)
                                    )
                                )
                                // With a null viewModel the tap is still logged but nothing opens.
                                viewModel?.showAccessCode = true
                            }
                            .clearAndSetSemantics {
                                // clearAndSetSemantics replaces the label's visible text for
                                // accessibility services with this formatted string, which
                                // includes the content title.
                                contentDescription = navController.context.getString(R.string.MiniDetail_Accessibility_Label_AccessCode, data.title)
                            },
                    )
                }
            } else {
                // Width is 60% of screenWidth; a screenWidth of 360f gives 216.dp for both the
                // placeholder and the default button.
                LazyComponent(
                    modifier = Modifier
                        .width((screenWidth * 0.6f).dp)
                        .height(35.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(20.dp)),
                    loading = data == null
                ) {
                    // Inside data?.let the name it is the loaded data, but inside the nested
                    // buttonAction?.let it is the button lambda; the run block sees data again.
                    data?.let {
                        // A supplied buttonAction replaces the default button completely and only
                        // receives a centring modifier.
                        buttonAction?.let {
                            it(
                                Modifier
                                    .align(Alignment.CenterHorizontally)
                            )
                        } ?: run {
                            // The button text is upper-cased, a click goes to
                            // listener.onClickAction, and screen readers get
                            // accessibilityData.buttonText instead of the visible label.
                            GradientButton(
                                text = it.buttonText.uppercase(),
                                onClick = listener::onClickAction,
                                modifier = Modifier
                                    .width((screenWidth * 0.6f).dp)
                                    .align(Alignment.CenterHorizontally),
                                gradient = gradient,
                                contentDescription = accessibilityData.buttonText,
                            )
                        }
                    }
                }
            }
        }
    }
}
