/*
 * Three display states for the message list: initial, no data, and no device.
 */
package hik.business.os.convergence.feature.pridatia.enums;

/**
 * 界面显示数据类型
 */
public enum MessageListDataType {
    INIT_TYPE,
    NONE_DATA,
    NONE_DEVICE
}
