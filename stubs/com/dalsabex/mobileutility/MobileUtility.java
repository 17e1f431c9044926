// Stand-in for the vendor's QR-code utility (a native library that no registry serves), written
// for this project from its callers. It decodes nothing and encodes nothing: no header is read
// from a code, no device list or password is found in one (the last error code says the code is
// not valid), and no device-list code is produced.
package com.dalsabex.mobileutility;

public final class MobileUtility {

    /** The code that getQRErrorCode() gives after a lookup that found nothing: the code is not valid. */
    private static final int ERROR_INVALID_CODE = 1;

    private static final MobileUtility INSTANCE = new MobileUtility();

    private int qrErrorCode = 0;

    private MobileUtility() {
    }

    public static MobileUtility getInstance() {
        return INSTANCE;
    }

    /** The header of a versioned code; null, as no header is read. */
    public QrHeaderInfo getQRHeaderInfo(String qrCode) {
        return null;
    }

    /** The password that a code was made with; empty, as none is read. */
    public String findQRPassword(String qrCode) {
        return "";
    }

    public QrDeviceInfo[] getDeviceList(String qrCode) {
        qrErrorCode = ERROR_INVALID_CODE;
        return new QrDeviceInfo[0];
    }

    public QrDeviceInfo[] getDeviceListEx(String qrCode, String password) {
        qrErrorCode = ERROR_INVALID_CODE;
        return new QrDeviceInfo[0];
    }

    public QrDeviceInfo[] getDeviceListExWithTimeStamp(String qrCode, String password, long timeStamp) {
        qrErrorCode = ERROR_INVALID_CODE;
        return new QrDeviceInfo[0];
    }

    /** The result of the last device-list lookup: 0 found, 1 not a valid code, 2 expired, 3 wrong password. */
    public int getQRErrorCode() {
        return qrErrorCode;
    }

    /** A code holding the given devices; null, as no code is produced. */
    public String getDeviceQRStringExWithTimeStamp(QrDeviceInfo[] devices, String password, int version, long timeStamp) {
        return null;
    }
}
