/*
 * Shows the reader's highlight and note data as a draggable bottom sheet whose content sits in a
 * ViewFlipper: index 0 is always the CustomMyDataLayout list, and index 1 temporarily holds a
 * secondary screen such as the sharing settings. setupDialog inflates the layout, configures the
 * window and sheet, then calls initViews, which builds the data layout from the highlights, theme,
 * tab flags and sharing visibility set beforehand. User actions from the layout arrive through the
 * CustomMydataLayoutCallback methods and are forwarded to the host's MydataitemClickListner, which
 * must be set before any interaction. The sheet callback widens the sheet and shows the toolbar
 * when expanded, and insets it and shows the swipe hint otherwise.
 */
package com.rentalio.kitabooreader.customviews;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.iconify.Typefaces;
import com.rentalio.epubreader.R;
import com.rentalio.sdkreadertheme.themePojo.ReaderThemeSettingVo;

import java.util.ArrayList;

public class CustomMyDataTabFragment extends BottomSheetDialogFragment implements CustomMyDataLayout.CustomMydataLayoutCallback {

    /**
     * Held statically, so it is shared by every instance; the latest newInstance call overwrites
     * it and onDestroyView clears it.
     */
    public static View mAnchor;
    public static boolean isMobile;

    private ViewFlipper viewFlipper;
    private CustomMyDataLayout dataLayout;
    private MydataitemClickListner itemClickListener;
    private Animation slideInFromLeftAnimation;
    private Animation slideOutToRightAnimation;
    private Animation slideInFromRightAnimation;
    private Animation slideOutToLeftAnimation;
    private ReaderThemeSettingVo themeSettings;

    /**
     * Stores the anchor and mobile flag statically and also packs the content and flag into the
     * arguments bundle; mContent must be non-null because toString is called on it.
     */
    public static CustomMyDataTabFragment newInstance(String mContent, View anchor, boolean mIsMobile){
        mAnchor = anchor;
        isMobile = mIsMobile;
        CustomMyDataTabFragment bottomSheet=new CustomMyDataTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", mContent.toString());
        bundle.putBoolean("ismobile",mIsMobile);
        bottomSheet.setArguments(bundle);
        return bottomSheet;
    }

    View sheetView;
    CoordinatorLayout.LayoutParams sheetLayoutParams;
    /**
     * Read only when initViews builds the data layout, so showTabs has to run before the dialog is
     * set up to have any effect.
     */
    private boolean showFirstTab;
    private boolean showSecondTab;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {

            // Hiding the sheet by dragging it down dismisses the whole dialog rather than leaving
            // an invisible sheet behind.
            if(newState==BottomSheetBehavior.STATE_HIDDEN){
                dismiss();
            }

            // Expanded: full width with toolbar; otherwise inset with the swipe hint shown
            if(newState==BottomSheetBehavior.STATE_EXPANDED){
                sheetLayoutParams.height=screenHeight;
                sheetLayoutParams.leftMargin=0;
                sheetLayoutParams.rightMargin=0;
                sheetView.setLayoutParams(sheetLayoutParams);

                dataLayout.showToolbar();
                swipeLayout.setVisibility(View.GONE);
                }
            else {
                dataLayout.hideToolbar();
                sheetLayoutParams.height=screenHeight;
                // Margins are in pixels on the CoordinatorLayout params; the same 40px inset is
                // applied in setupDialog, so peeked and dragging states match the initial look.
                sheetLayoutParams.leftMargin=40;
                sheetLayoutParams.rightMargin=40;
                sheetView.setLayoutParams(sheetLayoutParams);
                swipeLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };

    /**
     * Kept so upDateData can push the same list back into the data layout after returning from a
     * secondary screen; setData replaces the reference without copying it.
     */
    private ArrayList<HighlightVO> highlights = new ArrayList<>();
    /**
     * Passed to CustomMyDataLayout both at construction and on every upDateData, so a later setter
     * call takes effect on the next return to the main screen.
     */
    private int sharingSettingVisibility = 0;
    private String ugcPath = "";

    public void setData(ArrayList<HighlightVO> highlights){
        this.highlights=highlights;

    }
    public void setListener(MydataitemClickListner itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    View rootView;

    @Override
    public void onDestroyView() {
        // Runs before super so the layout can close any dialog it opened while its views still
        // exist.
        dataLayout.dismissDialog();
        super.onDestroyView();
        mAnchor = null;
    }

    @Override
    public void onMyDataNotificationClicked(ArrayList<HighlightVO> highlights) {
        itemClickListener.onNotificationClicked(highlights);
    }

    @Override
    public void OnViewExpand() {

    }

    @Override
    public void OnViewMinimize() {

    }

    @Override
    public void onBackPress() {
    }

    @Override
    public void onSharebtnClick(HighlightVO vo) {
        itemClickListener.onSharebtnClick(vo);
    }

    @Override
    public void onMyDataCommentBtnClick(HighlightVO vo) {
        itemClickListener.onMyDataCommentBtnClick(vo);
    }

    @Override
    public void onAcceptRejectBtnClicked(boolean isAccepted, HighlightVO highlightVO){
        itemClickListener.onAcceptRejectBtnClicked(isAccepted,highlightVO);
    }


    /**
     * Inserts the view at index 1 while index 0 is displayed; with two children showPrevious wraps
     * from 0 to 1, e.g. index 0 minus one wraps to the last index, 1.
     */
    public void buildViewForSharingSetting(View view){
        viewFlipper.addView(view, 1);
        viewFlipper.setInAnimation(slideInFromRightAnimation);
        viewFlipper.setOutAnimation(slideOutToLeftAnimation);
        viewFlipper.showPrevious();
    }

    @Override
    public void openUgcItemCommentScreen(HighlightVO vo) {
        // Clears any secondary screen at index 1 before flipping with the right-to-left animation
        // pair.
        if(viewFlipper.getChildCount()>1){
            viewFlipper.removeViewAt(1);
        }
        viewFlipper.setInAnimation(slideInFromRightAnimation);
        viewFlipper.setOutAnimation(slideOutToLeftAnimation);
        viewFlipper.showPrevious();
    }

    public void openMainScreen(){

        // Refreshes the list first so the main screen slides in already showing current data.
        upDateData();
        viewFlipper.setInAnimation(slideInFromLeftAnimation);
        viewFlipper.setOutAnimation(slideOutToRightAnimation);
        // Switches to index 0 before removing index 1, so the removed child is no longer the
        // displayed one.
        viewFlipper.setDisplayedChild(0);
        if(viewFlipper.getChildCount()>1){
            viewFlipper.removeViewAt(1);
        }
    }

    @Override
    public void settingsClicked() {
        itemClickListener.onSettingbtnClick();
    }

    /**
     * Drops any secondary screen and redraws the list, jumping straight to index 0 without setting
     * animations; the argument is not read.
     */
    public void update(Object data){

        if(viewFlipper.getChildCount()>1){
            viewFlipper.removeViewAt(1);
        }

        dataLayout.update();
        viewFlipper.setDisplayedChild(0);
    }


    @Override
    public void onItemClickListener(HighlightVO highlightVO) {
        itemClickListener.onMydataItemClick(highlightVO);

    }

    /**
     * Implemented by the host to receive every user action from the sheet; the fragment adds no
     * handling of its own except flipping screens.
     */
    public interface MydataitemClickListner{
        public void onMydataItemClick(HighlightVO vo);
        public void onMyDataCommentBtnClick(HighlightVO vo);
        public void onNotificationClicked(ArrayList<HighlightVO> highlights);
        public void onSharebtnClick(HighlightVO vo);
        public void onSettingbtnClick();
        public void onAcceptRejectBtnClicked(boolean isAccept, HighlightVO highlightVO);

    }



    public void setThemeColor(ReaderThemeSettingVo themeSettings) {
        this.themeSettings = themeSettings;
    }

    /**
     * Display height in pixels, captured in setupDialog and reused by the sheet callback as the
     * sheet height in every state.
     */
    int screenHeight;
    TextView swipeHintText;
    LinearLayout swipeLayout;
    private BottomSheetBehavior bottomSheetBehavior;
    private Typeface typeface;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        rootView=View.inflate(getContext(), R.layout.custom_mydata_main_screen,null);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        swipeHintText=(TextView) rootView.findViewById(R.id.swipe_hint_text);
        swipeLayout=(LinearLayout)rootView.findViewById(R.id.swipe_layout);

        // A custom font path from Utils takes priority; an empty or null path falls back to the
        // bundled default font asset.
        String mExternalCustomFontFilePath = Utils.getFontFilePath();

        if(mExternalCustomFontFilePath!=null && !mExternalCustomFontFilePath.isEmpty()){
            typeface = Typefaces.get(getContext(), mExternalCustomFontFilePath);
        }else {
            typeface = Typefaces.get(getContext(), "kitabooread.ttf");
        }

        swipeLayout.setVisibility(View.VISIBLE);
        swipeHintText.setTypeface(typeface);
        swipeHintText.setAllCaps(false);
        // The hint text is rendered in the typeface chosen above, with all-caps off so the
        // character is drawn as given.
        swipeHintText.setText("6");

        // The window is made title-less, fullscreen and undimmed, with a transparent root, so only
        // the sheet itself is visible over the reader.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));

        dialog.setContentView(rootView);


        // Must follow setContentView, because only then does rootView have a parent, the bottom
        // sheet container, whose params are CoordinatorLayout params carrying the sheet behavior.
        sheetLayoutParams = (CoordinatorLayout.LayoutParams) ((View)rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = sheetLayoutParams.getBehavior();

        if( behavior != null && (behavior instanceof BottomSheetBehavior) ) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        sheetView=(View)rootView.getParent();
        sheetView.setFitsSystemWindows(true);

        bottomSheetBehavior = BottomSheetBehavior.from(sheetView);
        rootView.measure(0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        // The sheet peeks at half the display, e.g. a 1920px-tall screen gives a 960px peek, while
        // its full height stays at screenHeight.
        bottomSheetBehavior.setPeekHeight(screenHeight / 2);

        if( bottomSheetBehavior instanceof BottomSheetBehavior ) {
            ((BottomSheetBehavior) bottomSheetBehavior).setBottomSheetCallback(bottomSheetCallback);
        }
        sheetLayoutParams.height=screenHeight;
        sheetLayoutParams.leftMargin = 40;
        sheetLayoutParams.rightMargin = 40;
        sheetView.setLayoutParams(sheetLayoutParams);
        sheetView.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Runs last because the data layout needs the flipper found above and the animations it
        // loads.
        initViews();
    }

    public void setSharingSettingVisibility(int sharingSettingVisibility) {
        this.sharingSettingVisibility = sharingSettingVisibility;
    }

    /**
     * dataLayout exists only after setupDialog has run initViews, so this has to be called after
     * the dialog is set up.
     */
    public void setUGCpath(String path){
        this.ugcPath = path;
        dataLayout.setUGCpath(path);
    }

    public String getUGCpath(){
        return this.ugcPath;
    }

    public void showTabs(boolean showFirstTab, boolean showSecondTab){
        this.showFirstTab=showFirstTab;
        this.showSecondTab=showSecondTab;

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change such as rotation closes the sheet instead of relaying it out;
        // state loss is allowed because this can happen after state is saved.
        dismissAllowingStateLoss();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume because getDialog exists by then; it replaces any earlier key listener
        // each time the fragment resumes.
        getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Only the key-up event is handled, so one press acts once: it returns from a
                // secondary screen when index 1 exists, otherwise it closes the sheet.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (viewFlipper.getChildCount() > 1) {
                        openMainScreen();
                    } else {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing before initViews has created the layout, so it is safe to call early; it
     * reapplies sharing visibility and the current highlights list.
     */
    public void upDateData(){
        if(dataLayout!=null){
            dataLayout.update();
            dataLayout.enableSetting(sharingSettingVisibility);
            dataLayout.setData(highlights);
        }
    }

    private void initViews() {

        // One listener is shared by all four slide animations, so every flip locks the layout's
        // buttons for its duration.
        AnimationSwapListener anListener = new AnimationSwapListener();

        slideInFromLeftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_left);
        slideOutToRightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_right);
        slideInFromRightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_right);
        slideOutToLeftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_left);

        slideInFromLeftAnimation.setAnimationListener(anListener);
        slideOutToRightAnimation.setAnimationListener(anListener);
        slideInFromRightAnimation.setAnimationListener(anListener);
        slideOutToLeftAnimation.setAnimationListener(anListener);

        // The first constructor argument is passed as false here, and themeSettings, sharing
        // visibility and tab flags are read only at this point, so their setters must run before
        // the dialog is set up.
        dataLayout = new CustomMyDataLayout(getActivity(), false, themeSettings, sharingSettingVisibility,showFirstTab,showSecondTab);
        dataLayout.enableSetting(sharingSettingVisibility);
        dataLayout.setData(highlights);
        dataLayout.setListner(this);
        dataLayout.hideToolbar();
        // Placed at index 0 so every flipper operation can treat index 0 as the main list and
        // index 1 as the optional secondary screen.
        viewFlipper.addView(dataLayout, 0);

    }

    private class AnimationSwapListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Re-enables buttons once a slide finishes, so taps during a transition cannot trigger
            // a second flip midway.
            dataLayout.enableButtons();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            dataLayout.disableButtons();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Forwards only when the layout exists; before setupDialog the call is silently ignored.
     */
    public void refreshMyDataNoteFragment() {
        if (dataLayout != null) {
            dataLayout.refreshMyDataNoteFragment();
        }
    }
}
