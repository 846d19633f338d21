/*
 * Shows a drop-down question on a page: setData parses the link's XML properties into a "Select"
 * placeholder plus option labels, fills the spinner, restores the saved answer and sets enabled
 * and focus state from review mode, submission status and the instant-feedback flag. Touches on
 * the spinner are refused while pen or sticky-note modes are active, and any inline video is
 * stopped first. Selections are passed to the hosting context as an FIBCallbackListener. After
 * submission, feedback is shown by colouring the chosen item and through a QuickAction popup,
 * which a receiver registered in the constructor dismisses on configuration change; destroy and
 * unRegisterReceiver release that receiver.
 */
package com.rentalio.bookreader.views.link;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalio.bookreader.helper.InlineVideoHelper;
import com.rentalio.bookreader.views.floatinghtmlview.FloatingHTMLViewService;
import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.iconify.Typefaces;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.commons.interfaces.IDrawableVO;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.notifier.GlobalDataManager.PlayerState;
import com.rentalio.commons.utils.DialogUtils;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.bookreaderview.QuickAction;
import com.rentalio.customui.interfaces.FIBCallbackListener;
import com.rentalio.customui.thumbnails.ReceiverManager;
import com.rentalio.epubreader.R;

import viewitem.DrawableViewItem;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LinkDropDownViewer extends FrameLayout implements DrawableViewItem, AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnTouchListener, IDestroyable {

    /**
     * Set only by the single-argument constructor; used for resources, toasts, the video helper
     * and ReceiverManager.
     */
    private Context context;
    private LinkVO linkData;
    /**
     * Index 0 always holds the "Select" placeholder built by buildOptions, so real options start
     * at 1.
     */
    private String[] optionLabels;
    private Spinner answerSpinner;
    private boolean zoomable;
    /**
     * Built only in the non-review branch of showFeedbackPopup; onConfigurationChanged checks it
     * to decide whether to hide the answer scroll view.
     */
    private String feedbackMessage;
    private Typeface feedbackTypeface;
    private QuickAction feedbackPopup;
    TextView statusButton, answerButton;
    private View rootView;
    private ArrayAdapter<String> optionsAdapter;
    private FIBCallbackListener callbackListener;
    private ScrollView scrollView;

    /**
     * Dismisses the latest feedback popup when the configuration changes; feedbackPopup is null
     * until showFeedbackPopup runs once.
     */
    BroadcastReceiver configReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context1, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CONFIGURATION_CHANGED")) {
                if (null != feedbackPopup)
                    feedbackPopup.dismiss();
            }
        }
    };

    /**
     * Leaves every field unset; only the single-argument constructor inflates the layout and wires
     * the spinner, so methods that use those fields need an instance built that way.
     */
    public LinkDropDownViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates a new instance of LinkDropDownViewer.
     * <p>
     * Takes a context to inflate the view layout.
     *
     * @param contextParam
     */
    @SuppressLint("ClickableViewAccessibility")
    public LinkDropDownViewer(Context contextParam) {
        super(contextParam);
        context = contextParam;
        // Inflated without a parent and attached as this view's only child at the end of the
        // constructor.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.link_dropdown_view, null);
        scrollView = (ScrollView) rootView.findViewById(R.id.answerPopup);

        answerSpinner = (Spinner) rootView.findViewById(R.id.spinner);
        answerSpinner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The context must implement FIBCallbackListener, otherwise this cast throws
        // ClassCastException during construction.
        callbackListener = (FIBCallbackListener) context;
        answerSpinner.setBackgroundResource(R.drawable.link_icon_fib_bg);

        // Returning true consumes the touch and keeps the spinner from opening; returning false
        // lets the spinner open its list. setData replaces this listener for submitted
        // instant-feedback questions.
        answerSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    // hiding keyboard if it's open
                    Utils.hideKeyboard(context, answerSpinner);
                    LinkDropDownViewer.this.requestFocus();
                    // Stops an inline video only when both the player reference and its helper
                    // exist.
                    if (InlineVideoHelper.getVideoInstance(LinkDropDownViewer.this.context).getPlayerRef() != null && InlineVideoHelper.getVideoInstance(LinkDropDownViewer.this.context).getPlayerRef().getPlayerHelper() != null) {
                        InlineVideoHelper.getVideoInstance(LinkDropDownViewer.this.context).getPlayerRef().getPlayerHelper().stop();
                    }
                    /** Pen */
                    if (GlobalDataManager.getInstance().getCurrMode().toString().equalsIgnoreCase(PlayerState.PEN_ENABLE.toString())) {
                        // In pen mode the touch is always consumed; a toast explains why only
                        // outside review mode.
                        if (GlobalDataManager.getInstance().isReviewMode()) {
                            return true;
                        } else {
                            DialogUtils.displayToast(LinkDropDownViewer.this.context, LinkDropDownViewer.this.context.getString(R.string.pentool_enabled_error), Toast.LENGTH_SHORT, Gravity.CENTER);
                            return true;
                        }
                    }
                    GlobalDataManager.getInstance().isReviewMode();
                    // Sticky-note mode also blocks the spinner, with a toast shown near the top of
                    // the screen.
                    if (GlobalDataManager.getInstance().getCurrMode().toString()
                            .equalsIgnoreCase(PlayerState.STICKYNOTE.toString())) {
                        DialogUtils.displayToast(LinkDropDownViewer.this.context, LinkDropDownViewer.this.context.getResources()
                                .getString(R.string.msg_sticky_note_cannot_placed), Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        return true;
                    } else if (GlobalDataManager.getInstance().getLocalBookData().isToolbarOpen()) {
                        return false;
                    }
                    // Minimizes the floating HTML view before the spinner's list opens.
                    FloatingHTMLViewService.forceMinimize(0);
                }
                return false;
            }
        });

        answerButton = (TextView) rootView.findViewById(R.id.btnanswer);
        answerButton.setOnClickListener(this);
        statusButton = (TextView) rootView.findViewById(R.id.btnstatus);

        // Loads the icon font used by both feedback buttons; applyFeedbackStyling reads it, so
        // this must come first.
        feedbackTypeface = Typefaces.get(contextParam, contextParam.getResources().getString(R.string.kitaboo_font_file_name));

        // font color
        applyFeedbackStyling();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction(Intent.CATEGORY_HOME);

        // Clears any earlier registration of configReceiver before registering it for the
        // configuration-change filter.
        ReceiverManager.getInstance(this.context).unregisterReceiver(configReceiver);
        ReceiverManager.getInstance(this.context).registerReceiver(configReceiver, filter);
        this.addView(rootView);

    }

    @SuppressLint("ResourceAsColor")
    private void setUserAnswer(String userAnswer) {

        // An empty answer hides both feedback buttons with INVISIBLE, which keeps their layout
        // space. Otherwise the selected item is coloured: the main colour for an exact match with
        // the correct answer, red for anything else. getSelectedView is null before the spinner
        // has laid out an item.
        if (!userAnswer.equals("")) {
            if (isCorrectAnswer(userAnswer)) {

                TextView selectedTextView = (TextView) answerSpinner.getSelectedView();
                if (selectedTextView != null)
                    selectedTextView.setTextColor(context.getResources().getColor(R.color.kitaboo_main_color));
            } else {
                TextView selectedTextView = (TextView) answerSpinner.getSelectedView();
                if (selectedTextView != null)
                    selectedTextView.setTextColor(Color.RED);
            }
        } else {
            statusButton.setVisibility(View.INVISIBLE);
            answerButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void destroy() {
        // Drops the data reference and unregisters the configuration receiver.
        if (linkData != null) {
            linkData = null;
        }
        ReceiverManager.getInstance(this.context).unregisterReceiver(configReceiver);
    }

    @Override
    public IDrawableVO getData() {
        return linkData;
    }

    /**
     * Parses the properties string into a DOM. A null string, malformed XML or any parser error
     * returns null instead of throwing.
     */
    public Document getDomElement(String properties) {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Turns off external general and parameter entity resolution; if the parser does not
            // know these features, parsing continues with its defaults.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // parser does not support these features
        }
        try {

            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(properties));


            doc = db.parse(is);

        } catch (Exception e) {
            return null;
        }
        // return DOM
        return doc;
    }

    @Override
    public boolean isZoomable() {
        return zoomable;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while read-aloud audio plays, and only the answer button reacts.
        // Feedback opens in navigation mode, or in pen-disabled mode only when review mode is on.
        if (!(GlobalDataManager.getInstance().getLocalBookData().isReadAloudAudioPlaying())) {
            if (v == answerButton) {
                /** Navigation Event */
                if (GlobalDataManager.getInstance().getCurrMode().toString().equalsIgnoreCase(PlayerState.NAVIGATION.toString())) {
                    showFeedbackPopup();/*
										 * Show feedback
										 */
                } else if (GlobalDataManager.getInstance().getCurrMode().toString()
                        .equalsIgnoreCase(PlayerState.PEN_DISABLE.toString())) {/*
																				 * Pen
																				 * Disabled
																				 * Event
																				 */
                    if (GlobalDataManager.getInstance().isReviewMode()) {
                        showFeedbackPopup();/* Show feedback */
                    }
                    else if (GlobalDataManager.getInstance().getCurrMode().toString().equalsIgnoreCase(PlayerState.PEN_DISABLE.toString())
                            && GlobalDataManager.getInstance().isReviewMode()) {
                        showFeedbackPopup();/*
										 * Show feedback
										 */
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the answer scroll view once an instant-feedback message has been built.
        if (null != feedbackMessage && !feedbackMessage.isEmpty()) {
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> aView, View v,
                               int position, long id) {
        // Position 0 is the "Select" placeholder. This listener is attached only for unsubmitted
        // questions, or in review mode while pen is disabled.
        if (callbackListener != null)
            callbackListener.setOnDropDownItemSelected(position, id, linkData, optionLabels);

        v.clearFocus();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // No Implementation required here

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Attached only to submitted questions with instant feedback. On touch down it disables
        // the spinner and this view, then shows the popup for a wrong answer; in non-review mode
        // that popup enables them again. Returning false lets the event continue.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (linkData.IsSubmitted()) {
                answerSpinner.setFocusableInTouchMode(false);
                answerSpinner.setFocusable(false);
                answerSpinner.setEnabled(false);
                setFocusableInTouchMode(false);
                setFocusable(false);
                setEnabled(false);
                if (!isCorrectAnswer(linkData.getUserAnswer()))
                    showFeedbackPopup();
            }
        }
        return false;
    }

    @Override
    public void setBookInfo(KitabooFixedBook bookInfo) {
        // No implementation required here

    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(IDrawableVO dataParam, boolean autoPlay) {
        // Any IDrawableVO that is not a LinkVO throws ClassCastException here.
        linkData = (LinkVO) dataParam;
        optionLabels = buildOptions(linkData);

        if (optionLabels != null) {
            optionsAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, optionLabels);
            answerSpinner.setAdapter(optionsAdapter);
            if (optionLabels.length != 0) {
                // Selects the placeholder first, then the saved answer's position. findAnswerIndex
                // trims both sides, so a saved " Rome " with options ["Select","Paris","Rome"]
                // selects 2; an unmatched answer stays on 0.
                answerSpinner.setSelection(0, false);
                if (linkData.getUserAnswer() != null && linkData.getUserAnswer().length() != 0) {
                    final int userAnswerIndex = findAnswerIndex(linkData.getUserAnswer());
                    answerSpinner.setSelection(userAnswerIndex, false);
                }
            }
            statusButton.setGravity(Gravity.CENTER);
            // getDimension returns pixels, so the size is applied with the pixel unit to avoid
            // scaling it twice.
            statusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.instant_feedback_textsize));
            answerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.instant_feedback_textsize));
            answerButton.setGravity(Gravity.CENTER);
            // Without instant feedback both feedback buttons are removed from layout.
            if (!linkData.IsInstantFeedbackValidate()) {
                statusButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.GONE);

            }
            // In review mode the current player mode alone decides interactivity.
            if (GlobalDataManager.getInstance().isReviewMode()) {
                updateInteractionState();
            } else {
                // A submitted question stays enabled and clickable but cannot take focus.
                if (linkData.IsSubmitted()) {
                    if (!GlobalDataManager.getInstance().isReviewMode()) {
                        setEnabled(true);
                        setFocusable(false);
                        setClickable(true);
                        setFocusableInTouchMode(false);

                        answerSpinner.setEnabled(true);
                        answerSpinner.setFocusable(false);
                        answerSpinner.setFocusableInTouchMode(false);
                        answerSpinner.setClickable(true);
                    } else {
                        setEnabled(true);
                        setFocusable(true);
                        setFocusableInTouchMode(true);

                        answerSpinner.setEnabled(true);
                        answerSpinner.setFocusable(true);
                        answerSpinner.setFocusableInTouchMode(true);

                    }
                    // The spinner stops being clickable and this view's onTouch replaces the
                    // constructor's touch listener, so touches lead to feedback instead of opening
                    // the list. The saved answer is then coloured.
                    if (linkData.IsInstantFeedbackValidate()) {
                        answerSpinner.setClickable(false);
                        answerSpinner.setOnTouchListener(this);
                        setUserAnswer(linkData.getUserAnswer());
                    }
                } else {
                    // An unsubmitted question is interactive, and selections are reported to the
                    // host.
                    setEnabled(true);
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    answerSpinner.setOnItemSelectedListener(this);
                }
            }
            // Requests layout on a later pass, after the adapter, selection and visibility changes
            // above have taken effect.
            this.post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }

        // Opens the spinner's list at once, then clears the table-of-contents link id and the
        // global autoplay flag.
        if (autoPlay) {
            answerSpinner.performClick();
            GlobalDataManager.getInstance().setTocSelectLinkId(0L);
            GlobalDataManager.getInstance().setAutoPlay(false);
        }

    }

    public void setPageTrackingResource(LinkVO aData) {

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Ignores the factor; it only schedules a re-layout of the inflated root view.
     */
    @Override
    public void setZoomScale(float zoomFactor) {
        post(new Runnable() {
            @Override
            public void run() {
                rootView.requestLayout();
            }
        });
    }

    @Override
    public void setZoomable(boolean value) {
        zoomable = value;

    }

    /**
     * Unregisters the receiver like destroy but keeps linkData.
     */
    public void unRegisterReceiver() {
        if (configReceiver != null && context != null) {
            ReceiverManager.getInstance(context).unregisterReceiver(configReceiver);
        }
    }

    /**
     * Used only in review mode. With pen disabled the view is interactive and selections are
     * reported; in any other mode the view and spinner are disabled and unfocusable.
     */
    private void updateInteractionState() {
        if (GlobalDataManager.getInstance().getCurrMode().toString().equalsIgnoreCase(PlayerState.PEN_DISABLE.toString())) {
            setEnabled(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            answerSpinner.setOnItemSelectedListener(this);
        } else {
            setEnabled(false);
            setFocusable(false);
            setFocusableInTouchMode(false);

            answerSpinner.setEnabled(false);
            answerSpinner.setFocusable(false);
            answerSpinner.setFocusableInTouchMode(false);
        }
    }

    /**
     * Gives both buttons the icon font, their icon text from PlayerUIConstants and fixed
     * foreground and background colours.
     */
    private void applyFeedbackStyling() {
        // status button styling
        statusButton.setTypeface(feedbackTypeface);
        statusButton.setAllCaps(false);
        statusButton.setText(PlayerUIConstants.IF_FEEBBACK_STATUS_CORRECT_IC_TEXT);
        statusButton.setTextColor(PlayerUIConstants.IF_FEEBBACK_STATUS_CORRECT_IC_SELECTED_FC);
        statusButton.setBackgroundColor(PlayerUIConstants.IF_FEEBBACK_STATUS_CORRECT_IC_UNSELECTED_BGC);
        // answer button styling
        answerButton.setTypeface(feedbackTypeface);
        answerButton.setAllCaps(false);
        answerButton.setText(PlayerUIConstants.IF_FEEBBACK_ANSWER_IC_TEXT);
        answerButton.setTextColor(PlayerUIConstants.IF_FEEBBACK_ANSWER_IC_SELECTED_FC);
        answerButton.setBackgroundColor(PlayerUIConstants.IF_FEEBBACK_ANSWER_IC_UNSELECTED_BGC);
    }

    /**
     * Creates a new QuickAction on each call and keeps it in feedbackPopup, so the configuration
     * receiver dismisses the latest one. Any exception is printed and no popup appears.
     */
    private void showFeedbackPopup() {
        try {
            feedbackPopup = new QuickAction(context);
            // quick action customization
            feedbackPopup.setAlertLayout(R.layout.feedback_answer);
            feedbackPopup.getArrowUp().setImageResource(R.drawable.highlight_arrow_up);
            feedbackPopup.getArrowDown().setImageResource(R.drawable.highlight_arrow_down);
            feedbackPopup.getDialog().setCanceledOnTouchOutside(true);

            // In review mode the saved answer is shown under the answer button; nothing appears
            // when the answer is empty.
            if (GlobalDataManager.getInstance().isReviewMode()) {
                if (!linkData.getUserAnswer().equals("")) {
                    feedbackPopup.findViewById(R.id.txtalerttitle).setVisibility(View.GONE);
                    TextView answerText = (TextView) feedbackPopup.findViewById(R.id.txtAnswer);
                    answerText.setText(linkData.getUserAnswer());
                    feedbackPopup.show(answerButton);
                }
            } else {
                feedbackPopup.findViewById(R.id.txtalerttitle).setVisibility(View.GONE);
                // Combines the incorrect-answer text, a newline, the feedback title, the correct
                // answer and a closing quote and period; for a correct answer of Paris the text
                // ends with Paris followed by a quote and a period.
                feedbackMessage = context.getResources().getString(R.string.incorrect_answer_message) + "\n"
                        + context.getResources().getString(R.string.alert_instant_feedback_title) + linkData.getUserCorrectAnswer() + "\".";
                TextView answerText = (TextView) feedbackPopup.findViewById(R.id.txtAnswer);
                answerText.setTypeface(null, Typeface.ITALIC);
                answerText.setText(feedbackMessage);
                // Anchors the popup to the spinner, then re-enables the spinner and this view that
                // onTouch disabled.
                feedbackPopup.show(answerSpinner);
                answerSpinner.setFocusableInTouchMode(true);
                answerSpinner.setFocusable(true);
                answerSpinner.setEnabled(true);
                setFocusableInTouchMode(true);
                setFocusable(true);
                setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Find index of the user selected answer.
     * <p>
     * Returns the index of the option matching the user's answer (ignoring
     * surrounding whitespace), or 0 when there is no match.
     *
     * @param userAnswer the user's selected answer
     * @return index of the user's answer
     */
    private int findAnswerIndex(final String userAnswer) {
        int answerIndex = 0;

        if (optionLabels != null && optionLabels.length != 0) {
            for (int i = 0; i < optionLabels.length; i++) {
                // Compares trimmed strings and stops at the first match, so duplicate labels
                // resolve to the lowest index.
                if (optionLabels[i].trim().equals(userAnswer.trim())) {
                    answerIndex = i;
                    break;
                }
            }
        }

        return answerIndex;
    }

    /**
     * Two property formats are read from the first activity element. One uses node descendants,
     * each giving a nodeName value, so three nodes produce four labels with "Select" first. The
     * other uses comma-separated items text, so "Red,Green" becomes ["Select","Red","Green"].
     */
    private String[] buildOptions(LinkVO data) {
        Document doc = getDomElement(data.getProperties());

        NodeList nl;
        String[] options = null;
        nl = doc.getElementsByTagName("activity");

        Element properties = (Element) nl.item(0);

        Element nodes = (Element) properties.getElementsByTagName("items").item(0);

        NodeList nodeList = properties.getElementsByTagName("node");
        if (nodeList != null && nodeList.getLength() >= 1) {
            options = new String[nodeList.getLength()+1];
            options[0] = "Select";
            for (int nodeIndex = 0; nodeIndex < nodeList.getLength(); nodeIndex++) {
                // Labels are stored untrimmed; findAnswerIndex trims when matching.
                options[nodeIndex + 1] = Utils.getValue((Element) nodeList.item(nodeIndex), "nodeName");
            }
        } else {
            String units = Utils.getTextValue(properties, "items");
            String itemswithSelect = "";

            // Empty items text yields only the placeholder.
            if (units.equals("")) {
                return new String[]{"Select"};
            }

            itemswithSelect = itemswithSelect.concat("Select,");
            itemswithSelect = itemswithSelect.concat(units);
            // split keeps spaces around entries and drops trailing empty entries, so "Red, Green,"
            // gives "Select", "Red" and " Green".
            options = itemswithSelect.split(",");
        }
        return options;
    }

    private boolean isCorrectAnswer(String userAnswer) {
        // Exact, case-sensitive comparison without trimming, unlike findAnswerIndex.
        return userAnswer.equals(linkData.getUserCorrectAnswer());
    }
}
