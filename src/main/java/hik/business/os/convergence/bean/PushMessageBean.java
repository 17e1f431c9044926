/*
 * Holds the data that arrives with a received push notification, bound from JSON by Jackson. The
 * aps part carries the alert and the sound, userInfo carries the time, eventId and subType
 * strings, and version sits at the top level. Every class here ignores unknown JSON keys, so extra
 * fields in a payload are dropped instead of failing the parse. The nested beans are static, so
 * Jackson can create them without an instance of the enclosing class.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * description ：收到推送后回调数据类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessageBean {

    /**
     * Stays null when the payload has no aps key. Callers must check before reading the alert or
     * sound through it.
     */
    @JsonProperty("aps")
    private ApsBean aps;
    /**
     * Stays null when the payload has no userInfo key. In that case the time, eventId and subType
     * are not available.
     */
    @JsonProperty("userInfo")
    private UserInfoBean userInfo;
    @JsonProperty("version")
    private String version;

    public ApsBean getAps() {
        return aps;
    }

    public void setAps(ApsBean aps) {
        this.aps = aps;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Has its own ignoreUnknown, so unknown keys inside aps are also skipped rather than rejected.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ApsBean {

        @JsonProperty("alert")
        private AlertBean alert;
        @JsonProperty("sound")
        private String sound;

        public AlertBean getAlert() {
            return alert;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AlertBean {

            /**
             * The JSON key contains hyphens, which a Java identifier can't hold. The annotation
             * binds title-loc-key to this field, and the getter and setter keep the field's
             * spelling.
             */
            @JsonProperty("title-loc-key")
            private String titlelockey;
            @JsonProperty("body")
            private String body;

            public String getTitlelockey() {
                return titlelockey;
            }

            public void setTitlelockey(String titlelockey) {
                this.titlelockey = titlelockey;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }
        }
    }

    /**
     * The values here are kept exactly as the strings sent. No parsing or validation is done in
     * this class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserInfoBean {
        /**
         * The time is held as a raw string. Any conversion to a date or time value has to happen
         * wherever it is read.
         */
        @JsonProperty("time")
        private String time;
        @JsonProperty("eventId")
        private String eventId;
        @JsonProperty("subType")
        private String subType;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
