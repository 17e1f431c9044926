/*
 * APIException subtype carrying the LoginUnbindBean given at construction, with no setter to
 * replace it.
 */
package hik.business.os.convergence.manager.error;

import hik.business.os.convergence.model.bean.LoginUnbindBean;
import hik.pm.business.hppfoundation.error.APIException;

public class ThirdLoginNeedBindException extends APIException {

    private LoginUnbindBean loginUnbindBean;

    public ThirdLoginNeedBindException(String code, String message, LoginUnbindBean loginUnbindBean) {
        super(code, message);
        this.loginUnbindBean = loginUnbindBean;
    }

    /**
     * True only for the four listed codes; a null code yields false because equals is called on
     * the literals.
     */
    public static boolean needBind(String code){
        return "LAP011008".equals(code) ||
                "LAP011028".equals(code) ||
                "LAP011019".equals(code) ||
                "LAP011020".equals(code);
    }

    public LoginUnbindBean getLoginUnbindBean(){
        return loginUnbindBean;
    }
}
