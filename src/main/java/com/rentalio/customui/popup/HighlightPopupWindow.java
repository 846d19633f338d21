package com.rentalio.customui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** Base of the reader's highlight pop-ups: a PopupWindow that wraps its content view. */
public abstract class HighlightPopupWindow {

    /**
     * Left protected so subclasses can show and place the window themselves.
     */
    protected Context context;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    /**
     * Kept so that measureContent has something to measure. Before setContentView it does nothing.
     */
    private View contentView;

    public HighlightPopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        // A touch outside closes the pop-up, as when the reader taps elsewhere on the page.
        popupWindow.setOutsideTouchable(true);
        // Not used in this class. It is kept for subclasses.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /** Sizes the window to its content before it is shown. */
    protected void measureContent() {
        if (contentView != null) {
            contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window size follows the content rather than a fixed number of pixels.
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        // PopupWindow fires the listener set in setOnDismissListener only if the window is
        // showing.
        popupWindow.dismiss();
    }

    /**
     * Each subclass decides what clearing the selection means for it.
     */
    public abstract void clearHighlightSelection();
}
