/*
 * Holds the display state of one selectable list row, which DeviceItemViewHolder.setData reads for
 * the title, icons and permission label.
 */
package ezpm.eventrule.device;

/**
 * List item data.
 */
public final class DeviceSelectItem {
    public boolean checked;
    public boolean expanded;
    public String deviceId;
    public String deviceName;
    /** 图标资源，小于 0 表示不显示 */
    public int iconRes = -1;
    public int level;
    public boolean radioSelected;
    public boolean showArrow;
    /** 标题 */
    public String title;
    public int type;
    /** 为 false 时显示无权限提示 */
    public boolean visible = true;
    public int deviceType;
}
