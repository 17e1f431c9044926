package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The configuration of one card reader as the panel sends and takes it: {"CardReader": {...}}.
 * A setting is posted with the reader's id, related and seq plus the field being changed.
 */
public class CardReaderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("CardReader")
    public CardReader cardReader;

    public static class CardReader implements Serializable {
        private static final long serialVersionUID = 1L;

        public Integer id;
        public String name;
        public String seq;
        public String status;
        public Boolean related;//是否已关联
        public Boolean buzzerEnabled;
        public Boolean faultIndicatorEnabled;
        public Integer checkTime;
        public Integer heartBeatInterval;//心跳间隔，s
        public Integer exCommPacketLoss;
        public String operationMode;
        public List<Integer> subSystem;//关联子系统
        public List<Integer> supportLinkageSubSystemList;//可关联子系统
        public Integer relatedAccessModuleID;
        public String accessModuleType;
    }
}
