/*
 * Holds a push notification payload read by Jackson, with the same nesting as the JSON: an "aps"
 * object with an alert (body and "title-loc-key") and a sound, a "userInfo" object with count,
 * eventId, subType and time, and a top-level version string. Each of the four classes ignores
 * unknown JSON keys, so extra keys in a payload do not break reading. The getters and setters only
 * read and write fields, so a missing object or key shows up as null, or 0 for count.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessageBean {

  /**
   * Null when the payload has no "aps" key, so callers must check it before reading the alert or
   * sound.
   */
  @JsonProperty("aps") private ApsBean aps;
  @JsonProperty("userInfo") private UserInfoBean userInfo;
  @JsonProperty("version") private String version;

  public ApsBean getAps() {
    return this.aps;
  }

  public UserInfoBean getUserInfo() {
    return this.userInfo;
  }

  public String getVersion() {
    return this.version;
  }

  public void setAps(ApsBean aps) {
    this.aps = aps;
  }

  public void setUserInfo(UserInfoBean userInfo) {
    this.userInfo = userInfo;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Nested static so Jackson can create it without an outer instance; read from the "aps" object.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class ApsBean {
    @JsonProperty("alert") private ApsBean.AlertBean alert;
    @JsonProperty("sound") private String sound;

    public ApsBean.AlertBean getAlert() {
      return this.alert;
    }

    public String getSound() {
      return this.sound;
    }

    public void setAlert(ApsBean.AlertBean alert) {
      this.alert = alert;
    }

    public void setSound(String sound) {
      this.sound = sound;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlertBean {
      @JsonProperty("body") private String body;
      /**
       * The JSON key contains hyphens and cannot be a Java identifier, so the annotation binds it
       * to this field, which the getter and setter expose under the name titlelockey.
       */
      @JsonProperty("title-loc-key") private String titlelockey;

      public String getBody() {
        return this.body;
      }

      public String getTitlelockey() {
        return this.titlelockey;
      }

      public void setBody(String body) {
        this.body = body;
      }

      public void setTitlelockey(String titlelockey) {
        this.titlelockey = titlelockey;
      }
    }
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class UserInfoBean {
    /**
     * Primitive, so a payload without "count" reads as 0, the same as an explicit 0.
     */
    @JsonProperty("count") private int count;
    @JsonProperty("eventId") private String eventId;
    @JsonProperty("subType") private String subType;
    /**
     * Kept as the raw string; this class does no parsing or time-zone handling.
     */
    @JsonProperty("time") private String time;

    public int getCount() {
      return this.count;
    }

    public String getEventId() {
      return this.eventId;
    }

    public String getSubType() {
      return this.subType;
    }

    public String getTime() {
      return this.time;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public void setEventId(String eventId) {
      this.eventId = eventId;
    }

    public void setSubType(String subType) {
      this.subType = subType;
    }

    public void setTime(String time) {
      this.time = time;
    }
  }
}
