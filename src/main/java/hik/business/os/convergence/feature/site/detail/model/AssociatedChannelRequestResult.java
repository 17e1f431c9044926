/*
 * Bundles a list of associated channels with optional device-level facts: the device serial, a
 * maximum cloud storage channel count and a cloud storage support flag. Four constructors each
 * fill a different subset, and any field a constructor leaves out keeps the Java default (null, 0
 * or false) until its setter is called. For example, the boolean-first constructor leaves
 * deviceSerial null and maxCloudStorageChannel at 0.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.util.List;

public class AssociatedChannelRequestResult {
    /**
     * The list reference is kept as passed and handed back by the getter, so changes made to it by
     * any holder are seen by all.
     */
    private List<AssociatedChannelModel> associatedChannelModelList;
    private String deviceSerial;
    private int maxCloudStorageChannel;
    private boolean isSupportCloudStorage;

    public AssociatedChannelRequestResult(List<AssociatedChannelModel> associatedChannelModelList) {
        this.associatedChannelModelList = associatedChannelModelList;
    }

    public List<AssociatedChannelModel> getAssociatedChannelModelList() {
        return associatedChannelModelList;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getMaxCloudStorageChannel() {
        return maxCloudStorageChannel;
    }

    public boolean isSupportCloudStorage() {
        return isSupportCloudStorage;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setMaxCloudStorageChannel(int maxCloudStorageChannel) {
        this.maxCloudStorageChannel = maxCloudStorageChannel;
    }

    public void setSupportCloudStorage(boolean supportCloudStorage) {
        isSupportCloudStorage = supportCloudStorage;
    }

    /**
     * Leaves maxCloudStorageChannel at 0 and the support flag false.
     */
    public AssociatedChannelRequestResult(List<AssociatedChannelModel> associatedChannelModelList, String deviceSerial) {
        this.associatedChannelModelList = associatedChannelModelList;
        this.deviceSerial = deviceSerial;
    }

    /**
     * Sets everything except the support flag, which stays false.
     */
    public AssociatedChannelRequestResult(List<AssociatedChannelModel> associatedChannelModelList, String deviceSerial,
                                          int maxCloudStorageChannel) {
        this.associatedChannelModelList = associatedChannelModelList;
        this.deviceSerial = deviceSerial;
        this.maxCloudStorageChannel = maxCloudStorageChannel;
    }

    /**
     * Takes the flag first so its signature differs from the single-list constructor; deviceSerial
     * stays null.
     */
    public AssociatedChannelRequestResult(boolean isSupportCloudStorage, List<AssociatedChannelModel> associatedChannelModelList) {
        this.isSupportCloudStorage = isSupportCloudStorage;
        this.associatedChannelModelList = associatedChannelModelList;
    }
}
