/*
 * Maps a BaseObjectBean to an Observable that emits TRUE when the error code is "0". Any other
 * code gives an error Observable with an APIException built from the response's code and message.
 */
package ezpm.devicesite;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.pm.business.hppfoundation.error.APIException;

public final class SuccessCheck implements Function {
    @Override
    public final Object apply(Object obj) {
        BaseObjectBean response = (BaseObjectBean) obj;
        if (response.getErrorCode().equals("0")) {
            return Observable.just(Boolean.TRUE);
        }
        return Observable.error(new APIException(response.getErrorCode(), response.getMessage()));
    }
}
