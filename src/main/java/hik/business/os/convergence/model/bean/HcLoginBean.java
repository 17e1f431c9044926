/*
 * Holds a login result as two parts: a session holder carrying the session id, and a MetaBean from
 * the same package. Both stay null until set.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class HcLoginBean implements Serializable {
    private LoginSessionBean loginSession;
    /**
     * MetaBean is not declared in this file. It resolves from the same package, since there is no
     * import for it.
     */
    private MetaBean meta;

    public LoginSessionBean getLoginSession() {
        return this.loginSession;
    }

    public MetaBean getMeta() {
        return this.meta;
    }

    public void setLoginSession(LoginSessionBean loginSessionBean) {
        this.loginSession = loginSessionBean;
    }

    public void setMeta(MetaBean metaBean) {
        this.meta = metaBean;
    }

    /**
     * The nested holder carries only the session id string. Callers reach it through
     * getLoginSession().getSessionId() after checking loginSession for null.
     */
    public static class LoginSessionBean {
        private String sessionId;

        public String getSessionId() {
            return this.sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
