/*
 * Collects the User entries that sit directly under a UserList root into SecurityUsersBean
 * objects. With no entries the list stays null.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *   设备安全验证列表
 */
@Root(name ="UserList", strict = false)
public class SecurityUsersListBean {

    /**
     * A single User entry missing userName or userLevel fails the whole list, since those elements
     * are required.
     */
    @ElementList(name ="User", required = false, inline = true)
    public List<SecurityUsersBean> mSecurityUsersBean;

    public List<SecurityUsersBean> getSecurityUsersBean() {
        return mSecurityUsersBean;
    }

    public void setSecurityUsersBean(List<SecurityUsersBean> securityUsersBean) {
        mSecurityUsersBean = securityUsersBean;
    }
}
