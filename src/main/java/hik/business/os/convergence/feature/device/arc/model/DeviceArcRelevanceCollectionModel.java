/*
 * Pairs one ArcModel with a list of ArcActivateDeviceModel entries. Both are fixed at
 * construction, and the list is kept as passed, so the caller's later edits to it show through.
 */
package hik.business.os.convergence.feature.device.arc.model;

import java.util.List;

/**
 * 布防中心和设备关联数据整合
 */

public class DeviceArcRelevanceCollectionModel {

    private List<ArcActivateDeviceModel> deviceModels;
    private ArcModel arcModel;

    public DeviceArcRelevanceCollectionModel(ArcModel arcModel, List<ArcActivateDeviceModel> deviceModels) {
        this.arcModel = arcModel;
        this.deviceModels = deviceModels;
    }

    public ArcModel getArcModel() {
        return arcModel;
    }

    public List<ArcActivateDeviceModel> getDeviceModels() {
        return deviceModels;
    }
}
