/*
 * Carries one list of integer function codes; the setter stores the given list object and the
 * getter returns that same object.
 */
package hik.business.os.convergence.bean;

import java.util.List;

public class GrayScaleBean {
    private List<Integer> grayscaleFunctions;

    public List<Integer> getGrayscaleFunctions() {
        return grayscaleFunctions;
    }

    public void setGrayscaleFunctions(List<Integer> grayscaleFunctions) {
        this.grayscaleFunctions = grayscaleFunctions;
    }
}
