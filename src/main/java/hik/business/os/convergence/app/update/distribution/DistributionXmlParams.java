/*
 * Simple XML mapping of a Params element whose AppInfo children appear inline, directly beneath
 * it.
 */
package hik.business.os.convergence.app.update.distribution;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Params", strict = false)
public class DistributionXmlParams {

    @ElementList(inline = true, name = "AppInfo", required = true)
    public List<DistributionXmlAppInfo> appInfos;

}
