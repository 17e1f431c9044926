/*
 * Mutable bag of optional device settings in which every field is a public nullable reference, so
 * null means unset.
 */
package ezpm.device7;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public final class DeviceConfig {

    public String title;
    public Integer limit;
    public String label;
    public Integer level;
    public Integer priority;
    public Boolean visible;
    public Boolean enabled;
    public Boolean locked;
    public Boolean checked;
    public Integer count;
    public ExtDevType devType;
    public Integer index;

    /**
     * Only visible, enabled and locked have setters; the other fields are written directly.
     */
    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setLocked(Boolean locked) {
        this.locked = locked;
    }
}
