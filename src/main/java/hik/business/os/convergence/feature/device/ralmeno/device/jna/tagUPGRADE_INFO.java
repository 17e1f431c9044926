/*
 * Mirrors the native upgrade-request struct as a JNA Structure. It has the same address, port and
 * credential fields as tagLOGIN_INFO, followed by a 512-byte buffer for the upgrade package
 * address. DeviceUpgradeLan_StartUpgrade and its V2 form take it. The field order and array sizes
 * must match the native definition.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagUPGRADE_INFO extends Structure {
    public byte[] byDeviceAddress = new byte[128]; //设备地址
    public short wPort;          // 设备端口
    public byte[] byUserName = new byte[64];//用户名
    public byte[] byPassword = new byte[64];//密码
    /**
     * The largest buffer of the struct; a package address longer than 512 bytes can't be stored.
     */
    public byte[] byUpgradeAddress = new byte[512];//升级包地址


    @Override
    public List<String> getFieldOrder() {
        // JNA lays out the struct in this order, with the package address last.
        return Arrays.asList("byDeviceAddress", "wPort", "byUserName", "byPassword",
                "byUpgradeAddress");
    }

    /**
     * @param byDeviceAddress 设备地址
     * @param wPort           设备端口
     * @param byUserName      用户名
     * @param byPassword      密码
     * @param byUpgradeAddress 升级包地址
     */
    public tagUPGRADE_INFO(byte[] byDeviceAddress, short wPort, byte[] byUserName, byte[] byPassword, byte[] byUpgradeAddress) {
        super();
        // Each array must have exactly its declared length (128, 64, 64, 512), or an
        // IllegalArgumentException is thrown; a null array throws NullPointerException.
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
        if (byUpgradeAddress.length != this.byUpgradeAddress.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byUpgradeAddress = byUpgradeAddress;
    }

    public tagUPGRADE_INFO() {
        super();
    }

    /**
     * Views existing native memory instead of allocating new memory.
     */
    public tagUPGRADE_INFO(Pointer peer) {
        super(peer);
    }

    /**
     * ByReference passes the struct as a pointer and ByValue passes it by value in native calls.
     */
    public static class ByReference extends tagUPGRADE_INFO implements Structure.ByReference {
    }

    public static class ByValue extends tagUPGRADE_INFO implements Structure.ByValue {
    }
}
