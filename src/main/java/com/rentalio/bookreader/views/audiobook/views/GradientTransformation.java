/*
 * Picasso transformation that shades the lower half of an image with a vertical gradient, from a
 * dark opaque color at the bottom edge to transparent at mid-height. CLAMP keeps the area above
 * mid-height transparent, so the top half stays unchanged.
 */
package com.rentalio.bookreader.views.audiobook.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class GradientTransformation implements Transformation {
    int startColor = Color.parseColor("#01121E");
    int endColor = Color.TRANSPARENT;


    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();

        // The copy is mutable because a Canvas can only draw into a mutable bitmap.
        Bitmap result = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(result);
        // create a gradient that draws a custom start and end color
        LinearGradient gradient = new LinearGradient(
                w/2, h, w/2, h/2, startColor, endColor, Shader.TileMode.CLAMP);

        // apply the gradient to a paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(null);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setShader(gradient);

        // now fill the canvas with the paint
        canvas.drawPaint(paint);

        // Picasso requires the input to be recycled when the transformation returns a different
        // bitmap.
        source.recycle();
        return result;

    }

    @Override
    public String key() {
        // The key is fixed because the colors are fixed, so Picasso can share cached results
        // across instances.
        return "Gradient";
    }
}
