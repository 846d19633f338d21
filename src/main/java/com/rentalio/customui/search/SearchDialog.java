/*
 * Searches the text of book pages and lists matching snippets in a themed dialog. newInstance puts
 * the page list, anchor view and theme into static fields, and the mobile flag into the arguments.
 * onCreateView inflates a mobile or wide layout, binds and themes the views, and runs a first
 * search when searchText has 3 to 100 characters. Each search runs in a SearchTask that scans
 * every page off the main thread and builds short snippets; its main-thread callbacks refill the
 * shared results list, show either the list or a no-result text, and resize the window on
 * non-mobile. Row taps and the back control are reported through SearchListener.
 */
package com.rentalio.customui.search;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.customui.iconify.Typefaces;
import com.rentalio.customui.iconify.Utils;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.epubreader.R;

import java.util.ArrayList;

public class SearchDialog extends DialogFragment implements
		TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

	/**
	 * Static, so every instance shares it and each newInstance call replaces it; when it is
	 * non-null, onCreateView places the dialog just below it.
	 */
	private static View anchorView;
	private EditText searchBox;
	/**
	 * Set by setSearchText before the view is built and, on mobile, kept equal to the trimmed box
	 * text; a search starts only for 3 to 100 characters.
	 */
	private String searchText = "";
	private ListView resultList;
	private SearchAdapter adapter;
	private SearchTask searchTask;
	private View rootView;
	private int dialogHeight;
	private int dialogWidth;
	/**
	 * The adapter is handed this same list in bindViews, so clearing or filling it and then
	 * calling notifyDataSetChanged updates the rows; item clicks index into it by position.
	 */
	private ArrayList<SearchItemVO> results = new ArrayList<SearchItemVO>();
	/**
	 * Static page list that SearchTask scans; in this code it is set only by newInstance.
	 */
	private static ArrayList<SearchItemVO> searchItems;
	private SearchListener listener;
	private RelativeLayout editHolder;
	private boolean isMobile;
	private static ThemeUserSettingVo themeSettings;
	private TextView noResultView;
	private LinearLayout mainLayout;
	/**
	 * Pixel height from measureListHeight, used to size the non-mobile window once results arrive.
	 */
	private int listHeight;

	Typeface typeface;

	public static SearchDialog newInstance(String query, View view,
			ArrayList<SearchItemVO> searchItemsall, boolean isMobile,
			ThemeUserSettingVo themeSettingVo) {
		// The query must be non-null, because toString is called on it below.
		SearchDialog searchDialog = new SearchDialog();
		SearchDialog.searchItems = searchItemsall;
		SearchDialog.anchorView = view;
		Bundle arg = new Bundle();
		arg.putString("data", query.toString());
		arg.putBoolean("ismobile", isMobile);
		searchDialog.setArguments(arg);
		SearchDialog.themeSettings = themeSettingVo;
		return searchDialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getDialog is null when the fragment is shown as an embedded view, so the full-screen
		// flag is applied only to a real dialog window.
		if (getDialog() != null) {
			getDialog().getWindow()
					.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}
	}

	public interface SearchListener {
		void onSearchItemClick(String seachText, SearchItemVO item,
				Boolean isLastLink, Boolean isCallingFromDefinition,
				Boolean isAnnRelactad);

		void onClearSearchText();

		void onDialogBackpressed();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.shadow_dialog_theme);
		// getArguments is used without a null check, so the fragment has to be built through
		// newInstance.
		isMobile = getArguments().getBoolean("ismobile");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only the mobile layout sets up the search box, back control and editHolder; with the
		// other layout these stay null.
		if (isMobile) {
			setupMobileLayout(inflater, container);
		} else {
			rootView = inflater.inflate(R.layout.search_layout, container);
		}
		// Uses the sizes from setParams, so setParams has to be called before the view is created;
		// otherwise both are zero.
		getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// bindViews needs rootView inflated first, and applyTheme needs mainLayout and
		// noResultView, which bindViews looks up.
		bindViews();
		applyTheme();

		if (anchorView != null) {
			// Screen coordinates of the anchor; positionDialog only uses its bottom edge.
			final int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			positionDialog(location[0], location[1],
					anchorView.getMeasuredWidth(),
					anchorView.getMeasuredHeight());
		}
		getDialog().setCanceledOnTouchOutside(true);
		return rootView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard search action starts a search; other actions return false so default
		// handling goes on.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			runSearchIfValid();
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			// position indexes the results list behind the adapter; this dialog always passes
			// false for the three flags.
			listener.onSearchItemClick(searchText, results.get(position),
					false, false, false);
		}
	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	public void setParams(int dialogHeight, int dialogWidth) {
		this.dialogHeight = dialogHeight;
		this.dialogWidth = dialogWidth;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;

	}

	/**
	 * The adapter survives view recreation and is given the results list itself; a search runs at
	 * once if searchText is already valid.
	 */
	private void bindViews() {
		resultList = (ListView) rootView.findViewById(R.id.searchListView);
		mainLayout = (LinearLayout) rootView
				.findViewById(R.id.search_main_layoutID);
		noResultView = (TextView) rootView
				.findViewById(R.id.txtViewNoSearchResult);
		if (adapter == null) {
			adapter = new SearchAdapter(getActivity());
		}
		resultList.setOnItemClickListener(this);
		resultList.setAdapter(adapter);
		adapter.setData(results);
		runSearchIfValid();
	}

	/**
	 * Height is one measured row times a count: the real count below 5 rows, otherwise 9 on mobile
	 * or 5 elsewhere. A 60 px row with 3 results gives 180, and with 12 results on non-mobile
	 * gives 300. Only the first row is measured; if measuring throws, the height becomes 0.
	 */
	private void measureListHeight() {
		// With no rows, listHeight keeps its previous value.
		if (adapter.getCount() > 0) {
			int totalHeight = 0;
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int desiredHeight = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int items2 = adapter.getCount();

					FrameLayout parent = new FrameLayout(getActivity());
			View listItem = adapter.getView(0, null, parent);
			try {
				listItem.measure(desiredWidth, desiredHeight);
				totalHeight = listItem.getMeasuredHeight();

			} catch (Exception e) {
			}
			if (adapter.getCount() < 5) {
				
				totalHeight = (totalHeight * items2);
				listHeight=totalHeight;
			} else {
				if(isMobile){
					items2 = 9;
					totalHeight = (totalHeight * items2);
					listHeight=totalHeight;
				}else{
					items2 = 5;
					totalHeight = (totalHeight * items2);
					listHeight=totalHeight;
				}
			}

			
		}
	}

	private void applyTheme() {

		mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
		noResultView.setTextColor(Color.parseColor(themeSettings
				.getmKitabooMainColor()));
		// Replaces the white background set just above with a bordered drawable in the theme
		// color; Color.parseColor throws IllegalArgumentException for a color string it cannot
		// parse.
		mainLayout.setBackgroundDrawable(Utils
				.getRectAngleDrawable(
						-1,
						new float[] { 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f },
						1,
						Color.parseColor(themeSettings.getmKitabooMainColor())));

		// editHolder is set only by the mobile layout, so the search box is styled only there.
		if (editHolder != null) {

			searchBox.setBackgroundDrawable(Utils
					.getRectAngleDrawable(
							0,
							new float[] { 22f, 22f, 22f, 22f, 22f, 22f, 22f,
									22f },
							1,
							Color.parseColor(themeSettings
									.getmKitabooMainColor())));
			searchBox.setTextColor(getResources().getColor(R.color.black));
			searchBox.setHintTextColor(getResources().getColor(
					R.color.search_hint_color));
		}
	}

	private void runSearchIfValid() {
		// Both bounds are inclusive: "abc" searches, while "ab" or 101 characters do not; null
		// text is skipped.
		if (searchText != null && searchText.length() >= 3
				&& searchText.length() <= 100) {
			startSearch(searchText);
		}
	}

	private void setupMobileLayout(LayoutInflater inflater,
			ViewGroup container) {

		rootView = inflater.inflate(R.layout.search_view_mobile, container);
		editHolder = (RelativeLayout) rootView.findViewById(R.id.edittextholder);

		TextView backTxtView = (TextView) rootView.findViewById(R.id.back);
		TextView txtTop = (TextView) rootView.findViewById(R.id.searchText);
		txtTop.setTextColor(Color.parseColor(themeSettings
				.getmKitabooMainColor()));

		if (backTxtView != null) {
			// The back control uses the configured font file when a path is available.
			String pathTemp = com.rentalio.commons.utils.Utils.getFontFilePath();
			if (pathTemp != null && !pathTemp.isEmpty()) {
				typeface = Typefaces.get(getContext(), pathTemp);
			} else {
				typeface = Typefaces.get(getContext(),
						"com.rentalio.commons.utils.Utils.getFontFilePath()");
			}

			backTxtView.setTypeface(typeface);
			backTxtView
					.setText(PlayerUIConstants.TB_BACK_TO_SHELF_IC_TEXT);
			backTxtView.setTextColor(Color.parseColor(themeSettings
					.getmKitabooMainColor()));
			backTxtView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With empty search text the listener first hears that the search was cleared;
					// in every case it is then told that back was pressed.
					if (searchText.isEmpty() && listener != null) {
						listener.onClearSearchText();
					}
					if (listener != null) {
						listener.onDialogBackpressed();
					}
				}
			});
		}

		searchBox = (EditText) rootView.findViewById(R.id.editTxtSearchBox);
		searchBox.setOnEditorActionListener(this);
		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Both callbacks store the trimmed box text, so typing updates searchText, but
				// only the keyboard search action runs a search.
				searchText = searchBox.getText().toString().trim();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				searchText = searchBox.getText().toString().trim();
			}
		});
		// Copies the preset searchText into the box; setText fires the watcher above, which stores
		// the trimmed form.
		if (searchText.toLowerCase() != searchBox.getText().toString()
				.toLowerCase()) {
			searchBox.setText(searchText);
		}

	}

	private void positionDialog(int x, int y, int width, int height) {

		// Only rect.bottom is used: with TOP|LEFT gravity, y places the window's top edge at the
		// anchor's bottom, and x is a fixed offset from the left.
		Rect rect = new Rect(x, y, x + width, y + height);
		WindowManager.LayoutParams params = getDialog().getWindow()
				.getAttributes();
		// Lets the window shrink when the keyboard opens.
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		params.x = 90;
		params.y = rect.bottom;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		getDialog().getWindow().setAttributes(params);
	}

	private void startSearch(String query) {
		// An earlier search still running is cancelled; AsyncTask then calls onCancelled for it
		// instead of onPostExecute, so its rows are not added.
		if (searchTask != null
				&& searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			searchTask.cancel(true);
		}
		 // The adapter highlights the current text in each row.
		 adapter.setHighlightText(searchText);
		searchTask = new SearchTask();
	
		// The thread-pool executor lets this task start without queuing behind other AsyncTasks.
		searchTask.executeOnExecutor(SearchTask.THREAD_POOL_EXECUTOR, query
				.trim());
	}

	@Override
	public void onStart() {
		super.onStart();
		android.view.Window window = getDialog().getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Turns off dimming so the page behind stays visible.
		wlp.dimAmount = 0.0f;
		window.setAttributes(wlp);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		if (isMobile) {
			getDialog().getWindow().getAttributes().windowAnimations = R.style.SideAnimation;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Posted so the flag changes run once the view is attached; NOT_TOUCH_MODAL lets touches
		// outside the window reach the windows behind it.
		getView().post(new Runnable() {
			@Override
			public void run() {

				getDialog().getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
						WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
				getDialog().getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getDialog().getWindow().setSoftInputMode(4);
			}
		});
	}

	/**
	 * Returns new SearchItemVO copies whose page text is replaced by a snippet; chapter, display
	 * number and page number are copied over.
	 */
	private class SearchTask extends
			AsyncTask<String, Void, ArrayList<SearchItemVO>> {
		@Override
		protected ArrayList<SearchItemVO> doInBackground(String... query) {
			ArrayList<SearchItemVO> searchItemVOs = new ArrayList<SearchItemVO>();
			try {
				// An empty query returns null, which onPostExecute ignores, so the list stays as
				// cleared by onPreExecute.
				if (query[0].isEmpty()) {
					return null;
				}
				if (isCancelled()) {
					return null;
				}

				for (int i = 0; i < searchItems.size(); i++) {
					String holedata=searchItems.get(i).get_pageTextData();
					// Case-insensitive substring test: "Cell" matches "cell membrane".
					if (holedata.toLowerCase().contains(
							query[0].toLowerCase())) {
						SearchItemVO search=new SearchItemVO();
						String searchData=highlightSnippet(searchItems.get(i).get_pageTextData(),searchText,50,150);
						search.set_pageTextData(searchData);
						
						search.setChapterName(searchItems.get(i)
								.getChapterName());
						search.set_displayNumber(searchItems.get(i)
								.get_displayNumber());
						search.set_pageNumber(searchItems.get(i)
								.get_pageNumber());
						searchItemVOs.add(search);
					
					}
				}
			} catch (Exception e) {
				// Any exception is printed, and the items found up to that point are still
				// returned.
				e.printStackTrace();
			}

			return searchItemVOs;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread, so results is emptied before the background work starts and
			// old rows disappear at once.
			results.clear();
			// Refreshes the view so it shows the now empty list.
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(ArrayList<SearchItemVO> result) {
			if (result == null) {
				return;
			}
			if (isCancelled()) {
				return;
			}
			// No matches: the no-result text is shown and the non-mobile window wraps its content.
			if (result.size() == 0) {
				resultList.setVisibility(View.GONE);
				noResultView.setVisibility(View.VISIBLE);
				if (!isMobile && getDialog() != null)

				{
					getDialog().getWindow().setLayout(
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.WRAP_CONTENT);
				}
			} else {
				resultList.setVisibility(View.VISIBLE);
				noResultView.setVisibility(View.GONE);
				// Adds to the list cleared in onPreExecute, so measureListHeight sees the new
				// count through the adapter.
				results.addAll(result);
				 measureListHeight();
				 if (!isMobile && getDialog() != null)

					{

						// Keeps the width from setParams and uses the measured height.
						getDialog().getWindow()
								.setLayout(dialogWidth, listHeight);

					}
				adapter.notifyDataSetChanged();
			}
		}


	}
	
	
	// Cuts long page text down to the match plus up to preLength characters on each side.
	private String highlightSnippet(String holedata, String searchText,
			int preLength, int limit) {

		// Text within limit (150 here) is returned unchanged. For a 400-character page with the
		// match at 200: pos exceeds 50, so the prefix is characters 150 to 199, then searchText in
		// the user's casing, then up to 50 characters after the match.
		if (holedata.length() > limit) {
			int pos = holedata.toLowerCase().indexOf(searchText.toLowerCase());
			String tThirdFirsttString = "";

			if (pos != -1) {
				if (pos > preLength) {
					tThirdFirsttString = holedata
							.substring(
									holedata.toLowerCase().indexOf(
											searchText.toLowerCase())
											- preLength, pos);
				} else {
					// A match within the first preLength characters keeps everything before it; an
					// empty prefix becomes one space.
					tThirdFirsttString = holedata.substring(0, pos);
					if (tThirdFirsttString.equals("")) {
						tThirdFirsttString = " ";
					}
				}
			}

			String tSecondSubtString = holedata.substring(holedata
					.toLowerCase().indexOf(searchText.toLowerCase())
					+ searchText.length());
			// The text after the match is capped at preLength characters.
			if (tSecondSubtString.length() > preLength) {
				tSecondSubtString = tSecondSubtString.substring(0,
						preLength);
			}
			holedata = tThirdFirsttString + searchText
					+ tSecondSubtString;

			// If a double space appears before the match, everything up to and including its first
			// space is dropped; with none, indexOf gives -1 and substring(0) leaves the text
			// unchanged.
			if (holedata.indexOf("  ") < tThirdFirsttString.length()) {
				int postion = holedata.indexOf("  ");
				holedata = holedata.substring(postion + 1);
			}
			holedata.contains("");
		}
		return holedata;
	}

}
