/*
 * An empty interface; it declares no constants and no methods.
 */
package com.rentalio.epubreader.Utility;

public interface EpubConstants {
}
