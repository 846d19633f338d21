/*
 * Carries the outcome of a book download request: the URL, a success flag, an error, and the file
 * size as a raw byte string that getFileSize turns into megabytes on read.
 */
package com.rentalio.service.response;

import com.rentalio.commons.renderClient.Utils;
import com.rentalio.service.Interface.IServiceResponse;
import com.rentalio.service.exception.ServiceException;
import com.rentalio.service.networkcall.SERVICETYPES;
import com.rentalio.service.serviceconstant.ServiceConstant;

public class BookDownloadServiceResponse implements IServiceResponse
{

    /**
     * Strings start empty rather than null, so getBookURL and getFileSize can be called before any
     * setter has run.
     */
    private String bookURL = "";
    private ServiceException errorMessage;
    private boolean success = false;
    private String fileSize = "";

    public String getBookURL()
    {
        return bookURL;
    }

    public ServiceException getErrorMessage()
    {
        return errorMessage;
    }

    public String getFileSize()
    {
        if (fileSize.isEmpty()) {
            return "";
        }
        else {
            // Parses the stored byte count, divides by 1024 twice to get megabytes, then rounds to
            // two places through Utils.round. For example, 5242880 gives 5242880 / 1024 / 1024 = 5
            // before rounding. A value that is not a number makes Double.valueOf throw
            // NumberFormatException.
            return String.valueOf(Utils.round((Double.valueOf(fileSize) / ServiceConstant.FILESIZE / ServiceConstant.FILESIZE), 2));
        }
    }

    public SERVICETYPES getResponseRequestType()
    {
        return SERVICETYPES.DOWNLOADREQUEST;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setBookURL(String bookURL)
    {
        this.bookURL = bookURL;
    }

    public void setErrorMessage(ServiceException errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setFileSize(String fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

}
