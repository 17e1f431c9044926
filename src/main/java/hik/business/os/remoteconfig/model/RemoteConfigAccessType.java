package hik.business.os.remoteconfig.model;

/**
 * 设备添加方式
 */
public enum RemoteConfigAccessType {
    // P2P
    P2P,
    // 智能域名
    HIK_DDNS,
    // IP/域名
    IP_DOMAIN
}
