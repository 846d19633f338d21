/*
 * Empty public class with no fields, constructors or methods.
 */
package com.rentalio.commons.datamodel;

public class PDFPage {
}
