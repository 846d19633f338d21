/*
 * Builds a full-screen picker that overlays playback with a themed backdrop, a header, the option
 * list and a close control. The layout is chosen once per option count by comparing the screen
 * height with a fixed budget per option. The options are then drawn either by LazyVerticalContent
 * or one index at a time through SelectOptionsPlayerItem inside a LazyRow. Choices and dismissal
 * go back only through actionSelect and actionClose, and current is handed unchanged to the item
 * renderers, so the caller owns the selected index.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH3

// Selector screen for playback options: a full-screen backdrop, a title with its icon, the options
// as a horizontal row or, when they don't fit the screen height, a vertical list, and a close button.
@Composable
fun SelectOptionsPlayer(
    data : List<OptionsPlayer>,
    current : Int,
    title : String,
    icon : IconsApp,
    actionSelect : (Int)-> Unit,
    actionClose : () -> Unit,
    idDefaultItemDescription: Int,
    idDefaultItemSelectedDescription: Int,
    idItemDescription: Int,
    idItemSelectedDescription: Int,
    idCloseDescription: Int,
    idTitleContent: Int
) {

    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    // Each option is allowed 80 dp, and the list goes vertical when the screen height in dp is
    // below that total. For example, 5 options need 400 dp, so a 360 dp screen gets the vertical
    // list and a 454 dp screen keeps the row. The key is only data.size, so a new screen height
    // alone does not recompute this while the remembered value lives.
    val listVertical = remember(data.size) {
        (configuration.screenHeightDp < (data.size * 80))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.blockedOne)
    ) {

        // clearAndSetSemantics drops the semantics of the icon and title inside this column and
        // exposes one description from the idTitleContent string resource, so screen readers
        // announce that string rather than the visible title.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 30.dp)
                .clearAndSetSemantics {
                    contentDescription = context.getString(idTitleContent)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconEnlace(
                    icon = icon,
                    fontSize = 27.sp,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                )

                LoadTextH3(
                    text = title,
                    modifier = Modifier.padding(start = 9.dp)
                )
            }

            // This is a 2 dp divider under the header, 80% of the column's available width,
            // painted with the watch gradient.
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(2.dp)
                    .fillMaxWidth(0.80f)
                    .background(EnlaceTheme.gradients.watch),
            )
        }


        // The options area is centred, 90% wide and half the backdrop's height, and both layouts
        // are aligned to its centre.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(0.90f)
                .fillMaxHeight(0.5f)
        ) {
            if(listVertical){
                LazyVerticalContent(
                    Modifier.align(Alignment.Center),
                    data,
                    current,
                    actionSelect
                )
            } else {
                LazyRow(
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    // SelectOptionsPlayerItem receives the whole list plus the description ids,
                    // and its result is invoked with the index. The row therefore asks for one
                    // item per position from 0 to data.size - 1.
                    items(data.size) { index ->

                        SelectOptionsPlayerItem(
                            data = data,
                            current = current,
                            actionSelect = actionSelect,
                            context = context,
                            idDefaultItemDescription = idDefaultItemDescription,
                            idDefaultItemSelectedDescription = idDefaultItemSelectedDescription,
                            idItemDescription = idItemDescription,
                            idItemSelectedDescription = idItemSelectedDescription
                        ).run { invoke(index) }
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp)
                .height(32.dp)
                .width(32.dp)
                .clearAndSetSemantics {
                    contentDescription = context.getString(idCloseDescription)
                    // clearAndSetSemantics comes before clickable in the chain, so it also clears
                    // the click semantics that clickable would add. This explicit onClick is what
                    // lets accessibility services trigger the close, and returning true reports
                    // the action as handled.
                    onClick {
                        actionClose()
                        true
                    }
                }
                .clickable {
                    // Touch input takes this path and calls the same callback as the accessibility
                    // action.
                    actionClose()
                }
        ) {
            IconEnlace(
                icon = IconsApp.Close,
                fontSize = 20.sp,
                modifier = Modifier.align(alignment = Alignment.Center)
            )
        }
    }
}
