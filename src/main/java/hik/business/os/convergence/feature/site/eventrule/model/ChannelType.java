/*
 * Maps channel kinds, unknown, analog and digital, to the string codes "0", "1" and "2".
 */
package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 通道类型
 */
public enum ChannelType {

    UNKNOWN("0"),
    CHANNEL_TYPE_ANALOG("1"),  //模拟通道
    CHANNEL_TYPE_DIGIT("2");   //数字通道


    /**
     * The code is kept as a String, not an int, so getType returns "1" for CHANNEL_TYPE_ANALOG.
     */
    String type;

    ChannelType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
