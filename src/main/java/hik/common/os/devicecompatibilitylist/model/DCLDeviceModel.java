package hik.common.os.devicecompatibilitylist.model;

/**
 * What the mapping rules give for one device model (DeviceRuleUtils.getDeviceModel): the product
 * line it was matched for, the match type of the first admitted rule (null when no rule matched),
 * and the main, sub and source types.
 */
public class DCLDeviceModel {

    private final int productType;
    private Integer matchType;
    private DeviceMainType mainType = DeviceMainType.Unknown;
    private DeviceSubType subType = DeviceSubType.Unknown;
    private int sourceType;

    public DCLDeviceModel(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

    public DeviceMainType getMainType() {
        return mainType;
    }

    public void setMainType(DeviceMainType mainType) {
        this.mainType = mainType;
    }

    public DeviceSubType getSubType() {
        return subType;
    }

    public void setSubType(DeviceSubType subType) {
        this.subType = subType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
