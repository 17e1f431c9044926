package hik.business.os.convergence.feature.site.detail.model;

/**
 * <pre>
 * 设备列表刷新事件
 * </pre>
 */

public class RefreshSiteDeviceListEvent {
}
