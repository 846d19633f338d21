/*
 * Shows the signed-in user's profile (avatar, name, email, country, gender and birthday) with
 * actions to disable the account and to log out. UserDataScreen is a single navigation entry whose
 * Content hands the app's NavController to UserDataScreenBody. The body gets UserDataViewModel
 * through Hilt, records the screen view, calls loadData once on entry and then renders from the
 * view model's infoUser state and its formatted strings. The openModalDisableAccount flag is
 * shared by the delete-account label that sets it, a full-screen tap layer that clears it and
 * ModalDisableAccount. Sizes depend on window width through two Modifier extensions built on
 * rememberWindowInfo.
 */
package com.welmelia.enlace.user.ui.userData

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LoadOutlinedButton
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.common.ui.common.TopAppBarIconWithText
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccount
import com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountConfirmation

/**
 * The private constructor leaves the companion's instance as the only object, which is the one
 * TrackedScreen and navigation refer to.
 */
class UserDataScreen private constructor() : AnimationScreen() {
    override val route = "User_Data_Screen"
    override val title = "User Data Screen"
    /**
     * Appends the inherited parameters value to the plain route.
     */
    override val routeWithParameters = route + parameters
    /**
     * Flags this route as one that needs an active session.
     */
    override val needSessionActive = true

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        // Only the NavController is passed on; the body loads its own data through its view model.
        UserDataScreenBody(controller = appState.navController)
    }

    /**
     * Only the enter and pop-exit transitions are overridden, and both ignore the route argument.
     */
    override fun getEnterTransition(route: String): EnterTransition? = slideInHorizontally
    override fun getPopExitTransition(route: String): ExitTransition? = slideOutHorizontally

    companion object {
        val instance = UserDataScreen()
    }
}

/**
 * hiltViewModel() is scoped to the current navigation owner, so the same model survives
 * recompositions of this screen. Because the LaunchedEffect key is Unit, loadData runs once when
 * the body enters composition and not on later recompositions.
 */
@Composable
fun UserDataScreenBody(
    controller: NavController,
    model: UserDataViewModel = hiltViewModel()
) {
    // Track screen view.
    TrackedScreen(
        screen = UserDataScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )

    /*
     * Load data.
     */
    LaunchedEffect(key1 = Unit , block = {
        model.loadData()
    })

    // Children of this Box are drawn in order, so the background sits at the bottom, then the
    // content, then the dismiss layer, and the modals sit on top.
    Box(
        contentAlignment = Alignment.TopStart
    ) {

        // Crop fills the whole box with the background, leaving a 20dp strip free at the bottom.
        Image(
            painter = painterResource(id = R.drawable.background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = 20.dp
                ),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopAppBarIconWithText(
                text = stringResource(id = R.string.label_userInfo),
                navController = controller
            )

            // Width comes from getSizeColumnInfo, 343dp on compact windows and 688dp otherwise, so
            // the info block does not stretch on wide screens.
            Column(
                modifier = Modifier.getSizeColumnInfo(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Profile Icon.
                    ProfileIcon(model)
                    // Name.
                    RowUserInfo(
                        title = stringResource(id = R.string.name_field),
                        info = model.infoUser.value?.userName
                    )
                    // Email.
                    RowUserInfo(
                        title =  stringResource(id = R.string.label_email_UserDataScreen),
                        info =  model.infoUser.value?.email
                    )
                    // Country.
                    RowUserInfo(
                        title =  stringResource(id = R.string.country_field),
                        info =  model.infoUser.value?.country
                    )
                    // Gender.
                    RowUserInfo(
                        title =  stringResource(id = R.string.gender_field),
                        info = if (model.genderFormatter != stringResource(id = R.string.unknown_text)) {
                            // The formatted gender is shown unless it equals the localized unknown
                            // text. In that case an empty string is passed, and RowUserInfo then
                            // skips the row and its divider.
                            model.genderFormatter
                        } else {
                            ""
                        }
                    )
                    // Birthday.
                    RowUserInfo(
                        title =  stringResource(id = R.string.label_birthDay_UserDataScreen),
                        info =  model.birthdayDateFormatter
                    )
                }
                // Delete account and Logout.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Delete account.
                    LabelTextHL2(
                        text = stringResource(id = R.string.label_deleteAccount_UserDataScreen),
                        color = EnlaceTheme.colors.neutralFour,
                        modifier = Modifier
                            .clearAndSetSemantics {
                                // The semantics lambda is not composable, so stringResource cannot
                                // be used here and the string is read from the controller's
                                // context instead. clearAndSetSemantics replaces the label's
                                // visible text with this accessibility wording.
                                contentDescription =
                                    controller.context.getString(R.string.label_deleteAccount_UserDataScreen_accessibility)
                            }
                            .clickable {
                                // Log analytic event.
                                model.firebaseService.logEvent(
                                    event = Events.DisableAccountEvent,
                                    listData = listOf(
                                        LogData(
                                            key = "user_id",
                                            value = model.infoUser.value?.id.toString()
                                        )
                                    )
                                )
                                // Setting the flag shows the full-screen tap layer and feeds
                                // ModalDisableAccount. If infoUser has not loaded yet, the logged
                                // user_id is the text "null", because toString is called on a null
                                // id.
                                model.openModalDisableAccount.value = true
                            }
                    )

                    // The click runs its steps in order: it logs the analytics event with the
                    // current user id, calls logOut, deletes the ebooks, then navigates to the
                    // pre-login screen.
                    LoadOutlinedButton(
                        text = stringResource(id = R.string.label_singOff_UserDataScreen),
                        maxWidth = 130.dp,
                        onClick = {
                            // Log analytic event.
                            model.firebaseService.logEvent(
                                event = Events.LogoutEvent,
                                listData = listOf(
                                    LogData(
                                        key = "user_id",
                                        value = model.infoUser.value?.id.toString()
                                    )
                                )
                            )
                            // Log out
                            model.logOut()
                            // Delete the ebooks.
                            model.deleteEbooks()
                            // Close the session and return to PreLoginScreen
                            controller.navigate(PreLoginScreen.instance.route) {
                                // popUpTo(0) pops the entire back stack, so pressing back after
                                // logout cannot return to this or any earlier screen.
                                popUpTo(0)
                            }
                        },
                        contentDescription = stringResource(R.string.label_singOff_UserDataScreen_accessibility)
                    )

                }
            }
        }

        //Modal deactivate account
        if (model.openModalDisableAccount.value) {
            // A full-screen clickable layer placed above the content catches any tap outside the
            // modal and clears the flag, which closes the modal.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { model.openModalDisableAccount.value = false }
            )
        }

        // Disable account modals.
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier.fillMaxSize()
        ) {
            // The modal receives the state holder itself, not its current value, so it reads and
            // changes the same flag this screen uses.
            ModalDisableAccount(model.openModalDisableAccount, controller)

            // The confirmation modal gets only the controller, so its visibility is not driven by
            // any state on this screen.
            ModalDisableAccountConfirmation(controller)
        }
    }
}

@Composable
private fun RowUserInfo(title: String, info: String?){
    // Null or blank info renders nothing at all, with no row and no divider. For example, an empty
    // gender or a missing birthday makes that field disappear instead of showing an empty value.
    info?.takeUnless { it.isBlank() }?.let {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clearAndSetSemantics {
                    contentDescription = "$title $it"
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is upper-cased only for display, while the accessibility text above keeps
            // the original casing.
            LoadTextH8(title.uppercase())
            LoadTextB2(it)
        }
        Divider(
            color = EnlaceTheme.colors.neutralSix,
            thickness = 1.dp
        )
    }

}

@Composable
private fun ProfileIcon(model: UserDataViewModel?){
    // The avatar comes from sessionManager.fetchUserInfo(), not from infoUser. With no stored user
    // info, or with a null or empty avatar URL, the placeholder icon is shown. fetchUserInfo is
    // called again in each later use rather than being kept.
    if(model?.sessionManager?.fetchUserInfo() == null || model.sessionManager.fetchUserInfo()?.imageAvatar?.url.isNullOrEmpty()){
        Column(
            modifier = Modifier.getSizeProfileIcon(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The placeholder icon is sized by font size inside the window-dependent box.
            IconEnlace(
                itemIconApp = IconsApp.AvatarIcon,
                fontSize = 100.sp,
            )
        }

    }else {
        Column(
            modifier = Modifier.getSizeProfileIcon(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Coil loads the URL asynchronously. The 101dp corner radius rounds the cropped
            // image's corners.
            Image(
                painter = rememberAsyncImagePainter(
                    model = model.sessionManager.fetchUserInfo()!!.imageAvatar?.url,
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(101.dp)),
            )
        }
    }
}

@Composable
private fun Modifier.getSizeColumnInfo(): Modifier {
    return  composed {
        // composed defers the window lookup until the modifier is applied, so rememberWindowInfo
        // runs in the composition of the element using it. Compact windows get 343dp and every
        // other width type gets 688dp, both at full height.
        when (rememberWindowInfo().screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> {
                this
                    .fillMaxHeight()
                    .width(343.dp)
            }

            else -> {
                this
                    .fillMaxHeight()
                    .width(688.dp)
            }
        }
    }
}

@Composable
private fun Modifier.getSizeProfileIcon(): Modifier {

    return composed {
        // The avatar box is 120dp square on compact windows and 160dp square otherwise.
        when (rememberWindowInfo().screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> {
                this
                    .height(120.dp)
                    .width(120.dp)
            }

            else -> {
                this
                    .height(160.dp)
                    .width(160.dp)
            }
        }
    }
}

/**
 * The preview draws the theme with an empty Scaffold and Row only, not UserDataScreenBody, which
 * needs a NavController and a Hilt view model.
 */
@Preview
@Composable
fun PreviewUserData() {
    EnlaceTheme {
        Scaffold {
            Row(modifier = Modifier.padding(it)) {
            }
        }
    }
}
