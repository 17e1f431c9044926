/*
 * Holds two string lists, names and params, read and written by Jackson; each list is left out of
 * written JSON when null, and unknown keys are ignored when reading. This class does not check
 * that the two lists have the same length or line up by index.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionParamBean {

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("names") private List<String> names;
  @JsonProperty("params")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<String> params;

  /**
   * Returns the stored list itself, or null if none was read or set.
   */
  public List<String> getNames() {
    return this.names;
  }

  public List<String> getParams() {
    return this.params;
  }

  public void setNames(List<String> names) {
    this.names = names;
  }

  /**
   * Keeps the caller's list instance rather than a copy.
   */
  public void setParams(List<String> params) {
    this.params = params;
  }
}
