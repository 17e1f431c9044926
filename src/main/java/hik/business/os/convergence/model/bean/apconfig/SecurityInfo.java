/*
 * Carries the challenge, iteration count and salt read from the same JSON reply as APSecurityInfo;
 * unknown keys are skipped, and a missing iterations key leaves the int at 0.
 */
package hik.business.os.convergence.model.bean.apconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityInfo {
    private String challenge;

    private int iterations;

    private String salt;

    public String getChallenge() {
        return challenge;
    }

    public int getIterations() {
        return iterations;
    }

    public String getSalt() {
        return salt;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
