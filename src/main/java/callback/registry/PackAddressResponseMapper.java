/*
 * Unwraps a BaseObjectBean response whose data is a LanDeviceUpgradePackAddressBean into a
 * one-item Observable for a flatMap chain.
 */
package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean;
import hik.pm.business.hppfoundation.error.APIException;

/**
 * 从响应体中获取包地址信息
 */
public final class PackAddressResponseMapper implements Function {
    public PackAddressResponseMapper() {}

    @Override
    public final Object apply(Object object) {
        BaseObjectBean baseObjectBean = (BaseObjectBean) object;

        // Error code "0" is the only success case; otherwise the stream fails with an APIException
        // carrying the response's code and message, and the data is never cast.
        if (baseObjectBean.getErrorCode().equals("0")) {
            return Observable.just((LanDeviceUpgradePackAddressBean)baseObjectBean.getData());
        } else {
            return Observable.error(new APIException(
                    baseObjectBean.getErrorCode(),
                    baseObjectBean.getMessage()
            ));
        }
    }
}
