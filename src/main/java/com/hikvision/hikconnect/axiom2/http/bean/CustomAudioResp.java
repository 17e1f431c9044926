package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * One custom audio of the panel (JSON): its id, name, format and where the file is fetched from.
 * The same body is sent to add or delete an audio and comes back from the add with the id the
 * panel gave it. Callers use both the property and the get/set forms.
 */
@Keep
public class CustomAudioResp {
    private Integer customAudioID;
    private String customAudioName;
    private String customAudioFormat;
    private String customAudioURL;
    private String filePathType;

    public Integer getCustomAudioID() {
        return customAudioID;
    }

    public void setCustomAudioID(Integer customAudioID) {
        this.customAudioID = customAudioID;
    }

    public String getCustomAudioName() {
        return customAudioName;
    }

    public void setCustomAudioName(String customAudioName) {
        this.customAudioName = customAudioName;
    }

    public String getCustomAudioFormat() {
        return customAudioFormat;
    }

    public void setCustomAudioFormat(String customAudioFormat) {
        this.customAudioFormat = customAudioFormat;
    }

    public String getCustomAudioURL() {
        return customAudioURL;
    }

    public void setCustomAudioURL(String customAudioURL) {
        this.customAudioURL = customAudioURL;
    }

    public String getFilePathType() {
        return filePathType;
    }

    public void setFilePathType(String filePathType) {
        this.filePathType = filePathType;
    }

    /**
     * A new object with the same field values, so the caller can change it and keep this one.
     */
    public CustomAudioResp copy() {
        CustomAudioResp resp = new CustomAudioResp();
        resp.customAudioID = customAudioID;
        resp.customAudioName = customAudioName;
        resp.customAudioFormat = customAudioFormat;
        resp.customAudioURL = customAudioURL;
        resp.filePathType = filePathType;
        return resp;
    }
}
