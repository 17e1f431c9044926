/*
 * Receiver for the two kinds of device row interaction: a plain click and a secondary action.
 */
package ezpm.cloudstorage;

import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel;

/**
 * 点击监听事件
 */
public interface DeviceActionListener {

    void onItemClicked(CloudStorageViewModel.DeviceInfo deviceInfo);

    void onItemAction(CloudStorageViewModel.DeviceInfo deviceInfo);

}
