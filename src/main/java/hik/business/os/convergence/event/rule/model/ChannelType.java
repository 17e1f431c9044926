/*
 * Lists channel kinds with string codes "0" to "2", where UNKNOWN holds "0".
 */
package hik.business.os.convergence.event.rule.model;

public enum ChannelType {
    UNKNOWN("0"),
    CHANNEL_TYPE_ANALOG("1"),
    CHANNEL_TYPE_DIGIT("2");

    ChannelType(String type) {
        this.type = type;

    }

    public String getType() {
        return type;
    }

    String type;

}
