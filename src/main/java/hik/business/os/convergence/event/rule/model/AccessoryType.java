/*
 * Enumerates accessory kinds, each with a fixed integer code from 0 to 5 that getType returns.
 */
package hik.business.os.convergence.event.rule.model;

public enum AccessoryType {
    OUTPUT(0),
    KEYBOARD(1),
    ALARM(2),
    WIRELESS_CARD_READER(3),
    WIRELESS_RECEIVE(4),
    ZONE(5);

    AccessoryType(int type){
        this.type = type;
    }

    int type;

    public int getType() {
        return type;
    }
}
