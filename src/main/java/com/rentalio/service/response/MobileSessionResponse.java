/*
 * Carries the outcome of a mobile session login: a success flag, an error and a UserVO, all set by
 * the caller, under the MOBIL_SESSION_USER_LOGIN tag.
 */
package com.rentalio.service.response;

import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.service.Interface.IServiceResponse;
import com.rentalio.service.exception.ServiceException;
import com.rentalio.service.networkcall.SERVICETYPES;

public class MobileSessionResponse implements IServiceResponse {
    private ServiceException errorMessage;

    /**
     * Null until setUserVO runs; getUserVO hands it back unchanged.
     */
    private UserVO userVO;

    /**
     * Defaults to false, so a response that is never marked reports failure.
     */
    private boolean success = false;

    public ServiceException getErrorMessage() {
        return errorMessage;
    }

    public SERVICETYPES getResponseRequestType() {
        return SERVICETYPES.MOBIL_SESSION_USER_LOGIN;
    }

    public UserVO getUserVO() {

        return userVO;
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

    public void setUserVO(UserVO userVO) {
        this.userVO = userVO;
    }
}
