// Stand-in for the vendor's network device SDK (NET_DVR_WIFI_CFG), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** A device's Wi-Fi client settings: network name, security mode, key and its own MAC address. */
public class NET_DVR_WIFI_CFG {
    public NET_DVR_WIFIETHERNET struEtherNet = new NET_DVR_WIFIETHERNET();
    public byte[] sEssid = new byte[32];
    public int dwMode;
    public int dwSecurity;
    public NET_DVR_WIFI_KEY wpa_psk = new NET_DVR_WIFI_KEY();

    /** The device's network address settings. */
    public static class NET_DVR_WIFIETHERNET {
        public byte[] byMACAddr = new byte[6];
    }

    /** A WPA pre-shared key and its length. */
    public static class NET_DVR_WIFI_KEY {
        public int dwKeyLength;
        public byte[] sKeyInfo = new byte[64];
    }
}
