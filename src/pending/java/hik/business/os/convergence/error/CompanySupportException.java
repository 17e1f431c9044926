/*
 * An APIException that repeats the parent's three constructors and adds a
 * RequestCompanySupportBean slot. None of the constructors fills that slot, so the bean is null
 * until setRequestCompanySupportBean is called, and code that catches this exception must expect a
 * null bean.
 */
package hik.business.os.convergence.error;

import androidx.annotation.NonNull;

import hik.business.os.convergence.bean.RequestCompanySupportBean;

import java.util.Map;

public class CompanySupportException extends APIException {

    private RequestCompanySupportBean requestCompanySupportBean;


    public CompanySupportException(String errorCodeString, String message) {
        super(errorCodeString, message);
    }

    public CompanySupportException(int errorCode, @NonNull ErrorType errorType) {
        super(errorCode, errorType);
    }

    public CompanySupportException(int errorCode, @NonNull ErrorType errorType, Map<String, Object> exMessage) {
        super(errorCode, errorType, exMessage);
    }

    public RequestCompanySupportBean getRequestCompanySupportBean() {
        return requestCompanySupportBean;
    }

    public void setRequestCompanySupportBean(RequestCompanySupportBean requestCompanySupportBean) {
        this.requestCompanySupportBean = requestCompanySupportBean;
    }
}
