/*
 * Reads a PresetNameCap XML element: whether preset names are supported, the maximum name length
 * and the special number options. The last two are attributes on their own child elements. Their
 * getters never return null: when the element was absent they build a default object, store it in
 * the field and return it, so later calls share that instance.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PresetNameCap", strict = false)
public class PresetNameCapBean {

    @Element(name = "presetNameSupport", required = false)
    private boolean presetNameSupport;

    @Element(name = "maxPresetNameLen", required = false)
    private MaxPresetNameLen maxPresetNameLen;

    @Element(name = "specialNo", required = false)
    private SpecialNo specialNo;

    public boolean isPresetNameSupport() {
        return presetNameSupport;
    }

    public void setPresetNameSupport(boolean presetNameSupport) {
        this.presetNameSupport = presetNameSupport;
    }

    public SpecialNo getSpecialNo() {
        // A device that sends no specialNo gets an object whose opt is an empty string rather than
        // null.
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
        if (maxPresetNameLen == null) {
            maxPresetNameLen = new MaxPresetNameLen();
            // The limit stays a String, so callers convert it themselves. With no maxPresetNameLen
            // element the value is "20".
            maxPresetNameLen.setMax("20");
        }
        return maxPresetNameLen;
    }

    public void setMaxPresetNameLen(MaxPresetNameLen maxPresetNameLen) {
        this.maxPresetNameLen = maxPresetNameLen;
    }

    @Root(name = "specialNo", strict = false)
    public static class SpecialNo {

        /**
         * This attribute is required, so a specialNo element without opt fails the parse.
         */
        @Attribute
        private String opt;

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }
    }


    @Root(name = "maxPresetNameLen", strict = false)
    public static class MaxPresetNameLen {

        /**
         * This attribute is required too, so a maxPresetNameLen element without max fails the
         * parse instead of falling back to "20".
         */
        @Attribute
        private String max;

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }
}
