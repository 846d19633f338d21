/*
 * Renders the body of a plan card as the content of an AnimatedVisibility block. It draws a
 * divider in the plan's color, then up to three non-empty paragraphs, one bulleted line per item,
 * and an asterisk-prefixed clarification. The class implements the composable lambda type, so an
 * instance can be passed directly as that content. Every text goes through LoadTextB1 with left
 * alignment and 8 dp of top padding.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse

private class PlanCardAnimatedContent(private val plan: GetPlansResponse, private val navController: NavController) :
    @Composable() (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // plan.color must be a string that android.graphics.Color.parseColor accepts, such as
            // "#1A2B3C". Any other string makes it throw IllegalArgumentException during
            // composition.
            Divider(color = Color(android.graphics.Color.parseColor(plan.color)), thickness = 1.dp)
            // Empty strings are skipped, so a missing paragraph leaves no padded blank line.
            if (plan.content_1.isNotEmpty()) {
                val modifier = Modifier
                    .padding(top = 8.dp)
                    .semantics(mergeDescendants = false) { contentDescription = plan.content_1 }
                LoadTextB1(plan.content_1, modifier, TextAlign.Left)
            }
            if (plan.content_2.isNotEmpty()) {
                LoadTextB1(plan.content_2, Modifier.padding(top = 8.dp), TextAlign.Left)
            }
            if (plan.content_3.isNotEmpty()) {
                LoadTextB1(plan.content_3, Modifier.padding(top = 8.dp), TextAlign.Left)
            }
            // An empty item list draws nothing. A list of two items draws two lines, each starting
            // with "• ".
            plan.items.forEach { item ->
                LoadTextB1("\u2022 $item", Modifier.padding(top = 8.dp), TextAlign.Left)
            }
            if (plan.clarifications.isNotEmpty()) {
                val modifier = Modifier
                    .padding(top = 8.dp)
                    .semantics {
                        // The description leaves out the "* " prefix shown on screen, so only the
                        // clarification text is announced.
                        contentDescription = plan.clarifications
                    }
                LoadTextB1("* ${plan.clarifications}", modifier, TextAlign.Left)
            }
        }
    }

}
