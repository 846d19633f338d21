/*
 * Shows a full-screen modal popup that reports the outcome of redeeming an access code for a piece
 * of content. Both composables take an integer result, treat 0 as success, and from it pick the
 * icon, tint, title, body text, a link and the bottom button; every button dismissal ends in the
 * caller's onClose. AlertAccessCode receives its action label as a string resource id and its
 * content type text ready-made, while AlertAccessCodeApp works both out from a TypeContent.
 * Layout, width-based padding and click handling are otherwise the same in the two, and a preview
 * renders the App variant in its success state.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

/**
 * Callers pass the access code check's result. textContent and contentName fill the body string's
 * two format arguments in that order, and idTextActionButton must be a string resource id, because
 * it is resolved with stringResource.
 */
@Composable
fun AlertAccessCode(
    gradient: Brush,
    contentName: String,
    result: Int,
    navController: NavController,
    idTextActionButton: Int,
    textContent: String,
    onClose: () -> Unit
) {
    // The context is read here, during composition, because the support link's click lambda runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // screenWidthDp is converted to Dp so that the Medium and Expanded insets below scale with the
    // current screen width.
    val screenWidth = configuration.screenWidthDp.dp
    val windowSizeClass = rememberWindowInfo()
    // Only an exact 0 counts as success. Expired (2) and every other value share the failure
    // visuals and differ only in the body text.
    val isSuccess = result == 0
    // result: 0 success, 2 expired, anything else error
    val bodyResId = when (result) {
        0 -> R.string.AlertAccess_Body
        2 -> R.string.AlertAccess_Expired_Body
        else -> R.string.AlertAccess_Error_Body
    }
    // Horizontal inset of the card for each width class. A Medium screen 720dp wide gets 120dp per
    // side, leaving a 480dp card. An Expanded screen 1200dp wide gets 400dp per side, leaving a
    // 400dp card. Compact keeps a fixed 24dp.
    val paddingMiniDetail = when (windowSizeClass.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 24.dp
        WindowInfo.WindowType.Medium -> screenWidth / 6
        WindowInfo.WindowType.Expanded -> screenWidth / 3
    }
    // focusable true lets the popup take key input, so a back press arrives as onDismissRequest
    // and runs the same onClose as the buttons.
    Popup(
        alignment = Alignment.BottomEnd,
        onDismissRequest = {
            onClose()
        },
        properties = PopupProperties(
            focusable = true,
            excludeFromSystemGesture = false,
        )
    ) {
        // A 90% alpha neutralOne scrim covers the whole popup area and centers the card in both
        // directions.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.9f)),
            contentAlignment = Alignment.Center
        ) {
            // The card has a fixed 380dp height. The padding comes after fillMaxWidth, so it
            // narrows the content by paddingMiniDetail on each side, and being horizontal only, it
            // leaves the height alone.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(380.dp)
                    .padding(horizontal = paddingMiniDetail),
                contentAlignment = Alignment.TopStart
            ) {
                // The clip comes before the background, so the neutralThree fill is drawn with the
                // 20dp rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            EnlaceTheme.colors.neutralThree
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The close icon sits at the top end. A pointer tap calls onClose, while
                    // clearAndSetSemantics drops the icon's other semantics, so accessibility
                    // services see only the click action declared inside that block.
                    IconEnlace(
                        itemIconApp = IconsApp.Close,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopEnd)
                            .clickable(onClick = onClose)
                            .clearAndSetSemantics {
                                onClick {
                                    navController.popBackStack()
                                }
                            },
                    )
                    // The content column is centered in the card with 14dp between children. Its
                    // default alignment is Start, so each child that should be centered opts in
                    // with align(CenterHorizontally).
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Success shows the check-circle icon in skyBlueTwo. Expired and error
                        // both show the alert icon in orange.
                        val icon = if (isSuccess) IconsApp.CircleChek else IconsApp.Alert
                        val tint = if (isSuccess) EnlaceTheme.colors.skyBlueTwo else EnlaceTheme.colors.orange
                        IconEnlace(
                            itemIconApp = icon,
                            fontSize = 56.sp,
                            color = tint,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                        // The title has only two cases, so an expired code also shows the
                        // Error_Label title.
                        LoadTextH2(
                            text = stringResource(if (isSuccess) R.string.AlertAccess_Success else R.string.Error_Label),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // For example, result 2 with textContent "video" resolves
                            // AlertAccess_Expired_Body with "video" as the first argument and
                            // contentName as the second.
                            TextB1(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stringResource(bodyResId, textContent, contentName),
                                textAlign = TextAlign.Center
                            )
                            // One clickable text serves both outcomes. Its label is "my content"
                            // on success, where the click closes the alert and goes back home as
                            // the purchase's "my content" does, and the support email otherwise,
                            // where it writes to support about the content.
                            TextB1(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .clickable(onClick = {
                                        if (isSuccess) {
                                            // onClose runs before navigating. popBackStack to the
                                            // Home route with inclusive false removes every entry
                                            // above Home and leaves Home itself on top. If Home is
                                            // not on the back stack, NavController pops nothing
                                            // and returns false, and that result is ignored here.
                                            onClose()
                                            navController.popBackStack(route = HomeScreen.instance.route, inclusive = false)
                                        } else AlertAccessCodeSupportEmailAction(context, navController, contentName)()
                                    }),
                                text = stringResource(if (isSuccess) R.string.AlertAccess_MyContent else R.string.Support_Email),
                                textAlign = TextAlign.Center,
                                color = EnlaceTheme.colors.skyBlueTwo
                            )
                        }

                        // Only success gets the gradient action button. Both branches' buttons
                        // just call onClose, so anything that should happen after success is up to
                        // the caller.
                        if (isSuccess) {
                            // The content description formats AccessCode_Accessibility_Button_Done
                            // with the same resolved label, so screen readers announce the
                            // action's name.
                            GradientButton(
                                text = stringResource(idTextActionButton),
                                onClick = onClose,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                gradient = gradient,
                                contentDescription = stringResource(
                                    R.string.AccessCode_Accessibility_Button_Done,
                                    stringResource(idTextActionButton)
                                )
                            )
                        } else {
                            // On failure, a single accept button with a fixed 206dp width is shown
                            // whatever the window's width class.
                            OneColorButton(
                                modifier = Modifier
                                    .width(206.dp)
                                    .align(Alignment.CenterHorizontally),
                                text = stringResource(R.string.accept),
                                onClick = onClose,
                                contentDescription = stringResource(R.string.AccessCode_Accessibility_Button_Back)
                            )
                        }
                    }
                }
            }
        }
    }
}



/**
 * App variant of AlertAccessCode. It derives the button label and the content type text from
 * contentType instead of taking them as parameters; its link click is the same as
 * AlertAccessCode's.
 */
@Composable
fun AlertAccessCodeApp(
    gradient: Brush,
    contentName: String,
    result: Int,
    contentType: TypeContent,
    navController: NavController,
    onClose: () -> Unit
) {
    // The context is captured for the same reason as in AlertAccessCode: the support link's click
    // lambda needs it outside composition.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val windowSizeClass = rememberWindowInfo()
    // Only Video, Audiobook and Ebook get an action label. Any other type yields an empty string, which
    // uppercase leaves empty, so the success button and its description then carry no label text.
    val idTextActionButton = when(contentType){
        // Video and Audiobook share the play label. uppercase applies to the whole when result, so
        // a label such as "Play" becomes "PLAY".
        TypeContent.Video, TypeContent.Audiobook -> stringResource(R.string.play)
        TypeContent.Ebook -> stringResource(R.string.button_miniDetail_Read)
        else -> ""
    }.uppercase()

    // contentTxt holds the type's nameSpanish and fills the body's first format argument, the slot
    // AlertAccessCode fills with textContent. Any other type passes an empty string, so that slot
    // renders blank.
    val contentTxt = when(contentType){
        com.welmelia.enlace.shared.common.domain.utilities.TypeContent.Video -> com.welmelia.enlace.shared.common.domain.utilities.TypeContent.Video.nameSpanish
        com.welmelia.enlace.shared.common.domain.utilities.TypeContent.Audiobook -> com.welmelia.enlace.shared.common.domain.utilities.TypeContent.Audiobook.nameSpanish
        com.welmelia.enlace.shared.common.domain.utilities.TypeContent.Ebook -> com.welmelia.enlace.shared.common.domain.utilities.TypeContent.Ebook.nameSpanish
        else -> ""
    }

    // The result mapping matches AlertAccessCode: 0 is success, 2 is expired and any other value
    // is an error.
    val isSuccess = result == 0
    // result: 0 success, 2 expired, anything else error
    val bodyResId = when (result) {
        0 -> R.string.AlertAccess_Body
        2 -> R.string.AlertAccess_Expired_Body
        else -> R.string.AlertAccess_Error_Body
    }
    // These are the same width-class insets as AlertAccessCode: Compact is fixed, and the wider
    // classes scale with screenWidth.
    val paddingMiniDetail = when (windowSizeClass.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 24.dp
        WindowInfo.WindowType.Medium -> screenWidth / 6
        WindowInfo.WindowType.Expanded -> screenWidth / 3
    }
    // This popup and card tree mirror AlertAccessCode's, so any layout change must be made in both
    // composables to keep them matching.
    Popup(
        alignment = Alignment.BottomEnd,
        onDismissRequest = {
            onClose()
        },
        properties = PopupProperties(
            focusable = true,
            excludeFromSystemGesture = false,
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.9f)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(380.dp)
                    .padding(horizontal = paddingMiniDetail),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            EnlaceTheme.colors.neutralThree
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    IconEnlace(
                        itemIconApp = IconsApp.Close,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopEnd)
                            .clickable(onClick = onClose)
                            .clearAndSetSemantics {
                                onClick {
                                    navController.popBackStack()
                                }
                            },
                    )
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val icon = if (isSuccess) IconsApp.CircleChek else IconsApp.Alert
                        val tint = if (isSuccess) EnlaceTheme.colors.skyBlueTwo else EnlaceTheme.colors.orange
                        IconEnlace(
                            itemIconApp = icon,
                            fontSize = 56.sp,
                            color = tint,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                        LoadTextH2(
                            text = stringResource(if (isSuccess) R.string.AlertAccess_Success else R.string.Error_Label),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The body here gets contentTxt derived from contentType instead of a
                            // caller-supplied string.
                            TextB1(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = stringResource(bodyResId, contentTxt, contentName),
                                textAlign = TextAlign.Center
                            )
                            // The link text and its click follow isSuccess, as in AlertAccessCode.
                            TextB1(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .clickable(onClick = {
                                        if (isSuccess) {
                                            onClose()
                                            navController.popBackStack(route = HomeScreen.instance.route, inclusive = false)
                                        } else AlertAccessCodeAppSupportEmailAction(context, navController, contentName)()
                                    }),
                                text = stringResource(if (isSuccess) R.string.AlertAccess_MyContent else R.string.Support_Email),
                                textAlign = TextAlign.Center,
                                color = EnlaceTheme.colors.skyBlueTwo
                            )
                        }

                        if (isSuccess) {
                            // idTextActionButton here is already the resolved, uppercased label
                            // String, so it is passed straight through. stringResource would not
                            // accept it, because it takes a resource id.
                            GradientButton(
                                text = idTextActionButton,
                                onClick = onClose,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                gradient = gradient,
                                contentDescription = stringResource(
                                    R.string.AccessCode_Accessibility_Button_Done,
                                    idTextActionButton
                                )
                            )
                        } else {
                            // On failure, the same fixed-width accept button is shown as in
                            // AlertAccessCode.
                            OneColorButton(
                                modifier = Modifier
                                    .width(206.dp)
                                    .align(Alignment.CenterHorizontally),
                                text = stringResource(R.string.accept),
                                onClick = onClose,
                                contentDescription = stringResource(R.string.AccessCode_Accessibility_Button_Back)
                            )
                        }
                    }
                }
            }
        }
    }
}



/**
 * The preview renders the App variant with result 0 and Video, so it shows the check icon, the
 * success title and the uppercased play button.
 */
@Preview
@Composable
private fun PreviewAccessCodeApp(){
    EnlaceTheme {
        // The NavController is built with no navigation graph set. That is enough here because a
        // static preview never runs the click lambdas that navigate.
        AlertAccessCodeApp(
            gradient = Brush.horizontalGradient(listOf(Color.Blue, Color.Cyan)),
            contentName = "Preview",
            result = 0,
            contentType = TypeContent.Video,
            navController = NavController(LocalContext.current),
            onClose = {}
        )
    }
}
