package hik.business.os.convergence.feature.account.loginauth.model;

import hik.business.os.convergence.model.bean.param.MailRequestParam;

/**
 * The register e-mail request (email and lang) with the verification code the user typed.
 */
public class MailRequestAddVerifyCodeParam extends MailRequestParam {

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
