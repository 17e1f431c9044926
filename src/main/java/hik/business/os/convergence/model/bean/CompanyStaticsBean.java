/*
 * Holds company-wide counters for devices, sites and staff, together with counts of authorized,
 * not authorized, not invited, not received and not registered items. Every field is an int that
 * defaults to 0 and is stored exactly as set.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class CompanyStaticsBean implements Serializable {
    /**
     * Nothing here derives one counter from another or checks that the status counts add up to
     * totalDevice, totalSite or totalStaff; callers get each number as supplied.
     */
    private int authorized;
    /**
     * Another raw count; no method here computes it from totalDevice or the status counters.
     */
    private int leftoverDevice;
    private int notAuthorized;
    private int notInvited;
    private int notReceived;
    private int notRegistered;
    private int totalDevice;
    private int totalSite;
    private int totalStaff;

    public int getAuthorized() {
        return this.authorized;
    }

    public int getLeftoverDevice() {
        return this.leftoverDevice;
    }

    public int getNotAuthorized() {
        return this.notAuthorized;
    }

    public int getNotInvited() {
        return this.notInvited;
    }

    public int getNotReceived() {
        return this.notReceived;
    }

    public int getNotRegistered() {
        return this.notRegistered;
    }

    public int getTotalDevice() {
        return this.totalDevice;
    }

    public int getTotalSite() {
        return this.totalSite;
    }

    public int getTotalStaff() {
        return this.totalStaff;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setLeftoverDevice(int leftoverDevice) {
        this.leftoverDevice = leftoverDevice;
    }

    public void setNotAuthorized(int notAuthorized) {
        this.notAuthorized = notAuthorized;
    }

    public void setNotInvited(int notInvited) {
        this.notInvited = notInvited;
    }

    public void setNotReceived(int notReceived) {
        this.notReceived = notReceived;
    }

    public void setNotRegistered(int notRegistered) {
        this.notRegistered = notRegistered;
    }

    public void setTotalDevice(int totalDevice) {
        this.totalDevice = totalDevice;
    }

    public void setTotalSite(int totalSite) {
        this.totalSite = totalSite;
    }

    public void setTotalStaff(int totalStaff) {
        this.totalStaff = totalStaff;
    }
}
