/*
 * Subclass of DetectInfosViewModel whose getDefaultModel factory builds an entry for a device
 * serial already marked DETECTING instead of the parent's default NORMAL.
 */
package hik.business.os.convergence.site.detail.model;

/**
 * 缺席账号登录结果
 *
 */
public class DetectAccountResultViewModel extends DetectInfosViewModel {
    public DetectAccountResultViewModel(String deviceSerial) {
        super(deviceSerial);
    }

    public static DetectAccountResultViewModel getDefaultModel(String deviceSerial){
        DetectAccountResultViewModel detectAccountResultViewModel = new DetectAccountResultViewModel(deviceSerial);
        detectAccountResultViewModel.setDeviceDetectType(DeviceDetectType.DETECTING);
        return detectAccountResultViewModel;
    }
}
