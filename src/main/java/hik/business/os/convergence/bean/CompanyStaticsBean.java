/*
 * Holds a set of integer counters: sites with their not-invited, not-received and not-authorized
 * counts, devices with a leftover count, and staff. Values are stored as given; nothing here
 * checks that the sub-counts stay within their totals or that leftoverDevice is at most
 * totalDevice.
 */
package hik.business.os.convergence.bean;

import java.io.Serializable;

public class CompanyStaticsBean implements Serializable {
    /**
     * All counters are int primitives, so an unset one reads 0 and there is no separate unknown
     * state.
     */
    private int totalSite;
    private int notInvited;
    private int notReceived;
    private int notAuthorized;
    private int totalDevice;
    private int leftoverDevice;
    private int totalStaff;

    public void setTotalSite(int totalSite) {
        this.totalSite = totalSite;
    }

    public int getTotalSite() {
        return totalSite;
    }

    public void setNotInvited(int notInvited) {
        this.notInvited = notInvited;
    }

    public int getNotInvited() {
        return notInvited;
    }

    public void setNotReceived(int notReceived) {
        this.notReceived = notReceived;
    }

    public int getNotReceived() {
        return notReceived;
    }

    public void setNotAuthorized(int notAuthorized) {
        this.notAuthorized = notAuthorized;
    }

    public int getNotAuthorized() {
        return notAuthorized;
    }

    public void setTotalDevice(int totalDevice) {
        this.totalDevice = totalDevice;
    }

    public int getTotalDevice() {
        return totalDevice;
    }

    public void setLeftoverDevice(int leftoverDevice) {
        this.leftoverDevice = leftoverDevice;
    }

    public int getLeftoverDevice() {
        return leftoverDevice;
    }

    public void setTotalStaff(int totalStaff) {
        this.totalStaff = totalStaff;
    }

    public int getTotalStaff() {
        return totalStaff;
    }
}
