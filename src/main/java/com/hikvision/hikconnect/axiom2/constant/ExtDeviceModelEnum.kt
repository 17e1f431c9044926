/*
 * Holds a fixed catalogue of extension devices, one constant per model. Each constant carries the
 * model name, a code string, an integer code, an ExtDevType, and drawable and string resource IDs
 * for the list, detail, add and factory-reset screens. It also carries the step and time strings
 * described in the constructor comments, plus an optional guide link, custom model and extra
 * scannable names. Entries given fewer arguments take the defaults: resource ID 0, which Android
 * treats as no resource, empty strings, or null. getDisplayModel picks the name to show for one
 * entry. findByModel scans every entry in declaration order to map an incoming string back to its
 * constant.
 */
package com.hikvision.hikconnect.axiom2.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

/**
 *
 * @description：新增扩展设备设备型号，请在此文件中添加
 *
 */
enum class ExtDeviceModelEnum(
    //设备型号
    val model: String,
    //服务端定义的model
    val modelStr: String,
    val modeInt: Int,
    //设备类型
    val type: ExtDevType,
    //小图
    @DrawableRes val smallImg: Int,
    //大图
    @DrawableRes val largeImg: Int,
    //添加设备中显示
    @DrawableRes val addImg: Int = 0,
    //恢复出厂设置中显示
    @DrawableRes val refactoryImg: Int = 0,
    //添加单个设备引导文字说明
    @StringRes val addTip: Int = 0,
    //恢复出厂设置中文字提示
    @StringRes val factoryTip: Int = 0,
    //添加单个设备序号，如 7
    val addNum: String = "",
    //恢复出厂设置中文字提示中的时间，如 8 或 8-15
    val factoryTime: String = "",
    //恢复出厂设置中显示的序号
    val factoryNum: String = "",
    //用户向导链接
    val userGuide: String? = null,
    //定制机型, 用于设备型号显示和型号匹配
    val customModel: String? = null,
    //支持识别的其他型号
    val supportScanModels: Array<String>? = null
) {
    //PIR
    DS_PDP15P_EG2_WE(
        "DS-PDP15P-EG2-WE", "0x00001", 0x1, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/0169a5cf",
        "575100",
        arrayOf("VRXPIR15")
    ),

    /**
     * Shares every drawable, tip and step value with DS_PDP15P_EG2_WE but passes neither
     * customModel nor supportScanModels. findByModel therefore reaches it only through
     * "DS-PDP15P-EG2-WE(B)" or "0x00046", and getDisplayModel(true) returns the plain model
     * string. The code string and modeInt carry the same hex digits here, as on the other entries.
     * Nothing in this enum derives one from the other, so both must be edited together.
     */
    DS_PDP15P_EG2_WE_B(
        "DS-PDP15P-EG2-WE(B)", "0x00046", 0x46, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "https://enpinfodata.hikvision.com/analysisQR/showQR/94831dba"
    ),

    //PIR
    DS_PD1101_15FI_WE(
        "DS-PD1101-15FI-WE", "0x00042", 0x42, ExtDevType.Detector,
        R.drawable.ax2_pd1101_pir_detector_list,
        R.drawable.ax2_pd1101_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/b3f4a8c6"
    ),

    //双技术
    DS_PDD12P_EG2_WE(
        "DS-PDD12P-EG2-WE", "0x00002", 0x2, ExtDevType.Detector,
        R.drawable.axiom2_detector_dt_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/972c9357",
        "575110"
    ),

    //双技术
    DS_PDPG12P_EG2_WE(
        "DS-PDPG12P-EG2-WE", "0x00003", 0x3, ExtDevType.Detector,
        R.drawable.axiom2_detector_pirbg_list_img,
        R.drawable.axiom2_detector_pirbg_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/0ef982ed",
        "575115"
    ),

    /**
     * Reuses the PIR list, detail, add and factory images of DS_PDP15P_EG2_WE. Counting
     * positionally, "575105" is the fifteenth argument and so lands in customModel. As a result,
     * findByModel("575105") returns this entry and getDisplayModel(true) returns "575105". No
     * supportScanModels array is passed, so it stays null.
     */
    DS_PDC15_EG2_WE(
        "DS-PDC15-EG2-WE", "0x00004", 0x4, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2c8dd1ec",
        "575105"
    ),

    /**
     * The (B) variant of DS_PDC15_EG2_WE with the same PIR resources and step strings. It stops at
     * the guide link, so customModel and supportScanModels are null and only its model name or
     * "0x00045" can find it.
     */
    DS_PDC15_EG2_WE_B(
        "DS-PDC15-EG2-WE(B)", "0x00045", 0x45, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "https://enpinfodata.hikvision.com/analysisQR/showQR/f26671fe"
    ),

    //门磁
    DS_PDMCS_EG2_WE(
        "DS-PDMCS-EG2-WE", "0x00005", 0x5, ExtDevType.Detector,
        R.drawable.axiom2_detector_slim_list_img,
        R.drawable.axiom2_slim_gate_lg,
        R.drawable.axiom2_add_detector_slim,
        R.drawable.axiom2_add_slim_icon,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/466f9666",
        "575150",
        arrayOf("VRXSLIMC")
    ),

    //门磁
    DS_PDMC_EG2_WE(
        "DS-PDMC-EG2-WE", "0x00006", 0x6, ExtDevType.Detector,
        R.drawable.axiom2_detector_mc_list_img,
        R.drawable.axiom2_mc_gate_lg,
        R.drawable.axiom2_add_detector_mc,
        R.drawable.axiom2_add_mc_icom,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/aa1b2247",
        "575152"
    ),

    //门磁
    DS_PDMC_EG2_WE_B(
        "DS-PDMC-EG2-WE(B)", "0x00047", 0x47, ExtDevType.Detector,
        R.drawable.img_device_list_door_sensor_72,
        R.drawable.img_door_sensor_136,
        R.drawable.img_device_list_door_sensor_add_260,
        R.drawable.img_device_list_door_sensor_260,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "https://enpinfodata.hikvision.com/analysisQR/showQR/0eae9301"
    ),

    //门磁
    DS_PD2101_I_WE(
        "DS-PD2101-I-WE", "0x00044", 0x44, ExtDevType.Detector,
        R.drawable.ax2_pd2101_door_detector_list,
        R.drawable.ax2_pd2101_door_detector_lg,
        R.drawable.axiom2_add_detector_mc,
        R.drawable.axiom2_add_mc_icom,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/fe5a8147"
    ),

    //PEB
    DS_PDWL_EG2_WE(
        "DS-PDWL-EG2-WE", "0x00007", 0x7, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3"
    ),

    //壁挂 PEB
    DS_PDEB1_EG2_WE(
        "DS-PDEB1-EG2-WE", "0x00008", 0x8, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/c66d9e04"
    ),

    //双按钮 PEB
    DS_PDEB2_EG2_WE(
        "DS-PDEB2-EG2-WE", "0x00009", 0x9, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_double_list_img,
        R.drawable.axiom2_detector_pdeb_double_large_img,
        R.drawable.axiom2_add_detector_double_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/202656d0"
    ),

    //单按键PEB
    DS_PDEBP1_EG2_WE(
        "DS-PDEBP1-EG2-WE", "0x00010", 0x10, ExtDevType.Detector,
        R.drawable.axiom2_detector_single_pb_list_img,
        R.drawable.axiom2_detector_single_pb_large_img,
        R.drawable.axiom2_add_detector_porteb,
        R.drawable.axiom2_add_porteb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/51b3797b",
        "575310",
        arrayOf("VRXSOS")
    ),

    //双按键PEB
    DS_PDEBP2_EG2_WE(
        "DS-PDEBP2-EG2-WE", "0x00011", 0x11, ExtDevType.Detector,
        R.drawable.axiom2_detector_eb_double_list_img,
        R.drawable.img_device_list_alarm_button_portable_double_lg,
        R.drawable.axiom2_add_detector_double_porteb,
        R.drawable.axiom2_add_porteb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/4091ded9"
    ),

    //PIR CAM
    DS_PDPC12P_EG2_WE(
        "DS-PDPC12P-EG2-WE", "0x00012", 0x12, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/dc90e621",
        "575120",
        arrayOf("VRXPIRC12")
    ),

    //PIR CAM
    DS_PD1301_12FI_WE(
        "DS-PD1301-12FI-WE", "0x00043", 0x43, ExtDevType.Detector,
        R.drawable.ax2_pd1301_pircam_detector_list,
        R.drawable.ax2_pd1301_pircam_detector_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/192a1cc8"
    ),

    /**
     * Differs from the neighbouring PIR CAM entries in its add tip, ax2_add_pir_camera_tip in
     * place of the power-on tip, while keeping the power-on factory format. It stops after
     * factoryNum, so userGuide, customModel and supportScanModels are all null.
     */
    DS_PDPC12P_EG2_WE_S(
        "DS-PDPC12P-EG2-WE/S", "0x00039", 0x39, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_pir_camera_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    //PIR CAM
    DS_PDPC12P_EG2_WE_B(
        "DS-PDPC12P-EG2-WE(B)", "0x00035", 0x35, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/dc90e621"
    ),

    //PIR CAM
    DS_PDPC12PF_EG2_WE_B(
        "DS-PDPC12PF-EG2-WE(B)", "0x00036", 0x36, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/ec69296d"
    ),

    //PIR CAM
    DS_PDPC12PF_EG2_WE(
        "DS-PDPC12PF-EG2-WE", "0x00025", 0x25, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/ec69296d",
        "575125"
    ),

    //PIR CAM
    DS_PDPC12P_EG2(
        "DS-PDPC12P-EG2", "0x10000", 0x10000, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/f7207fc4"
    ),

    /**
     * Typed as a Detector yet built from the wall emergency button images and the button tip pair.
     * With only thirteen arguments, userGuide, customModel and supportScanModels stay null.
     */
    DS_PDXD10H_EG2_WE(
        "DS-PDXD10H-EG2-WE", "0x00013", 0x13, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Built from the same resource and step arguments as DS_PDXD10H_EG2_WE, differing only in
     * model name and codes. findByModel compares strings, not resources, so the shared resources
     * cause no lookup clash.
     */
    DS_PDXD12L_EG2_WE(
        "DS-PDXD12L-EG2-WE", "0x00014", 0x14, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Gives the R3 glass-break images to list, detail, add and factory views. With no custom or
     * scan model, lookups go through "DS-PDBG8-EG2-WE" or "0x00018". The WB twin further down adds
     * "AX-GB".
     */
    DS_PDBG8_EG2_WE(
        "DS-PDBG8-EG2-WE", "0x00018", 0x18, ExtDevType.Detector,
        R.drawable.axiom2_detector_r3_bg_list,
        R.drawable.axiom2_detector_r3_bg_big,
        R.drawable.axiom2_detector_r3_bg_add,
        R.drawable.axiom2_detector_r3_bg_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2b0511d3"
    ),

    //门磁震动
    DS_PDMCK_EG2_WE(
        "DS-PDMCK-EG2-WE", "0x00017", 0x17, ExtDevType.Detector,
        R.drawable.axiom2_detector_mc_shock_list,
        R.drawable.axiom2_detector_mc_shock_big,
        R.drawable.add_detector_mc_shock,
        R.drawable.add_detector_mc_shock_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2d3f66a0",
        "575300",
        arrayOf("VRXMSHK")
    ),

    //烟感
    DS_PDSMK_S_WE(
        "DS-PDSMK-S-WE", "0x00015", 0x15, ExtDevType.Detector,
        R.drawable.axiom2_detector_rx_smoke_list,
        R.drawable.axiom2_detector_rx_smoke_big,
        R.drawable.axiom2_detector_rx_smoke_add,
        R.drawable.axiom2_detector_rx_smoke_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_RXsmoke_tip_format,
        "7",
        "8",
        " ",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/5f838c81",
        "575305"
    ),

    //水浸探测器
    DS_PDWL_E_WE(
        "DS-PDWL-E-WE", "0x00016", 0x16, ExtDevType.Detector,
        R.drawable.axiom2_detector_waterleak_list,
        R.drawable.axiom2_detector_waterleak_big,
        R.drawable.axiom2_detector_waterleak_add,
        R.drawable.axiom2_detector_waterleak_factory,
        R.string.ax2_add_WaterLeak_tip,
        R.string.add_refactory_eb_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/eaaed3e2",
        "575340"
    ),

    /**
     * Shows the generic default device images in list and detail views and borrows the
     * dual-technology add image and the pdc12 factory image. The same combination appears on
     * DS_PDHUM_E_WE, DS_PDTP_E_WE, DS_PDC6_EG2_WE and their WB twins, so swapping any of those
     * drawables changes all of these entries at once.
     */
    DS_PDSMK_H_WE(
        "DS-PDSMK-H-WE", "0x00019", 0x19, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Same default images and power-on tips as DS_PDSMK_H_WE, with its own name and codes. No
     * guide link is passed, so userGuide is null for this entry.
     */
    DS_PDHUM_E_WE(
        "DS-PDHUM-E-WE", "0x00022", 0x22, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Another entry on the shared default image set. Its code string "0x00023" and modeInt 0x23
     * must stay in step because nothing here parses one into the other.
     */
    DS_PDTP_E_WE(
        "DS-PDTP-E-WE", "0x00023", 0x23, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Also on the default image set with no guide link. findByModel finds it only by
     * "DS-PDC6-EG2-WE" or "0x00024".
     */
    DS_PDC6_EG2_WE(
        "DS-PDC6-EG2-WE", "0x00024", 0x24, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Uses its own pdtph tip pair and passes addNum "1" and an empty factoryNum, where most
     * entries pass "7" and "3". factoryTime stays "8". The empty string still fills its position
     * so that the guide link lands in userGuide.
     */
    DS_PDTPH_E_WE(
        "DS-PDTPH-E-WE", "0x00026", 0x26, ExtDevType.Detector,
        R.drawable.axiom2_device_list_pdtph,
        R.drawable.axiom2_detector_pdtph_big,
        R.drawable.axiom2_add_detector_pdtph,
        R.drawable.axiom2_detector_pdtph_factory,
        R.string.ax2_add_detector_pdtph_format,
        R.string.ax2_add_detector_pdtph_factory_format,
        "1",
        "8",
        "",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/aff6da8d"
    ),

    /**
     * Has its own pdcl12 list, detail and add images but shares ax2_add_detector_pdc12_factory for
     * the factory view with the default-image entries above. Otherwise it keeps the standard
     * power-on values.
     */
    DS_PDCL12_EG2_WE(
        "DS-PDCL12-EG2-WE", "0x00027", 0x27, ExtDevType.Detector,
        R.drawable.axiom2_device_list_pdcl12,
        R.drawable.axiom2_detector_pdcl12_big,
        R.drawable.axiom2_add_detector_pdcl12,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/8b9a8af4"
    ),

    /**
     * Door contact entry whose add and factory images are named for a different suffix than its
     * own model. It keeps the standard "7", "8", "3" step strings and a guide link.
     */
    DS_PDMCX_E_WE(
        "DS-PDMCX-E-WE", "0x00028", 0x28, ExtDevType.Detector,
        R.drawable.axiom2_device_list_pdmcx_gate,
        R.drawable.axiom2_pdmcx_gate_big,
        R.drawable.add_device_pdmcx_gate_we,
        R.drawable.add_ds_pdmcx_w_we_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/218c48ae"
    ),

    /**
     * Pairs the CO add tip and learning image with the smoke factory tip and its own smoke factory
     * image. The two empty strings in factoryTime and factoryNum hold their positions so that the
     * following link is still read as userGuide.
     */
    DS_PDSMK_E_WE(
        "DS-PDSMK-E-WE", "0x00029", 0x29, ExtDevType.Detector,
        R.drawable.axiom2_device_list_r3_smoke_detectorx,
        R.drawable.axiom2_device_list_r3_smoke_detector_lg,
        R.drawable.axiom2_device_learning_co_260,
        R.drawable.axiom2_device_learning_r3_smoke_260,
        R.string.ax2_add_co_tip,
        R.string.ax2_add_smoke_tip_format,
        "7",
        "", // 页面不显示
        "", // 页面不显示
        "http://enpinfodata.hikvision.com/analysisQR/showQR/54fcf280"
    ),

    /**
     * Heat detector on the CO add tip and CO learning add image, with its own heat factory image
     * and the power-on factory format.
     */
    DS_PDHT_E_WE(
        "DS-PDHT-E-WE", "0x00030", 0x30, ExtDevType.Detector,
        R.drawable.axiom2_device_list_heat_detecto,
        R.drawable.axiom2_device_list_heat_detector_lg,
        R.drawable.axiom2_device_learning_co_260,
        R.drawable.axiom2_device_learning_heat_260,
        R.string.ax2_add_co_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/f5c842ae"
    ),

    /**
     * Uses the same CO learning image for both addImg and refactoryImg, and the CO add tip with
     * the power-on factory format.
     */
    DS_PDCO_E_WE(
        "DS-PDCO-E-WE", "0x00031", 0x31, ExtDevType.Detector,
        R.drawable.axiom2_device_list_co_detector,
        R.drawable.axiom2_device_list_co_detector_lg,
        R.drawable.axiom2_device_learning_co_260,
        R.drawable.axiom2_device_learning_co_260,
        R.string.ax2_add_co_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/8aa2306c"
    ),

    /**
     * Passes supportScanModels by name after the guide link, which skips customModel and leaves it
     * null. findByModel("VRXDTCURT") therefore returns this entry, while getDisplayModel(true)
     * still returns "DS-PDC10DM-EG2-WE". Its factory tip, ax2_add_pdc_tip_format, is shared with
     * DS_PDC10AM_EG2_WE and both WB twins.
     */
    DS_PDC10DM_EG2_WE(
        "DS-PDC10DM-EG2-WE", "0x00032", 0x32, ExtDevType.Detector,
        R.drawable.axiom2_device_list_dtam_curtain_detector,
        R.drawable.axiom2_dtam_curtain_detector_big,
        R.drawable.axiom2_add_dtam_curtain_detector,
        R.drawable.axiom2_add_dtam_curtain_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_pdc_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/ee844d1c",
        supportScanModels = arrayOf("VRXDTCURT")
    ),

    /**
     * Identical resources and steps to DS_PDC10DM_EG2_WE but with no scan model. "VRXDTCURT"
     * therefore never resolves here, only the model name and "0x00033" do.
     */
    DS_PDC10AM_EG2_WE(
        "DS-PDC10AM-EG2-WE", "0x00033", 0x33, ExtDevType.Detector,
        R.drawable.axiom2_device_list_dtam_curtain_detector,
        R.drawable.axiom2_dtam_curtain_detector_big,
        R.drawable.axiom2_add_dtam_curtain_detector,
        R.drawable.axiom2_add_dtam_curtain_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_pdc_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/64de2851"
    ),

    /**
     * Outdoor detector with its own images and the named scan model "VRXDT15EXT". customModel
     * stays null because the named argument skips it. The WB twin has no scan model, so that
     * string resolves only to this entry.
     */
    DS_PDTT15AM_LM_WE(
        "DS-PDTT15AM-LM-WE", "0x00034", 0x34, ExtDevType.Detector,
        R.drawable.axiom2_device_list_outdoor,
        R.drawable.axiom2_device_list_outdoor_lg,
        R.drawable.axiom2_add_outdoor,
        R.drawable.axiom2_add_outdoor_refactory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/5c838cd2",
        supportScanModels = arrayOf("VRXDT15EXT")
    ),

    //壁挂 PEB
    DS_PDEB1_EG2_WE_B(
        "DS-PDEB1-EG2-WE(B)", "0x00037", 0x37, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/57422531"
    ),

    // 双按钮 PEB
    DS_PDEB2_EG2_WE_B(
        "DS-PDEB2-EG2-WE(B)", "0x00038", 0x38, ExtDevType.Detector,
        R.drawable.ax2_detector_pdeb2_list_img,
        R.drawable.ax2_detector_pdeb2_lg_img,
        R.drawable.ax2_add_detector_pdeb2,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/7186fcaa"
    ),

    //双PIR
    DS_PDP18_HM_WE(
        "DS-PDP18-HM-WE", "0x00040", 0x40, ExtDevType.Detector,
        R.drawable.ax2_double_pir_list_img,
        R.drawable.ax2_double_pir_lg_img,
        R.drawable.ax2_add_detector_double_pir,
        R.drawable.ax2_add_detector_double_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/8cca5f54"
    ),

    //pircam pir+camera无连接
    DS_PDQP15AM_LM_WE(
        "DS-PDQP15AM-LM-WE", "0x00041", 0x41, ExtDevType.Detector,
        R.drawable.ax2_180_pircam_no_connected_list_img,
        R.drawable.ax2_180_pircam_no_connected_lg_img,
        R.drawable.ax2_add_detector_180_pircam,
        R.drawable.ax2_add_detector_180_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/e065bec0"
    ),

    //PIR
    DS_PDP15P_EG2_WB(
        "DS-PDP15P-EG2-WB", "0x000C9", 0xC9, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/0169a5cf",
        supportScanModels = arrayOf("AX-DPI15(P)")
    ),

    /**
     * WB (B) variant with the same PIR resources as DS_PDP15P_EG2_WB. It has no scan model, so
     * "AX-DPI15(P)" still resolves to DS_PDP15P_EG2_WB rather than here.
     */
    DS_PDP15P_EG2_WB_B(
        "DS-PDP15P-EG2-WB(B)", "0x000F5", 0xF5, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "https://enpinfodata.hikvision.com/analysisQR/showQR/2006675b"
    ),

    //双技术
    DS_PDD12P_EG2_WB(
        "DS-PDD12P-EG2-WB", "0x000CA", 0xCA, ExtDevType.Detector,
        R.drawable.axiom2_detector_dt_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/972c9357"
    ),

    //双技术
    DS_PDPG12P_EG2_WB(
        "DS-PDPG12P-EG2-WB", "0x000CB", 0xCB, ExtDevType.Detector,
        R.drawable.axiom2_detector_pirbg_list_img,
        R.drawable.axiom2_detector_pirbg_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/0ef982ed",
        supportScanModels = arrayOf("AX-DPIG12(P)")
    ),

    /**
     * WB twin of DS_PDC15_EG2_WE with the same resources and guide link. It lacks the WE entry's
     * customModel, so getDisplayModel(true) returns "DS-PDC15-EG2-WB".
     */
    DS_PDC15_EG2_WB(
        "DS-PDC15-EG2-WB", "0x000CC", 0xCC, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2c8dd1ec"
    ),

    /**
     * WB (B) variant of the PDC15 entry with the shared PIR resources, no customModel and no scan
     * model.
     */
    DS_PDC15_EG2_WB_B(
        "DS-PDC15-EG2-WB(B)", "0x000F4", 0xF4, ExtDevType.Detector,
        R.drawable.axiom2_pir_detector_list_img,
        R.drawable.axiom2_pir_detector_lg,
        R.drawable.axiom2_add_pir,
        R.drawable.axiom2_add_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "https://enpinfodata.hikvision.com/analysisQR/showQR/243f82ba"
    ),

    //门磁
    DS_PDMCS_EG2_WB(
        "DS-PDMCS-EG2-WB", "0x000CD", 0xCD, ExtDevType.Detector,
        R.drawable.axiom2_detector_slim_list_img,
        R.drawable.axiom2_slim_gate_lg,
        R.drawable.axiom2_add_detector_slim,
        R.drawable.axiom2_add_slim_icon,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/466f9666",
        supportScanModels = arrayOf("AX-MCS")
    ),

    //门磁
    DS_PDMC_EG2_WB(
        "DS-PDMC-EG2-WB", "0x000CE", 0xCE, ExtDevType.Detector,
        R.drawable.axiom2_detector_mc_list_img,
        R.drawable.axiom2_mc_gate_lg,
        R.drawable.axiom2_add_detector_mc,
        R.drawable.axiom2_add_mc_icom,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/aa1b2247",
        supportScanModels = arrayOf("AX-MC")
    ),

    //门磁
    DS_PDMC_EG2_WB_B(
        "DS-PDMC-EG2-WB(B)", "0x000F6", 0xF6, ExtDevType.Detector,
        R.drawable.img_device_list_door_sensor_72,
        R.drawable.img_door_sensor_136,
        R.drawable.img_device_list_door_sensor_add_260,
        R.drawable.img_device_list_door_sensor_260,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "https://enpinfodata.hikvision.com/analysisQR/showQR/74c7def5"
    ),

    /**
     * Uses the water-leak images and tips shared with DS_PDWL_E_WE and DS_PDWL_E_WB, not the
     * button resources used by DS_PDWL_EG2_WE. It has no guide link, so userGuide is null.
     */
    DS_PDWL_EG2_WB(
        "DS-PDWL-EG2-WB", "0x000CF", 0xCF, ExtDevType.Detector,
        R.drawable.axiom2_detector_waterleak_list,
        R.drawable.axiom2_detector_waterleak_big,
        R.drawable.axiom2_detector_waterleak_add,
        R.drawable.axiom2_detector_waterleak_factory,
        R.string.ax2_add_WaterLeak_tip,
        R.string.add_refactory_eb_tip_format,
        "7",
        "8",
        "3"
    ),

    //壁挂 PEB
    DS_PDEB1_EG2_WB(
        "DS-PDEB1-EG2-WB", "0x000D1", 0xD1, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/c66d9e04",
        supportScanModels = arrayOf("AX-B1")
    ),

    //双按钮 PEB
    DS_PDEB2_EG2_WB(
        "DS-PDEB2-EG2-WB", "0x000D2", 0xD2, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_double_list_img,
        R.drawable.axiom2_detector_pdeb_double_large_img,
        R.drawable.axiom2_add_detector_double_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/202656d0",
        supportScanModels = arrayOf("AX-B2")
    ),

    //单按键PEB
    DS_PDEBP1_EG2_WB(
        "DS-PDEBP1-EG2-WB", "0x000D3", 0xD3, ExtDevType.Detector,
        R.drawable.axiom2_detector_single_pb_list_img,
        R.drawable.axiom2_detector_single_pb_large_img,
        R.drawable.axiom2_add_detector_porteb,
        R.drawable.axiom2_add_porteb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/51b3797b",
        supportScanModels = arrayOf("AX-BP1")
    ),

    //双按键PEB
    DS_PDEBP2_EG2_WB(
        "DS-PDEBP2-EG2-WB", "0x000D4", 0xD4, ExtDevType.Detector,
        R.drawable.axiom2_detector_eb_double_list_img,
        R.drawable.img_device_list_alarm_button_portable_double_lg,
        R.drawable.axiom2_add_detector_double_porteb,
        R.drawable.axiom2_add_porteb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/4091ded9",
        supportScanModels = arrayOf("AX-BP2")
    ),

    //PIR CAM
    DS_PDPC12P_EG2_WB(
        "DS-PDPC12P-EG2-WB", "0x000D5", 0xD5, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/dc90e621",
        supportScanModels = arrayOf("AX-DPIC12(P)")
    ),

    //PIR CAM
    DS_PDPC12P_EG2_WB_B(
        "DS-PDPC12P-EG2-WB(B)", "0x000ED", 0xED, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/dc90e621"
    ),

    //PIR CAM
    DS_PDPC12PF_EG2_WB(
        "DS-PDPC12PF-EG2-WB", "0x000E3", 0xE3, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/ec69296d"
    ),

    DS_PDPC12PF_EG2_WB_B(
        "DS-PDPC12PF-EG2-WB(B)", "0x000EF", 0xEF, ExtDevType.Detector,
        R.drawable.axiom2_detector_pir_cam_list_img,
        R.drawable.axiom2_pir_cam_lg,
        R.drawable.axiom2_add_pircam,
        R.drawable.axiom2_add_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/ec69296d"
    ),

    /**
     * WB twin of DS_PDXD10H_EG2_WE, repeating its button resources and leaving userGuide,
     * customModel and supportScanModels null.
     */
    DS_PDXD10H_EG2_WB(
        "DS-PDXD10H-EG2-WB", "0x000D6", 0xD6, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * WB twin of DS_PDXD12L_EG2_WE with the same shared button resources. Lookups need
     * "DS-PDXD12L-EG2-WB" or "0x000D7".
     */
    DS_PDXD12L_EG2_WB(
        "DS-PDXD12L-EG2-WB", "0x000D7", 0xD7, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Shares images and the guide link with DS_PDSMK_S_WE but pairs the power-on factory format
     * with factoryNum "3". The WE entry instead uses ax2_add_RXsmoke_tip_format with a
     * single-space factoryNum, so the two smoke entries render different factory text.
     */
    DS_PDSMK_S_WB(
        "DS-PDSMK-S-WB", "0x000D8", 0xD8, ExtDevType.Detector,
        R.drawable.axiom2_detector_rx_smoke_list,
        R.drawable.axiom2_detector_rx_smoke_big,
        R.drawable.axiom2_detector_rx_smoke_add,
        R.drawable.axiom2_detector_rx_smoke_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/5f838c81"
    ),

    //水浸探测器
    DS_PDWL_E_WB(
        "DS-PDWL-E-WB", "0x000D9", 0xD9, ExtDevType.Detector,
        R.drawable.axiom2_detector_waterleak_list,
        R.drawable.axiom2_detector_waterleak_big,
        R.drawable.axiom2_detector_waterleak_add,
        R.drawable.axiom2_detector_waterleak_factory,
        R.string.ax2_add_WaterLeak_tip,
        R.string.add_refactory_eb_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/eaaed3e2",
        supportScanModels = arrayOf("AX-WL")
    ),

    /**
     * WB twin of DS_PDMCK_EG2_WE, reachable by the scan name "AX-DSM". The WE entry keeps
     * "VRXMSHK" and customModel "575300", so neither of those strings resolves here.
     */
    DS_PDMCK_EG2_WB(
        "DS-PDMCK-EG2-WB", "0x000DA", 0xDA, ExtDevType.Detector,
        R.drawable.axiom2_detector_mc_shock_list,
        R.drawable.axiom2_detector_mc_shock_big,
        R.drawable.add_detector_mc_shock,
        R.drawable.add_detector_mc_shock_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2d3f66a0",
        supportScanModels = arrayOf("AX-DSM")
    ),

    /**
     * WB glass-break entry with the R3 resources. "AX-GB" finds it through supportScanModels while
     * customModel stays null.
     */
    DS_PDBG8_EG2_WB(
        "DS-PDBG8-EG2-WB", "0x000DB", 0xDB, ExtDevType.Detector,
        R.drawable.axiom2_detector_r3_bg_list,
        R.drawable.axiom2_detector_r3_bg_big,
        R.drawable.axiom2_detector_r3_bg_add,
        R.drawable.axiom2_detector_r3_bg_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2b0511d3",
        supportScanModels = arrayOf("AX-GB")
    ),

    /**
     * WB twin on the default image set, with no guide link, custom model or scan model.
     */
    DS_PDSMK_H_WB(
        "DS-PDSMK-H-WB", "0x000DC", 0xDC, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Default-image WB twin of DS_PDHUM_E_WE; lookups need its model name or "0x000DF".
     */
    DS_PDHUM_E_WB(
        "DS-PDHUM-E-WB", "0x000DF", 0xDF, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Default-image WB twin of DS_PDTP_E_WE with the same power-on tips and step strings.
     */
    DS_PDTP_E_WB(
        "DS-PDTP-E-WB", "0x000E1", 0xE1, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Default-image WB twin of DS_PDC6_EG2_WE; nothing else distinguishes it but its name and
     * codes.
     */
    DS_PDC6_EG2_WB(
        "DS-PDC6-EG2-WB", "0x000E2", 0xE2, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),
    /**
     * Repeats the WE pdtph values, including addNum "1", the empty factoryNum that keeps userGuide
     * in position, and the same guide link.
     */
    DS_PDTPH_E_WB(
        "DS-PDTPH-E-WB", "0x000E4", 0xE4, ExtDevType.Detector,
        R.drawable.axiom2_device_list_pdtph,
        R.drawable.axiom2_detector_pdtph_big,
        R.drawable.axiom2_add_detector_pdtph,
        R.drawable.axiom2_detector_pdtph_factory,
        R.string.ax2_add_detector_pdtph_format,
        R.string.ax2_add_detector_pdtph_factory_format,
        "1",
        "8",
        "",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/aff6da8d"
    ),

    /**
     * WB twin of DS_PDCL12_EG2_WE, keeping the pdcl12 images and the shared pdc12 factory image.
     */
    DS_PDCL12_EG2_WB(
        "DS-PDCL12-EG2-WB", "0x000E5", 0xE5, ExtDevType.Detector,
        R.drawable.axiom2_device_list_pdcl12,
        R.drawable.axiom2_detector_pdcl12_big,
        R.drawable.axiom2_add_detector_pdcl12,
        R.drawable.axiom2_add_detector_pdc12_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/8b9a8af4"
    ),

    /**
     * WB twin of DS_PDMCX_E_WE with the same images and guide link.
     */
    DS_PDMCX_E_WB(
        "DS-PDMCX-E-WB", "0x000E6", 0xE6, ExtDevType.Detector,
        R.drawable.axiom2_device_list_pdmcx_gate,
        R.drawable.axiom2_pdmcx_gate_big,
        R.drawable.add_device_pdmcx_gate_we,
        R.drawable.add_ds_pdmcx_w_we_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/218c48ae"
    ),

    /**
     * WB twin of DS_PDSMK_E_WE. The same two empty position-holders keep the guide link in
     * userGuide.
     */
    DS_PDSMK_E_WB(
        "DS-PDSMK-E-WB", "0x000E7", 0xE7, ExtDevType.Detector,
        R.drawable.axiom2_device_list_r3_smoke_detectorx,
        R.drawable.axiom2_device_list_r3_smoke_detector_lg,
        R.drawable.axiom2_device_learning_co_260,
        R.drawable.axiom2_device_learning_r3_smoke_260,
        R.string.ax2_add_co_tip,
        R.string.ax2_add_smoke_tip_format,
        "7",
        "", // 页面不显示
        "", // 页面不显示
        "http://enpinfodata.hikvision.com/analysisQR/showQR/54fcf280"
    ),

    /**
     * WB heat detector on the CO add tip and learning image, as in DS_PDHT_E_WE.
     */
    DS_PDHT_E_WB(
        "DS-PDHT-E-WB", "0x000E8", 0xE8, ExtDevType.Detector,
        R.drawable.axiom2_device_list_heat_detecto,
        R.drawable.axiom2_device_list_heat_detector_lg,
        R.drawable.axiom2_device_learning_co_260,
        R.drawable.axiom2_device_learning_heat_260,
        R.string.ax2_add_co_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/f5c842ae"
    ),

    /**
     * WB twin of DS_PDCO_E_WE, with the one learning image used for both add and factory views.
     */
    DS_PDCO_E_WB(
        "DS-PDCO-E-WB", "0x000E9", 0xE9, ExtDevType.Detector,
        R.drawable.axiom2_device_list_co_detector,
        R.drawable.axiom2_device_list_co_detector_lg,
        R.drawable.axiom2_device_learning_co_260,
        R.drawable.axiom2_device_learning_co_260,
        R.string.ax2_add_co_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/8aa2306c"
    ),

    /**
     * WB curtain detector without the WE entry's "VRXDTCURT" scan name, so that string resolves
     * only to DS_PDC10DM_EG2_WE.
     */
    DS_PDC10DM_EG2_WB(
        "DS-PDC10DM-EG2-WB", "0x000EA", 0xEA, ExtDevType.Detector,
        R.drawable.axiom2_device_list_dtam_curtain_detector,
        R.drawable.axiom2_dtam_curtain_detector_big,
        R.drawable.axiom2_add_dtam_curtain_detector,
        R.drawable.axiom2_add_dtam_curtain_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_pdc_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/ee844d1c"
    ),

    /**
     * WB twin of DS_PDC10AM_EG2_WE with the shared curtain resources and pdc factory format.
     */
    DS_PDC10AM_EG2_WB(
        "DS-PDC10AM-EG2-WB", "0x000EB", 0xEB, ExtDevType.Detector,
        R.drawable.axiom2_device_list_dtam_curtain_detector,
        R.drawable.axiom2_dtam_curtain_detector_big,
        R.drawable.axiom2_add_dtam_curtain_detector,
        R.drawable.axiom2_add_dtam_curtain_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_pdc_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/64de2851"
    ),

    /**
     * WB outdoor detector with no scan model. "VRXDT15EXT" keeps resolving to DS_PDTT15AM_LM_WE.
     */
    DS_PDTT15AM_LM_WB(
        "DS-PDTT15AM-LM-WB", "0x000EC", 0xEC, ExtDevType.Detector,
        R.drawable.axiom2_device_list_outdoor,
        R.drawable.axiom2_device_list_outdoor_lg,
        R.drawable.axiom2_add_outdoor,
        R.drawable.axiom2_add_outdoor_refactory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/5c838cd2"
    ),

    //壁挂 PEB
    DS_PDEB1_EG2_WB_B(
        "DS-PDEB1-EG2-WB(B)", "0x000F0", 0xF0, ExtDevType.Detector,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_eb,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/57422531"
    ),

    // 双按钮 PEB
    DS_PDEB2_EG2_WB_B(
        "DS-PDEB2-EG2-WB(B)", "0x000F1", 0xF1, ExtDevType.Detector,
        R.drawable.ax2_detector_pdeb2_list_img,
        R.drawable.ax2_detector_pdeb2_lg_img,
        R.drawable.ax2_add_detector_pdeb2,
        R.drawable.axiom2_add_eb_factory,
        R.string.ax2_add_ByButton_tip,
        R.string.ax2_add_PortEB_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/7186fcaa"
    ),

    //双PIR
    DS_PDP18_HM_WB(
        "DS-PDP18-HM-WB", "0x000F2", 0xF2, ExtDevType.Detector,
        R.drawable.ax2_double_pir_list_img,
        R.drawable.ax2_double_pir_lg_img,
        R.drawable.ax2_add_detector_double_pir,
        R.drawable.ax2_add_detector_double_pir_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/8cca5f54"
    ),

    //pircam pir+camera无连接
    DS_PDQP15AM_LM_WB(
        "DS-PDQP15AM-LM-WB", "0x000F3", 0xF3, ExtDevType.Detector,
        R.drawable.ax2_180_pircam_no_connected_list_img,
        R.drawable.ax2_180_pircam_no_connected_lg_img,
        R.drawable.ax2_add_detector_180_pircam,
        R.drawable.ax2_add_detector_180_pircam,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/e065bec0"
    ),

    //输出模块
    DS_PM1_O1L_WE(
        "DS-PM1-O1L-WE", "0x71001", 0x71001, ExtDevType.OutputModule,
        R.drawable.ax2_relay_module_list_img,
        R.drawable.ax2_relay_module_lg,
        R.drawable.ax2_add_relay_module,
        R.drawable.ax2_add_relay_module_factory,
        R.string.ax2_add_relay_tip,
        R.string.ax2_add_relay_tip_format,
        "7",
        "8",
        "",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2c3a8b48",
        "575370"
    ),

    /**
     * Output module with wall-switch images and the relay tip pair. Its empty factoryNum holds
     * position, so "575375" is read as customModel and getDisplayModel(true) returns it.
     */
    DS_PM1_O1H_WE(
        "DS-PM1-O1H-WE", "0x71011", 0x71011, ExtDevType.OutputModule,
        R.drawable.ax2_wall_switch_list_img,
        R.drawable.ax2_wall_switch_lg,
        R.drawable.ax2_add_wall_switch,
        R.drawable.ax2_add_wall_switch_factory,
        R.string.ax2_add_relay_tip,
        R.string.ax2_add_relay_tip_format,
        "7",
        "8",
        "",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/95ab50dd",
        "575375"
    ),

    /**
     * Smart plug entry using the smartplug tip pair, with customModel "575400". findByModel
     * accepts either that string or "DS-PSP1-WE".
     */
    DS_PSP1_WE(
        "DS-PSP1-WE", "0x71021", 0x71021, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_list_img,
        R.drawable.ax2_smart_plug_lg,
        R.drawable.ax2_add_smart_plug,
        R.drawable.ax2_add_smart_plug_factory,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/9e5ad19f",
        "575400"
    ),

    /**
     * Regional plug variant with its own EU images. It has no customModel, so
     * getDisplayModel(true) returns the model string.
     */
    DS_PSP1_EU_WE(
        "DS-PSP1-EU-WE", "0x71022", 0x71022, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_eu_list_img,
        R.drawable.ax2_smart_plug_eu_lg,
        R.drawable.ax2_add_smart_plug_eu,
        R.drawable.ax2_add_smart_plug_factory_eu,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/a5a5fa89"
    ),

    /**
     * UK plug in the WE range at code 0x71023. In the WB range below, the same low digits,
     * 0x72023, belong to the AU plug, so twins cannot be paired by the low digits of their codes.
     */
    DS_PSP1_UK_WE(
        "DS-PSP1-UK-WE", "0x71023", 0x71023, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_uk_list_img,
        R.drawable.ax2_smart_plug_uk_lg,
        R.drawable.ax2_add_smart_plug_uk,
        R.drawable.ax2_add_smart_plug_factory_uk,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/298fae58"
    ),

    /**
     * IT plug at 0x71024. Its WB counterpart by code position, 0x72024, is the US plug, not an IT
     * one.
     */
    DS_PSP1_IT_WE(
        "DS-PSP1-IT-WE", "0x71024", 0x71024, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_it_list_img,
        R.drawable.ax2_smart_plug_it_lg,
        R.drawable.ax2_add_smart_plug_it,
        R.drawable.ax2_add_smart_plug_factory_it,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/7b2e2b06"
    ),

    //输出模块
    DS_PM1_O8_WE(
        "DS-PM1-O8-WE", "0x71031", 0x71031, ExtDevType.OutputModule,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Output module built from detector and wall-button images with no guide link. Its resources
     * match DS_PM1_O8_WE exactly.
     */
    DS_PM1_O2_WE(
        "DS-PM1-O2-WE", "0x71041", 0x71041, ExtDevType.OutputModule,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * WB relay module whose empty factoryNum matches the WE entry. "AX-OL" resolves here through
     * supportScanModels.
     */
    DS_PM1_O1L_WB(
        "DS-PM1-O1L-WB", "0x72001", 0x72001, ExtDevType.OutputModule,
        R.drawable.ax2_relay_module_list_img,
        R.drawable.ax2_relay_module_lg,
        R.drawable.ax2_add_relay_module,
        R.drawable.ax2_add_relay_module_factory,
        R.string.ax2_add_relay_tip,
        R.string.ax2_add_relay_tip_format,
        "7",
        "8",
        "",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2c3a8b48",
        supportScanModels = arrayOf("AX-OL")
    ),
    /**
     * WB wall switch reachable through the scan name "AX-OH". customModel stays null because the
     * scan model is passed by name.
     */
    DS_PM1_O1H_WB(
        "DS-PM1-O1H-WB", "0x72011", 0x72011, ExtDevType.OutputModule,
        R.drawable.ax2_wall_switch_list_img,
        R.drawable.ax2_wall_switch_lg,
        R.drawable.ax2_add_wall_switch,
        R.drawable.ax2_add_wall_switch_factory,
        R.string.ax2_add_relay_tip,
        R.string.ax2_add_relay_tip_format,
        "7",
        "8",
        "",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/95ab50dd",
        supportScanModels = arrayOf("AX-OH")
    ),
    /**
     * WB plug sharing images and the guide link with DS_PSP1_WE but without its customModel.
     */
    DS_PSP1_WB(
        "DS-PSP1-WB", "0x72021", 0x72021, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_list_img,
        R.drawable.ax2_smart_plug_lg,
        R.drawable.ax2_add_smart_plug,
        R.drawable.ax2_add_smart_plug_factory,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/9e5ad19f"
    ),
    /**
     * WB EU plug with the same resources and guide link as DS_PSP1_EU_WE.
     */
    DS_PSP1_EU_WB(
        "DS-PSP1-EU-WB", "0x72022", 0x72022, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_eu_list_img,
        R.drawable.ax2_smart_plug_eu_lg,
        R.drawable.ax2_add_smart_plug_eu,
        R.drawable.ax2_add_smart_plug_factory_eu,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/a5a5fa89"
    ),
    /**
     * WB AU plug, with images of its own that no WE entry uses.
     */
    DS_PSP1_AU_WB(
        "DS-PSP1-AU-WB", "0x72023", 0x72023, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_au_list_img,
        R.drawable.ax2_smart_plug_au_lg,
        R.drawable.ax2_add_smart_plug_au,
        R.drawable.ax2_add_smart_plug_factory_au,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/35222598"
    ),
    /**
     * WB US plug, also with its own images and guide link.
     */
    DS_PSP1_US_WB(
        "DS-PSP1-US-WB", "0x72024", 0x72024, ExtDevType.OutputModule,
        R.drawable.ax2_smart_plug_us_list_img,
        R.drawable.ax2_smart_plug_us_lg,
        R.drawable.ax2_add_smart_plug_us,
        R.drawable.ax2_add_smart_plug_factory_us,
        R.string.ax2_add_smartplug_tip,
        R.string.ax2_add_smartplug_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/f230bc1d"
    ),
    /**
     * WB twin of DS_PM1_O8_WE on the same borrowed detector images, with no guide link.
     */
    DS_PM1_O8_WB(
        "DS-PM1-O8-WB", "0x72031", 0x72031, ExtDevType.OutputModule,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),
    /**
     * WB twin of DS_PM1_O2_WE; it is found only by "DS-PM1-O2-WB" or "0x72041".
     */
    DS_PM1_O2_WB(
        "DS-PM1-O2-WB", "0x72041", 0x72041, ExtDevType.OutputModule,
        R.drawable.axiom2_detector_pdeb_list_img,
        R.drawable.axiom2_alarm_button_wall_single_lg,
        R.drawable.axiom2_add_detector_dt,
        R.drawable.axiom2_add_detector_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    //输出模块
    DS_PM1_O4H(
        "DS-PM1-O4H-H", "0x73001", 0x73001, ExtDevType.ExtensionModule,
        R.drawable.ax2_img_device_list_output_high,
        R.drawable.ax2_img_device_list_output_high_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/bba9ca70"
    ),

    /**
     * The constant name DS_PM1_O4L differs from its model string "DS-PM1-O4L-H". findByModel
     * compares only the fields, never the constant name, so "DS-PM1-O4L-H" finds this entry while
     * "DS_PM1_O4L" returns null.
     */
    DS_PM1_O4L(
        "DS-PM1-O4L-H", "0x73002", 0x73002, ExtDevType.ExtensionModule,
        R.drawable.ax2_img_device_list_output_low,
        R.drawable.ax2_img_device_list_output_low_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2a513104"
    ),

    //发射器
    DS_PM1_I1_WE(
        "DS-PM1-I1-WE", "0x70000", 0x70000, ExtDevType.Transmitter,
        R.drawable.axiom2_device_list_transmitter868,
        R.drawable.axiom2_device_list_transmitter868_lg,
        R.drawable.axiom2_device_transmitter_260,
        R.drawable.axiom2_device_transmitter_260,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2626c570"
    ),

    /**
     * Transmitter whose detail image is ax_pro_m2_detail_img and whose add and factory images are
     * the multi-transmitter pair shared with the extension and receiver modules.
     */
    DS_PM1_I16O2_WE(
        "DS-PM1-I16O2-WE", "0x70001", 0x70001, ExtDevType.Transmitter,
        R.drawable.ax2_device_list_multi_transmitter,
        R.drawable.ax_pro_m2_detail_img,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/9947e65c"
    ),

    //输入模块
    DS_PM1_I8O2_H(
        "DS-PM1-I8O2-H", "0x70900", 0x70900, ExtDevType.ExtensionModule,
        R.drawable.ax2_img_device_list_input_wireless_module,
        R.drawable.ax2_img_device_list_input_wireless_module_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/72ed6414"
    ),

    //发射器
    DS_PM1_I1_WB(
        "DS-PM1-I1-WB", "0x70500", 0x70500, ExtDevType.Transmitter,
        R.drawable.axiom2_device_list_transmitter433,
        R.drawable.axiom2__device_list_transmitter433_lg,
        R.drawable.axiom2_device_transmitter_260,
        R.drawable.axiom2_device_transmitter_260,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/2626c570"
    ),

    /**
     * WB twin of DS_PM1_I16O2_WE with the same images and guide link.
     */
    DS_PM1_I16O2_WB(
        "DS-PM1-I16O2-WB", "0x70501", 0x70501, ExtDevType.Transmitter,
        R.drawable.ax2_device_list_multi_transmitter,
        R.drawable.ax_pro_m2_detail_img,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/9947e65c"
    ),

    //声光报警器
    DS_PS1_I_WE(
        "DS-PS1-I-WE", "0x7A001", 0x7A001, ExtDevType.Siren,
        R.drawable.axiom2_siren_indoor_list_img,
        R.drawable.axiom2_indoor_alarm_lg,
        R.drawable.axiom2_add_device_alarm_inside,
        R.drawable.axiom2_siren_inside,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_CardReader_tip_format,
        "7",
        "8-15",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/b4aa5a13",
        "575260"
    ),

    /**
     * Outdoor siren with a factoryTime range "8-15" rather than a single number. It uses the
     * power-on factory format, while the indoor sirens use the card reader format. customModel
     * "575250" and the scan name "VRXSIREX" both resolve here.
     */
    DS_PS1_E_WE(
        "DS-PS1-E-WE", "0x7D001", 0x7D001, ExtDevType.Siren,
        R.drawable.axiom2_siren_outdoor_list_img,
        R.drawable.axiom2_outdoor_alarm_lg,
        R.drawable.axiom2_add_device_alarm_outside,
        R.drawable.axiom2_siren_outside,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8-15",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/e1f463b7",
        "575250",
        arrayOf("VRXSIREX")
    ),

    /**
     * Intercom siren with its own images, the card reader factory format and the "8-15" time
     * range. It has no custom or scan model.
     */
    DS_PS1_II_WE(
        "DS-PS1-II-WE", "0x7A002", 0x7A002, ExtDevType.Siren,
        R.drawable.ax2_img_device_list_intercom_alarm,
        R.drawable.ax2_img_device_list_intercom_alarm_lg,
        R.drawable.ax2_add_siren_intercom,
        R.drawable.ax2_refactory_siren_intercom,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_CardReader_tip_format,
        "7",
        "8-15",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/549ec1f5"
    ),

    //有线声光报警器
    DS_PS1_B(
        "DS-PS1-B", "0x7D012", 0x7D012, ExtDevType.Siren,
        R.drawable.axiom2_wired_siren_list_img,
        R.drawable.axiom2_wired_siren_lg,
        R.drawable.axiom2_add_device_alarm_outside,
        R.drawable.axiom2_siren_outside,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7", "8-15", "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/82ec0c4d"
    ),
    /**
     * Built from exactly the same arguments as DS_PS1_B, guide link included, apart from name and
     * codes. findByModel still tells them apart by those strings.
     */
    DS_PS1_R(
        "DS-PS1-R", "0x7D013", 0x7D013, ExtDevType.Siren,
        R.drawable.axiom2_wired_siren_list_img,
        R.drawable.axiom2_wired_siren_lg,
        R.drawable.axiom2_add_device_alarm_outside,
        R.drawable.axiom2_siren_outside,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7", "8-15", "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/82ec0c4d"
    ),

    //声光报警器
    DS_PS1_I_WB(
        "DS-PS1-I-WB", "0x7A011", 0x7A011, ExtDevType.Siren,
        R.drawable.axiom2_siren_indoor_list_img,
        R.drawable.axiom2_indoor_alarm_lg,
        R.drawable.axiom2_siren_inside,
        R.drawable.axiom2_siren_inside,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_CardReader_tip_format,
        "7", "8-15", "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/b4aa5a13",
        supportScanModels = arrayOf("AX-SI")
    ),
    /**
     * WB outdoor siren using the same drawable for addImg and refactoryImg, and reachable by the
     * scan name "AX-SE(R)".
     */
    DS_PS1_E_WB(
        "DS-PS1-E-WB", "0x7D011", 0x7D011, ExtDevType.Siren,
        R.drawable.axiom2_siren_outdoor_list_img,
        R.drawable.axiom2_outdoor_alarm_lg,
        R.drawable.axiom2_siren_outside,
        R.drawable.axiom2_siren_outside,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7", "8-15", "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/e1f463b7",
        supportScanModels = arrayOf("AX-SE(R)")
    ),
    /**
     * WB intercom siren mirroring DS_PS1_II_WE, with no scan model.
     */
    DS_PS1_II_WB(
        "DS-PS1-II-WB", "0x7A012", 0x7A012, ExtDevType.Siren,
        R.drawable.ax2_img_device_list_intercom_alarm,
        R.drawable.ax2_img_device_list_intercom_alarm_lg,
        R.drawable.ax2_add_siren_intercom,
        R.drawable.ax2_refactory_siren_intercom,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_CardReader_tip_format,
        "7",
        "8-15",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/549ec1f5"
    ),

    //中继器
    DS_PR1_WE(
        "DS-PR1-WE", "0x80000", 0x80000, ExtDevType.Repeater,
        R.drawable.ax2_repeater_list_img,
        R.drawable.ax2_repeater_lg,
        R.drawable.ax2_add_repeater,
        R.drawable.ax2_add_repeater_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_repeater_tip_format,
        "7",
        "3",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/1329f54b",
        "575380"
    ),
    /**
     * WB repeater that passes factoryTime "3" where most entries pass "8", matching DS_PR1_WE.
     * "AX-REP" resolves here.
     */
    DS_PR1_WB(
        "DS-PR1-WB", "0x80010", 0x80010, ExtDevType.Repeater,
        R.drawable.ax2_repeater_list_img,
        R.drawable.ax2_repeater_lg,
        R.drawable.ax2_add_repeater,
        R.drawable.ax2_add_repeater_factory,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_repeater_tip_format,
        "7",
        "3",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/1329f54b",
        supportScanModels = arrayOf("AX-REP")
    ),

    //遥控器
    DS_PKF1_WE(
        "DS-PKF1-WE", "0x81000", 0x81000, ExtDevType.RemoteControl,
        R.drawable.axiom2_remote_ctrl_list_img,
        R.drawable.axiom2_remote_control_lg,
        R.drawable.axiom2_add_remote_ctrl_icon,
        R.drawable.axiom2_add_keyforb_factory,
        R.string.ax2_add_RemoteCtrl_tip,
        R.string.add_refactory_keyforb_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/86fc43b8",
        "575175",
        supportScanModels = arrayOf("VRXKEY4")
    ),

    //遥控器
    DS_PC2001_WE(
        "DS-PC2001-WE", "0x81001", 0x81001, ExtDevType.RemoteControl,
        R.drawable.ax2_pc2001_remotectrl_list,
        R.drawable.ax2_pc2001_remotectrl_lg,
        R.drawable.ax2_add_pc2001_remotectrl,
        R.drawable.axiom2_add_keyforb_factory,
        R.string.ax2_add_RemoteCtrl_tip,
        R.string.add_refactory_keyforb_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/031e195a"
    ),

    //遥控器
    DS_PKF1_WB(
        "DS-PKF1-WB", "0x81010", 0x81010, ExtDevType.RemoteControl,
        R.drawable.axiom2_remote_ctrl_list_img,
        R.drawable.axiom2_remote_control_lg,
        R.drawable.axiom2_add_remote_ctrl_icon,
        R.drawable.axiom2_add_keyforb_factory,
        R.string.ax2_add_RemoteCtrl_tip,
        R.string.add_refactory_keyforb_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/86fc43b8",
        supportScanModels = arrayOf("AX-KF")
    ),

    //读卡器
    DS_PT1_WE(
        "DS-PT1-WE", "0x90000", 0x90000, ExtDevType.CardReader,
        R.drawable.axiom2_cardreader_list_img,
        R.drawable.axiom2_card_reader_lg,
        R.drawable.axiom2_add_card_reader,
        R.drawable.axiom2_add_card_reader,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_CardReader_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/d911d658",
        "575220",
        arrayOf("VRXREADER")
    ),

    //读卡器
    DS_PT1_WB(
        "DS-PT1-WB", "0x90010", 0x90010, ExtDevType.CardReader,
        R.drawable.axiom2_cardreader_list_img,
        R.drawable.axiom2_card_reader_lg,
        R.drawable.axiom2_add_card_reader,
        R.drawable.axiom2_add_card_reader,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_CardReader_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/d911d658",
        supportScanModels = arrayOf("AX-TRI")
    ),

    //键盘
    DS_PK1_E_WE(
        "DS-PK1-E-WE", "0x92000", 0x92000, ExtDevType.KeyPad,
        R.drawable.axiom2_keypad_list_img,
        R.drawable.axiom2_touch_alarm_keypad_lg,
        R.drawable.axiom2_add_keypad,
        R.drawable.axiom2_add_keypad,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/a848c1a0",
        "575200"
    ),

    /**
     * Declared before DS_PK1_LRT_HWE although its code, 0x92002, is higher than that entry's
     * 0x92001. values() follows declaration order, not code order, so anything built from values()
     * lists the entries as declared.
     */
    DS_PK1_LT_WE(
        "DS-PK1-LT-WE", "0x92002", 0x92002, ExtDevType.KeyPad,
        R.drawable.ax2_keypad_pk1_lt_list_img,
        R.drawable.ax2_keypad_pk1_lt_lg_img,
        R.drawable.ax2_add_keypad_pk1_lt,
        R.drawable.ax2_refactory_keypad_pk1_lt,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/9ce49e18"
    ),

    /**
     * Wired keypad sharing the touch keypad's add image for both add and factory views, but with
     * its own list and detail images.
     */
    DS_PK1_LRT_HWE(
        "DS-PK1-LRT-HWE", "0x92001", 0x92001, ExtDevType.KeyPad,
        R.drawable.axiom2_wired_keypad_list_img,
        R.drawable.axiom2_wired_keypad_lg,
        R.drawable.axiom2_add_keypad,
        R.drawable.axiom2_add_keypad,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/077439f1"
    ),

    //键盘
    DS_PK1_E_WB(
        "DS-PK1-E-WB", "0x92010", 0x92010, ExtDevType.KeyPad,
        R.drawable.axiom2_keypad_list_img,
        R.drawable.axiom2_touch_alarm_keypad_lg,
        R.drawable.axiom2_add_keypad,
        R.drawable.axiom2_add_keypad,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/a848c1a0",
        supportScanModels = arrayOf("AX-KI")
    ),

    /**
     * WB twin of DS_PK1_LT_WE with the same images and guide link.
     */
    DS_PK1_LT_WB(
        "DS-PK1-LT-WB", "0x92012", 0x92012, ExtDevType.KeyPad,
        R.drawable.ax2_keypad_pk1_lt_list_img,
        R.drawable.ax2_keypad_pk1_lt_lg_img,
        R.drawable.ax2_add_keypad_pk1_lt,
        R.drawable.ax2_refactory_keypad_pk1_lt,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/9ce49e18"
    ),

    /**
     * WB twin of DS_PK1_LRT_HWE, also declared after the higher-coded LT entry.
     */
    DS_PK1_LRT_HWB(
        "DS-PK1-LRT-HWB", "0x92011", 0x92011, ExtDevType.KeyPad,
        R.drawable.axiom2_wired_keypad_list_img,
        R.drawable.axiom2_wired_keypad_lg,
        R.drawable.axiom2_add_keypad,
        R.drawable.axiom2_add_keypad,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/077439f1"
    ),

    //接收模块
    DS_PM1_RC_HWE(
        "DS-PM1-RC-HWE", "0x93000", 0x93000, ExtDevType.ExtensionModule,
        R.drawable.ax_2_img_device_receiver,
        R.drawable.ax2_img_device_list_receiver_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/a722459d"
    ),

    /**
     * Receiver module typed as ExtensionModule, using the shared receiver images and the
     * multi-transmitter add pair.
     */
    DS_PM1_RC_HWB(
        "DS-PM1-RC-HWB", "0x93020", 0x93020, ExtDevType.ExtensionModule,
        R.drawable.ax_2_img_device_receiver,
        R.drawable.ax2_img_device_list_receiver_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/a722459d"
    ),

    //接收模块
    DS_PM1_RT_HWE(
        "DS-PM1-RT-HWE", "0x93001", 0x93001, ExtDevType.ExtensionModule,
        R.drawable.ax_2_img_device_receiver,
        R.drawable.ax2_img_device_list_receiver_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/66d66edb"
    ),

    /**
     * WB receiver twin with the same resources and guide link as DS_PM1_RT_HWE.
     */
    DS_PM1_RT_HWB(
        "DS-PM1-RT-HWB", "0x93021", 0x93021, ExtDevType.ExtensionModule,
        R.drawable.ax_2_img_device_receiver,
        R.drawable.ax2_img_device_list_receiver_lg,
        R.drawable.ax2_device_add_multi_transmitter,
        R.drawable.ax2_add_multi_transmitter_format,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3",
        "http://enpinfodata.hikvision.com/analysisQR/showQR/66d66edb"
    ),

    // The three door contacts below are named by ExtDevSortAdapter / HorizonetalSubDeviceAdapter;
    // placeholder catalogue entries: model names and codes as axalarm's MessageDeviceImageResourceHelper
    // gives them, the (B) ones with their base entry's resources as the other (B) entries here; the
    // rest of their data (guide links, DS-PDCM's own images) is in no file.
    DS_PDMCS_EG2_WE_B(
        "DS-PDMCS-EG2-WE(B)", "0x00055", 0x55, ExtDevType.Detector,
        R.drawable.axiom2_detector_slim_list_img,
        R.drawable.axiom2_slim_gate_lg,
        R.drawable.axiom2_add_detector_slim,
        R.drawable.axiom2_add_slim_icon,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    /**
     * Uses the slim door-contact resources of DS_PDMCS_EG2_WB but no scan model, so "AX-MCS" still
     * resolves to DS_PDMCS_EG2_WB. modeInt 0x114 equals 276; nothing in this enum bounds modeInt
     * values.
     */
    DS_PDMCS_EG2_WB_B(
        "DS-PDMCS-EG2-WB(B)", "0x00114", 0x114, ExtDevType.Detector,
        R.drawable.axiom2_detector_slim_list_img,
        R.drawable.axiom2_slim_gate_lg,
        R.drawable.axiom2_add_detector_slim,
        R.drawable.axiom2_add_slim_icon,
        R.string.ax2_add_ByPowerOn_tip,
        R.string.ax2_add_ByPowerOn_tip_format,
        "7",
        "8",
        "3"
    ),

    // The Detector type's default image, as callers show for a detector of unknown model.
    DS_PDCM_EG2_WE(
        "DS-PDCM-EG2-WE", "0x00051", 0x51, ExtDevType.Detector,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device
    );

    /**
     * Chooses the name a screen should show. For DS_PDP15P_EG2_WE, passing true yields "575100"
     * and passing false yields "DS-PDP15P-EG2-WE". For DS_PDP15P_EG2_WE_B, true still yields
     * "DS-PDP15P-EG2-WE(B)" because its customModel is null.
     */
    fun getDisplayModel(isCustomDevice: Boolean): String {
        // Both conditions must hold. A custom device without a customModel value falls back to the
        // model string rather than returning null, so the result is never null.
        return if (isCustomDevice && customModel != null) {
            // The smart cast to String works because customModel is a read-only property of the
            // enum constant and was checked just above.
            customModel
        } else {
            // Reached when isCustomDevice is false or customModel is null; model is a non-null
            // constructor property.
            model
        }

    }

    /**
     * Holds the lookup only, with no cache. Each call to findByModel gets a fresh copy of the
     * constants from values() and walks it linearly, so cost grows with the number of entries.
     */
    companion object {
        // 按服务端型号、设备型号、定制机型或支持识别的型号查找
        fun findByModel(model: String?): ExtDeviceModelEnum? {
            // find returns the first entry, in declaration order, that satisfies any of the four
            // tests, or null when none does. If a string ever matches two entries, reordering the
            // constants changes which one is returned. A null argument matches nothing and yields
            // null.
            return values().find {
                // The tests use exact, case-sensitive equality against modelStr, model,
                // customModel (guarded so a null customModel never matches) and the scan names.
                // The == true turns a missing supportScanModels array into false. For example,
                // "AX-MC" misses every modelStr, model and customModel but is found in
                // DS_PDMC_EG2_WB's array.
                it.modelStr == model || it.model == model ||
                        (it.customModel != null && model == it.customModel) ||
                        it.supportScanModels?.contains(model) == true
            }
        }
    }
}
