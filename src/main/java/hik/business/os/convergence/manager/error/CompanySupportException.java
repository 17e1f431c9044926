/*
 * APIException subtype that can carry a RequestCompanySupportBean alongside the error. All three
 * constructors only delegate to APIException, so the bean is null until
 * setRequestCompanySupportBean is called. The overloads accept either a code and message pair or a
 * status code with an ErrorType, optionally with a remote error map.
 */
package hik.business.os.convergence.manager.error;

import androidx.annotation.NonNull;

import hik.business.os.convergence.model.bean.RequestCompanySupportBean;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.util.Map;

public class CompanySupportException extends APIException {

    private RequestCompanySupportBean requestCompanySupportBean;

    public CompanySupportException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public RequestCompanySupportBean getRequestCompanySupportBean() {
        return requestCompanySupportBean;
    }

    public void setRequestCompanySupportBean(RequestCompanySupportBean requestCompanySupportBean) {
        this.requestCompanySupportBean = requestCompanySupportBean;
    }

    public CompanySupportException(int statusCode, @NonNull ErrorType errorType) {
        super(statusCode, errorType);
    }

    public CompanySupportException(int statusCode, @NonNull ErrorType errorType, Map<String, Object> remoteErrorMap) {
        super(statusCode, errorType, remoteErrorMap);
    }
}
