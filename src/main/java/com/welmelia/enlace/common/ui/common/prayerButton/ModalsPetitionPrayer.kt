/*
 * Shows a full-screen modal in which the signed-in user writes a prayer request and sends it.
 * LoadPrayerModals reads the state it needs from FloatingButtonPrayerViewModel and fades
 * ModalsPrayer in and out. ModalsPrayer picks a portrait or landscape card from the screen width
 * class and puts TextFieldIconPrayer and a send button in both. The typed text is hoisted: the
 * caller owns value and onValueChange, so nothing here stores or trims it. TextFieldIconPrayer
 * shows a ProfileIcon taken from the session's user data and a counter whose color and
 * accessibility alert come from characterCounter and maxCharacters.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextB3
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextPlaceholderB2
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.UserData

/**
 * Renders the prayer request modal based on the current viewModel state and UI configuration.
 * @param viewModel The ViewModel containing the business logic for the modal.
 * @param value Prayer textField state.
 * @param onValueChange Prayer textField state Value Change.
 * @param onClickAction Button action of the modal.
 * @param context UI context for logic processes and as attribute.
 */
@Composable
fun LoadPrayerModals(
    viewModel: FloatingButtonPrayerViewModel,
    value: String,
    onValueChange: (String) -> Unit,
    onClickAction: () -> Unit,
    context: Context,
) =  with(viewModel) {

    // Keyed on characterCounter, so viewModel.colorText() runs again only when the counter changes
    // and its cached result is reused on every other recomposition.
    val colorText = remember(characterCounter) {
        viewModel.colorText() }
    // A true result gives the counter neutralFour and a false result gives it orange. The chosen
    // color is passed down to TextFieldIconPrayer, where it tints the counter label.
    val textColor = if (colorText)
        EnlaceTheme.colors.neutralFour
    else
        EnlaceTheme.colors.orange

    // The modal stays in composition only while openModal is true. It fades in from 30% alpha with
    // the default spec and fades out over 300 ms, and the content is still drawn during that exit
    // fade.
    AnimatedVisibility(
        visible = openModal,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(animationSpec = tween(300)),
    ) {
        // Maps the view model's state onto plain parameters, so ModalsPrayer and its children
        // never touch the view model. activeButtonSend becomes the send button's enabled flag, and
        // LoadPrayerModalsCloseAction(viewModel) supplies the close handler.
        ModalsPrayer(
            onClose = LoadPrayerModalsCloseAction(viewModel),
            value = value,
            onValueChange = onValueChange,
            onClickAction = onClickAction,
            enabled = activeButtonSend,
            context = context,
            color = textColor,
            characterCounter = characterCounter,
            maxCharacters = maxCharacters,
            sessionManager = viewModel.sessionManager
        )
    }
}

/**
 * Corner radius of the modal card. The same value drives both the clip and the rounded background.
 */
private val borderRadius = 20.dp

/**
 * Appends fillMaxWidth to the receiver chain inside composed, so the card always spans the
 * available width before its horizontal margin is applied.
 */
private fun Modifier.getModifierPopup() = composed {
    Modifier
        .fillMaxWidth()
}

/**
 * Lays out the scrim, the card, the form and the close button. Every value and callback comes from
 * the caller, so this composable holds no state of its own apart from remembered UI helpers.
 */
@Composable
private fun ModalsPrayer(
    onClose: () -> Unit,
    value: String,
    onValueChange: (String) -> Unit,
    onClickAction: () -> Unit,
    enabled: Boolean,
    context: Context,
    color: Color,
    characterCounter: Int,
    maxCharacters: Int,
    sessionManager: SessionManagerRepository?,
) {

    // Its screenWidthInfo decides the layout below: Compact uses the portrait card, and any other
    // width class falls through to the landscape card.
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    )
    {
        // Remembered so the same source survives recompositions. Passing it with a null indication
        // lets the scrim take clicks without showing any ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // A 70%-opaque scrim drawn before the card, so it sits underneath it. Its no-op click
        // handler consumes taps so that nothing behind the modal reacts. Tapping outside the card
        // therefore does not close it; only the close button does.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.7f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
        )

        // Padding comes before clip, so the 18 dp side margin stays outside the rounded shape. The
        // background comes after clip, so its corners are rounded too.
        Box(
            modifier = Modifier
                .getModifierPopup()
                .padding(horizontal = 18.dp)
                .clip(RoundedCornerShape(borderRadius))
                .background(EnlaceTheme.colors.neutralThree),
            contentAlignment = Alignment.CenterStart
        ) {
            when (windowInfo.screenWidthInfo) {
                is WindowInfo.WindowType.Compact -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {

                        // Portrait header image pinned to the top-left corner, 320 dp tall and
                        // cropped to fill the full width.
                        Image(
                            painter = painterResource(id = R.drawable.modal_prayer_v),
                            contentScale = ContentScale.Crop,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopStart)
                                .height(320.dp)
                        )
                        // The gradient's startY and endY are in pixels, not dp. At density 3.0 the
                        // fade from transparent to 30% neutralThree ends about 107 dp down. Below
                        // that point, clamping keeps the end color across the rest of the 550 dp
                        // box.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(550.dp)
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            EnlaceTheme.colors.neutralThree.copy(alpha = 0.3f),
                                        ),
                                        startY = 0f,
                                        endY = 320f
                                    )
                                )
                        )
                        // Anchored to the bottom of the card so the title, field and button sit
                        // over the lower part of the image and the gradient.
                        Column(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 20.dp, vertical = 35.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            LoadTextH2(
                                text = stringResource(id = R.string.label_title_modal_prayer),
                                textAlign = TextAlign.Center
                            )
                            LoadTextB2(
                                textAlign = TextAlign.Center,
                                text = stringResource(id = R.string.label_subtitle_modal_prayer),
                                modifier = Modifier.padding(top = 20.dp)
                            )
                            // Both layouts pass the same arguments. ImeAction.Done together with
                            // onDone clearing focus lets the keyboard's Done key dismiss the
                            // keyboard instead of inserting a new line.
                            TextFieldIconPrayer(
                                characterCounter = characterCounter,
                                maxCharacters = maxCharacters,
                                value = value,
                                sessionManager = sessionManager,
                                placeholder = stringResource(id = R.string.placerholder_textField_prayer),
                                onValueChange = onValueChange,
                                color = color,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                context = context,
                                onDone = { focusManager.clearFocus() }
                            )
                            // The button receives one content description for the enabled state
                            // and one for the disabled state, and enabled follows the view model's
                            // activeButtonSend.
                            GradientButton(
                                text = stringResource(id = R.string.button_send_data),
                                onClick = onClickAction,
                                enabled = enabled,
                                contentDescription = stringResource(id = R.string.prayerButtonApp_button_send_data),
                                contentDescriptionDisabled = stringResource(id = R.string.prayerButtonApp_button_disable)
                            )
                        }
                    }
                }

                else -> {
                    // Landscape layout, used for every width class other than Compact.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The side image fills the card's height, and its width is held between
                        // 363 and 420 dp within the available space.
                        Image(
                            painter = painterResource(id = R.drawable.modal_prayer_h),
                            contentScale = ContentScale.Crop,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxHeight()
                                .widthIn( min = 363.dp, max = 420.dp)
                        )
                        // Horizontal version of the overlay. The fade again runs in pixels, from 0
                        // to 430 px across the width, and the end color is clamped beyond that.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            EnlaceTheme.colors.neutralThree.copy(alpha = 0.3f),
                                        ),
                                        startX = 0f,
                                        endX = 430f
                                    )
                                )
                        )
                        // The 270 dp start padding keeps the form clear of most of the side image.
                        // The column is anchored to the top-end corner.
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 40.dp, end = 42.dp, start = 270.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            LoadTextH2(
                                text = stringResource(id = R.string.label_title_modal_prayer),
                                textAlign = TextAlign.Center
                            )

                            // Reached only for non-Compact widths, so PrayerLoadTextSubtitle picks
                            // B2 for Medium widths and B1 for every other width class that gets
                            // here.
                            PrayerLoadTextSubtitle(
                                text = stringResource(id = R.string.label_subtitle_modal_prayer),
                                modifier = Modifier.padding(top = 15.dp)
                            )

                            TextFieldIconPrayer(
                                characterCounter = characterCounter,
                                maxCharacters = maxCharacters,
                                value = value,
                                sessionManager = sessionManager,
                                placeholder = stringResource(id = R.string.placerholder_textField_prayer),
                                onValueChange = onValueChange,
                                color = color,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                context = context,
                                onDone = { focusManager.clearFocus() }
                            )
                            GradientButton(
                                text = stringResource(id = R.string.button_send_data),
                                onClick = onClickAction,
                                enabled = enabled,
                                contentDescription = stringResource(id = R.string.prayerButtonApp_button_send_data),
                                contentDescriptionDisabled = stringResource(id = R.string.prayerButtonApp_button_disable)
                            )
                        }
                    }
                }
            }

            // Botón de cerrar
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces any child semantics with this label and
                        // click action, so screen readers announce one close control.
                        contentDescription = context.getString(R.string.popup_close_button)
                        // The accessibility action calls the same onClose as a touch tap.
                        // Returning true reports that the action was handled.
                        onClick {
                            onClose()
                            true
                        }
                    }
            ) {
            }
        }
    }
}

/**
 * Preview of the whole card with a null session manager, so no profile icon is drawn, and with the
 * counter at 0 of 300.
 */
@Preview(name = "ModalPetition", widthDp = 360, heightDp = 640)
@Composable
private fun ModalPetitionPreview(){
    val context = LocalContext.current
    EnlaceTheme {
            ModalsPrayer(
            onClose = {},
            value = "",
            onValueChange = {},
            onClickAction = {},
            enabled = true,
            context = context,
            color = EnlaceTheme.colors.orange,
            characterCounter =  0,
            maxCharacters = 300,
                sessionManager = null
        )
    }
}

@Composable
private fun PrayerLoadTextSubtitle(
    text: String,
    modifier: Modifier
){
    // Reads the window info on its own instead of taking it as a parameter, so it can decide the
    // text style without help from the caller.
    val windowInfo = rememberWindowInfo()
    val isModerateScreen = windowInfo.screenWidthInfo is WindowInfo.WindowType.Medium

    // Medium widths get the smaller B2 style, and all other width classes get B1. Both keep the
    // text centered and use the caller's modifier.
    if (isModerateScreen) {
        LoadTextB2(
            textAlign = TextAlign.Center,
            text = text,
            modifier = modifier
        )
    } else {
        LoadTextB1(
            text = text,
            modifier = modifier,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Fixed geometry of the bordered field box shared by TextFieldIconPrayer: corner radius, height
 * and the width range.
 */
private val windowRadius = 10.dp
private val windowHeight = 135.dp
private val windowMinWidth = 350.dp
private val windowMaxWidth = 400.dp

/**
 * EN: UI element associated with an icon for the styling of the textField of the modal.
 * ES: Elemento UI asociado a un icono para el estilo de los textField del modal.
 * FR: Élément d'interface utilisateur associé à une icône pour le style des champs de texte du modal.
 * @param characterCounter EN: Character counter ES: Contador de caracteres FR: Compteur de caractères.
 * @param maxCharacters EN: Maximum number of characters ES: Número máximo de caracteres FR: Nombre maximum de caractères.
 * @param value EN: Value of the text field ES: Valor del campo de texto FR: Valeur du champ de texte.
 * @param modifier EN: Modifier for the layout ES: Modificador para el diseño FR: Modificateur pour la mise en page.
 * @param onValueChange EN: Callback when the value changes ES: Devolución de llamada cuando cambia el valor FR: Rappel lorsque la valeur change.
 * @param color EN: Color of the character counter ES: Color del contador de caracteres FR: Couleur du compteur de caractères.
 * @param context EN: Application context to get the tag of the component ES: Contexto de la aplicación para obtener la Etiqueta del componente FR: Contexte d'application pour obtenir l'étiquette du composant.
 * @param placeholder EN: Placeholder text ES: Texto de marcador de posición FR: Texte de remplacement.
 */
@Composable
private fun TextFieldIconPrayer(
    modifier: Modifier = Modifier,
    characterCounter: Int,
    maxCharacters: Int,
    value: String,
    sessionManager: SessionManagerRepository?,
    placeholder: String,
    onValueChange: (String) -> Unit,
    color: Color,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    context: Context,
    onDone: () -> Unit = {}
) {

    val focusRequester = remember { FocusRequester() }
    // The 7 dp side padding and 20 dp top padding separate the field from the subtitle above it.
    Column(
        modifier = modifier.padding( start = 7.dp, top = 20.dp, end = 7.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // widthIn clamps the incoming width to 350–400 dp, still within the parent's limit, and
        // fillMaxWidth then takes the largest allowed value. With 500 dp available the box is 400
        // dp wide; with 380 dp available it is 380 dp. The border is drawn on that final size.
        Box(
            modifier = Modifier
                .height(windowHeight)
                .widthIn( min = windowMinWidth, max = windowMaxWidth)
                .background(
                    color = Color.Transparent
                )
                .border(
                    border = BorderStroke(2.dp, EnlaceTheme.colors.neutralFour),
                    shape = RoundedCornerShape(windowRadius )
                )
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // Labels the whole field box for accessibility without merging the labels of
                    // its children into it.
                    contentDescription = context.getString(R.string.prayerButtonApp_petition_field )

                }
        ) {
            Row (
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding( 7.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The profile icon is drawn only when a session manager is supplied; both previews
                // pass null and show no icon.
                sessionManager?.let { ProfileIcon(sessionManager = it) }
            }
            val cursorBrush = SolidColor(EnlaceTheme.colors.neutralFive)
            val textStyle = EnlaceTheme.typography.body2.copy(color = Color.White)
            val keyboardActions = KeyboardActions(onDone = { onDone() })

            // The 34 dp start padding keeps the text clear of the icon: 7 dp of row padding plus
            // the 21 dp icon leaves a 6 dp gap. Text wraps over at most eight visible lines. This
            // field does not cap the length; any limit has to come from the caller's
            // onValueChange.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopStart)
                    .padding(start = 34.dp, top = 9.dp, end = 15.dp, bottom = 9.dp)
                    .focusRequester(focusRequester)
                    .background(
                        color = Color.Transparent,
                        shape = MaterialTheme.shapes.small
                    ),
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = false,
                maxLines = 8,
                visualTransformation = visualTransformation,
                cursorBrush = cursorBrush,
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        // The placeholder appears only while the value is empty and is drawn under
                        // the inner text field in the same box. Its semantics are cleared so
                        // screen readers announce only the field label.
                        LoadTextPlaceholderB2(
                            text = placeholder,
                            modifier = Modifier.clearAndSetSemantics {  }
                        )
                    }
                    innerTextField()
                }
            )
        }
        // The label is formatted from characterCounter, and its color is the one chosen from
        // viewModel.colorText().
        LoadTextB3(
            textAlign = TextAlign.Right,
            color = color,
            text = stringResource( R.string.label_chartCounter_prayer, characterCounter ),
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 9.dp, top = 8.dp)
                .semantics(mergeDescendants = false) {
                    // The alert description is set only when the counter exactly equals the
                    // maximum. For example, 300 of 300 announces the alert, while 299 leaves the
                    // label's normal text.
                    if (characterCounter == maxCharacters) {
                        contentDescription = context.getString(R.string.prayerButtonApp_maxChart_alert)
                    }
                }
        )
    }
}

@Preview(name = "TextFieldIcon", widthDp = 360, heightDp = 640)
@Composable
private fun TextFieldIconPreview(){
    val context = LocalContext.current
    EnlaceTheme {
        // Preview of the field on its own, empty, with the counter at 0 of 300 and with no session
        // manager.
        TextFieldIconPrayer(
            characterCounter = 0,
            maxCharacters = 300,
            value = "",
            sessionManager = null,
            placeholder = stringResource(id = R.string.label_title_modal_prayer),
            onValueChange = {},
            color = EnlaceTheme.colors.orange,
           context = context,
        )
    }
}

@Composable
private fun ProfileIcon(sessionManager: SessionManagerRepository) {
    // remember has no key, so fetchUserInfo runs once while this icon stays in composition. A
    // later change to the session's avatar shows up only after the icon is composed again.
    var userData: UserData? = remember { sessionManager.fetchUserInfo() }
    // isNullOrEmpty covers a null user, a null avatar, a null url and an empty url. In each of
    // those cases the built-in avatar glyph is shown instead of a remote image.
    if (userData?.imageAvatar?.url.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .height(21.dp)
                .width(21.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            IconEnlace(
                itemIconApp = IconsApp.AvatarIcon,
                fontSize = 18.sp,
                color = EnlaceTheme.colors.white
            )
        }
    } else {
        // A 22 dp corner radius is more than half of the 21 dp box, so the white border is drawn
        // as a full circle.
        Column(
            modifier = Modifier
                .height(21.dp)
                .width(21.dp)
                .border(
                    border = BorderStroke(1.dp, EnlaceTheme.colors.white),
                    shape = RoundedCornerShape(22.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Coil loads the avatar url asynchronously. The image fills 90% of the 21 dp box,
            // about 18.9 dp, and is clipped round to sit inside the border.
            Image(
                painter = rememberAsyncImagePainter(model = userData?.imageAvatar?.url),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .clip(RoundedCornerShape(22.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}
