/*
 * Shows a full-screen out-of-service notice whose only action opens a configured web page in an
 * outside app. OutServiceScreenBody gets the Hilt view model, sets up screen tracking and back
 * handling, then hands off to ContentBodyOutServiceScreen, which draws the layout. Texts come from
 * string resources. The bird icon URL, the web URL and the event logger all come from the view
 * model. Because the view model is nullable in the content function, the preview can render the
 * layout without Hilt.
 */
package com.welmelia.enlace.common.ui.outService

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadImage
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.utilities.Events

@Composable
fun OutServiceScreenBody(controller: NavController, model: OutServiceViewModel = hiltViewModel()){
    // TrackedScreen is composed before the content, receiving this screen's instance, the current
    // lifecycle owner and the model's Firebase service.
    TrackedScreen(screen = OutServiceScreen.instance, lifecycleOwner = LocalLifecycleOwner.current, firebaseService = model.firebaseService)
    // Back navigation is disabled while the service is out
    BackHandler(enabled = true) { }
    // The model passed here is never null; only the preview passes null to the content function.
    ContentBodyOutServiceScreen(controller, model)
}

@Composable
fun ContentBodyOutServiceScreen(controller: NavController, model: OutServiceViewModel?) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val backgroundPainter = rememberAsyncImagePainter(R.drawable.background)
        val context = LocalContext.current
        // remember has no keys, so the intent is built once per composition lifetime, and a later
        // change to webURl does not rebuild it.
        val intent = remember { Intent(Intent.ACTION_VIEW, Uri.parse((model?.configHelper?.webURl))) }

        // This is the Box's first child, so it is drawn beneath the Column and cropped to fill the
        // screen behind the content.
        Image(
            painter = painterResource(id = R.drawable.background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon needs the model's session manager and config, so it is skipped entirely
            // when there is no model.
            model?.let {
                // The image loader receives the NavController's context rather than LocalContext.
                LoadImage(
                    sessionManager = it.sessionManager,
                    url = it.configHelper.imageBirdIcon,
                    context = controller.context,
                    modifier =  Modifier
                        .height(150.dp)
                        .width(150.dp)
                    , contentScale = ContentScale.FillHeight,
                    7)
            }
            LoadTextH2(
                text = stringResource(id = R.string.patience_title),
                modifier = Modifier.padding(top = 30.dp)
            )
            LoadTextB1(
                text = stringResource(R.string.fruit_spirit),
                modifier = Modifier.padding(top = 20.dp)
            )
            LoadTextB2(
                text = stringResource(id = R.string.out_service_body_text),
                modifier = Modifier.padding(start = 30.dp, top = 20.dp, end = 30.dp),
                textAlign = TextAlign.Center
            )
            // On click the event is logged first, then the web intent is launched with the
            // composition's context.
            OneColorButton(text = stringResource(R.string.open_web_label),
                onClick = {
                    model?.firebaseService?.logEvent(Events.OutServiceButtonEvent, emptyList())
                    context.startActivity(intent)
                }, modifier = Modifier
                    .padding(horizontal = 60.dp, vertical = 20.dp)
                    .width(206.dp)
                ,contentDescription = stringResource(R.string.out_service_button)
            )
        }
    }
}

@Preview(name = "OutServiceScreen Preview", showBackground = true, backgroundColor = 0.toLong())
@Composable
private fun PreviewContentBodyOutServiceScreen() {
    EnlaceTheme {
        // A fresh NavController and a null model let the preview render only the static parts of
        // the screen.
        ContentBodyOutServiceScreen(rememberNavController(), null)
    }
}
