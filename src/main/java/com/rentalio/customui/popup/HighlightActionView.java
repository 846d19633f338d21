package com.rentalio.customui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.epubreader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class HighlightActionView.
 */
public class HighlightActionView extends HighlightPopupWindow implements PopupWindow.OnDismissListener {

    private View rootView;

    private int mode;

    private ViewGroup actionsContainer;

    /**
     * An item's index here is the position handed to the click listener. It must stay equal to
     * itemCount at the time the item was added.
     */
    private List<HighlightActionItem> actionItems = new ArrayList<HighlightActionItem>();

    private OnDismissListener popupDismissListener;

    private HighlightVO highlightObj;

    /**
     * Collects every object passed to setHighlightObj until the popup is dismissed.
     */
    private List<HighlightVO> highlights = new ArrayList<HighlightVO>();

    private HorizontalScrollView scroller;

    private int itemCount;

    private int childIndex;

    private LayoutInflater inflater;

    private OnActionItemClickListener itemClickListener;

    private String searchText;

    private View anchorView;

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    private Drawable startStick;

    private Drawable endStick;

    public HighlightActionView(Context context) {
        this(context, HORIZONTAL);
    }

    /**
     * Instantiates a new highlight action view.
     * 
     * @param context
     *        the context
     * @param orientation
     *        the orientation
     */
    public HighlightActionView(Context context, int orientation) {
        super(context);
        mode = orientation;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This object handles its own dismiss, so onDismiss below clears highlights and then
        // notifies popupDismissListener.
        setOnDismissListener(this);
        // Any orientation value other than HORIZONTAL gets the vertical layout.
        if (mode == HORIZONTAL) {
            inflateContent(R.layout.horizontal_popup);
        } else {
            inflateContent(R.layout.vertical_popup);
        }
    }

    /**
     * Inflate content.
     * 
     * @param layout
     *        the layout
     */
    private void inflateContent(int layout) {
        // Inflated without a parent, so the layout params are set explicitly below before the view
        // becomes the content.
        rootView = inflater.inflate(layout, null);
        actionsContainer = (ViewGroup) rootView.findViewById(R.id.actions);
        scroller = (HorizontalScrollView) rootView.findViewById(R.id.scroller);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);
    }

    /**
     * Adds the highlight action item.
     * 
     * @param action
     *        the action
     */
    public void addHighlightActionItem(HighlightActionItem action) {
        // The item is appended before its row is built, so getActionItem(position) in the click
        // handler finds this same item.
        actionItems.add(action);
        String title = action.getTitle();
        Drawable icon = action.getIcon();
        View container;
        if (mode == HORIZONTAL) {
            container = inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            container = inflater.inflate(R.layout.action_item_vertical, null);
        }
        int padd[] = action.getPadding();
        // Padding is applied only when exactly four values are present. A null array leaves the
        // layout's own padding.
        if (padd != null && padd.length == 4) {
            container.setPadding(padd[0], padd[1], padd[2], padd[3]);
        }
        ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);
        // A missing icon or title collapses that view. An item with neither shows an empty row.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);

        } else {
            text.setVisibility(View.GONE);
        }
        // The index is captured when the item is added. The click handler uses it to look the item
        // up in actionItems.
        final int position = itemCount;
        final int actionId = action.getActionId();
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after items are added still gets
                // clicks. It runs before the popup closes.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(HighlightActionView.this, position, actionId, highlightObj, v);
                }

                // Non-sticky items close the popup after every click. Sticky items keep it open.
                if (!getActionItem(position).isSticky()) {
                    HighlightActionView.this.dismiss();
                }
            }
        });
        container.setClickable(true);
        action.setView(container);
        // Rows are inserted at childIndex, which starts at 0. They appear in add order, ahead of
        // any children the layout already had.
        actionsContainer.addView(container, childIndex);
        itemCount++;
        childIndex++;
    }

    /**
     * Gets the action item.
     * 
     * @param index
     *        the index
     * @return the action item
     */
    public HighlightActionItem getActionItem(int index) {
        return actionItems.get(index);
    }

    /**
     * Adds the on action item click listener.
     * 
     * @param listener
     *        the listener
     */
    public void addOnActionItemClickListener(OnActionItemClickListener listener) {
        // Replaces any earlier listener; only one is held.
        itemClickListener = listener;
    }

    /**
     * Adds the on highlight popup dismiss listener.
     * 
     * @param listener
     *        the listener
     */
    public void addOnHighlightPopupDismissListener(OnDismissListener listener) {
        // Replaces any earlier listener; only one is held.
        popupDismissListener = listener;
    }

    /**
     * The listener interface for receiving onActionItemClick events. The class that is interested in processing a
     * onActionItemClick event implements this interface, and the object created with that class is registered with a
     * component using the component's addOnActionItemClickListener method. When the onActionItemClick event occurs,
     * that object's appropriate method is invoked.
     */
    public interface OnActionItemClickListener {

        /**
         * On item click.
         * 
         * @param source
         *        the source
         * @param pos
         *        the pos
         * @param actionId
         *        the action id
         * @param highlightObj
         *        the highlight obj
         * @param actionWidget
         *        the action widget
         */
        public void onItemClick(HighlightActionView source, int pos, int actionId, HighlightVO highlightObj,
                View actionWidget);
    }

    /**
     * The Interface OnDismissListener.
     */
    public interface OnDismissListener {

        /**
         * On dismiss.
         */
        public void onDismiss();
    }

    /**
     * Sets the object.
     * 
     * @param highlightObj
     *        the new object
     */
    public void setHighlightObj(HighlightVO highlightObj) {
        // Overwrites the current object but keeps appending to highlights, so repeated calls
        // accumulate entries until dismiss.
        this.highlightObj = highlightObj;
        highlights.add(highlightObj);
    }

    /**
     * Gets the highlight obj.
     * 
     * @return the highlight obj
     */
    public HighlightVO getHighlightObj() {
        return highlightObj;
    }

    /**
     * On first show the popup goes 100 dp above y, e.g. 200 px at density 2.0. When already
     * showing, it moves to the unshifted x, y.
     */
    public void showPopup(View v, int x, int y, int width, int height) {
        this.measureContent();
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x,
                    y - (int) (context.getResources().getDisplayMetrics().density * 100));
        } else {
            popupWindow.update(x, y, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Show popup.
     * 
     * @param v
     *        the v
     * @param x
     *        the x
     * @param y
     *        the y
     */
    public void showPopup(View v, int x, int y) {
        this.measureContent();
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x,
                    y - (int) (context.getResources().getDisplayMetrics().density * 100));
        } else {
            popupWindow.update(x, y, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Show popup.
     * 
     * @param v
     *        the v
     * @throws Exception
     *         the exception
     */
    public void show(View v) throws Exception {

        // Places the popup two view-heights above the view's screen top. For example, a view at
        // y=500 with height 40 gives y=420. No search text and a zero cx, cy are passed.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();

        show("", x, y - (height * 2), 0, 0, width, height);
    }

    /**
     * Show.
     * 
     * @param searchText
     *        the search text
     * @param x
     *        the x
     * @param y
     *        the y
     * @param cx
     *        the cx
     * @param cy
     *        the cy
     * @param width
     *        the width
     * @param height
     *        the height
     */

    public void show(String searchText, float x, float y, float cx, float cy, float width, float height) {

        this.searchText = searchText;

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        ViewGroup vg = (ViewGroup) ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);

        // A transparent view covering the target rectangle is added to the content view. It is the
        // anchor for showAtLocation and gives the rectangle's screen position.
        View dummyView = new View(context);

        dummyView.setLayoutParams(new ViewGroup.LayoutParams((int) (width), (int) (height)));
        dummyView.setBackgroundColor(0x00000000);

        if (anchorView != null) {
            vg.removeView(anchorView);
        }
        vg.addView(dummyView);
        anchorView = dummyView;

        dummyView.setX(x);
        dummyView.setY(y);

        this.measureContent();

        int[] location = new int[2];

        dummyView.getLocationOnScreen(location);

        int screenTop = location[1];
        int screenLeft = location[0];

        Rect rect = new Rect(screenLeft, screenTop, screenLeft + (int) width, screenTop + (int) height);

        this.rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = rootView.getMeasuredHeight();
        int rootWidth = rootView.getMeasuredWidth();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int xPos;
        // If the popup would run past the right edge, its right edge is lined up with the target's
        // right edge, clamped at 0. Example: left 600, rootWidth 300, width 100 and screen 800
        // give 400.
        if (rect.left + rootWidth > screenWidth) {
            xPos = (int) (rect.left - (rootWidth - width));
            xPos = (xPos < 0) ? 0 : xPos;
        } else if (width > rootWidth) {
            xPos = rect.centerX() - (rootWidth / 2);
        } else {
            xPos = rect.left;
        }

        int yPos;

        boolean onTop = true;
        // The popup goes above only when there is strictly more room above than below; a tie
        // places it below.
        if (rect.top <= screenHeight - rect.bottom) {
            onTop = false;
        }
        if (onTop) {
            // There is not enough room above, so the popup is pinned near the top and the scroller
            // is limited to rect.top minus height. For example, 300 - 40 = 260.
            if (rootHeight > rect.top) {
                yPos = 15;
                int scrollHeight = (int) (rect.top - height);
                ViewGroup.LayoutParams scrollLp = scroller.getLayoutParams();
                scrollLp.height = scrollHeight;
            } else {
                yPos = rect.top - rootHeight;
            }
        } else {
            // Below the target, the scroller is limited to the space left under it when the
            // content is taller than that space.
            yPos = rect.bottom;
            if (rootHeight > screenHeight - rect.bottom) {
                ViewGroup.LayoutParams scrollLp = scroller.getLayoutParams();
                scrollLp.height = screenHeight - rect.bottom;
            }
        }
        popupWindow.showAtLocation(dummyView, Gravity.NO_GRAVITY, xPos, yPos);
    }

    @Override
    public void onDismiss() {
        // Highlights are cleared before the external listener runs, so the listener sees an empty
        // list.
        highlights.clear();
        if (popupDismissListener != null) {
            popupDismissListener.onDismiss();
        }
    }

    /**
     * Clear highlight selection.
     */
    @Override
    public void clearHighlightSelection() {

    }

    /**
     * Enable highlight item.
     * 
     * @param id
     *        the id
     */
    public void enableHighlightItem(int id) {

        // Acts on every item with this id. Each match must already be added and carry an icon,
        // since its view and icon are used directly.
        for (int i = 0; i < actionItems.size(); i++) {
            if (actionItems.get(i).getActionId() == id) {
                actionItems.get(i).getView().setEnabled(true);
                actionItems.get(i).getIcon()
                        .setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                actionItems.get(i).getView().setClickable(true);
            }
        }
    }

    /**
     * Disable highlight item.
     * 
     * @param id
     *        the id
     */
    public void disableHighlightItem(int id) {
        // Acts on every item with this id. Each match must already be added and carry an icon.
        for (int i = 0; i < actionItems.size(); i++) {
            if (actionItems.get(i).getActionId() == id) {
                actionItems.get(i).getView().setEnabled(false);
                actionItems
                        .get(i)
                        .getIcon()
                        .setColorFilter(context.getResources().getColor(R.color.disable_btn_color),
                                PorterDuff.Mode.MULTIPLY);

            }
        }
    }

    /**
     * Gets the popup dismiss listener.
     * 
     * @return the popup dismiss listener
     */
    public OnDismissListener getPopupDismissListener() {
        return popupDismissListener;
    }

    /**
     * Sets the selected background.
     * 
     * @param id
     *        the id
     * @param background
     *        the background
     */
    public void setSelectedBackground(int id, Drawable background) {
        // Applies to every item with this id, and each one must already have its row view.
        for (int i = 0; i < actionItems.size(); i++) {
            if (actionItems.get(i).getActionId() == id) {
                actionItems.get(i).getView().setBackground(background);
            }
        }
    }

    /**
     * Gets the root view.
     * 
     * @return the root view
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Sets the end stick.
     * 
     * @param endStick
     *        the new end stick
     */
    public void setEndStick(Drawable endStick) {
        this.endStick = endStick;
    }

    /**
     * Gets the end stick.
     * 
     * @return the end stick
     */
    public Drawable getEndStick() {
        return endStick;
    }

    /**
     * Sets the start stick.
     * 
     * @param startStick
     *        the new start stick
     */
    public void setStartStcik(Drawable startStick) {
        this.startStick = startStick;
    }

    /**
     * Gets the start stick.
     * 
     * @return the start stick
     */
    public Drawable getStartStick() {
        return startStick;

    }

    /**
     * Gets the search text.
     * 
     * @return the search text
     */
    public String getSearchText() {
        return searchText;
    }
}
