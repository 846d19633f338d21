/*
 * Shows a web page full screen, with a Done bar above it, for the path passed in the launching
 * intent's "path" extra. onCreate finds the views and wires the button, configures the WebView,
 * installs PageStateClient and loads the path. PageStateClient swaps a progress bar for the page
 * while each load runs. Done and Back both clear the global popup flag before finishing. A
 * rotation either closes the screen or reapplies the layout, and onPause takes audio focus that
 * onDestroy gives back.
 */
package com.rentalio.bookreader.views.link;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.rentalio.commons.iconify.Typefaces;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;

public class Webplayer extends Activity implements View.OnClickListener
{

	WebView				webView;
	Button				doneButton;
	RelativeLayout		buttonContainer;
	RelativeLayout		webViewContainer;
	ProgressBar			progressBar;

	/**
	 * When true, a configuration change handled in onConfigurationChanged closes the activity
	 * instead of laying it out again; nothing shown sets it, so it stays false.
	 */
	boolean				finishOnRotate	= false;
	/**
	 * Filled from the "path" extra in onCreate and passed unchanged to loadUrl.
	 */
	String filePath = "";
	/**
	 * Reacts to no focus change; the same instance is passed to requestAudioFocus in onPause and
	 * abandonAudioFocus in onDestroy, which match requests by listener.
	 */
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
	{
		@Override
		public void onAudioFocusChange(int focusChange)
		{
		}
	};
	/**
	 * toString returns the readable label, so SECURE_URL_TYPE_CLIENT_SECURE prints "Client
	 * Secured".
	 */
	public enum SecureUrlType
	{
		SECURE_URL_TYPE_NONE("none"), SECURE_URL_TYPE_CLIENT_SECURE("Client Secured");

		private String	label	= "";

		SecureUrlType(String strLabel)
		{
			label = strLabel;
		}

		public String toString()
		{
			return label;
		}
	}

	private void loadUrl(String webUrl)
	{
			webView.loadUrl(webUrl);

	}

	private void bindListeners()
	{
		doneButton.setOnClickListener(this);
	}

	/**
	 * Returns null while the activity is finishing or when the URL's extension is unknown; for
	 * "page.html" the extension is "html", which MimeTypeMap maps to "text/html".
	 */
	public String getMimeType(String url)
	{
		String mimeType = null;
		if (isFinishing() == false)
		{
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			if (extension != null)
			{
				mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			}
		}
		return mimeType;
	}

	/**
	 * Clears the shared popup flag so other screens see no popup showing, then finishes with any
	 * shared-element transition.
	 */
	public void onBackPressed()
	{
		GlobalDataManager.getInstance().setAnyPopupVisible(false);
		ActivityCompat.finishAfterTransition(this);
		super.onBackPressed();
	}
	

	public void onClick(View view)
	{
		int viewId = view.getId();
		// Only the Done button is handled; clicks from any other view do nothing.
		if (viewId == R.id.buttonDone)
		{
			GlobalDataManager.getInstance().setAnyPopupVisible(false);
			finish();
		}

	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (finishOnRotate)
		{
			finish();
		}
		else
		{
			resizeWebView();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.webviewplayer);

		// findViews fills the fields that bindListeners and the styling below dereference, so it
		// must come first.
		findViews();
		bindListeners();
		String fontPath = Utils.getFontFilePath();
		if (fontPath != null && !fontPath.isEmpty())
		{
			Typefaces.get(this, fontPath);
		}
		else
		{
			Typefaces.get(this, "kitabooread.ttf");
		}
		doneButton.setTextColor(Color.WHITE);
    	doneButton.setBackgroundColor(getResources().getColor(R.color.kitaboo_main_color));
		doneButton.setAllCaps(false);
		doneButton.setText(getResources().getString(R.string.done));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// LOAD_NO_CACHE skips the HTTP cache, so each load fetches the page again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setSupportMultipleWindows(true);

		// The launching intent must carry extras; without them bundle is null and this line
		// throws.
		filePath = bundle.getString("path");
		// The client is set before loadUrl so the first page's start and finish events drive the
		// progress bar.
		webView.setWebViewClient(new PageStateClient());
		loadUrl(filePath);
		resizeWebView();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		((AudioManager) this.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
		webView.removeAllViews();
		webView.clearCache(true);
		if (webView != null)
		{
			webView.destroy();
		}
		webView = null;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Transient focus on the music stream tells other focus holders to pause while this screen
		// is paused.
		am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	/**
	 * Places the web view container directly below the button bar, filling the rest of the screen
	 * with no margins or padding; runs at creation and after each configuration change that does
	 * not finish.
	 */
	public void resizeWebView()
	{
		RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		buttonContainer.setVisibility(View.VISIBLE);
		webViewLayoutParams.setMargins(0, 0, 0, 0);
		webViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.buttonContainerID);
		webViewContainer.setPadding(0,0,0,0);
		webViewContainer.setLayoutParams(webViewLayoutParams);
		webViewContainer.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Hides the page and shows the spinner when a load starts, then reverses both when it
	 * finishes, so a half-drawn page is never shown.
	 */
	private class PageStateClient extends WebViewClient
	{

		public PageStateClient()
		{
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Looks up each view from R.layout.webviewplayer; must run after setContentView or every
	 * lookup returns null.
	 */
	private void findViews()
	{
		webView = (WebView) findViewById(R.id.linkwebviewID);
		buttonContainer = (RelativeLayout) findViewById(R.id.buttonContainerID);
		doneButton = (Button) findViewById(R.id.buttonDone);
		webViewContainer = (RelativeLayout) findViewById(R.id.webViewContainerID);
		progressBar = (ProgressBar) findViewById(R.id.webVIewProgressBar);
		TextView textView = (TextView) findViewById(R.id.tv_webview_message);

	}
}
