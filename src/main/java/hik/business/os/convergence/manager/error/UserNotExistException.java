/*
 * APIException subtype carrying a RegisterErrorDataResponse set by the constructor. The field has
 * package access, so code in this package can read or replace it directly as well as through the
 * getter and setter.
 */
package hik.business.os.convergence.manager.error;

import hik.business.os.convergence.model.bean.RegisterErrorDataResponse;
import hik.pm.business.hppfoundation.error.APIException;

public class UserNotExistException extends APIException{
    RegisterErrorDataResponse errorDataResponse;

    public UserNotExistException(String errorCode, String errorMessage, RegisterErrorDataResponse errorDataResponse) {
        super(errorCode, errorMessage);
        this.errorDataResponse = errorDataResponse;
    }

    public RegisterErrorDataResponse getErrorDataResponse() {
        return errorDataResponse;
    }

    public void setErrorDataResponse(RegisterErrorDataResponse errorDataResponse) {
        this.errorDataResponse = errorDataResponse;
    }


}
