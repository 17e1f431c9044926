/*
 * Carries a single devIndex string that Jackson writes or reads under that JSON key. Any other key
 * is skipped when reading.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BoxProxyDeviceStreamFormatParam {

  @JsonProperty("devIndex")
  private String devIndex;

  public String getDevIndex() {
    return devIndex;
  }

  public void setDevIndex(String devIndex) {
    this.devIndex = devIndex;
  }
}
