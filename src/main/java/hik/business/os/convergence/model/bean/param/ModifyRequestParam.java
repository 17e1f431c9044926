/*
 * Pairs a new password with a token string; both fields stay null until set and are stored exactly
 * as passed.
 */
package hik.business.os.convergence.model.bean.param;

public class ModifyRequestParam {

    private String newPassword;
    private String token;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
