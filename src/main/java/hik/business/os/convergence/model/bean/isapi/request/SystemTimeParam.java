/*
 * Maps a Time XML element with three required strings: local time, time mode and time zone. Each
 * passes through as set, with no format check. Extra elements in the input are ignored because
 * strict is false.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Time", strict = false)
public class SystemTimeParam {

  @Element(name = "localTime")
  private String localTime;
  @Element(name = "timeMode")
  private String timeMode;
  @Element(name = "timeZone")
  private String timeZone;

  public String getLocalTime() {
    return localTime;
  }

  public String getTimeMode() {
    return timeMode;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setLocalTime(String localTime) {
    this.localTime = localTime;
  }

  public void setTimeMode(String timeMode) {
    this.timeMode = timeMode;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }


}
