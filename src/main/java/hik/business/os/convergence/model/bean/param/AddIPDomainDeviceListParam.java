/*
 * Batch body for adding devices to one site: a single site ID shared by every entry, plus a list
 * of DevicesBean entries. Each entry carries a name, a domain, a port, an account, a password and
 * a devops flag, and is read and written through plain getters and setters with no checks.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class AddIPDomainDeviceListParam {

    /**
     * One site ID covers the whole batch, and entries have none of their own.
     */
    private String siteId;
    /**
     * Null until set, and the setter stores the caller's list without copying it.
     */
    private List<DevicesBean> devices;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public static class DevicesBean {

        private String name;
        private String domain;
        /**
         * The port is kept as a string, so no range check happens and a non-numeric value passes
         * through unchanged.
         */
        private String port;
        private String account;
        private String password;
        /**
         * Primitive boolean, false unless set.
         */
        private boolean devops;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public boolean isDevops() {
            return devops;
        }

        public void setDevops(boolean devops) {
            this.devops = devops;
        }

    }
}
