/*
 * Gson serialises this into a JSON object with a single OneKeyAlarm key, which holds the sound
 * mode and the optional coordinates; a caller fills an OneKeyAlarm and sets it on a new wrapper.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The one-key (panic) alarm request sent to the panel (JSON).
 */
public class OneKeyAlarmReq {
    /**
     * Without this annotation Gson would write the lowercase field name instead of the OneKeyAlarm
     * key.
     */
    @SerializedName("OneKeyAlarm")
    private OneKeyAlarm oneKeyAlarm;

    public OneKeyAlarm getOneKeyAlarm() {
        return oneKeyAlarm;
    }

    public void setOneKeyAlarm(OneKeyAlarm oneKeyAlarm) {
        this.oneKeyAlarm = oneKeyAlarm;
    }

    /** The alarm's sound mode and, when known, where it was raised (degrees). */
    public static class OneKeyAlarm {
        private String soundMode;

        /**
         * The coordinates are boxed so an unknown position stays null, and by default Gson leaves
         * null fields out of the JSON.
         */
        private Float latitude;

        private Float longitude;

        public String getSoundMode() {
            return soundMode;
        }

        public void setSoundMode(String soundMode) {
            this.soundMode = soundMode;
        }

        public Float getLatitude() {
            return latitude;
        }

        public void setLatitude(Float latitude) {
            this.latitude = latitude;
        }

        public Float getLongitude() {
            return longitude;
        }

        public void setLongitude(Float longitude) {
            this.longitude = longitude;
        }

    }
}
