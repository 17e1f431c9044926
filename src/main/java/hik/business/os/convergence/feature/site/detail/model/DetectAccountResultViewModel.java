/*
 * Provides a detection result for a device account by reusing the detection list model unchanged.
 */
package hik.business.os.convergence.feature.site.detail.model;

/**
 * 设备账号检测返回结果
 */

public class DetectAccountResultViewModel extends DetectInfosViewModel {

    public DetectAccountResultViewModel(String deviceSerial) {
        super(deviceSerial);
    }

    /**
     * 获取默认DeviceDetectType为DETECTING的DetectAccountResultViewModel
     *
     * @param deviceSerial 设备序列号
     * @return DetectAccountResultViewModel
     */
    public static DetectAccountResultViewModel getDefaultModel(String deviceSerial) {
        DetectAccountResultViewModel detectInfosViewModel = new DetectAccountResultViewModel(deviceSerial);
        // The parent starts every model as NORMAL, so this override is what makes the default
        // model report DETECTING.
        detectInfosViewModel.setDeviceDetectType(DeviceDetectType.DETECTING);
        return detectInfosViewModel;
    }
}
