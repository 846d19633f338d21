/*
 * Draws bundled drawables or remote images with Coil, with every helper passing its modifier and
 * content scale straight to an Image. Remote loads build an ImageRequest whose disk cache key is
 * the URL and keep it across recompositions, and the SVG variants add an SvgDecoder factory. When
 * a load succeeds and the day count is positive, LoadImage and LoadImageSVG write an expiry
 * timestamp for the pre-login image through SessionManagerRepository. LoadImageWithoutCache shows
 * a progress indicator while loading and falls back to LoadImage with the configured default URL
 * on error.
 */
package com.welmelia.enlace.common.ui.common

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import java.util.Calendar

@Composable
fun LoadIconImageEnlace(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    Image(
        painter = painterResource(R.drawable.ic_logo_enlace),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}

@Preview
@Composable
private fun PreviewLoadIconImageEnlace() {
    EnlaceTheme {
        LoadIconImageEnlace()
    }
}

@Composable
fun LoadImage(
    sessionManager : SessionManagerRepository? = null,
    url: String,
    context: Context,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    DaysCache: Int = 0

) {
    // The request is rebuilt only when the URL changes, so the context captured the first time is
    // kept for that URL even if a different one is passed later.
    val request = remember(url) {
        ImageRequest.Builder(context)
            .data(url)
            .diskCacheKey(url)
            .build()
    }

    Image(
        painter = rememberAsyncImagePainter(request,
            onSuccess = {

              // Store the date until which the cached pre-login image is kept
              if (DaysCache > 0) {
                        // With DaysCache = 7, this stores the current time plus seven days as
                        // epoch milliseconds in string form. A zero or negative value stores
                        // nothing, and a null sessionManager skips the save.
                        val calendar =  Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_MONTH, DaysCache)
                       sessionManager?.saveDateImagePreLogin(calendar.time.time.toString())
                    }

        }),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}

@Composable
fun LoadImageWithoutCache(
    url: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    loaderIndicator : @Composable () -> Unit = { CircularProgressIndicator() }
) {
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    ) {
        val context = LocalContext.current

        // The Success and Empty states both fall through to else, which draws whatever the painter
        // currently holds.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                loaderIndicator()
            }
            is AsyncImagePainter.State.Error -> {
                // The fallback passes neither sessionManager nor DaysCache, so it never records a
                // pre-login expiry and uses LoadImage's default Crop scale.
                LoadImage(
                    url = ConfigHelperImpl.imageDefaultUrl,
                    context = context
                )
            }
            else -> {
                SubcomposeAsyncImageContent()
            }
        }
    }
}


@Composable
fun LoadImageSVG(
    sessionManager: SessionManagerRepository,
    url: String,
    context: Context,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    DaysCache: Int = 0

) {
    val request = remember(url) {
        ImageRequest.Builder(context)
            .data(url)
            .decoderFactory(SvgDecoder.Factory())
            .diskCacheKey(url)
            .build()
    }

    Image(
        painter = rememberAsyncImagePainter(request,
            onSuccess = {
                // Store the date until which the cached pre-login image is kept
                if (DaysCache > 0) {
                    val calendar =  Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, DaysCache)
                    // Here sessionManager is non-null, so the save always runs when DaysCache is
                    // positive and follows the same timestamp rule as LoadImage.
                    sessionManager.saveDateImagePreLogin(calendar.time.time.toString())
                }

        }),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}

@Composable
fun LoadImageSVGWithoutCache(
    url: String,
    context: Context,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // The request is the same as in LoadImageSVG, but the painter gets no success callback, so
    // nothing is written to the session.
    val request = remember(url) {
        ImageRequest.Builder(context)
            .data(url)
            .decoderFactory(SvgDecoder.Factory())
            .diskCacheKey(url)
            .build()
    }

    Image(
        painter = rememberAsyncImagePainter(request),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}

@Composable
fun LoadIconEPlus(
    modifier: Modifier = Modifier,
    contentScale : ContentScale = ContentScale.Fit,
    contentDescription : String? = null
) {
    // This is the only helper here that forwards a caller-supplied contentDescription; every other
    // Image passes null.
    Image(
        painter = painterResource(id = R.drawable.iconeplus),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

@Composable
fun LoadIconPlus(
    modifier: Modifier = Modifier,
    contentScale : ContentScale = ContentScale.Fit,
) {
    Image(
        painter = painterResource(id = R.drawable.plus_enlace),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
