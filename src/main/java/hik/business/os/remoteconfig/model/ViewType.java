package hik.business.os.remoteconfig.model;

/**
 * 配置页面类型，类型决定了配置页面及其URL
 */
public enum ViewType {
    // 告警主机配置页面
    AlarmHost,
    // 设备IPC配置页面
    IPC,
    // 设备NVR配置页面
    NVR,
    // 批量配置页面
    BatchConfig,
    // 批量添加页面
    BatchAdd,
}
