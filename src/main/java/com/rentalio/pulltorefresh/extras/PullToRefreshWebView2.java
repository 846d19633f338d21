/*
 * Wraps a WebView in the pull-to-refresh base and bridges page JavaScript to Java.
 * createRefreshableView registers a JavaScriptBridge under the name "ptr", and its methods forward
 * page events to the WebViewCallback given through setJSCallBack; two of them, selectionRect and
 * highlightTaped, also forward to a SelectionListener. Pull readiness is a round trip: the
 * isReadyFor...2 checks run a script in the page and return a flag that only the bridge's
 * ...Response methods set. The two AtomicBoolean fields are therefore state shared between the UI
 * thread and the bridge thread.
 */
package com.rentalio.pulltorefresh.extras;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.rentalio.pulltorefresh.PullToRefreshBase;
import com.rentalio.pulltorefresh.PullToRefreshOptions;
import com.rentalio.pulltorefresh.RefreshableWebView;
import com.rentalio.pulltorefresh.WebViewCallback;
import selection.SelectionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class PullToRefreshWebView2 extends PullToRefreshBase {
	/**
	 * Receives nearly every bridge event; while it is null, those events are dropped without
	 * notice.
	 */
	private WebViewCallback jsCallBack;
	private SelectionListener secondaryListener;
	/**
	 * Written from the bridge thread and read by the pull checks, hence atomic; both flags stay
	 * false until the bridge first reports an answer.
	 */
	private final AtomicBoolean pullDownReady = new AtomicBoolean(false);
	private final AtomicBoolean pullUpReady = new AtomicBoolean(false);

	public PullToRefreshWebView2(Context context) {
		super(context);
	}

	@Override
	protected boolean isReadyForPullUp2() {
		// loadUrl only queues the script and returns at once, so the value read below is whatever
		// the bridge stored earlier, not an answer to this query; the first call after creation
		// returns false.
		getRefreshableView().loadUrl("javascript:isReadyForPullUp();");
		return pullUpReady.get();
	}

	@Override
	protected boolean isReadyForPullDown2() {
		// Same round trip as the pull-up check, using the pull-down flag instead.
		getRefreshableView().loadUrl("javascript:isReadyForPullDown();");
		return pullDownReady.get();
	}

	/**
	 * Replaces any earlier callback; setting null stops forwarding because every forwarding method
	 * checks for null.
	 */
	public void setJSCallBack(WebViewCallback callBack) {
		jsCallBack = callBack;
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		// The cast requires the base class to have built a RefreshableWebView; any other WebView
		// type throws ClassCastException here.
		WebView rv = (RefreshableWebView) super.createRefreshableView(context, attrs);
		// Page scripts reach the bridge as window.ptr, and only methods marked
		// @JavascriptInterface are callable from them.
		rv.addJavascriptInterface(new JavaScriptBridge(), "ptr");
		return rv;
	}

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshWebView2(Context context, PullToRefreshOptions.Mode mode) {
		super(context, mode);
	}

	/**
	 * Inner class, so each method reads the outer view's current jsCallBack and secondaryListener
	 * at call time; WebView invokes these methods on its own background thread, not the UI thread.
	 */
	final class JavaScriptBridge {

		@JavascriptInterface
		public void highlightDrawCompleted() {
			if (jsCallBack != null) {
				jsCallBack.highlightDrawCompleted();
			}
		}

		@JavascriptInterface
		public void bookmarkPageData(String bookmarkedData) {
			if (jsCallBack != null) {
				jsCallBack.bookmarkPageData(bookmarkedData);
			}
		}

		@JavascriptInterface
		public void lastVisitedPageData(String pagedata, int pageIndex, int totalPageCount) {
			if (jsCallBack != null) {
				jsCallBack.lastVisitedPageData(pagedata, pageIndex, totalPageCount);
			}
		}

		@JavascriptInterface
		public void loadlastVisitedPage(String parasData) {
			if (jsCallBack != null) {
				jsCallBack.loadlastVisitedPage(parasData);
			}
		}

		@JavascriptInterface
		public void jsError(String errorMessage) {
			// Script errors are only logged under the tag "Error" and never reach jsCallBack.
			Log.e("Error", errorMessage);
		}

		@JavascriptInterface
		public void onFlingCalled() {
			if (jsCallBack != null) {
				jsCallBack.onFlingCalled();
			}
		}

		@JavascriptInterface
		public void selectionRect(final String selectedtext, final float left,
				final float top, final float right, final float bottom,
				final float right2, final float bottom2) {

			// Both listeners receive the same rectangle, jsCallBack first, and each is skipped
			// independently when null.
			if (jsCallBack != null)
				jsCallBack.selectionRect(selectedtext, left, top, right, bottom,
						right2, bottom2);
			if (secondaryListener != null)
				secondaryListener.selectionRect(selectedtext, left, top, right, bottom, right2, bottom2);
		}

		@JavascriptInterface
		public void selectionText(final String message) {
			// Forwarded only on API level 19 and below; on newer versions the text is ignored.
			if (Build.VERSION.SDK_INT <= 19) {
				if (jsCallBack != null) {
					jsCallBack.selectionText(message);
				}
			}
		}

		@JavascriptInterface
		public void highlightedText(final String message) {
			if (jsCallBack != null) {
				jsCallBack.highlightedText(message);
			}
		}

		@JavascriptInterface
		public void highlightedTextForNote(final String message) {
			if (jsCallBack != null) {
				jsCallBack.highlightedTextForNote(message);
			}
		}

		@JavascriptInterface
		public void selectionRange(final String message) {
			if (jsCallBack != null) {
				jsCallBack.selectionRange(message);
			}
		}

		@JavascriptInterface
		public void selectionRangeForNote(final String id, final String text) {
			if (jsCallBack != null) {
				jsCallBack.selectionRangeForNote(id, text);
			}
		}

		@JavascriptInterface
		public void onPageLoaded() {
			if (jsCallBack != null) {
				// The script passes no argument, so the callback always receives an empty string.
				jsCallBack.onPageLoaded("");
			}
		}

		@JavascriptInterface
		public void onLinkClick(boolean isInternal, String content) {
			if (jsCallBack != null) {
				jsCallBack.onLinkClick(isInternal, content);
			}
		}

		@JavascriptInterface
		public void notifyVideoEnd() { // Deliver the callback on the main thread.
			// Unlike the other bridge methods, this one defers to the main looper, so jsCallBack
			// is read when the runnable runs, not when the script calls.
			Handler mainHandler = new Handler(Looper.getMainLooper());
			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					if (jsCallBack != null) {
						jsCallBack.notifyVideoEnd();
					}
				}
			};
			mainHandler.post(myRunnable);
		}

		@JavascriptInterface
		public void pageCount(int numberOfPages) {
			if (jsCallBack != null) {
				// The first argument is fixed at 0; for example, pageCount(12) from the script
				// becomes pageCount(0, 12) on the callback.
				jsCallBack.pageCount(0, numberOfPages);
			}
		}

		@JavascriptInterface
		public void onSelectionText(String selection) {
			if (jsCallBack != null) {
				jsCallBack.onSelectionText(selection);
			}
		}

		@JavascriptInterface
		public void onSearchText(String selection) {
			if (jsCallBack != null) {
				jsCallBack.onSearchText(selection);
			}
		}

		/**
		 * Scripts must call this capitalised name; it maps to the lower-case nextChapter callback.
		 */
		@JavascriptInterface
		public void NextChapter() {
			if (jsCallBack != null) {
				jsCallBack.nextChapter();
			}
		}

		@JavascriptInterface
		public void PrevChapter() {
			if (jsCallBack != null) {
				jsCallBack.prevChapter();
			}
		}

		@JavascriptInterface
		public void WebVisibility() {
			if (jsCallBack != null) {
				jsCallBack.webVisibility();
			}
		}

		@JavascriptInterface
		public void saveHighlightRange(String highlightRange) {
			if (jsCallBack != null) {
				jsCallBack.saveHighlightRange(highlightRange);
			}
		}

		@JavascriptInterface
		public void noteTaped(final String noteContent, final String rangy) {
			if (jsCallBack != null) {
				jsCallBack.noteTaped(noteContent, rangy);
			}
		}

		@JavascriptInterface
		public void noteloaded() {
			if (jsCallBack != null) {
				jsCallBack.noteloaded();
			}
		}

		@JavascriptInterface
		public void textHighlighted(String SelectedText) {
			if (jsCallBack != null) {
				jsCallBack.textHighlighted(SelectedText);
			}
		}

		@JavascriptInterface
		public void highlightTextForNote(final String highlightText) {
			if (jsCallBack != null) {
				jsCallBack.highlightTextForNote(highlightText);
			}
		}

		@JavascriptInterface
		public void highlightTaped(final String currentRangy,
								   final String previousRangy, final String taped, int startStyle,
								   int endStyle, int width, int height, int leftX, int leftY) {
			// Same dual delivery as selectionRect: jsCallBack, then secondaryListener, with
			// identical arguments.
			if (jsCallBack != null) {
				jsCallBack.highlightTaped(currentRangy, previousRangy, taped,
						startStyle, endStyle, width, height, leftX,
						leftY);
			}
			if (secondaryListener != null)
				secondaryListener.highlightTaped(currentRangy, previousRangy, taped, startStyle, endStyle, width,
						height, leftX, leftY);

		}

		@JavascriptInterface
		public void isBookMarkAvailable(boolean isAvail, long NodeIndex) {
			if (jsCallBack != null) {
				jsCallBack.isBookMarkAvailable(isAvail, NodeIndex);
			}
		}

		@JavascriptInterface
		public void restorePagePosition(int previousOffset, int pageIndex) {
			if (jsCallBack != null) {
				jsCallBack.restorePagePosition(previousOffset, pageIndex);
			}
		}

		@JavascriptInterface
		public void mathJaxRenderingComplete() {
			if (jsCallBack != null) {
				jsCallBack.mathJaxRenderingComplete();
			}
		}

		@JavascriptInterface
		public void onScrollHorizantal(String range) {
			if (jsCallBack != null) {
				jsCallBack.onScrollHorizantal(range);
			}
		}

		@JavascriptInterface
		public void onScrollInHorizantal(String range) {
			if (jsCallBack != null) {
				jsCallBack.onScrollInHorizantal(range);
			}
		}

		@JavascriptInterface
		public void isReadyForPullDownResponse(final boolean callBack) {
			// Only stores the answer for the next isReadyForPullDown2 call to read; nothing is
			// notified.
			pullDownReady.set(callBack);
		}

		@JavascriptInterface
		public void isReadyForPullUpResponse(final boolean callBack) {
			// Only stores the answer for the next isReadyForPullUp2 call to read.
			pullUpReady.set(callBack);
		}
	}
}
