/*
 * Shows a link markup on a book page as a play button and hosts a YouTube player for it. The
 * constructor inflates the layout, tags the container with the layout id and creates the two log
 * listeners. setData takes the LinkVO and styles the button from it. When the player library
 * reports success, the player is kept, given both listeners and cued with the link's URL as the
 * video id. closeYoutubePlayer undoes this by detaching the listeners, releasing the player and
 * removing the fragment. The hosting context must implement OnMarkupIconClicked, be a
 * FragmentActivity for closing and be an Activity for error dialogs.
 */
package com.rentalio.bookreader.views.link.youtube;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.iconify.Typefaces;
import com.rentalio.commons.interfaces.IDrawableVO;
import com.rentalio.commons.listener.YoutubeChangeListener;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.interfaces.OnMarkupIconClicked;
import com.rentalio.epubreader.R;

import drawable.DrawableViewItem;

public class YoutubeCustomView extends FrameLayout implements DrawableViewItem, YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener, View.OnClickListener, YoutubeChangeListener
{

	private FrameLayout									container;
	private LinkVO										linkVO;
	/**
	 * Written only by setZoomable and read by isZoomable.
	 */
	private boolean										zoomable;
	private YouTubePlayerSupportFragment				fragment;
	/**
	 * Non-null only from onInitializationSuccess until closeYoutubePlayer releases it.
	 */
	private YouTubePlayer								player;
	private Button										playButton;
	private PlaybackLogListener							playbackListener;
	private PlayerStateLogListener						stateListener;
	private Typeface									typeface;
	private View										rootView;
	/**
	 * The hosting context, told of every click on this view.
	 */
	private OnMarkupIconClicked							markupClickListener;

	public YoutubeCustomView(Context context, boolean isZoomable, long layoutId)
	{
		super(context);
		// Throws ClassCastException if the context does not implement OnMarkupIconClicked.
		markupClickListener = (OnMarkupIconClicked) context;
		setupViews(layoutId);
	}

	private void setupViews(long layoutId)
	{
		getReaderTypeface();
		// With this view as root, inflate attaches the layout here and returns this FrameLayout,
		// so rootView is this view itself.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.youtube_player, this);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootView.setBackgroundColor(Color.TRANSPARENT);
		container = (FrameLayout) rootView.findViewById(R.id.layout_youtube_container);
		// The id is the layout id cast to int, which keeps only the low 32 bits: 4294967297L
		// becomes 1.
		container.setTag(layoutId);
		container.setId((int) layoutId);
		playButton = (Button) findViewById(R.id.playButton);
		playButton.setVisibility(VISIBLE);
		playButton.setOnClickListener(this);
		playbackListener = new PlaybackLogListener();
		stateListener = new PlayerStateLogListener();
		
		TextView closeBtn = (TextView) findViewById(R.id.close_btn);
	}

	/**
	 * Uses the reader's font file when one is configured, otherwise the bundled "kitabooread.ttf";
	 * setData applies the result to the play button.
	 */
	private void getReaderTypeface()
	{
		String fontPath = Utils.getFontFilePath();
		if (fontPath != null && !fontPath.isEmpty())
		{
			typeface = Typefaces.get(getContext(), fontPath);
		}
		else
		{
			typeface = Typefaces.get(getContext(), "kitabooread.ttf");
		}

	}

	@Override
	public void closeYoutubePlayer()
	{
		// With no player, nothing happens, including the play button's visibility.
		if (player != null)
			try
			{
				// Listeners are cleared before release so no events reach them afterward; an
				// exception at any step skips the remaining steps.
				player.setPlaybackEventListener(null);
				player.setPlayerStateChangeListener(null);
				player.release();
				player = null;
				
				FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
				fragmentTransaction.remove(fragment);
				fragmentTransaction.commit();
				fragment = null;
				
				playButton.setVisibility(View.VISIBLE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	}

	@Override
	public IDrawableVO getData()
	{
		return linkVO;
	}

	@Override
	public boolean isZoomable()
	{
		return zoomable;
	}

	@Override
	public void onClick(View view)
	{
		// The listener hears every click before the view id is checked.
		if (markupClickListener != null)
			markupClickListener.OnMarkupClick(linkVO, this);
		if (view.getId() == playButton.getId())
		{
		}
		else if (view.getId() == R.id.close_btn)
		{
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result)
	{
		// Recoverable errors show the library's own dialog with request code 1; others show a
		// toast that includes the result.
		if (result.isUserRecoverableError())
		{
			result.getErrorDialog((Activity) getContext(), 1).show();
		}
		else
		{
			String errorMessage = String.format(getContext().getString(R.string.alert_youtube_player_initialisation_error), result.toString());
			Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean paramBoolean)
	{

		this.player = player;
		player.setShowFullscreenButton(false);
		this.player.setPlaybackEventListener(playbackListener);
		this.player.setPlayerStateChangeListener(stateListener);
		// cueVideo loads the video given by the link's URL as an id and shows its thumbnail
		// without playing.
		player.cueVideo(linkVO.getUrl());
	}

	@Override
	public void setData(IDrawableVO data, boolean paramBoolean)
	{
		// Must be called before initialization succeeds or any click arrives, since both read
		// linkVO; the cast throws if data is not a LinkVO.
		this.linkVO = (LinkVO) data;
		playButton.setTypeface(typeface);
		playButton.setAllCaps(false);
		playButton.setText(linkVO.getMarkupText());
		// An INVISIBLE markup makes the whole item transparent, leaving only the button text
		// visible.
		if (linkVO.getMarkupVisibility() == View.INVISIBLE)
		{
			rootView.setBackgroundColor(Color.TRANSPARENT);
			container.setBackgroundColor(Color.TRANSPARENT);
			playButton.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void setZoomScale(float scale)
	{
		if (fragment != null && fragment.getView() != null)
		{
		}
	}

	@Override
	public void setZoomable(boolean isEnable)
	{
		zoomable = isEnable;

	}

	@Override
	public void setBookInfo(KitabooFixedBook fixedBook)
	{
	}

	public void setPageTrackingResource(LinkVO resource)
	{

	}

	@Override
	public void onFullscreen(boolean arg0)
	{

	}

	/**
	 * Turns each playback event into a message, with its argument where there is one, and passes
	 * it to log.
	 */
	private final class PlaybackLogListener implements YouTubePlayer.PlaybackEventListener
	{

		@Override
		public void onBuffering(boolean arg0)
		{
			log("onBuffering(): " + String.valueOf(arg0));
		}

		@Override
		public void onPaused()
		{
			log("onPaused()");
		}

		@Override
		public void onPlaying()
		{
			log("onPlaying()");
		}

		@Override
		public void onSeekTo(int arg0)
		{
			log("onSeekTo(): " + String.valueOf(arg0));
		}

		@Override
		public void onStopped()
		{
			log("onStopped()");
		}

		private void log(String message)
		{
		}
	}

	/**
	 * Turns each player state event, such as load, start, end or error, into a message and passes
	 * it to log.
	 */
	private final class PlayerStateLogListener implements YouTubePlayer.PlayerStateChangeListener
	{
		@Override
		public void onAdStarted()
		{
			log("onAdStarted()");
		}

		@Override
		public void onError(YouTubePlayer.ErrorReason arg0)
		{
			log("onError(): " + arg0.toString());
		}

		@Override
		public void onLoaded(String arg0)
		{
			log("onLoaded(): " + arg0);
		}

		@Override
		public void onLoading()
		{
			log("onLoading()");
		}

		@Override
		public void onVideoEnded()
		{
			log("onVideoEnded()");
		}

		@Override
		public void onVideoStarted()
		{
			log("onVideoStarted()");
		}

		private void log(String message)
		{
		}
	}
}
