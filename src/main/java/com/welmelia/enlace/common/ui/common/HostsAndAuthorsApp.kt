/*
 * Shows a full-screen popup that lists the hosts or authors of a content item and, for video and
 * podcast content, its guests, laid out for the current window width class. LoadHostAndAuthors
 * draws the popup only when it is expanded and given more than one person. It sorts people by
 * their role strings into a heading plus cards, and closes through the caller's onClose. Each
 * person row is built by CardIconAndName, which shows a remote image or a stock avatar icon next
 * to the name. Clicks on guest rows are logged through the optional FirebaseService.
 */
package com.welmelia.enlace.common.ui.common

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import coil.compose.rememberAsyncImagePainter
import com.welmelia.enlace.R
import com.welmelia.enlace.common.service.firebase.Events
import com.welmelia.enlace.common.service.firebase.FirebaseService
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

/**
 * Draws nothing when expanded is false or the list holds zero or one person. The caller owns the
 * open state: dismissing the popup, tapping the close button and the accessibility click action
 * each call onClose, and the popup stays until the caller sets expanded back to false.
 */
@Composable
fun LoadHostAndAuthors(
    expanded: Boolean,
    person: List<HostData>,
    onClose: () -> Unit,
    type: TypeContent,
    firebaseService: FirebaseService?,
    context: Context,
    lineGradients: Brush = EnlaceTheme.gradients.watch
) {
    // The window width class picks the heading sizes below and the side inset of both dividers, so
    // lines get shorter as the screen gets wider.
    val window = rememberWindowInfo()
    val paddingDivider = when (window.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 45.dp
        WindowInfo.WindowType.Medium -> 170.dp
        WindowInfo.WindowType.Expanded -> 280.dp
    }
    // A single interaction source is shared by every clickable card. Because indication is null,
    // taps give no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Example: [Host A, Guest B] passes this check. A list with only [Host A] shows no popup at
    // all.
    if (person.size > 1){
        if (expanded){
            // The popup is focusable, so it takes key and back input and can be dismissed through
            // onDismissRequest. Its full-size box covers the screen, so the BottomEnd alignment
            // does not visibly shift it.
            Popup(
                alignment = Alignment.BottomEnd,
                onDismissRequest = { onClose() },
                properties = PopupProperties(
                    focusable = true,
                    excludeFromSystemGesture = false
                )
            ) {
                // The backdrop is neutralOne at 90% opacity, so the screen behind it stays faintly
                // visible.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = EnlaceTheme.colors.neutralOne.copy(alpha = 0.9f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the first matching person is taken for each role. These values decide
                    // whether a section heading is shown, while the loops below render every
                    // matching person.
                    val hostOrAuthor = person.firstOrNull { it.role == "Host" || it.role == "Author" }
                    val guest = person.firstOrNull { it.role == "Guest" }

                    LazyColumn(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        contentPadding = PaddingValues(bottom = 100.dp)
                    ) {
                        // Given the size check above, the heading appears whenever at least one
                        // Host or Author is in the list.
                        if (hostOrAuthor != null &&
                            (hostOrAuthor.role == "Host" || (hostOrAuthor.role == "Author" && person.size > 1))) {
                            item {
                                // The heading text depends on the content type, not on the
                                // person's role. Video and Podcast use the host label and every
                                // other type uses the author label, even for a person whose role
                                // is Host.
                                val text = if (type == TypeContent.Video || type == TypeContent.Podcast){
                                    stringResource(R.string.host_label)
                                } else {
                                    stringResource(R.string.author_label)
                                }
                                // Example: a Compact window renders the heading as H4 and puts
                                // 45.dp of inset on each side of the divider. An Expanded window
                                // uses H1 with 280.dp.
                                when (window.screenWidthInfo) {
                                    WindowInfo.WindowType.Compact -> LoadTextH4(
                                        text = text,
                                        modifier = Modifier.padding(top = 20.dp),
                                        textAlign = TextAlign.Center
                                    )

                                    WindowInfo.WindowType.Medium -> LoadTextH2(
                                        text = text,
                                        modifier = Modifier.padding(top = 20.dp),
                                        textAlign = TextAlign.Center
                                    )

                                    WindowInfo.WindowType.Expanded -> LoadTextH1(
                                        text = text,
                                        modifier = Modifier.padding(top = 20.dp),
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // Example: an Audiobook always gets the listen gradient, while any
                                // other type uses the lineGradients argument, which defaults to
                                // the watch gradient.
                                Divider(
                                    modifier = Modifier
                                        .padding(
                                            start = paddingDivider,
                                            end = paddingDivider,
                                            bottom = 18.dp,
                                            top = 8.dp
                                        )
                                        .background(
                                            brush = if(type == TypeContent.Audiobook) {
                                                EnlaceTheme.gradients.listen
                                            } else {
                                                lineGradients
                                            }
                                        ),
                                    thickness = 2.dp,
                                    startIndent = 0.dp
                                )
                            }
                        }
                        // Emits one LazyColumn item per Host or Author, keeping list order. For
                        // [Host A, Guest B, Host C], A and C appear under the single heading.
                        for (item in person) {
                            if (item.role == "Host" || item.role == "Author") {
                                item {
                                    CardIconAndName(
                                        modifier = Modifier.clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                        ) {
                                        },
                                        fullName = item.fullName,
                                        image = item.image
                                    )
                                }
                            }
                        }
                        // Guests are listed only for Video and Podcast. For any other type, Guest
                        // entries are left out even though they are in the list.
                        if (type == TypeContent.Video || type == TypeContent.Podcast) {
                            // The role and size checks repeat what firstOrNull and the outer check
                            // already ensure, so in practice this tests that some Guest exists.
                            if (guest != null && guest.role == "Guest" && person.size > 1) {
                                item {
                                    val text = stringResource(R.string.guest_label)
                                    when (window.screenWidthInfo) {
                                        WindowInfo.WindowType.Compact -> LoadTextH4(
                                            text = text,
                                            modifier = Modifier.padding(top = 20.dp),
                                            textAlign = TextAlign.Center
                                        )

                                        WindowInfo.WindowType.Medium -> LoadTextH2(
                                            text = text,
                                            modifier = Modifier.padding(top = 20.dp),
                                            textAlign = TextAlign.Center
                                        )

                                        WindowInfo.WindowType.Expanded -> LoadTextH1(
                                            text = text,
                                            modifier = Modifier.padding(top = 20.dp),
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                    // The guest divider always uses the watch gradient and ignores
                                    // lineGradients.
                                    Divider(
                                        modifier = Modifier
                                            .padding(
                                                start = paddingDivider,
                                                end = paddingDivider,
                                                bottom = 18.dp,
                                                top = 8.dp
                                            )
                                            .background(
                                                brush = EnlaceTheme.gradients.watch
                                            ),
                                        thickness = 2.dp,
                                        startIndent = 0.dp
                                    )
                                }
                                // Walks the whole list again, so every Guest gets its own card, in
                                // list order, under the single guest heading.
                                for (item in person) {
                                    if (item.role == "Guest") {
                                        item {
                                            CardIconAndName(
                                                modifier = Modifier.clickable(
                                                    interactionSource = interactionSource,
                                                    indication = null
                                                ) {
                                                    // Records the guest's name and id on each tap. With
                                                    // a null firebaseService the safe call skips logging
                                                    // and the tap does nothing else.
                                                    firebaseService?.logEvent(
                                                        event = Events.ClickGuestVideoEvent,
                                                        listData = listOf(
                                                            LogData(
                                                                key = "guest_name",
                                                                value = item.fullName
                                                            ),
                                                            LogData(
                                                                key = "guest_id",
                                                                value = item.id
                                                            )
                                                        )
                                                    )
                                                },
                                                fullName = item.fullName,
                                                image = item.image
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This bottom overlay fades the list out behind the close button. The
                    // LazyColumn's 100.dp bottom padding lets the last cards scroll up past it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(170.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        EnlaceTheme.colors.neutralOne.copy(alpha = 0.7f),
                                        EnlaceTheme.colors.neutralOne
                                    ),
                                    startY = 0f,
                                    endY = 400f
                                )
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The close button sits 40.dp above the bottom edge of the fade overlay.
                        IconButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(40.dp)
                                .semantics {
                                    // The semantics block sets the spoken label and the
                                    // accessibility click action. The action calls onClose like a
                                    // direct tap does, and returns true to report that it was
                                    // handled.
                                    contentDescription =
                                        context.getString(R.string.popup_close_button)
                                    onClick {
                                        onClose()
                                        return@onClick true
                                    }
                                },
                            onClick = onClose
                        ) {

                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds one person row: a picture or avatar icon, then the name. The caller passes in the click
 * behaviour through modifier.
 */
@Composable
private fun CardIconAndName(
    modifier: Modifier,
    fullName: String?,
    image: String?
) {
    // Responsive functionality
    val window = rememberWindowInfo()
    // Used only by the avatar fallback. Compact windows draw a smaller glyph, and Medium and
    // Expanded share the same size.
    val iconSize = when(window.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 33.sp
        WindowInfo.WindowType.Medium -> 42.sp
        WindowInfo.WindowType.Expanded -> 42.sp
    }
    // The fraction of the bordered frame that the photo fills. Example: in a 45.dp frame, 0.8
    // gives a 36.dp photo on Compact and 0.9 gives 40.5.dp otherwise.
    val sizeImage = when(window.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.8f
        WindowInfo.WindowType.Medium -> 0.9f
        WindowInfo.WindowType.Expanded -> 0.9f
    }
    // clearAndSetSemantics replaces the semantics of the picture and text with one description, so
    // screen readers read each row as a single element.
    Row(
        modifier = modifier
            .padding(bottom = 12.dp)
            .clearAndSetSemantics {
                contentDescription = fullName.toString()
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // Both null and "" count as having no image, which chooses the avatar fallback.
        if (!image.isNullOrEmpty()) {
            // The frame is held between 35.dp and 45.dp on each side. The 22.dp corner radius is
            // about half the largest side, which makes the border close to a circle.
            Column(
                modifier = Modifier
                    .heightIn(min = 35.dp, max = 45.dp)
                    .widthIn(min = 35.dp, max = 45.dp)
                    .border(
                        width = 1.dp,
                        color = EnlaceTheme.colors.white,
                        shape = RoundedCornerShape(22.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The painter loads the image asynchronously from the image string, so the frame
                // can be empty until loading finishes.
                val painter = rememberAsyncImagePainter(image)
                Image(
                    painter = painter,
                    modifier = Modifier
                        .fillMaxSize(sizeImage)
                        .clip(RoundedCornerShape(22.dp)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

            }
        } else {
            // The fallback frame caps at 43.dp instead of 45.dp and has no border. Its padding
            // keeps the icon roughly aligned with image rows.
            Column(
                modifier = Modifier
                    .padding(start = 3.dp, end = 3.dp, bottom = 2.dp)
                    .heightIn(min = 35.dp, max = 43.dp)
                    .widthIn(min = 35.dp, max = 43.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The avatar glyph is drawn with the theme's white colour and a thin font weight,
                // at the size chosen from the window width.
                IconEnlace(
                    IconsApp.AvatarIcon,
                    iconSize,
                    EnlaceTheme.colors.white,
                    fontWeight = FontWeight.Thin
                )
            }
        }
        // With a null name, only the picture or avatar is shown.
        if (fullName != null) {
            // Compact uses the B1 text style with 8.dp side padding. Medium and Expanded both use
            // H3 at normal weight with 16.dp.
            when (window.screenWidthInfo) {
                WindowInfo.WindowType.Compact -> LoadTextB1(
                    text = fullName,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp, end = 8.dp)
                )

                WindowInfo.WindowType.Medium -> LoadTextH3(
                    text = fullName,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp, end = 16.dp),
                    fontWeight = FontWeight.Normal
                )

                WindowInfo.WindowType.Expanded -> LoadTextH3(
                    text = fullName,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp, end = 16.dp),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Shown only by the IDE preview tool, in a tablet-sized frame with a background drawn.
 */
@Preview(device = Devices.TABLET, showBackground = true)
@Composable
private fun PreviewHostsAndAuthor() {
    // Wraps the preview in the app theme so EnlaceTheme colours and gradients resolve.
    EnlaceTheme {

    }
}
