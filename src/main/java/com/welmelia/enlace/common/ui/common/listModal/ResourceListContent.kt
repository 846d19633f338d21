/*
 * Fills a lazy list with a title item and then one clickable row per resource, showing an icon and
 * the resource name, with a divider after each row except the last. A tap and an accessibility
 * click on a row take the same path: log an open-resource event, hand the resource to openContent,
 * then call onClose. Each row's semantics are replaced by one spoken description built from its
 * type fields and name.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.material.ripple
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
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
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import kotlinx.coroutines.CoroutineScope

/**
 * Used as the content lambda of a lazy list: rows follow the order of listResources, and its
 * onClose is called after every row activation.
 */
class ResourceListContent(
    private val listResources: ArrayList<ContentResource>,
    private val firebaseService: FirebaseService?,
    private val context: Context,
    private val configHelper: ConfigHelper,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val onClose: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The title is always emitted first, so resource rows sit at list positions starting from
        // one; an empty list yields only the title.
        listScope.item {
            ResourcesInfoItem()
        }
        // Items are registered once per resource when the list content is built, with no keys, so
        // each row is identified by its position.
        listResources.forEach { resource ->
            listScope.item {
                val modifierMain = Modifier
                    .clickable(
                        interactionSource =  remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, color = EnlaceTheme.colors.neutralSix),
                        onClick = {
                            firebaseService?.logEvent(
                                event = Events.OpenContentResourceEvent,
                                listData = listOf(LogData("Resources_Id", resource.id))
                            )
                            openContent(context, resource, configHelper, coroutineScope, navController)
                            onClose()
                        }
                    )
                    .clearAndSetSemantics {
                        // Missing type fields become empty strings before they are passed to the
                        // formatter, and the name does the same below.
                        val resourceType = resource.resourceType ?: ""
                        val resourceContentType = resource.resourceContentType ?: ""
                        val fileType = resource.fileType ?: ""
                        val formatted = getStringFormatContent(context, resourceType, resourceContentType, fileType)
                        // The spoken text fills the Resources_Content_Description string with two
                        // arguments: the formatted type text and the resource name.
                        contentDescription = context.getString(
                            R.string.Resources_Content_Description,
                            formatted,
                            resource.resourceName ?: ""
                        )
                        // Accessibility click opens the resource and closes the list, as a tap does
                        onClick {
                            firebaseService?.logEvent(
                                event = Events.OpenContentResourceEvent,
                                listData = listOf(LogData("Resources_Id", resource.id))
                            )
                            openContent(context, resource, configHelper, coroutineScope, navController)
                            onClose()
                            // Returning true reports the accessibility action as handled.
                            true
                        }
                    }
                    .fillMaxWidth()
                Row(
                    modifier = modifierMain,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is picked from the same three type strings as the description, with
                    // null values also replaced by empty strings.
                    IconEnlace(
                        itemIconApp = getIconResources(
                            type = resource.resourceType ?: "",
                            contentType = resource.resourceContentType ?: "",
                            contentFileType = resource.fileType ?: ""
                        ),
                        fontSize = 24.sp,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    // Long names are cut off after two lines.
                    LoadTextB2(
                        text = resource.resourceName ?: "",
                        maxLines = 2,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Compares by id, not by position: with ids [a, b, a], both the first and last
                // rows get no divider. last() cannot fail here, because this code runs only when
                // the list has at least one element.
                if (resource.id != listResources.last().id) {
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .background(EnlaceTheme.colors.neutralFour),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Title of the resources modal.
 */
@androidx.compose.runtime.Composable
private fun ResourcesInfoItem() {
    // The title uses the read gradient from the theme.
    TitleWithDivider(
        text = androidx.compose.ui.res.stringResource(R.string.resourcesTitle),
        gradient = EnlaceTheme.gradients.read
    )
}
