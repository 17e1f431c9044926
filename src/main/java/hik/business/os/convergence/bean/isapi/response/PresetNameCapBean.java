/*
 * Parses the PresetNameCap block, where specialNo and maxPresetNameLen each hold their value in an
 * XML attribute. Both children are optional. When either was absent, its getter creates a default
 * object on first read and stores it, so callers can chain getOpt or getMax without a null check.
 */
package hik.business.os.convergence.bean.isapi.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PresetNameCap", strict = false)
public class PresetNameCapBean {
    @Element(name = "specialNo", required = false)
    private SpecialNo specialNo;
    @Element(name = "maxPresetNameLen", required = false)
    private MaxPresetNameLen maxPresetNameLen;

    /**
     * The default is written back into the field, so later calls return the same instance, and
     * serializing afterwards would include it with an empty opt.
     */
    public SpecialNo getSpecialNo() {
        //部分设备不需要有字段，解析不到会出现空指针
        if (specialNo == null) {
            specialNo = new SpecialNo();
            specialNo.setOpt("");
        }
        return specialNo;
    }

    public void setSpecialNo(SpecialNo specialNo) {
        this.specialNo = specialNo;
    }

    public MaxPresetNameLen getMaxPresetNameLen() {
        //部分设备不需要有字段，解析不到会出现空指针
        if (maxPresetNameLen == null) {
            maxPresetNameLen = new MaxPresetNameLen();
            // Fallback limit of "20" when the device omits the element; it is kept as text, like a
            // parsed attribute.
            maxPresetNameLen.setMax("20");
        }
        return maxPresetNameLen;
    }

    public void setMaxPresetNameLen(MaxPresetNameLen maxPresetNameLen) {
        this.maxPresetNameLen = maxPresetNameLen;
    }


    /**
     * The max attribute is required by default, so a maxPresetNameLen element without it fails to
     * parse; the value stays a string such as "64", which callers must convert.
     */
    @Root(name = "maxPresetNameLen", strict = false)
    public static class MaxPresetNameLen {

        /**
         * max : 64
         */

        @Attribute(name = "max")
        private String max;

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    /**
     * The opt attribute is also required and kept as raw text, for example a range like "1-99"
     * that callers must split themselves.
     */
    @Root(name = "specialNo", strict = false)
    public static class SpecialNo {

        /**
         * opt : 1-99
         */
        @Attribute(name = "opt")
        private String opt;

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }
    }
}
