/*
 * Turns a telephone-code response into an observable that emits its area's country code, or into
 * an error observable when the response is incomplete or rejected.
 */
package app.login.server;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import ezpm.builder.Helpers;
import hik.business.os.convergence.model.bean.TelephoneCodeResultBean;
import hik.pm.business.hppfoundation.error.APIException;

public final class CountryCodeMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        TelephoneCodeResultBean telephoneCodeResultBean = (TelephoneCodeResultBean) obj;
        // A null meta and a null area info give the same Helpers.errorResult. Any meta code other
        // than 200 becomes an APIException that carries that code as a string and the meta
        // message.
        return telephoneCodeResultBean.getMeta() != null ? telephoneCodeResultBean.getMeta().getCode() == 200 ? telephoneCodeResultBean.getAreaInfo() != null ? Observable.just(telephoneCodeResultBean.getAreaInfo().getCountryCode()) : Helpers.errorResult("OSCVG000018", "") : Observable.error(new APIException(String.valueOf(telephoneCodeResultBean.getMeta().getCode()), telephoneCodeResultBean.getMeta().getMessage())) : Helpers.errorResult("OSCVG000018", "");
    }
}
