package com.welmelia.enlace.common.ui.common.genericAction

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

// Generic action helpers: the selected-state accessors, the composable action item and the share intent helper.

private fun selectedValue(state: MutableState<Boolean>) = state.value

internal fun setSelectedValue(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

@Composable
private fun ActionItem(
    modifier: Modifier,
    text: String,
    icon: IconsApp,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    val colorText = if (isSelected) EnlaceTheme.colors.white else Color.White
    // FontWeight(1000) is the largest weight Compose accepts, used for the selected icon.
    val fontTextWeight = if (isSelected) FontWeight(1000) else FontWeight.Light

    val interactionSource = remember { MutableInteractionSource() }
    val interactions = remember { mutableStateListOf<Interaction>() }

    // Track presses so the item can be tinted while it is held down
    LaunchedEffect(interactionSource) {
        // Release and Cancel carry the Press they end, so removing interaction.press drops exactly
        // that entry and overlapping presses stay balanced.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
            }
        }
    }
    // Tinted only while the most recent tracked interaction is a Press; once Release or Cancel
    // removes it, the list is empty and the text colour returns.
    val colorTap =
        when (interactions.lastOrNull()) {
            is PressInteraction.Press -> EnlaceTheme.colors.neutralFour
            else -> colorText
        }

    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 81.dp)
            .clickable(
                indication = null,
                onClick = { onClick() },
                interactionSource = interactionSource
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconEnlace(
            icon = icon,
            size = 23.sp,
            color = colorTap,
            modifier = modifier
                .width(40.dp)
                .padding(top = 8.dp, bottom = 8.dp),
            fontWeight = fontTextWeight
        )
        LoadTextH8(
            text = text,
            color = colorTap,
            isNeedAnimation = true
        )
    }
}

private fun share(
    typeContent: TypeContent,
    idContent: String = "",
    context: Context,
    title: String,
    genericActionViewModel: GenericActionViewModel?
) {
    // The view model fields are set before loadUrl so the URL it builds uses this content's type
    // and id; with a null view model none of this runs.
    genericActionViewModel?.typeContent = typeContent.nameType
    genericActionViewModel?.contentId = idContent
    genericActionViewModel?.loadUrl()

    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(
            Intent.EXTRA_TEXT,
            genericActionViewModel?.getUrlContentShare()
        )
        putExtra(Intent.EXTRA_TITLE, title)
        type = "text/*"
    }
    // Wrapping in a chooser makes the system show the app picker each time instead of a remembered
    // default; a null title leaves the chooser heading to the system.
    ContextCompat.startActivity(context, Intent.createChooser(sendIntent, null), null)
}
