package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The plugin registrant that the Flutter tool writes into the host app from the Dart project's
 * plugin list (GeneratedPluginRegister hands each engine to it). That list is in no file: every
 * FlutterPlugin of the app's plugin packages in the build is added, in the order of their class
 * names. The app's own channel handlers (PluginConfig) are set up after it, as
 * BaseFlutterActivity.configureFlutterEngine runs them after the registrant.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new app.chart.layout.IpScanPdfPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin IpScanPdfPlugin, app.chart.layout.IpScanPdfPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.router2.RouterPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin RouterPlugin, app.router2.RouterPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.teltedor.TelteDor());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin TelteDor, app.teltedor.TelteDor", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.torlerel.RalmeNoPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin RalmeNoPlugin, app.torlerel.RalmeNoPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.ui.core.SadpFlutterPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin SadpFlutterPlugin, app.ui.core.SadpFlutterPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.zalsanor.ZalsaNorPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ZalsaNorPlugin, app.zalsanor.ZalsaNorPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.dalsabex.c_os_usersubmitlogplugin.UserSubmitLogFlutterPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin UserSubmitLogFlutterPlugin, com.dalsabex.c_os_usersubmitlogplugin.UserSubmitLogFlutterPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.example.scan_pda_broadcast.ScanPdaBroadcastPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ScanPdaBroadcastPlugin, com.example.scan_pda_broadcast.ScanPdaBroadcastPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.hikvision.component_c_foundation.ComponentCFoundationPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ComponentCFoundationPlugin, com.hikvision.component_c_foundation.ComponentCFoundationPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.zalnebex.c_os_dynamicmediaplugin.COSDynamicMediaPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin COSDynamicMediaPlugin, com.zalnebex.c_os_dynamicmediaplugin.COSDynamicMediaPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new device.compatibility.DeviceCompatibilityListPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin DeviceCompatibilityListPlugin, device.compatibility.DeviceCompatibilityListPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.apconfig.ApNetworkConfigPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ApNetworkConfigPlugin, ezpm.apconfig.ApNetworkConfigPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.axiom2flutter.Axiom2Plugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin Axiom2Plugin, ezpm.axiom2flutter.Axiom2Plugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.devicepassword.DevicePasswordPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin DevicePasswordPlugin, ezpm.devicepassword.DevicePasswordPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.documentsave.DocumentSavePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin DocumentSavePlugin, ezpm.documentsave.DocumentSavePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.eventstatistics.EventStatisticsPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin EventStatisticsPlugin, ezpm.eventstatistics.EventStatisticsPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.firmware.DeviceFirmwarePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin DeviceFirmwarePlugin, ezpm.firmware.DeviceFirmwarePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.flutter.DartCvPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin DartCvPlugin, ezpm.flutter.DartCvPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.isapi.IsapiPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin IsapiPlugin, ezpm.isapi.IsapiPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.languageplugin.CosLanguagePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin CosLanguagePlugin, ezpm.languageplugin.CosLanguagePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.otap.OtapPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin OtapPlugin, ezpm.otap.OtapPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.ping2.PingPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin PingPlugin, ezpm.ping2.PingPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.roamplugin.RoamPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin RoamPlugin, ezpm.roamplugin.RoamPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.scanalert.ScanAlertPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ScanAlertPlugin, ezpm.scanalert.ScanAlertPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.scanqr.ScanQrCodePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ScanQrCodePlugin, ezpm.scanqr.ScanQrCodePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.serverplugin.ServerPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin ServerPlugin, ezpm.serverplugin.ServerPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.share.SocialSharePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin SocialSharePlugin, ezpm.share.SocialSharePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ezpm.speech.SpeechPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin SpeechPlugin, ezpm.speech.SpeechPlugin", e);
        }
    }
}
