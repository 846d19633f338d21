/*
 * Shows two overlay windows through the WindowManager: a small draggable icon and a larger
 * draggable panel that holds a WebView. onCreate adds both windows, with the icon hidden and the
 * panel shown. Each start request loads a new path if one is given, then simulates a tap on the
 * icon, which hides the icon and shows the panel. Minimizing does the reverse and reloads the
 * page, while closing removes both windows and stops the service. Views, layout params and the
 * WindowManager sit in static fields, so the static helpers act on whichever instance last created
 * them.
 */
package com.rentalio.bookreader.views.floatinghtmlview;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.commons.iconify.Typefaces;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;

public class FloatingHTMLViewService extends Service implements View.OnClickListener {
    private static WindowManager windowManager;
    private static View mFloatingView;
    /**
     * Layout params of the panel window; the drag listener rewrites its x and y and pushes them
     * with updateViewLayout.
     */
    WindowManager.LayoutParams view_params;
    /** TextView for original bullet. */
    private static TextView mFloatingMarkup;

    /** Layout params of the floating markup icon. */
    static WindowManager.LayoutParams markup_params;

    private TextView mCloseBtn;
    private static TextView mMinBtn;
    private View.OnTouchListener mDragListener;
    private TextView mMoveBtn;
    private View mTopBar;
    private IBinder mWindowToken;
    /**
     * Set to true once the panel window has been added in addFloatingView.
     */
    public static boolean isFloatingViewVisible;
    private static WebView mWebView;
    /**
     * Last URL handed to the WebView; onStartCommand compares new paths against it to avoid
     * reloading the same page.
     */
    private String mPath;
    private Typeface _typeFace;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the add methods run, since both call addView on it.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Order matters: addFloatingMarkup creates markup_params, which addFloatingView later
        // writes to, so swapping these calls would throw a NullPointerException.
        addFloatingMarkup();
        addFloatingView();
    }

    private void addFloatingMarkup() {
        Typeface typeface = Typefaces.get(this,getResources().getString(R.string.kitaboo_font_file_name));
        mFloatingMarkup = new TextView(this);
        mFloatingMarkup.setAllCaps(false);
        mFloatingMarkup.setTypeface(typeface);

        mFloatingMarkup.setBackgroundResource(R.drawable.floating_icon_bg);
        mFloatingMarkup.setText(PlayerUIConstants.OS_LINK_IC_ACTIVITY_TEXT);
        mFloatingMarkup.setTextColor(PlayerUIConstants.OS_LINK_IC_ACTIVITY_UNSELECTED_FC);
        // The icon is 5 sp larger than the panel buttons, which use the resource size unchanged in
        // setupFont.
        mFloatingMarkup.setTextSize(TypedValue.COMPLEX_UNIT_SP,getResources().getInteger(R.integer.glossary_link_ic_font_size)+5);
        // The overlay type depends on the SDK: TYPE_PHONE below Android O and
        // TYPE_APPLICATION_OVERLAY from O on; FLAG_NOT_FOCUSABLE leaves key input to the windows
        // behind.
        markup_params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        mFloatingMarkup.setPadding(25,25,25,25);
        // Anchored bottom-left, so x=0, y=100 places the icon at the left edge, 100 px above the
        // bottom.
        markup_params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        markup_params.x = 0;
        markup_params.y = 100;

        mFloatingMarkup.setOnClickListener(this);

        mFloatingMarkup.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private float touchStartX;
            private float touchStartY;

            @Override public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The window position and raw touch point are saved at touch start, and
                        // each move is measured from them, so rounding errors don't build up over
                        // many move events.
                        this.startX = markup_params.x;
                        this.startY = markup_params.y;
                        this.touchStartX = ev.getRawX();
                        this.touchStartY = ev.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // gravity is BOTTOM, so the vertical offset grows upwards
                        markup_params.x = this.startX + (int) (ev.getRawX() - touchStartX);
                        // Example: with startY 100 and the finger moved 40 px up (rawY lower by
                        // 40), y becomes 100 - (-40) = 140 and the icon rises.
                        markup_params.y = this.startY - (int) (ev.getRawY() - touchStartY);
                        windowManager.updateViewLayout(mFloatingMarkup, markup_params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Because onTouch consumes every event, the click listener never fires by
                        // itself, so a tap is detected here instead. A drift under 15 px on both
                        // axes counts as a tap; for example, 10 px right and 5 px down still calls
                        // onClick.
                        if (Math.abs(startX - markup_params.x) < 15 && Math.abs(startY - markup_params.y) < 15) {
                            mFloatingMarkup.callOnClick();
                        }
                        return true;
                }
                return false;
            }
        });

        // The icon is added hidden and only becomes visible through the minimize paths.
        mFloatingMarkup.setVisibility(View.GONE);
        windowManager.addView(mFloatingMarkup, markup_params);
    }

    private void addFloatingView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null root, so the window is sized by view_params when it is added.
        mFloatingView = inflater.inflate(R.layout.htmlwrap_floating_view, null);
        mCloseBtn = (TextView) mFloatingView.findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(this);
        setupFont(mCloseBtn,PlayerUIConstants.TG_CLOSE_IC_TEXT,PlayerUIConstants.HTML_WINDOW_IC_SELECTED_TEXT_COLOR);

        mMinBtn = (TextView) mFloatingView.findViewById(R.id.min_btn);
        mMinBtn.setOnClickListener(this);
        setupFont(mMinBtn,PlayerUIConstants.HTML_WINDOW_MINIMIZE_IC_TEXT,PlayerUIConstants.HTML_WINDOW_IC_SELECTED_TEXT_COLOR);


        // Shared by the top bar and the move button, so dragging either one moves the whole panel.
        mDragListener = new View.OnTouchListener() {
            private int startX;
            private int startY;
            private float touchStartX;
            private float touchStartY;

            @Override public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        this.startX = view_params.x;
                        this.startY = view_params.y;
                        this.touchStartX = ev.getRawX();
                        this.touchStartY = ev.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int newXMore = (int) (ev.getRawX() - touchStartX);
                        int newYMore = (int) (ev.getRawY() - touchStartY);
                        view_params.x = this.startX + newXMore;
                        // Unlike the icon, the raw delta is added directly, so the panel follows
                        // the finger on both axes around its centered position.
                        view_params.y = this.startY + newYMore;
                        windowManager.updateViewLayout(mFloatingView, view_params);
                    // ACTION_MOVE has no break and falls through to this return true after
                    // updating the layout.
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        };

        mTopBar = (View) mFloatingView.findViewById(R.id.top_bar);
        mTopBar.setOnTouchListener(mDragListener);
        mMoveBtn = (TextView) mFloatingView.findViewById(R.id.move_btn);
        // The move button takes the app's main color instead of the color used for the close and
        // minimize buttons.
        setupFont(mMoveBtn,PlayerUIConstants.HTML_WINDOW_DRAG_IC_TEXT, getResources().getColor(R.color.kitaboo_main_color));

        mMoveBtn.setOnTouchListener(mDragListener);

        mWebView = (WebView) mFloatingView.findViewById(R.id.web_view);
        setUpWebView();
        // Width and height come from integer resources in pixels; below Android O the type is
        // TYPE_SYSTEM_ERROR.
        view_params = new WindowManager.LayoutParams(getResources().getInteger(R.integer.html_window_width),getResources().getInteger(R.integer.html_window_height),
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        view_params.gravity = Gravity.CENTER;
        // These set the icon's stored offsets after it was added, so the window moves to them only
        // on its next updateViewLayout; a drag, for example, then starts from x=30.
        markup_params.x = 30;
        markup_params.y = 100;
        windowManager.addView(mFloatingView, view_params);

        isFloatingViewVisible= true;
    }

    private void setupFont(TextView textview, String icType,int color)
    {
        // Uses the font path from Utils when it is non-empty, otherwise the bundled font file
        // name; the field keeps the typeface from the last call.
        String mFontFile = Utils.getFontFilePath();
        if(mFontFile!=null && !mFontFile.isEmpty())
            _typeFace = Typefaces.get(this, mFontFile);
        else
            _typeFace = Typefaces.get(this, "kitabooread.ttf");

        textview.setAllCaps(false);
        textview.setTypeface(_typeFace);
        textview.setText(icType);


        textview.setTextColor(color);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,getResources().getInteger(R.integer.glossary_link_ic_font_size));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, so the path is only read
        // when present.
        if(intent != null && intent.hasExtra("path")) {
            // On the first request mPath is null, so equalsIgnoreCase returns false and the page
            // loads; a path that differs only in letter case counts as unchanged and is not
            // reloaded.
            if (!intent.getStringExtra("path").equalsIgnoreCase(mPath)) {
                mPath = intent.getStringExtra("path");
                mWebView.loadUrl(mPath);
            }
        }

        // Every start request brings the panel back up through onClick, even when no path was
        // given.
        if(mFloatingMarkup !=null) {
            mFloatingMarkup.callOnClick();
        }

        return super.onStartCommand(intent,flags,startId);
    }



    @Override public void onClick(View ref) {
        // Closing removes both windows and nulls the static references, so the static helpers and
        // onDestroy skip them and nothing is removed twice.
        if ((mCloseBtn != null) && (ref == mCloseBtn)) {
            mFloatingView.setVisibility(View.GONE);
            mWebView.reload();
            windowManager.removeView(mFloatingMarkup);
            windowManager.removeView(mFloatingView);
            mFloatingMarkup = null;
            mFloatingView = null;
            stopSelf();
        } else if ((mMinBtn != null) && (ref == mMinBtn)) {
            minFloatingHTMLPopUP();

        } else if ((mFloatingMarkup !=null) && (ref == mFloatingMarkup)) {
            // Tapping the icon restores the panel in place of the icon.
            mFloatingMarkup.setVisibility(View.GONE);
            mFloatingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so other code can minimize the panel without a reference to the service; reloading
     * resets the page to its start.
     */
    public static void minFloatingHTMLPopUP() {
        if((mWebView!=null))
            mWebView.reload();

        if(mFloatingMarkup !=null)
            mFloatingMarkup.setVisibility(View.VISIBLE);
        if(mFloatingView!=null)
            mFloatingView.setVisibility(View.GONE);
    }


    /**
     * Clicking the minimize button runs minFloatingHTMLPopUP and then moves the icon. When the
     * orientation value is 2 and no height is given, the icon goes to the bottom-left corner
     * (0,0). Otherwise it is lifted to the top bar height if it sits lower: with height 120 and y
     * 100, it moves to x=0, y=120.
     */
    public static void forceMinimize(int topBarHeight) {
        if(mMinBtn !=null) {
            mMinBtn.callOnClick();
        }
        if(GlobalDataManager.getInstance().getScreenOrientation()==2 && topBarHeight==0) {
            if(mFloatingMarkup !=null) {
                markup_params.x = 0;
                markup_params.y = 0;
                windowManager.updateViewLayout(mFloatingMarkup, markup_params);
            }
        }
        if(topBarHeight>0 && mFloatingMarkup !=null && markup_params.y < topBarHeight) {
            markup_params.x = 0;
            markup_params.y = topBarHeight;
            windowManager.updateViewLayout(mFloatingMarkup, markup_params);
        }
    }

    @Override
    public void onDestroy()
    {
        // The null checks skip windows that the close button has already removed.
        if(mFloatingMarkup !=null)
            windowManager.removeView(mFloatingMarkup);
        if(mFloatingView!=null)
            windowManager.removeView(mFloatingView);
        super.onDestroy();
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView()
    {
        WebViewClient webViewClient = new WebViewClient();

        // JavaScript is on, and file and content access are allowed, while file URLs can't reach
        // other files or origins.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // A plain WebViewClient keeps links loading inside this WebView rather than handing them
        // to another app.
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * Minimizes with a top bar height of 0, which may move the icon to the corner, then applies
     * the given visibility to the icon.
     */
    public void setVisibility(int Visibility)
    {
        this.forceMinimize(0);
        if(mFloatingMarkup!=null)
            mFloatingMarkup.setVisibility(Visibility);
    }
}
