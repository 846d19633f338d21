/*
 * Called when user data changes; two flags tell whether a login or a service response caused the
 * update.
 */
package com.rentalio.customui.interfaces;

public interface UserUpdatedListener {
    void userUpdated(boolean isUpdateFromLogin, boolean isUpdatedFromWS);
}
