/*
 * Finds devices on the local network by DNS-SD browsing and sends Wi-Fi credentials to them over
 * UDP. startBonjour and startSmartBonjour each browse one service type, through Android NsdManager
 * when isSupportNSD is true (as it is here) and through JmDNS otherwise. Their callbacks turn each
 * service into a DeviceInfo through the parseServiceEvent overloads and pass it to the single
 * DeviceDiscoveryListener that startBonjour installs. startConfig runs UdpClient.config on a
 * background thread, and stopConfig ends it. Each start method first stops its own earlier
 * session, so calling it again replaces that session.
 */
package com.hikvision.wifi.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.hikvision.wifi.UdpClient.UdpClient;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Objects;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

@SuppressLint({"NewApi"})
public class OneStepWifiConfigurationManager {
    public static final int HAS_SENDING = 1;
    // Status codes of startConfig: 3 for a null or empty SSID, and START_SUCESS (2) once the send
    // thread has been started.
    public static final int PARAM_ERROR = 3;
    // Service type browsed by the smart pair of methods; the plain pair browses TYPE, whose value
    // is written out literally where it is used.
    private static final String SMART_TYPE = "_smart._tcp.";
    public static final int START_SUCESS = 2;
    private static final String TAG = "OneStepWifiConfigurationManager";
    private static final String TYPE = "_http._tcp.";
    // Receives found, lost and error events from both browses. Only startBonjour sets it, and
    // stopBonjour clears it when ending an NSD session, so smart discovery reports nothing unless
    // a plain browse is also active.
    private DeviceDiscoveryListener myDevDiscoveryListener;
    private NsdManager.DiscoveryListener mDiscoveryListener = null;
    private Context context = null;
    // False from startConfig until stopConfig; lets startConfig end a run it still considers
    // active before it starts another.
    private boolean stop = true;
    private NsdManager mNsdManager = null;
    private NsdManager.ResolveListener mResolveListener = null;
    private NsdManager mSmartNsdManager = null;
    private NsdManager.DiscoveryListener mSmartDiscoveryListener = null;
    private NsdManager.ResolveListener mSmartResolveListener = null;
    // Passed unchanged as the first argument of UdpClient.config.
    private String maskIpAddress = null;
    private UdpClient udpClient = null;
    private JmDNS jmdns = null;
    private JmDNS smartJmdns = null;
    // JmDNS callbacks for the plain browse, bound to jmdns; smartServiceListener below is the same
    // flow bound to smartJmdns.
    private ServiceListener serviceListener = new ServiceListener() {
        @Override // javax.jmdns.ServiceListener
        public void serviceAdded(ServiceEvent event) {
            // Asks JmDNS to resolve the service, waiting up to 100 ms, so that the event's info
            // may already carry addresses when it is parsed next.
            OneStepWifiConfigurationManager.this.jmdns.requestServiceInfo(event.getType(), event.getName(), 100L);
            DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(event);
            // The JmDNS parse never returns null. If no IP came from the event, the cached
            // ServiceInfo is read, and parseServiceInfo fills the port and IP from it; it leaves
            // them unset if that lookup gives null.
            if (deviceInfo != null && TextUtils.isEmpty(deviceInfo.getIp())) {
                ServiceInfo info = OneStepWifiConfigurationManager.this.jmdns.getServiceInfo(event.getType(), event.getName());
                OneStepWifiConfigurationManager.this.parseServiceInfo(info, deviceInfo);
            }
            if (OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                // Reported even when no IP could be found.
                OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceFound(deviceInfo);
            }
        }

        @Override // javax.jmdns.ServiceListener
        public void serviceResolved(ServiceEvent event) {
        }

        @Override // javax.jmdns.ServiceListener
        public void serviceRemoved(ServiceEvent event) {
            DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(event);
            if (OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceLost(deviceInfo);
            }
        }
    };
    private ServiceListener smartServiceListener = new ServiceListener() {
        @Override // javax.jmdns.ServiceListener
        public void serviceAdded(ServiceEvent event) {
            // Same flow as serviceListener.serviceAdded, but resolving through smartJmdns.
            OneStepWifiConfigurationManager.this.smartJmdns.requestServiceInfo(event.getType(), event.getName(), 100L);
            DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(event);
            if (deviceInfo != null && TextUtils.isEmpty(deviceInfo.getIp())) {
                ServiceInfo info = OneStepWifiConfigurationManager.this.smartJmdns.getServiceInfo(event.getType(), event.getName());
                OneStepWifiConfigurationManager.this.parseServiceInfo(info, deviceInfo);
            }
            if (OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceFound(deviceInfo);
            }
        }

        @Override // javax.jmdns.ServiceListener
        public void serviceResolved(ServiceEvent event) {
        }

        @Override // javax.jmdns.ServiceListener
        public void serviceRemoved(ServiceEvent event) {
            DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(event);
            if (OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceLost(deviceInfo);
            }
        }
    };

    // Builds a new NSD listener on each call, so the plain and smart browses each keep their own
    // startTime while sending results to the same myDevDiscoveryListener.
    private NsdManager.DiscoveryListener getDiscoveryListener() {
        return new NsdManager.DiscoveryListener() {
            long startTime = 0;

            @Override // android.net.nsd.NsdManager.DiscoveryListener
            public void onDiscoveryStarted(String serviceType) {
                this.startTime = System.currentTimeMillis();
            }

            @Override // android.net.nsd.NsdManager.DiscoveryListener
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                serviceInfo.getServiceName();
                // Services reported within the first two seconds of discovery are ignored
                if (System.currentTimeMillis() - this.startTime <= 2000) {
                    System.currentTimeMillis();
                    serviceInfo.getServiceName();
                    return;
                }
                // A null result, from an empty service name, is dropped. If the info has no host,
                // the DeviceInfo carries no IP but is still reported.
                DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(serviceInfo);
                if (deviceInfo != null && OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                    OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceFound(deviceInfo);
                }
            }

            @Override // android.net.nsd.NsdManager.DiscoveryListener
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                serviceInfo.getServiceName();
                // Lost services skip the two-second filter and are reported whenever the name is
                // non-empty.
                DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(serviceInfo);
                if (deviceInfo != null && OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                    OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceLost(deviceInfo);
                }
            }

            @Override // android.net.nsd.NsdManager.DiscoveryListener
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override // android.net.nsd.NsdManager.DiscoveryListener
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                if (OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                    // The NSD error code is passed through unchanged.
                    OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onError("NSD onStartDiscoveryFailed.", errorCode);
                }
            }

            @Override // android.net.nsd.NsdManager.DiscoveryListener
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                if (OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                    OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onError("NSD onStopDiscoveryFailed.", errorCode);
                }
            }
        };
    }

    // Resolved services go to onDeviceFound just like discovered ones, so a listener can see the
    // same device twice: first from discovery, then from resolution with its host.
    private NsdManager.ResolveListener getResolveListener() {
        return new NsdManager.ResolveListener() {
            @Override // android.net.nsd.NsdManager.ResolveListener
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Objects.toString(serviceInfo);
            }

            @Override // android.net.nsd.NsdManager.ResolveListener
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Objects.toString(serviceInfo);
                DeviceInfo deviceInfo = OneStepWifiConfigurationManager.this.parseServiceEvent(serviceInfo);
                if (deviceInfo != null && OneStepWifiConfigurationManager.this.myDevDiscoveryListener != null) {
                    OneStepWifiConfigurationManager.this.myDevDiscoveryListener.onDeviceFound(deviceInfo);
                }
            }
        };
    }

    // Chooses the backend for both start methods: true selects NsdManager, false selects JmDNS.
    public static boolean isSupportNSD() {
        return true;
    }

    // Maps the fourth &-separated field of a service name to a state, ignoring case. "WIFI",
    // "PLAT" and "ALARMREPORT" give WIFI, PLAT and REPORT; "NOTH" or any other text gives NOTH.
    private DeviceInfo.DevceState getState(String state) {
        DeviceInfo.DevceState dState = DeviceInfo.DevceState.NOTH;
        if (!state.equalsIgnoreCase("NOTH")) {
            if (state.equalsIgnoreCase("WIFI")) {
                return DeviceInfo.DevceState.WIFI;
            }
            if (state.equalsIgnoreCase("PLAT")) {
                return DeviceInfo.DevceState.PLAT;
            }
            if (state.equalsIgnoreCase("ALARMREPORT")) {
                return DeviceInfo.DevceState.REPORT;
            }
            return dState;
        }
        return dState;
    }

    public OneStepWifiConfigurationManager(Context context, String maskIp) {
        this.context = context;
        this.maskIpAddress = maskIp;
    }

    public void startBonjour(DeviceDiscoveryListener listener) {
        // The order matters: stopBonjour nulls myDevDiscoveryListener, so the new listener must be
        // assigned after it.
        stopBonjour();
        this.myDevDiscoveryListener = listener;
        if (isSupportNSD()) {
            // Protocol 1 is NsdManager's DNS-SD constant. If the system service is unavailable,
            // nothing starts and no error is reported.
            this.mNsdManager = (NsdManager) this.context.getSystemService("servicediscovery");
            if (this.mNsdManager != null) {
                this.mDiscoveryListener = getDiscoveryListener();
                this.mNsdManager.discoverServices("_http._tcp.", 1, this.mDiscoveryListener);
                return;
            }
            return;
        }
        try {
            // If JmDNS creation fails, jmdns stays null, no listener is added, and discovery does
            // nothing.
            this.jmdns = JmDNS.create();
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
        }
        if (this.jmdns != null) {
            this.jmdns.addServiceListener("_http._tcp.", this.serviceListener);
        }
    }

    public void stopBonjour() {
        // The listener is removed before closing, and the field is nulled so that a later start
        // creates a fresh instance.
        if (this.jmdns != null) {
            this.jmdns.removeServiceListener("_http._tcp.", this.serviceListener);
            try {
                this.jmdns.close();
            } catch (IOException e) {
                e.printStackTrace();
                e.toString();
            }
            this.jmdns = null;
        }
        if (this.mNsdManager != null) {
            // Stops with the same listener instance that started discovery, since NsdManager
            // identifies a session by its listener.
            this.mNsdManager.stopServiceDiscovery(this.mDiscoveryListener);
            this.myDevDiscoveryListener = null;
            this.mDiscoveryListener = null;
            this.mResolveListener = null;
            this.mNsdManager = null;
        }
    }

    // Returns false without resolving unless a plain NSD browse is active and the service has a
    // non-empty name and type. Each accepted call makes a new ResolveListener, which replaces the
    // previous one in the field.
    public boolean resolveServices(NsdServiceInfo serviceInfo) {
        if (this.mNsdManager == null || serviceInfo == null || TextUtils.isEmpty(serviceInfo.getServiceName()) || TextUtils.isEmpty(serviceInfo.getServiceType())) {
            return false;
        }
        this.mResolveListener = getResolveListener();
        this.mNsdManager.resolveService(serviceInfo, this.mResolveListener);
        return true;
    }

    public boolean resolveSmartServices(NsdServiceInfo serviceInfo) {
        // Unlike resolveServices, this refuses while mSmartResolveListener is set. Only
        // stopSmartBonjour clears that field, so after one accepted call, later calls return false
        // until the smart browse is restarted.
        if (this.mSmartNsdManager == null || this.mSmartResolveListener != null || serviceInfo == null || TextUtils.isEmpty(serviceInfo.getServiceName()) || TextUtils.isEmpty(serviceInfo.getServiceType())) {
            return false;
        }
        this.mSmartResolveListener = getResolveListener();
        this.mSmartNsdManager.resolveService(serviceInfo, this.mSmartResolveListener);
        return true;
    }

    // The return value only says whether the send was launched, not how it went. The numeric
    // arguments reach UdpClient.config unchanged, together with maskIpAddress and the fixed value
    // 15000.
    public int startConfig(final String ssid, String password, final int seprator, final int frequency, final int packInterval, final int time1, final int time2, final int time3, final int time4, final int waitTime1, final int waitTime2, final int waitTime3, final int waitTime4) {
        if (!this.stop) {
            // This runs before the SSID check, so even a call that is then rejected still ends an
            // active run.
            stopConfig();
        }
        if (ssid == null || ssid.length() <= 0) {
            return 3;
        }
        if (this.udpClient == null) {
            // The client is fetched once and then reused, so stopConfig reaches the same instance
            // that is sending.
            this.udpClient = UdpClient.getInstance();
        }
        // A null or empty password is replaced by a copy of the SSID: ssid "lab" with password ""
        // sends "lab" as the password.
        final String configpass = (password == null || password.isEmpty()) ? new String(ssid) : password;
        this.stop = false;
        // config runs on a new thread, and startConfig returns without waiting for it. stop is not
        // reset when the thread finishes, only by stopConfig.
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                OneStepWifiConfigurationManager.this.udpClient.config(OneStepWifiConfigurationManager.this.maskIpAddress, 15000, ssid, configpass, seprator, frequency, packInterval, time1, time2, time3, time4, waitTime1, waitTime2, waitTime3, waitTime4);
            }
        }).start();
        return 2;
    }

    public void stopConfig() {
        // Also works when nothing is running: udpClient.stop() is called only if a client was ever
        // fetched.
        this.stop = true;
        if (this.udpClient != null) {
            this.udpClient.stop();
        }
    }

    public void startSmartBonjour() {
        // Same steps as startBonjour but for SMART_TYPE and the smart fields; the discovery
        // listener is left as startBonjour set it.
        stopSmartBonjour();
        if (isSupportNSD()) {
            this.mSmartNsdManager = (NsdManager) this.context.getSystemService("servicediscovery");
            if (this.mSmartNsdManager != null) {
                this.mSmartDiscoveryListener = getDiscoveryListener();
                this.mSmartNsdManager.discoverServices(SMART_TYPE, 1, this.mSmartDiscoveryListener);
                return;
            }
            return;
        }
        try {
            this.smartJmdns = JmDNS.create();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.smartJmdns != null) {
            this.smartJmdns.addServiceListener(SMART_TYPE, this.smartServiceListener);
        }
    }

    public void stopSmartBonjour() {
        if (this.smartJmdns != null) {
            this.smartJmdns.removeServiceListener(SMART_TYPE, this.smartServiceListener);
            try {
                this.smartJmdns.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.smartJmdns = null;
        }
        if (this.mSmartNsdManager != null) {
            // Unlike stopBonjour, this leaves myDevDiscoveryListener in place.
            this.mSmartNsdManager.stopServiceDiscovery(this.mSmartDiscoveryListener);
            this.mSmartDiscoveryListener = null;
            this.mSmartResolveListener = null;
            this.mSmartNsdManager = null;
        }
    }

    public int startConfig(String ssid, String password) {
        // Fills every timing argument with fixed defaults; the status codes are those of the full
        // form.
        return startConfig(ssid, password, 5, 200, 0, 10, 20, 10, 20, 200, 1000, 200, 1000);
    }

    // Used by the JmDNS callbacks; returns a new DeviceInfo every time, even when the name
    // contains no & fields.
    private DeviceInfo parseServiceEvent(ServiceEvent event) {
        ServiceInfo serviceInfo = event.getInfo();
        event.getName();
        serviceInfo.getApplication();
        serviceInfo.getDomain();
        serviceInfo.getNiceTextString();
        serviceInfo.getPort();
        serviceInfo.getPriority();
        serviceInfo.getProtocol();
        serviceInfo.getQualifiedName();
        new String(serviceInfo.getTextBytes());
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(event.getName());
        parseServiceInfo(serviceInfo, deviceInfo);
        // Service name format: <name>&<type>&<serialNo>&<state>
        String params[] = event.getName().split("&");
        // For "cam&T1&SN9&plat" the split gives four fields: type T1, serial SN9, state PLAT. A
        // name with no & leaves all three unset, and since Java's split drops trailing empty
        // fields, "cam&T1&&" yields only two.
        if (params.length >= 2) {
            deviceInfo.setType(params[1]);
        }
        if (params.length >= 3) {
            deviceInfo.setSerialNo(params[2]);
        }
        if (params.length >= 4) {
            deviceInfo.setState(getState(params[3]));
        }
        return deviceInfo;
    }

    // Fills the port and IP, and does nothing if either argument is null. The IP is the first
    // address found, checking in order the IPv4 list, the IPv6 list, the combined list,
    // getInetAddress, then getAddress, so an IPv4 address is preferred whenever one exists.
    private void parseServiceInfo(ServiceInfo serviceInfo, DeviceInfo deviceInfo) {
        if (serviceInfo != null && deviceInfo != null) {
            deviceInfo.setPort(serviceInfo.getPort());
            InetAddress address = serviceInfo.getAddress();
            InetAddress inAddr = serviceInfo.getInetAddress();
            InetAddress[] inAddr_s = serviceInfo.getInetAddresses();
            Inet4Address[] inAddr4 = serviceInfo.getInet4Addresses();
            Inet6Address[] inAddr6 = serviceInfo.getInet6Addresses();
            if (inAddr4 != null && inAddr4.length > 0) {
                deviceInfo.setIp(inAddr4[0].getHostAddress());
                inAddr4[0].getHostAddress();
            } else if (inAddr6 != null && inAddr6.length > 0) {
                deviceInfo.setIp(inAddr6[0].getHostAddress());
                inAddr6[0].getHostAddress();
            } else if (inAddr_s != null && inAddr_s.length > 0) {
                deviceInfo.setIp(inAddr_s[0].getHostAddress());
                inAddr_s[0].getHostAddress();
            } else if (inAddr != null) {
                deviceInfo.setIp(inAddr.getHostAddress());
                inAddr.getHostAddress();
            } else if (address != null) {
                deviceInfo.setIp(address.getHostAddress());
                address.getHostAddress();
            }
        }
    }

    // NSD version: returns null for an empty service name, which the NSD callbacks use to drop the
    // event. Otherwise it fills the name, the port and, when a host is known, the IP.
    private DeviceInfo parseServiceEvent(NsdServiceInfo serviceInfo) {
        serviceInfo.toString();
        if (TextUtils.isEmpty(serviceInfo.getServiceName())) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(serviceInfo.getServiceName());
        deviceInfo.setPort(serviceInfo.getPort());
        InetAddress host = serviceInfo.getHost();
        if (host != null) {
            deviceInfo.setIp(host.getHostAddress());
            host.getHostAddress();
        }
        // Same &-field split as the JmDNS version: "a&b" sets only the type, b.
        String params[] = serviceInfo.getServiceName().split("&");
        if (params.length >= 2) {
            deviceInfo.setType(params[1]);
        }
        if (params.length >= 3) {
            deviceInfo.setSerialNo(params[2]);
        }
        if (params.length >= 4) {
            deviceInfo.setState(getState(params[3]));
        }
        return deviceInfo;
    }
}
