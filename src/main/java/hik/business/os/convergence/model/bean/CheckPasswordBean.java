package hik.business.os.convergence.model.bean;

/**
 * The answer of the password check: the token that the next step (account deletion) sends.
 */
public class CheckPasswordBean {

    private String checkToken;

    public String getCheckToken() {
        return checkToken;
    }

    public void setCheckToken(String checkToken) {
        this.checkToken = checkToken;
    }

}
