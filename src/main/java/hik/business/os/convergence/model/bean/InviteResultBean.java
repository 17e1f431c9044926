/*
 * Carries one int status code for an invite result; it reads 0 until set.
 */
package hik.business.os.convergence.model.bean;

public class InviteResultBean {
    private int inviteResultStatus;

    public int getInviteResultStatus() {
        return inviteResultStatus;
    }

    public void setInviteResultStatus(int inviteResultStatus) {
        this.inviteResultStatus = inviteResultStatus;
    }
}
