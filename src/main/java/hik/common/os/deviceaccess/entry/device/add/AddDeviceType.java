package hik.common.os.deviceaccess.entry.device.add;

import hik.common.os.deviceaccess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of device that the add flow offers. A negative id is a category, whose sub types are
 * chosen on the next page (DeviceTypeChooseHelper.getDeviceSub); a positive id is a type that is
 * added. Ids are passed between pages by number (getDeviceTypeById).
 *
 * The per-type catalogue (display names, pictures, net config types, models) is in none of the
 * files that use this class, so each constant carries the plainest values its callers work with:
 * ids by declaration order (categories -1 to -9, types from 1), a name string resource named after
 * the constant (add_device_type_[constant]), no pictures or texts (0, which the pages read as
 * "keep the layout's own"; the station-mode text, which its page sets as a resource, is the
 * generic open_station_mode_hint), no model, and no net config types of its own: the add flow then
 * takes the net config types that the device's resolved flow gives
 * (AddDeviceDataInstance.setResolvedDeviceFlow). The numbers that a device search reports as its
 * type id are not known here, so such an id finds the constant of that number only. AXIOM_HUB
 * and AX_HYBRID_PRO switch to station mode by hand (SwitchStationActivity names them); the
 * pictures of that page can be set at run time (ResetDeviceHintActivity does for AX_HYBRID_PRO).
 */
public enum AddDeviceType {
    MAIN_WIRELESS_IPC(-1, R.string.add_device_type_main_wireless_ipc, false),
    ALARM_HOST(-2, R.string.add_device_type_alarm_host, false),
    LINE_ENTRACEDOOR(-3, R.string.add_device_type_line_entracedoor, false),
    MAIN_LC1(-4, R.string.add_device_type_main_lc1, false),
    THERMAL_GENERAL_DEVICE(-5, R.string.add_device_type_thermal_general_device, false),
    DOORBELL(-6, R.string.add_device_type_doorbell, false),
    INTERCOM_GENERAL(-7, R.string.add_device_type_intercom_general, false),
    DVR(-8, R.string.add_device_type_dvr, false),
    FIRE_FIGHT_EQUIPMENT(-9, R.string.add_device_type_fire_fight_equipment, false),
    WIRELESS_IPC(1, R.string.add_device_type_wireless_ipc, false),
    CUSTOM_C6N_IPC(2, R.string.add_device_type_custom_c6n_ipc, false),
    C3WN_IPC(3, R.string.add_device_type_c3wn_ipc, false),
    C3N_IPC(4, R.string.add_device_type_c3n_ipc, false),
    C1C_IPC(5, R.string.add_device_type_c1c_ipc, false),
    SOLAR_IPC(6, R.string.add_device_type_solar_ipc, false),
    OBLATIX_C6N_IPC(7, R.string.add_device_type_oblatix_c6n_ipc, false),
    OBLATIX_YS_BC1C(8, R.string.add_device_type_oblatix_ys_bc1c, false),
    OBLATIX_YS_H8C(9, R.string.add_device_type_oblatix_ys_h8c, false),
    OBLATIX_YS_H3C(10, R.string.add_device_type_oblatix_ys_h3c, false),
    OBLATIX_YS_TY1(11, R.string.add_device_type_oblatix_ys_ty1, false),
    OBLATIX_YS_EB3(12, R.string.add_device_type_oblatix_ys_eb3, false),
    LINE_ALARMHOST(13, R.string.add_device_type_line_alarmhost, false),
    AXIOM_HUB(14, R.string.add_device_type_axiom_hub, true),
    ALARM_AX2(15, R.string.add_device_type_alarm_ax2, false),
    AX_HYBRID_PRO(16, R.string.add_device_type_ax_hybrid_pro, true),
    AX_ECO(17, R.string.add_device_type_ax_eco, false),
    AP_321_ENTRANCE(18, R.string.add_device_type_ap_321_entrance, false),
    AP_502_ENTRANCE(19, R.string.add_device_type_ap_502_entrance, false),
    AP_2300_ENTRANCE(20, R.string.add_device_type_ap_2300_entrance, false),
    LINE_ENTRACEDOOR_OTHER(21, R.string.add_device_type_line_entracedoor_other, false),
    OBLATIX_YS_LC1(22, R.string.add_device_type_oblatix_ys_lc1, false),
    CUSTOM_YS_LC1(23, R.string.add_device_type_custom_ys_lc1, false),
    THERMAL_DETECTOR(24, R.string.add_device_type_thermal_detector, false),
    DOORBELL_FIRST_GENERAL(25, R.string.add_device_type_doorbell_first_general, false),
    DOORBELL_SECOND_GENERAL(26, R.string.add_device_type_doorbell_second_general, false),
    YS_DOORBELL(27, R.string.add_device_type_ys_doorbell, false),
    YS_DS_HD(28, R.string.add_device_type_ys_ds_hd, false),
    EXPLOSION_DOOR(29, R.string.add_device_type_explosion_door, false),
    YS_DOORBELL_C(30, R.string.add_device_type_ys_doorbell_c, false),
    YS_DS_HD2(31, R.string.add_device_type_ys_ds_hd2, false),
    YS_CHIME(32, R.string.add_device_type_ys_chime, false),
    YS_CHIME_DS_HDWC(33, R.string.add_device_type_ys_chime_ds_hdwc, false),
    OBLATIX_YS_DP2(34, R.string.add_device_type_oblatix_ys_dp2, false),
    OBLATIX_YS_HP7(35, R.string.add_device_type_oblatix_ys_hp7, false),
    NETWORK_AMPLIFIER(36, R.string.add_device_type_network_amplifier, false),
    HIK_NETWORK_SPEAKER(37, R.string.add_device_type_hik_network_speaker, false),
    EXTERNAL_KV6113(38, R.string.add_device_type_external_kv6113, false),
    EXTERNAL_KV8113(39, R.string.add_device_type_external_kv8113, false),
    EXTERNAL_KV8213(40, R.string.add_device_type_external_kv8213, false),
    EXTERNAL_KV8413(41, R.string.add_device_type_external_kv8413, false),
    EXTERNAL_KM9503(42, R.string.add_device_type_external_km9503, false),
    INTERCOM_OTHER(43, R.string.add_device_type_intercom_other, false),
    DVR_SUBTYPE(44, R.string.add_device_type_dvr_subtype, false),
    NVS(45, R.string.add_device_type_nvs, false),
    PLC_NVS(46, R.string.add_device_type_plc_nvs, false),
    WIFI_SMOKE_ALARM(47, R.string.add_device_type_wifi_smoke_alarm, false),
    GATEWAY_SMOKE_ALARM(48, R.string.add_device_type_gateway_smoke_alarm, false),
    GATEWAY_INTERNET(49, R.string.add_device_type_gateway_internet, false),
    ALARM_BOX(50, R.string.add_device_type_alarm_box, false),
    ANTI_FALL_RADAR(51, R.string.add_device_type_anti_fall_radar, false),
    AP_809_ENTRANCE(52, R.string.add_device_type_ap_809_entrance, false),
    CLOUD_AP(53, R.string.add_device_type_cloud_ap, false),
    CLOUD_BOX(54, R.string.add_device_type_cloud_box, false),
    CLOUD_NET_BRIDGE(55, R.string.add_device_type_cloud_net_bridge, false),
    DOORBELL_FIRST_GENERAL_WIRELESS(56, R.string.add_device_type_doorbell_first_general_wireless, false),
    ELEVATOR_CONTROL_K2220(57, R.string.add_device_type_elevator_control_k2220, false),
    HIK_AC(58, R.string.add_device_type_hik_ac, false),
    HIK_ROUTER_1500(59, R.string.add_device_type_hik_router_1500, false),
    HIK_ROUTER_1800(60, R.string.add_device_type_hik_router_1800, false),
    LINE_IPC(61, R.string.add_device_type_line_ipc, false),
    LORA_SMOKE_ALARM(62, R.string.add_device_type_lora_smoke_alarm, false),
    SMB_IPC(63, R.string.add_device_type_smb_ipc, false),
    SWITCH(64, R.string.add_device_type_switch, false),
    W2S(65, R.string.add_device_type_w2s, false),
    WIRELESS_ALARMHOST(66, R.string.add_device_type_wireless_alarmhost, false),
    YS_DEFAULT(67, R.string.add_device_type_ys_default, false),
    YS_DS_HD2_2(68, R.string.add_device_type_ys_ds_hd2_2, false);

    private final int id;
    private final int deviceTypeName;
    private final int smallDeviceImage;
    private int bigDeviceImage;
    private int stationModeImage;
    private final int stationModeDes;
    private final int unboxingImage;
    private final int unboxingTxt;
    private final int nextStepHint;
    private final int initIntroduce;
    private final int indicatorFlashGifId;
    private final String model;
    private final NetConfigType[] netConfigTypes;
    private final boolean manualSwitchAP;

    AddDeviceType(int id, int deviceTypeName, boolean manualSwitchAP) {
        this.id = id;
        this.deviceTypeName = deviceTypeName;
        this.smallDeviceImage = 0;
        this.bigDeviceImage = 0;
        this.stationModeImage = 0;
        // SwitchStationActivity sets this text as a string resource, so 0 would not do: the generic hint.
        this.stationModeDes = R.string.open_station_mode_hint;
        this.unboxingImage = 0;
        this.unboxingTxt = 0;
        this.nextStepHint = 0;
        this.initIntroduce = 0;
        this.indicatorFlashGifId = 0;
        this.model = null;
        this.netConfigTypes = new NetConfigType[0];
        this.manualSwitchAP = manualSwitchAP;
    }

    public int getId() {
        return id;
    }

    /** String resource id of the name shown in the type lists. */
    public int getDeviceTypeName() {
        return deviceTypeName;
    }

    public int getSmallDeviceImage() {
        return smallDeviceImage;
    }

    public int getBigDeviceImage() {
        return bigDeviceImage;
    }

    public void setBigDeviceImage(int bigDeviceImage) {
        this.bigDeviceImage = bigDeviceImage;
    }

    public int getStationModeImage() {
        return stationModeImage;
    }

    public void setStationModeImage(int stationModeImage) {
        this.stationModeImage = stationModeImage;
    }

    public int getStationModeDes() {
        return stationModeDes;
    }

    public int getUnboxingImage() {
        return unboxingImage;
    }

    public int getUnboxingTxt() {
        return unboxingTxt;
    }

    public int getNextStepHint() {
        return nextStepHint;
    }

    public int getInitIntroduce() {
        return initIntroduce;
    }

    public int getIndicatorFlashGifId() {
        return indicatorFlashGifId;
    }

    public String getModel() {
        return model;
    }

    /** The type's own net config types; the first is the default. */
    public NetConfigType[] getNetConfigTypes() {
        return netConfigTypes;
    }

    public boolean isSupportLineConnect() {
        return Arrays.asList(netConfigTypes).contains(NetConfigType.LINE_CONNECT);
    }

    public boolean isSupportWifi() {
        for (NetConfigType type : netConfigTypes) {
            if (type != NetConfigType.LINE_CONNECT && type != NetConfigType.SIM_4G
                    && type != NetConfigType.BLUETOOTH) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device's own hotspot step may offer a 5 GHz Wi-Fi; no type says so here. */
    public boolean isSupport5GWiFi() {
        return false;
    }

    /** Whether the user switches the device to station mode by hand after the AP step. */
    public boolean isManualSwitchAP() {
        return manualSwitchAP;
    }

    /** The constant with this id, or null. */
    public static AddDeviceType getDeviceTypeById(int id) {
        for (AddDeviceType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * The entries of the device type grid: the categories and the types that the grid handles
     * itself (SelectDeviceTypeActivity), in declaration order.
     */
    public static List<AddDeviceType> getGeneralDeviceList() {
        List<AddDeviceType> list = new ArrayList<>();
        for (AddDeviceType type : values()) {
            if (type.id < 0 || GRID_TYPES.contains(type)) {
                list.add(type);
            }
        }
        return list;
    }

    /**
     * The grid for LTS builds: the general list without the categories that have no sub types
     * there (DeviceTypeChooseHelper.getDeviceSub gives them an empty list).
     */
    public static List<AddDeviceType> getLTSGeneralDeviceList() {
        List<AddDeviceType> list = getGeneralDeviceList();
        list.removeAll(LTS_EMPTY_CATEGORIES);
        return list;
    }

    private static final List<AddDeviceType> GRID_TYPES = Collections.unmodifiableList(Arrays.asList(
            W2S, HIK_NETWORK_SPEAKER, ALARM_BOX, HIK_ROUTER_1500, LINE_IPC));

    private static final List<AddDeviceType> LTS_EMPTY_CATEGORIES = Collections.unmodifiableList(Arrays.asList(
            ALARM_HOST, MAIN_LC1, THERMAL_GENERAL_DEVICE));
}
