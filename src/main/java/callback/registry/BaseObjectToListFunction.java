/*
 * Turns a BaseObjectBean response into a one-item Observable of its data cast to a List, for use
 * as a flatMap step such as the one DeviceSerialQuery builds.
 */
package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.List;

/**
 * 判断是否成功，获得列表数据
 */
public final class BaseObjectToListFunction implements Function {
    public BaseObjectToListFunction() {}

    @Override
    public final Object apply(Object object) {
        BaseObjectBean baseObjectBean = (BaseObjectBean) object;

        // Only the code "0" counts as success; any other code becomes an APIException error
        // carrying the response's code and message.
        if (baseObjectBean.getErrorCode().equals("0")) {
            return Observable.just((List)baseObjectBean.getData());
        } else {
            return Observable.error(new APIException(
                    baseObjectBean.getErrorCode(),
                    baseObjectBean.getMessage()
            ));
        }
    }
}
