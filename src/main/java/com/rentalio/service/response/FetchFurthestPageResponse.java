/*
 * Holds the result of a save-furthest-page call (a success flag, an error and a URL) and tags
 * itself as SAVE_FURTHEST_PAGE_DATA. It shares its simple name with the Gson model in the
 * datamodel package, so a caller's import decides which of the two it gets.
 */
package com.rentalio.service.response;

import com.rentalio.service.Interface.IServiceResponse;
import com.rentalio.service.exception.ServiceException;
import com.rentalio.service.networkcall.SERVICETYPES;

public class FetchFurthestPageResponse implements IServiceResponse {

    private ServiceException errorMessage;

    private String URL = "";

    /**
     * Starts false, so a response that no one marks reports failure.
     */
    private boolean success = false;

    public ServiceException getErrorMessage() {
        return errorMessage;
    }

    public SERVICETYPES getResponseRequestType() {
        return SERVICETYPES.SAVE_FURTHEST_PAGE_DATA;
    }

    public String getURL() {
        return URL;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorMessage(ServiceException errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
