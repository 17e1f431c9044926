/*
 * Mirrors the native firmware-information struct as a JNA Structure. It holds a device type byte,
 * fixed-size model, version and date byte arrays, and three trailing type and language bytes.
 * getFieldOrder fixes the native memory layout and the array lengths set the struct's size, so
 * both must match the native definition.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagFIRMWARE_INFO extends Structure {
    public byte byDeviceType;
    public byte[] byDeviceModel = new byte[24]; // 设备型号
    public byte[] byVersion = new byte[24];
    public byte[] byDate = new byte[16];
    public byte byStandardType;
    public byte byCustomType;
    public byte byLanguage;

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList("byDeviceType", "byDeviceModel", "byVersion", "byDate",
                "byStandardType", "byCustomType", "byLanguage");
    }

    /**
     * @param byDeviceType   设备类型
     * @param byDeviceModel  设备型号
     * @param byVersion      设备版本
     * @param byDate         版本日期
     * @param byStandardType 标准类型
     * @param byCustomType   定制类型
     * @param byLanguage     语言
     */
    public tagFIRMWARE_INFO(byte byDeviceType, byte[] byDeviceModel, byte[] byVersion, byte[] byDate,
                            byte byStandardType, byte byCustomType, byte byLanguage) {
        super();
        this.byDeviceType = byDeviceType;
        // Each array must keep its declared length (24, 24, 16) because JNA sizes the struct from
        // it. A wrong length throws, and a null array throws NullPointerException. The caller's
        // array is stored as given, not copied.
        if (byDeviceModel.length != this.byDeviceModel.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byDeviceModel = byDeviceModel;
        if (byVersion.length != this.byVersion.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byVersion = byVersion;
        if (byDate.length != this.byDate.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byDate = byDate;
        this.byStandardType = byStandardType;
        this.byCustomType = byCustomType;
        this.byLanguage = byLanguage;
    }

    /**
     * All fields start zeroed.
     */
    public tagFIRMWARE_INFO() {
        super();
    }

    /**
     * Wraps existing native memory at peer instead of allocating new memory.
     */
    public tagFIRMWARE_INFO(Pointer peer) {
        super(peer);
    }

    /**
     * In native calls, ByReference passes the struct as a pointer and ByValue passes it as a copy.
     */
    public static class ByReference extends tagFIRMWARE_INFO implements Structure.ByReference {
    }

    public static class ByValue extends tagFIRMWARE_INFO implements Structure.ByValue {
    }

}
