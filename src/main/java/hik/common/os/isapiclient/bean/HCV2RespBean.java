package hik.common.os.isapiclient.bean;

import androidx.annotation.Keep;

/**
 * The JSON envelope of an HCSaaS ISAPI v2 answer: resultCode 0 means success, data carries the
 * device's reply and resultDes describes a failure.
 */
@Keep
public class HCV2RespBean {
    private int resultCode;
    private String resultDes;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDes() {
        return resultDes;
    }

    public void setResultDes(String resultDes) {
        this.resultDes = resultDes;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
