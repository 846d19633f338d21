/*
 * Empty public class with no fields, constructors or methods.
 */
package com.rentalio.bookshelfdb.datamodel;

public class BackGroundSaveUGCResponseItem {
}
