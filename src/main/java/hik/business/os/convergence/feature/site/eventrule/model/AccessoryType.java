package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 配件类型
 */
public enum AccessoryType {
    OUTPUT(0),//输出
    KEYBOARD(1),//键盘
    ALARM(2), //报警
    WIRELESS_CARD_READER(3), //无线刷卡
    WIRELESS_RECEIVE(4),  //无线接收
    ZONE(5),  //防区
    /**
     * Code 6 is skipped, so from here the code differs from ordinal(); use getType().
     */
    REPEATER(7),     //无线中继器
    SINGLE_INPUT_TRANSMITTER(8),  //  单输入发射器
    MULTI_INPUT_TRANSMITTER(9);              //多输入发射器

    int type;

    AccessoryType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
