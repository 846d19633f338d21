/*
 * Declares one callback, makeVisible, which takes no arguments and returns nothing.
 */
package com.rentalio.customui.interfaces;

public interface IScrollBarVisibilty {
    void makeVisible();
}
