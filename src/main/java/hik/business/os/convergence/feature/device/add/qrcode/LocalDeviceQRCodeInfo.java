/*
 * Holds one device's connection details from a scanned QR code in a serializable form, and
 * converts between it and the QR library's QrDeviceInfo. Scanned arrays come in through
 * switchToLocalDeviceQRCodeInfos, which keeps only entries whose registration type equals
 * IP_Address. switchToQrDeviceInfos turns a list back into an array, one element per entry,
 * through the private per-object switchToQrDeviceInfo. Fields default to empty strings, port 0 and
 * the IP_Address type, and the selection flag stays inside this class and is never written into
 * QrDeviceInfo.
 */
package hik.business.os.convergence.feature.device.add.qrcode;

import android.text.TextUtils;

import com.dalsabex.mobileutility.QrDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalDeviceQRCodeInfo implements Serializable {

    public final static int IP_Address = 0;
    public final static int IP_Server = 2;
    public final static int HIDDNS = 3;
    private final static long serialVersionUID = 1;
    private String mAddress = "";
    private String mDeviceName = "";
    private String mDomain = "";
    private String mPassword = "";
    private int mPort = 0;
    private int mRegType = IP_Address;
    private String mUser = "";
    /**
     * Selection state only, for the page that lists scanned devices; switchToQrDeviceInfo does not
     * pass it on.
     */
    private boolean mIsSelected = false;

    public LocalDeviceQRCodeInfo() {

    }

    /**
     * 创建在当前设备中存放的Info
     *
     * @param info QR返回的数据
     */
    public LocalDeviceQRCodeInfo(QrDeviceInfo info) {
        if (info.getDeviceName().length() > 0) {
            this.mDeviceName = info.getDeviceName();
        } else {
            this.mDeviceName = info.getaddress();
        }
        this.mRegType = info.getRegType();
        this.mAddress = info.getaddress();
        this.mPort = info.getport();
        this.mDomain = info.getDomainName();
        this.mUser = info.getUserName();
        this.mPassword = info.getPassword();
    }

    /**
     * 转换Qr识别完成的数据为本地数据, 仅支持IP Address接入类型
     *
     * @param deviceInfo Qr返回的数据
     * @return 可加入的设备信息, List
     */
    public static List<LocalDeviceQRCodeInfo> switchToLocalDeviceQRCodeInfos(QrDeviceInfo[] deviceInfo) {

        List<LocalDeviceQRCodeInfo> infos = new ArrayList<>();

        // Null or empty input gives an empty, mutable list rather than null, so callers can
        // iterate without a check.
        if (deviceInfo == null || deviceInfo.length <= 0) {

            return infos;

        }

        for (QrDeviceInfo curInfo: deviceInfo) {

            // Entries of any other type, such as IP_Server (2) or HIDDNS (3), are dropped, so
            // scanned types 0, 2, 0 give a list of two.
            if (curInfo.getRegType() == IP_Address) {

                infos.add(new LocalDeviceQRCodeInfo(curInfo));

            }

        }

        return infos;

    }

    /**
     * 转换当前设备信息类型为QR识别数据
     *
     * @return QR数据
     */
    private QrDeviceInfo switchToQrDeviceInfo() {
        // Argument order is name, registration type, address, port, domain, user, password.
        return new QrDeviceInfo(this.mDeviceName, this.mRegType, this.mAddress, this.mPort, this.mDomain, this.mUser, this.mPassword);
    }

    /**
     * 转换可添加设备集合为Qr对应的添加设备数据
     * @param deviceInfo 可添加的设备集合
     * @return 可添加的Qr数据
     */
    public static QrDeviceInfo[] switchToQrDeviceInfos(List<LocalDeviceQRCodeInfo> deviceInfo) {

        // Unlike the reverse conversion, null or empty input returns null, so callers must check
        // before using the array.
        if (deviceInfo != null && !deviceInfo.isEmpty()) {

            QrDeviceInfo[] infos = new QrDeviceInfo[deviceInfo.size()];

            for (int i = 0; i < deviceInfo.size(); i++) {

                infos[i] = deviceInfo.get(i).switchToQrDeviceInfo();

            }

            return infos;

        }

        return null;

    }

    public String getAddress() {
        // A null or empty address falls back to the domain, and getDomain never returns null, so
        // this getter always returns a string, "" when neither is set.
        if (TextUtils.isEmpty(mAddress)) {
            return getDomain();
        }
        return this.mAddress;
    }


    public String getDeviceName() {
        return this.mDeviceName;
    }

    public String getDomain() {
        // Maps a null or empty domain to "", so getAddress and callers never see null from it.
        if (TextUtils.isEmpty(mDomain)) {
            return "";
        }
        return this.mDomain;
    }

    public boolean getIsSelected() {
        return this.mIsSelected;
    }

    public String getPassword() {
        return this.mPassword;
    }

    public int getPort() {
        return this.mPort;
    }

    public int getRegType() {
        return this.mRegType;
    }

    public String getUser() {
        return this.mUser;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }


    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setPort(int port) {
        this.mPort = port;
    }

    public void setRegType(int regType) {
        this.mRegType = regType;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

}
