/*
 * Maps an OtapResponse to a Completable. A success response completes; any other yields an error
 * carrying an APIException.
 */
package app.device.server;

import app.functional.Mapper;
import io.reactivex.Completable;

import hik.business.os.convergence.model.bean.otap.OtapResponse;
import hik.business.os.convergence.model.bean.otap.OtapResponseUtils;
import hik.pm.business.hppfoundation.error.APIException;

public final class OtapResponseChecker implements Mapper {
    Object check(OtapResponse data) {
        if (OtapResponseUtils.isSuccess(data)) {
            return Completable.complete();
        } else {
            // The numeric meta code becomes the error code text, e.g. 1001 becomes "1001", paired
            // with the meta message.
            String errorCode = String.valueOf(data.getMeta().getCode());
            String errorMsg = data.getMeta().getMessage();
            APIException APIException = new APIException(errorCode, errorMsg);
            return Completable.error(APIException);
        }
    }

    @Override
    public final Object apply(Object o) {
        OtapResponse data = (OtapResponse) o;
        return check(data);
    }
}
