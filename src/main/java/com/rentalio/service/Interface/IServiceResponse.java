package com.rentalio.service.Interface;

import com.rentalio.service.exception.ServiceException;
import com.rentalio.service.networkcall.SERVICETYPES;

/** A parsed answer of the SDK server. */
public interface IServiceResponse {
    /**
     * getErrorMessage returns a ServiceException object, not a text message.
     */
    boolean isSuccess();
    ServiceException getErrorMessage();
    SERVICETYPES getResponseRequestType();
}
