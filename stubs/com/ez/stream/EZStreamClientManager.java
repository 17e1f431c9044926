// Stand-in for the vendor's stream client (EZStreamClientManager), which no registry
// serves; written for this project from its callers, with only the members they call. It keeps the
// settings it is given and opens no connection: nothing leaves this machine, no preconnection is
// made, no key is generated and no listener is called.
package com.ez.stream;

import android.content.Context;

import com.ez.jna.EZStreamSDKJNA;

import java.util.ArrayList;
import java.util.List;

public class EZStreamClientManager {

    private OnGlobalListener globalListener;
    private OnTokenListener tokenListener;
    private String p2pSelectInfo = "";
    private String localNetIp;

    private EZStreamClientManager() {
    }

    public static EZStreamClientManager create(Context context) {
        return new EZStreamClientManager();
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setCASClientType(int clientType) {
    }

    public void setCASClientVersion(String version) {
    }

    public void setOptimizeTimeout(boolean optimize) {
    }

    public void setLogPrintEnable(boolean log, boolean xlog, int level) {
    }

    public void enableStreamClientETP() {
    }

    /** Takes an EZTimeoutParam, a class of the project's own tree (stubs cannot name it). */
    public void setTimeoutParam(Object timeoutParam) {
    }

    public void setP2PPublicParam(int natType) {
    }

    public void setPingCheckHost(Context context, String hostname, List<Integer> errorCodes) {
    }

    public void setGlobalListener(OnGlobalListener listener) {
        globalListener = listener;
    }

    public void setOnTokenListener(OnTokenListener listener) {
        tokenListener = listener;
    }

    /** No key pair is made here: -1. */
    public int generateECDHKey(EZEcdhKeyInfo keyInfo) {
        return -1;
    }

    public void setClientECDHKey(EZEcdhKeyInfo keyInfo) {
    }

    public String getP2PSelectInfo() {
        return p2pSelectInfo;
    }

    public void setP2PSelectInfo(String info) {
        p2pSelectInfo = info == null ? "" : info;
    }

    /** No line preference is known, so the serials keep their order. */
    public List<String> selectP2PDevList(List<String> serials, int netType) {
        return serials == null ? null : new ArrayList<>(serials);
    }

    public String getLocalNetIp() {
        return localNetIp;
    }

    public void setLocalNetIp(String ip) {
        localNetIp = ip;
    }

    /** Tokens are fetched through the token listener when a stream needs one; none are held. */
    public int getLeftTokenCount() {
        return 0;
    }

    public int startPreconnect(InitParam initParam) {
        return 0;
    }

    public boolean isPlayingWithPreconnect(String deviceSerial) {
        return false;
    }

    public void clearPreconnectInfo(String deviceSerial) {
    }

    public interface OnGlobalListener {
        void onData(int len);

        void onDevInfoUpdated(String devSerial, EZStreamSDKJNA.EZ_DEV_INFO devInfo);

        void onDirectPreConnectStatistics(String devSerial, String statistics);

        void onReverseDirectUpnpStatistics(String statistics);

        void onP2PPreConnectStatistics(String devSerial, String statistics);

        void onPreconnectResult(String devSerial, int clientType, boolean success);

        void onEvent(String devSerial, int eventType, String data);

        void onGlobalEventStatistics(int eventType, String statistics);
    }

    public interface OnTokenListener {
        EZTokenData onFetchToken(String key, String extra);
    }
}
