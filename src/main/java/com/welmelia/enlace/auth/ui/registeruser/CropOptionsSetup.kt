package com.welmelia.enlace.auth.ui.registeruser

import android.graphics.Bitmap
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

@Suppress("FunctionName")
internal fun CropOptionsSetup(
    isGrantedCameraPermission: Boolean
): (CropImageContractOptions) -> Unit {
    return {
        // A 1:1 ratio with the oval shape gives a circular crop; results under 300x300 px are
        // rejected.
        it.setAspectRatio(1, 1)
        it.setAutoZoomEnabled(false)
        // JPEG output at quality 90 out of 100.
        it.setOutputCompressQuality(90)
        it.setGuidelines(CropImageView.Guidelines.ON)
        it.setMinCropResultSize(300, 300)
        // The camera source follows isGrantedCameraPermission, read once when this lambda is
        // built.
        it.setImageSource(true, isGrantedCameraPermission)
        it.setAllowCounterRotation(true)
        it.setCropShape(CropImageView.CropShape.OVAL)
        it.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
    }
}
