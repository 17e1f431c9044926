/*
 * Feedback request body with a contact, content and an integer feedback type, plus two optional
 * fields, deviceModel and picture. Those two carry @JsonInclude(NON_NULL), so Jackson leaves them
 * out of written JSON when they are null. Unknown keys are ignored on read.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddFeedbackParam {
    @JsonProperty("contact")
    private String contact;
    @JsonProperty("content")
    private String content;
    /**
     * Example: if deviceModel is left null, no deviceModel key appears in the output, whatever the
     * other fields hold.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("deviceModel")
    private String deviceModel;
    /**
     * A primitive int, so it defaults to 0 when never set.
     */
    @JsonProperty("feedbackType")
    private int feedbackType;
    /**
     * A String, so whatever picture data is sent must already be in string form before setPicture
     * is called.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("picture")
    private String picture;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getPicture() {
        return picture;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
