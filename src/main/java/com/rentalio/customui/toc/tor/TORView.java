/*
 * Shows a book's chapters as expandable groups, with each chapter's resources as the children;
 * TORViewAdapter builds the rows. Both constructors store their inputs and call onCreateView.
 * onCreateView inflates the layout into this frame, registers this view as the child-click
 * listener and, when a chapter list was passed in, calls update. update reads the list from
 * SDKManager instead of the passed one, then either feeds it to the adapter or shows the empty
 * message. onChildClick indexes that same stored list, so clicked positions match the rows on
 * screen.
 */
package com.rentalio.customui.toc.tor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.rentalio.bookshelfdb.datamodel.TableOfResourceVo;
import com.rentalio.bookshelfdb.datamodel.UserChapterVO;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.customui.views.EmptyMsg;
import com.rentalio.epubreader.R;

import java.util.ArrayList;

public class TORView extends FrameLayout implements ExpandableListView.OnChildClickListener {

	
	LayoutInflater inflater;
	private ExpandableListView listView;
	private OnTORItemClick itemClickListener;
	private ArrayList<UserChapterVO> chapters;
	private ArrayList<UserChapterVO> internalResources;
	private Context context;
	private View rootView;
	private TORViewAdapter adapter;
	private ThemeUserSettingVo themeSettings;
	private EmptyMsg emptyView;
	
	/**
	 * Registers the click listener. The attribute constructor leaves it null, so a child click
	 * there reports nothing.
	 */
	public TORView(Context context, ArrayList<UserChapterVO> resourceList, OnTORItemClick listener,ThemeUserSettingVo themeSettings2) {
		super(context);
		this.context = context;
		this.chapters = resourceList;
		this.itemClickListener = listener;
		this.themeSettings = themeSettings2;
		onCreateView();
	}
	
	
	public TORView(Context context, ArrayList<UserChapterVO> resourceList, AttributeSet attr,ThemeUserSettingVo themeSettings2) {
		super(context, attr);
		this.context = context;
		this.chapters = resourceList;
		this.themeSettings = themeSettings2;
		onCreateView();
	}
	
	/**
	 * Rebuilds the view; the given theme is not used.
	 * @param tor theme settings
	 */
	private void setThemeColor(final ThemeUserSettingVo tor) {
		onCreateView();
	}
    @Override
	public boolean onChildClick(ExpandableListView arg0, View arg1,
			int parent, int child, long arg4) {
		// Indexes internalResources, the list update last gave the adapter, so the clicked group
		// and child match the row shown. Returning false tells the list the click was not
		// consumed.
		if (itemClickListener != null)
			itemClickListener.onTorItemClick((TableOfResourceVo) internalResources.get(parent).getResourcelist().get(child));
		return false;
	}
	
	public View onCreateView() {
		internalResources = new ArrayList<UserChapterVO>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because this frame is passed as root with attachment, inflate returns the frame itself,
		// so rootView is this view.
		rootView = inflater.inflate(R.layout.enterprise_resource_fragment, this);
		listView = (ExpandableListView) rootView.findViewById(R.id.expendableListView);
		emptyView = (EmptyMsg) rootView.findViewById(R.id.empty);
		listView.setOnChildClickListener(this);
		if (themeSettings != null) {
			rootView.setBackgroundColor(Color.parseColor("#ffffff"));
			listView.setBackgroundColor(Color.parseColor("#ffffff"));
		}else{
			rootView.setBackgroundColor(Color.WHITE);
			emptyView.setBackgroundColor(Color.WHITE);
			emptyView.setBackgroundColor(Color.TRANSPARENT);
		}
		// The constructor's list is only read by this null check; the data shown always comes from
		// SDKManager.
		if (chapters != null) {
			update();
		}
		
		return rootView;
	}
	
	public void update(){
			// The adapter is created on the first non-empty list and reused afterwards, with
			// notifyDataSetChanged redrawing it.
			internalResources = SDKManager.getInstance().getInternalResources();
			if (!internalResources.isEmpty()) {
				if (adapter == null) {
					adapter = new TORViewAdapter(context);
					adapter.setData(internalResources,themeSettings);
					listView.setAdapter(adapter);
				} else {
					adapter.setData(internalResources,themeSettings);
					adapter.notifyDataSetChanged();
				}
			} else {
				// For an empty list, the message colour is parsed from the theme's reader font
				// string, or taken from reader_font_color without a theme. An adapter left from an
				// earlier load is given the empty list so old rows go away before the empty view
				// is attached.
				if (themeSettings != null) {
					emptyView.setData(context.getResources().getString(
							R.string.alert_tor_no_resources_found),Color.parseColor(themeSettings.getReaderFont()));
				}else{
					int color = context.getResources().getColor(R.color.reader_font_color);
					emptyView.setData(context.getResources().getString(
							R.string.alert_tor_no_resources_found),color);
				}
				if (adapter != null) {
					adapter.setData(internalResources,themeSettings);
					adapter.notifyDataSetChanged();
				}
				listView.setEmptyView(emptyView);
			}
		}
	}
