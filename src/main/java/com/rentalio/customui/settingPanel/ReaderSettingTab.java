/*
 * Builds a reader settings panel as a FrameLayout. It lets the user pick night, day or sepia
 * reading mode, and a switch shows the saved horizontal or vertical scroll mode. The four-argument
 * constructor stores the context, listener and padding flag, then inflates the panel layout.
 * setupViews then sizes the main panel, wires the mode buttons, tints the switch and marks the
 * saved mode. Saved values come from the "setting_panel_pref" preferences, under keys built from
 * the current user id and book id. Tapping a mode button reports to the listener and moves the
 * bordered background to that button.
 */
package com.rentalio.customui.settingPanel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rentalio.commons.KitabooSDKModel;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.customui.interfaces.IEpubSettingPanelListner;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.Utils;

public class ReaderSettingTab extends FrameLayout implements View.OnClickListener {

    private SwitchCompat scrollModeSwitch;

    private TextView nightModeView, dayModeView, sepiaModeView, modeTextView, resetSettingView;

    private LinearLayout modePanel,scrollLayout, mainPanel;

    private GradientDrawable normalDarkBackground, normalLightBackground,
            normalSepiaBackground, selectedNightBackground,selectedDayBackground, selectedSepiaBackground;

    /**
     * Only the (Context, int) and four-argument constructors set this. setupViews, setupScrollMode
     * and setThemeToView all read it, so initializeContext needs one of those constructors to have
     * run first.
     */
    private Context context = null;

    /**
     * setupModePanel reads this flag, so it must be assigned before initializeContext runs, as the
     * four-argument constructor does.
     */
    private boolean paddingEnabled;

    /**
     * When this is null, taps on the mode buttons do nothing, not even change which background is
     * highlighted.
     */
    private IEpubSettingPanelListner listener = null;

    public ReaderSettingTab( Context context ) {
        super(context);
    }

    /**
     * findViewById on this panel reaches the inflated children because initializeContext attaches
     * the layout to this view. Order matters here, because setupModePanel assigns the three mode
     * views that setThemeToView later styles.
     */
    private void setupViews(View view, ThemeUserSettingVo themeUserSettingVo) {
        mainPanel = findViewById(R.id.ll_reader_main_panel);
        // The main panel fills its parent, with side margins from setting_left_right_margin and a
        // top margin from reader_setting_margin_from_top. getDimension returns pixels as a float,
        // and the int cast truncates them.
        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins ((int) context.getResources().getDimension(R.dimen.setting_left_right_margin),
                (int) context.getResources().getDimension(R.dimen.reader_setting_margin_from_top),
                (int) context.getResources().getDimension(R.dimen.setting_left_right_margin), 0);
        mainPanel.setLayoutParams(lp);

        scrollLayout = findViewById(R.id.scroll_layout);

        scrollLayout.setVisibility(View.VISIBLE);
        setupModePanel(view);
        setupScrollMode(view);

        initOptionalViews();

        initLayoutExtras();
        // This has to follow setupModePanel, since it sets backgrounds on the mode views that
        // method looks up.
        setThemeToView(themeUserSettingVo);

        resetSettingView = findViewById(R.id.tv_reset_setting);
        resetSettingView.setOnClickListener(this);
        resetSettingView.setTextColor(Color.RED);
    }

    private void initOptionalViews() {

    }

    private void initLayoutExtras() {

    }

    private void setThemeToView(ThemeUserSettingVo themeUserSettingVo) {
        // The key is per user and per book. For example, user "42" and book "7" give
        // "42_7_day_night_mode". When nothing is stored, the mode reads as "Day".
        String key = KitabooSDKModel.getInstance().getUserID() + "_" + SDKManager.getInstance().getGetLocalBookData().getBookID() + "_day_night_mode";
        String isNightMode = Utils.getSharedPreferenceStringValue(context,"setting_panel_pref",key,"Day");

        // Selected backgrounds carry a 2px accent border, normal ones no border
        selectedNightBackground = Utils.getRectAngleDrawable(Color.parseColor("#000000"),
                new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, 2,
                Color.parseColor("#065c87"));

        selectedDayBackground = Utils.getRectAngleDrawable(Color.parseColor("#ffffff"),
                new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, 2,
                Color.parseColor("#065c87"));

        selectedSepiaBackground = Utils.getRectAngleDrawable(Color.parseColor("#ffefc4"),
                new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, 2,
                Color.parseColor("#065c87"));

        // The normal backgrounds use the same fill colours and the same eight corner values as the
        // selected ones, so only the border tells them apart.
        normalDarkBackground = Utils.getRectAngleDrawable(Color.parseColor("#000000"),
                new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, 0,
                getResources().getColor(R.color.light_grey));

        normalLightBackground = Utils.getRectAngleDrawable(Color.parseColor("#ffffff"),
                new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, 0,
                getResources().getColor(R.color.light_grey));

        normalSepiaBackground = Utils.getRectAngleDrawable(Color.parseColor("#ffefc4"),
                new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, 0,
                getResources().getColor(R.color.light_grey));

        // These are exact, case-sensitive matches. "nightMode" selects night and "Sepia" selects
        // sepia. Anything else, including the "Day" default or an unknown value, selects day.
        if(isNightMode.equals("nightMode")) {
            nightModeView.setBackground(selectedNightBackground);
            dayModeView.setBackground(normalLightBackground);
            sepiaModeView.setBackground(normalSepiaBackground);
        } else if (isNightMode.equals("Sepia")) {
            nightModeView.setBackground(normalDarkBackground);
            dayModeView.setBackground(normalLightBackground);
            sepiaModeView.setBackground(selectedSepiaBackground);
        } else {
            nightModeView.setBackground(normalDarkBackground);
            dayModeView.setBackground(selectedDayBackground);
            sepiaModeView.setBackground(normalSepiaBackground);
        }

        // Each button has a fixed text colour that does not depend on which mode is selected.
        nightModeView.setTextColor(Color.parseColor("#fefefe"));
        dayModeView.setTextColor(Color.parseColor("#333333"));
        sepiaModeView.setTextColor(Color.parseColor("#804715"));
    }

    /**
     * Inflates resource and attaches it to this view, so its children become reachable through
     * this view's findViewById, then builds them in setupViews.
     */
    public void initializeContext( Context context, int resource, ThemeUserSettingVo themeUserSettingVo) {
        View view = LayoutInflater.from(context).inflate(resource, this, true);
        setupViews(view, themeUserSettingVo);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, so only the fields assigned in setupModePanel match.
        // Night reports onNightmodePressed(true), while day and sepia both report through
        // onSepiaModeClicked, with false for day and true for sepia. Backgrounds change only after
        // the listener call, and only when a listener exists.
        if (view == nightModeView) {
            if (listener != null) {
                listener.onNightmodePressed(true);
                nightModeView.setBackground(selectedNightBackground);
                dayModeView.setBackground(normalLightBackground);
                sepiaModeView.setBackground(normalSepiaBackground);
            }
        } else if (view == dayModeView) {
            if (listener != null) {
                listener.onSepiaModeClicked(false);
                nightModeView.setBackground(normalDarkBackground);
                dayModeView.setBackground(selectedDayBackground);
                sepiaModeView.setBackground(normalSepiaBackground);
            }
        } else if (view == sepiaModeView) {
            if (listener != null) {
                listener.onSepiaModeClicked(true);
                nightModeView.setBackground(normalDarkBackground);
                dayModeView.setBackground(normalLightBackground);
                sepiaModeView.setBackground(selectedSepiaBackground);
            }
        } else if (view == resetSettingView) {
            // Reset is handled as a day-mode tap, so it too needs a listener to have any effect.
            onClick(dayModeView);
        }
    }

    public ReaderSettingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupScrollMode(View view) {
        // ColorStateList uses the first entry whose states match. Unchecked therefore takes the
        // colours at index 0, and checked takes those at index 1.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        // When unchecked, the switch shows a white thumb over a gray track. When checked, it shows
        // a kitaboo_main_color thumb over a track in transparent_kitaboo_main_color.
        int[] thumbColors = new int[]{
                Color.WHITE,
                context.getResources().getColor(R.color.kitaboo_main_color)
        };

        int[] trackColors = new int[]{
                Color.GRAY,
                context.getResources().getColor(R.color.transparent_kitaboo_main_color)
        };

        ColorStateList thumbStates = new ColorStateList(states, thumbColors);
        ColorStateList trackStates = new ColorStateList(states, trackColors);

        scrollModeSwitch = (SwitchCompat) view.findViewById(R.id.scroll_mode);
        Drawable thumbDrawable = scrollModeSwitch.getThumbDrawable();
        // The tint lists go on the wrapped drawables so the colours follow the switch's checked
        // state.
        thumbDrawable = DrawableCompat.wrap(thumbDrawable);
        DrawableCompat.setTintList(thumbDrawable, thumbStates);

        Drawable trackDrawable = scrollModeSwitch.getTrackDrawable();
        trackDrawable = DrawableCompat.wrap(trackDrawable);
        DrawableCompat.setTintList(trackDrawable, trackStates);

        String userId = KitabooSDKModel.getInstance().getUserID();
        String bookId = SDKManager.getInstance().getGetLocalBookData().getBookID();

        // The key follows the same pattern as the day/night key, for example
        // "42_7_scroll_mode_H_V".
        String key = userId + "_" + bookId + "_scroll_mode_H_V";
        String scrollMode = Utils.getSharedPreferenceStringValue(context, "setting_panel_pref", key, "HORIZONTAL");
        // The check ignores case. A missing value, or "horizontal" in any case, leaves the switch
        // off, and any other stored value turns it on.
        if (scrollMode.equalsIgnoreCase("HORIZONTAL")) {
            scrollModeSwitch.setChecked(false);
        } else {
            scrollModeSwitch.setChecked(true);
        }
    }

    public ReaderSettingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Stores the context but inflates nothing, so initializeContext must be called afterwards to
     * build the panel.
     */
    public ReaderSettingTab( Context context, int uiVersion ) {
        super(context);
        this.context = context;
    }

    private void setupModePanel(View view) {
        modePanel = findViewById(R.id.ll_mode_panel);
        // setPadding takes pixels, so an enabled flag gives the mode row 9 px above and below.
        if(paddingEnabled) {
            modePanel.setPadding(0,9,0,9);
        } else {
            modePanel.setPadding(0,0,0,0);
        }
        modeTextView = view.findViewById(R.id.tv_mode_txt);
        nightModeView = view.findViewById(R.id.tv_night_mode);
        dayModeView = view.findViewById(R.id.tv_day_mode);
        sepiaModeView = view.findViewById(R.id.tv_sepia_mode);
        // Each mode button gets 5 px of top padding and 15 px of bottom padding.
        nightModeView.setPadding(0,5,0,15);
        dayModeView.setPadding(0,5,0,15);
        sepiaModeView.setPadding(0,5,0,15);

        modeTextView.setTextColor(Color.parseColor("#333333"));

        // All three buttons share this view's onClick, which tells them apart by reference.
        nightModeView.setOnClickListener(this);
        dayModeView.setOnClickListener(this);
        sepiaModeView.setOnClickListener(this);
    }

    public ReaderSettingTab(Context context, IEpubSettingPanelListner listener, ThemeUserSettingVo themeUserSettingVo,
                            boolean paddingEnabled) {
        // Fields are assigned before initializeContext because setupViews reads context,
        // setupModePanel reads paddingEnabled and the mode taps use listener.
        super(context);
        this.paddingEnabled = paddingEnabled;
        this.listener = listener;
        this.context = context;
        initializeContext(context, R.layout.reader_settings_panel, themeUserSettingVo);
    }
}
