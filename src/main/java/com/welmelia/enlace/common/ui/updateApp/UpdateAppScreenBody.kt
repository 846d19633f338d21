/*
 * Shows a screen that asks the user to update the app. It has a full-screen background image
 * supplied by the view model and a centered column with an icon, texts and a button that opens the
 * app's Play Store listing. UpdateAppScreenBody starts screen tracking, draws
 * ContentBodyUpdateAppScreen and layers ShowError on top; ShowError is driven by the view model's
 * enumResultRepo and errorId, which its dismiss callback resets. The content measures the physical
 * screen size in inches and passes it to model.loadData before observing urlImageState. A null
 * model, as in the preview, skips loading and the image but keeps the static layout.
 */
package com.welmelia.enlace.common.ui.updateApp

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadIconImageEnlace
import com.welmelia.enlace.common.ui.common.LoadImage
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events

@Composable
fun UpdateAppScreenBody(controller: NavController, model: UpdateAppViewModel = hiltViewModel()) {

    // Tracking is tied to the current lifecycle owner and shares the firebaseService that the
    // update button later logs through.
    TrackedScreen(
        UpdateAppScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )

    Box {
        ContentBodyUpdateAppScreen(controller, model)
    }

    ShowError(
        model.enumResultRepo, model.errorId, controller
    ) {
        // Both fields are reset together because ShowError reads this same pair.
        model.enumResultRepo = EnumResultRepo.Ok
        model.errorId = ""
    }

}

@Composable
fun ContentBodyUpdateAppScreen(navController: NavController, model: UpdateAppViewModel?) {
        // Resources.getSystem() reports metrics for the whole display rather than this window.
        // Pixels divided by dpi gives inches, so 2400 px at 400 ydpi gives 6.0.
        val ydpi = Resources.getSystem().displayMetrics.ydpi
        val xdpi = Resources.getSystem().displayMetrics.xdpi
        val inchesScreenHeight = (Resources.getSystem().displayMetrics.heightPixels / ydpi)
        val inchesScreenWidth = (Resources.getSystem().displayMetrics.widthPixels / xdpi)

        // This runs in the composition body, so it is called again on every recomposition with the
        // same measurements. It is skipped when the model is null.
        model?.loadData(inchesScreenHeight, inchesScreenWidth)
        Box(modifier = Modifier.fillMaxSize()) {
            if (model != null) {
                val urlImage = model.urlImageState.collectAsState()
                // An empty URL draws no image, so the column shows over the plain background.
                if (urlImage.value.isNotEmpty()) {
                    LoadImage(
                        sessionManager = model.sessionManager,
                        url= urlImage.value,
                        context = navController.context,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        7,
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 50.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Icono de Enlace (cara)
                LoadIconImageEnlace()
                LoadTextH2(
                    text = stringResource(R.string.update_app_title),
                    modifier = Modifier.padding(top = 50.dp)
                )
                LoadTextB1(
                    text = stringResource(R.string.update_app_subtitle),
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .clearAndSetSemantics {
                            contentDescription = navController.context.getString(R.string.UpdateAppScreen_update_subtitle)
                        }
                )
                LoadTextH3(
                    text = stringResource(R.string.update_app_text),
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .clearAndSetSemantics {
                            contentDescription = navController.context.getString(R.string.UpdateAppScreen_update_text)
                        },
                )
                // On click, the handler logs UpdateAppEvent with no parameters. It then strips
                // ".sandbox" from the package name so a sandbox build opens the listing of the
                // plain id; for example, "com.a.b.sandbox" becomes "com.a.b". Finally it builds a
                // view intent for that Play Store URL, limited to the com.android.vending package.
                OneColorButton(
                    text = stringResource(R.string.update_text), modifier = Modifier
                        .padding(top = 15.dp)
                        .width(206.dp), onClick = {
                        model?.firebaseService?.logEvent(event = Events.UpdateAppEvent, emptyList())
                        val package_name = navController.context.packageName;
                        val package_name_final:String = package_name.replace(".sandbox","")
                        val intent = Intent(Intent.ACTION_VIEW);
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + package_name_final);
                        intent.setPackage("com.android.vending");
                        try {
                            // If no activity can handle the intent, for example because the Play
                            // Store app is missing, startActivity throws and the exception is
                            // swallowed, so the tap has no visible effect.
                            navController.context.startActivity(intent);
                        } catch (e: Exception) {
                        }
                    },
                    contentDescription = stringResource(R.string.UpdateAppScreen_button_update_text)
                )
            }
        }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewContentBodyUpdateAppScreen() {
    EnlaceTheme {
        // Passing a null model lets the preview render the layout without Hilt, image loading or
        // event logging.
        ContentBodyUpdateAppScreen(navController = rememberNavController(), model = null)
    }
}
