/*
 * Holds a list of integer function ids.
 */
package hik.common.b_os_hpcaccountcapability.model.business;

import java.util.List;

import unnamed.CommonUtils2;

public class GrayScaleBean {
    private List<Integer> grayscaleFunctions;

    public List<Integer> getGrayscaleFunctions() {
        return grayscaleFunctions;
    }

    public void setGrayscaleFunctions(List<Integer> grayscaleFunctions) {
        this.grayscaleFunctions = grayscaleFunctions;
    }

    /**
     * Builds its text through CommonUtils2.appendListChar from a fixed prefix, the list and a
     * closing brace.
     */
    @Override
    public String toString() {
        return CommonUtils2.appendListChar(new StringBuilder("GrayScaleBean{grayscaleFunctions="), grayscaleFunctions, '}');
    }
}
