/*
 * Callback for a dialog's OK action, given the view that was clicked.
 */
package com.rentalio.commons.listener;

import android.view.View;

public interface OnDialogOkActionListner {
    void onOKClick(View view);
}
