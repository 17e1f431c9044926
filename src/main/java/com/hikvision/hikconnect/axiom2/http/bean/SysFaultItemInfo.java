/*
 * Turns one reported system fault, named by its info string and the devices listed under "List",
 * into display text. Both public methods map info through FaultInfoEnum.getFaultByValue and return
 * an empty list when info is null or has no match. Each listed device gets a label, either its own
 * name or a type prefix plus its numeric id, paired with the fault's localized status string.
 * generateFaultInfo returns flat "label: status" lines, while generateFaultItemList groups the
 * same data into DeviceFaultCheckItem objects keyed by label. A flag read from DeviceConfigCache
 * at the start of each call controls a text substitution in the status strings.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.constant.FaultInfoEnum;

import app.util4.DeviceConfigCache;

import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gson-mapped fault entry whose device array is read from the JSON key "List" rather than the
 * field name.
 */
public class SysFaultItemInfo {
    public int id;
    public String info;
    @SerializedName("List")
    public List<Device> list;

    /**
     * Builds one line per device as "label: status", or just the status when the device list is
     * null or empty; identical lines are kept once, in first-seen order.
     */
    public List<String> generateFaultInfo(Context context) {
        // Read once so every line built in this call uses the same setting; when true, "AX PRO" in
        // the status text is replaced.
        boolean b = DeviceConfigCache.getInstance().isRefreshing;
        List<String> faultInfoList = new ArrayList<>();
        if (info == null) {
            return faultInfoList;
        }
        // An info value with no matching fault yields an empty list rather than an error.
        FaultInfoEnum faultInfoEnum = FaultInfoEnum.getFaultByValue(info);
        if (faultInfoEnum == null) {
            return faultInfoList;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                StringBuilder sb = new StringBuilder();
                Device device = list.get(i);
                // Unnamed devices get a generated label: the fault's device-type name if it has
                // one, "ARC" for ARCUploadFailed, otherwise the generic extension-device string,
                // then a space and the id; e.g. ARCUploadFailed with id 3 gives "ARC 3".
                if (TextUtils.isEmpty(device.deviceName)) {
                    if (faultInfoEnum.getDevType() != null) {
                        sb.append(context.getString(faultInfoEnum.getDevType().getNameResId()));
                    } else {
                        if (faultInfoEnum == FaultInfoEnum.ARCUploadFailed) {
                            sb.append("ARC");
                        } else {
                            sb.append(context.getString(R.string.extend_device));
                        }
                    }
                    sb.append(" ").append(device.id);
                } else {
                    sb.append(device.deviceName);
                }
                sb.append(": ");
                String statusStr = context.getString(faultInfoEnum.getResId());
                // String.replace changes every occurrence in the localized text, not only the
                // first.
                if (b && statusStr.contains("AX PRO")) {
                    statusStr = statusStr.replace("AX PRO", "AX Hybrid PRO");
                }
                sb.append(statusStr);
                // Two unnamed devices of the same type and id produce the same text and collapse
                // to one line; the contains check is a linear scan of the list built so far.
                if (!faultInfoList.contains(sb.toString())) {
                    faultInfoList.add(sb.toString());
                }
            }
        }
        else {
            // With no device list, the fault is reported once as the bare status text with no
            // label.
            StringBuilder sb = new StringBuilder();
            String statusStr = context.getString(faultInfoEnum.getResId());
            if (b && statusStr.contains("AX PRO")) {
                statusStr = statusStr.replace("AX PRO", "AX Hybrid PRO");
            }
            sb.append(statusStr);
            if (!faultInfoList.contains(sb.toString())) {
                faultInfoList.add(sb.toString());
            }
        }
        return faultInfoList;
    }

    /**
     * Returns one DeviceFaultCheckItem per distinct label, holding the status strings of every
     * device that produced that label; result order follows HashMap key iteration, not device
     * order.
     */
    public List<DeviceFaultCheckItem> generateFaultItemList(Context context) {
        boolean b = DeviceConfigCache.getInstance().isRefreshing;
        List<DeviceFaultCheckItem> faultItemList = new ArrayList<>();
        // Groups per-device items by label so devices sharing a name merge into one output item.
        Map<String, List<DeviceFaultCheckItem>> listMap = new HashMap<>();
        if (info == null) {
            return faultItemList;
        }
        FaultInfoEnum faultInfoEnum = FaultInfoEnum.getFaultByValue(info);
        if (faultInfoEnum == null) {
            return faultItemList;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DeviceFaultCheckItem faultCheckItem = new DeviceFaultCheckItem();
                Device device = list.get(i);
                List<String> faultCheckList = new ArrayList<>();
                if (TextUtils.isEmpty(device.deviceName)) {
                    StringBuilder sb = new StringBuilder();
                    if (faultInfoEnum.getDevType() != null) {
                        sb.append(context.getString(faultInfoEnum.getDevType().getNameResId()));
                    } else {
                        if (faultInfoEnum == FaultInfoEnum.ARCUploadFailed) {
                            sb.append("ARC");
                        } else {
                            sb.append(context.getString(R.string.extend_device));
                        }
                    }
                    sb.append(" ").append(device.id);
                    faultCheckItem.setDeviceName(sb.toString());
                } else {
                    faultCheckItem.setDeviceName(device.deviceName);
                }
                String statusStr = context.getString(faultInfoEnum.getResId());
                if (b && statusStr.contains("AX PRO")) {
                    statusStr = statusStr.replace("AX PRO", "AX Hybrid PRO");
                }
                faultCheckList.add(statusStr);
                faultCheckItem.setFaultCheck(faultCheckList);
                // The first item for a label starts a new list and later ones are appended; e.g.
                // two devices named "Door" end up as one "Door" item listing the status twice,
                // since no deduplication happens here.
                if (faultCheckItem.getDeviceName() != null
                        && listMap.containsKey(faultCheckItem.getDeviceName())) {
                    listMap.get(faultCheckItem.getDeviceName()).add(faultCheckItem);
                } else {
                    listMap.put(faultCheckItem.getDeviceName(),
                            new ArrayList<>(Collections.singleton(faultCheckItem)));
                }

            }
        }
        else {
            // Without devices, one item labelled with the arm-system string carries the status
            // text.
            DeviceFaultCheckItem faultCheckItem = new DeviceFaultCheckItem();
            List<String> faultCheckList = new ArrayList<>();
            String statusStr = context.getString(faultInfoEnum.getResId());
            faultCheckItem.setDeviceName(context.getString(R.string.os_hcm_ArmSystem));
            faultCheckList.add("" + statusStr);
            faultCheckItem.setFaultCheck(faultCheckList);
            listMap.put(faultCheckItem.getDeviceName(),
                    new ArrayList<>(Collections.singleton(faultCheckItem)));
        }
        // Flattens each group into a fresh item per label whose fault list concatenates the
        // grouped items' lists in insertion order.
        for (String deviceName : listMap.keySet()) {
            DeviceFaultCheckItem faultCheckItem = new DeviceFaultCheckItem();
            faultCheckItem.setDeviceName(deviceName);
            List<String> faultCheckList = new ArrayList<>();
            List<DeviceFaultCheckItem> listMapValue = listMap.get(deviceName);
            // Each value and each fault list was set above, so these checks throw only if that
            // construction changes.
            Objects.requireNonNull(listMapValue);
            for (DeviceFaultCheckItem item : listMapValue) {
                List<String> check = item.getFaultCheck();
                Objects.requireNonNull(check);
                faultCheckList.addAll(check);
            }
            faultCheckItem.setFaultCheck(faultCheckList);
            faultItemList.add(faultCheckItem);
        }
        return faultItemList;
    }

    /**
     * Device as sent in the fault's List array; an empty or null deviceName makes both methods
     * label it by type and id instead.
     */
    public static class Device {
        public String deviceName;
        public int id;
    }
}
