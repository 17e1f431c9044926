/*
 * Holds a PTZ mode and an open flag as a plain mutable value; the no-argument constructor leaves
 * ptzMode null and isOpen false until the setters are called.
 */
package hik.business.os.convergence.device.preview.model;

public class UpdatePTZStatusEvent {
 private PTZ_MODE ptzMode;
 private boolean isOpen;
    public UpdatePTZStatusEvent() {
    }

    public UpdatePTZStatusEvent(PTZ_MODE ptzMode, boolean isOpen) {
        this.ptzMode = ptzMode;
        this.isOpen = isOpen;
    }

    public PTZ_MODE getPtzMode() {
        return ptzMode;
    }

    public void setPtzMode(PTZ_MODE ptzMode) {
        this.ptzMode = ptzMode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

}
