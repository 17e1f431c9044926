package app.login.server;

import ezpm.rx0.a0;
import app.functional.o;

import ezpm.builder.Helpers;
import hik.business.os.convergence.model.bean.TelephoneCodeResultBean;
import hik.pm.business.hppfoundation.error.APIException;

public final class CountryCodeMapper implements o {
    @Override
    public final Object apply(Object obj) {
        TelephoneCodeResultBean telephoneCodeResultBean = (TelephoneCodeResultBean) obj;
        // A missing meta, or code 200 without area info, gives error OSCVG000018. Any other meta
        // code becomes an APIException with that code as text. Only code 200 with area info emits
        // the country code.
        return telephoneCodeResultBean.getMeta() != null ? telephoneCodeResultBean.getMeta().getCode() == 200 ? telephoneCodeResultBean.getAreaInfo() != null ? a0.just(telephoneCodeResultBean.getAreaInfo().getCountryCode()) : Helpers.errorResult("OSCVG000018", "") : a0.error(new APIException(String.valueOf(telephoneCodeResultBean.getMeta().getCode()), telephoneCodeResultBean.getMeta().getMessage())) : Helpers.errorResult("OSCVG000018", "");
    }
}
