/*
 * Subclassing TypeToken keeps the full generic type List<RequestThirdOpenBean>, which erasure
 * would hide, so Gson can read it at runtime.
 */
package hik.business.os.convergence.feature.account.login.server;

import com.google.gson.reflect.TypeToken;

import hik.business.os.convergence.model.bean.RequestThirdOpenBean;

import java.util.List;

class RequestThirdOpenBeanListToken extends TypeToken<List<RequestThirdOpenBean>> {
    public RequestThirdOpenBeanListToken() {
    }
}
