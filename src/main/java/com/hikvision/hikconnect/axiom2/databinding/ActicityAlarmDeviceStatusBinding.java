/*
 * Gives the alarm host status screen direct references to its views, so it can fill in rows such
 * as battery, network, signal, SIM and version without looking them up again. Unlike the other
 * bindings in this package, it has no inflate or bind method. The caller builds it through the
 * public constructor, passing the layout's root LinearLayout and each view it has already found.
 * Nothing is checked at construction, so a wrong or null view goes unnoticed until the screen uses
 * it.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout acticity_alarm_device_status (the alarm host status screen). The screen
 * looks the views up itself and hands them to the constructor in this order.
 */
public final class ActicityAlarmDeviceStatusBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed only through getRoot, which returns it typed as
     * LinearLayout; the caller must pass the outermost view here, not the scroll view or the title
     * bar.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final ImageView ivEthernetSelect;
    @NonNull
    public final ImageView ivMobileSignalSelect;
    @NonNull
    public final ImageView ivWifiSignalSelect;
    @NonNull
    public final LinearLayout lyAcPower;
    @NonNull
    public final LinearLayout lyBattery;
    @NonNull
    public final LinearLayout lyData;
    @NonNull
    public final LinearLayout lyDuressPassword;
    @NonNull
    public final LinearLayout lyFrequencyBand;
    @NonNull
    public final LinearLayout lyGeofence;
    @NonNull
    public final LinearLayout lyKeypadPassword;
    @NonNull
    public final LinearLayout lyMobile;
    @NonNull
    public final LinearLayout lyMobileOperator;
    /**
     * lyMobileSignal, lyNoiseContainer, lyWifi, lyWifiSignal, rlEthNetwork and rlSimCard are
     * RelativeLayout, unlike the LinearLayout rows around them. A caller must hand over that class
     * here, and a cast to it fails at run time if the layout declares another container type.
     */
    @NonNull
    public final RelativeLayout lyMobileSignal;
    @NonNull
    public final RelativeLayout lyNoiseContainer;
    @NonNull
    public final LinearLayout lyOffline;
    @NonNull
    public final LinearLayout lySimNo;
    @NonNull
    public final LinearLayout lySmokeDetectorPower;
    @NonNull
    public final LinearLayout lyTamper;
    @NonNull
    public final LinearLayout lyTransmitterPower;
    @NonNull
    public final LinearLayout lyUserManager;
    @NonNull
    public final LinearLayout lyVersion;
    @NonNull
    public final RelativeLayout lyWifi;
    @NonNull
    public final LinearLayout lyWifiName;
    @NonNull
    public final RelativeLayout lyWifiSignal;
    @NonNull
    public final RelativeLayout rlEthNetwork;
    @NonNull
    public final RelativeLayout rlSimCard;
    /**
     * scrollView and titleBar come from the hik.common.os.axalarmmodule widget package, not from
     * com.hikvision.hikconnect.axiom2.widget as in the other bindings here; importing the other
     * TitleBar would change the constructor's signature and break its callers.
     */
    @NonNull
    public final PullToRefreshScrollView scrollView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvCharge;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvDeviceBoxStatus;
    @NonNull
    public final TextView tvEthernet;
    @NonNull
    public final TextView tvFrequencyBandStatus;
    @NonNull
    public final TextView tvMobileNetwork;
    @NonNull
    public final TextView tvMobileOperator;
    @NonNull
    public final TextView tvMobileSignal;
    @NonNull
    public final TextView tvNoise;
    @NonNull
    public final TextView tvNoiseSpecificDesc;
    @NonNull
    public final TextView tvSerial;
    @NonNull
    public final TextView tvSim;
    @NonNull
    public final TextView tvSimNo;
    @NonNull
    public final TextView tvSmokeDetectorPowerStatus;
    @NonNull
    public final TextView tvTransmitterPowerStatus;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvWifi;
    @NonNull
    public final TextView tvWifiName;
    @NonNull
    public final TextView tvWifiSignal;

    public ActicityAlarmDeviceStatusBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDevice,
            @NonNull ImageView ivEthernetSelect,
            @NonNull ImageView ivMobileSignalSelect,
            @NonNull ImageView ivWifiSignalSelect,
            @NonNull LinearLayout lyAcPower,
            @NonNull LinearLayout lyBattery,
            @NonNull LinearLayout lyData,
            @NonNull LinearLayout lyDuressPassword,
            @NonNull LinearLayout lyFrequencyBand,
            @NonNull LinearLayout lyGeofence,
            @NonNull LinearLayout lyKeypadPassword,
            @NonNull LinearLayout lyMobile,
            @NonNull LinearLayout lyMobileOperator,
            @NonNull RelativeLayout lyMobileSignal,
            @NonNull RelativeLayout lyNoiseContainer,
            @NonNull LinearLayout lyOffline,
            @NonNull LinearLayout lySimNo,
            @NonNull LinearLayout lySmokeDetectorPower,
            @NonNull LinearLayout lyTamper,
            @NonNull LinearLayout lyTransmitterPower,
            @NonNull LinearLayout lyUserManager,
            @NonNull LinearLayout lyVersion,
            @NonNull RelativeLayout lyWifi,
            @NonNull LinearLayout lyWifiName,
            @NonNull RelativeLayout lyWifiSignal,
            @NonNull RelativeLayout rlEthNetwork,
            @NonNull RelativeLayout rlSimCard,
            @NonNull PullToRefreshScrollView scrollView,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvBattery,
            @NonNull TextView tvCharge,
            @NonNull TextView tvData,
            @NonNull TextView tvDeviceBoxStatus,
            @NonNull TextView tvEthernet,
            @NonNull TextView tvFrequencyBandStatus,
            @NonNull TextView tvMobileNetwork,
            @NonNull TextView tvMobileOperator,
            @NonNull TextView tvMobileSignal,
            @NonNull TextView tvNoise,
            @NonNull TextView tvNoiseSpecificDesc,
            @NonNull TextView tvSerial,
            @NonNull TextView tvSim,
            @NonNull TextView tvSimNo,
            @NonNull TextView tvSmokeDetectorPowerStatus,
            @NonNull TextView tvTransmitterPowerStatus,
            @NonNull TextView tvVersion,
            @NonNull TextView tvWifi,
            @NonNull TextView tvWifiName,
            @NonNull TextView tvWifiSignal) {
        // Each field gets the same View object the caller passed, so changes made through the
        // binding appear on screen at once; the fields are final, so a new view hierarchy needs a
        // new binding.
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.ivEthernetSelect = ivEthernetSelect;
        this.ivMobileSignalSelect = ivMobileSignalSelect;
        this.ivWifiSignalSelect = ivWifiSignalSelect;
        this.lyAcPower = lyAcPower;
        this.lyBattery = lyBattery;
        this.lyData = lyData;
        this.lyDuressPassword = lyDuressPassword;
        this.lyFrequencyBand = lyFrequencyBand;
        this.lyGeofence = lyGeofence;
        this.lyKeypadPassword = lyKeypadPassword;
        this.lyMobile = lyMobile;
        this.lyMobileOperator = lyMobileOperator;
        this.lyMobileSignal = lyMobileSignal;
        this.lyNoiseContainer = lyNoiseContainer;
        this.lyOffline = lyOffline;
        this.lySimNo = lySimNo;
        this.lySmokeDetectorPower = lySmokeDetectorPower;
        this.lyTamper = lyTamper;
        this.lyTransmitterPower = lyTransmitterPower;
        this.lyUserManager = lyUserManager;
        this.lyVersion = lyVersion;
        this.lyWifi = lyWifi;
        this.lyWifiName = lyWifiName;
        this.lyWifiSignal = lyWifiSignal;
        this.rlEthNetwork = rlEthNetwork;
        this.rlSimCard = rlSimCard;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvBattery = tvBattery;
        this.tvCharge = tvCharge;
        this.tvData = tvData;
        this.tvDeviceBoxStatus = tvDeviceBoxStatus;
        this.tvEthernet = tvEthernet;
        this.tvFrequencyBandStatus = tvFrequencyBandStatus;
        this.tvMobileNetwork = tvMobileNetwork;
        this.tvMobileOperator = tvMobileOperator;
        this.tvMobileSignal = tvMobileSignal;
        this.tvNoise = tvNoise;
        this.tvNoiseSpecificDesc = tvNoiseSpecificDesc;
        this.tvSerial = tvSerial;
        this.tvSim = tvSim;
        this.tvSimNo = tvSimNo;
        this.tvSmokeDetectorPowerStatus = tvSmokeDetectorPowerStatus;
        this.tvTransmitterPowerStatus = tvTransmitterPowerStatus;
        this.tvVersion = tvVersion;
        this.tvWifi = tvWifi;
        this.tvWifiName = tvWifiName;
        this.tvWifiSignal = tvWifiSignal;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so code that holds this class gets
     * the root without a cast, while code that holds a ViewBinding sees a View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
