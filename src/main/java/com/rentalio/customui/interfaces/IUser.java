package com.rentalio.customui.interfaces;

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
    String getClientAuth();
    String getClientUserType();
    String getStartDate();
    String getExpiryDate();
    String getDisplayName();
}
