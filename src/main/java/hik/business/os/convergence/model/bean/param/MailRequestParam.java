/*
 * An email address with a language value, both plain strings that stay null until set and are
 * stored unchecked.
 */
package hik.business.os.convergence.model.bean.param;

public class MailRequestParam {

    private String email;
    private String lang;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

}
