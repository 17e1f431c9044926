/*
 * Acts as a flatMap step that turns a BaseObjectBean response into an Observable. On error code
 * "0" it emits the list of paste-device groups, after collapsing the sources of each
 * switch-category device into one entry. Any other code produces an APIException carrying the
 * response's code and message. The collapsing edits the source lists inside the response in place
 * and stores the collected channel numbers in the RepositoryManager singleton.
 */
package ezpm.devicesite;

import hik.business.os.convergence.R;
import io.reactivex.Observable;

import io.reactivex.functions.Function;

import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.ArrayList;
import java.util.List;

public final class ParsePasteDevices implements Function {
    @Override
    public final Object apply(Object obj) {
        BaseObjectBean response = (BaseObjectBean) obj;

        // Only the exact string "0" counts as success, and a null error code throws
        // NullPointerException here.
        if (response.getErrorCode().equals("0")) {
            List<EventRulePasteDevicesBean> deviceGroups;
            // A missing payload becomes an empty list, so a success emits a list rather than null.
            if (response.getData() == null) {
                deviceGroups = new ArrayList();
            } else {
                deviceGroups = (List) response.getData();
            }

            if (deviceGroups != null) {
                for (EventRulePasteDevicesBean group : deviceGroups) {
                    if (group == null || group.getDevices() == null) {
                        continue;
                    }

                    for (EventRulePasteDevicesBean.PasteDevice device : group.getDevices()) {
                        if (device == null) continue;

                        // switch sources are collapsed into a single "ports" entry; their channel numbers are remembered
                        if (DeviceTypeUtils.isSwitchCategory(device.getDeviceCategory())) {
                            List<EventRulePasteDevicesBean.PasteDevice.Source> sources = device.getSources();
                            if (sources != null && !sources.isEmpty()) {
                                ArrayList<String> channelNos = new ArrayList<>();
                                EventRulePasteDevicesBean.PasteDevice.Source firstSource = null;

                                // The first non-null source is kept as the representative, and
                                // channel numbers are gathered from every non-null source in
                                // order; e.g. [null, A(ch "1"), B(ch "2")] keeps A and gathers
                                // ["1", "2"].
                                for (EventRulePasteDevicesBean.PasteDevice.Source source : sources) {
                                    if (source != null) {
                                        if (firstSource == null) {
                                            firstSource = source;
                                        }
                                        channelNos.add(source.getChannelNo());
                                    }
                                }

                                // When every source is null, the device is left untouched and the
                                // loop moves on to the next device.
                                if (firstSource == null) {
                                    continue;
                                }
                                firstSource.setChannelName(App.sInstance.getString(R.string.kOSCVGSwitchPorts));
                                // The device's own list object is cleared and refilled with the
                                // single representative, so the list must accept clear and add.
                                sources.clear();
                                sources.add(firstSource);

                                // The channel list is keyed by the representative source's device
                                // ID.
                                RepositoryManager.getInstance().setSwitchChannelNoList(firstSource.getDeviceId(), channelNos);
                            }
                        }
                    }
                }
            } else {
                deviceGroups = new ArrayList();
            }

            return Observable.just(deviceGroups);
        }

        return Observable.error(new APIException(response.getErrorCode(), response.getMessage()));
    }
}
