/*
 * Holds one entry of a highlight popup: an action id that is passed back to click listeners, an
 * optional title and icon, optional padding, and selected and sticky flags. HighlightActionView
 * reads these fields when it inflates the item's row, then hands the inflated row back through
 * setView so it can later enable, disable or restyle it.
 */
package com.rentalio.customui.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The Class HighlightActionItem.
 */
public class HighlightActionItem {

    private int actionId;

    private View view;

    private String title;

    /**
     * Null until setpadding is called, then four values in left, top, right, bottom order;
     * HighlightActionView applies them only when the array has exactly four entries.
     */
    private int[] padding;

    private Drawable icon;

    private boolean selected;

    /**
     * When true, a click on the item's row in HighlightActionView leaves the popup open instead of
     * dismissing it.
     */
    private boolean sticky;

    public HighlightActionItem(int actionId, String title, Drawable icon, boolean sticky) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
        this.sticky = sticky;
    }

    /**
     * Set by HighlightActionView when the item is added, so getView returns null for an item that
     * has not been added to a popup yet.
     */
    protected void setView(View view) {
        this.view = view;
    }

    public HighlightActionItem(int actionId, String title) {
        this(actionId, title, null, false);
    }

    /**
     * Title stays null here; the popup hides the title text when it is null, just as it hides the
     * icon for the title-only constructors.
     */
    public HighlightActionItem(int actionId, Drawable icon) {
        this(actionId, null, icon, false);
    }

    public HighlightActionItem(int actionId, String title, boolean sticky) {
        this(actionId, title, null, sticky);
    }

    public HighlightActionItem(int actionId, Drawable icon, boolean sticky) {
        this(actionId, null, icon, sticky);
    }

    public int getActionId() {
        return actionId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int[] getPadding() {
        return padding;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setpadding(int left, int top, int right, int bottom) {
        this.padding = new int[] {left, top, right, bottom};
    }

    protected View getView() {
        return view;
    }

}
