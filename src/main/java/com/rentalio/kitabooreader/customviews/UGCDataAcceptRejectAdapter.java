/*
 * Supplies the list rows for shared highlights and notes that the user can accept or reject.
 * setData must run before the list asks for rows, because getCount, getView and the typeface
 * loader read the list, context and theme it stores. setListener supplies the callback that the
 * row buttons call. Each row shows the creator's name with a shared-note message, an icon glyph
 * picked from which of the highlight's text fields are empty, and accept and reject buttons that
 * report the row position back to the listener.
 */
package com.rentalio.kitabooreader.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.iconify.Typefaces;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.epubreader.R;

import java.util.ArrayList;

public class UGCDataAcceptRejectAdapter extends BaseAdapter {


    /**
     * Backing list that getCount, getItem and getView read directly. It stays null until setData
     * runs, so the adapter must not be queried before then.
     */
    private ArrayList<HighlightVO> highlights;
    private Context context;
    private boolean mobileLayout;
    private Typeface typeface;
    private HighlightVO currentHighlight;
    private UGCDataAcceptRejectView listener;
    private ThemeUserSettingVo themeSettings;


    @Override
    public int getCount() {
        return highlights.size();
    }

    @Override
    public Object getItem(int position) {
        return highlights.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot in the list, not the highlight
        // in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // Rows are inflated only when no recycled view is offered. The holder is kept in the
        // view's tag so later calls skip the findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mobileLayout) {
                view = inflater.inflate(R.layout.custom_mydata_list_item_mobile,
                        parent, false);
            } else {
                view = inflater.inflate(R.layout.custom_mydata_list_item,
                        parent, false);
            }

            viewHolder = new ViewHolder();
            viewHolder.sharedWithName = (TextView) view.findViewById(R.id.tvSharedwithName);
            viewHolder.acceptButton = (Button) view.findViewById(R.id.btn_accept);
            viewHolder.rejectButton = (Button) view.findViewById(R.id.btn_reject);
            viewHolder.resourceType = (TextView) view.findViewById(R.id.resource_type);
            viewHolder.divider = (View) view.findViewById(R.id.listdivider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.resourceType.setTypeface(typeface);
        viewHolder.resourceType.setAllCaps(false);
        if (mobileLayout) {
            viewHolder.sharedWithName.setTextSize(15);
        } else {
            viewHolder.sharedWithName.setTextSize(19);
        }
        viewHolder.resourceType.setTextSize(35);

        viewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.grey));

        // The divider is hidden only on the last row. For example, with 3 highlights the row at
        // position 2 has no divider, and rows 0 and 1 show it.
        if (position == highlights.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // A null entry gets only the styling and divider above, with no text or click handlers.
        if (highlights.get(position) != null) {

            currentHighlight = highlights.get(position);
            viewHolder.sharedWithName.setTypeface(viewHolder.sharedWithName.getTypeface(), Typeface.NORMAL);
            viewHolder.sharedWithName.setTextColor(0xFF316E89);
            viewHolder.sharedWithName.setAllCaps(false);
            // Each button carries its row position as a tag, and the click handlers read that tag
            // rather than a captured variable. A recycled button therefore reports the row it
            // currently shows.
            viewHolder.acceptButton.setTag(Integer.valueOf(position));
            viewHolder.rejectButton.setTag(Integer.valueOf(position));
            viewHolder.sharedWithName.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
            // An empty note is checked first. Empty note data gives the first glyph whatever the
            // highlighted text holds. Non-empty note data with empty highlighted text gives the
            // second glyph, and both non-empty give the third. Both getters must return non-null
            // strings.
            if (currentHighlight.getNoteData().isEmpty()) {
                viewHolder.resourceType.setText("e");
            } else if (currentHighlight.getHighlightedText().isEmpty()) {
                viewHolder.resourceType.setText("¸");
            } else {
                viewHolder.resourceType.setText("V");
            }

            viewHolder.resourceType.setTextColor(context.getResources().getColor(R.color.shared_color));
            viewHolder.resourceType.setBackgroundColor(PlayerUIConstants.UD_H_IC_NORMAL_BGC);

            // The creator's user object must be non-null, since its first and last names are
            // joined without a check.
            viewHolder.sharedWithName.setText(currentHighlight.getCreatedByUserVO().getFirstName() + " " + currentHighlight.getCreatedByUserVO().getLastName() + " has " + context.getResources().getString(R.string.ugc_share_note_message));


            viewHolder.acceptButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // True means accept and false means reject. A listener must have been set
                    // through setListener before any tap.
                    listener.onUGCAcceptRejectData(true, (Integer) view.getTag());
                }
            });
            viewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUGCAcceptRejectData(false, (Integer) view.getTag());
                }
            });
        }


        return view;
    }


    /**
     * The fields are stored before loadTypeface runs, because that method reads the context.
     */
    public void setData(Context context, ArrayList<HighlightVO> highlights, ThemeUserSettingVo themeSettings, boolean isMobileLayout) {
        this.highlights = highlights;
        this.context = context;
        this.mobileLayout = isMobileLayout;
        this.themeSettings = themeSettings;
        loadTypeface();
    }

    public void setListener(UGCDataAcceptRejectView listener) {
        this.listener = listener;
    }


    // load the icon typeface, falling back to the bundled font
    private void loadTypeface() {
        String fontFilePath = Utils.getFontFilePath();
        // A null or empty font path falls back to the bundled font name.
        if (fontFilePath != null && !fontFilePath.isEmpty()) {
            typeface = Typefaces.get(context, fontFilePath);
        } else {
            typeface = Typefaces.get(context, "kitabooread.ttf");
        }
    }

    /**
     * Caches the row's child views so recycled rows can be rebound without looking them up again.
     */
    private class ViewHolder {
        TextView sharedWithName;
        Button acceptButton;
        Button rejectButton;
        TextView resourceType;
        View divider;
    }
}
