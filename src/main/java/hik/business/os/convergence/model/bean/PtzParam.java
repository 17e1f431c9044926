package hik.business.os.convergence.model.bean;

/**
 * Base values are empty strings, never null. Subclasses override these, so their results may
 * differ.
 */
public class PtzParam {

    public String getId() {
        return "";
    }

    public String getName() {
        return "";
    }

    public String getDisplayName() {
        return "";
    }

}
