/*
 * Names one device channel by its serial string and an int channel number, which defaults to 0.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestCloudStorageBoxParam {

    private int channelNo;
    private String serial;

    public int getChannelNo() {
        return channelNo;
    }

    public String getSerial() {
        return serial;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
