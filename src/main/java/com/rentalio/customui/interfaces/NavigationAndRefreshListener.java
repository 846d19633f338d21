/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.rentalio.customui.interfaces;

public interface NavigationAndRefreshListener {
}
