/*
 * Holds an invite link string and an int switch flag.
 */
package hik.business.os.convergence.model.bean;

public class InviteFriendsBean {
    private String activeLink;
    private int switchFlag;

    public String getActiveLink() {
        // Turns a null link into "", so callers never get null from this getter.
        return activeLink == null ? "" : activeLink;
    }

    public void setActiveLink(String activeLink) {
        this.activeLink = activeLink;
    }

    public int getSwitchFlag() {
        return switchFlag;
    }

    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }
}
