/*
 * Describes a user's ids, names, contact details, profile images, role, token, client auth data
 * and validity dates. Implementers refresh themselves from a service JSON object and notify
 * UserUpdatedListener delegates. Those delegates are registered through soft references, so a
 * listener held nowhere else may be cleared by the garbage collector and stop receiving updates.
 * Apart from logout and the sharing flags, the token is the only value with a setter.
 */
package com.rentalio.customui.interfaces;

import org.json.JSONObject;

import java.lang.ref.SoftReference;

/** A signed-in SDK user (or a user row of the sharing and analytics lists). */
public interface IUser {
    long getUserID();
    String getPassword();
    String getClientID();
    String getColor();
    String getLogoUrl();
    String getProfilePic();
    String getFirstName();
    String getLastName();
    String getEMail();
    String getUserName();
    String getRoleName();
    String getToken();
    void setToken(String token);
    String getClientAuth();
    String getClientUserType();
    String getStartDate();
    String getExpiryDate();
    String getDisplayName();
    boolean isActionTaken();
    void logout();
    void updateUserFromService(JSONObject jsonObject, boolean isUpdateLoggedInClientLogo);
    void addUserUpdatedDelegate(SoftReference<UserUpdatedListener> userUpdatedDelegate);
    void removeUserUpdatedDelegate(SoftReference<UserUpdatedListener> userUpdatedDelegate);

    /** Sharing flags; only the signed-in user keeps them. */
    default boolean ishighlightRecieveWithUser() {
        // By default this always reports false, whatever was passed to the matching setter.
        return false;
    }

    default boolean ishighlightSharedWithUser() {
        return false;
    }

    /**
     * Does nothing by default, so on a type that does not override it, ishighlightRecieveWithUser
     * stays false.
     */
    default void sethighlightRecieveWithUser(boolean highlightReceive) {
    }

    default void sethighlightSharedWithUser(boolean highlightShare) {
    }
}
