/*
 * Wraps a list of integer grayscale function codes, stored and returned by reference.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

public class GrayScaleBean {
    private List<Integer> grayscaleFunctions;

    public List<Integer> getGrayscaleFunctions() {
        return this.grayscaleFunctions;
    }

    public void setGrayscaleFunctions(List<Integer> grayscaleFunctions) {
        this.grayscaleFunctions = grayscaleFunctions;
    }
}
