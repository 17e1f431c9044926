package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The LAN login accounts that the server keeps for devices (site/device/v1/account/search).
 */
public class LanDeviceAccountBean {

    private List<LanAccount> accountList;

    public List<LanAccount> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<LanAccount> accountList) {
        this.accountList = accountList;
    }

    /**
     * Decrypts the accounts' passwords in place. The key of these passwords is in no file, so an
     * account with a password fails here, through the callers' IOException path.
     */
    public void decryptAccountPasswords() throws java.io.IOException {
        if (accountList == null) return;
        for (LanAccount account : accountList) {
            if (account != null && account.password != null && !account.password.isEmpty()) {
                throw new java.io.IOException("the key of the LAN account passwords is in no file");
            }
        }
    }

    public static class LanAccount {

        private String deviceSerial;
        private String account;
        private String password;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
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

    }
}
