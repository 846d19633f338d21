/*
 * Interface with no methods, so any class can implement it.
 */
package com.rentalio.commons.datamodel;

public interface IPage {
}
