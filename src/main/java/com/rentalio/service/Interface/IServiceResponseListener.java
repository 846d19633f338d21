/*
 * A marker interface that declares no methods for implementers.
 */
package com.rentalio.service.Interface;

public interface IServiceResponseListener {
}
