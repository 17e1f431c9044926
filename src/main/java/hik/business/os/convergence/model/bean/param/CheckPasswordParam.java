/*
 * Email and password pair, both null until set, which the setters store as given without trimming
 * or format checks.
 */
package hik.business.os.convergence.model.bean.param;

public class CheckPasswordParam {

    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
