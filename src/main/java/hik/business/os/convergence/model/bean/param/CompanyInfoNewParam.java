/*
 * Mutable company form: two optional Integer controls followed by seven free-text fields. Each
 * field has a matching getter and setter that store values unchanged, without checks.
 */
package hik.business.os.convergence.model.bean.param;

/**
 * The company form as sent to the server: formType picks the form, doVerify (1) asks the server
 * to check the fields; both may be left null.
 */
public class CompanyInfoNewParam {

    /**
     * Boxed Integer rather than int, so null stays distinct from 0.
     */
    private Integer formType;
    /**
     * Boxed like formType, and the setter accepts any value, including null and numbers other than
     * 1.
     */
    private Integer doVerify;
    private String companyName;
    private String street;
    /**
     * Kept separate from street, and the class neither combines nor compares the two.
     */
    private String address;
    private String city;
    private String state;
    /**
     * A string, so leading zeros and a plus sign are kept as typed.
     */
    private String phone;
    /**
     * Null until set, and no format is checked.
     */
    private String vatNumber;

    public Integer getFormType() {
        return formType;
    }

    public void setFormType(Integer formType) {
        this.formType = formType;
    }

    public Integer getDoVerify() {
        return doVerify;
    }

    public void setDoVerify(Integer doVerify) {
        this.doVerify = doVerify;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

}
