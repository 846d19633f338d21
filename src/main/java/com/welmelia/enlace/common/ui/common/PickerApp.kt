/*
 * A dropdown picker for AlertData items, drawn as a bordered row that shows the chosen item's name
 * or a placeholder, with an arrow icon, an optional error line and a menu of listData. Tapping the
 * row toggles a local showMenu flag unless disabled. Picking an entry reports it through
 * onActionClose and closes the menu. The row's measured size is kept in textFieldSize so the menu
 * can open exactly as wide as the row. The selection itself is owned by the caller through
 * itemPicker.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.shared.common.domain.model.AlertData

@Composable
fun PickerApp(
    textPlaceholder: String,
    itemPicker: AlertData,
    listData: List<AlertData>,
    onActionClose: (item: AlertData) -> Unit,
    errorMessage: String,
    showError: Boolean,
    modifier: Modifier = Modifier,
    onActionOpen: () -> Unit = {},
    borderColor: Color = EnlaceTheme.colors.purpleTwo,
    disabled: Boolean = false
) {
    // Read again from itemPicker.name on each composition, so the row shows whatever item the
    // caller passes in next.
    var textState = itemPicker.name
    // Starts at Size.Zero and is filled in only after the row's first layout pass, so the menu
    // width is 0dp until then.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    var showMenu by remember { mutableStateOf(false) }

    // Width is capped at 375dp even when the caller's modifier asks for more.
    Column(
        modifier = modifier.widthIn(max = 375.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(Color.Transparent)
                .border(
                    border = BorderStroke(
                        1.dp,
                        if (showError) {
                            // The error state overrides the caller's borderColor, for this border
                            // and also for the arrow icon.
                            EnlaceTheme.colors.orange
                        } else {
                            borderColor
                        }
                    ),
                    shape = RoundedCornerShape(5.dp)
                )
                .height(38.dp)
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                }
                .clickable {
                    // While disabled, taps do nothing: onActionOpen is not called and the menu
                    // stays as it is.
                    if (disabled.not()) {
                        // Called on every enabled tap, including the tap that closes an open menu,
                        // because showMenu is flipped only after this call.
                        onActionOpen()
                        showMenu = showMenu.not()
                    }
                }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty name means nothing is chosen, so the placeholder is shown instead.
            if (textState.isEmpty()) {
                // With the error flag on, the placeholder turns white rather than gray.
                LoadTextPlaceholderB2(
                    text = textPlaceholder,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentWidth(Alignment.Start),
                    color = if (showError) Color.White else Color.Gray
                )
            } else {
                LoadTextB1(
                    text = textState,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentWidth(Alignment.Start),
                    maxLines = 1
                )
            }

            // The text has weight 1f and the icon 0.5f, so the text takes two thirds of the row's
            // inner width and the icon one third, pushed to the end.
            IconEnlace(
                itemIconApp = IconsApp.ArrowDown,
                fontSize = 16.sp,
                color = if (showError) EnlaceTheme.colors.orange else borderColor,
                modifier = Modifier
                    .weight(0.5f)
                    .wrapContentWidth(Alignment.End)
            )
        }

        // The error line is hidden while the menu is open, even when showError is true.
        if (showError && !showMenu && errorMessage.isNotEmpty()) {
            LoadTextB2(
                text = errorMessage,
                modifier = Modifier.padding(top = 6.dp),
                color = EnlaceTheme.colors.orange
            )
        }

        // Items are 30dp tall under a 210dp cap, so about seven fit; the nine preview items go
        // past the cap.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            modifier = Modifier
                .heightIn(max = 210.dp)
                .border(
                    border = BorderStroke(1.dp, borderColor),
                    shape = RoundedCornerShape(5.dp)
                )
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .background(EnlaceTheme.colors.neutralThree)
        ) {
            // Entries are drawn in listData order, and duplicates are drawn once each.
            listData.forEach {
                // Tapping an entry reports it first and then closes the menu.
                DropdownMenuItem(
                    onClick = {
                        onActionClose(it)
                        showMenu = false
                        textState = it.name
                    },
                    modifier = Modifier
                        .background(
                            if (it.id == itemPicker.id) {
                                // An entry is highlighted when its id equals itemPicker.id, so
                                // every entry sharing that id is highlighted at once.
                                borderColor
                            } else {
                                Color.Transparent
                            }
                        )
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the child text's semantics, so the name
                            // is set again here as the description.
                            contentDescription = it.name
                            // The accessibility click repeats the tap action so that assistive
                            // services choose an item the same way a tap does.
                            onClick {
                                onActionClose(it)
                                showMenu = false
                                textState = it.name
                                // Returning true tells the framework the click was handled.
                                true
                            }
                        }
                        .height(30.dp)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(10.dp, 0.dp)
                ) {
                    // Long names are cut to a single line so each entry stays 30dp tall.
                    LoadTextB1(it.name, maxLines = 1)
                }
            }
        }
    }
}

@Composable
@Preview(name = "PreviewPickerApp")
private fun PreviewPickerApp() {
    // The last four entries are identical, so the menu can be seen with duplicate rows and past
    // its height cap.
    val list: MutableList<AlertData> = mutableListOf()
    list.add(AlertData("Argentina", "Argentina"))
    list.add(AlertData("Colombia", "Colombia"))
    list.add(AlertData("Costa Rica", "Costa Rica"))
    list.add(AlertData("Estados Unidos", "Estados Unidos"))
    list.add(AlertData("México", "México"))
    list.add(AlertData("Uruguay ", "Uruguay "))
    list.add(AlertData("Uruguay ", "Uruguay "))
    list.add(AlertData("Uruguay ", "Uruguay "))
    list.add(AlertData("Uruguay ", "Uruguay "))
    EnlaceTheme {
        // An empty itemPicker makes the row show the placeholder, and showError is false here.
        PickerApp(
            textPlaceholder = stringResource(R.string.place_holder_password),
            itemPicker = AlertData("", ""),
            listData = list,
            onActionClose = { },
            errorMessage = stringResource(R.string.place_holder_password),
            showError = false
        )
    }
}

@Composable
@Preview(name = "PreviewPickerAppError")
private fun PreviewPickerAppError() {
    // Uses the same list as the first preview, so the only change is the error state.
    val list: MutableList<AlertData> = mutableListOf()
    list.add(AlertData("Argentina", "Argentina"))
    list.add(AlertData("Colombia", "Colombia"))
    list.add(AlertData("Costa Rica", "Costa Rica"))
    list.add(AlertData("Estados Unidos", "Estados Unidos"))
    list.add(AlertData("México", "México"))
    list.add(AlertData("Uruguay ", "Uruguay "))
    list.add(AlertData("Uruguay ", "Uruguay "))
    list.add(AlertData("Uruguay ", "Uruguay "))
    list.add(AlertData("Uruguay ", "Uruguay "))
    EnlaceTheme {
        // showError is true with an empty selection, which gives an orange border and icon, white
        // placeholder text and the error line below the row.
        PickerApp(
            textPlaceholder = stringResource(R.string.place_holder_password),
            itemPicker = AlertData("", ""),
            listData = list,
            onActionClose = {},
            errorMessage = stringResource(R.string.error_message),
            showError = true
        )
    }
}
