/*
 * Groups a card password, a channel number and a device serial for one request. The getters and
 * setters do no checks, so null strings and any int channel pass through unchanged.
 */
package hik.business.os.convergence.bean.param;

public class RequestCardPwsActiveParam {

    /**
     * 密码
     */
    private String cardPwd;
    /**
     * 通道号
     */
    private int channelNo;
    /**
     * 设备序列号
     */
    private String deviceSerial;

    /**
     * channelNo is a primitive, so it reads 0 when it was never set.
     */
    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
