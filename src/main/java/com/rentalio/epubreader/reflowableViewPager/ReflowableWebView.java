/*
 * Hosts reflowable EPUB content in a WebView whose touch handling depends on the reading direction
 * that SDKManager reports. initialize must run once the view has a parent: it creates the
 * main-thread Handler, finds the sibling ReflowableWebViewPager, reads the screen density and
 * picks a horizontal or vertical gesture listener. In horizontal mode each touch goes to the pager
 * first, then to the gesture detector, and finally to the WebView. In vertical mode the WebView
 * handles every touch itself, while the listener reports scroll offsets, taps and lower-half
 * flings. loadPage and showPage post page requests to the pager through the Handler.
 */
package com.rentalio.epubreader.reflowableViewPager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.ReaderEngine;
import media.MediaStopCallback;

/**
 * WebView that renders reflowable EPUB content and routes touch gestures
 * according to the horizontal or vertical reading direction.
 */
public class ReflowableWebView extends WebView {

    private  Handler handler;
    /**
     * Page width in density-independent units, recomputed on every layout from the measured pixel
     * width.
     */
    private int pageWidth;

    public String loadedFileName;
    private ReaderEngine engine;
    private TextView productLogo;
    private ProgressBar progressBar;
    private GestureDetectorCompat gestureDetector;
    private MotionEvent lastDownEvent;
    private float density;
    /**
     * Last page index passed to loadPage or showPage; the posted runnables read it when they run,
     * not when they are posted.
     */
    private int currentPage = 0;
    private boolean coverPage;
    private EpubPageEventListener pageEventListener;
    private MediaStopCallback audioVideoStopCallback;
    private ReflowableWebViewPager viewPager;
    private ScrollListener scrollListener;
    public interface ScrollListener {
        void onScrolled(int scrollY);
    }
    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    private enum ScrollSource { USER, PROGRAMMATIC }
    private ScrollSource scrollSource;


    public ReflowableWebView(Context context) {
        super(context);
    }

    public ReaderEngine getEngine() {
        return engine;
    }

    public String getLoadedFileName() {
        return loadedFileName;
    }

    public TextView getProducLogo() {
        return productLogo;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a measured width of 1080 px at density 2.625 gives 411.43, which rounds up to
        // 412. density is only set in setupTouchHandling, so this value depends on initialize
        // having run.
        pageWidth = (int) Math.ceil(getMeasuredWidth() / density);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Raises the SDK's in-scroll flag on every scroll change, whether the scroll came from a
        // user or from code, before the WebView updates.
        SDKManager.getInstance().setPageInScroll(true);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The direction is read again on every event, but the gesture detector was chosen once in
        // setupTouchHandling, so the two can disagree if the direction changes after initialize.
        SDKManager.getInstance().setFromUserTouch(true);
        if (SDKManager.getInstance().getReflowableEpubDirection().equalsIgnoreCase("HORIZONTAL")) {
            return handleHorizontalTouch(event);
        } else {
            return handleVerticalTouch(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        ScrollSource source = ScrollSource.PROGRAMMATIC;
    }

    @JavascriptInterface
    public void scrollX(int x) {
        scrollTo (x, 0);
    }

    public void setAudioVideoStopCallback(MediaStopCallback audioVideStopCallback) {
        this.audioVideoStopCallback = audioVideStopCallback;
    }

    public void setCoverPage(boolean value) {
        coverPage = value;
    }

    public void setEngine(ReaderEngine engine) {
        this.engine = engine;
    }

    public void setEpubPageEventListener(EpubPageEventListener listener) {
        this.pageEventListener = listener;
    }

    public void setLoadedFileName(String fileName) {
        this.loadedFileName = fileName;
    }

    public void setParentFragment(ParentFragment fragment) {
    }

    public void setProductLogo(TextView logo) {
        this.productLogo = logo;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return createEmptyActionMode();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return createEmptyActionMode();
    }

    public ReflowableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCoverPage() {
        return coverPage;
    }

    public void initialize() {
        setupTouchHandling();
    }

    private void setupTouchHandling() {
        // The no-argument Handler binds to the calling thread's Looper, so initialize must run on
        // a thread with a Looper; loadPage and showPage fail with a null handler if it has not
        // run.
        handler = new Handler();
        if (viewPager == null) {
            // Looked up through the parent view, so the WebView must already be attached to a
            // parent that contains R.id.webViewPager.
            viewPager = (ReflowableWebViewPager) (((View) getParent()).findViewById (R.id.webViewPager));
        }
        density = getResources().getDisplayMetrics().density;
        if (SDKManager.getInstance().getReflowableEpubDirection().equalsIgnoreCase("HORIZONTAL")) {
            gestureDetector = new GestureDetectorCompat(getContext(), new HorizontalGestureListener());
        } else {
            gestureDetector = new GestureDetectorCompat(getContext(), new VerticalGestureListener());
        }
    }

    /**
     * Handle horizontal touch events.
     */
    private boolean handleHorizontalTouch(MotionEvent event) {
        // The pager sees every event before the detector does, so it can track horizontal swipes
        // even when the detector consumes them.
        viewPager.dispatchTouchEvent (event);
        // onDown and onFling return true here, so down and fling events stop at this point; scroll
        // and tap events fall through to the WebView.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public ReflowableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int scrollOffsetForPage(int pageIndex) {
        // Pixel offset of a page's left edge. Example: page 3 with a measured width of 1080 gives
        // 3240.
        return pageIndex * getMeasuredWidth();
    }

    public void loadPage(int pageIndex, String url) {
        currentPage = pageIndex;
        // Posting defers the pager call until after the current message. Two quick calls can both
        // load the later index, because currentPage is read inside run.
        handler.post(new Runnable () {
            @Override
            public void run() {
                viewPager.loadPage(currentPage, url);
            }
        });
    }

    public ActionMode createEmptyActionMode() {
        final ActionMode mode = new ActionMode() {
            @Override public void setTitle(CharSequence title) {}
            @Override public void setTitle(int resId) {}
            @Override public void setSubtitle(CharSequence subtitle) {}
            @Override public void setSubtitle(int resId) {}
            @Override public void setCustomView(View view) {}
            @Override public void invalidate() {}
            @Override public void finish() {}
            @Override public Menu getMenu() {return null;}
            @Override public CharSequence getTitle() {return null;}
            @Override public CharSequence getSubtitle() {return null;}
            @Override public View getCustomView() {return null;}
            @Override public MenuInflater getMenuInflater() {return null;}
        };
        return mode;
    }

    /**
     * Handle vertical touch events.
     */
    private boolean handleVerticalTouch(MotionEvent event) {
        // The detector's result is ignored, so the WebView scrolls natively for every vertical
        // touch.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void showPage(int pageIndex, String url) {
        currentPage = pageIndex;
        handler.post(new Runnable () {
            @Override
            public void run() {
                viewPager.showPage(currentPage, url);
            }
        });
    }


    /**
     * Gesture listener for horizontal scroll events.
     */
    private class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Keeps a copy of the down event, because the detector may recycle the one it passes
            // in.
            lastDownEvent = MotionEvent.obtain(e);
            // Passes the down event to the WebView itself, because returning true in
            // handleHorizontalTouch stops it from reaching super.onTouchEvent there.
            ReflowableWebView.super.onTouchEvent(e);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scrollSource = ScrollSource.USER;
           return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollSource = ScrollSource.USER;
            // Returning false lets the move event continue to the WebView's own scrolling.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (pageEventListener != null) {
                pageEventListener.onPageTapped();
            }
            return false;
        }
    }

    /**
     * Gesture listener for vertical scroll events.
     */
    private class VerticalGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scrollSource = ScrollSource.USER;
            // Only flings that start in the lower half of the screen stop media. Example: with
            // heightPixels 1920 the threshold is 960, so a fling starting at y = 1000 stops media.
            if (e1.getY() > (getContext().getResources().getDisplayMetrics().heightPixels / 2)) {
                if (audioVideoStopCallback != null) {
                    audioVideoStopCallback.stopAudioVideo();
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollSource = ScrollSource.USER;
            if (scrollListener != null) {
                // The detector runs before super.onTouchEvent, so this offset is the one from
                // before the WebView applies the current move.
                scrollListener.onScrolled (getScrollY());
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning false below keeps the tap available to the WebView, for example for links.
            if (pageEventListener != null) {
                pageEventListener.onPageTapped();
            }
            return false;
        }
    }
}
