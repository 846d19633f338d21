/*
 * Draws a stroked ring, or a clockwise arc of one, inside the drawable's bounds. The colour and
 * useLevel setters and any level change all invalidate the drawable, so a new progress value shows
 * on the next frame.
 */
package com.rentalio.bookreader.views.audiobook.model;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Ring around a chapter's play button. With useLevel the ring is drawn as far as the drawable's
 * level (0..10000) goes, otherwise in full.
 */
public class RingDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float innerRadiusRatio;
    private boolean useLevel = true;

    public RingDrawable(float thickness, float innerRadiusRatio) {
        this.innerRadiusRatio = innerRadiusRatio;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
    }

    public void setUseLevel(boolean useLevel) {
        this.useLevel = useLevel;
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // The stroke is centred on the arc's path, so half its width is inset; without this the
        // outer half would be clipped at the bounds.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.inset(inset, inset);
        // Level 2500 gives 360 * 2500 / 10000 = 90 degrees, a quarter ring.
        float sweep = useLevel ? 360f * getLevel() / 10000f : 360f;
        // A start angle of -90 puts the arc's start at the top.
        canvas.drawArc(bounds, -90f, sweep, false, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true tells Drawable that the look changed with the level.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
