/*
 * Mutable bean for one auxiliary channel in linkage configuration: a name and number, enable and
 * selected flags, a source type code and an optional subtype. Each value is read and written
 * through plain accessors, with no validation and no derived state.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 联动配置-辅助通道信息类
 */
public class EventRuleChannelModel {

    /**
     * 通道名称
     */
    private String channelName;

    /**
     * 通道编号
     */
    private String channelNo;

    /**
     * 是否启用
     */
    private boolean enable;

    /**
     * 是否已选择
     */
    private boolean selected;

    /**
     * 源类型 {@link SourceType}
     */
    private int sourceType;

    /**
     * Boxed, so an absent subtype stays null instead of defaulting to 0.
     */
    private Integer subType;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNo() {
        return channelNo;
    }

    /**
     * Holds a SourceType code. A model whose setter was never called reads 0, which is
     * ALL_CHANNEL's code.
     */
    public int getSourceType() {
        return sourceType;
    }

    public Integer getSubType() {
        return subType;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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
