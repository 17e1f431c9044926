/*
 * Pairs a PtzParam with a selected flag, so each PTZ parameter in a list can carry its own choice.
 */
package hik.business.os.convergence.feature.site.linkage.select.model;

import hik.business.os.convergence.model.bean.PtzParam;

public class PtzParamSelectItem {
    private PtzParam param;
    /**
     * This field is public as well as settable, so writes can bypass setSelected.
     */
    public boolean selected;

    public PtzParam getParam() {
        return param;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setParam(PtzParam param) {
        this.param = param;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
