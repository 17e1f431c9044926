/*
 * Mutable record of one extension device: its address, serial, type, numeric id, alarm and online
 * flags, name, model and firmware. Each field stays null or false until it is assigned.
 */
package ezpm.device.info;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public final class ExtDeviceInfo2 {
    public String address;
    public String serial;

    public ExtDevType devType;

    /**
     * Boxed, so it stays null until an id is assigned.
     */
    public Integer deviceId;
    public boolean hasAlarm;
    public boolean isOnline;
    public String name;
    public String model;
    public String firmware;
}
