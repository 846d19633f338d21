/*
 * Keeps a list of tick positions, in the same units as the bar's max, filled from bookmarks'
 * current times. After the normal seek bar drawing, it paints a small white dot for each tick
 * across the padded track width. Setting ticks replaces the list and redraws the bar.
 */
package com.rentalio.bookreader.views.audiobook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.rentalio.customui.datamodel.BookMarkVO;

import java.util.ArrayList;

/** The player's seek bar (in seconds) with a tick at each bookmark's position. */
public class AudioBookSeekBar extends AppCompatSeekBar {

    private final ArrayList<Integer> ticks = new ArrayList<>();
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioBookSeekBar(Context context) {
        this(context, null);
    }

    public AudioBookSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.WHITE);
    }

    /** Replaces the ticks with the positions of the given bookmarks. */
    public void setTickMarkCount(ArrayList<BookMarkVO> bookMarks) {
        // The list is cleared first, so repeated calls replace the ticks instead of adding to
        // them; a null list leaves no ticks.
        ticks.clear();
        if (bookMarks != null) {
            for (BookMarkVO bookMark : bookMarks) {
                ticks.add(bookMark.getCurrentTime());
            }
        }
        invalidate();
    }

    /**
     * Returns the field itself, so a caller's change to it shows on the next draw.
     */
    public ArrayList<Integer> getTicks() {
        return ticks;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This guards the division by max below; with max 0 no tick is drawn.
        if (getMax() <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f;
        for (int tick : ticks) {
            // With left padding 20, a width of 600, max 300 and a tick at 150, x = 20 + 600 * 0.5
            // = 320.
            float x = getPaddingLeft() + width * (tick / (float) getMax());
            canvas.drawCircle(x, y, 4f, tickPaint);
        }
    }
}
