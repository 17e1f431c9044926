package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of one output module: name, serial and model, whether it is related, its
 * heartbeat, packet-loss and check settings, its protections and LED indication, its tamper input
 * and channels; status reports an add attempt. A setting is posted as an edited copy().
 */
public class OutputModuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer id;
    public String name;
    public String seq;
    public String model;
    public String status;
    public String moduleType;
    public Boolean related;//是否已关联
    public Integer checkTime;
    public Integer heartBeatInterval;//心跳间隔，s
    public Integer exCommPacketLoss;
    public Boolean currentProtectEnable;
    public Boolean voltProtectEnable;
    public Boolean ledIndicationEnabled;
    public String ledIndicationBrightness;
    public List<TamperInputItem> tamperInputList;
    public List<ChanItem> ChanList;

    /**
     * A deep copy: the lists and their entries are copied too, so edits on the copy leave this
     * object unchanged.
     */
    public OutputModuleInfo copy() {
        OutputModuleInfo copy = new OutputModuleInfo();
        copy.id = id;
        copy.name = name;
        copy.seq = seq;
        copy.model = model;
        copy.status = status;
        copy.moduleType = moduleType;
        copy.related = related;
        copy.checkTime = checkTime;
        copy.heartBeatInterval = heartBeatInterval;
        copy.exCommPacketLoss = exCommPacketLoss;
        copy.currentProtectEnable = currentProtectEnable;
        copy.voltProtectEnable = voltProtectEnable;
        copy.ledIndicationEnabled = ledIndicationEnabled;
        copy.ledIndicationBrightness = ledIndicationBrightness;
        if (tamperInputList != null) {
            copy.tamperInputList = new ArrayList<>();
            for (TamperInputItem item : tamperInputList) {
                copy.tamperInputList.add(item == null ? null : item.copy());
            }
        }
        if (ChanList != null) {
            copy.ChanList = new ArrayList<>();
            for (ChanItem item : ChanList) {
                copy.ChanList.add(item == null ? null : item.copy());
            }
        }
        return copy;
    }

    /**
     * An entry of tamperInputList: wraps one TamperInput element.
     */
    public static class TamperInputItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("TamperInput")
        public TamperInput tamperInput;

        public TamperInputItem copy() {
            TamperInputItem copy = new TamperInputItem();
            copy.tamperInput = tamperInput == null ? null : tamperInput.copy();
            return copy;
        }
    }

    /**
     * The module's tamper input: whether it is enabled and its mode.
     */
    public static class TamperInput implements Serializable {
        private static final long serialVersionUID = 1L;

        public Boolean enabled;
        public String mode;

        public TamperInput copy() {
            TamperInput copy = new TamperInput();
            copy.enabled = enabled;
            copy.mode = mode;
            return copy;
        }
    }

    /**
     * An entry of ChanList: wraps one Chan element.
     */
    public static class ChanItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public Chan Chan;

        public ChanItem copy() {
            ChanItem copy = new ChanItem();
            copy.Chan = Chan == null ? null : Chan.copy();
            return copy;
        }
    }

    /**
     * One channel of the module.
     */
    public static class Chan implements Serializable {
        private static final long serialVersionUID = 1L;

        public Integer channelNo;

        public Chan copy() {
            Chan copy = new Chan();
            copy.channelNo = channelNo;
            return copy;
        }
    }
}
