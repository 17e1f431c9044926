package com.hikvision.wifi.configuration;

import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

/**
 * A device discovery over Bonjour (DNS-SD) that can be started and stopped, with the parsing of
 * the services it finds into DeviceInfo. A device's service name is "name&type&serialNo&state".
 */
public abstract class BonjorBase {

    /** Starts the discovery; false when it could not start. */
    abstract boolean start();

    /** Stops the discovery and releases what it holds. */
    abstract boolean stop();

    /** Whether Android's NsdManager is used rather than JmDNS (as the configuration manager decides). */
    boolean isSupportNSD() {
        return OneStepWifiConfigurationManager.isSupportNSD();
    }

    /** A JmDNS event's device: name, type, serial number and state from the name, address from its info. */
    DeviceInfo parseServiceEvent(ServiceEvent event) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(event.getName());
        parseServiceInfo(event.getInfo(), deviceInfo);
        parseNameFields(event.getName(), deviceInfo);
        return deviceInfo;
    }

    /** An NSD service's device, or null when the service has no name. The ip is set once resolved. */
    DeviceInfo parseServiceEvent(NsdServiceInfo serviceInfo) {
        if (TextUtils.isEmpty(serviceInfo.getServiceName())) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(serviceInfo.getServiceName());
        deviceInfo.setPort(serviceInfo.getPort());
        InetAddress host = serviceInfo.getHost();
        if (host != null) {
            deviceInfo.setIp(host.getHostAddress());
        }
        parseNameFields(serviceInfo.getServiceName(), deviceInfo);
        return deviceInfo;
    }

    /**
     * Sets the port and the first address found, in this order: IPv4, IPv6, any address, the
     * info's InetAddress, its address. Does nothing when either argument is null.
     */
    void parseServiceInfo(ServiceInfo serviceInfo, DeviceInfo deviceInfo) {
        if (serviceInfo == null || deviceInfo == null) {
            return;
        }
        deviceInfo.setPort(serviceInfo.getPort());
        Inet4Address[] inAddr4 = serviceInfo.getInet4Addresses();
        Inet6Address[] inAddr6 = serviceInfo.getInet6Addresses();
        InetAddress[] inAddrs = serviceInfo.getInetAddresses();
        InetAddress inAddr = serviceInfo.getInetAddress();
        InetAddress address = serviceInfo.getAddress();
        if (inAddr4 != null && inAddr4.length > 0) {
            deviceInfo.setIp(inAddr4[0].getHostAddress());
        } else if (inAddr6 != null && inAddr6.length > 0) {
            deviceInfo.setIp(inAddr6[0].getHostAddress());
        } else if (inAddrs != null && inAddrs.length > 0) {
            deviceInfo.setIp(inAddrs[0].getHostAddress());
        } else if (inAddr != null) {
            deviceInfo.setIp(inAddr.getHostAddress());
        } else if (address != null) {
            deviceInfo.setIp(address.getHostAddress());
        }
    }

    private void parseNameFields(String serviceName, DeviceInfo deviceInfo) {
        String[] params = serviceName.split("&");
        if (params.length >= 2) {
            deviceInfo.setType(params[1]);
        }
        if (params.length >= 3) {
            deviceInfo.setSerialNo(params[2]);
        }
        if (params.length >= 4) {
            deviceInfo.setState(stateOf(params[3]));
        }
    }

    /** "WIFI", "PLAT" and "ALARMREPORT" (any case) give their state; anything else NOTH. */
    private static DeviceInfo.DevceState stateOf(String state) {
        if (state.equalsIgnoreCase("WIFI")) {
            return DeviceInfo.DevceState.WIFI;
        }
        if (state.equalsIgnoreCase("PLAT")) {
            return DeviceInfo.DevceState.PLAT;
        }
        if (state.equalsIgnoreCase("ALARMREPORT")) {
            return DeviceInfo.DevceState.REPORT;
        }
        return DeviceInfo.DevceState.NOTH;
    }
}
