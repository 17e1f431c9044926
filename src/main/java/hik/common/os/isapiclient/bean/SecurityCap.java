package hik.common.os.isapiclient.bean;

import androidx.annotation.Keep;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The device's security capabilities (GET /ISAPI/Security/capabilities), as far as the password
 * encryption of ISAPIRequest_IPDomain reads them: the supported security versions (the opt
 * attribute of securityVersion), whether the password hash is irreversible, its salt and the
 * key iteration count. The element names are the ones HikTestActivateActivity reads from the same
 * answer (keyIterateNum, securityVersion/@opt) and the fields' own names.
 */
@Keep
@Root(name = "SecurityCap", strict = false)
public class SecurityCap {

    @Element(name = "securityVersion", required = false)
    private SecurityVersion securityVersion;

    @Element(name = "isIrreversible", required = false)
    private boolean isIrreversible;

    @Element(name = "salt", required = false)
    private String salt;

    @Element(name = "keyIterateNum", required = false)
    private int keyIterateNum;

    public SecurityVersion getSecurityVersion() {
        return securityVersion;
    }

    public boolean isIrreversible() {
        return isIrreversible;
    }

    public String getSalt() {
        return salt;
    }

    public int getKeyIterateNum() {
        return keyIterateNum;
    }

    @Keep
    @Root(name = "securityVersion", strict = false)
    public static class SecurityVersion {

        @Attribute(name = "opt", required = false)
        private String opt;

        public String getOpt() {
            return opt;
        }
    }
}
