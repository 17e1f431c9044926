// Stand-in for the vendor's one-step Wi-Fi setup client (UdpClient),
// which no registry serves; written for this project from its callers. The real client sends the
// network name and password to devices nearby; this one sends nothing and returns at once.
package com.hikvision.wifi.UdpClient;

public class UdpClient {

    private static final UdpClient INSTANCE = new UdpClient();

    private UdpClient() {
    }

    public static UdpClient getInstance() {
        return INSTANCE;
    }

    public void config(String maskIpAddress, int timeoutMs, String ssid, String password, int separator,
            int frequency, int packInterval, int time1, int time2, int time3, int time4, int waitTime1,
            int waitTime2, int waitTime3, int waitTime4) {
    }

    public void stop() {
    }
}
