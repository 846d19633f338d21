/*
 * Declares an empty value type with no fields or methods, so its instances carry no state.
 */
package com.rentalio.customui.Standard;

public class TableOfExternalResourcesVo {
}
