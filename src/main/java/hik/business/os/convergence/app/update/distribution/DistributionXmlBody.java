/*
 * Simple XML mapping of the root Body element: a numeric status, a description and an optional
 * list of Params entries. toString reports only status and description.
 */
package hik.business.os.convergence.app.update.distribution;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class DistributionXmlBody {
    @Element(name = "Status")
    public int status;

    @Element(name = "Description")
    public String description;

    /**
     * inline means Params elements sit directly under Body with no wrapper element. required =
     * false lets a Body without them parse, leaving params null.
     */
    @ElementList(entry = "Params", inline = true, required = false)
    public List<DistributionXmlParams> params;

    @Override
    public String toString() {
        return "Status = " + this.status + " Description = " + this.description;
    }
}
