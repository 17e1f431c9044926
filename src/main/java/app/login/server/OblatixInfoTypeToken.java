package app.login.server;

import com.google.gson.reflect.TypeToken;

import hik.business.os.convergence.model.bean.OblatixInfoBean;

/**
 * The subclass keeps OblatixInfoBean as the type argument Gson reads when deserializing.
 */
class OblatixInfoTypeToken extends TypeToken<OblatixInfoBean> {
    public OblatixInfoTypeToken() {
    }
}
