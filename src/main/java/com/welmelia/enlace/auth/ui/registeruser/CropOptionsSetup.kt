/*
 * Builds a callback that fills in a crop request's options: an oval crop at a fixed 1:1 ratio, a
 * result of at least 300 by 300, JPEG output at quality 90, and gallery always offered.
 */
package com.welmelia.enlace.auth.ui.registeruser

import android.graphics.Bitmap
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

@Suppress("FunctionName")
internal fun CropOptionsSetup(
    isGrantedCameraPermission: Boolean
): (CropImageContractOptions) -> Unit {
    return {
        // A fixed 1:1 ratio keeps the oval crop shape a circle.
        it.cropImageOptions.apply { aspectRatioX = 1; aspectRatioY = 1; fixAspectRatio = true }
        it.cropImageOptions.autoZoomEnabled = false
        it.cropImageOptions.outputCompressQuality = 90
        it.cropImageOptions.guidelines = CropImageView.Guidelines.ON
        it.cropImageOptions.apply { minCropResultWidth = 300; minCropResultHeight = 300 }
        // The camera is offered only if permission was granted when the callback was built,
        // because the Boolean is captured by value.
        it.cropImageOptions.apply { imageSourceIncludeGallery = true; imageSourceIncludeCamera = isGrantedCameraPermission }
        it.cropImageOptions.allowCounterRotation = true
        it.cropImageOptions.cropShape = CropImageView.CropShape.OVAL
        it.cropImageOptions.outputCompressFormat = Bitmap.CompressFormat.JPEG
    }
}
