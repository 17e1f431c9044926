/*
 * Holds an answer to an agreement: whether it was accepted and which agreement type it applies to.
 * Until set, these are false and 0.
 */
package hik.business.os.convergence.model.bean.param;

public class PrivacyAgreementRequestParam {
    private boolean agree;//是否同意
    private int agreementType;//协议类型

    public int getAgreementType() {
        return agreementType;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

}
