/*
 * Holds a site name with public selected and enabled flags.
 */
package hik.business.os.convergence.feature.site.transfer.model;

/**
 * 临时设备模型
 */
public class TemporaryDeviceModel {

    public boolean isSelect;

    public boolean isEnable;

    public String siteName;
}
