/*
 * Empty public class with no fields, constructors or methods.
 */
package com.rentalio.commons.Constants;

public class ShelfUIConstants {
}
