/*
 * Simple XML mapping of one AppInfo element describing a distributable app package. strict = false
 * lets unknown child elements be ignored. Each listed element is declared required, so the string
 * defaults matter only for instances built in code.
 */
package hik.business.os.convergence.app.update.distribution;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AppInfo", strict = false)
public class DistributionXmlAppInfo {
    @Element(name = "ID")
    public int id;
    @Element(name = "PackageName")
    public String packageName = "";
    @Element(name = "DisplayName")
    public String displayName = "";
    @Element(name = "VersionCode")
    public int versionCode;
    @Element(name = "Icon")
    public String icon = "";
    @Element(name = "VersionName")
    public String versionName = "";
    @Element(name = "Address")
    public String address = "";
    @Element(name = "PlugfileMD5")
    public String plugfileMD5 = "";
    @Element(name = "UpdateInfo")
    public String updateInfo = "";
}
