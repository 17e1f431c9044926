/*
 * Mirrors the native login struct as a JNA Structure: a device address, a port and credentials,
 * with the address and credentials held as fixed-size byte buffers. The field order and the array
 * sizes define the native layout.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagLOGIN_INFO extends Structure {
    public byte[] byDeviceAddress = new byte[128];//设备地址
    /**
     * Java short is signed, so ports above 32767 must be stored as their two's-complement value,
     * for example 65535 as -1.
     */
    public short wPort;          // 设备端口
    public byte[] byUserName = new byte[64];//用户名
    public byte[] byPassword = new byte[64];//密码

    @Override
    public List<String> getFieldOrder() {
        // Must list every public field in native order.
        return Arrays.asList("byDeviceAddress", "wPort", "byUserName", "byPassword");
    }

    /**
     * @param byDeviceAddress 设备地址
     * @param wPort           设备端口
     * @param byUserName      用户名
     * @param byPassword      密码
     */
    public tagLOGIN_INFO(byte[] byDeviceAddress, short wPort, byte[] byUserName, byte[] byPassword) {
        super();
        // Arrays that are not exactly 128, 64 and 64 bytes are rejected, so the layout never
        // changes; shorter text must be padded to these sizes before it is passed in.
        if (byDeviceAddress.length != this.byDeviceAddress.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byDeviceAddress = byDeviceAddress;
        this.wPort = wPort;
        if (byUserName.length != this.byUserName.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byUserName = byUserName;
        if (byPassword.length != this.byPassword.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byPassword = byPassword;
    }

    public tagLOGIN_INFO() {
        super();
    }

    /**
     * Views existing native memory instead of allocating new memory.
     */
    public tagLOGIN_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends tagLOGIN_INFO implements Structure.ByReference {
    }

    public static class ByValue extends tagLOGIN_INFO implements Structure.ByValue {
    }

}
