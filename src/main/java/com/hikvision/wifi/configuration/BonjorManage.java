/*
 * Discovers devices on the local network that advertise the "_http._tcp." or "_smart._tcp."
 * service types, through Android's NsdManager when the inherited isSupportNSD() check passes and
 * through JmDNS otherwise. start() registers a separate listener for each type on the chosen
 * backend; every listener turns found, resolved and lost services into DeviceInfo with the
 * inherited parseServiceEvent and reports them to the DeviceDiscoveryListener given to the
 * constructor. On the NSD path a device found without an IP is reported at once, then resolved,
 * and reported again when resolution succeeds. stop() releases whichever backend is active and
 * drops the callback.
 */
package com.hikvision.wifi.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * 通过NSD或JmDNS发现局域网设备
 */
@SuppressLint("NewApi")
public class BonjorManage extends BonjorBase {
    protected static final String TAG = "BonjorManage";
    private static final String TYPE = "_http._tcp.";
    private static final String SMART_TYPE = "_smart._tcp.";

    private NsdManager mNsdManager;
    private Context mContext;
    private DeviceDiscoveryListener myDevDiscoveryListener;
    /**
     * When true, NSD finds arriving within 2000 ms of their discovery's start are dropped as
     * cached replies; the flag is read on each find, so changing it affects only later finds.
     */
    private boolean abandonCache = false;

    private JmDNS jmdns;

    private ServiceListener myJmdnsDisCoveryLitener;
    private ServiceListener myJmdnsSmartDisCoveryLitener;

    private NsdManager.DiscoveryListener mNsdDiscoveryListener;

    private NsdManager.DiscoveryListener mSmartNsdDiscoveryListener;

    public BonjorManage(Context context, DeviceDiscoveryListener discoverCallback) {
        this.myDevDiscoveryListener = discoverCallback;
        this.mContext = context;
    }

    /**
     * 获取NSD服务发现监听器
     */
    private NsdManager.DiscoveryListener getDiscoveryListener() {
        return new NsdManager.DiscoveryListener() {
            // Kept per listener object, so the two service types time their windows separately; it
            // stays 0 until onDiscoveryStarted, which makes the elapsed time huge and lets every
            // earlier find through.
            private long startTime = 0;

            @Override
            public void onDiscoveryStarted(String regType) {
                Log.d(TAG, "NSD Service discovery started……");
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onServiceFound(NsdServiceInfo discoveredService) {
                Log.d(TAG, "NSD 找到新的设备！" + "name:" + discoveredService.getServiceName());
                // The bound is inclusive: with abandonCache set, a find 1500 ms or exactly 2000 ms
                // after start is discarded, while one at 2001 ms is parsed and reported.
                if (abandonCache && (System.currentTimeMillis() - startTime) <= 2000) {
                    Log.d(TAG, "抛弃缓存数据 (" + (System.currentTimeMillis() - startTime) + "ms):" + discoveredService.getServiceName());
                    return;
                }
                DeviceInfo dev = parseServiceEvent(discoveredService);
                if (null != dev && null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onDeviceFound(dev);
                }
                // A device without an IP is still reported first; resolving then reports it a
                // second time through the resolve listener, so the callback must tolerate repeats.
                // A null parse result triggers neither step.
                if (null != dev && TextUtils.isEmpty(dev.getIp())) {
                    resolveServices(discoveredService);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "NSD 设备已注销 " + "name:" + serviceInfo.getServiceName() + "设备已注销！");
                // Lost services are reported only when they parse to a non-null DeviceInfo.
                DeviceInfo dev = parseServiceEvent(serviceInfo);
                if (null != dev && null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onDeviceLost(dev);
                }
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Log.d(TAG, "NSD Discovery stopped: " + serviceType);
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                // Start and stop failures both reach the callback through onError with the NSD
                // error code, while discovery-stopped events are only logged.
                Log.d(TAG, "NSD onStartDiscoveryFailed." + errorCode);
                if (null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onError("NSD onStartDiscoveryFailed.", errorCode);
                }
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Log.d(TAG, "NSD Discovery failed: Error code:" + errorCode);
                if (null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onError("NSD onStopDiscoveryFailed.", errorCode);
                }

            }
        };
    }

    /**
     * 获取JmDNS服务发现监听器
     */
    private ServiceListener getJmdnsDiscoveryListener() {
        ServiceListener listener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent serviceEvent) {
                Log.e(TAG, "bonjour find 收到消息 serviceAdded ");
                // Asks JmDNS to resolve the service, waiting up to 100 ms; resolved data also
                // arrives later through serviceResolved, which reports the device again.
                jmdns.requestServiceInfo(serviceEvent.getType(), serviceEvent.getName(), 100);
                DeviceInfo dev = parseServiceEvent(serviceEvent);
                if (null != dev && TextUtils.isEmpty(dev.getIp())) {
                    // A missing IP is filled from a direct lookup, when it answers, before the
                    // device is reported.
                    ServiceInfo serviceInfo = jmdns.getServiceInfo(serviceEvent.getType(), serviceEvent.getName());
                    if (null != serviceInfo) {
                        Log.i(TAG, "getServiceInfo: " + serviceInfo.toString());
                        parseServiceInfo(serviceInfo, dev);
                    }
                }
                // The device is reported here whether or not the direct lookup filled in the IP.
                if (null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onDeviceFound(dev);
                }
            }

            @Override
            public void serviceRemoved(ServiceEvent serviceEvent) {
                Log.e(TAG, "bonjour find 收到消息 Removed ");

                DeviceInfo dev = parseServiceEvent(serviceEvent);
                if (null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onDeviceLost(dev);
                }
            }

            @Override
            public void serviceResolved(ServiceEvent serviceEvent) {
                Log.e(TAG, "bonjour find 收到消息 Resolved ");
                DeviceInfo dev = parseServiceEvent(serviceEvent);
                if (null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onDeviceFound(dev);
                }
            }
        };
        return listener;
    }

    /**
     * 获取服务解析监听器
     */
    private NsdManager.ResolveListener getResolveListener() {
        // A new listener is built for every resolve, since NsdManager rejects a listener already
        // in use; failures are only logged and never reach the callback.
        return new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int ecode) {
                Log.d(TAG, "Resolve failed:" + ecode + ", serviceInfo = " + serviceInfo);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "onServiceResolved serviceInfo = " + serviceInfo);
                DeviceInfo dev = parseServiceEvent(serviceInfo);
                if (null != dev && null != myDevDiscoveryListener) {
                    myDevDiscoveryListener.onDeviceFound(dev);
                }
            }
        };
    }

    public boolean isAbandonCache() {
        return abandonCache;
    }

    /**
     * Returns false without resolving when NSD discovery is not running (JmDNS path, before
     * start() or after stop()) or when the service lacks a name or type; otherwise it queues the
     * resolve and returns true at once.
     */
    public boolean resolveServices(NsdServiceInfo discoveredService) {
        Log.i(TAG, "start resolve");
        if (null != mNsdManager && null != discoveredService
                && !TextUtils.isEmpty(discoveredService.getServiceName())
                && !TextUtils.isEmpty(discoveredService.getServiceType())) {
            mNsdManager.resolveService(discoveredService, getResolveListener());
            return true;
        } else {
            return false;
        }
    }

    public void setAbandonCache(boolean abandonCache) {
        this.abandonCache = abandonCache;
    }

    @Override
    boolean start() {
        if (isSupportNSD()) {
            mNsdManager = (NsdManager) mContext.getSystemService(Context.NSD_SERVICE);
            if (null == mNsdManager) {
                Log.e(TAG, "mContext.getSystemService(Context.NSD_SERVICE) failed .bonjor start failed");
                return false;
            }
            mNsdDiscoveryListener = getDiscoveryListener();
            // Two separate listener objects are needed because NsdManager refuses to reuse one
            // listener for a second discovery; each also keeps its own startTime.
            mSmartNsdDiscoveryListener = getDiscoveryListener();
            mNsdManager.discoverServices(TYPE, NsdManager.PROTOCOL_DNS_SD, mNsdDiscoveryListener);
            mNsdManager.discoverServices(SMART_TYPE, NsdManager.PROTOCOL_DNS_SD, mSmartNsdDiscoveryListener);
        } else {
            // A creation failure is only logged: jmdns stays null, no listener is added, and
            // start() still returns true.
            try {
                jmdns = JmDNS.create();
                Log.e(TAG, "bonjour find 启动bonjor成功");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("bonjour find", "bonjour find 启动bonjor失败 " + e.toString());
            }
            if (jmdns != null) {
                myJmdnsDisCoveryLitener = getJmdnsDiscoveryListener();
                myJmdnsSmartDisCoveryLitener = getJmdnsDiscoveryListener();
                jmdns.addServiceListener(TYPE, myJmdnsDisCoveryLitener);
                jmdns.addServiceListener(SMART_TYPE, myJmdnsSmartDisCoveryLitener);
            }
        }
        // False is returned only when the NSD system service is unavailable.
        return true;
    }

    @Override
    boolean stop() {
        // Listeners are removed before close(), and the field is cleared so a repeated stop()
        // skips this block.
        if (null != jmdns) {
            if (null != myJmdnsDisCoveryLitener) {
                jmdns.removeServiceListener(TYPE, myJmdnsDisCoveryLitener);
            }
            if (null != myJmdnsSmartDisCoveryLitener) {
                jmdns.removeServiceListener(SMART_TYPE, myJmdnsSmartDisCoveryLitener);
            }
            Log.e(TAG, "bonjour find 停止bonjor成功");
            try {
                jmdns.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("bonjour find", "bonjour find 停止bonjor失败 " + e.toString());
            }
            jmdns = null;
        }

        if (null != mNsdManager) {
            // Discovery is stopped only on KitKat and later; on older releases the manager
            // reference is dropped without stopping.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (null != mNsdDiscoveryListener) {
                    mNsdManager.stopServiceDiscovery(mNsdDiscoveryListener);
                }
                if (null != mSmartNsdDiscoveryListener) {
                    mNsdManager.stopServiceDiscovery(mSmartNsdDiscoveryListener);
                }
            }
            mNsdManager = null;
        }
        // Every report path checks this callback for null, so after stop() nothing more is
        // reported, even if start() runs again, because only the constructor sets it.
        myDevDiscoveryListener = null;

        return true;
    }

}
