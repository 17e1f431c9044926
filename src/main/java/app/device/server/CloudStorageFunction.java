/*
 * Acts as an RxJava Function, and the mode fixed at construction picks one of four transforms used
 * to build cloud-storage views of site devices. Mode 0 filters device login statuses against
 * repository.cache so only changed ones pass on. Mode 1 combines a device's associated-channel
 * request and its max-channel request into one CloudStorageChannelInfo through SiteDeviceFunction
 * kind 2. Mode 2 turns a device list into query params for repository.queryCloudStorage, and any
 * other mode turns a single query param into an AssociatedChannelRequestResult. Every mode returns
 * an Observable, so the function fits flatMap-style chaining.
 */
package app.device.server;

import android.text.TextUtils;

import ezpm.device.callback.DeviceCallbackAdapter;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.DeviceLoginStatus;
import hik.business.os.convergence.model.bean.SiteDeviceStatusResultBean;
import hik.business.os.convergence.model.bean.device.CloudStorageQueryParam;
import hik.business.os.convergence.model.bean.device.MaxChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CloudStorageFunction implements io.reactivex.functions.Function {
    /**
     * Selects the branch in apply: 0, 1, 2, or any other value for the per-parameter query.
     */
    public final int mode;
    /**
     * Supplies the shared status cache and the channel and storage queries used by every mode.
     */
    public final DeviceServer repository;

    public CloudStorageFunction(DeviceServer repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.mode) {
            case 0: {
                SiteDeviceStatusResultBean bean = (SiteDeviceStatusResultBean) value;
                // The cache maps a device serial to its last seen login status. It lives on the
                // repository, so it persists across calls and across instances that share the
                // repository.
                HashMap cache = repository.cache;
                List<DeviceLoginStatus> loginInfos = bean.getLoginInfos();
                io.reactivex.Observable result;
                if (loginInfos != null) {
                    // Walks by index and steps i back after a removal, so the element shifted into
                    // slot i is not skipped. Example: with cache {A:1} and list [A:1, B:0], A is
                    // removed, B is cached as 0 and [B:0] is emitted; a second identical batch
                    // then emits []. Entries with an empty serial are never cached or removed.
                    for (int i = 0; i < loginInfos.size(); i++) {
                        DeviceLoginStatus loginStatus = loginInfos.get(i);
                        if (!TextUtils.isEmpty(loginStatus.getDeviceSerial())) {
                            Integer cachedStatus = (Integer) cache.get(loginStatus.getDeviceSerial());
                            if (cachedStatus == null || cachedStatus.intValue() != loginStatus.getLoginStatus()) {
                                cache.put(loginStatus.getDeviceSerial(), loginStatus.getLoginStatus());
                            } else {
                                // Edits the list returned by getLoginInfos in place rather than
                                // building a new one.
                                loginInfos.remove(i);
                                i--;
                            }
                        }
                    }
                    result = io.reactivex.Observable.just(loginInfos);
                } else {
                    // A null status list yields an empty list, so downstream always receives a
                    // list.
                    result = io.reactivex.Observable.just(new ArrayList<>());
                }

                return result;
            }
            case 1: {
                SiteDeviceModel device = (SiteDeviceModel) value;
                io.reactivex.Observable associatedChannelSingle;
                // Only devices with config permission and online status "1" are queried. Others
                // get a result holding a null channel list, which SiteDeviceFunction counts as
                // zero enabled channels.
                if (device.hasConfigPermission() && Objects.equals(device.getDeviceOnlineStatus(), "1")) {
                    // NVR is the default, so NVR devices and any category that is neither storage
                    // box nor IPC are queried as NVR.
                    SiteDeviceCategory deviceTypeCloudStorage = SiteDeviceCategory.NVR;
                    if (DeviceTypeUtils.isStorageBoxCategory(device.getDeviceCategory())) {
                        deviceTypeCloudStorage = SiteDeviceCategory.StorageBox;
                    } else if (!DeviceTypeUtils.isNvrCategory(device.getDeviceCategory())) {
                        if (DeviceTypeUtils.isIpcCategory(device.getDeviceCategory())) {
                            deviceTypeCloudStorage = SiteDeviceCategory.IPC;
                        }
                    }

                    String deviceSerial = device.getDeviceSerial();
                    associatedChannelSingle = this.repository.getCloudStorageChannels(deviceSerial, deviceTypeCloudStorage);
                } else {
                    associatedChannelSingle = io.reactivex.Observable.just(new AssociatedChannelRequestResult(null));
                }


                io.reactivex.Observable maxChannelSingle;
                // Uses the same gate as above; a device without permission or not online gets a
                // max-channel count of 0.
                if (device.hasConfigPermission() && Objects.equals(device.getDeviceOnlineStatus(), "1")) {
                    if (DeviceTypeUtils.isStorageBoxCategory(device.getDeviceCategory())) {
                        // Storage boxes use their own max-channel endpoint. Other devices use the
                        // capabilities endpoint only when ISAPI is allowed for their site and
                        // serial, and get 0 otherwise.
                        maxChannelSingle = CloudRetrofitClient.getInstance().getApi().getBoxMaxChannel(device.getDeviceSerial()).map(new ResponseMapper(20));
                    } else if (!DeviceTypeUtils.isIsapiAllowed(device.getSiteId(), device.getDeviceSerial())) {
                        maxChannelSingle = io.reactivex.Observable.just(new MaxChannel(0));
                    } else {
                        maxChannelSingle = CloudRetrofitClient.getInstance().getApi().requestDeviceCloudStorageCapabilities(device.getDeviceSerial()).map(new ResponseMapper(21)).map(new ResponseMapper(22));
                    }
                } else {
                    maxChannelSingle = io.reactivex.Observable.just(new MaxChannel(0));
                }

                // Pairs the two results, and SiteDeviceFunction's two-argument apply turns each
                // pair into one CloudStorageChannelInfo.
                return io.reactivex.Observable.zip(associatedChannelSingle, maxChannelSingle, new SiteDeviceFunction(device, 2));
            }
            case 2: {
                List list = (List) value;
                ArrayList<CloudStorageQueryParam> params = new ArrayList<>();
                io.reactivex.Observable storageListSingle;
                if (list != null && !list.isEmpty()) {

                    for (int i = 0; i < list.size(); ++i) {
                        SiteDeviceModel device = (SiteDeviceModel) list.get(i);
                        // Only storage boxes, and NVRs that report supportCloudStorage 1, become
                        // params; IPCs and other categories are dropped. Offline is recorded as
                        // status "0", so a status other than "0" or "1" counts as not offline.
                        if (DeviceTypeUtils.isStorageBoxCategory(device.getDeviceCategory())) {
                            params.add(new CloudStorageQueryParam(device.getDeviceSerial(), device.getDeviceName(), device.getDeviceCategory(), device.hasConfigPermission(), Objects.equals(device.getDeviceOnlineStatus(), "0")));
                        } else if (device.getSupportCloudStorage() == 1) {
                            if (DeviceTypeUtils.isNvrCategory(device.getDeviceCategory())) {
                                params.add(new CloudStorageQueryParam(device.getDeviceSerial(), device.getDeviceName(), device.getDeviceCategory(), device.hasConfigPermission(), Objects.equals(device.getDeviceOnlineStatus(), "0")));
                            }
                        }
                    }

                    // A non-empty list in which no device qualifies still reaches
                    // queryCloudStorage, with an empty param list.
                    storageListSingle = repository.queryCloudStorage(params);
                } else {
                    storageListSingle = io.reactivex.Observable.just(new ArrayList());
                }

                return storageListSingle;
            }
            default: {
                CloudStorageQueryParam queryParam = (CloudStorageQueryParam) value;
                io.reactivex.Observable cloudStorageSingle;
                // Checks run in this order: no config permission gives a null channel list, a
                // category that is neither NVR nor IPC (such as a storage box) gives an empty
                // list, and an offline device gives a null list. Only the remaining online NVR or
                // IPC devices are queried, and each result carries the serial so callers can match
                // it back.
                if (!queryParam.getCanConfig()) {
                    cloudStorageSingle = io.reactivex.Observable.just(new AssociatedChannelRequestResult(null, queryParam.getDeviceSerial()));
                } else {
                    SiteDeviceCategory deviceCategory = queryParam.getDeviceType();
                    if (!DeviceTypeUtils.isNvrCategory(deviceCategory) && !DeviceTypeUtils.isIpcCategory(deviceCategory)) {
                        cloudStorageSingle = io.reactivex.Observable.just(new AssociatedChannelRequestResult(new ArrayList(), queryParam.getDeviceSerial()));
                    } else if (queryParam.getOffline()) {
                        cloudStorageSingle = io.reactivex.Observable.just(new AssociatedChannelRequestResult(null, queryParam.getDeviceSerial()));
                    } else {
                        // Reduces any NVR or IPC sub-category to the plain NVR or IPC value that
                        // getCloudStorageChannels and the adapter receive.
                        if (DeviceTypeUtils.isNvrCategory(deviceCategory)) {
                            deviceCategory = SiteDeviceCategory.NVR;
                        } else {
                            deviceCategory = SiteDeviceCategory.IPC;
                        }

                        String deviceSerial = queryParam.getDeviceSerial();
                        cloudStorageSingle = this.repository.getCloudStorageChannels(deviceSerial, deviceCategory).map(new DeviceCallbackAdapter(deviceCategory, 3));
                    }
                }

                return cloudStorageSingle;
            }
        }
    }
}
