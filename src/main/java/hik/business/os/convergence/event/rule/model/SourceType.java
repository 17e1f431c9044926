package hik.business.os.convergence.event.rule.model;

/**
 * ExceptionConverter.getVirtuals treats ALL_CHANNEL as every source type in its map except DEVICE.
 */
public enum SourceType {
    // 信号源类型
    ALL_CHANNEL(0),// 0 代表下属通道
    DEVICE(1),// 1 代表设备
    CHANNEL(2),// 2 代表通道
    ZONE(3),// 3 代表防区
    OUTER(4),// 4 代表外接
    AlARM_CHANNEL(5),// 5 代表报警输出通道
    DOORBELL_CHANNEL(6);// 6 代表可视对讲呼叫通道


    SourceType(int type) {
        this.type = type;

    }

    int type;

    public int getType() {
        return type;
    }

}
