/*
 * APIException subtype that pairs an error code and message with a UserAreaErrorResponse; the
 * response is set by the constructor and can be replaced through the setter, so the getter returns
 * whichever was assigned last.
 */
package hik.business.os.convergence.manager.error;

import hik.business.os.convergence.model.bean.userupgrade.UserAreaErrorResponse;
import hik.pm.business.hppfoundation.error.APIException;

public class UserAreaErrorException extends APIException{
    private UserAreaErrorResponse userAreaErrorResponse;

    public UserAreaErrorException(String errorCode, String errorMessage, UserAreaErrorResponse errorDataResponse) {
        super(errorCode, errorMessage);
        this.userAreaErrorResponse = errorDataResponse;
    }

    public UserAreaErrorResponse getUserAreaErrorResponse() {
        return userAreaErrorResponse;
    }

    public void setUserAreaErrorResponse(UserAreaErrorResponse userAreaErrorResponse) {
        this.userAreaErrorResponse = userAreaErrorResponse;
    }


}
