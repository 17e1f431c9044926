/*
 * Carries one device entry for a device QR code and mirrors the QrDeviceInfo type from the mobile
 * utility library. The static switch methods convert between the two types in both directions:
 * exporting builds an array from a list, and importing keeps only entries registered by IP
 * address. Some getters apply fallbacks, so an empty address is replaced by the domain and a null
 * domain by an empty string. The selection flag exists only on this side and is not carried across
 * either conversion.
 */
package hik.business.os.convergence.device.add.qrcode;

import android.text.TextUtils;

import com.dalsabex.mobileutility.QrDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalDeviceQRCodeInfo implements Serializable {
    /**
     * Registration type codes compared with QrDeviceInfo.getRegType(); only IP_Address passes the
     * import filter.
     */
    public static final int IP_Address = 0;
    public static final int IP_Server = 2;
    public static final int HIDDNS = 3;

    private String mDeviceName = "";
    private int mRegType = IP_Address;
    private String mAddress = "";
    private int mPort = 0;
    private String mDomain = "";
    private String mUser = "";
    private String mPassword = "";
    private boolean mIsSelected = false;

    /**
     * A fixed serialization version lets stored or passed instances still match this class after
     * compatible changes.
     */
    private static final long serialVersionUID = 1L;

    public LocalDeviceQRCodeInfo(){

    }

    public LocalDeviceQRCodeInfo(QrDeviceInfo localDevice){
        if(localDevice.getDeviceName().length() > 0){
            mDeviceName = localDevice.getDeviceName();
        }else{
            mDeviceName = localDevice.getaddress();
        }

        mRegType = localDevice.getRegType();
        mAddress = localDevice.getaddress();
        mPort = localDevice.getport();
        mDomain = localDevice.getDomainName();
        mUser = localDevice.getUserName();
        mPassword = localDevice.getPassword();
    }

    public String getDeviceName() {
        return mDeviceName;

    }

    public void setDeviceName(String device) {
        mDeviceName = device;
    }

    public int getRegType() {
        return mRegType;
    }

    public void setRegType(int type){
        mRegType = type;
    }

    public String getAddress() {
        // A null or empty address falls back to the domain, so domain-registered entries still
        // yield a host. switchToQrDeviceInfo exports the raw mAddress, not this result.
        if(TextUtils.isEmpty(mAddress)){
            return getDomain();
        }else{
            return mAddress;
        }
    }

    public void setAddress(String ip){
        mAddress = ip;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port){
        mPort = port;
    }

    public String getDomain() {
        // Turns a null domain into an empty string, so getAddress never passes null on from here.
        if(TextUtils.isEmpty(mDomain)){
            return "";
        }else{
            return mDomain;
        }
    }

    public void setDomain(String name){
        mDomain = name;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String name){
        mUser = name;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String pass){
        mPassword = pass;
    }

    /**
     * Not part of QrDeviceInfo, so the flag is lost when converting in either direction.
     */
    public boolean getIsSelected(){
        return  mIsSelected;
    }

    public void setIsSelected(boolean isSelected){
        mIsSelected = isSelected;
    }

    public static QrDeviceInfo[] switchToQrDeviceInfos(List<LocalDeviceQRCodeInfo> localDeviceQRInfo){
        // A null or empty list gives null, not an empty array, so callers must check for null.
        if(localDeviceQRInfo == null || localDeviceQRInfo.isEmpty()){
            return null;
        }else{
            QrDeviceInfo[] qrDevices = new QrDeviceInfo[localDeviceQRInfo.size()];
            QrDeviceInfo qrDeviceInfo = null;

            // Array index i matches list position, so the export keeps the list order.
            for(int i=0; i<localDeviceQRInfo.size(); i++){
                qrDeviceInfo = localDeviceQRInfo.get(i).switchToQrDeviceInfo();
                qrDevices[i] = qrDeviceInfo;
            }

            return qrDevices;
        }
    }

    private QrDeviceInfo switchToQrDeviceInfo(){
        // Uses the raw fields, not the getters, so an empty address is exported empty rather than
        // replaced by the domain.
        QrDeviceInfo qrDeviceInfo = new QrDeviceInfo(mDeviceName, mRegType, mAddress, mPort, mDomain, mUser,
                mPassword);

        return qrDeviceInfo;
    }

    public static List<LocalDeviceQRCodeInfo> switchToLocalDeviceQRCodeInfos(QrDeviceInfo[] qrDevices){
        // Never returns null; it returns an empty list for null or empty input, or when no entry
        // matches.
        List<LocalDeviceQRCodeInfo> localDeviceQRInfo = new ArrayList<LocalDeviceQRCodeInfo>();
        LocalDeviceQRCodeInfo info = null;

        if(null != qrDevices && qrDevices.length > 0){
            for(QrDeviceInfo qr : qrDevices){
                // Entries of other types such as IP_Server or HIDDNS are dropped; for example,
                // three entries of types 0, 2 and 3 yield a one-element list.
                if(qr.getRegType() == IP_Address) {
                    info = new LocalDeviceQRCodeInfo(qr);
                    localDeviceQRInfo.add(info);
                }
            }
        }

        return localDeviceQRInfo;
    }
}
