package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * The panel's custom message (JSON): its id and text, as read from the message list and sent back
 * when the text is edited. The reply to a save carries the id the panel assigned.
 */
public class CustomMessageResp extends BaseResponseStatusResp {
    private Integer customMessageID;
    private String customMessageContent;

    public Integer getCustomMessageID() {
        return customMessageID;
    }

    public void setCustomMessageID(Integer customMessageID) {
        this.customMessageID = customMessageID;
    }

    public String getCustomMessageContent() {
        return customMessageContent;
    }

    public void setCustomMessageContent(String customMessageContent) {
        this.customMessageContent = customMessageContent;
    }

    /** A copy with the same id and text (the status fields are not copied). */
    public CustomMessageResp copy() {
        CustomMessageResp copy = new CustomMessageResp();
        copy.customMessageID = customMessageID;
        copy.customMessageContent = customMessageContent;
        return copy;
    }
}
