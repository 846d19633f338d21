/*
 * A WebView that shows an EPUB chapter, injects the reader's CSS and scripts when a page finishes
 * loading, applies stored font, day/night and alignment preferences, and measures the content so
 * pages can be counted. After load it reads the content height and client size through JavaScript,
 * and setVerticleScroll(false) then lays the content into columns one client-width wide and
 * reports the page count. For encrypted books, image, audio and video requests are answered from
 * decrypted files. Navigations started by the page open a separate activity instead of replacing
 * the chapter.
 */
package com.rentalio.epubreader.customview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentalio.commons.logReporter.LogReporter;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.AudioFileDecryptor;
import com.rentalio.epubreader.WebViewerActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

import files.FileUtils;
import js.JavascriptBridge;
import listeners.ReaderListener;
import session.ReaderSession;

public class EpubPaginationView extends WebView

{

	/**
	 * Filled from getClientHW() after a page loads and used as the column width and page-count
	 * divisor; it is 0 until then.
	 */
	private int clientWidth = 0;

	/**
	 * Default shared preferences, read for font size, day/night mode and text justification on
	 * every page load.
	 */
	private SharedPreferences prefs;
	private boolean verticalScroll = true;
	private int pageHeight;
	/**
	 * Passed to the listener as the current page index.
	 */
	private int pageIndex = 0;
	private int clientHeight;
	private Context context;
	private JavascriptBridge bridge;

	public EpubPaginationView(Context context) {
		super(context);
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		init();

	}

	/**
	 * False switches to paged layout: the html element gets the client height and a column width
	 * equal to the client width with no gap, so content flows into side-by-side screen-sized
	 * columns. The script result is parsed as JSON with a width field and totalPages = width /
	 * clientWidth, e.g. 3600 / 360 = 10, with integer division dropping any partial last column.
	 * It relies on clientWidth and clientHeight already set by the load callback.
	 */
	public void setVerticleScroll(boolean b) {
		verticalScroll = b;
		if (!verticalScroll) {

			evaluateJavascript("addCSSRule('html', 'height: "+clientHeight+"px; -webkit-column-gap: 0px; -webkit-column-width: "+clientWidth+"px; -epub-writing-mode:horizontal-tb; -webkit-wrting-mode:horizontal-tb;')", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					JSONObject object;
					try {
						// A non-JSON result, a missing width field or a clientWidth of 0 throws
						// here and is caught, so no page count is reported.
						object = new JSONObject(value);
						int webWidth=Integer.parseInt(object.getString("width"));
						if(pageListener!=null) {
							pageListener.onPagesComputed(pageIndex, webWidth / clientWidth);
						}
					}catch (Exception e){
						e.printStackTrace();
					}


				}

			});
		} else {
			// Vertical mode zeroes the height and column width in the same rule; the script result
			// is ignored.
			evaluateJavascript("addCSSRule('html', 'height: 0px; -webkit-column-gap: 0px; -webkit-column-width: 0px; -epub-writing-mode:horizontal-tb; -webkit-wrting-mode:horizontal-tb;')", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {

				}
			});
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Both constructors call this, so settings and clients are in place before any page loads.
	 */
	private void init() {
		configureWebView();
		addJavascriptBridge();
	}

	@SuppressLint("NewApi")
	private void configureWebView() {
		getSettings().setDomStorageEnabled(true);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		getSettings().setBuiltInZoomControls(false);
		// setLayerType exists only from API 11, so the hardware layer is requested only there.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
		}
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// file: URLs may load, but pages loaded from file URLs cannot read other files or
		// cross-origin content.
		getSettings().setAllowFileAccess(true);
		getSettings().setAllowFileAccessFromFileURLs(false);
		getSettings().setAllowUniversalAccessFromFileURLs(false);
		getSettings().setMediaPlaybackRequiresUserGesture(true);

		// Page console messages are sent to LogReporter with line and source; returning true marks
		// them handled.
		setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				LogReporter
						.getInstance()
						.debug("KitabooSDK",
								cm.message()
										+ " -- From line " + cm.lineNumber()
										+ " of " + cm.sourceId());
				return true;
			}

		});
		setWebViewClient(new EpubWebViewClient());

	}

	public void addJavascriptBridge() {
		// Exposes the bridge object to page scripts under the name android.
		addJavascriptInterface(bridge, "android");

	}

	class EpubWebViewClient extends WebViewClient implements
			MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnBufferingUpdateListener {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);

		}

		/**
		 * Reads the asset into memory, Base64-encodes it so its quotes cannot end the
		 * single-quoted string, and appends it to the head as a style element; window.atob decodes
		 * it in the page. An IOException only prints the trace, leaving the page without this
		 * stylesheet.
		 */
		private void injectCss(WebView view, String path) {
			InputStream inputStream;
			try {
				inputStream = context.getAssets().open(path);
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				inputStream.close();
				view.loadUrl("javascript:(function() {"
						+ "var parent = document.getElementsByTagName('head').item(0);"
						+ "var style = document.createElement('style');"
						+ "style.type = 'text/css';"
						+ "style.innerHTML = window.atob('"
						+ Base64.encodeToString(buffer, Base64.DEFAULT)
						+ "');" + "parent.appendChild(style)" + "})()");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Same path as injectCss but appends a script element, so the asset's code runs in the
		 * page as soon as it is appended.
		 */
		private void injectScript(WebView view, String path) {
			InputStream inputStream;
			try {
				inputStream = context.getAssets().open(path);
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				inputStream.close();
				view.loadUrl("javascript:(function() {"
						+ "var parent = document.getElementsByTagName('head').item(0);"
						+ "var script = document.createElement('script');"
						+ "script.type = 'text/javascript';"
						+ "script.innerHTML = window.atob('"
						+ Base64.encodeToString(buffer, Base64.DEFAULT)
						+ "');" + "parent.appendChild(script)" + "})()");

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The engine stylesheet and both scripts are injected before the calls below, which
			// invoke page functions by name.
			injectCss(view, "Engine/kitaboo_epub.css");
			injectScript(view, "Engine/engineInterface.js");
			injectScript(view, "Engine/kitabooHighlight.js");
			view.loadUrl("javascript:addListner()");
			view.loadUrl("javascript:iResize()");

			// The default is largeFont when no size has been stored.
			String fontSize = prefs.getString("font_size", "largeFont");
			LogReporter.getInstance().debug("KitabooSDK", "fontSize: " + fontSize);
			view.loadUrl("javascript:changeFont('" + fontSize + "')");

			// Any stored value other than Night, in any letter case, and a missing key both select
			// day mode.
			if ("Night".equalsIgnoreCase(prefs.getString("day_night_mode", "Day"))) {
				view.loadUrl("javascript:changeMode('nightMode')");
			} else {
				view.loadUrl("javascript:changeMode('Day')");
			}

			String textAlignMode = prefs.getString("text_justification", "");

			view.loadUrl("javascript:changeTextAlign('" + textAlignMode + "')");
			// evaluateJavascript callbacks run later on the UI thread, so pageHeight, clientWidth
			// and clientHeight are not yet set when onPageFinished returns.
			view.evaluateJavascript("getExactHeight()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					LogReporter
							.getInstance()
							.info("KitabooSDK",
									"onPageFinished :evaluate js height :" + value);
					// A fractional height is truncated; a non-numeric result leaves the previous height.
					try {
						pageHeight = (int) Double.parseDouble(value);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
			view.evaluateJavascript("getClientHW()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					LogReporter
							.getInstance()
							.info("KitabooSDK",
									"onPageFinished :evaluate js webviewclient Height & Width :" + value);
					// A result such as {"width":360,"height":640} sets clientWidth 360 and
					// clientHeight 640, then onPageReady fires with the current page; an empty or
					// null result leaves both unchanged.
					if(value!=null && !value.isEmpty()){
						JSONObject object;
						try {
							object = new JSONObject(value);
							clientWidth=Integer.parseInt(object.getString("width"));
							clientHeight=Integer.parseInt(object.getString("height"));
							pageListener.onPageReady(pageIndex);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			});


		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}



		/**
		 * Every navigation the page starts goes to WebViewerActivity with the URL in the path
		 * extra; returning true keeps this view on the current chapter.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent(context, WebViewerActivity.class);
			intent.putExtra("path", url);
			context.startActivity(intent);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
								 WebResourceError error) {

			super.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									SslError error) {
			super.onReceivedSslError(view, handler, error);

		}

		@Override
		public void onScaleChanged(WebView view, float newScale,
								float newScale1) {
			super.onScaleChanged(view, newScale, newScale1);
		}

		@Override
		public void onBufferingUpdate(MediaPlayer arg0, int arg1) {
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			LogReporter
					.getInstance()
					.info("MediaPlayer",
							context.getResources()
									.getString(
											R.string.mediaplayer_completed_msg));

		}

		/**
		 * Returning false reports the error as unhandled, which makes MediaPlayer call the
		 * OnCompletion listener afterwards.
		 */
		public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
			LogReporter
					.getInstance()
					.info("MediaPlayer",
							context.getResources()
									.getString(
											R.string.mediaplayer_error_msg));
			return false;
		}

		@Override
		public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
			return false;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
		}

		@Override
		public void onSeekComplete(MediaPlayer arg0) {

		}

		@Override
		public void onVideoSizeChanged(MediaPlayer arg0, int arg1,
									int arg2) {
			LogReporter
					.getInstance().info(
							"KitabooSDK",
							"onVideoSizeChanged : onPrepared");

		}

		/**
		 * Lollipop and newer WebViews call this overload, older ones the String overload below;
		 * both send encrypted books to interceptLocalRequest and let unencrypted ones load
		 * normally.
		 */
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			// A null from interceptLocalRequest, for an unlisted extension or a failed decrypt,
			// makes the WebView load the URL itself.
			if (ReaderSession.getInstance().getBook().isEncrypt()) {
				return interceptLocalRequest(request.getUrl().toString());
			}
			return super.shouldInterceptRequest(view, request);
		}

		@SuppressWarnings("deprecation")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			if (ReaderSession.getInstance().getBook().isEncrypt()) {
				return interceptLocalRequest(url);
			}
			return super.shouldInterceptRequest(view, url);

		}

		/**
		 * The extension is taken from the URL; an unknown extension gives null, which becomes the
		 * response's MIME type.
		 */
		public String getMimeType(String url) {
			String type = null;
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			if (extension != null) {
				type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			}
			return type;
		}

		/**
		 * Picks a decryption path by the lower-cased URL's extension: images, audio and video each
		 * call AudioFileDecryptor.decrypt with a different mode argument and treat its result
		 * differently. Images get a File back and are read into memory, audio gets a path and is
		 * streamed from that file, video gets a path and is read fully into memory. Any other
		 * extension, or any exception, returns null.
		 */
		public WebResourceResponse interceptLocalRequest(String url) {
			WebResourceResponse response = null;
			if (url.toLowerCase(Locale.getDefault()).endsWith(".png") || url.toLowerCase(Locale.getDefault()).endsWith(".jpg") || url.toLowerCase(Locale.getDefault()).endsWith(".jpeg") || url.toLowerCase(Locale.getDefault()).endsWith(".bmp") || url.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
				File file;
				ByteArrayInputStream inputStream;
				try {
					URL urRL = new URL(url);
					file = new File(urRL.getFile());
					File obj = (File) AudioFileDecryptor.decrypt(context, file.getAbsolutePath(), 4, file.getName());
					inputStream = new ByteArrayInputStream(FileUtils.readBytes(obj));
					response = new WebResourceResponse(getMimeType(url), "UTF-8", inputStream);
				} catch (Exception e) {
					Log.e("e", "" + e);
				}
			} else if (url.toLowerCase(Locale.getDefault()).endsWith(".mp3") || url.toLowerCase(Locale.getDefault()).endsWith(".mpeg") || url.toLowerCase(Locale.getDefault()).endsWith(".aac") || url.toLowerCase(Locale.getDefault()).endsWith(".ogg")) {
				File file;
				FileInputStream inputStream;
				try {
					URL urRL = new URL(url);
					file = new File(urRL.getFile());
					// In this mode the decryptor returns a file path, and the response streams
					// from that file instead of buffering it.
					String obj = (String) AudioFileDecryptor.decrypt(context, file.getAbsolutePath(), 0, file.getName());
					inputStream = new FileInputStream(new File(obj));
					response = new WebResourceResponse(getMimeType(url), "UTF-8", inputStream);
				} catch (Exception e) {
					Log.e("e", "" + e);
				}
			} else if (url.toLowerCase(Locale.getDefault()).endsWith(".mp4") || url.toLowerCase(Locale.getDefault()).endsWith(".wmv") || url.toLowerCase(Locale.getDefault()).endsWith(".webm") || url.toLowerCase(Locale.getDefault()).endsWith(".avi") || url.toLowerCase(Locale.getDefault()).endsWith(".mov")) {
				File file;
				ByteArrayInputStream inputStream;
				try {
					URL urRL = new URL(url);
					file = new File(urRL.getFile());
					String obj = (String) AudioFileDecryptor.decrypt(context, file.getAbsolutePath(), 1, file.getName());
					inputStream = new ByteArrayInputStream(
							FileUtils.readBytes(new File(obj)));
					response = new WebResourceResponse(getMimeType(url), "UTF-8", inputStream);
				} catch (Exception e) {
					Log.e("e", "" + e);
				}
			}
			return response;
		}

	}

	/**
	 * onPageReady fires after the client size is measured on load; onPagesComputed fires after the
	 * paged layout with the page count.
	 */
	public interface PageChangeListener {
		void onPagesComputed(int currentPage, int totalPages);

		void onPageReady(int currentPage);
	}

	private PageChangeListener pageListener;

	public void setListner(ReaderListener listener) {

	}

	/**
	 * Constructor used for XML inflation; it does the same setup as the single-argument one.
	 */
	public EpubPaginationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		init();
	}

}
