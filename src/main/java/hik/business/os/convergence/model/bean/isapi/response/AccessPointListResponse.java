/*
 * Reads an accessPointList XML document into entries that hold each access point's network mode
 * and security mode strings.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "accessPointList", strict = false)
public class AccessPointListResponse {

    /**
     * The entries sit directly under the root with no wrapper element. If none are present the
     * field stays null, not an empty list.
     */
    @ElementList(name = "accessPoint",required = false,inline = true)
    public List<AccessPoint> pointList;


    @Root(name = "accessPoint", strict = false)
    public static class AccessPoint{
        @Element(name = "networkMode",required = false)
        public String  networkMode;

        @Element(name = "securityMode",required = false)
        public String  securityMode;

    }
}
