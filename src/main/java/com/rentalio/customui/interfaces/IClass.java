/*
 * Gives read access to a class's last page sync value and its suspend data.
 */
package com.rentalio.customui.interfaces;

public interface IClass {
    String getLastPageSync();
    String getSuspendData();
}
