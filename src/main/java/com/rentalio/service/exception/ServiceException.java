/*
 * An empty class with no fields or methods of its own.
 */
package com.rentalio.service.exception;

public class ServiceException {
}
