/*
 * Draws transparent or tinted Material top bars whose leading arrow takes the user back one
 * screen, in several variants: with an optional title, with a vertical shift, with a
 * caller-supplied back action, or with trailing action slots. Each variant wraps the arrow in a
 * click target that either calls the navigation controller's navigateUp or runs a supplied lambda.
 * Each variant builds the same test tag from the current route plus the app bar, button and back
 * IDs, so UI tests can find the back button per screen.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * Barra empleada para visualizar un ícono que devuelve a la pantalla padre
 * @sample TopAppBarAppOnlyButton
 */

@Composable
fun TopAppBarAppOnlyButton(
    navController: NavController,
    showText: Boolean = false,
    text: String = "",
    goBack: (() -> Unit)? = null
) {
    // Read once during composition so the click lambda clears focus on the same focus manager the
    // screen uses, which dismisses any open keyboard when leaving.
    val focusManager = LocalFocusManager.current
    TopAppBar(
        title = {
            if (showText) {
                // The negative x offset pulls the title 20dp toward the arrow, closing the default
                // gap after the navigation icon; the title is omitted entirely when showText is
                // false, even if text is given.
                LoadTextH6(
                    text = text,
                    modifier = Modifier.offset(x = (-20).dp)
                )
            }
        },

        modifier = Modifier
            .padding(top = 23.dp),
        navigationIcon = {
            IconButton(
                onClick = {
                    if (goBack != null) {
                        // A supplied goBack replaces navigateUp entirely, so the caller decides
                        // where to go; focus is cleared only after the callback returns.
                        goBack()
                        focusManager.clearFocus()
                    } else {
                        // Without a callback, the bar pops the back stack by one destination.
                        navController.navigateUp()
                        focusManager.clearFocus()
                    }
                },
                modifier = Modifier.semantics {
                    // The tag is built when semantics are set, from the entry current at that
                    // time; with no entry the nullable route becomes the text "null", giving for
                    // example "null_" followed by the three IDs.
                    this.testTag = navController.currentBackStackEntry
                        ?.destination
                        ?.route.toString() + "_" + IDs.APPBAR + "_" + IDs.BUTTON + "_" + IDs.BACK

                    // Uses the shared accessibility string, so screen readers announce the same
                    // label on every variant except the text-and-icon one.
                    this.contentDescription = Accessibility.GO_BACK
                }) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 16.sp,
                    color = EnlaceTheme.colors.white
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )

}

/**
 * Barra empleada para visualizar un ícono que devuelve a la pantalla padre
 * @sample TopAppBarAppOnlyButton
 */

@Composable
fun TopAppBarAppOnlyButton(
    navController: NavController,
    position: Float = 0f
) {
    // position moves the bar down by that many dp, for example 12f gives a 12dp shift on top of
    // the 23dp top padding; an offset does not change the space the bar takes in the layout.
    TopAppBar(
        title = { },
        modifier = Modifier
            .padding(top = 23.dp)
            .offset(y = position.dp),
        navigationIcon = {
            IconButton(
                onClick = { navController.navigateUp() },
                modifier = Modifier.semantics {
                    // Same route-based tag as the other variants, so a test selects by screen, not
                    // by variant.
                    this.testTag = navController.currentBackStackEntry
                        ?.destination
                        ?.route.toString() + "_" + IDs.APPBAR + "_" + IDs.BUTTON + "_" + IDs.BACK

                    this.contentDescription = Accessibility.GO_BACK
                }) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 16.sp,
                    color = EnlaceTheme.colors.white
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}

/**
 * Barra empleada para visualizar un ícono que devuelve a la pantalla padre y el padre ejecutas una función
 * @sample TopAppBarAppOnlyButton
 */

@Composable
fun TopAppBarAppOnlyButton(
    navController: NavController,
    position: Float = 0f,
    actionBack: () -> Unit
) {
    // Unlike the other position variants, this one has no top padding, so at position 0 it sits
    // flush with the top.
    TopAppBar(
        title = { },
        modifier = Modifier
            .offset(y = position.dp),
        navigationIcon = {
            IconButton(
                onClick = { actionBack() },
                modifier = Modifier.semantics {
                    // Here the navigation controller is used only to build the tag; the click runs
                    // actionBack alone and never navigates by itself.
                    this.testTag = navController.currentBackStackEntry
                        ?.destination
                        ?.route.toString() + "_" + IDs.APPBAR + "_" + IDs.BUTTON + "_" + IDs.BACK

                    this.contentDescription = Accessibility.GO_BACK
                }) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 16.sp,
                    color = EnlaceTheme.colors.white
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}

/**
 * Barra empleada para visualizar un ícono que devuelve a la pantalla padre
 * @sample TopAppBarAppActions
 */

@Composable
fun TopAppBarAppActions(
    navController: NavController,
    actions: List<@Composable () -> Unit>,
    position: Float = 0f
) {
    // Trailing actions are rendered in list order inside the bar's action row; an empty list
    // leaves only the arrow.
    TopAppBar(
        title = { },
        modifier = Modifier
            .padding(top = 23.dp)
            .offset(y = position.dp),
        navigationIcon = {
            IconButton(
                onClick = { navController.navigateUp() },
                modifier = Modifier.semantics {
                    // The tag ignores the actions, so only the back button is addressable by this
                    // pattern.
                    this.testTag = navController.currentBackStackEntry
                        ?.destination
                        ?.route.toString() + "_" + IDs.APPBAR + "_" + IDs.BUTTON + "_" + IDs.BACK
                    this.contentDescription = Accessibility.GO_BACK
                }) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 16.sp,
                    color = EnlaceTheme.colors.white
                )
            }
        },
        actions = {
            actions.forEach { it() }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}


/**
 * Barra empleada para visualizar un ícono que devuelve a la pantalla padre, título y un boton
 * @sample TopAppBarAppActionsWhitBackground
 */

@Composable
fun TopAppBarAppActionsWhitBackground(
    navController: NavController,
    actions: List<@Composable () -> Unit>,
    position: Float = 0f,
    actionClose: (() -> Unit)? = null
) {
    // Uses the theme's neutralOne background instead of transparent and has no top padding, so it
    // can act as a solid header.
    TopAppBar(
        title = { },
        modifier = Modifier
            .offset(y = position.dp),
        navigationIcon = {
            IconButton(
                onClick = {
                    if (actionClose != null) {
                        // When actionClose is given it takes over the back press and no navigation
                        // happens here.
                        actionClose()
                    } else {
                        navController.navigateUp()
                    }
                },
                modifier = Modifier.semantics {
                    // Identical tag scheme, so swapping variants on a screen does not break tests
                    // that look up the back button.
                    this.testTag = navController.currentBackStackEntry
                        ?.destination
                        ?.route.toString() + "_" + IDs.APPBAR + "_" + IDs.BUTTON + "_" + IDs.BACK

                    this.contentDescription = Accessibility.GO_BACK
                }) {
                IconEnlace(
                    itemIconApp = IconsApp.ArrowBack,
                    fontSize = 16.sp,
                    color = EnlaceTheme.colors.white
                )
            }
        },
        actions = {
            actions.forEach { it() }
        },
        backgroundColor = EnlaceTheme.colors.neutralOne,
        elevation = 0.dp
    )
}

/**
 * Draws the arrow and a text label as one clickable row that navigates up, using the bar's
 * free-form content slot rather than the title and navigation icon slots.
 */
@Composable
fun TopAppBarIconWithText(
    navController: NavController,
    text: String = "",
    accessibilityText: String? = null
) {
    TopAppBar(
        modifier = Modifier
            .padding(top = 23.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        // Clickable is applied before padding, so the 10dp padding is part of the touch area.
        Row(
            modifier = Modifier
                .clickable { navController.navigateUp() }
                .padding(10.dp)
                .semantics {
                    // The tag sits on the whole row, so tests click the label and arrow together.
                    this.testTag = navController.currentBackStackEntry
                        ?.destination
                        ?.route.toString() + "_" + IDs.APPBAR + "_" + IDs.BUTTON + "_" + IDs.BACK

                    // Falls back to a fixed English phrase when no accessibilityText is passed.
                    this.contentDescription = accessibilityText ?: "You're to going to home"
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // No color is passed here, unlike the other variants, so the icon uses IconEnlace's
            // default color.
            IconEnlace(itemIconApp = IconsApp.ArrowBack, fontSize = 18.sp)
            LoadTextH6(
                text = text,
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }
}
