/*
 * Callbacks that ReadAloudDialog invokes: one for each read-aloud mode the user picks, and one
 * when the dialog closes.
 */
package com.rentalio.customui.readaloud;

import com.rentalio.commons.datamodel.KitabooFixedBook;

public interface ReadAloudController {

    void letMeReadClicked(KitabooFixedBook.ReadAloudType readAloudType);

    void autoPlayClicked(KitabooFixedBook.ReadAloudType readAloudType);

    void readToMeClicked(KitabooFixedBook.ReadAloudType readAloudType);

    void readDialogDismiss();

}
