/*
 * Wraps one boolean flag that reads false until set.
 */
package hik.business.os.convergence.bean;

public class EpartnerSupportBean {
    /**
     * 是否支持ePartner
     */
    private boolean ePartnerFlag;

    /**
     * The accessor names keep the lowercase e after is and set.
     */
    public boolean isePartnerFlag() {
        return ePartnerFlag;
    }

    public void setePartnerFlag(boolean ePartnerFlag) {
        this.ePartnerFlag = ePartnerFlag;
    }
}
