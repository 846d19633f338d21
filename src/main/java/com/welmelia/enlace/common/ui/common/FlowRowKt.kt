/*
 * Lays out children left to right, wrapping to a new row when the next child does not fit in the
 * width left on the current one. Each child is measured without bounds, and a shrinking copy of
 * the incoming constraints tracks the space left in the row. Rows are then placed top to bottom
 * with the given gaps, each aligned within the full max width. The layout always takes the max
 * width, and its height is the summed row heights plus gaps, capped at max height.
 */
@file:JvmName("FlowRowKt")

package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

import kotlin.math.roundToInt

@Composable
fun FlowRow(
    horizontalGap: Dp = 0.dp,
    verticalGap: Dp = 0.dp,
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable () -> Unit,
) {
    val measurePolicy =
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {

                // Gaps are rounded to whole pixels once, so width accounting and placement use the
                // same values.
                val horizontalGapPx = horizontalGap.toPx().roundToInt()
                val verticalGapPx = verticalGap.toPx().roundToInt()

                val rows = mutableListOf<Row>()
                var currentRow = mutableListOf<Placeable>()
                var remainingConstraints = constraints

                for (measurable in measurables) {
                    // An empty Constraints() imposes no bound, so a child wider than the layout
                    // keeps its full width.
                    val placeable = measurable.measure(Constraints())
                    when {
                        // With max 300 and gap 8, widths 100, 100 and 100 leave 192 and then 84
                        // pixels, so the third child wraps to a new row.
                        remainingConstraints.minWidth <= placeable.measuredWidth &&
                            placeable.measuredWidth <= remainingConstraints.maxWidth -> {
                            currentRow.add(placeable)
                        }
                        else -> {
                            // If the first child already fails the check, an empty row is added
                            // before it.
                            rows.add(Row(currentRow, horizontalGapPx))
                            currentRow = mutableListOf()
                            remainingConstraints = constraints
                            currentRow.add(placeable)
                        }
                    }
                    // The gap is charged after every child, including the last one on a row.
                    remainingConstraints =
                        remainingConstraints.offset(horizontal = -(placeable.measuredWidth + horizontalGapPx))
                }

                // The last row is always added, so with no children there is one empty row and no
                // gap is counted.
                rows.add(Row(currentRow, horizontalGapPx))

                val maxWidth = constraints.maxWidth
                // Rows of height 40 and 30 with a 10px gap give 80, which is then capped at
                // maxHeight.
                val totalHeight =
                    (rows.fold(0, { acc, row -> acc + row.height }) + (rows.size - 1) * verticalGapPx)
                        .coerceAtMost(constraints.maxHeight)

                return layout(width = maxWidth, height = totalHeight) {
                    var top = 0
                    rows.forEach { row ->
                        var start = alignment.align(row.width, maxWidth, layoutDirection)
                        row.placeables.forEach { placeable ->
                            placeable.placeRelative(start, top)
                            start += placeable.width + horizontalGapPx
                        }
                        top += row.height + verticalGapPx
                    }
                }
            }
        }

    Layout(content = content, measurePolicy = measurePolicy)
}
