/*
 * Shows an untitled dialog that offers three read-aloud modes, each as an icon-font button above a
 * caption, with a close button. The constructor picks a mobile or larger-screen layout, then calls
 * bindViews and then applyStyles; that order is required because applyStyles uses the fields
 * bindViews assigns. Taps on the icons or the close button go through onClick, which reports the
 * chosen mode and then readDialogDismiss to the controller before closing. selectIcon dims the
 * icon of a given mode, and wrapText breaks the let-me-read caption into lines.
 */
package com.rentalio.customui.readaloud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalio.bookreader.utils.Typefaces;
import com.rentalio.commons.Constants.ShelfUIConstants;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;

public class ReadAloudDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ReadAloudController controller;

    private View letMeReadContainer;

    private View autoPlayContainer;

    private View readToMeContainer;

    private TextView letMeReadIcon;

    private TextView autoPlayIcon;

    private TextView readToMeText;

    private TextView readToMeIcon;

    private TextView titleText;

    private TextView letMeReadText;

    private TextView autoPlayText;

    private TextView closeButton;

    public ReadAloudDialog(Context context, ReadAloudController controller) {
        super(context);
        this.context = context;
        this.controller = controller;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Utils.isMobile(this.context)) {
            setContentView(R.layout.read_dialog_mob);
        } else {
            setContentView(R.layout.read_dialog);
        }
        // Applied after setContentView so the window is sized to the inflated layout and not
        // stretched.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses and outside touches do not close the dialog, so the in-dialog ways to close
        // it are the close button and the three mode icons.
        setCancelable(false);
        bindViews();
        applyStyles();
    }

    /**
     * this method is used to bind the views by their ids
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.camera_gallery_title);
        closeButton = (TextView) findViewById(R.id.closeWindow);
        // Both branches set the same string, so the title does not differ between mobile and
        // larger screens.
        if (Utils.isMobile(context)) {
            titleText.setText(context.getResources().getString(R.string.choose_readaloud_option));
        } else {
            titleText.setText(context.getResources().getString(R.string.choose_readaloud_option));
        }

        letMeReadContainer = ((View) findViewById(R.id.letmeread));
        autoPlayContainer = ((View) findViewById(R.id.autoplay));
        readToMeContainer = ((View) findViewById(R.id.readtoMe));
        // Each icon and caption is looked up inside its own container, so the container ids must
        // exist in both layouts or these lookups fail.
        letMeReadIcon=(TextView)letMeReadContainer.findViewById(R.id.letmeReadIcon);
        letMeReadText = (TextView) letMeReadContainer.findViewById(R.id.letmeread_text_);
        autoPlayIcon=(TextView)autoPlayContainer.findViewById(R.id.autoplayIcon);
        autoPlayText = (TextView) autoPlayContainer.findViewById(R.id.read_aloud_autoPlay_text_);
        readToMeIcon = (TextView) readToMeContainer.findViewById(R.id.readtomeicon);
        readToMeText = (TextView) readToMeContainer.findViewById(R.id.readtome_text_);
        LinearLayout readAloudContainer = (LinearLayout) this.findViewById(R.id.parentLayout);
        // Only the three icons and the close button get this listener; the containers and caption
        // texts are not wired to onClick here.
        letMeReadIcon.setOnClickListener(this);
        autoPlayIcon.setOnClickListener(this);
        readToMeIcon.setOnClickListener(this);

    }

    /**
     * this method is used to apply styles to views
     */
    private void applyStyles() {
        // Each icon and the close button show a ShelfUIConstants string drawn in this font rather
        // than an image.
        Typeface font = Typefaces.get(context,
                context.getResources().getString(R.string.kitaboo_bookshelf_font_file_name));
        closeButton.setTypeface(font);
        closeButton.setText(ShelfUIConstants.READALOUD_CLOSE_IC_TEXT);
        closeButton.setAllCaps(false);
        // A transparent background keeps only the font glyph visible for the close button.
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);

        letMeReadIcon.setTypeface(font);
        letMeReadIcon.setAllCaps(false);
        letMeReadIcon.setText(ShelfUIConstants.READALOUD_LETMEREAD_IC_TEXT);
        letMeReadIcon.setTextSize(context.getResources().getDimension(R.dimen.edit_profile_icon_size));
        letMeReadIcon.setBackgroundResource(R.drawable.camera_icon_bg_circle);
        letMeReadText.setText(context.getResources().getString(R.string.let_me_read_text_option_title));

        autoPlayIcon.setBackgroundResource(R.drawable.camera_icon_bg_circle);
        autoPlayIcon.setTextSize(context.getResources().getDimension(R.dimen.edit_profile_icon_size));
        autoPlayIcon.setTypeface(font);
        autoPlayIcon.setText(ShelfUIConstants.READALOUD_AUTOPLAY_IC_TEXT);
        autoPlayText.setText(context.getResources().getString(R.string.auto_play_option_title));

        readToMeIcon.setAllCaps(false);
        readToMeIcon.setTypeface(font);
        readToMeIcon.setText(ShelfUIConstants.READALOUD_READTOME_IC_TEXT);

        readToMeIcon.setTextSize(context.getResources().getDimension(R.dimen.edit_profile_icon_size));
        readToMeIcon.setBackgroundResource(R.drawable.camera_icon_bg_circle);
        readToMeText.setText(context.getResources().getString(R.string.read_to_me_option_title));
    }

    @Override
    public void onClick(View v) {
        // With no controller, any of the wired views only closes the dialog and no mode is
        // reported.
        if (controller != null) {
            if (v == letMeReadIcon) {
                controller.letMeReadClicked(KitabooFixedBook.ReadAloudType.LETMEREAD);
                // The mode callback runs first and readDialogDismiss second, so the controller
                // knows the choice before it is told the dialog is closing.
                controller.readDialogDismiss();
                dismiss();
            } else if (v == autoPlayIcon) {

                controller.autoPlayClicked(KitabooFixedBook.ReadAloudType.AUTOPLAY);
                controller.readDialogDismiss();
                dismiss();
            } else if (v == readToMeIcon) {
                controller.readToMeClicked(KitabooFixedBook.ReadAloudType.READTOME);
                controller.readDialogDismiss();
                dismiss();
            } else if (v == closeButton) {
                // Closing reports no mode, only the dismissal.
                controller.readDialogDismiss();
                dismiss();

            }

        } else {
            dismiss();

        }
    }

    /**
     * If a type is specified, marks that icon as selected by setting its alpha to .5
     * 
     * @param readAloudType
     */

    public void selectIcon(KitabooFixedBook.ReadAloudType readAloudType) {
        // A null type leaves every icon at full opacity.
        if (readAloudType != null) {

            // Alpha is never reset here, so calling this twice with different types leaves both
            // icons dimmed.
            if (readAloudType.equals(KitabooFixedBook.ReadAloudType.LETMEREAD)) {
                letMeReadIcon.setAlpha(.5f);
            }
            if (readAloudType.equals(KitabooFixedBook.ReadAloudType.AUTOPLAY)) {
                autoPlayIcon.setAlpha(0.5f);
            }
            if (readAloudType.equals(KitabooFixedBook.ReadAloudType.READTOME)) {
                readToMeIcon.setAlpha(.5f);
            }

        }
    }

    public String wrapText(int length) {
        // The text is always the let-me-read caption, whatever the caller wants wrapped.
        String text=context.getResources().getString(R.string.let_me_read_text_option_title);
        String []textArray=text.split(" ");
        String line="";
        String textToWrap="";
        for(String word:textArray){
            
            // The check ignores the joining space and is strict: with length 10, line " ab cd" (6
            // chars) plus "efgh" (4) gives 10, which is not below 10, so "efgh" starts a new line.
            if(line.length()+word.length()<length){
                line = line + " " +word;
            }else{
                // Only a completed line gets a newline; the word that overflowed becomes the start
                // of the next line, without a leading space.
                textToWrap = textToWrap + line + "\n";
                line = word;
            }
            
        }
        // Each word added to a line gets a space in front, so the first completed line begins with
        // one; this removes it, turning " ab cd\n" into "ab cd\n".
        textToWrap=textToWrap.replaceFirst(" ", "");
        // The last, unfinished line is added without a trailing newline, giving for example "ab
        // cd\nefgh".
        textToWrap=textToWrap + line;
        return textToWrap;
    }

}
