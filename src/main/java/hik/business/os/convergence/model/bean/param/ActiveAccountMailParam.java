/*
 * Request body carrying an email address and an integer language code, which Jackson maps to the
 * JSON keys email and lang; unknown keys in incoming JSON are ignored.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveAccountMailParam {

    @JsonProperty("email")
    private String email;

    /**
     * A primitive int, so a lang that is never set, or is absent from incoming JSON, reads as 0.
     */
    @JsonProperty("lang")
    private int lang;

    public String getEmail() {
        return email;
    }

    public int getLang() {
        return lang;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }
}
