// Stand-in for landscapist-transformation's BlurTransformationPlugin (not served): an image
// plugin that leaves the image as it is (no blur).
package com.skydoves.landscapist.transformation.blur

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.plugins.ImagePlugin

class BlurTransformationPlugin(val radius: Int) : ImagePlugin.PainterPlugin {
    @Composable
    override fun compose(imageBitmap: ImageBitmap, painter: Painter): Painter = painter
}
