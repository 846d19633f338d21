/*
 * Implements a fill-in-the-blank answer field drawn over a book page that takes either typed text
 * or a LaTeX equation from a WebView-based equation editor dialog. setData binds a LinkVO and
 * configures the input, the math display, the feedback buttons and editability from the link's
 * flags and the reader mode held in the GlobalDataManager singleton; setZoomScale then rescales
 * multi-line text. Focus changes, clicks and touches are routed by that global mode to show or
 * hide the soft keyboard, save answers through the hosting Activity's FIBCallbackListener, or open
 * an instant-feedback QuickAction popup. The editor dialog reports back through EquationJsBridge
 * into equationEditorPoints, which either stores the LaTeX answer and shows it in the MathView or
 * returns the field to keyboard input.
 */
package com.rentalio.bookreader.views.link;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import keyboard.BookInfoReceiver;
import keyboard.EquationButtonListener;
import keyboard.SoftKeyboardHelper;

import com.rentalio.bookreader.EquationEditor.MathView;
import com.rentalio.bookreader.helper.InlineVideoHelper;
import com.rentalio.bookreader.protractor.ProtractorView;
import com.rentalio.bookreader.views.floatinghtmlview.FloatingHTMLViewService;
import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.iconify.Typefaces;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.commons.interfaces.IDrawableVO;
import com.rentalio.commons.listener.OnDialogYesNoActionListner;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.commons.utils.DialogUtils;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.bookreaderview.QuickAction;
import com.rentalio.customui.interfaces.FIBCallbackListener;
import com.rentalio.customui.thumbnails.ReceiverManager;
import com.rentalio.epubreader.R;

import drawable.DrawableViewItem;

import equation.EquationJsBridge;
import equation.KeyboardHeightListener;

import utils.TabletUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript is turned on in both equation editor WebViews built by showMathView and showPopUp,
 * which is what this suppression covers.
 */
@SuppressLint("SetJavaScriptEnabled")
public class LinkEditFIBView extends FrameLayout implements DrawableViewItem,IDestroyable,
        View.OnClickListener,KeyboardHeightListener, EquationButtonListener,BookInfoReceiver {
    /**
     * Bound by setData and set to null by destroy; nearly every handler dereferences it, so they
     * expect setData to have run and destroy not yet to have run.
     */
    private LinkVO linkData;
    TextView statusButton;
    TextView answerButton;
    QuickAction quickAction;
    private Context context;
    private SoftKeyboardHelper softKeyboardHelper;
    private float zoomScale;
    private LinkManager linkManager;
    private Typeface typeface;
    private View rootView;
    private EditText answerInput;
    private RelativeLayout editTextLayout;
    private TextView mathViewHint;
    private TextView mathViewIcon;
    private MathView mathView;
    /**
     * Static, so it is shared by every instance and holds whichever answer field most recently
     * gained focus in a mode other than pen-enable.
     */
    public static EditText focusedEditText;
    /**
     * Built only by the non-review branch of showFeedbackPopup; onConfigurationChanged uses its
     * presence as the sign that a feedback popup has been shown.
     */
    private String feedbackMessage;
    /**
     * Global scale captured once in the constructor; setZoomScale divides the new zoom by it and
     * encodeAnswer multiplies the link's y position by it.
     */
    private float scale;
    /**
     * Per-link margin read from the global map on focus gain and pushed to GlobalDataManager as
     * the FIB top height.
     */
    private int linkMargin;
    private ScrollView answerPopup;
    private ScrollView editTextScroll;
    /**
     * LaTeX wrapped in "$$" delimiters before it is handed to the MathView for display.
     */
    private String mathDisplayText;
    /**
     * Guards the keyboard-switch confirmation in equationEditorPoints so that repeated editor
     * messages open at most one dialog until the user answers it.
     */
    private boolean switchDialogEnabled = true;

    /**
     * WebView used for display the equation editor.
     */
    public ProtractorView webView;
    /**
     * Equation editor dialog.
     */
    public Dialog protractor_dialog;
    /**
     * JavaScript interface to interact with WebView.
     */
    public EquationJsBridge js;
    /**
     * The hosting Activity cast in the constructor; every saved answer, typed or LaTeX, is handed
     * to it through onSavingTheUserAnswer.
     */
    private FIBCallbackListener callbackListener;

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which wraps output at 76 characters with
     * newlines; encodeAnswer strips those newlines afterwards. The encoded characters are all
     * ASCII, so building the String with the platform charset does not alter them.
     */
    public static String base64Encode(String token) throws UnsupportedEncodingException {
        byte[] encodeValue = Base64.encode(token.getBytes("UTF-8"), Base64.DEFAULT);
        return new String(encodeValue);
    }

    /**
     * Requires the context to be an Activity that also implements FIBCallbackListener; otherwise
     * the casts for SoftKeyboardHelper and callbackListener throw ClassCastException.
     */
    public LinkEditFIBView(Context context) {
        super(context);
        this.context = context;
        linkManager = new LinkManager(context);
        // Inflated without a parent and attached at the end through addView, so the layout's root
        // parameters are replaced by this FrameLayout's defaults.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.link_edit_fib_view, null);
        answerInput = (EditText) rootView.findViewById(R.id.fibInput);
        answerInput.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editTextLayout = (RelativeLayout) rootView.findViewById(R.id.edit_text_relativeLayout);
        mathViewIcon = (TextView) rootView.findViewById(R.id.mathViewIcon);
        mathView = (MathView) rootView.findViewById(R.id.mathView);
        mathViewHint = (TextView) rootView.findViewById(R.id.text_math_view);
        // The keyboard helper reports height changes to onKeyboardHeightChanged; it is only
        // started later, from the focus listener.
        softKeyboardHelper = new SoftKeyboardHelper((Activity)context);
        softKeyboardHelper.setListener(this);
        answerButton = (TextView) rootView.findViewById(R.id.btnanswer);
        answerButton.setOnClickListener(this);
        answerPopup = (ScrollView) rootView.findViewById(R.id.answerPopup);
        editTextScroll = (ScrollView) rootView.findViewById(R.id.edit_text_scroll);
        statusButton = (TextView) rootView.findViewById(R.id.btnstatus);
        scale = GlobalDataManager.getInstance().getScale();

        // The icon typeface must be loaded before setupFeedbackViews runs, since that method
        // applies it to the status, answer and math icon buttons.
        typeface = Typefaces.get((Context) context, ((Context) context)
                .getResources().getString(R.string.kitaboo_font_file_name));
        setListener(context);
        setupFeedbackViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction(Intent.CATEGORY_HOME);
        // Any earlier registration of the same receiver is dropped before registering again, so
        // the configuration receiver is held at most once per instance through ReceiverManager.
        ReceiverManager.getInstance(context).unregisterReceiver(configReceiver);
        ReceiverManager.getInstance(context).registerReceiver(configReceiver, filter);
        callbackListener = (FIBCallbackListener)context;
        addView(rootView);
        // Registers this view as the global equation-button listener, so the most recently
        // constructed field replaces any previous one.
        GlobalDataManager.getInstance().setEqButtonClickListener(this);
    }

    /**
     * Wires the math icon and hint to onClick, and the input's editor-action and focus listeners;
     * context is passed in final so the anonymous listeners can use it.
     */
    private void setListener(final Context context) {
        mathViewIcon.setOnClickListener(this);
        mathViewHint.setOnClickListener(this);

        editTextScroll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the scroll container's empty area forwards focus to its only child, the
                // answer input, which in turn fires the focus listener below.
                editTextScroll.getChildAt(0).requestFocus();
            }
        });

        // Any editor action hides the cursor; a hardware Enter key also hides the soft keyboard,
        // while the IME Done action only clears focus, which triggers the save path in the focus
        // listener.
        answerInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                answerInput.setCursorVisible(false);
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(answerInput.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus();
                }
                // Returning false lets the default editor-action handling still run after this
                // listener.
                return false;
            }
        });

        answerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Starting the keyboard helper is posted so it runs after the current focus change
                // has been processed.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        softKeyboardHelper.start();
                    }
                });
                // Set equation editor listener.
                setEqEditorListener();
                // Stops any inline video that is playing once the user starts answering, checking
                // the player and its helper first because either can be absent.
                if (InlineVideoHelper.getVideoInstance(LinkEditFIBView.this.context).getPlayerRef() != null
                        && InlineVideoHelper.getVideoInstance(LinkEditFIBView.this.context).getPlayerRef().getPlayerHelper() != null)
                    InlineVideoHelper.getVideoInstance(LinkEditFIBView.this.context).getPlayerRef().getPlayerHelper().stop();

                // While the pen toolbar is open the field is disabled and made non-focusable, so
                // taps there never open the keyboard.
                if (GlobalDataManager.getInstance().getLocalBookData().getPentoolBarOpen()) {
                    answerInput.setEnabled(false);
                    answerInput.setFocusable(false);
                    Utils.hideKeyboard(context, answerInput);
                }
                // Dismisses any other reader popup each time focus changes.
                GlobalDataManager.getInstance().getLocalBookData().closePopUp();

                // Losing focus hides the cursor; in pen-enable mode the keyboard is hidden and
                // only the caret is moved to the end; otherwise the keyboard opens, the field is
                // recorded in focusedEditText and the floating HTML view is minimized by the
                // approximate keyboard height.
                if (!hasFocus)
                    answerInput.setCursorVisible(false);
                else if (GlobalDataManager.getInstance().getCurrMode().toString()
                        .equalsIgnoreCase(GlobalDataManager.PlayerState.PEN_ENABLE.toString())) {
                    Utils.hideKeyboard(LinkEditFIBView.this.context, view);
                    answerInput.setSelection(answerInput.getText().length());
                } else {
                    Utils.showKeyboard(context, answerInput);
                    answerInput.setCursorVisible(true);
                    answerInput.setSelection(answerInput.getText().length());
                    focusedEditText = (EditText) view;
                    int keyboardHeight = (int) getResources().getDimension(R.dimen.keyboard_approx_height);
                    FloatingHTMLViewService.forceMinimize(keyboardHeight);
                }

                // In review mode editability is recomputed from the current mode and the keyboard
                // is always hidden, since reviewers do not type into the field.
                if (GlobalDataManager.getInstance().isReviewMode()) {
                    updateEditableState();
                    Utils.hideKeyboard(context, rootView);
                }

                // In navigation mode the keyboard is hidden first, and the field is re-enabled
                // unless the pen toolbar is open.
                if (GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.NAVIGATION) {

                    Utils.hideKeyboard(context, rootView);
                    if (!GlobalDataManager.getInstance().getLocalBookData().getPentoolBarOpen())
                        answerInput.setEnabled(true);

                    if (GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.PEN_DISABLE) {
                        boolean checkOverflow = isTextOverflowing(answerInput, answerInput.getText().toString().trim());
                        if (!linkData.IsMultiLine() && checkOverflow) {
                            showFeedbackPopup();
                        }
                    } else {
                        if (hasFocus) {
                            // Needs an entry for this link's ID in the global margin map, because
                            // the looked-up value is unboxed to an int.
                            linkMargin = GlobalDataManager.getInstance().getLinkMargin().get(linkData.getLinkID());
                            GlobalDataManager.getInstance().setFibTopHeight(linkMargin);
                            Utils.showKeyboard(context, answerInput);
                            answerInput.setSelection(answerInput.getText().length());

                            answerInput.setCursorVisible(true);
                        } else if (linkData.getUserAnswer() != null && linkData.getUserAnswer().equals(answerInput.getText().toString().trim())) {

                        } else {
                            // Focus loss with text different from the stored answer saves the
                            // trimmed text, but math-view answers are skipped because their LaTeX
                            // is saved by equationEditorPoints; if the text matches the stored
                            // answer the branch above does nothing, which avoids a redundant save.
                            if (callbackListener != null && !linkData.ismIsMathView())
                                callbackListener.onSavingTheUserAnswer(linkData, answerInput.getText().toString().trim(), true);
                            answerInput.setCursorVisible(false);
                        }
                    }
                } else if (GlobalDataManager.getInstance().isReviewMode()) {
                    // In review mode focus loss or gain always reports the current trimmed text
                    // back as the answer.
                    answerInput.setFocusable(true);
                    if (null != callbackListener) {
                        callbackListener.onSavingTheUserAnswer(linkData, answerInput.getText().toString().trim(), true);
                    }
                } else {
                    // In every other mode the field cannot take focus.
                    answerInput.setFocusable(false);
                }
            }
        });
    }

    /**
     * Called only with the stored answer. A non-empty answer is coloured blue when checkAnswer
     * accepts it and red otherwise; an empty answer hides both feedback buttons. The argument must
     * not be null.
     */
    private void setUserAnswer(String userAnswer) {

        if (!userAnswer.equals("")) {

            if (linkManager.checkAnswer(linkData, linkData.getUserAnswer())) {

                answerInput.setTextColor(context.getResources().getColor(R.color.holo_blue));
            } else {

                answerInput.setTextColor(Color.RED);
            }
        } else {
            statusButton.setVisibility(View.GONE);
            answerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the bound data and the configuration receiver; after this, handlers that
     * dereference linkData must not run.
     */
    @Override
    public void destroy() {
        if (linkData != null) {
            linkData = null;
        }
        ReceiverManager.getInstance(context).unregisterReceiver(configReceiver);

    }

    /**
     * Callback from EquationJsBridge. All work is moved onto the UI thread, since it touches views
     * and dialogs regardless of which thread the bridge calls from.
     */
    @Override
    public void equationEditorPoints(final String payload) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String decodeStr = TabletUtils.decode(payload);
                // The reader leaves math-view mode before the payload is examined, so every branch
                // below ends in navigation mode.
                GlobalDataManager.getInstance().setCurrMode(GlobalDataManager.PlayerState.NAVIGATION);

                try {
                    // Non-empty "latex" without "changeKeyboard" means an equation was confirmed:
                    // it is stored as the answer, the dialog is closed and the MathView is placed
                    // over the input with the scroll view's current size.
                    if (new JSONObject(decodeStr).getString("latex") != null
                            && !new JSONObject(decodeStr).getString("latex").isEmpty()
                            && !new JSONObject(decodeStr).has("changeKeyboard")) {
                        linkData.setmIsMathView(true);
                        String payloadString = new JSONObject(decodeStr).getString("latex");
                        protractor_dialog.dismiss();
                        mathDisplayText = "$$" + payloadString + "$$";
                        mathView.setVisibility(View.VISIBLE);
                        mathView.setClickable(true);
                        mathView.setDisplayText(mathDisplayText);
                        // Copies the input scroll view's measured width and height so the MathView
                        // takes exactly the space of the text field it covers.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editTextScroll.getLayoutParams();
                        layoutParams.height = editTextScroll.getHeight();
                        layoutParams.width = editTextScroll.getWidth();
                        if (mathView.getParent() != null) {
                            ((ViewGroup) mathView.getParent()).removeView(mathView);
                        }
                        editTextLayout.addView(mathView, layoutParams);
                        linkData.setUserAnswer(payloadString);
                        // The LaTeX text without the "$$" delimiters is what gets saved, both on
                        // the link and through the callback.
                        callbackListener.onSavingTheUserAnswer(linkData, payloadString, true);
                        // The text input stops taking focus so taps land on the MathView and
                        // reopen the editor instead.
                        answerInput.setFocusable(false);
                        answerInput.setFocusableInTouchMode(false);

                        // Redraws the page with the review refresh in review mode and the
                        // highlight refresh otherwise, so the new answer shows up.
                        if (GlobalDataManager.getInstance().isReviewMode()) {
                            SDKManager.getInstance().refreshReviewPage();
                        } else {
                            SDKManager.getInstance().refreshHighLightOnPage();
                        }
                    } else if (new JSONObject(decodeStr).has("changeKeyboard")
                            && new JSONObject(decodeStr).getString("latex").isEmpty()) {
                        // "changeKeyboard" with empty "latex" switches straight back to typing,
                        // with no confirmation because no equation would be lost.
                        switchToKeyboard();
                        fallbackToKeyboard();
                    } else if (new JSONObject(decodeStr).has("changeKeyboard")
                            && new JSONObject(decodeStr).getString("latex") != null
                            && !new JSONObject(decodeStr).getString("latex").isEmpty()) {
                        // "changeKeyboard" with an equation present asks first; the flag is
                        // cleared until the user picks yes or no, so duplicate messages do not
                        // stack dialogs.
                        if (switchDialogEnabled) {
                            switchDialogEnabled = false;
                            DialogUtils.showYesNoAlert(new View(context), context,
                                    context.getResources().getString(R.string.keyboard_switichng_title),
                                    context.getResources().getString(R.string.keyboard_switichng_message),
                                    new OnDialogYesNoActionListner() {
                                        @Override
                                        public void onPostiveClick(Object arg) {
                                            switchToKeyboard();
                                            switchDialogEnabled = true;
                                        }

                                        @Override
                                        public void onNegativeClick(Object arg) {
                                            switchDialogEnabled = true;
                                        }
                                    }
                            );
                        }

                    } else if (new JSONObject(decodeStr).getString("latex").isEmpty()) {
                        // Empty "latex" without "changeKeyboard" also returns to keyboard input.
                        switchToKeyboard();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A payload that is not JSON or lacks "latex" makes getString throw, and the
                    // field then falls back to keyboard input with the dialog dismissed.
                    fallbackToKeyboard();
                }
            }
        });
    }

    @Override
    public IDrawableVO getData() {
        return linkData;
    }

    @Override
    public boolean isZoomable() {
        return true;
    }

    /**
     * Shared click handler for the answer button, the answer input and the math icon and hint; any
     * click first closes other reader popups.
     */
    @Override
    public void onClick(View v) {
        GlobalDataManager.getInstance().getLocalBookData().closePopUp();
        // While read-aloud audio plays, clicks on this field are ignored.
        if (GlobalDataManager.getInstance().getLocalBookData().isReadAloudAudioPlaying()) {

        } else if (v == answerButton) {
            // The answer button shows feedback right away in navigation mode; in pen-disable mode
            // it does so only in review mode for single-line text wider than the field.
            if (GlobalDataManager.getInstance().getCurrMode().toString()
                    .equalsIgnoreCase(GlobalDataManager.PlayerState.NAVIGATION.toString())) {
                showFeedbackPopup();
            } else if (GlobalDataManager.getInstance().getCurrMode().toString()
                    .equalsIgnoreCase(GlobalDataManager.PlayerState.PEN_DISABLE.toString())) {
                if (GlobalDataManager.getInstance().isReviewMode()) {
                    boolean checkOverFlow = isTextOverflowing(answerInput, answerInput.getText().toString().trim());
                    if (!linkData.IsMultiLine() && checkOverFlow) {
                        showFeedbackPopup();
                    }
                }
            }
        } else if (v == answerInput) {
            // A review-mode click with the pen enabled shows the full answer when single-line text
            // overflows and puts the caret at the end; a learner sees the popup even without
            // overflow.
            if (GlobalDataManager.getInstance().isReviewMode() && GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.PEN_ENABLE) {
                boolean checkOverFlow = isTextOverflowing(answerInput, answerInput.getText().toString().trim());
                if (!linkData.IsMultiLine() && checkOverFlow) {
                    showFeedbackPopup();
                    answerInput.setCursorVisible(true);
                    answerInput.setSelection(answerInput.getText().length());
                } else if (!checkOverFlow && SDKManager.getInstance().getRoleName().equals("LEARNER"))
                    showFeedbackPopup();
            } else if (!GlobalDataManager.getInstance().isReviewMode()) {
                // Outside review mode the click listener is only set on submitted links with
                // instant feedback, and the popup appears only when the stored answer is wrong.
                if (!linkManager.checkAnswer(linkData, linkData.getUserAnswer())) {
                    showFeedbackPopup();
                }
            }
        } else if (v == mathViewIcon || v == mathViewHint) {
            try {
                // The equation editor opens in review mode only when the pen is disabled or in
                // navigation, and outside review mode only before submission; editor failures are
                // logged and swallowed.
                if (GlobalDataManager.getInstance().isReviewMode()) {
                    if (GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.PEN_DISABLE
                            || GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.NAVIGATION) {
                        showMathView();
                    }
                } else if (!linkData.IsSubmitted()) {
                    showMathView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Hides the answer popup after rotation once a feedback message has been built, since its
     * anchor position is no longer valid.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != feedbackMessage && !feedbackMessage.isEmpty()) {
            answerPopup.setVisibility(GONE);
        }
    }

    /**
     * Acts only when the resource flag enabling math equations is set. The shared equation button
     * is hidden while the keyboard is closed and otherwise shown and lifted by the keyboard
     * height.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int wideHeight, int rotation, int screenHeightRefer) {

        if (getResources().getBoolean(R.bool.is_mathEquatoin_Required)) {
            // A height of 0 means the keyboard is closed; INVISIBLE keeps the button's layout
            // space.
            if (height == 0) {
                GlobalDataManager.getInstance().getEqEditorButton().setVisibility(View.INVISIBLE);
            } else {
                GlobalDataManager.getInstance().getEqEditorButton().setVisibility(View.VISIBLE);
                if (com.rentalio.epubreader.Utility.Utils.isDeviceTypeMobile(context)) {
                    if (GlobalDataManager.getInstance().getFibTopHeight() + SDKManager.getInstance().getHeightToBeReduced() >= rotation) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            GlobalDataManager.getInstance().getFibTopHeight();
                            SDKManager.getInstance().getHeightToBeReduced();
                        } else {
                            GlobalDataManager.getInstance().getFibTopHeight();
                            SDKManager.getInstance().getHeightToBeReduced();
                        }
                    }

                } else {

                    if (GlobalDataManager.getInstance().getFibTopHeight() + SDKManager.getInstance().getHeightToBeReduced() + 10 >= rotation) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if (screenHeightRefer == 1205) {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            } else if (screenHeightRefer == 1952) {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            } else if (screenHeightRefer > 1800) {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            } else if (screenHeightRefer > 1200) {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            } else {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            }
                        } else {
                            if (screenHeightRefer == 800) {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            } else if (screenHeightRefer > 700) {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            } else {
                                GlobalDataManager.getInstance().getFibTopHeight();
                                SDKManager.getInstance().getHeightToBeReduced();
                            }
                        }
                    }
                }
                // Setting the bottom margin to the keyboard height keeps the button just above the
                // keyboard, for example a 600 px keyboard gives a 600 px margin. RelativeLayout
                // params are tried first.
                try {
                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) GlobalDataManager.getInstance().getEqEditorButton().getLayoutParams();
                    mParams.bottomMargin = height;
                    GlobalDataManager.getInstance().getEqEditorButton().setLayoutParams(mParams);

                } catch (Exception e) {
                    e.printStackTrace();
                    // When the button sits in a FrameLayout the RelativeLayout cast throws, and
                    // the same margin is applied through FrameLayout params instead.
                    FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) GlobalDataManager.getInstance().getEqEditorButton().getLayoutParams();
                    mParams.bottomMargin = height;
                    GlobalDataManager.getInstance().getEqEditorButton().setLayoutParams(mParams);
                }
            }
        }
    }

    /**
     * The touch listeners on the input and its scroll view are attached here, so they take effect
     * only after this view has received a touch; the method always consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Returning true consumes the touch before EditText's own handling, which is why the caret
        // is placed at the end explicitly. Sticky-note mode shows a toast instead of editing; with
        // the pen toolbar open nothing happens.
        answerInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (GlobalDataManager.getInstance().getCurrMode().toString()
                        .equalsIgnoreCase(GlobalDataManager.PlayerState.STICKYNOTE.toString())) {
                    String msg = context.getResources().getString(R.string.msg_sticky_note_cannot_placed);
                    DialogUtils.displayToast(context, msg, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    Utils.hideKeyboard(context, answerInput);
                } else if (!GlobalDataManager.getInstance().getLocalBookData().getPentoolBarOpen()) {
                    answerInput.setEnabled(true);
                    answerInput.setFocusable(true);
                    answerInput.setSelection(answerInput.getText().length());
                    answerInput.requestFocus();

                    Utils.showKeyboard(context, answerInput);
                    // Touching a submitted field whose stored answer is wrong shows the feedback
                    // popup alongside the keyboard.
                    if (linkData.IsSubmitted() && !linkManager.checkAnswer(linkData, linkData.getUserAnswer())) {
                        showFeedbackPopup();
                    }
                }
                return true;
            }
        });

        // The first touch on the scroll view when its input lacks focus gives that input focus and
        // is consumed; the keyboard opens only for unsubmitted links. Later touches fall through.
        editTextScroll.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (!editTextScroll.getChildAt(0).hasFocus()) {
                    EditText edittext = (EditText) editTextScroll.getChildAt(0);
                    edittext.requestFocus();
                    if (linkData.IsSubmitted()) {
                        Utils.hideKeyboard(context, edittext);
                    } else {
                        Utils.showKeyboard(context, edittext);
                    }
                    return true;
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onClickEqButton() {
    }

    /**
     * Binds the link and sets up the field: math detection, background and cursor, font size, text
     * or MathView, single or multi-line layout, feedback buttons, then editability by review and
     * submission state.
     */
    @Override
    public void setData(IDrawableVO data, boolean zoomable) {
        linkData = (LinkVO) data;

        // Metadata mentioning "type" or "Type" marks the link as a math answer even if the flag
        // was not already set.
        if (linkData.getmMetaData() != null && !linkData.getmMetaData().isEmpty() && (linkData.getmMetaData().contains("type") || linkData.getmMetaData().contains("Type"))) {
            linkData.setmIsMathView(true);
        }

        if (linkData.ismIsMathView()) {
            mathViewIcon.setVisibility(View.VISIBLE);
        } else {
            mathViewIcon.setVisibility(View.GONE);
        }

        // The input's parent draws the field background while the input itself is transparent, so
        // the MathView added over it shares that background.
        View mParentView = (View) answerInput.getParent();
        mParentView.setBackgroundResource(R.drawable.link_trans_fib_bg);
        answerInput.setBackgroundColor(Color.TRANSPARENT);

        try {


            // Points TextView's private cursor drawable field at R.drawable.cursor through
            // reflection; any failure, such as the field being absent on the running platform, is
            // swallowed and the default cursor remains.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(answerInput, R.drawable.cursor);
        } catch (Exception ignored) {
        }

        // A fixed font size or a link font size of 0 both fall back to the dimension resource;
        // otherwise the link's own size is used.
        if (linkData.IsfixFontSize()) {

            answerInput.setTextSize(context.getResources().getDimension(R.dimen.link_fib_font_size));
        } else if (linkData.getFontSize() != 0) {
            answerInput.setTextSize(linkData.getFontSize());
        } else {
            answerInput.setTextSize(context.getResources().getDimension(R.dimen.link_fib_font_size));
        }
        // Plain answers go straight into the input; math answers are laid out once the input has
        // been measured.
        if (!linkData.ismIsMathView())
            answerInput.setText(linkData.getUserAnswer());
        else {
            ((Activity) context).runOnUiThread(new Runnable() {
                // Runs on the UI thread; the global layout listener below is used so the input's
                // measured size is known before the MathView is placed.
                public void run() {
                    ViewTreeObserver vto = answerInput.getViewTreeObserver();
                    if (vto.isAlive()) {
                        mathViewIcon.setVisibility(View.VISIBLE);
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first call, so the placement
                                // runs once per setData.
                                answerInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                // The MathView takes the input's measured width and height and is
                                // detached from any current parent before being re-added, because
                                // a view can have only one parent.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) answerInput.getLayoutParams();
                                layoutParams.width = answerInput.getWidth();
                                layoutParams.height = answerInput.getHeight();
                                if (mathView.getParent() != null) {
                                    ((ViewGroup) mathView.getParent()).removeView(mathView);
                                }

                                // Answers already containing "$$" are shown as stored; otherwise
                                // they are wrapped, so "x^2" becomes "$$x^2$$".
                                if (!linkData.getUserAnswer().contains("$$"))
                                    mathDisplayText = "$$" + linkData.getUserAnswer() + "$$";
                                else
                                    mathDisplayText = linkData.getUserAnswer();

                                // An icon taller than the MathView is shrunk to the MathView's
                                // height and made square.
                                if (mathViewIcon.getHeight() > mathView.getHeight()) {
                                    mathViewIcon.setHeight(mathView.getHeight());
                                    mathViewIcon.setWidth(mathViewIcon.getHeight());
                                }

                                // When the icon is at least as wide as the MathView there is no
                                // room beside it, so the MathView sits at the icon's top with
                                // blank text and no hint.
                                if (mathViewIcon.getWidth() >= mathView.getWidth()) {
                                    layoutParams.setMargins(0, mathViewIcon.getTop(), 0, 0);
                                    mathView.setDisplayText("");
                                    mathViewHint.setVisibility(View.GONE);
                                } else {
                                    // Otherwise the MathView starts 5 px right of the icon, the
                                    // typed input is hidden and the hint replaces it.
                                    layoutParams.setMargins(mathViewIcon.getWidth() + 5, mathViewIcon.getTop(), 0, 0);
                                    // Hint text size follows icon height: 60 or less gives 10,
                                    // from 61 to 99 gives 13, and 100 or more gives 15.
                                    if (mathViewIcon.getHeight() <= 60)
                                        mathViewHint.setTextSize(10);
                                    else if (100 > mathViewIcon.getHeight() && 60 < mathViewIcon.getHeight()) {
                                        mathViewHint.setTextSize(13);
                                    } else {
                                        mathViewHint.setTextSize(15);
                                    }
                                    mathViewHint.setText(getResources().getString(R.string.math_view_hint_text));
                                    mathViewHint.setVisibility(View.VISIBLE);
                                    answerInput.setVisibility(View.GONE);
                                    mathViewHint.setTextColor(getResources().getColor(R.color.kitaboo_main_color));
                                }
                                editTextLayout.addView(mathView, layoutParams);
                                // Review mode and unsubmitted links use the main colour; submitted
                                // links outside review are greyed.
                                if (GlobalDataManager.getInstance().isReviewMode()) {
                                    mathView.setTextColor(getResources().getColor(R.color.kitaboo_main_color));
                                    mathViewIcon.setBackgroundColor(getResources().getColor(R.color.kitaboo_main_color));
                                } else if (linkData.IsSubmitted()) {
                                    mathView.setTextColor(Color.GRAY);
                                    mathViewIcon.setBackgroundColor(Color.GRAY);
                                } else {
                                    mathView.setTextColor(getResources().getColor(R.color.kitaboo_main_color));
                                    mathViewIcon.setBackgroundColor(getResources().getColor(R.color.kitaboo_main_color));
                                }
                                mathViewIcon.setTextColor(getResources().getColor(R.color.white));
                            }
                        });
                    }

                    mathView.setVisibility(View.VISIBLE);
                    mathView.setVerticalScrollBarEnabled(false);
                    mathView.setHorizontalScrollBarEnabled(false);
                    mathView.setEnabled(true);
                    mathView.setFocusable(true);
                    mathView.setFocusableInTouchMode(true);

                    // Releasing a touch on the MathView opens the editor under the same mode and
                    // submission rules as onClick uses for the math icon.
                    mathView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                try {
                                    if (GlobalDataManager.getInstance().isReviewMode()) {
                                        if (GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.PEN_DISABLE
                                                || GlobalDataManager.getInstance().getCurrMode() == GlobalDataManager.PlayerState.NAVIGATION) {
                                            showMathView();
                                        }
                                    } else if (!linkData.IsSubmitted()) {
                                        showMathView();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning false leaves the touch to the MathView's own handling as
                            // well.
                            return false;
                        }
                    });
                }
            });
        }

        // Caret goes to the end of whatever text was set; text starts black and setUserAnswer may
        // recolour it below.
        answerInput.setSelection(answerInput.getText().length());
        answerInput.setTextColor(Color.BLACK);
        // Single-line fields are vertically centred with almost no padding; multi-line fields
        // start at the top left with a 10 px left inset that setZoomScale keeps.
        if (!linkData.IsMultiLine()) {
            answerInput.setSingleLine();
            answerInput.setPadding(0, 0, 0, 2);
            answerInput.setGravity(Gravity.CENTER_VERTICAL);
            mParentView.setVerticalScrollBarEnabled(false);
        } else {
            answerInput.setPadding(10, 2, 2, 2);
            answerInput.setGravity(Gravity.TOP | Gravity.LEFT);
        }

        answerInput.setSelected(true);


        statusButton.setGravity(Gravity.CENTER);
        // Feedback button sizes are in pixels, taken directly from the dimension resource.
        statusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.instant_feedback_textsize));
        answerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.instant_feedback_textsize));
        answerButton.setGravity(Gravity.CENTER);

        // Links without instant feedback never show the status or answer buttons.
        if (!linkData.IsInstantFeedbackValidate()) {
            statusButton.setVisibility(View.GONE);
            answerButton.setVisibility(View.GONE);

        }

        // In review mode editability depends on the current mode.
        if (GlobalDataManager.getInstance().isReviewMode()) {
            updateEditableState();
        } else {
            if (linkData.IsSubmitted()) {
                if (!GlobalDataManager.getInstance().isReviewMode()) {
                    answerInput.setEnabled(true);
                    // A submitted link outside review mode stays enabled and clickable but cannot
                    // take focus, so taps reach onClick for feedback instead of editing.
                    answerInput.setFocusable(false);
                    answerInput.setFocusableInTouchMode(false);
                    answerInput.setClickable(true);
                } else {

                    this.setEnabled(true);
                    this.setFocusable(true);
                    this.setFocusableInTouchMode(true);
                    answerInput.setEnabled(true);
                    answerInput.setFocusable(true);
                    answerInput.setFocusableInTouchMode(true);
                }
                // With instant feedback the stored answer is coloured by correctness; without it
                // the submitted text is greyed.
                if (linkData.IsInstantFeedbackValidate()) {
                    answerInput.setOnClickListener(this);
                    setUserAnswer(linkData.getUserAnswer());
                } else
                    answerInput.setTextColor(Color.GRAY);
            } else {
                this.setEnabled(true);
                this.setFocusable(true);
                this.setFocusableInTouchMode(true);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Stores the zoom and applies it on a later pass. Only multi-line links with a non-zero line
     * spacing are rescaled.
     */
    @Override
    public void setZoomScale(final float scale) {
        zoomScale = scale;
        this.post(new Runnable() {
            @Override
            public void run() {
                // Example: spacing "4", zoom 2 and construction scale 1 give a top padding of
                // 4*2*2 = 16 px; font size 20 gives text size 40 in portrait and (int)(20*2*0.7) =
                // 28 in landscape, with multiplier 4/(20+4)+1 ≈ 1.17.
                if (linkData.IsMultiLine() && !linkData.getLineSpacing().isEmpty() && !linkData.getLineSpacing().equalsIgnoreCase("0")) {
                    float lineSpacing = Float.parseFloat(linkData.getLineSpacing());
                    answerInput.setPadding(10, (int) ((lineSpacing * 2) * (zoomScale / LinkEditFIBView.this.scale)), 2, 2);
                    if (GlobalDataManager.getInstance().getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {

                        answerInput.setTextSize((int) (linkData.getFontSize() * (zoomScale / LinkEditFIBView.this.scale) * 0.7));

                        answerInput.setLineSpacing((float) (lineSpacing * (zoomScale / LinkEditFIBView.this.scale) * 0.7),
                                (lineSpacing) / (linkData.getFontSize() + lineSpacing) + 1);
                    } else {
                        answerInput.setTextSize((int) (linkData.getFontSize() * (zoomScale / LinkEditFIBView.this.scale)));

                        answerInput.setLineSpacing((float) (lineSpacing * (zoomScale / LinkEditFIBView.this.scale)),
                                (lineSpacing) / (linkData.getFontSize() + lineSpacing) + 1);
                    }
                }
                // Relayout is requested in every case so a changed zoom reaches the inflated
                // content.
                rootView.requestLayout();
            }

        });
    }

    @Override
    public void setZoomable(boolean zoomEnabled) {

    }

    /**
     * Opens the full-screen equation editor and, once the page loads, passes it the current
     * answer; the bridge listener is this view, so results come back through equationEditorPoints.
     */
    public void showMathView() {

        /**
         * Set equation editor listener and show WebView
         */
        js = new EquationJsBridge();
        js.setListener(this);
        // A new dialog and bridge are created on each call and replace the references held in
        // protractor_dialog and js.
        protractor_dialog = new Dialog(context, R.style.Theme_Dialog);
        protractor_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        protractor_dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        protractor_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        protractor_dialog.setContentView(R.layout.protator_view);
        protractor_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView = (ProtractorView) protractor_dialog.findViewById(R.id.webview);
        webView.clearCache(true);
        // The editor page is loaded from the app's assets; the bridge is exposed to its scripts
        // under the name "android".
        webView.loadUrl("file:///android_asset/equation-editor/" + "index.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(js, "android");

        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        protractor_dialog.setTitle(null);
        protractor_dialog.setCancelable(true);
        protractor_dialog.setCanceledOnTouchOutside(true);
        protractor_dialog.show();
        // The dialog's key listener returns true for every key, so only Back has an effect: it
        // dismisses the dialog.
        protractor_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (protractor_dialog != null)
                        protractor_dialog.dismiss();
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                try {
                    // When the page finishes and an answer exists, it is passed to the page's
                    // dataCallback as Base64 JSON built by encodeAnswer; any encoding error is
                    // logged and the editor opens empty.
                    if (linkData.getUserAnswer() != null)
                        webView.evaluateJavascript("javascript:dataCallback('" + encodeAnswer(linkData) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Every key reaching the WebView is consumed; Back pressed with no page history returns
        // the reader to navigation mode.
        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack())
                                break;
                            else
                                GlobalDataManager.getInstance().setCurrMode(GlobalDataManager.PlayerState.NAVIGATION);
                            break;
                    }
                }
                return true;
            }
        });

    }

    /**
     * Opens the equation editor dialog in math view mode.
     */
    public void showPopUp() {
        // Same dialog setup as showMathView, except the reader switches to math-view mode first,
        // no existing answer is passed to the page, and Back on the dialog also resets the mode to
        // navigation.
        GlobalDataManager.getInstance().setCurrMode(GlobalDataManager.PlayerState.MATHVIEW);
        js = new EquationJsBridge();
        js.setListener(this);
        protractor_dialog = new Dialog(context, R.style.Theme_Dialog);
        protractor_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        protractor_dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        protractor_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        protractor_dialog.setContentView(R.layout.protator_view);
        protractor_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView = protractor_dialog.findViewById(R.id.webview);
        webView.clearCache(true);
        webView.loadUrl("file:///android_asset/equation-editor/" + "index.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(js, "android");

        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        protractor_dialog.setTitle(null);
        protractor_dialog.setCancelable(true);
        protractor_dialog.setCanceledOnTouchOutside(true);
        protractor_dialog.show();
        protractor_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (protractor_dialog != null) {
                        protractor_dialog.dismiss();
                    }
                    GlobalDataManager.getInstance().setCurrMode(GlobalDataManager.PlayerState.NAVIGATION);
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
            }
        });
        webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack())
                                break;
                            else
                                GlobalDataManager.getInstance().setCurrMode(GlobalDataManager.PlayerState.NAVIGATION);
                            break;
                    }
                }
                return true;
            }
        });

    }

    /**
     * Points the shared global equation button at this field; an empty field opens the editor
     * directly, otherwise the user confirms clearing the typed answer first.
     */
    private void setEqEditorListener() {
        GlobalDataManager.getInstance().getEqEditorButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerInput.getText().toString().trim() == null || answerInput.getText().toString().trim().isEmpty()) {
                    answerInput.setCursorVisible(false);
                    showPopUp();
                } else
                    confirmClearAnswer();
            }
        });
    }

    /**
     * Leaves math entry: when the link is a math answer, it resets the link's answer, math flag,
     * metadata and sync fields, saves it, and re-adds only the input to fill the layout. Needs
     * protractor_dialog to exist, because it is always dismissed.
     */
    private void switchToKeyboard() {

        if (linkData != null && linkData.ismIsMathView()) {
            mathViewHint.setVisibility(View.GONE);
            answerInput.setVisibility(View.VISIBLE);
            linkData.setUserAnswer("");
            linkData.setmIsMathView(false);
            linkData.setmMetaData("");
            linkData.setDateTime(Utils.getDateTime());
            linkData.setSyncStatus(false);
            linkData.setMode("D");
            // The saved value is the input's current trimmed text, while the link itself was just
            // cleared to an empty answer.
            callbackListener.onSavingTheUserAnswer(linkData, answerInput.getText().toString().trim(), true);
            ((ViewGroup) answerInput.getParent()).removeView(answerInput);
            ((ViewGroup) mathView.getParent()).removeView(mathView);
            ((ViewGroup) mathViewIcon.getParent()).removeView(mathViewIcon);
            // The MathView and icon are removed for good, and the input is re-added with zero
            // margins, centred and filling its parent.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) answerInput.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            editTextLayout.addView(answerInput, layoutParams);
        }

        protractor_dialog.dismiss();

        // Focus and the keyboard request are posted to the main looper so they run after the
        // current message, once the dialog dismissal and view changes have been handled.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                answerInput.setFocusable(true);
                answerInput.setFocusableInTouchMode(true);
                answerInput.requestFocus();
                answerInput.setSelection(answerInput.getText().length());
                answerInput.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && answerInput != null) {
                    imm.showSoftInput(answerInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Dismisses the editor and returns focus and caret to the input without changing the stored
     * answer; the keyboard request is posted so it runs after the focus change.
     */
    private void fallbackToKeyboard() {
        protractor_dialog.dismiss();

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                answerInput.setFocusable(true);
                answerInput.setFocusableInTouchMode(true);
                answerInput.requestFocus();
                answerInput.setSelection(answerInput.getText().length());
                answerInput.setCursorVisible(true);
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && answerInput != null) {
                    imm.showSoftInput(answerInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Outside pen-disable and navigation modes the input stays enabled but not focusable, and taps
     * go to onClick; in those two modes the container itself is made focusable.
     */
    private void updateEditableState() {
        if (!GlobalDataManager.getInstance().getCurrMode().toString()
                .equalsIgnoreCase(GlobalDataManager.PlayerState.PEN_DISABLE.toString())
                && !GlobalDataManager.getInstance().getCurrMode().toString()
                .equalsIgnoreCase(GlobalDataManager.PlayerState.NAVIGATION.toString())) {
            answerInput.setEnabled(true);
            answerInput.setFocusable(false);
            answerInput.setFocusableInTouchMode(false);
            answerInput.setOnClickListener(this);
        } else {
            this.setEnabled(true);
            this.setFocusable(true);
            this.setFocusableInTouchMode(true);
        }
    }

    /**
     * On a configuration change broadcast, the feedback popup and the editor dialog are dismissed
     * if they exist, since their layout no longer matches the screen.
     */
    BroadcastReceiver configReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {

                if (quickAction != null)
                    quickAction.dismiss();

                if (protractor_dialog != null)
                    protractor_dialog.dismiss();
            }
        }
    };

    /**
     * Applies the icon typeface and the glyph text and colours from PlayerUIConstants to the
     * status, answer and math icon buttons.
     */
    private void setupFeedbackViews() {

        statusButton.setTypeface(typeface);
        statusButton.setAllCaps(false);
        statusButton.setText(PlayerUIConstants.IF_FEEBBACK_STATUS_CORRECT_IC_TEXT);
        statusButton.setTextColor(PlayerUIConstants.IF_FEEBBACK_STATUS_CORRECT_IC_SELECTED_FC);
        statusButton.setBackgroundColor(PlayerUIConstants.IF_FEEBBACK_STATUS_CORRECT_IC_UNSELECTED_BGC);

        answerButton.setTypeface(typeface);
        answerButton.setAllCaps(false);
        answerButton.setText(PlayerUIConstants.IF_FEEBBACK_ANSWER_IC_TEXT);
        answerButton.setTextColor(PlayerUIConstants.IF_FEEBBACK_ANSWER_IC_SELECTED_FC);
        answerButton.setBackgroundColor(PlayerUIConstants.IF_FEEBBACK_ANSWER_IC_UNSELECTED_BGC);

        mathViewIcon.setTypeface(typeface);
        mathViewIcon.setAllCaps(false);
        mathViewIcon.setText(PlayerUIConstants.EQUATION_IC_TEXT);
        mathViewIcon.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Builds a fresh QuickAction anchored to the input on each call. Review mode shows the stored
     * answer, skipping empty answers; otherwise it shows the incorrect-answer message with the
     * correct answer. Errors are logged and no popup appears.
     */
    private void showFeedbackPopup() {

        try {

            quickAction = new QuickAction(context);
            quickAction.setAlertLayout(R.layout.feedback_answer);


            quickAction.getArrowUp().setImageResource(R.drawable.highlight_arrow_up);
            quickAction.getArrowDown().setImageResource(R.drawable.highlight_arrow_down);


            quickAction.getDialog().setCanceledOnTouchOutside(true);

            if (GlobalDataManager.getInstance().isReviewMode()) {
                if (!linkData.getUserAnswer().equals("")) {
                    quickAction.findViewById(R.id.txtalerttitle).setVisibility(View.GONE);

                    TextView message = (TextView) quickAction.findViewById(R.id.txtAnswer);
                    message.setText(linkData.getUserAnswer());
                    quickAction.show(answerInput);
                }
            } else {
                quickAction.findViewById(R.id.txtalerttitle).setVisibility(View.GONE);

                // The message is the incorrect-answer string, a newline, the feedback title, the
                // correct answer, then a closing quote and full stop.
                feedbackMessage = context.getResources().getString(R.string.incorrect_answer_message)
                        + "\n" + context.getResources().getString(R.string.alert_instant_feedback_title)
                        + linkData.getUserCorrectAnswer() + "\".";

                TextView message = (TextView) quickAction.findViewById(R.id.txtAnswer);
                message.setTypeface(null, Typeface.ITALIC);
                message.setText(feedbackMessage);
                quickAction.show(answerInput);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the answer as "latex" and the on-screen y position in px, for example y 120 at scale
     * 1.5 gives "180.0px".
     */
    private String encodeAnswer(LinkVO linkVO) throws JSONException, UnsupportedEncodingException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("latex", linkVO.getUserAnswer());
        float posY = linkVO.getY() * (scale);
        jsonObject.put("posY ", posY + "px");

        // Removing the newlines Base64.DEFAULT inserts keeps the string on one line, as it must be
        // to sit inside the single-quoted dataCallback call.
        return base64Encode(jsonObject.toString()).replace("\n", "");
    }

    /**
     * Compares the text's measured width to the view's measured width; equal widths count as
     * overflow, for example text 200 px in a 200 px field returns true.
     */
    private boolean isTextOverflowing(TextView textView, String inputStr) {
        Paint textViewPaint = textView.getPaint();
        float textLength = textViewPaint.measureText(inputStr);

        if (textLength >= textView.getMeasuredWidth()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setBookInfo(KitabooFixedBook kitabooFixedBook) {
    }

    /**
     * Asks before switching to the equation editor. On yes the link's answer is cleared, marked as
     * non-math and unsynced, saved empty, and the editor opens; on no nothing changes.
     */
    private void confirmClearAnswer() {
        DialogUtils.showYesNoAlert(new View(context), context,
                context.getResources().getString(R.string.keyboard_switichng_title),
                context.getResources().getString(R.string.keyboard_switichng_message),
                new OnDialogYesNoActionListner() {
                    @Override
                    public void onPostiveClick(Object data) {
                        linkData.setUserAnswer("");
                        linkData.setmIsMathView(false);
                        linkData.setDateTime(Utils.getDateTime());
                        linkData.setSyncStatus(false);
                        linkData.setMode("D");
                        callbackListener.onSavingTheUserAnswer(linkData, "", true);
                        answerInput.setText("");
                        answerInput.setCursorVisible(false);
                        // The input is emptied before the editor opens, so the field matches the
                        // cleared answer that was just saved.
                        showPopUp();
                    }
                    @Override
                    public void onNegativeClick(Object data) {
                    }
                }
        );
    }
}
