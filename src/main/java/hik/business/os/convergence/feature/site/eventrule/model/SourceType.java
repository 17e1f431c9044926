/*
 * Assigns each linkage source kind an int code from 0 to 8, equal to its declaration position. The
 * int sourceType fields that link to this enum hold these codes.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 联动配置源类型
 */
public enum SourceType {
    /**
     * 全部通道
     */
    ALL_CHANNEL(0),

    /**
     * 设备
     */
    DEVICE(1),

    /**
     * 视频通道
     */
    CHANNEL(2),

    /**
     * 防区
     */
    ZONE(3),

    /**
     * 外部源
     */
    OUTER(4),

    /**
     * 报警通道
     */
    AlARM_CHANNEL(5),

    /**
     * 可视门铃通道
     */
    DOORBELL_CHANNEL(6),

    /**
     * 云存储盒
     */
    CLOUD_STORAGE_BOX(7),

    /**
     * 交换机通道
     */
    SWITCH(8),

    ;

    int type;

    SourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
