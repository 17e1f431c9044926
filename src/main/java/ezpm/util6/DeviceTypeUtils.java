/*
 * Turns a site device's category, sub type, model string or firmware version into drawables,
 * display text and yes/no feature decisions. Category and sub-type tests compare enum constants.
 * Model tests either match literal prefixes and substrings or ask DeviceRuleUtils' compatibility
 * library for a main and sub type. Text comes from string resources read through App.instance, and
 * isIsapiAllowed also looks devices up in RepositoryManager. Larger decisions such as
 * isUpgradeEligible, supportsHttpAccess and needsDeviceServerQuery are built from the small
 * predicates and from the version helpers compareVersion and isVersionAtLeast. Apart from two
 * constant model lists there are no fields, so calls need no order.
 */
package ezpm.util6;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;
import hik.business.os.convergence.feature.site.detail.model.ProtocolCapModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.detail.model.TypedDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.AccessoryType;
import hik.business.os.convergence.feature.site.eventrule.model.ChannelType;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils;
import hik.common.os.devicecompatibilitylist.model.DCLDeviceModel;
import hik.common.os.devicecompatibilitylist.model.DeviceMainType;
import hik.common.os.devicecompatibilitylist.model.DeviceSubType;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;


/**
 * Declared abstract with only static members, so it cannot be instantiated directly and acts as a
 * holder for the helpers below.
 */
public abstract class DeviceTypeUtils {
    /**
     * Exact model strings that isOldNetSwitch treats as not old. List.contains compares whole
     * strings, so a model with any extra suffix is not matched. Arrays.asList gives a fixed-size
     * list, so add or remove on it throws UnsupportedOperationException.
     */
    public static final List<String> POE_SWITCH_MODELS = Arrays.asList(
            "DS-3E2728-HI-24T4X",
            "DS-3E2736-HI-24F8T4X",
            "DS-3E2754-HI-48T6X",
            "DS-3E2528-HI-24T4F",
            "DS-3E2552-HI-48T4F");

    /**
     * Prefixes checked by hasSwitchModelPrefix with startsWith. Any type beginning with one of
     * them counts as carrying a switch prefix, and the first hit ends the search, so their order
     * does not change the result.
     */
    public static final List<String> SWITCH_MODEL_PREFIXES = Arrays.asList(
            "DS-3E1",
            "DS-3T1",
            "ZD-S1");

    /**
     * Picks the 24px drawable from the category's numeric value. Values 2 and 6 share the DVR/NVR
     * icon, and any value outside 1 to 12 falls to the unknown icon. The category must be non-null
     * because getValue is called on it directly; getSourceIcon delegates here for source type 0.
     */
    public static int getCategoryIcon24(SiteDeviceCategory category) {
        switch (category.getValue()) {
            case 1:
                return R.drawable.icon_ipc_24px;
            case 2:
            case 6:
                return R.drawable.icon_dvr_nvr_24px;
            case 3:
                return R.drawable.icon_wired_alarm_host_24px;
            case 4:
                return R.drawable.icon_video_intercom_24px;
            case 5:
                return R.drawable.ic_icon_access_control_24px;
            case 7:
                return R.drawable.icon_speed_dome_camera_24px;
            case 8:
                return R.drawable.ic_icon_doorbell_24px;
            case 9:
                return R.drawable.icon_cloud_box_24px;
            case 10:
                return R.drawable.icon_thermal_imaging_24px;
            case 11:
                return R.drawable.oscvg_ic_icon_site_topology_switch_24;
            case 12:
                return R.drawable.icon_other_more_device_x_24;
            default:
                return R.drawable.icon_unknown_24px;
        }
    }

    /**
     * A 40px variant of getCategoryIcon24 that also reads the sub type. NVR_NVS, MANAGER_DEVICE,
     * GATE_OPENER, the four network switch kinds, and the radar and speaker kinds get their own
     * images; every other sub type keeps the category's default. A null sub type only meets == or
     * Objects.equals, so it simply gets the default. Several cases return images whose names carry
     * other sizes (160, 120, 48).
     */
    public static int getCategoryIcon40(SiteDeviceCategory category, SiteDeviceSubType deviceSubType) {
        switch (category.getValue()) {
            case 1:
                return R.drawable.icon_ipc_40px;
            case 2:
            case 6:
                if (SiteDeviceSubType.NVR_NVS == deviceSubType) {
                    return R.drawable.image_nvs_160;
                }
                return R.drawable.icon_dvr_nvr_40px;
            case 3:
                return R.drawable.icon_wired_alarm_host_40px;
            case 4:
                if (deviceSubType == SiteDeviceSubType.MANAGER_DEVICE) {
                    return R.drawable.icon_manager_device;
                }
                return R.drawable.icon_video_intercom_40px;
            case 5:
                if (deviceSubType == SiteDeviceSubType.GATE_OPENER) {
                    return R.drawable.icon_gate_opener;
                }
                return R.drawable.icon_access_control_40px;
            case 7:
                return R.drawable.icon_home_ipc_hemisphere_160;
            case 8:
                return R.drawable.icon_home_doorbell_160;
            case 9:
                return R.drawable.icon_cloud_storage_box_120;
            case 10:
                return R.drawable.icon_thermal_imaging_40px;
            case 11:
                // Each test compares against a different single constant, so at most one can
                // match, and the order of the tests does not change the result. When none matches,
                // the plain switch image is used.
                if (isAcSwitch(deviceSubType)) {
                    return R.drawable.icon_ac_40;
                } else if (isSwitchHikRouter(deviceSubType)) {
                    return R.drawable.icon_ax3000_40;
                } else if (isApSwitch(deviceSubType)) {
                    return R.drawable.icon_ap_40;
                } else if (isNetBridgeSubType(deviceSubType)) {
                    return R.drawable.icon_bridge_40;
                }
                return R.drawable.icon_site_topology_switch_40;
            case 12:
                // DEFLATING_RADAR and PHYSICAL_SIGNS_RADAR share the anti-fall image. IP_SPEAKER
                // and NETWORK_AMPLIFIER both return the same speaker image, and other sub types
                // under value 12 get the generic more-devices image.
                if (Objects.equals(deviceSubType, SiteDeviceSubType.DEFLATING_RADAR) ||
                        deviceSubType == SiteDeviceSubType.PHYSICAL_SIGNS_RADAR) {
                    return R.drawable.icon_anti_fall_radar_120;
                } else if (deviceSubType == SiteDeviceSubType.IP_SPEAKER) {
                    return R.drawable.icon_site_ip_speaker40;
                } else if (deviceSubType == SiteDeviceSubType.NETWORK_AMPLIFIER) {
                    return R.drawable.icon_site_ip_speaker40;
                }
                return R.drawable.icon_other_more_device_x_48;
            default:
                return R.drawable.icon_unknown_40px;
        }
    }

    /**
     * True only when both the ISAPI and the OTAP capability values are exactly 2; any other value
     * on either side gives false. The capability model must be non-null.
     */
    public static boolean supportsIsapiAndOtap(ProtocolCapModel protocolCapModel) {
        return protocolCapModel.getSupportIsapi() == 2
                && protocolCapModel.getSupportOtap() == 2;
    }

    /** Placeholder: the set of categories that support remote config is in no file, so no category matches. */
    public static boolean supportsRemoteConfig(SiteDeviceCategory category) {
        return false;
    }

    /**
     * Resolves the category first and, for NVR, Switch and Other, refines by sub type, then turns
     * the chosen resource id into text. Categories are compared by reference, so a null category
     * lands in the final else and yields the unknown-type string; the device itself must be
     * non-null. The Switch branch tests the four network kinds in the same order as
     * getCategoryIcon40, so the name and the icon stay paired.
     */
    public static String getDeviceTypeName(SiteDeviceModel device) {
        int resId;
        SiteDeviceCategory siteDeviceCategory = device.getDeviceCategory();
        SiteDeviceSubType siteDeviceSubType = device.getDeviceSubType();
        if (SiteDeviceCategory.IPC == siteDeviceCategory) {
            resId = R.string.kOSCVGIPC;
        } else if (SiteDeviceCategory.NVR == siteDeviceCategory) {
            if (SiteDeviceSubType.NVR_NVS == siteDeviceSubType) {
                resId = R.string.hpp_nvs_name;
            } else {
                resId = R.string.kOSCVGDVROrNVR;
            }
        } else if (SiteDeviceCategory.ALARMHOST == siteDeviceCategory) {
            resId = R.string.hpp_alarm_host_device_name;
        } else if (SiteDeviceCategory.INTERCOM == siteDeviceCategory) {
            resId = R.string.kOSCVGIntercomDevice;
        } else if (SiteDeviceCategory.ACCESSCONTROL == siteDeviceCategory) {
            resId = R.string.kOSCVGAccessControlDevice;
        } else if (SiteDeviceCategory.DOOR_BELL == siteDeviceCategory) {
            resId = R.string.kOSCVGDoorbell;
        } else if (SiteDeviceCategory.BALLMACHINE == siteDeviceCategory) {
            resId = R.string.kOSCVGBallMachine;
        } else if (SiteDeviceCategory.ThermalCamera == siteDeviceCategory) {
            resId = R.string.kOSCVGThermalCamera;
        } else if (SiteDeviceCategory.StorageBox == siteDeviceCategory) {
            resId = R.string.kOSCVGStorageBox;
        } else if (SiteDeviceCategory.Switch == siteDeviceCategory) {
            if (isAcSwitch(siteDeviceSubType)) {
                resId = R.string.hpp_ac_name;
            } else if (isSwitchHikRouter(siteDeviceSubType)) {
                resId = R.string.hpp_router_name;
            } else if (isApSwitch(siteDeviceSubType)) {
                resId = R.string.hpp_ap_name;
            } else if (isNetBridgeSubType(siteDeviceSubType)) {
                resId = R.string.hpp_net_bridge_name;
            } else {
                resId = R.string.kOSCVGSwitch;
            }
        } else if (SiteDeviceCategory.Other == siteDeviceCategory) {
            if (siteDeviceSubType == SiteDeviceSubType.PHYSICAL_SIGNS_RADAR) {
                resId = R.string.hpp_physical_signs_radar_name;
            } else if (Objects.equals(siteDeviceSubType, SiteDeviceSubType.DEFLATING_RADAR)) {
                resId = R.string.hpp_radar_name;
            } else if (siteDeviceSubType == SiteDeviceSubType.IP_SPEAKER) {
                resId = R.string.hpp_ip_speaker_name;
            } else if (siteDeviceSubType == SiteDeviceSubType.NETWORK_AMPLIFIER) {
                resId = R.string.hpp_network_amplifier_name;
            } else {
                resId = R.string.ep_points_others;
            }
        } else {
            resId = R.string.kOSCVGUnknown;
        }
        // The resource lookup goes through the static App.instance context, which has to be set
        // before this or any other naming method here runs.
        return App.instance.getString(resId);
    }

    /**
     * The model that a device's icon is looked up under (the key that DeviceTypeIconCacheManager
     * fetches): the virtual model when the device has one, else its device type, as the display
     * model is chosen elsewhere. The category is taken as the callers pass it; the key doesn't
     * depend on it.
     */
    public static String getDeviceImageQueryType(String deviceType, String virtualModel,
                                                 SiteDeviceCategory deviceCategory) {
        // TextUtils.isEmpty treats null and "" alike, so an empty virtual model falls through to
        // the device type. A null device type becomes "", so callers always get a non-null key.
        // Example: virtualModel null and deviceType "DS-X" give "DS-X"; both null give "".
        if (!TextUtils.isEmpty(virtualModel)) {
            return virtualModel;
        }
        return deviceType == null ? "" : deviceType;
    }

    /**
     * Icon for an event-rule source by numeric source type. Type 0 stands for the device itself
     * and uses the category icon; types 1 to 8 map to fixed icons; types 1 and 7 and any unlisted
     * value all give the channel camera icon. The category is only read on the 0 branch, where it
     * must be non-null.
     */
    public static int getSourceIcon(int sourceType, SiteDeviceCategory siteDeviceCategory) {
        switch (sourceType) {
            case 0:
                return DeviceTypeUtils.getCategoryIcon24(siteDeviceCategory);
            case 1:
                return R.drawable.ic_icon_channel_camera_24px;
            case 2:
                return R.drawable.icon_alarm_input_24px;
            case 3:
                return R.drawable.icon_subsystem_24px;
            case 4:
                return R.drawable.icon_detector_24px;
            case 5:
                return R.drawable.icon_door_24px;
            case 6:
                return R.drawable.ic_icon_video_intercom_outdoor_24px;
            case 7:
                return R.drawable.ic_icon_channel_camera_24px;
            case 8:
                return R.drawable.oscvg_ic_icon_site_topology_switch_24;
            default:
                return R.drawable.ic_icon_channel_camera_24px;
        }
    }

    public static int getSourceIconRes(int sourceType) {
        // Keyed on the SourceType enum's numbers rather than literals. The four channel-like kinds
        // share the camera icon, ZONE, OUTER and SWITCH have their own, and any other number also
        // falls back to the camera icon.
        if (sourceType == SourceType.CHANNEL.getType() || sourceType == SourceType.AlARM_CHANNEL.getType() || sourceType == SourceType.DOORBELL_CHANNEL.getType() || sourceType == SourceType.CLOUD_STORAGE_BOX.getType()) {
            return R.drawable.ic_icon_channel_camera_24px;
        } else if (sourceType == SourceType.ZONE.getType()) {
            return R.drawable.icon_detector_24px;
        } else if (sourceType == SourceType.OUTER.getType()) {
            return R.drawable.ic_icon_alarm_output_24px;
        } else if (sourceType == SourceType.SWITCH.getType()) {
            return R.drawable.oscvg_ic_icon_detail_electrical_port_24;
        }
        return R.drawable.ic_icon_channel_camera_24px;
    }

    /**
     * The channel-type numbering is separate from the category numbering. Here 1 and 6 give the
     * DVR/NVR icon, 2 gives the access control icon and 5 gives the IPC icon, while values 3, 4
     * and 7 to 12 give the same icons as getCategoryIcon24. Values outside 1 to 12 give the
     * unknown icon.
     */
    public static int getChannelIcon24(int channelType) {
        switch (channelType) {
            case 1:
            case 6:
                return R.drawable.icon_dvr_nvr_24px;
            case 2:
                return R.drawable.ic_icon_access_control_24px;
            case 3:
                return R.drawable.icon_wired_alarm_host_24px;
            case 4:
                return R.drawable.icon_video_intercom_24px;
            case 5:
                return R.drawable.icon_ipc_24px;
            case 7:
                return R.drawable.icon_speed_dome_camera_24px;
            case 8:
                return R.drawable.ic_icon_doorbell_24px;
            case 9:
                return R.drawable.icon_cloud_box_24px;
            case 10:
                return R.drawable.icon_thermal_imaging_24px;
            case 11:
                return R.drawable.oscvg_ic_icon_site_topology_switch_24;
            case 12:
                return R.drawable.icon_other_more_device_x_24;
            default:
                return R.drawable.icon_unknown_24px;
        }
    }

    /**
     * For inputType 0 the icon comes from the output type, except that output 4 gets the indoor
     * station icon instead of getChannelIcon24's video intercom icon. Input types 1 to 6 have
     * fixed icons, and any other value gives the camera icon. Example: (0, 2) gives the access
     * control icon through getChannelIcon24, and (0, 4) gives the indoor icon.
     */
    public static int getAccessIconRes(int inputType, int outputType) {
        switch (inputType) {
            case 0:
                if (outputType == 4) {
                    return R.drawable.ic_icon_video_intercom_indoor_24px;
                } else {
                    return DeviceTypeUtils.getChannelIcon24(outputType);
                }
            case 1:
                return R.drawable.ic_icon_channel_camera_24px;
            case 2:
                return R.drawable.ic_icon_alarm_output_24px;
            case 3:
                return R.drawable.icon_subsystem_24px;
            case 4:
                return R.drawable.icon_door_24px;
            case 5:
                return R.drawable.ic_icon_video_intercom_outdoor_24px;
            case 6:
                return R.drawable.icon_alarm_input_24px;
            default:
                return R.drawable.ic_icon_channel_camera_24px;
        }
    }

    /**
     * Null or empty types return false before the loop; otherwise the first prefix the type starts
     * with returns true. Matching is case-sensitive, so a lower-case "ds-3e1" type does not count.
     */
    public static boolean hasSwitchModelPrefix(String devicetype) {
        if (TextUtils.isEmpty(devicetype)) return false;
        for (String model : SWITCH_MODEL_PREFIXES) {
            if (devicetype.startsWith(model)) return true;
        }
        return false;
    }

    /**
     * True only when all of these hold: the int equals SWITCH_NET's value, the string is
     * non-empty, it carries none of the switch prefixes, and it is not an exact entry of
     * POE_SWITCH_MODELS. Both callers in this file pass the device type as version. Example:
     * SWITCH_NET with "DS-3E2528-HI-24T4F" is false because it is listed, and SWITCH_NET with a
     * type starting "DS-3E1" is false because of the prefix.
     */
    public static boolean isOldNetSwitch(int deviceModel, String version) {
        if (deviceModel != SiteDeviceSubType.SWITCH_NET.getValue() || TextUtils.isEmpty(version)) {
            return false;
        }
        if (hasSwitchModelPrefix(version)) {
            return false;
        }
        if (TextUtils.isEmpty(version)) {
            return false;
        } else if (POE_SWITCH_MODELS.contains(version)) {
            return false;
        }
        return true;
    }

    /**
     * True for exactly four HCCDeviceType constants: AC_SWITCH, HIK_ROUTER, CLOUD_AP and
     * NET_BRIDGE. Null or any other constant gives false.
     */
    public static boolean isHccNetworkDevice(HCCDeviceType hccDeviceType) {
        return hccDeviceType == HCCDeviceType.AC_SWITCH
                || hccDeviceType == HCCDeviceType.HIK_ROUTER
                || hccDeviceType == HCCDeviceType.CLOUD_AP
                || hccDeviceType == HCCDeviceType.NET_BRIDGE;
    }

    /**
     * This and the next three sub-type predicates compare by reference, so a null sub type simply
     * gives false. getCategoryIcon40, getDeviceTypeName and isNetworkSubType combine them.
     */
    public static boolean isAcSwitch(SiteDeviceSubType subType) {
        return SiteDeviceSubType.SWITCH_AC == subType;
    }

    public static boolean isApSwitch(SiteDeviceSubType subType) {
        return SiteDeviceSubType.SWITCH_AP == subType;
    }

    public static boolean isSwitchHikRouter(SiteDeviceSubType subType) {
        return SiteDeviceSubType.SWITCH_HIK_ROUTER == subType;
    }

    public static boolean isNetBridgeSubType(SiteDeviceSubType subType) {
        return SiteDeviceSubType.SWITCH_BRIDGE == subType;
    }

    // Written from DeleteDeviceConsumer's topology reload: the network sub types are
    // the AC, router, AP and bridge kinds, as isNetworkDeviceType and isHccNetworkDevice name them.
    public static boolean isNetworkSubType(SiteDeviceSubType subType) {
        return isAcSwitch(subType) || isSwitchHikRouter(subType) || isApSwitch(subType) || isNetBridgeSubType(subType);
    }

    // Same caller: a network switch is the SWITCH_NET sub type, the one that
    // isOldNetSwitch tests; no file names another.
    public static boolean isNetSwitchSubType(SiteDeviceSubType subType) {
        return SiteDeviceSubType.SWITCH_NET == subType;
    }

    /**
     * Matches AX_ECO or LOW_POWER_ALARMHOST. isAlarmHostDevice requires this plus the alarm host
     * category, and isUpgradeEligible turns such devices away.
     */
    public static boolean isAxEcoOrLowPowerAlarmHost(SiteDeviceSubType siteDeviceSubType) {
        return SiteDeviceSubType.AX_ECO == siteDeviceSubType || SiteDeviceSubType.LOW_POWER_ALARMHOST == siteDeviceSubType;
    }
    /**
     * The decision rests wholly on the compatibility library's sub type for this model string,
     * either ECO or AXEnergyEfficient. The returned model is dereferenced at once, so this relies
     * on getDeviceModel giving a non-null object.
     */
    public static boolean isEcoDevice(String deviceType) {
        DCLDeviceModel model = DeviceRuleUtils.getDeviceModel(deviceType);
        return (model.getSubType() == DeviceSubType.ECO || model.getSubType() == DeviceSubType.AXEnergyEfficient);
    }

    /**
     * Checks the category before the sub type, so an AX_PRO sub type on a device outside ALARMHOST
     * gives false.
     */
    public static boolean isAxProAlarmHost(SiteDeviceModel info) {
        if (!isAlarmHostCategory(info.getDeviceCategory())) return false;
        SiteDeviceSubType deviceSubType = info.getDeviceSubType();
        return SiteDeviceSubType.AX_PRO == deviceSubType;
    }
    /**
     * Relies on the library lookup alone: true only when the sub type for this model is AXHubPro.
     */
    public static boolean isAxHubPro(String deviceType) {
        DCLDeviceModel model = DeviceRuleUtils.getDeviceModel(deviceType);
        return model.getSubType() == DeviceSubType.AXHubPro;
    }
    /**
     * The steps run in this order. A non-positive HTTP port rules access out, and so does an
     * intercom main type. A switch accepted by isSwitchNeedingUpgrade is allowed. Any other device
     * is allowed unless it is a Switch/Switch model whose type contains "EI". Example: port 80 and
     * a Switch/Switch type containing "EI" that fails the upgrade test gives false. The library is
     * queried up to three times for the same type.
     */
    public static boolean supportsHttpAccess(SADPDeviceModel sadpDevice) {
        if (sadpDevice.getHttpPort() <= 0) {
            return false;
        }
        if (DeviceRuleUtils.getDeviceModel(sadpDevice.getDeviceType()).getMainType() == DeviceMainType.Intercom) {
            return false;
        }
        if (isSwitchNeedingUpgrade(sadpDevice)) {
            return true;
        }
        String deviceType = sadpDevice.getDeviceType();
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(deviceType);
        // The "EI" test is a case-sensitive substring match anywhere in the type string, and it
        // only counts together with both Switch classifications.
        return !(deviceModel.getMainType() == DeviceMainType.Switch
                && deviceModel.getSubType() == DeviceSubType.Switch
                && deviceType.contains("EI"));
    }
    /**
     * AX2设备
     */
    public static boolean isAx2Device(String model) {
        // True on either route: the model string contains one of three literal fragments, or the
        // library sub type is AX2. The library lookup happens before model is null-checked, so for
        // a null model only the sub type test can give true.
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return (model != null && (
                model.contains("DS-PWA") || model.contains("DS-PICP128") || model.contains("CTRL-NEX-001A")
        )) || deviceModel.getSubType() == DeviceSubType.AX2;
    }
    /**
     * Relies on the library's AP sub type. isRouter and isAcDevice follow the same pattern with
     * Router and AC, and needsDeviceServerQuery uses all three.
     */
    public static boolean isApDevice(String model) {
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel.getSubType() == DeviceSubType.AP;
    }
    public static boolean isRouter(String model) {
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel.getSubType() == DeviceSubType.Router;
    }

    /**
     * A null model returns false before any lookup. Otherwise it is true when the library says
     * AMPLIFIER, or when the model starts with "DS-QA" and contains a match of "DS-QA.1A", where
     * the dot matches any single character. Example: "DS-QA21A-S" matches through the pattern,
     * while "DS-QA22B" does not. The pattern is compiled anew on each call.
     */
    public static boolean isAmplifierModel(String model) {
        if (model == null) {
            return false;
        }
        boolean isAmplifier = DeviceRuleUtils.getDeviceModel(model).getSubType() == DeviceSubType.AMPLIFIER;
        boolean matchesAmplifierPattern = model.startsWith("DS-QA") && Pattern.compile("DS-QA.1A").matcher(model).find();
        return isAmplifier || matchesAmplifierPattern;
    }

    /**
     * Like isAxProAlarmHost but for AX_HYB_PRO, again requiring the ALARMHOST category first.
     */
    public static boolean isAxHybProAlarmHost(SiteDeviceModel info) {
        if (!isAlarmHostCategory(info.getDeviceCategory())) {
            return false;
        }
        SiteDeviceSubType deviceSubType = info.getDeviceSubType();
        return SiteDeviceSubType.AX_HYB_PRO == deviceSubType;
    }

    /**
     * Covers the three urgency sub types; isUpgradeEligible returns false for any of them, and
     * null matches none.
     */
    public static boolean isUrgencyDevice(SiteDeviceSubType subType) {
        return SiteDeviceSubType.URGENCY_CHEST == subType
                || SiteDeviceSubType.URGENCY_BOX == subType
                || SiteDeviceSubType.URGENCY_PILLAR == subType;
    }
    /**
     * Both conditions must hold: category ALARMHOST and a sub type of AX_ECO or
     * LOW_POWER_ALARMHOST. The device must be non-null.
     */
    public static boolean isAlarmHostDevice(SiteDeviceModel siteDevice) {
        return isAlarmHostCategory(siteDevice.getDeviceCategory()) && isAxEcoOrLowPowerAlarmHost(siteDevice.getDeviceSubType());
    }

    public static boolean isIpcCategory(SiteDeviceCategory deviceCategory) {
        return SiteDeviceCategory.IPC == deviceCategory;
    }

    public static boolean isUnknownCategory(SiteDeviceCategory deviceCategory) {
        return SiteDeviceCategory.UNKNOWN == deviceCategory;
    }

    public static boolean isStorageBoxCategory(SiteDeviceCategory deviceCategory) {
        return SiteDeviceCategory.StorageBox == deviceCategory;
    }

    /**
     * Access control devices, except the DS-K1T8003 model.
     */
    public static boolean isNotAccessControlModel(String deviceType, SiteDeviceCategory category) {
        return SiteDeviceCategory.ACCESSCONTROL == category && !"DS-K1T8003".equals(deviceType);
    }

    /**
     * A null or empty model returns false before the lookup. Otherwise it is true if the library
     * sub type is Solar, if the type contains "DS-2XS" anywhere, or if it starts with one of the
     * listed full model prefixes; all prefix tests are case-sensitive.
     */
    public static boolean isSolarDevice(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel
                .getSubType() == DeviceSubType.Solar
                || model.contains("DS-2XS")
                || model.startsWith("DS-2TXS2628")
                || model.startsWith("DS-2TD2628-3/QA/GLT")
                || model.startsWith("DS-2TD2628-7/QA/GLT")
                || model.startsWith("DS-2TD2628-10/QA/GLT")
                || model.startsWith("PTZ-N2C200M-4G/C03S08/LA")
                || model.startsWith("PTZ-N2C400M-4G/C03S08/LA")
                || model.startsWith("DS-2DE2C200MWG0-K/4G/C03S08/LA/US/IN")
                || model.startsWith("DS-2DE2C400MWG0-K/4G/C03S08/LA/US/IN");
    }
    /**
     * Five categories count as video. DOOR_BELL is not among them, so callers that want doorbells
     * add that category themselves, as isNetworkCameraOrDoorbell and
     * isCameraOrDoorbellOrUnknownCategory do.
     */
    public static boolean isVideoCategory(SiteDeviceCategory category) {
        return SiteDeviceCategory.IPC == category
                || SiteDeviceCategory.NVR == category
                || SiteDeviceCategory.IPC_NVR == category
                || SiteDeviceCategory.BALLMACHINE == category
                || SiteDeviceCategory.ThermalCamera == category;
    }

    // Not a cloud-sourced device and either a video device or a doorbell
    public static boolean isNetworkCameraOrDoorbell(SiteDeviceModel device) {
        // A source value of 1 excludes the device before its category is read, so even an IPC with
        // source 1 gives false.
        if (device.getSource() == 1) {
            return false;
        }
        return isVideoCategory(device.getDeviceCategory()) || SiteDeviceCategory.DOOR_BELL == device.getDeviceCategory();
    }

    /**
     * A null device gives false; otherwise only proxy type 1 counts.
     */
    public static boolean isProxyDevice(SiteDeviceModel device) {
        return device != null && device.getProxyType() == 1;
    }

    /**
     * Types 1 to 6 each map to one string resource. Any other value returns an empty string rather
     * than null.
     */
    public static String getChannelTypeName(int channelType) {
        switch (channelType) {
            case 1:
                return App.instance.getString(R.string.kOSCVGCamera);
            case 2:
                return App.instance.getString(R.string.kOSCVGAlarmOutput);
            case 3:
                return App.instance.getString(R.string.kOSCVGSubSystem);
            case 4:
                return App.instance.getString(R.string.kOSCVGDoor);
            case 5:
                return App.instance.getString(R.string.kOSCVGDoorStation);
            case 6:
                return App.instance.getString(R.string.kOSCVGAlarmInput);
        }
        return "";
    }

    // Falls back to a generated source name when no name is set, then appends the suffix and the IP marker
    public static String getChannelDisplayName(int sourceType, int accessoryType, String name, String suffix,
                                               int ipFlag, String channelNo, String channelType) {
        // getSourceName is called with an empty name and a null channel type, so it returns its
        // generated default without appending "(IP)"; the IP marker is decided only at the end of
        // this method.
        if (TextUtils.isEmpty(name)) {
            name = getSourceName(sourceType, accessoryType, channelNo, "", null);
        }
        // Example: name "Gate" with suffix "2" gives "Gate-2"; with ipFlag 1 and a digital channel
        // type the result becomes "Gate-2(IP)".
        if (!TextUtils.isEmpty(suffix)) {
            name = name + "-" + suffix;
        }
        // The marker needs all three conditions: a non-empty name, ipFlag exactly 1, and
        // channelType equal to CHANNEL_TYPE_DIGIT's type string. A null channelType simply fails
        // the equals.
        if (!TextUtils.isEmpty(name) && ipFlag == 1 && ChannelType.CHANNEL_TYPE_DIGIT.getType().equals(channelType)) {
            return name + "(IP)";
        }
        return name;
    }

    /**
     * Only OUTER sources are named by accessory kind. Each known AccessoryType gives its label, a
     * space and the number, so no "3" gives the external output label followed by " 3". An OUTER
     * source with an unlisted accessory type, and any non-OUTER source, get the unnamed-channel
     * text.
     */
    public static String getAccessoryName(int sourceType, int accessoryType, String no) {
        Context context = App.instance;
        int unnamedChannelRes = R.string.kOSCVGUnNamedChannel;
        // The unnamed text is looked up before the source type is checked, so it is read on every
        // call, even when an accessory label is returned.
        String unnamedChannel = context.getString(unnamedChannelRes);
        if (sourceType == SourceType.OUTER.getType()) {
            if (accessoryType == AccessoryType.OUTPUT.getType()) {
                return App.instance.getString(R.string.kOSCVGExternalOutput) + " " + no;
            }
            if (accessoryType == AccessoryType.KEYBOARD.getType()) {
                return App.instance.getString(R.string.kOSCVGExternalKeyboard) + " " + no;
            }
            if (accessoryType == AccessoryType.ALARM.getType()) {
                return App.instance.getString(R.string.kOSCVGExternalAlarm) + " " + no;
            }
            if (accessoryType == AccessoryType.WIRELESS_CARD_READER.getType()) {
                return App.instance.getString(R.string.kOSCVGExternalWirelessCardReader) + " " + no;
            }
            if (accessoryType == AccessoryType.WIRELESS_RECEIVE.getType()) {
                return App.instance.getString(R.string.kOSCVGExternalWirelessReceive) + " " + no;
            }
            if (accessoryType == AccessoryType.ZONE.getType()) {
                return App.instance.getString(R.string.kOSCVGExternalZoneModel) + " " + no;
            }
            if (accessoryType == AccessoryType.REPEATER.getType()) {
                return App.instance.getString(R.string.kOSCVGRepeater) + " " + no;
            }
            return App.instance.getString(unnamedChannelRes);
        }
        return unnamedChannel;
    }

    /**
     * Works in three branches by source type. OUTER with no name gets getAccessoryName's text.
     * ZONE with no name gets the zone label and number, and other non-channel kinds with no name
     * get the unnamed-channel text. The four channel-like kinds get the camera label and number
     * when unnamed, plus "(IP)" for a digital channel type, and a given name also gets "(IP)" in
     * that case. Every other given name is returned unchanged.
     */
    public static String getSourceName(int sourceType, int accessoryType, String no, String name, String channelType) {
        if (sourceType == SourceType.OUTER.getType()) {
            if (TextUtils.isEmpty(name)) {
                return getAccessoryName(sourceType, accessoryType, no);
            }
        } else if (sourceType != SourceType.CHANNEL.getType() && sourceType != SourceType.AlARM_CHANNEL.getType()
                && sourceType != SourceType.DOORBELL_CHANNEL.getType() && sourceType != SourceType.CLOUD_STORAGE_BOX.getType()) {
            if (sourceType == SourceType.ZONE.getType()) {
                if (TextUtils.isEmpty(name)) {
                    return App.instance.getString(R.string.kOSCVGZone) + " " + no;
                }
            } else if (TextUtils.isEmpty(name)) {
                return App.instance.getString(R.string.kOSCVGUnNamedChannel);
            }
        } else {
            // Example: a channel source with name "", no "5" and a digital type gives the camera
            // label plus " 5(IP)"; the same with a non-digital type gives the camera label plus "
            // 5".
            if (TextUtils.isEmpty(name)) {
                if (ChannelType.CHANNEL_TYPE_DIGIT.getType().equals(channelType)) {
                    return App.instance.getString(R.string.kOSCVGCamera) + " " + no + "(IP)";
                }
                return App.instance.getString(R.string.kOSCVGCamera) + " " + no;
            }
            if (ChannelType.CHANNEL_TYPE_DIGIT.getType().equals(channelType)) {
                return name + "(IP)";
            }
        }
        return name;
    }

    // Source name prefixed with the device name
    public static String getSourceFullName(int sourceType, int accessoryType, String no, String name,
                                           String deviceName, String channelType) {
        // Mirrors getSourceName but puts the device name and "_" in front. Example: deviceName
        // "NVR1", a CHANNEL source, name "Lobby" and a digital type give "NVR1_Lobby(IP)"; with no
        // name and no "4" the result is "NVR1_" plus the camera label plus " 4".
        if (sourceType == SourceType.OUTER.getType()) {
            if (!TextUtils.isEmpty(name)) {
                return deviceName + "_" + name;
            }
            return deviceName + "_" + getAccessoryName(sourceType, accessoryType, no);
        }
        if (sourceType != SourceType.CHANNEL.getType() && sourceType != SourceType.AlARM_CHANNEL.getType()
                && sourceType != SourceType.DOORBELL_CHANNEL.getType() && sourceType != SourceType.CLOUD_STORAGE_BOX.getType()) {
            if (sourceType == SourceType.ZONE.getType()) {
                if (!TextUtils.isEmpty(name)) {
                    return deviceName + "_" + name;
                }
                return deviceName + "_" + App.instance.getString(R.string.kOSCVGZone) + " " + no;
            }
            // SWITCH sources use the bare number after the device name, so port number "7" on
            // device "SW" gives "SW_7"; no label resource is involved.
            if (sourceType == SourceType.SWITCH.getType()) {
                if (!TextUtils.isEmpty(name)) {
                    return deviceName + "_" + name;
                }
                return deviceName + "_" + no;
            }
            // Other non-channel kinds get no device prefix: an empty name returns just the device
            // name, and a given name is returned alone.
            if (TextUtils.isEmpty(name)) {
                return deviceName;
            }
            return name;
        }
        if (!TextUtils.isEmpty(name)) {
            if (ChannelType.CHANNEL_TYPE_DIGIT.getType().equals(channelType)) {
                return deviceName + "_" + name + "(IP)";
            }
            return deviceName + "_" + name;
        }
        if (ChannelType.CHANNEL_TYPE_DIGIT.getType().equals(channelType)) {
            return deviceName + "_" + App.instance.getString(R.string.kOSCVGCamera) + " " + no + "(IP)";
        }
        return deviceName + "_" + App.instance.getString(R.string.kOSCVGCamera) + " " + no;
    }

    // Alarm hosts prefer the given alarm host name when present
    public static String getDeviceDisplayName(String name, String alarmHostName, SiteDeviceCategory category) {
        // Only for ALARMHOST does the alarm host name win; other categories ignore it. A null or
        // empty name becomes "" rather than null.
        if (category == SiteDeviceCategory.ALARMHOST && !TextUtils.isEmpty(alarmHostName)) {
            return alarmHostName;
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Matches the video categories plus DOOR_BELL and UNKNOWN; a null category matches none and
     * gives false.
     */
    public static boolean isCameraOrDoorbellOrUnknownCategory(SiteDeviceCategory siteDevice) {
        return isVideoCategory(siteDevice) || SiteDeviceCategory.DOOR_BELL == siteDevice || SiteDeviceCategory.UNKNOWN == siteDevice;
    }
    /**
     * A plain alias of the method above, so both names return the same result for every input.
     */
    public static boolean isCameraOrDoorbellOrUnknown(SiteDeviceCategory siteDevice) {
        return isCameraOrDoorbellOrUnknownCategory(siteDevice);
    }

    /**
     * NVR devices get the first tip text, and every other category, null included, gets the
     * second.
     */
    public static String getVersionTooLowTips(SiteDeviceCategory deviceCategory) {
        if (isNvrCategory(deviceCategory)) {
            return App.instance.getApplicationContext().getString(R.string.hpp_device_version_too_low_tips1);
        }
        return App.instance.getApplicationContext().getString(R.string.hpp_device_version_too_low_tips2);

    }
    public static boolean isNvrCategory(SiteDeviceCategory category) {
        return SiteDeviceCategory.NVR == category;
    }

    public static boolean isSwitchCategory(SiteDeviceCategory category) {
        return SiteDeviceCategory.Switch == category;
    }

    /**
     * A null device gives false; otherwise the device's own isOfflineAdd flag is returned.
     */
    public static boolean isOfflineAdded(SiteDeviceModel siteDeviceInfo) {
        if (null == siteDeviceInfo) {
            return false;
        }
        return siteDeviceInfo.isOfflineAdd();
    }

    /**
     * True only when the library sub type is Switch. isSwitchNeedingUpgrade and supportsHttpAccess
     * also require the Switch main type, which this method does not check.
     */
    public static boolean isSwitchModel(String model) {
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel.getSubType() == DeviceSubType.Switch;
    }
    /**
     * Needs both the Other category and the NETWORK_AMPLIFIER sub type. isUpgradeEligible passes a
     * SiteDeviceModel here, so that type is usable as a TypedDeviceModel.
     */
    public static boolean isNetworkAmplifier(TypedDeviceModel typedDeviceModel) {
        return SiteDeviceCategory.Other == typedDeviceModel.getDeviceCategory() && typedDeviceModel.getDeviceSubType() == SiteDeviceSubType.NETWORK_AMPLIFIER;
    }
    /**
     * Requires the Switch main and sub type. It then also needs one of two conditions:
     * compareVersion(software version, "V2.1.0") <= 0, which by compareVersion's sign holds when
     * the version equals V2.1.0 or is newer, or isOldNetSwitch. The int given to isOldNetSwitch is
     * the library sub type's value, which that method compares with SiteDeviceSubType.SWITCH_NET's
     * value. Example: "V2.2.0 build 200101" against "V2.1.0" gives -1, so the first condition is
     * true.
     */
    public static boolean isSwitchNeedingUpgrade(SADPDeviceModel device) {
        String model = device.getDeviceType();
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel.getMainType() == DeviceMainType.Switch && deviceModel.getSubType() == DeviceSubType.Switch
                && (compareVersion(device.getSoftwareVersion(), "V2.1.0") <= 0 || isOldNetSwitch(deviceModel.getSubType().getValue(), model));
    }
    /**
     * True if any one of these holds; each test does its own rule library lookup. Such a device
     * found by SADP is configured through the device-server query (RemoteConfigActivity).
     */
    public static boolean needsDeviceServerQuery(SADPDeviceModel device) {
        // Evaluation stops at the first true test, so a matching switch skips the AC, router, AP
        // and bridge lookups.
        String model = device.getDeviceType();
        return isSwitchNeedingUpgrade(device) || isAcDevice(model) || isRouter(model) || isApDevice(model)
                || DeviceRuleUtils.getDeviceModel(model).getSubType() == DeviceSubType.BRIDGE;
    }

    public static boolean isAcDevice(String model) {
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel.getSubType() == DeviceSubType.AC;
    }
    /**
     * Both isMustUpgrade and achieveRemoteUpdateCondition must be true. A null device gives false
     * without calling either.
     */
    public static boolean needsMandatoryUpgrade(SiteDeviceModel device) {
        return device != null && device.isMustUpgrade()
                && device.achieveRemoteUpdateCondition();
    }
    /**
     * For access type 2, only dip status 5 or 7 qualifies and the source is ignored. For every
     * other access type the result is whether the source is 1. A null device gives false.
     */
    public static boolean isAccessDipDevice(SiteDeviceModel device) {
        if (device == null) {
            return false;
        }
        if (device.getAccessType() == 2) {
            return device.getDipStatus() == 5 || device.getDipStatus() == 7;
        }
        return device.getSource() == 1;
    }
    /**
     * Works through ordered gates: first exclusions that return false, then inclusions that return
     * true, then the intercom table. Because the first matching rule wins, moving a test changes
     * results. For example, an AX_PRO alarm host is turned away at the AX_PRO step before the
     * ALARMHOST category step could accept it.
     */
    public static boolean isUpgradeEligible(SiteDeviceModel siteDeviceInfo) {
        // Excluded up front are source 1, the listed white-light cameras, CS-series models, and
        // IPCs with source 3.
        if (siteDeviceInfo.getSource() == 1 || isWhiteLightCamera(siteDeviceInfo.getDeviceType())
                || isCsSeriesModel(siteDeviceInfo.getDeviceType()) || (siteDeviceInfo.getSource() == 3
                && SiteDeviceCategory.IPC == siteDeviceInfo.getDeviceCategory())) {
            return false;
        }
        // These TCM403 substrings exclude a device only in the IPC category; the same types under
        // another category continue to the later steps.
        if ((siteDeviceInfo.getDeviceType().contains("iDS-TCM403-BI")
                || siteDeviceInfo.getDeviceType().contains("iDS-TCM403-GIR")
                || siteDeviceInfo.getDeviceType().contains("iDS-TCM403-BI(G)")
                || siteDeviceInfo.getDeviceType().contains("iDS-TCM403-B(G)")
                || siteDeviceInfo.getDeviceType().contains("iDS-TCM403-GR"))
                && SiteDeviceCategory.IPC == siteDeviceInfo.getDeviceCategory()) {
            return false;
        }
        // Sub-type and flag exclusions, in order: AX_PRO or AX_HYB_PRO, AX_ECO or low-power alarm
        // hosts, urgency devices, then devices flagged as multi access control or as black-listed.
        if (isAxProOrHybrid(siteDeviceInfo.getDeviceSubType())) {
            return false;
        }
        if (isAlarmHostDevice(siteDeviceInfo)) {
            return false;
        }
        if (isUrgencyDevice(siteDeviceInfo.getDeviceSubType())) {
            return false;
        }
        if (siteDeviceInfo.isMultiAccessControl()) {
            return false;
        }
        if (siteDeviceInfo.isInBlackList()) {
            return false;
        }
        // The following devices need no further checks
        if (siteDeviceInfo.getAccessType() == 2 && isNotAccessControlModel(siteDeviceInfo.getDeviceType(), siteDeviceInfo.getDeviceCategory())) {
            return true;
        }
        // Video categories, radars, IP speakers and network amplifiers are accepted as soon as the
        // exclusions above have passed.
        if ((isVideoCategory(siteDeviceInfo.getDeviceCategory()))) {
            return true;
        }
        if (isRadarDevice(siteDeviceInfo)) {
            return true;
        }
        if (isIpSpeaker(siteDeviceInfo)) {
            return true;
        }
        if (isNetworkAmplifier(siteDeviceInfo)) {
            return true;
        }
        // deviceModel is the site sub type's value, which isOldNetSwitch compares with SWITCH_NET;
        // getValue is called on the sub type directly.
        int deviceModel = siteDeviceInfo.getDeviceSubType().getValue();
        String deviceType = siteDeviceInfo.getDeviceType();
        String deviceVersion = siteDeviceInfo.getDeviceVersion();
        // The switch rules apply only to a non-empty type. An old network switch is accepted, and
        // so is a prefixed switch whose version compares <= 0 against V3.0.5, which by
        // compareVersion's sign means V3.0.5 or newer. Example: "V3.1.0" gives -1 and is accepted,
        // while "V3.0.4" gives 1 and falls through.
        if (!TextUtils.isEmpty(deviceType)) {
            if (isOldNetSwitch(deviceModel, deviceType)) {
                return true;
            }
            if (hasSwitchModelPrefix(deviceType) && compareVersion(deviceVersion, "V3.0.5") <= 0) {
                return true;
            }
        }
        // The ALARMHOST, DOOR_BELL and StorageBox categories and AP switches are accepted
        // outright; alarm hosts of the excluded sub types were already turned away above.
        if (SiteDeviceCategory.ALARMHOST == siteDeviceInfo.getDeviceCategory()) {
            return true;
        }
        if (SiteDeviceCategory.DOOR_BELL == siteDeviceInfo.getDeviceCategory()) {
            return true;
        }
        if (SiteDeviceCategory.StorageBox == siteDeviceInfo.getDeviceCategory()) {
            return true;
        }
        if (isApSwitch(siteDeviceInfo.getDeviceSubType())) {
            return true;
        }
        // Any access control device other than DS-K1T8003 is accepted here whatever its access
        // type. The model list and intercom table below are therefore reached only by DS-K1T8003
        // and by devices of other categories.
        if (isNotAccessControlModel(siteDeviceInfo.getDeviceType(), siteDeviceInfo.getDeviceCategory())) {
            return true;
        }
        String model = siteDeviceInfo.getDeviceType();
        // The list is rebuilt on every call as an anonymous ArrayList subclass. Only exact type
        // matches count, and only together with access type 0.
        List<String> models = new ArrayList<String>() {{
            add("DS-K1T502DBFWX");
            add("DS-K1T502DBFWX-C");
            add("DS-K1T502DBWX");
            add("DS-K1T502DBWX-C");
            add("DS-K1T805M");
            add("DS-K1T805MBWX");
            add("DS-K1T805MBFWX");
            add("DS-K1T805EX");
            add("DS-K1T805EBWX");
            add("DS-K1T805EBFWX");
            add("DS-K1T805MX");
            add("DS-K1T320MX");
            add("DS-K1T320MFX");
            add("DS-K1T320MWX");
            add("DS-K1T320MFWX");
            add("DS-K1T320EX");
            add("DS-K1T320EFX");
            add("DS-K1T320EWX");
            add("DS-K1T320EFWX");
            add("DS-K1T6QT-F72DWX");
            add("DS-K1T6QT-F72DX");
            add("DS-K1T6QT-F72TDGX");
            add("DS-K1T6QT-F72TDWX");
            add("DS-K1T6QT-F72TDX");
            add("DS-K1T342DWX");
            add("DS-K1T342DX");
            add("DS-K1T342EFWX");
            add("DS-K1T342EWX");
            add("DS-K1T342EX");
            add("DS-K1T342MFWX");
            add("DS-K1T342MFX");
            add("DS-K1T342MWX");
            add("DS-K1T342MX");
            add("DS-K1T343MFWX");
            add("DS-K1T343MFX");
            add("DS-K1T343MWX");
            add("DS-K1T343MX");
            add("DS-K1T343EFWX");
            add("DS-K1T343EFX");
            add("DS-K1T343EWX");
            add("DS-K1T343EX");
            add("DS-K1T321MX");
            add("DS-K1T321MFX");
            add("DS-K1T321MWX");
            add("DS-K1T321MFWX");
            add("DS-K1T321EX");
            add("DS-K1T321EFX");
            add("DS-K1T321EWX");
            add("DS-K1T321EFWX");
            add("DS-K1T641AMW");
            add("DS-K1T641AMFW");
            add("DS-K1T641AMF");
            add("DS-K1T641AM");
            add("DS-K1T341CMW");
            add("DS-K1T341CMFW");
            add("DS-K1T341CMF");
            add("DS-K1T341CM");
        }};
        if (models.contains(model) && siteDeviceInfo.getAccessType() == 0) {
            return true;
        }
        // isInWhiteList is true for LAN devices or for access type 2; together with offlineAdd it
        // drives the intercom table below.
        boolean isInWhiteList = siteDeviceInfo.isLanDevice() || siteDeviceInfo.getAccessType() == 2;
        boolean offlineAdd = siteDeviceInfo.isOfflineAdd();
        String name = siteDeviceInfo.getDeviceType();
        if (name == null || name.length() == 0) {
            return false;
        }
        // Only intercom models (indoor stations, door stations, DS-KB) are checked further
        boolean isIndoorStation = name.startsWith("DS-KH") || name.startsWith("VDP-H");
        // The !isIndoorStation guard keeps the two flags exclusive. DS-KB types count as intercom
        // but are neither indoor nor door, which decides their fallback below.
        boolean isDoorStation = !isIndoorStation && (name.startsWith("DS-KV")
                || name.startsWith("DS-KD")
                || name.startsWith("VDP-D")
                || name.startsWith("DS-D100"));
        boolean isIntercomDevice = isIndoorStation || isDoorStation || name.startsWith("DS-KB");
        if (!isIntercomDevice) {
            return false;
        }
        Boolean status;
        // Four groups are checked by prefix. The first group's indoor models are eligible only
        // when neither whitelisted nor added offline, and the second group's door models exactly
        // when whitelisted. The third group is always eligible and the fourth never. Example:
        // "DS-KH9310-WTE1(B)" is false whatever its flags, while "DS-KV6114" is true.
        if (name.startsWith("DS-KH6320-TE1")
                || name.startsWith("DS-KH6320-WTE1")
                || name.startsWith("DS-KH6320-WTE2")
                || name.startsWith("DS-KH6320Y-WTE2")
                || name.startsWith("VDP-H3211W")
                || name.startsWith("DS-KH8520-WTE1")
                || name.startsWith("DS-KH8350-TE1")
                || name.startsWith("DS-KH8350-WTE1")
                || name.startsWith("DS-KH6110-WE1")) {
            status = !isInWhiteList && !offlineAdd;
        } else if (name.startsWith("DS-KV6103-PE1(C)")
                || name.startsWith("DS-KV6113-PE1(C)")
                || name.startsWith("DS-KV6113-WPE1(C)")
                || name.startsWith("VDP-D2211W")
                || name.startsWith("VDP-D2201")
                || name.startsWith("VDP-D2211")
                || name.startsWith("DS-KV8113-WME1(C)")
                || name.startsWith("DS-KV8213-WME1(C)")
                || name.startsWith("DS-KV8413-WME1(C)")
                || name.startsWith("VDP-D4211W")
                || name.startsWith("VDP-D4211W/Flush")
                || name.startsWith("VDP-D4212W")
                || name.startsWith("VDP-D4212W/Flush")
                || name.startsWith("VDP-D4214W")
                || name.startsWith("VDP-D4214W/Flush")
                || name.startsWith("DS-D100IKWF")
                || name.startsWith("DS-D100IPF")
                || name.startsWith("DS-D100IMWF")
                || name.startsWith("DS-KD9403-E6")
                || name.startsWith("DS-KD9633-E6")
                || name.startsWith("DS-KD9633-WBE6")) {
            status = isInWhiteList;
        } else if (name.startsWith("DS-KB8113-IME1(B)")
                || name.startsWith("DS-KD8005")
                || name.startsWith("DS-KV6114")
                || name.startsWith("DS-KV8114")
                || name.startsWith("DS-KD9214")
                || name.startsWith("DS-KD9434")
                || name.startsWith("DS-KD9664")) {
            status = Boolean.TRUE;
        } else if (name.startsWith("DS-KH9310-WTE1(B)")
                || name.startsWith("DS-KH9510-WTE1(B)")) {
            status = Boolean.FALSE;
        } else {
            status = null;
        }
        // Types in no group fall back by kind. Indoor stations follow the first group's rule, door
        // stations the second group's, and DS-KB types are accepted. Example: an unlisted
        // door-station type on a LAN device gives true.
        if (status == null) {
            if (isIndoorStation) {
                status = !(isInWhiteList || offlineAdd);
            } else if (!isDoorStation) {
                status = true;
            } else {
                status = isInWhiteList;
            }
        }
        // status is assigned on every path by this point, so unboxing it to boolean cannot throw.
        return status;
    }

    /**
     * Whether the device may use ISAPI; early NVRs need at least V4.40.0.
     */
    public static boolean isIsapiAllowed(String deviceKey, String deviceId) {
        // The defaults allow access: an empty id, or a device missing from the repository, gives
        // true. A non-empty key selects the two-argument repository lookup.
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }
        SiteDeviceModel deviceInfo;
        if (TextUtils.isEmpty(deviceKey)) {
            deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId);
        } else {
            deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceKey, deviceId);
        }
        if (deviceInfo == null) {
            return true;
        }
        // A support value of 1 allows non-NVRs outright and NVRs only from V4.40.0. Any value
        // other than 1 or 2 also allows, so only 2 forbids. Example: an NVR with value 1 and
        // "V4.30.0 build 190101" gives false, while "V4.40.0" gives true.
        if (deviceInfo.getSupportIsapi() == 1) {
            if (isNvrCategory(deviceInfo.getDeviceCategory())) {
                return isVersionAtLeast(deviceInfo.getDeviceVersion(), "V4.40.0");
            } else {
                return true;
            }
        } else {
            return deviceInfo.getSupportIsapi() != 2;
        }
    }

    /**
     * Reads "flutter_assets/" + assetKey from the app's assets and decodes it. The
     * try-with-resources closes the stream even when decoding fails. Any exception, such as an
     * IOException for a missing asset, is printed and null is returned. BitmapFactory.decodeStream
     * itself returns null for data it cannot decode, so callers get null in either case.
     */
    public static Bitmap loadFlutterBitmap(Context context, String assetKey){
        try {
            String key = "flutter_assets/" + assetKey;
            AssetManager assetManager = context.getAssets();
            try (InputStream inputStream = assetManager.open(key)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns the nine characters that end at the last digit in the string. Null or empty gives
     * null, and strings of nine characters or fewer come back whole, digits or not. Example:
     * "ABCD123456789XY" has its last digit at index 12, so lastDigitIndex is 13, startIndex is 4
     * and the result is "123456789".
     */
    public static String extractTrailingCode(String strWithCode){
        if (strWithCode == null || strWithCode.isEmpty()) {
            return null;
        }
        if (strWithCode.length() <= 9) {
            return strWithCode;
        }
        // 找到最后一个字符是数字的位置
        int lastDigitIndex = -1;
        // The scan stops before index 0, which cannot change the outcome: a last digit at index 0
        // would give a startIndex of -8 and return null anyway.
        for (int i = strWithCode.length() - 1; i > 0; i--) {
            if (Character.isDigit(strWithCode.charAt(i))) {
                lastDigitIndex = i + 1;
                break;
            }
        }
        // start of the 9 characters ending at the last digit
        int startIndex = lastDigitIndex - 9;
        // With no digit found, lastDigitIndex stays -1 and startIndex is -10. When the last digit
        // sits among the first eight characters, the start is negative too. Both cases return
        // null.
        if (startIndex < 0) {
            return null;
        }
        return strWithCode.substring(startIndex, lastDigitIndex);
    }

    /**
     * Both radar tests require the Other category, so the radar sub types under any other category
     * give false. Objects.equals and == give the same answer for enum constants.
     */
    public static boolean isRadarDevice(SiteDeviceModel info) {
        boolean isDeflatingRadar = (SiteDeviceCategory.Other == info.getDeviceCategory() && Objects.equals(info.getDeviceSubType(), SiteDeviceSubType.DEFLATING_RADAR));
        boolean isPhysicalRadar = (SiteDeviceCategory.Other == info.getDeviceCategory() && info.getDeviceSubType() == SiteDeviceSubType.PHYSICAL_SIGNS_RADAR);
        return isDeflatingRadar || isPhysicalRadar;
    }

    /**
     * Needs both the Other category and the IP_SPEAKER sub type; a TypedDeviceModel is all it
     * reads.
     */
    public static boolean isIpSpeaker(TypedDeviceModel device) {
        return SiteDeviceCategory.Other == device.getDeviceCategory() && device.getDeviceSubType() == SiteDeviceSubType.IP_SPEAKER;
    }
    /**
     * Matches AX_PRO or AX_HYB_PRO with no category check, unlike isAxProAlarmHost and
     * isAxHybProAlarmHost.
     */
    public static boolean isAxProOrHybrid(SiteDeviceSubType subType) {
        return SiteDeviceSubType.AX_PRO == subType
                || SiteDeviceSubType.AX_HYB_PRO == subType;
    }
    public static boolean isAlarmHostCategory(SiteDeviceCategory category) {
        return SiteDeviceCategory.ALARMHOST == category;
    }
    public static boolean isDvrSubType(SiteDeviceSubType subType) {
        return SiteDeviceSubType.DVR == subType;
    }

    /**
     * Returns -1 if the first version is newer, 1 if it is older, 0 if both are equal.
     */
    public static int compareVersion(String versionOne, String versionTwo) {
        // Both inputs go through splitVersion, so "v" letters and anything after "build" are
        // ignored, and missing trailing parts count as "0". Example: "V3.0" against "V3.0.5"
        // compares 3 with 3, 0 with 0, then 0 with 5 and returns 1. Every part must parse as an
        // int: a part such as "0a" makes Integer.parseInt throw NumberFormatException, and a null
        // version makes splitVersion throw NullPointerException.
        String[] result = DeviceTypeUtils.splitVersion(versionOne);
        String[] result2 = DeviceTypeUtils.splitVersion(versionTwo);
        for (int i = 0; i < Math.max(result.length, result2.length); i++) {
            String firstStr = "0";
            String secondStr = "0";
            if (result.length > i) {
                firstStr = result[i];
            }
            if (result2.length > i) {
                secondStr = result2[i];
            }

            if (Integer.parseInt(firstStr) > Integer.parseInt(secondStr)) {
                return -1;
            }
            if (Integer.parseInt(firstStr) < Integer.parseInt(secondStr)) {
                return 1;
            }
            if (i == Math.max(result.length, result2.length) - 1 && Integer.parseInt(firstStr) == Integer.parseInt(secondStr)) {
                break;
            }
        }
        return 0;
    }

    // 解析版本号
    public static String[] splitVersion(String deviceVersion) {
        // Example: "V5.5.0 build 180101" is lowercased, cut to "v5.5.0 " before "build", trimmed,
        // stripped of "v" and split into ["5","5","0"]. Every "v" in the kept text is removed, not
        // only a leading one.
        return deviceVersion.toLowerCase()
                .split("build")[0].trim()
                .replaceAll("v", "")
                .split("\\.");
    }

    /**
     * 版本号转换
     */
    public static String[] normalizeVersion(String version) {
        // Unlike splitVersion, the build number is kept as an extra part, because "build ",
        // "build" and "_" all become ".". Example: "V1.2.3build4" gives ["1","2","3","4"].
        return version.toLowerCase().replaceAll("v", "").replaceAll("build ", ".").replaceAll("build", ".").replaceAll("_", ".").split("\\.");
    }

    /**
     * Both strings must look like "V<major>.<minor>.<patch>": substring(1) drops the first
     * character of the major part, and the device version is cut at its first space. Any parse
     * failure, too few parts or null input is caught, printed, and yields false. Example: "V4.40.0
     * build 200101" against "V4.40.0" gives 4, 40 and 0 on both sides, so the patch test 0 >= 0
     * makes the result true.
     */
    public static boolean isVersionAtLeast(String deviceVersion, String baseline) {
        boolean isVersionCompliant = false;
        try {
            String[] baselineComponents = baseline.split("\\.");
            int targetMajor = Integer.parseInt(baselineComponents[0].substring(1));
            int targetMinor = Integer.parseInt(baselineComponents[1]);
            int targetPatch = Integer.parseInt(baselineComponents[2]);

            String[] deviceVersionComponents = deviceVersion.split(" ")[0].split("\\.");
            int deviceMajor = Integer.parseInt(deviceVersionComponents[0].substring(1));
            int deviceMinor = Integer.parseInt(deviceVersionComponents[1]);
            int devicePatch = Integer.parseInt(deviceVersionComponents[2]);

            // A lexicographic major, minor and patch comparison. A greater major passes at once,
            // an equal major defers to the minor, and an equal minor defers to the patch, which
            // passes when equal.
            isVersionCompliant = deviceMajor > targetMajor ||
                    (deviceMajor >= targetMajor && (deviceMinor > targetMinor ||
                            (deviceMinor >= targetMinor && (devicePatch >= targetPatch))));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return isVersionCompliant;
    }

    /**
     * A case-sensitive substring match against a fixed list of white-light camera models; a null
     * model gives false. isUpgradeEligible excludes any match.
     */
    public static boolean isWhiteLightCamera(String model1) {
        if (model1 == null) {
            return false;
        }
        return model1.contains("DS-2CD2423G2-IW-W")
                || model1.contains("DS-2CD2443G2-IW-W")
                || model1.contains("DS-2CV2041G2-IDW-W")
                || model1.contains("DS-2CV2Q21G1-IDW")
                || model1.contains("DS-2CV2121G2-IDW-W")
                || model1.contains("DS-2CV2141G2-IDW-W")
                || model1.contains("DS-2DE2C200IG-W-W")
                || model1.contains("DS-2CV2021G2-IDW-W")
                || model1.contains("DS-2DE2C400IG-W-W")
                || model1.contains("IPC-P220-D-W-W")
                || model1.contains("PTZ-N2C200I-W-W")
                || model1.contains("PTZ-N2C400I-W-W")
                || model1.contains("IPC-B120HA-D-W-W")
                || model1.contains("IPC-B140HA-D-W-W")
                || model1.contains("IPC-C320HA-D-W-W")
                || model1.contains("IPC-C340HA-D-W-W")
                || model1.contains("IPC-D120HA-D-W-W")
                || model1.contains("IPC-D140HA-D-W-W");
    }

    /**
     * A null model gives false before the lookup. Otherwise the FallRadar or PhysicalSignsRadar
     * sub types count, as does a type containing "DS-TDS-B00-EK".
     */
    public static boolean isFallRadar(String model){
        if (model == null) {
            return false;
        }
        DCLDeviceModel deviceModel = DeviceRuleUtils.getDeviceModel(model);
        return deviceModel.getSubType() == DeviceSubType.FallRadar || deviceModel.getSubType() == DeviceSubType.PhysicalSignsRadar || model.contains("DS-TDS-B00-EK");
    }

    /**
     * 是否为CS-HP7系列或CS-HPD7 系列
     */
    public static boolean isCsHpSeriesModel(String model) {
        // The model is upper-cased before both prefix tests, so a lower-case "cs-hp7" model also
        // matches.
        if (model == null) {
            return false;
        }
        return model.toUpperCase().startsWith("CS-HP7") || model.toUpperCase().startsWith("CS-HPD7");
    }

    /**
     * 是否为CS系列
     */
    public static boolean isCsSeriesModel(String model) {
        // The same upper-casing makes these prefix tests case-insensitive; isUpgradeEligible
        // excludes every match.
        if (model == null) {
            return false;
        }
        //CS-HP7 系列和 CS-HPD7 系列只是CS系列中的一部分，此处CS系列判断，包含其他CS系列
        return isCsHpSeriesModel(model) || model.toUpperCase().startsWith("CS-DP2")
                || model.toUpperCase().startsWith("CS-C6N")
                || model.toUpperCase().startsWith("CS-TY1")
                || model.toUpperCase().startsWith("CS-H8C")
                || model.toUpperCase().startsWith("CS-H3C")
                || model.toUpperCase().startsWith("CS-EB3")
                || model.toUpperCase().startsWith("CS-BC1C");
    }

    public static String getVersionPartLowText() {
        return App.instance.getApplicationContext().getString(R.string.kOSCVGDeviceVersionPartLow2);
    }

    // Written from DeviceDetailActivity's calls: network devices are the AC, router,
    // AP and bridge kinds, the four that isHccNetworkDevice names.
    public static boolean isNetworkDeviceType(String deviceType) {
        // A null or empty type gives false without a library lookup.
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }
        DeviceSubType subType = DeviceRuleUtils.getDeviceModel(deviceType).getSubType();
        return subType == DeviceSubType.AC || subType == DeviceSubType.Router
                || subType == DeviceSubType.AP || subType == DeviceSubType.BRIDGE;
    }

    // From DeviceDetailActivity's manage-entry check: an NVR or NVS model by the rule
    // library's sub type.
    public static boolean isNvrType(String deviceType) {
        // A null or empty type gives false without a library lookup; NVS models count along with
        // NVR.
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }
        DeviceSubType subType = DeviceRuleUtils.getDeviceModel(deviceType).getSubType();
        return subType == DeviceSubType.NVR || subType == DeviceSubType.NVS;
    }

    // Placeholder: no sub type of SiteDeviceSubType is a gateway and no file names
    // the set, so none matches (the detail page then offers manage as for other devices).
    public static boolean isGatewaySubType(SiteDeviceSubType subType) {
        return false;
    }

    // Placeholder: which devices count as child devices is in no file (SiteDeviceModel
    // holds no parent link), so none matches.
    public static boolean isChildDevice(SiteDeviceModel device) {
        return false;
    }

    // Placeholder: the accessory model set is in no file, so no model matches.
    public static boolean isAccessoryType(String deviceType) {
        return false;
    }

    // Placeholder: the categories whose hosted block waits for the presenter's
    // hosting check are in no file, so none matches (the block shows as for other categories).
    public static boolean isHostingCheckCategory(SiteDeviceCategory category) {
        return false;
    }

    // Placeholder: which devices query their capability on the detail page is in no
    // file, so none does (the caller then sends no capability request).
    public static boolean needQueryCapability(SiteDeviceModel device) {
        return false;
    }

    // Placeholder: the detail row's extra text is made from data in no file; null
    // makes the caller show "-".
    public static String getDeviceExtraInfo(SiteDeviceModel device) {
        return null;
    }

    // Placeholder: the sub types whose remote-config capability answers are not cached
    // are in no file (DynamicCapabilityInterceptor ORs this with isNetBridgeSubType), so none matches.
    public static boolean isDynamicCapabilitySubType(SiteDeviceSubType subType) {
        return false;
    }

    // From DeviceItemClickDelegate's preview-version gate (which excludes thermal
    // cameras after it): the camera categories, as RemoteConfigUtil maps IPC, ThermalCamera and
    // BALLMACHINE to its IPC type.
    public static boolean isIPC(SiteDeviceCategory category) {
        return SiteDeviceCategory.IPC == category
                || SiteDeviceCategory.BALLMACHINE == category
                || SiteDeviceCategory.ThermalCamera == category;
    }

    // Placeholder: which categories are "TY" devices is in no file, so none matches
    // (DeviceItemClickDelegate then checks the "build" date of the version instead).
    public static boolean isTY(SiteDeviceCategory category) {
        return false;
    }

    // From DeviceItemClickDelegate (whose first element's number is the major
    // version): the version's numeric parts, a leading "V"/"v" dropped and split on ".".
    public static String[] getTYVersions(String version) {
        // Example: " v5.7.3 build 230101" is trimmed, loses its "v", keeps the leading run of
        // digits and dots "5.7.3", and splits into ["5","7","3"]. Null or empty input gives an
        // empty array, and so does text whose first character after the "v" is neither a digit nor
        // a dot.
        if (TextUtils.isEmpty(version)) {
            return new String[0];
        }
        String text = version.trim();
        if (text.startsWith("V") || text.startsWith("v")) {
            text = text.substring(1);
        }
        int end = 0;
        // Only the leading run counts, so "5.7a.1" keeps just "5.7". A trailing dot, as in "5.",
        // leaves ["5"] because String.split drops trailing empty strings.
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
            end++;
        }
        text = text.substring(0, end);
        if (text.isEmpty()) {
            return new String[0];
        }
        return text.split("\\.");
    }

    // Placeholder: the four-sub-series doorbell models are in no file, so no model
    // matches.
    public static boolean isFourSubSeriesDoorBell(String deviceType) {
        return false;
    }

    // Placeholder: the 300-series panel models are in no file, so no model matches.
    public static boolean isHik300Panel(String deviceType) {
        return false;
    }

    // Placeholder: the door lock (DLK) models are in no file, so no model matches.
    public static boolean isDLK(String deviceType) {
        return false;
    }

    // Placeholders: the trigger device list of LinkageRuleStepSetPresenter.loadTriggers
    // leaves out the categories, models, sub types and device types that these name; which ones they
    // are is in no file, so none matches and every device-ops device of the site is listed.
    public static boolean isTriggerUnsupportedCategory(SiteDeviceCategory category) {
        return false;
    }

    public static boolean isTriggerUnsupportedDevice(SiteDeviceModel device) {
        return false;
    }

    public static boolean isLinkageUnsupportedCategory(SiteDeviceCategory category) {
        return false;
    }

    public static boolean isExcludedCategory(SiteDeviceCategory category) {
        return false;
    }

    public static boolean isLinkageUnsupportedDevice(SiteDeviceModel device) {
        return false;
    }

    public static boolean isExcludedDevice(SiteDeviceModel device) {
        return false;
    }

    public static boolean isRestrictedDevice(SiteDeviceModel device) {
        return false;
    }

    public static boolean isExcludedSubType(SiteDeviceSubType subType) {
        return false;
    }

    public static boolean isHiddenDevice(SiteDeviceModel device) {
        return false;
    }

    public static boolean isExcludedDeviceType(String deviceType) {
        return false;
    }
}
