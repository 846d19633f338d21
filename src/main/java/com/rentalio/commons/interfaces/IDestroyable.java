package com.rentalio.commons.interfaces;

/**
 * <p/>
 * To add to the class to clean the objects
 */
public interface IDestroyable {

    /**
     * Implementers release what they hold here; the interface says nothing about whether a second
     * call is allowed.
     */
    void destroy();
}
