/*
 * Plain holder of one country entry: a code string and two integer fields, each read and written
 * through a matching getter and setter, with no checks.
 */
package hik.business.os.convergence.model.bean;

/**
 * A country where registration is open, with its postal-code rule and reminder type.
 */
public class OpenRegisterCountryBean {

    private String code;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int postalCodeStatus;
    private int remindType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPostalCodeStatus() {
        return postalCodeStatus;
    }

    public void setPostalCodeStatus(int postalCodeStatus) {
        this.postalCodeStatus = postalCodeStatus;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

}
