/*
 * Reads a FirmwareCodeList XML document into FirmwareCode entries, each with a code string, a
 * channel string and an index.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "FirmwareCodeList", strict = false)
public class FirmwareCodeList {

    @ElementList(name = "FirmwareCode", required = false, inline = true)
    public List<FirmwareCode> firmwareCodeList;

    @Root(name = "FirmwareCode", strict = false)
    public static class FirmwareCode {

        @Element(name = "code", required = false)
        public String code;

        @Element(name = "channel", required = false)
        public String channel;

        /**
         * This element is required, so one FirmwareCode without an index makes the whole list fail
         * to parse.
         */
        @Element(name = "index")
        public int index;
    }
}
