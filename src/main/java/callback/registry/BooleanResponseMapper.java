/*
 * Maps a BaseObjectBean response to a success flag for an RxJava flatMap: error code "0" emits
 * true, anything else fails the stream with an APIException built from the response's code and
 * message.
 */
package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.pm.business.hppfoundation.error.APIException;

/**
 * 将响应体映射为布尔值
 */
public final class BooleanResponseMapper implements Function {
    public BooleanResponseMapper() {}

    @Override
    public final Object apply(Object object) {
        BaseObjectBean baseObjectBean = (BaseObjectBean) object;

        if (baseObjectBean.getErrorCode().equals("0")) {
            // False is never emitted; a failed response reaches subscribers only through onError.
            return Observable.just(true);
        } else {
            return Observable.error(new APIException(
                    baseObjectBean.getErrorCode(),
                    baseObjectBean.getMessage()
            ));
        }
    }
}
