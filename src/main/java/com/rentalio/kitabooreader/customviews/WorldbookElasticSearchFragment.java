/*
 * Shows a dialog of search-scope checkboxes and a grade-level spinner for a book search. Every
 * choice is kept in the SDKManager singleton so it survives closing and reopening the dialog.
 * onCreateView inflates a phone or tablet layout, wires the listeners, then restores each box and
 * the spinner from SDKManager. Checkbox changes are written back through onCheckedChanged, and
 * spinner picks are stored by onItemSelected, which also turns the chosen band into a filter
 * string. Apply collects the checked fields and closes the dialog; Reset unchecks every stored
 * field and returns the spinner to All.
 */
package com.rentalio.kitabooreader.customviews;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;

import java.util.ArrayList;
import java.util.List;

public class WorldbookElasticSearchFragment extends DialogFragment implements
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener {

	private AppCompatCheckBox authorCheckBox;
	private AppCompatCheckBox bookTitleCheckBox;
	private AppCompatCheckBox isbnCheckBox;
	private AppCompatCheckBox bookContentCheckBox;
	private AppCompatCheckBox categoryCheckBox;
	private AppCompatCheckBox publisherCheckBox;
	private AppCompatCheckBox seriesTitleCheckBox;
	private AppCompatCheckBox subjectCheckBox;
	private Button applyButton, resetButton;
	private Spinner gradeSpinner;
	/**
	 * Assigned only in onItemSelected. It is empty for All and otherwise a comma-separated list of
	 * grade range labels; Apply tests it with isEmpty.
	 */
	private String gradeFilter;
	/**
	 * Copy of the spinner position that onItemSelected also writes to SDKManager, where
	 * onCreateView reads it on the next open.
	 */
	private int selectedPosition;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView.getId() == R.id.checkBox_author) {
			if (isChecked) {
				SDKManager.getInstance().setAuthorChecked(true);
			} else {
				SDKManager.getInstance().setAuthorChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_BookTitle) {
			if (isChecked) {
				SDKManager.getInstance().setBookTitleChecked(true);
			} else {
				SDKManager.getInstance().setBookTitleChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_BookContent) {
			if (isChecked) {
				SDKManager.getInstance().setBookContentChecked(true);
			} else {
				SDKManager.getInstance().setBookContentChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_Category) {
			if (isChecked) {
				SDKManager.getInstance().setCategoryChecked(true);
			} else {
				SDKManager.getInstance().setCategoryChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_eISBN) {
			if (isChecked) {
				SDKManager.getInstance().setISBNChecked(true);
			} else {
				SDKManager.getInstance().setISBNChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_Publisher) {
			if (isChecked) {
				SDKManager.getInstance().setPublisherChecked(true);
			} else {
				SDKManager.getInstance().setPublisherChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_SeriesTitle) {
			if (isChecked) {
				SDKManager.getInstance().setSeriesTitleChecked(true);
			} else {
				SDKManager.getInstance().setSeriesTitleChecked(false);
			}
		}
		if (buttonView.getId() == R.id.checkBox_Subject) {
			if (isChecked) {
				SDKManager.getInstance().setSubjectChecked(true);
			} else {
				SDKManager.getInstance().setSubjectChecked(false);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Acts only on the Apply and Reset buttons; a new WorldbookSearchItemPOJO is filled on
		// each click.
		int viewID = v.getId();
		WorldbookSearchItemPOJO worldbookSearchItemPOJO = new WorldbookSearchItemPOJO();
		ArrayList<String> searchBasedOnList;
		if (viewID == R.id.apply) {
			// Collects a label for each checked field in a fixed order: author, title, content,
			// subject, series, publisher, ISBN, category. For example, with author and ISBN
			// checked the list becomes [author, ISBN].
			searchBasedOnList = new ArrayList<String>();

			// Each checked box also sets its SDKManager flag to true; unchecked boxes keep the
			// flag value onCheckedChanged last wrote.
			if (authorCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsAuthorChecked(true);
				searchBasedOnList.add("author");
				authorCheckBox.setChecked(true);
				SDKManager.getInstance().setAuthorChecked(true);
			}
			if (bookTitleCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsBookTitleChecked(true);
				searchBasedOnList.add("bookTitle");
				bookTitleCheckBox.setChecked(true);
				SDKManager.getInstance().setBookTitleChecked(true);
			}

			if (bookContentCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsBookContentChecked(true);
				searchBasedOnList.add("book content");
				bookContentCheckBox.setChecked(true);
				SDKManager.getInstance().setBookContentChecked(true);
			}

			if (subjectCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsSubjectChecked(true);
				searchBasedOnList.add("subject");
				subjectCheckBox.setChecked(true);
				SDKManager.getInstance().setSubjectChecked(true);
			}

			if (seriesTitleCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsSeriesTitleChecked(true);
				searchBasedOnList.add("Series Title");
				seriesTitleCheckBox.setChecked(true);
				SDKManager.getInstance().setSeriesTitleChecked(true);
			}

			if (publisherCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsPublisherChecked(true);
				searchBasedOnList.add("Publisher");
				SDKManager.getInstance().setPublisherChecked(true);
			}
			if (isbnCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setIsISBNChecked(true);
				searchBasedOnList.add("ISBN");
				isbnCheckBox.setChecked(true);
				SDKManager.getInstance().setISBNChecked(true);
			}

			if (categoryCheckBox.isChecked()) {
				worldbookSearchItemPOJO.setCategoryChecked(true);
				searchBasedOnList.add("category");
				categoryCheckBox.setChecked(true);
				SDKManager.getInstance().setCategoryChecked(true);
			}

			// gradeFilter must already be assigned by onItemSelected, since isEmpty is called on
			// it. When a grade filter is set and no field is checked, Apply adds the Interest
			// Level label and records in SDKManager that the spinner was used, which makes the
			// next onCreateView restore its position.
			if (!gradeFilter.isEmpty()) {
				if (searchBasedOnList.size() == 0) {
					searchBasedOnList.add("Interest Level");
					gradeSpinner.setSelected(true);
					SDKManager.getInstance().setGradleSpinnerClicked(true);
					
					if (authorCheckBox.isChecked()) {
						authorCheckBox.setChecked(true);
						SDKManager.getInstance().setAuthorChecked(true);
					}
					if (bookTitleCheckBox.isChecked()) {
						bookTitleCheckBox.setChecked(true);
						SDKManager.getInstance().setBookTitleChecked(true);
					}

					if (bookContentCheckBox.isChecked()) {
						bookContentCheckBox.setChecked(true);
						SDKManager.getInstance().setBookContentChecked(true);
					}

					if (subjectCheckBox.isChecked()) {
						subjectCheckBox.setChecked(true);
						SDKManager.getInstance().setSubjectChecked(true);
					}

					if (seriesTitleCheckBox.isChecked()) {
						seriesTitleCheckBox.setChecked(true);
						SDKManager.getInstance().setSeriesTitleChecked(true);
					}

					if (publisherCheckBox.isChecked()) {
						publisherCheckBox.setChecked(true);
						SDKManager.getInstance().setPublisherChecked(true);
					}
					if (isbnCheckBox.isChecked()) {
						isbnCheckBox.setChecked(true);
						SDKManager.getInstance().setISBNChecked(true);
					}

					if (categoryCheckBox.isChecked()) {
						categoryCheckBox.setChecked(true);
						SDKManager.getInstance().setCategoryChecked(true);
					}
				}
			}
			
			// Apply closes the dialog whether or not any field or grade was chosen.
			dismiss();

		} else if (viewID == R.id.resetFilter) {
			// Reset follows the SDKManager flags rather than the boxes. Each setChecked(false)
			// also fires onCheckedChanged, which clears that same flag. Reset leaves the dialog
			// open.
			if (SDKManager.getInstance().ismAuthorChecked()) {
				worldbookSearchItemPOJO.setIsAuthorChecked(false);
				authorCheckBox.setChecked(false);
				authorCheckBox.setSelected(false);
			}
			if (SDKManager.getInstance().isBookTitleChecked()) {
				worldbookSearchItemPOJO.setIsBookTitleChecked(false);
				bookTitleCheckBox.setChecked(false);
				bookTitleCheckBox.setSelected(false);
			}

			if (SDKManager.getInstance().isBookContentChecked()) {
				worldbookSearchItemPOJO.setIsBookContentChecked(false);
				bookContentCheckBox.setChecked(false);
				bookContentCheckBox.setSelected(false);
			}

			if (SDKManager.getInstance().isSubjectChecked()) {
				worldbookSearchItemPOJO.setIsSubjectChecked(false);
				subjectCheckBox.setChecked(false);
				subjectCheckBox.setSelected(false);
			}

			if (SDKManager.getInstance().isSeriesTitleChecked()) {
				worldbookSearchItemPOJO.setIsSeriesTitleChecked(false);
				seriesTitleCheckBox.setChecked(false);
				seriesTitleCheckBox.setSelected(false);
			}

			if (SDKManager.getInstance().isPublisherChecked()) {
				worldbookSearchItemPOJO.setIsPublisherChecked(false);
				publisherCheckBox.setChecked(false);
				publisherCheckBox.setSelected(false);
			}

			if (SDKManager.getInstance().isISBNChecked()) {
				worldbookSearchItemPOJO.setIsISBNChecked(false);
				isbnCheckBox.setChecked(false);
				isbnCheckBox.setSelected(false);
			}

			if (SDKManager.getInstance().isCategoryChecked()) {
				worldbookSearchItemPOJO.setCategoryChecked(false);
				categoryCheckBox.setChecked(false);
				categoryCheckBox.setSelected(false);
			}
			// The spinner goes back to All when it was used before or now sits on another
			// position. If that changes the position, onItemSelected empties gradeFilter and
			// stores position 0. The spinner-used flag in SDKManager keeps its value.
			if (SDKManager.getInstance().getGradleSpinnerClicked() || gradeSpinner.getSelectedItemPosition() != 0) {
				worldbookSearchItemPOJO.setIsInterestLevelSelected("All");
				gradeSpinner.setSelection(0);
				gradeSpinner.setSelected(false);
			}
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Places the dialog window at the top right of the screen.
		 getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
		 
		 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			
		 View view;
		 // Phones get the mobile layout; other devices get the standard one.
		 if (Utils.isMobile(getContext())) {
			  view = inflater.inflate(R.layout.worldbook_elastic_search_mobile_fragment, container);
		 } else {
			  view = inflater.inflate(R.layout.worldbook_elastic_search_fragment, container);
		 }
		
			// The fragment must be created with an arguments Bundle, because it is read here
			// without a null check.
			Bundle args = getArguments();
			args.getString("SEARCH_TEXT", "");
			ArrayList<String> list = (ArrayList<String>) args.getSerializable("ARRAY_LIST");
		 gradeSpinner = (Spinner) view.findViewById(R.id.gradeSpinner);

				// Spinner Drop down elements
				List<String> gradeLevels = new ArrayList<String>();
				// The order of these four entries fixes the positions used elsewhere: position 0
				// is All, which Reset restores and onItemSelected turns into an empty filter.
				gradeLevels.add("All");
				gradeLevels.add("Grades K-5");
				gradeLevels.add("Grades 6-8");
				gradeLevels.add("Grades 9-12");
				
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
						gradeLevels);

				// Drop down layout style - list view with radio button
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				gradeSpinner.setAdapter(dataAdapter);
				 authorCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_author);
				 bookTitleCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_BookTitle);
				 bookContentCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_BookContent);
				 categoryCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_Category);
				 isbnCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_eISBN);
				 publisherCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_Publisher);
				 seriesTitleCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_SeriesTitle);
				 subjectCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkBox_Subject);
				 
				 applyButton = (Button)view.findViewById(R.id.apply);
				 resetButton = (Button)view.findViewById(R.id.resetFilter);
				 view.findViewById(R.id.spinnerLine);
				
				applyButton.setOnClickListener(this);
				resetButton.setOnClickListener(this);
				gradeSpinner.setOnItemSelectedListener(this);
				
				// The listeners are attached before the restore below, so each setChecked(true)
				// there also runs onCheckedChanged and writes the same true value back to
				// SDKManager.
				authorCheckBox.setOnCheckedChangeListener(this);
				bookTitleCheckBox.setOnCheckedChangeListener(this);
				bookContentCheckBox.setOnCheckedChangeListener(this);
				categoryCheckBox.setOnCheckedChangeListener(this);
				isbnCheckBox.setOnCheckedChangeListener(this);
				publisherCheckBox.setOnCheckedChangeListener(this);
				seriesTitleCheckBox.setOnCheckedChangeListener(this);
				subjectCheckBox.setOnCheckedChangeListener(this);

				// Only set flags are applied; a box whose flag is clear keeps the state the layout
				// gives it.
				if (SDKManager.getInstance().ismAuthorChecked()) {
					authorCheckBox.setChecked(true);
				}
				if (SDKManager.getInstance().isBookTitleChecked()) {
					bookTitleCheckBox.setChecked(true);
				}

				if (SDKManager.getInstance().isISBNChecked()) {
					isbnCheckBox.setChecked(true);
				}

				if (SDKManager.getInstance().isBookContentChecked()) {
					bookContentCheckBox.setChecked(true);
				}
				if (SDKManager.getInstance().isCategoryChecked()) {
					categoryCheckBox.setChecked(true);
				}
				if (SDKManager.getInstance().isPublisherChecked()) {
					publisherCheckBox.setChecked(true);
				}
				if (SDKManager.getInstance().isSeriesTitleChecked()) {
					seriesTitleCheckBox.setChecked(true);
				}
				if (SDKManager.getInstance().isSubjectChecked()) {
					subjectCheckBox.setChecked(true);
				}
				// Restores the saved spinner position only when SDKManager records that the
				// spinner was used on Apply.
				if (SDKManager.getInstance().getGradleSpinnerClicked()) {
					gradeSpinner.setSelection(SDKManager.getInstance().getSelectedItemPosition());
					
				}
		
				
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		super.onDismiss(dialog);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
	
		gradeFilter = parent.getItemAtPosition(position).toString();
		selectedPosition = position;
		SDKManager.getInstance().setSelectedItemPosition(selectedPosition);
		// Expand the selected grade band into every interest level it covers
		if (gradeFilter.equalsIgnoreCase("Grades K-5")) {
			gradeFilter = "Grades 1-4,Grades 1-5,Grades 3-5,Grades 1-2,Grades 1-3,Grades 2-3,Grades 2-4,Grades 2-5,Grades 3-4,Grades 4-5,Grades K-1,Grades K-4,Grades K-2,Grades K-3,Grades K-5";
		} else if (gradeFilter.equalsIgnoreCase("Grades 6-8")) {
			gradeFilter = "Grades 3-8,Grades 4-6,Grades 4-8,Grades 5-8,Grades 6-8,Grades K-6,Grades K-8,Grades 1-6,Grades 1-7,Grades 1-8,Grades 2-6,Grades 2-7,Grades 2-8,Grades 3-6,Grades 3-7,Grades 4-7,Grades 5-6,Grades 5-7,Grades 6-7,Grades K-7,Grades 7-8";
		} else if (gradeFilter.equalsIgnoreCase("Grades 9-12")) {
			gradeFilter = "Grades K-12,Grades 1-12,Grades2-12,Grades 3-12,Grades 4-12,Grades 5-12,Grades 6-12,Grades 7-12,Grades 8-12,Grades 9-12,Grades 10-12,Grades 11-12,Grades K-11,Grades 1-11,Grades 2-11,Grades 3-11,Grades 4-11,Grades 5-11,Grades 6-11,Grades 7-11,Grades 8-11,Grades 9-11,Grades 10-11,Grades K-10,Grades 1-10,Grades 2-10,Grades 3-10,Grades 4-10,Grades 5-10,Grades 6-10,Grades 7-10,Grades 8-10,Grades 9-10,Grades K-9,Grades 1-9,Grades 2-9,Grades 3-9,Grades 4-9,Grades 5-9,Grades 6-9,Grades 7-9,Grades 8-9";
		}else if(gradeFilter.equalsIgnoreCase("All")){
			gradeFilter = "";
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	
	@Override
	public void onStart() {
	super.onStart();
	
}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
	}
}
