/*
 * Maps a MiveTro XML element with a numeric id and a presetName, both required. Setting strict to
 * false lets extra child elements pass when reading.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MiveTro", strict = false)
public class MiveTroSetRequestParam {

  @Element(name = "id")
  private int id;

  @Element(name = "presetName")
  private String presetName;

  public int getId() {
    return id;
  }

  public String getPresetName() {
    return presetName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPresetName(String presetName) {
    this.presetName = presetName;
  }

}
