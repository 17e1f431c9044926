package com.hikvision.hikconnect.axiom2.http.bean;

import android.content.Context;

import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultStatusEnum;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem;

/**
 * The result of the panel's fault check before arming (JSON): the check status, the number of
 * faults, the panel's own faults and each subsystem's faults with whether it may arm despite them.
 * The fields keep the capitalised names of the JSON keys.
 */
public class SystemFaultResp extends BaseResponseStatusResp {
    public ArmFault ArmFault;

    public static class ArmFault {
        /** checked once the check has finished; until then the caller polls again. */
        public ArmFaultStatusEnum status;
        public Integer faultNum;
        public SysFault SysFault;
        public List<SubSysFaultItem> SubSysFaultList;
    }

    /** The panel's (system) faults. */
    public static class SysFault {
        public List<SysFaultItemInfo> FaultList;

        /** One text line per fault and device, as SysFaultItemInfo builds them, in list order. */
        public List<String> generateFaultInfo(Context context) {
            return SystemFaultResp.generateFaultInfo(FaultList, context);
        }

        /** The fault check items of every fault, as SysFaultItemInfo builds them. */
        public List<DeviceFaultCheckItem> generateFaultInfoList(Context context) {
            return SystemFaultResp.generateFaultItemList(FaultList, context);
        }
    }

    public static class SubSysFaultItem {
        public SubSysFault SubSysFault;
    }

    /** One subsystem's faults, and whether it may be armed with them. */
    public static class SubSysFault {
        public int id;
        public boolean armWithFault;
        public List<SysFaultItemInfo> FaultList;

        public List<String> generateFaultInfo(Context context) {
            return SystemFaultResp.generateFaultInfo(FaultList, context);
        }

        public List<DeviceFaultCheckItem> generateFaultItemList(Context context) {
            return SystemFaultResp.generateFaultItemList(FaultList, context);
        }
    }

    static List<String> generateFaultInfo(List<SysFaultItemInfo> faults, Context context) {
        List<String> result = new ArrayList<>();
        if (faults != null) {
            for (SysFaultItemInfo fault : faults) {
                result.addAll(fault.generateFaultInfo(context));
            }
        }
        return result;
    }

    static List<DeviceFaultCheckItem> generateFaultItemList(List<SysFaultItemInfo> faults, Context context) {
        List<DeviceFaultCheckItem> result = new ArrayList<>();
        if (faults != null) {
            for (SysFaultItemInfo fault : faults) {
                result.addAll(fault.generateFaultItemList(context));
            }
        }
        return result;
    }
}
