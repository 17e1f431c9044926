/*
 * Plain bean for one source under a device in the paste selection tree, as listed by
 * PasteDeviceSelectableModel.getSources. It holds a name, a number, type codes and two boolean
 * flags.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

public class PasteSourceSelectableModel {

    /**
     * 是否拥有该源的复制粘贴权限
     */
    private boolean hasPermissionToPaste;

    /**
     * 源名称
     */
    private String name;

    /**
     * 源编号
     */
    private String number;

    /**
     * 选中态
     */
    private boolean selected;

    /**
     * 源类型
     */
    private int sourceType;

    /**
     * 子类型
     */
    private Integer subType;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the int code as stored; no conversion to SourceType happens here.
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Boxed, so null marks a source with no subtype instead of 0.
     */
    public Integer getSubType() {
        return subType;
    }

    /**
     * Stored independently of selected, so nothing here stops a source without permission from
     * being marked selected.
     */
    public boolean isHasPermissionToPaste() {
        return hasPermissionToPaste;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHasPermissionToPaste(boolean hasPermissionToPaste) {
        this.hasPermissionToPaste = hasPermissionToPaste;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }
}
