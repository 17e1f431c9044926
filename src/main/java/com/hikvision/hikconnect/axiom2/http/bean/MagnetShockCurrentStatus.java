/*
 * Jackson fills the three boxed flags through their getters and setters and skips properties it
 * does not know. Extra keys in the device's JSON therefore do not fail parsing.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Current state of a magnet/shock detector: contact open, shock and tilt (null when not
 * reported).
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class MagnetShockCurrentStatus {
    /**
     * A test written as Boolean.TRUE.equals(...) counts a missing reading as false; only an
     * explicit check for null tells the two apart.
     */
    private Boolean magnetOpenStatus;
    private Boolean magnetShockStatus;
    private Boolean magnetTiltStatus;

    public Boolean getMagnetOpenStatus() {
        return magnetOpenStatus;
    }

    public void setMagnetOpenStatus(Boolean magnetOpenStatus) {
        this.magnetOpenStatus = magnetOpenStatus;
    }

    public Boolean getMagnetShockStatus() {
        return magnetShockStatus;
    }

    public void setMagnetShockStatus(Boolean magnetShockStatus) {
        this.magnetShockStatus = magnetShockStatus;
    }

    public Boolean getMagnetTiltStatus() {
        return magnetTiltStatus;
    }

    public void setMagnetTiltStatus(Boolean magnetTiltStatus) {
        this.magnetTiltStatus = magnetTiltStatus;
    }
}
