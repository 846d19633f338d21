/*
 * Renders a nullable list of content resources as a centered, scrollable column, one row per
 * resource with an icon and a name. The class takes its collaborators as constructor properties
 * and exposes a composable invoke operator, so an instance is called like a function with a
 * Modifier. Tapping a row, visually or through the accessibility action, logs an open event,
 * passes the resource to openContentFromPlayer, then calls onClose, always in that order. Each
 * row's semantics are replaced by one localized description built from the resource's type fields
 * and name.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.material.ripple
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * firebaseService is nullable and every logEvent call goes through a safe call, so with no service
 * the rows still open content and close, just without logging.
 */
class ResourcesPlayerColumnContent(
    private val listResources: ArrayList<ContentResource>?,
    private val firebaseService: FirebaseService?,
    private val context: Context,
    private val configHelper: ConfigHelper,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val closePlayer: () -> Unit,
    private val onClose: () -> Unit
) {
    /**
     * Being an operator invoke, a caller holding an instance writes content(modifier), and the
     * supplied modifier is extended, not replaced.
     */
    @Composable
    operator fun invoke(modifier: Modifier) {
        // Modifier order matters here: padding is applied before widthIn, so the 544dp cap limits
        // the area inside the 32dp side padding. The 100dp contentPadding adds scrollable space
        // after the last item, on top of the 60dp outer bottom padding.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .fillMaxSize()
                .padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 60.dp)
                .widthIn(max = 544.dp)
        ) {
            // Items are added in list order with no keys, so they are identified by position. A
            // null list adds no items and leaves the column empty.
            listResources?.forEach { resource ->
                item {
                    // clickable precedes the 160dp horizontal padding, so the full row width is
                    // tappable while the icon and text are inset. With the 544dp cap, at most 544
                    // - 2 × 160 = 224dp remain for the content.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    firebaseService?.logEvent(
                                        Events.OpenContentResourceEvent, listOf(
                                            LogData("Resources_Id", resource.id)
                                        )
                                    )
                                    openContentFromPlayer(
                                        context,
                                        resource,
                                        configHelper,
                                        coroutineScope,
                                        navController,
                                        closePlayer,
                                    )
                                    onClose()
                                },
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    bounded = true,
                                    color = EnlaceTheme.colors.neutralSix
                                )
                            )
                            .clearAndSetSemantics {
                                // clearAndSetSemantics drops the icon's and text's own semantics,
                                // so a screen reader announces only this single description. Null
                                // type fields and a null name are passed as empty strings.
                                contentDescription =
                                    context.getString(
                                        R.string.Resources_Content_Description,
                                        getStringFormatContent(
                                            context,
                                            resource.resourceType ?: "",
                                            resource.resourceContentType ?: "",
                                            resource.fileType ?: ""
                                        ),
                                        resource.resourceName ?: ""
                                    )
                                // The accessibility action repeats the click's logging and
                                // navigation so screen-reader users get the same event and
                                // destination. Like the visual click handler, it then calls
                                // onClose.
                                onClick {
                                    firebaseService?.logEvent(
                                        Events.OpenContentResourceEvent, listOf(
                                            LogData("Resources_Id", resource.id)
                                        )
                                    )

                                    openContentFromPlayer(
                                        context,
                                        resource,
                                        configHelper,
                                        coroutineScope,
                                        navController,
                                        closePlayer,
                                    )
                                    onClose()

                                    // Returning true reports the accessibility action as handled.
                                    true
                                }
                            }
                            .fillMaxWidth()
                            .padding(horizontal = 160.dp)
                    ) {
                        // The icon is chosen from the same three type fields, with the same
                        // empty-string fallbacks, as the spoken description, so both describe the
                        // resource the same way.
                        IconEnlace(
                            itemIconApp = getIconResources(
                                resource.resourceType ?: "",
                                resource.resourceContentType ?: "",
                                resource.fileType ?: ""
                            ),
                            fontSize = 24.sp,
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        // Long names are cut after two lines, and a null name shows empty text
                        // rather than failing.
                        TextB2(text = resource.resourceName ?: "", maxLines = 2)
                    }
                    // Separator between entries, omitted after the last one
                    if (resource.id != listResources.last().id) {
                        // The divider's 140dp horizontal padding is 20dp less than the row's
                        // 160dp, so each line reaches 20dp past the row content on either side. It
                        // is drawn inside the same item as its row, so row and separator scroll as
                        // one unit.
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = 140.dp, vertical = 16.dp)
                                .background(EnlaceTheme.colors.neutralFour),
                            thickness = 1.dp
                        )
                    }
                }
            }

        }

    }
}
