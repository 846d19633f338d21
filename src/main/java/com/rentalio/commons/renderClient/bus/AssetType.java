/*
 * Enum with no constants, so no value of it can exist.
 */
package com.rentalio.commons.renderClient.bus;

public enum AssetType {
}
