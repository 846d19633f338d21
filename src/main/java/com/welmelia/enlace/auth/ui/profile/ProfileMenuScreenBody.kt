package com.welmelia.enlace.auth.ui.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.subscription.SubscriptionScreen
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL3
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.common.ui.common.LoadTextH7
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.faq.FaqScreen
import com.welmelia.enlace.common.ui.favorites.FavoritesScreen
import com.welmelia.enlace.common.ui.privacyPolicy.PrivacyPolicyScreen
import com.welmelia.enlace.common.ui.terms.TermsScreen
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.community.ui.myAd.MyAdAlert
import com.welmelia.enlace.community.ui.myAd.MyAdScreen
import com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodScreen
import com.welmelia.enlace.user.ui.userData.UserDataScreen
import com.welmelia.enlace.util.ControlClickImpl
import unnamed.isTablet

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun UserAvatarPreview() {
    UserAvatar(imageUrl = "https://cdn-icons-png.flaticon.com/512/219/219969.png")
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun OptionItemPreview() {
    // This preview builds a real FirebaseServiceImpl, and a tap here calls logEvent on it.
    OptionItem(
        icon = IconsApp.AvatarIcon,
        text = "Datos de usuario",
        route = "",
        controller = rememberNavController(),
        event = Events.MyAdMenuEvent,
        firebaseService = FirebaseServiceImpl(),
        onClick = {}
    )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun ProfileMenuScreenPreview() {
    EnlaceTheme {
        // This preview goes through the entry overload, so it needs a view model from
        // hiltViewModel.
        ProfileMenuScreenBody(controller = rememberNavController())
    }
}

@Composable
private fun ProfileMenuScreenContent(controller: NavController, model: ProfileMenuViewModel? = hiltViewModel()) {
    // data is null when model is null, and Header then falls back to the placeholder avatar.
    val data = model?.sessionManager?.fetchUserInfo()
    Box {
        LoadBackgroundImage(false)
        TopAppBarAppOnlyButton(controller)
        // This call requires a non-null model.
        ProfileMenuScreenBody(data, controller, model!!)

        // While the community alert is open, a nearly invisible full-size layer sits over the
        // menu. Its 0.01 alpha draws almost nothing but still takes every tap, so a tap outside
        // the alert closes it instead of reaching the options beneath. A null indication means no
        // ripple is shown.
        if (model.showClipAd) {
            val interaction = remember { MutableInteractionSource() }
            // Transparent overlay that closes the ad alert when tapped
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max)
                    .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.01f))
                    .clickable(interactionSource = interaction, indication = null) {
                        model.showClipAd = false
                    }
            )
        }

        // This is declared after the overlay, so the alert is drawn above it. The lambda returns
        // the full height, so the alert slides in from just below the bottom edge and leaves the
        // same way, over 300 ms each.
        AnimatedVisibility(
            visible = model.showClipAd,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(animationSpec = tween(300)) { it },
            exit = slideOutVertically(animationSpec = tween(300)) { it }
        ) {
            // The flag is cleared before navigating, so the alert is already hidden when the user
            // comes back to this screen.
            MyAdAlert {
                model.showClipAd = false
                controller.navigate(MyAdScreen.instance.route)
            }
        }

    }
}

@Composable
internal fun ProfileMenuScreenBody(controller: NavController, model: ProfileMenuViewModel? = hiltViewModel()) {
    BaseScreen(
        viewModel = model!!,
        navController = controller,
        screen = ProfileMenuScreen.instance,
        onRefresh = model::loadData
    ) {
        // This entry overload wraps the content in BaseScreen, which gets loadData as its refresh
        // action. The content then calls the three-argument body overload with the fetched user
        // data.
        ProfileMenuScreenContent(controller, model)
    }
}

@Composable
internal fun ProfileMenuScreenBody(data: UserData?, controller: NavController, model: ProfileMenuViewModel) {
    // Both flags come from the Loading state, so the avatar and the options show their loading
    // state together.
    val isOnRefresh = model.screenState == ScreenState.Loading
    val isLoading = model.screenState == ScreenState.Loading

    // Tablets get 80 dp side margins and other devices 16 dp. The same rule is repeated in
    // OptionsContainer so that the groups line up with this block.
    val horizontalPadding: Dp = if (isTablet()) 80.dp else 16.dp

    Column(
        modifier = Modifier.fillMaxSize().padding(top = 70.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyComponent(
            modifier = Modifier.height(100.dp).width(100.dp).clip(CircleShape),
            loading = isOnRefresh,
            content = {
                Header(data)
            }
        )
        LazyComponent(
            modifier = Modifier.height(100.dp).fillMaxWidth().padding(
                start = horizontalPadding,
                top = 16.dp,
                end = if (isTablet()) 80.dp else 16.dp,
                bottom = 0.dp
            ).clip(RoundedCornerShape(16.dp)),
            loading = isLoading,
            content = {
                OptionsContainer(
                    listOf(
                        OptionData(
                            IconsApp.AvatarIcon,
                            stringResource(R.string.user_data),
                            UserDataScreen.instance.route,
                            model.featurePropertyMap["MobileEnableUserData"]?.value == true,
                            firebaseEvent = Events.UserDataMenuEvent
                        ),
                        OptionData(
                            icon = IconsApp.Notification,
                            text = stringResource(R.string.notifications),
                            route = "",
                            isEnabled = model.featurePropertyMap["MobileEnableNotifications"]?.value == true,
                            firebaseEvent = Events.NotificationsMenuEvent,
                        ),
                    ),
                    controller,
                    firebaseService = model.firebaseService
                )
                OptionsContainer(
                    listOf(
                        OptionData(
                            icon = IconsApp.LikeIcon,
                            text = stringResource(R.string.favorites),
                            route = FavoritesScreen.instance.route,
                            isEnabled = model.featurePropertyMap["MobileEnableFavorites"]?.value == true,
                            firebaseEvent = Events.FavoritesMenuEvent,
                        ),
                        OptionData(
                            icon = IconsApp.Plus,
                            text = stringResource(R.string.followed),
                            route = "",
                            isEnabled = model.featurePropertyMap["MobileEnableFollows"]?.value == true,
                            firebaseEvent = Events.FollowedMenuEvent,
                        ),
                        OptionData(
                            icon = IconsApp.MyContent,
                            text = stringResource(R.string.my_content),
                            route = "",
                            isEnabled = model.featurePropertyMap["MobileEnableMyContent"]?.value == true,
                            firebaseEvent = Events.MyContentMenuEvent,
                        ),
                        OptionData(
                            icon = IconsApp.Highlight,
                            text = stringResource(R.string.my_highlighted_verses),
                            route = HighLightedVerseScreen.instance.route,
                            isEnabled = model.featurePropertyMap["MobileEnableHighlightedVerses"]?.value == true,
                            firebaseEvent = Events.HighlightedVersesMenuEvent,
                        ),
                        OptionData(
                            icon = IconsApp.Store,
                            text = stringResource(R.string.ProfileMenu_Label_Community),
                            route = if (!model.showButtonDigitalMissionary) MyAdScreen.instance.route else "",
                            isEnabled = model.featurePropertyMap["MobileEnableMyAd"]?.value == true,
                            missionaryTag = model.showButtonDigitalMissionary,
                            firebaseEvent = Events.MyAdMenuEvent,
                        ),
                    ),
                    controller = controller,
                    firebaseService = model.firebaseService,
                    onClick = { text ->
                        if (model.showButtonDigitalMissionary &&
                            text == controller.context.getString(R.string.ProfileMenu_Label_Community)
                        ) {
                            // This opens the alert only when the missionary tag is on and the
                            // tapped label matches the community string. In that case the option's
                            // route is empty, so OptionItem does not navigate, and this flag is
                            // the only effect of the tap besides the logged event.
                            model.showClipAd = true
                        }
                    }
                )
                OptionsContainer(
                    listOf(
                        OptionData(
                            icon = IconsApp.StarIcon,
                            text = stringResource(R.string.suscription),
                            route = SubscriptionScreen.instance.route,
                            isEnabled = model.featurePropertyMap["MobileEnableSuscriptions"]?.value == true,
                            firebaseEvent = Events.SubscriptionMenuEvent,
                        ),
                        OptionData(
                            icon = IconsApp.Transactions,
                            text = stringResource(R.string.transactions),
                            route = "",
                            isEnabled = model.featurePropertyMap["MobileEnableTransactions"]?.value == true,
                            firebaseEvent = Events.TransactionsMenuEvent,
                        ),
                        OptionData(
                            icon = IconsApp.Card,
                            text = stringResource(R.string.payment_method),
                            route = PaymentMethodScreen.instance.route,
                            isEnabled = model.featurePropertyMap["MobileEnableCC"]?.value == true,
                            firebaseEvent = Events.PaymentMethodsMenuEvent,
                        )
                    ), controller, firebaseService = model.firebaseService
                )
                Spacer(Modifier.weight(1f))
                Footer(controller, firebaseService = model.firebaseService)
            }
        )
    }
}

@Composable
private fun Footer (
    controller: NavController,
    firebaseService: FirebaseService
) {
    // fillMaxHeight together with bottom arrangement keeps the links at the bottom of whatever
    // height the footer is given, with 40 dp of space above and below.
    Column(
        modifier = Modifier.fillMaxHeight().padding(top = 40.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            FooterLink(text = stringResource(R.string.privacy_policy), route = PrivacyPolicyScreen.instance.route, controller = controller, firebaseService = firebaseService, firebaseEvent = Events.PrivacyPolicyMenuEvent)
            // This is a 1 × 16 dp vertical bar with 8 dp of space on each side, separating
            // adjacent links.
            DividerFooterLinks()
            FooterLink(text = stringResource(R.string.terms_use), route = TermsScreen.instance.route, controller = controller, firebaseService = firebaseService, firebaseEvent = Events.TermsUseMenuEvent)
            DividerFooterLinks()
            FooterLink(text = stringResource(R.string.Help_Label_Login), route = FaqScreen.instance.route, controller = controller, firebaseService = firebaseService, firebaseEvent = Events.HelpMenuEvent)
        }
    }
}

@Composable
private fun FooterLink(
    text: String,
    route: String,
    controller: NavController,
    firebaseService: FirebaseService,
    firebaseEvent: Events
) {
    LabelTextHL3(
        text = text,
        modifier = Modifier.clickable{
            // Logging and navigation go through clickOnce, so the footer link is not meant to fire
            // again while a click is already being handled.
            ControlClickImpl.instance.clickOnce {
                firebaseService.logEvent(firebaseEvent, emptyList())
                controller.navigate(route)
            }
        }
    )
}

@Composable
private fun DividerFooterLinks() {
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .background(EnlaceTheme.colors.neutralSix)
            .height(16.dp).width(1.dp)
    )
}

@Composable
private fun OptionDivider() {
    val dividerColor = EnlaceTheme.colors.neutralThree
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        color = dividerColor,
        thickness = 1.dp
    )
}

@Composable
private fun OptionsContainer(
    list: List<OptionData>,
    controller: NavController,
    firebaseService: FirebaseService,
    onClick: (String) -> Unit = {}
) {
    val filteredList = list.filter { it.isEnabled }
    // If no option in the group is enabled, nothing is emitted, not even the rounded background. A
    // flag counts as enabled only when the map holds the key and its value is exactly true, so a
    // missing key hides the option.
    if (!list.any { it.isEnabled }) return
    val horizontalPadding: Dp = if (isTablet()) 80.dp else 16.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, top = 16.dp, end = if (isTablet()) 80.dp else 16.dp, bottom = 0.dp)
            .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.4f), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.padding(vertical = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Indexes are positions in the filtered list, so only the last visible option skips
            // the divider, even when a later option was filtered out.
            filteredList.forEachIndexed { index, it ->
                OptionItem(
                    icon = it.icon,
                    text = it.text,
                    route = it.route,
                    controller = controller,
                    missionaryTag = it.missionaryTag,
                    showDivider = index < filteredList.size - 1,
                    event = it.firebaseEvent,
                    firebaseService = firebaseService,
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
private fun OptionItem(
    icon: IconsApp, text: String, route: String, controller: NavController,
    missionaryTag: Boolean = false,
    showDivider: Boolean = false,
    event: Events,
    firebaseService: FirebaseService,
    onClick: (String) -> Unit

) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // The event is logged on every tap. Navigation happens only for a non-empty route,
                // and onClick always runs afterwards with the visible label. Options with an empty
                // route therefore only log and call onClick.
                firebaseService.logEvent(event, emptyList())
                if (route.isNotEmpty()) controller.navigate(route)
                onClick(text)
            }
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clearAndSetSemantics {
                // The whole row is announced as one formatted label. Clearing the child semantics
                // stops the icon, text and tag from being read separately.
                contentDescription = controller.context.getString(
                    R.string.profile_menu_option, text
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the icon and label take the remaining width, so the arrow or badge stays
        // at the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconEnlace(icon, 16.sp)
            Text(
                text = text,
                color = EnlaceTheme.colors.white,
                style = EnlaceTheme.typography.button
            )
        }
        // The tag badge replaces the trailing arrow, so a row shows one or the other, never both.
        if (missionaryTag) {
            Box(
                modifier = Modifier.width(92.dp).height(17.dp).background( brush = EnlaceTheme.gradients.communityYellow, shape = RoundedCornerShape(21.dp)),
                ) {

                Column(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    LoadTextH7(
                        text = stringResource(id = R.string.missionary).uppercase(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        } else {
            IconEnlace(IconsApp.ArrowRight, 16.sp)
        }
    }
    if (showDivider) {
        OptionDivider()
    }
}

@Composable
private fun Header(data: UserData?) {
    // A missing user, avatar or url all become an empty string, and UserAvatar then draws the
    // placeholder icon instead of loading an image.
    val url = data?.imageAvatar?.url ?: ""
    Column(
        modifier = Modifier.clearAndSetSemantics {},
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserAvatar(url)
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // toString on a null name produces the text "null".
            LoadTextH6(data?.userName.toString())
        }
    }
}

@Composable
private fun UserAvatar(imageUrl: String) {
    // Loading is attempted only for a non-empty url.
    if (imageUrl.isNotEmpty()) {
        // The painter is remembered for this url and loads it asynchronously. Crop fills the 100
        // dp circle without distorting the image.
        val painter = rememberAsyncImagePainter(imageUrl)
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(100.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // The placeholder is sized at 100 sp to roughly match the 100 dp image it stands in for.
        IconEnlace(IconsApp.AvatarIcon, 100.sp)
    }
}
