/*
 * Company profile request body. It holds a name, contact email and phone, and a postal address
 * split into address, street, city, state and zip code, plus a job title, a website and an integer
 * time zone. Every field is a Jackson property whose JSON key equals its field name, and unknown
 * keys are ignored when reading. Every field except timeZone is a String that stays null until
 * set.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyInfoRequestParam {

    /**
     * companyAddress sits beside separate street, city, state and zipCode fields. The class stores
     * each one as given and never builds one from the others.
     */
    @JsonProperty("companyAddress")
    private String companyAddress;
    @JsonProperty("companyCity")
    private String companyCity;
    @JsonProperty("companyEmail")
    private String companyEmail;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("companyPhone")
    private String companyPhone;
    @JsonProperty("companyState")
    private String companyState;
    @JsonProperty("companyStreet")
    private String companyStreet;
    @JsonProperty("jobTitle")
    private String jobTitle;
    /**
     * A primitive int, so it reads as 0 when it is absent from incoming JSON or never set. There
     * is no null state to mean unknown.
     */
    @JsonProperty("timeZone")
    private int timeZone;
    /**
     * Kept as a raw string. No URL parsing or validation happens here.
     */
    @JsonProperty("websiteUrl")
    private String websiteUrl;
    /**
     * A String, so leading zeros and letters in postal codes survive, which an int field would
     * lose.
     */
    @JsonProperty("zipCode")
    private String zipCode;


    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyState() {
        return companyState;
    }

    public String getCompanyStreet() {
        return companyStreet;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyState(String companyState) {
        this.companyState = companyState;
    }

    public void setCompanyStreet(String companyStreet) {
        this.companyStreet = companyStreet;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
