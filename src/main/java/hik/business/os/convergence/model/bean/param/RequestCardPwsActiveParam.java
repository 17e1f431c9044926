/*
 * Holds a card password together with the device serial and channel number it is meant for. The
 * channel number defaults to 0 if never set.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestCardPwsActiveParam {

    /**
     * The password is kept as plain text and is returned as set.
     */
    private String cardPwd;
    private int channelNo;
    private String deviceSerial;

    public String getCardPwd() {
        return cardPwd;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
