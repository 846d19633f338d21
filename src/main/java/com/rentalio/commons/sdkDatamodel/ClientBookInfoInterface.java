/*
 * Interface with no methods, so any class can implement it.
 */
package com.rentalio.commons.sdkDatamodel;

public interface ClientBookInfoInterface {
}
