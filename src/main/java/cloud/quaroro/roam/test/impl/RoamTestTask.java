/*
 * Detects roaming for one test. Each checkRoaming call reads the current Wi-Fi connection and uses
 * handleWifiChange to filter out disconnects, SSID switches and invalid samples. It then compares
 * the BSSID with the stored connectionInfo baseline. A BSSID change with a changed RSSI is
 * reported as onRoamStart (when a roam duration is known) and onRoamFinish events through the
 * owning RoamTestImpl, and the new connection becomes the baseline. Network changes go through
 * RoamTestImpl's debounced scheduleNetworkChange, and checks run only while the lifecycle target
 * state is RESUMED.
 */
package cloud.quaroro.roam.test.impl;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cloud.quaroro.roam.test.model.ApDeviceInfo;
import cloud.quaroro.roam.test.model.ConnectionInfo;
import cloud.quaroro.roam.test.model.RoamInfo;
import cloud.quaroro.roam.test.model.RoamTestConfig;
import cloud.quaroro.roam.test.model.RoamTestEvent;
import cloud.quaroro.roam.test.model.event.NetworkChangeInfo;
import cloud.quaroro.roam.test.model.event.RoamTestStartInfo;
import cloud.quaroro.roam.test.model.event.RoamingFinishInfo;
import cloud.quaroro.roam.test.model.event.RoamingStartInfo;

import ezpm.base.Marker2;
import app.log.Logger2;
import app.util.StringUtils;
import app.util.WifiChannelUtils;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class RoamTestTask implements LifecycleEventObserver {
    /**
     * The channel handler creates these three executors; stopping the test shuts them down.
     */
    public ScheduledThreadPoolExecutor rssiScheduler;
    public ScheduledThreadPoolExecutor scanScheduler;
    public ScheduledThreadPoolExecutor timeoutScheduler;
    public ApDeviceInfo apDeviceInfo;
    public ConnectionInfo connectionInfo;
    public final RoamTestConfig config;
    public Lifecycle.Event lifecycleEvent;
    public final Marker2 listener;
    /**
     * Counts returns to the target SSID after a disconnect or switch, and resets after every
     * usable sample; roamCountTotal never resets.
     */
    public int roamCount = 0;
    public long roamDuration = 0;
    public int roamCountTotal = 0;
    public long roamEndTime = 0;
    public int roamFailCount = 0;
    public boolean roamBeforeData = false;
    public long roamStartTime = 0;
    /**
     * Time of the last usable sample, from which roamDuration is derived.
     */
    public long lastCheckTime = 0;
    public int scanCount = 0;
    public int scanFailCount = 0;
    public int scanTimeoutCount = 0;
    public int ssidChangeCount = 0;
    public double score = 0.0;
    /**
     * volatile because the scheduled sampler and lifecycle callbacks both read and write these
     * flags.
     */
    public volatile boolean disconnected = false;
    public volatile boolean switching = false;
    public final int testInterval;
    public final String pingTarget;
    public final WifiManager wifiManager;

    public RoamTestTask(RoamTestConfig roamTestConfig, Marker2 listener, Context context, Lifecycle.Event event) {
        this.config = roamTestConfig;
        this.listener = listener;
        this.lifecycleEvent = event;
        // "wifi" is the value of Context.WIFI_SERVICE.
        this.wifiManager = (WifiManager) context.getSystemService("wifi");
        this.testInterval = roamTestConfig.getTestInterval();
        String ping = roamTestConfig.getPing();
        // getDhcpInfo may return null; then str stays empty and the configured ping value is used
        // unchanged.
        DhcpInfo dhcpInfo = this.wifiManager.getDhcpInfo();
        String str = "";
        if (dhcpInfo != null) {
            str = Formatter.formatIpAddress(dhcpInfo.gateway);
        }
        // If the configured ping string contains the gateway address, the bare gateway address
        // becomes the target; otherwise the configured value is kept.
        this.pingTarget = !TextUtils.isEmpty(str) && ping.contains(str) ? str : ping;
    }

    /**
     * Builds a ConnectionInfo from WifiInfo. The frequency field receives the channel number from
     * frequencyToChannel, and the band name goes in a separate field.
     */
    public static ConnectionInfo toConnectionInfo(WifiInfo wifiInfo) {
        ConnectionInfo info = new ConnectionInfo();
        // A null BSSID leaves the field unset instead of failing on toUpperCase.
        if (wifiInfo.getBSSID() != null) {
            info.setBssid(wifiInfo.getBSSID().toUpperCase());
        }
        info.setRssi(wifiInfo.getRssi());
        info.setFrequency(WifiChannelUtils.frequencyToChannel(wifiInfo.getFrequency()));
        info.setFreBand(WifiChannelUtils.getBandName(wifiInfo.getFrequency()));
        info.setSsid(WifiChannelUtils.stripQuotes(wifiInfo.getSSID()));
        info.setLinkSpeed(wifiInfo.getLinkSpeed());
        return info;
    }

    /**
     * The BSSID is lower-cased and matched exactly against each AP's possibleBssids, so entries
     * must be lower case to match. A null BSSID searches for the empty string, the first match
     * wins, and null means no AP matched.
     */
    public final ApDeviceInfo findApDevice(String str) {
        String lowerCase = str != null ? str.toLowerCase() : "";
        for (ApDeviceInfo next : this.config.getApDeviceInfos()) {
            List<String> possibleBssids = next.getPossibleBssids();
            if (possibleBssids != null && possibleBssids.contains(lowerCase)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Tracks disconnects and SSID switches; returns true when the sample must not be used for roam detection.
     */
    public final boolean handleWifiChange(String ssid, int rssi, int channel, String bssid, long time) {
        boolean unknownSsid;
        if (TextUtils.isEmpty("<unknown ssid>")) {
            unknownSsid = ssid == null;
        } else {
            // Compares the normalized SSID with the system placeholder for an unknown SSID.
            String expected = StringUtils.normalize("<unknown ssid>");
            String actual = StringUtils.normalize(ssid);
            if (!TextUtils.isEmpty(expected)) {
                unknownSsid = expected.equals(actual);
            } else {
                unknownSsid = ssid == null;
            }
        }
        // A sample counts as connected only with a known SSID and a non-null BSSID; anything else
        // takes the disconnect branch.
        if (!unknownSsid && bssid != null) {
            String projectSsid = this.config.getSsid();
            boolean targetSsid;
            // An empty configured SSID matches only a null SSID.
            if (TextUtils.isEmpty(projectSsid)) {
                targetSsid = ssid == null;
            } else {
                String expected = StringUtils.normalize(projectSsid);
                String actual = StringUtils.normalize(ssid);
                if (!TextUtils.isEmpty(expected)) {
                    targetSsid = expected.equals(actual);
                } else {
                    targetSsid = ssid == null;
                }
            }
            if (targetSsid) {
                // On a return to the target after a disconnect or switch, the AP match is
                // refreshed and a reconnect notice is queued with a fresh connection snapshot.
                if (this.switching || this.disconnected) {
                    Logger2.info("RoamTestTask ", "WiFi change Target WiFi Connected");
                    this.apDeviceInfo = findApDevice(bssid);
                    NetworkChangeInfo reconnectInfo = new NetworkChangeInfo();
                    reconnectInfo.setProjectWiFi(this.config.getSsid());
                    reconnectInfo.setConnectWiFi(ssid);
                    reconnectInfo.setApDeviceInfo(this.apDeviceInfo);
                    reconnectInfo.setConnectionInfo(toConnectionInfo(this.wifiManager.getConnectionInfo()));
                    ((RoamTestImpl) this.listener).scheduleNetworkChange(reconnectInfo);
                }
                // Each such return counts once in both counters before the two flags clear.
                if (this.disconnected || this.switching) {
                    this.roamCount++;
                    this.roamCountTotal++;
                }
                this.disconnected = false;
                this.switching = false;
                // An all-zero BSSID is skipped. roamBeforeData is set and logged only once, until
                // checkRoaming resets it after a usable sample.
                if ("00:00:00:00:00:00".equals(bssid)) {
                    if (!this.roamBeforeData) {
                        this.roamBeforeData = true;
                        Logger2.error("RoamTestTask ", "roam before data: curTime:" + time);
                    }
                    Logger2.error("RoamTestTask ", "during switch wifi rssi:" + rssi + ",curTime:" + time + ",bssid:" + bssid);
                    return true;
                } else if (rssi == -127 || rssi == -1) {
                    Logger2.error("RoamTestTask ", "invalid rssi:" + rssi + ", channel:" + channel + " time:" + time);
                    return true;
                }
                return false;
            } else if (!this.switching) {
                Logger2.error("RoamTestTask ", "WiFi change ssid changed connected: " + ssid);
                this.switching = true;
                NetworkChangeInfo switchInfo = new NetworkChangeInfo();
                switchInfo.setProjectWiFi(this.config.getSsid());
                switchInfo.setConnectWiFi(ssid);
                switchInfo.setApDeviceInfo(this.apDeviceInfo);
                switchInfo.setConnectionInfo(this.connectionInfo);
                ((RoamTestImpl) this.listener).scheduleNetworkChange(switchInfo);
                return true;
            }
        } else if (!this.disconnected) {
            Logger2.error("RoamTestTask ", "WiFi change disconnect: " + ssid + ", bssid:" + bssid);
            this.disconnected = true;
            NetworkChangeInfo disconnectInfo = new NetworkChangeInfo();
            disconnectInfo.setProjectWiFi(this.config.getSsid());
            ((RoamTestImpl) this.listener).scheduleNetworkChange(disconnectInfo);
        }
        return true;
    }

    /**
     * synchronized, so calls from executor threads and from onStateChanged never run a check at
     * the same time.
     */
    public final synchronized void checkRoaming() {
        // After ON_RESUME the target state is RESUMED, so checks run; after ON_PAUSE it is
        // STARTED, so checks stop.
        if (this.lifecycleEvent.getTargetState() != Lifecycle.State.RESUMED) {
            return;
        }
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
        int rssi = wifiInfo.getRssi();
        String ssid = WifiChannelUtils.stripQuotes(wifiInfo.getSSID());
        String bssid = wifiInfo.getBSSID();
        int channel = WifiChannelUtils.frequencyToChannel(wifiInfo.getFrequency());
        String bandName = WifiChannelUtils.getBandName(wifiInfo.getFrequency());
        int linkSpeed = wifiInfo.getLinkSpeed();
        long currentTimeMillis = System.currentTimeMillis();
        if (handleWifiChange(ssid, rssi, channel, bssid, currentTimeMillis)) {
            return;
        }
        // The same BSSID, compared case-insensitively, only updates the baseline RSSI.
        if (bssid.equalsIgnoreCase(this.connectionInfo.getBssid())) {
            this.connectionInfo.setRssi(rssi);
        } else {
            // Set once per roam to the gap since the last usable sample: a last check at 10000 ms
            // and the first new-BSSID sample at 10600 ms give 600 ms.
            if (this.roamDuration == 0) {
                this.roamDuration = currentTimeMillis - this.lastCheckTime;
            }
            // A new BSSID that reports the same RSSI as the baseline is retried on the next
            // sample. roamDuration and lastCheckTime are kept, so the later report uses the first
            // gap.
            if (rssi == this.connectionInfo.getRssi()) {
                Logger2.error("RoamTestTask ", "rssi is same with pre rssi:" + rssi + " bssid:" + bssid);
                return;
            }
            // If the gap was zero milliseconds, only the finish event is sent.
            if (this.roamDuration != 0) {
                notifyRoamStart(ssid, bssid, this.connectionInfo.getRssi(), channel, bandName, linkSpeed, currentTimeMillis);
            }
            notifyRoamFinish(ssid, bssid, rssi, channel, bandName, linkSpeed, currentTimeMillis);
        }
        // After any usable sample, the roam and failure counters reset and lastCheckTime advances.
        this.roamBeforeData = false;
        this.roamFailCount = 0;
        this.roamCount = 0;
        this.lastCheckTime = currentTimeMillis;
    }

    /**
     * Reports the new BSSID, channel and band together with the old baseline's RSSI and the
     * previously matched AP.
     */
    public final void notifyRoamStart(String ssid, String bssid, int rssi, int channel, String band, int linkSpeed, long time) {
        RoamTestStartInfo roamingStartInfo = new RoamingStartInfo();
        ConnectionInfo info = new ConnectionInfo();
        info.setBssid(bssid.toUpperCase());
        info.setRssi(rssi);
        info.setFrequency(channel);
        info.setFreBand(band);
        info.setSsid(ssid);
        info.setLinkSpeed(linkSpeed);
        roamingStartInfo.setConnectionInfo(info);
        roamingStartInfo.setApInfo(this.apDeviceInfo);
        roamingStartInfo.setTime(time);
        RoamTestImpl roamTestImpl = (RoamTestImpl) this.listener;
        roamTestImpl.dispatchEvent(new RoamTestEvent("onRoamStart", roamTestImpl.gson.toJson(roamingStartInfo)));
    }

    public final void notifyRoamFinish(String ssid, String bssid, int rssi, int channel, String band, int linkSpeed, long time) {
        // The roam statistics are captured here, before the counters are reset below.
        RoamInfo roamInfo = new RoamInfo(this.roamDuration, this.roamFailCount, this.ssidChangeCount, this.roamCount, this.roamCountTotal);
        RoamingFinishInfo roamingFinishInfo = new RoamingFinishInfo();
        ConnectionInfo info = new ConnectionInfo();
        info.setBssid(bssid.toUpperCase());
        info.setRssi(rssi);
        info.setFrequency(channel);
        info.setFreBand(band);
        info.setSsid(ssid);
        info.setLinkSpeed(linkSpeed);
        // The AP is looked up again for the new BSSID, so this event and later notices use it.
        this.apDeviceInfo = findApDevice(bssid);
        roamingFinishInfo.setConnectionInfo(info);
        roamingFinishInfo.setApInfo(this.apDeviceInfo);
        roamingFinishInfo.setRoamInfo(roamInfo);
        roamingFinishInfo.setTime(time);
        RoamTestImpl roamTestImpl = (RoamTestImpl) this.listener;
        roamTestImpl.dispatchEvent(new RoamTestEvent("onRoamFinish", roamTestImpl.gson.toJson(roamingFinishInfo)));
        // The new connection becomes the baseline for the next BSSID comparison.
        this.connectionInfo = info;
        this.roamBeforeData = false;
        this.roamCount = 0;
        this.roamDuration = 0;
        this.roamFailCount = 0;
        this.roamStartTime = System.currentTimeMillis();
        this.roamEndTime = System.currentTimeMillis();
    }

    /**
     * Records the event for checkRoaming's gate and runs an immediate check when the event's
     * target state is RESUMED.
     */
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        this.lifecycleEvent = event;
        if (event.getTargetState() == Lifecycle.State.RESUMED) {
            checkRoaming();
        }
    }
}
