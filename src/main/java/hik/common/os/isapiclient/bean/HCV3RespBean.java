package hik.common.os.isapiclient.bean;

import androidx.annotation.Keep;

/**
 * The JSON envelope of an HCSaaS ISAPI v3 answer: meta carries the status (code 200 means
 * success) and its message, data the device's reply (either the body itself or a whole HTTP
 * response text).
 */
@Keep
public class HCV3RespBean {
    private Meta meta;
    private String data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Keep
    public static class Meta {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
