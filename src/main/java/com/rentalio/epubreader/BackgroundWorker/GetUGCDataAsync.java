/*
 * Loads the current user's highlights for the current book from the database on a background
 * thread, optionally keeps only those marked important, and hands the list to a listener on the
 * main thread. Callers set the context, the filter flag and the listener before execute(), because
 * doInBackground and onPostExecute read those fields when they run.
 */
package com.rentalio.epubreader.BackgroundWorker;

import android.content.Context;
import android.os.AsyncTask;

import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.epubreader.database.DatabaseManager;
import com.rentalio.epubreader.interfaces.UGCDataAsynCompleteListener;

import java.util.ArrayList;

import session.ReaderSession;

public class GetUGCDataAsync extends AsyncTask<String, Void, ArrayList<HighlightVO>> {
	Context context;
	private boolean bShowImpSel = false;
	private UGCDataAsynCompleteListener listener;

	public GetUGCDataAsync() {

	}

	/**
	 * Keeps input order and drops null entries as well as non-important ones, so an empty or
	 * all-unimportant input gives an empty list.
	 */
	private ArrayList<HighlightVO> getImpHighlightOnly(
			ArrayList<HighlightVO> data) {
		ArrayList<HighlightVO> list = new ArrayList<HighlightVO>();
		for (HighlightVO highlight : data) {
			if (highlight != null && highlight.isImportant()) {
				list.add(highlight);
			}
		}

		return list;
	}

	@Override
	protected ArrayList<HighlightVO> doInBackground(String... arg) {
		ArrayList<HighlightVO> ugcDataList = new ArrayList<HighlightVO>();

		// The user and book IDs come from the ReaderSession singleton, so a session with both set
		// must exist before the task runs.
		ugcDataList = DatabaseManager.getInstance(context).getHighlight(
				ReaderSession.getInstance().getUser().getUserID(),
				ReaderSession.getInstance().getBook().getBookID());
		if (bShowImpSel) {
			ugcDataList = getImpHighlightOnly(ugcDataList);
		}
		return ugcDataList;
	}

	public void setImpSelected(boolean impSelected) {
		bShowImpSel = impSelected;
	}

	public void setUGCData(Context applicationContext) {
		context=applicationContext;
	}

	public void settaskCompleteListner(UGCDataAsynCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ArrayList<HighlightVO> result) {
		super.onPostExecute(result);

		// Without a listener the loaded list is simply discarded.
		if (listener != null)
			listener.onHighlightTaskCompleted(result);
	}
}
