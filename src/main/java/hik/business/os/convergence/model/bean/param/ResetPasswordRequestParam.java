/*
 * Carries an email, a new password, a verification code and an int login client code in one
 * object. No value is checked or transformed here.
 */
package hik.business.os.convergence.model.bean.param;

public class ResetPasswordRequestParam {
    private String email;
    private String password;
    private String verifyCode;
    /**
     * loginClient reads 0 until set.
     */
    private int loginClient;

    public String getEmail() {
        return email;
    }

    public int getLoginClient() {
        return loginClient;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginClient(int loginClient) {
        this.loginClient = loginClient;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
