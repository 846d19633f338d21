/*
 * Enum with no constants, so no value of it can exist.
 */
package com.rentalio.commons.renderClient.action;

public enum TEXT_ALIGNMENT {
}
