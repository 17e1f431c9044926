/*
 * Reads one User XML element into a user name and a user level. Both elements are required, so an
 * entry missing either fails to parse.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *   设备安全验证
 */
@Root(name = "User", strict = false)
public class SecurityUsersBean {

    @Element(name ="userName" )
    private String userName;

    @Element(name ="userLevel" )
    private String userLevel;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
