package hik.common.os.isapiclient.bean;

import androidx.annotation.Keep;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The platform's answer to a device capture request (OblatixCapPicProcessor): code "200" means
 * success, msg describes a failure and data carries the picture's URL. Only these members are
 * mapped; other properties of the answer are ignored.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceCaptureBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
