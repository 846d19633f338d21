package com.rentalio.customui.interfaces;

public interface UserUpdatedListener {
    void userUpdated(boolean a0, boolean a1);
}
