/*
 * Shows a pill-shaped tooltip in a popup at the bottom center of its parent, driven by a
 * caller-owned Boolean state. Tooltip copies that state into a MutableTransitionState and keeps
 * the popup while either the current or target state is true, and ToolTipContent animates the
 * card's alpha and minimum width from it. Setting the state to true starts an 800 ms expand. Once
 * that settles, Tooltip sets the state back to false, which starts the slow fade-out, and the
 * popup leaves when the transition reaches false.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * The caller sets expanded to true to show the tooltip. Tooltip later writes false into the same
 * state, so it resets without the caller acting.
 */
@Composable
fun ToolTipApp(
    expanded: MutableState<Boolean>,
    text: String,
    icon: IconsApp? = null,
    background: Color = EnlaceTheme.colors.neutralSix
) {
    Tooltip(expanded = expanded, background = background) {
        Row {
            // While expanded is true, during the expand, only the icon shows. After Tooltip resets
            // it, the text joins the row during the fade-out, so the text is visible only while
            // the tooltip is leaving.
            if (expanded.value == false) {
                if (icon != null) {
                    IconEnlace(
                        itemIconApp = icon,
                        fontSize = 22.sp,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                    )
                }
                TextB2(
                    text = text,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    textAlign = TextAlign.Center
                )
            } else {
                if (icon != null) {
                    IconEnlace(
                        itemIconApp = icon,
                        fontSize = 22.sp,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewToolTip() {
    // Starting at true makes the popup appear at once and run the expand-then-fade sequence.
    val state = remember { mutableStateOf(true) }
    EnlaceTheme {
        Box(modifier = Modifier.size(40.dp)) {
            ToolTipApp(
                expanded = state,
                text = "Fecha de emisión original por Televisión.",
                icon = IconsApp.AvatarIconSelected
            )
        }
    }
}

@Composable
private fun Tooltip(
    expanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    background: Color = EnlaceTheme.colors.neutralSix,
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts at false so the first true value runs the enter animation.
    val transitionState = remember { MutableTransitionState(false) }
    // Reassigned on every recomposition so the transition follows the caller's state.
    transitionState.targetState = expanded.value

    // Example: expanded goes true, so current is false, target is true and the popup shows. After
    // 800 ms current is true and idle, expanded resets, and target becomes false. The popup stays
    // until current is false too.
    if (transitionState.currentState || transitionState.targetState) {
        // Once the transition settles, collapse again so the tooltip fades out on its own
        if (transitionState.isIdle) expanded.value = false

        // Focusable, so an outside click or back press calls onDismissRequest, which also sets
        // expanded to false. remember(expanded) keeps one lambda per state object.
        Popup(
            alignment = Alignment.BottomCenter,
            onDismissRequest = remember(expanded) { { expanded.value = false } },
            properties = PopupProperties(focusable = true)
        ) {
            Box(
                modifier = Modifier.padding(TooltipElevation)
            ) {
                ToolTipContent(
                    state = transitionState,
                    modifier = modifier,
                    content = content,
                    background = background,
                )
            }
        }
    }
}

@Composable
private fun ToolTipContent(
    state: MutableTransitionState<Boolean>,
    modifier: Modifier,
    background: Color,
    content: @Composable ColumnScope.() -> Unit
) {

    // Uses the state object owned by Tooltip, so its isIdle check waits for both animations below.
    val transition = updateTransition(transitionState = state)

    // Entering uses 800 ms and every other direction 3500 ms, so the fade-out is much slower than
    // the fade-in.
    val alpha by transition.animateFloat(
        transitionSpec = {
            when {
                false isTransitioningTo true ->
                    tween(durationMillis = InTransitionDuration)
                else -> tween(durationMillis = OutTransitionDuration)
            }
        },
        targetValueByState = {
            when (it) {
                true -> 3f
                false -> 0f
            }
        }
    )

    // Both branches use 800 ms, so the minimum width moves between 20.dp and 263.dp in 800 ms
    // either way, long before the fade ends.
    val widthSize by transition.animateDp(
        transitionSpec = {
            when {
                false isTransitioningTo true ->
                    tween(
                        durationMillis = InTransitionDuration
                    )
                else -> tween(durationMillis = InTransitionDuration)
            }
        },
        targetValueByState = {
            when (it) {
                true -> 263.dp
                false -> 20.dp
            }
        }
    )

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // RoundedCornerShape(50) means 50 percent corners, giving a pill.
        Card(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .alpha(alpha)
                .heightIn(min = 42.dp)
                .widthIn(min = widthSize),
            shape = RoundedCornerShape(50),
            backgroundColor = background,
            elevation = TooltipElevation
        ) {
            // Caps content at 265.dp wide and scrolls it vertically when it is taller than the
            // popup allows.
            Column(
                modifier = modifier
                    .padding(12.dp)
                    .widthIn(max = 265.dp)
                    .verticalScroll(rememberScrollState()),
                content = content
            )
        }
    }
}

/**
 * Serves as both the card's elevation and the padding around the card inside the popup.
 */
private val TooltipElevation = 30.dp
private const val InTransitionDuration = 800
private const val OutTransitionDuration = 3500
