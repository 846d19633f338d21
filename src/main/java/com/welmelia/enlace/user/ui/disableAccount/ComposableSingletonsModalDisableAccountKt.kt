/*
 * Each lambda is a parameterless composable that calls GenericModalDisableAccount with fixed text,
 * an icon and a color read from EnlaceTheme. It also passes empty callbacks and a freshly
 * remembered NavController, so it renders on its own without any caller state.
 */
package com.welmelia.enlace.user.ui.disableAccount

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconsApp

// Fixed content of the account-deletion modal: confirmation prompt and completion notice.
internal object ComposableSingletonsModalDisableAccountKt {
    /**
     * Prompt variant with an orange alert icon and confirmationModal false; both positional
     * callbacks are empty, so nothing runs when they fire.
     */
    internal val lambda1: @Composable () -> Unit = {
        GenericModalDisableAccount(
            title = "¿Estás seguro que deseas eliminar tu cuenta?",
            subtitle = "Toda la información asociada al consumo de contenido, tu lista, favoritos, compras o alquileres y más será permanente borrada.",
            iconModal = IconsApp.Alert,
            colorIcon = EnlaceTheme.colors.orange,
            confirmationModal = false,
            {},
            {},
            navController = rememberNavController(),
        )
    }

    /**
     * Completion variant with a sky-blue check icon and confirmationModal true; its remembered
     * controller is local to this composition.
     */
    internal val lambda2: @Composable () -> Unit = {
        GenericModalDisableAccount(
            title = "¡Listo!",
            subtitle = "Hemos iniciado el proceso para eliminar tu cuenta. \nEn menos de 48 horas tu información será borrada y te enviaremos un correo electrónico al finalizar.",
            iconModal = IconsApp.CircleChek,
            colorIcon = EnlaceTheme.colors.skyBlue,
            confirmationModal = true,
            {},
            {},
            navController = rememberNavController(),
        )
    }
}
