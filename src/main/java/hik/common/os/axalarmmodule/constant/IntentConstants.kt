/*
 * Holds compile-time string keys for Intent extras and integer request codes used by the alarm
 * module's screens, so a sender and a receiver share one definition instead of repeating literals.
 * Extras are looked up by their whole string, so both sides must use the same constant. Because
 * const values are inlined where they are used, changing a value also needs every user recompiled.
 * The integer codes run from 1001 to 1025 with no value repeated, which lets a result callback
 * tell which launch a result came from. Some key values equal the constant's upper-case name and
 * others are lower case, and only the string value counts when matching.
 */
package hik.common.os.axalarmmodule.constant

/**
 * Intent常量类，包含EXTRA字段、请求码、设备属性等常量
 */
object IntentConstants {

    // 通用 ====================================================================

    /** 是否为B2C版 []boolean */
    const val INTENT_IS_B2C = "INTENT_IS_B2C"

    /** flutter引擎哈希值 []String */
    const val INTENT_FLUTTER_ENGINE_HASH = "INTENT_FLUTTER_ENGINE_HASH"

    /** url地址 []String */
    const val INTENT_URL = "INTENT_URL"

    /** action []String */
    const val INTENT_ACTION = "INTENT_ACTION"

    /** deviceId []String */
    const val INTENT_DEVICE_ID = "INTENT_DEVICE_ID"

    /**
     * Its value is identical to its upper-case name, like the other general keys around it, so a
     * reader must use this exact spelling.
     */
    const val INTENT_PARENT_DEVICE_ID = "INTENT_PARENT_DEVICE_ID"

    /** deviceImg []String */
    const val INTENT_DEVICE_IMG = "INTENT_DEVICE_IMG"

    /** 是否支持删除代办列表里的设备 []boolean，默认false */
    const val INTENT_SUPPORT_DELETE = "INTENT_SUPPORT_DELETE"

    /** 是否支持编辑或者删除设备 []boolean，默认false */
    const val INTENT_SUPPORT_MODIFY = "INTENT_SUPPORT_MODIFY"

    /** deviceModel []String */
    const val INTENT_DEVICE_MODEL = "INTENT_DEVICE_MODEL"

    /** 电话号码 []String */
    const val INTENT_PHONE = "INTENT_PHONE"

    /**
     * 是否支持电话呼叫 []boolean
     */
    const val INTENT_SUPPORT_PHONE_CALL = "INTENT_SUPPORT_PHONE_CALL"

    /** email []String */
    const val INTENT_EMAIL = "INTENT_EMAIL"

    /** 用户名称 []String */
    const val INTENT_USER_NAME = "INTENT_USER_NAME"

    /** 系统当前标签页，从1开始 []Int */
    const val INTENT_WIZARD_CURRENT = "INTENT_WIZARD_CURRENT"

    /** 系统标签页长度 []Int */
    const val INTENT_WIZARD_LENGTH = "INTENT_WIZARD_LENGTH"

    /** 用户ID []Int */
    const val INTENT_USER_ID = "INTENT_USER_ID"

    /**
     * 用户账号信息
     */
    const val INTENT_USER_INFO = "INTENT_USER_INFO"

    /**
     * 是否支持删除用户，[]Boolean
     */
    const val INTENT_NEED_DELETE_USER = "INTENT_NEED_DELETE_USER"

    /** 是否需要更新权限 []Boolean */
    const val INTENT_NEED_UPDATE_PERMISSION = "INTENT_NEED_UPDATE_PERMISSION"

    /** 配网向导的配网模式 []Int */
    const val INTENT_ADD_MODE = "INTENT_ADD_MODE"

    /** 从配网二维码界面扫描二维码跳过来 []Int */
    const val INTENT_FROM_CODE = "INTENT_FROM_CODE"

    /** 是否从添加流程跳过来 */
    const val INTENT_FROM_ADD = "INTENT_FROM_ADD"

    /**
     * Shares one namespace with every other extra key; if two constants ever held the same string,
     * a later putExtra with one would replace the other in the same Intent.
     */
    const val INTENT_KEEP_INSTALLATION_TIME = "INTENT_KEEP_INSTALLATION_TIME"

    /**
     * 列表
     * [List]<[Int]>
     */
    const val INTENT_ADD_QUICK_OPERATE_LIST = "INTENT_ADD_QUICK_OPERATE_LIST"

    /** 设备型号是否为原始型号，true-不需要检查类型是否兼容，直接使用该型号的配网 []Boolean */
    const val INTENT_MODEL_ORIGINAL = "INTENT_MODEL_ORIGINAL"

    /** 基本配置向导 []Boolean */
    const val INTENT_WIZARD_TYPE = "INTENT_WIZARD_TYPE"

    /** 从随手看回主页 []Boolean */
    const val INTENT_FROM_CONTROLLER_PAGE = "INTENT_FROM_CONTROLLER_PAGE"

    /** 请求设置 */
    const val REQUEST_SETTING = 1001

    /** 请求添加 []Int */
    const val REQUEST_ADD = 1002

    /** 请求编辑 []Int */
    const val REQUEST_EDIT = 1003

    /** 请求刷新全部设备状态信息 []Int */
    const val REQUEST_UPDATE_ALL = 1004

    /** 请求刷新单个设备状态信息 []Int */
    const val REQUEST_UPDATE_ONE = 1005

    /** 请求选择图片 */
    const val REQUEST_SELECT_PHOTO = 1006

    /** 请求添加用户 */
    const val REQUEST_ADD_USER = 1007

    /**
     * 添加设备
     */
    const val REQUEST_CODE_ADD_DEVICE = 1008

    /**
     * 管理添加快捷
     */
    const val REQUEST_MANAGE_QUICK = 1009

    /**
     * 请求裁剪
     */
    const val REQUEST_CROP_PHOTO = 1010

    /**
     * 用户详情
     */
    const val REQUEST_USER_DETAIL = 1011

    /**
     * 请求删除用户
     */
    const val REQUEST_DELETE_USER = 1012

    /**
     * 请求编辑通知
     */
    const val REQUEST_USER_NOTIFICATION = 1014

    /**
     * 子系统设置
     */
    const val REQUEST_SUBSYS_SETTING = 1013

    /**
     * 外设证书引导
     */
    const val REQUEST_CODE_ADD_QUICK_HC_HOME = 1015

    /**
     * 添加子系统引导配置界面
     */
    const val REQUEST_CODE_REGISTER_MODE = 1016

    /**
     * 用户列表
     */
    const val REQUEST_CODE_USER_LIST = 1017

    /**
     * 上传日志
     */
    const val REQUEST_CODE_REMOTE_LOG = 1018

    /**
     * 用于向导删除无法添加的设备
     */
    const val INTENT_CODE_FROM_WIZARD = 1019

    /**
     * This is a string extra key placed among the integer codes. It takes no part in their 1001 to
     * 1025 numbering, which continues with 1020 right after it.
     */
    const val INTENT_USER_SCOPE = "INTENT_USER_SCOPE"

    /**
     * 服务
     */
    const val REQUEST_CODE_SERVICE = 1020

    /**
     * 添加卡
     */
    const val REQUEST_CODE_ADD_CARD = 1021

    /**
     * 编辑卡
     */
    const val REQUEST_CODE_EDIT_CARD = 1022

    /**
     * 编辑推送类型
     */
    const val REQUEST_CODE_EDIT_PUSH_TYPE_DETAIL = 1023

    /**
     * 节假日管理
     */
    const val REQUEST_CODE_HOLIDAY_MANAGEMENT = 1024

    /**
     * 子系统设置页
     */
    const val REQUEST_HOME_SUBSYS_SETTING = 1025

    /** 子系统信息 */
    const val INTENT_SUBSYSTEM_INFO = "INTENT_SUBSYSTEM_INFO"

    /**
     * 子系统picture的地址
     * [String]
     */
    const val INTENT_SUB_SYSTEM_PICTURE_PATH = "intent_sub_system_picture_path"

    /**
     * 子系统URI地址
     * [String]
     */
    const val INTENT_SUB_SYSTEM_URI = "intent_sub_system_uri"

    /**
     * 子系统ID
     * [String]
     */
    const val INTENT_SUB_SYSTEM_ID = "intent_sub_system_id"

    /**
     * 子系统名称
     * [String]
     */
    const val INTENT_SUB_SYSTEM_NAME = "intent_sub_system_name"

    /**
     * 子系统布防状态
     * [Bool]
     */
    const val INTENT_SUB_SYSTEM_ARMED = "INTENT_SUB_SYSTEM_ARMED"

    // 主页 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    /** 可以跳转到主页 []String */
    const val INTENT_SUB_SYSTEM_HOME_PAGE = "INTENT_SUB_SYSTEM_HOME_PAGE"

    /** 是否B2C的ISAPI设备 []String */
    const val INTENT_ISAPI_DEVICE = "INTENT_ISAPI_DEVICE"

    /**
     * 用户对该子系统的权限
     * [UserPermission]
     */
    const val INTENT_SUB_SYSTEM_USER_PERMISSION = "INTENT_SUB_SYSTEM_USER_PERMISSION"

    /**
     * 一键报警模式
     */
    const val INTENT_ONE_KEY_ALARM_MODE = "INTENT_ONE_KEY_ALARM_MODE"

    /**
     * 推送过来的火警联动主键Id
     */
    const val INTENT_RELAY_ID = "intent_relay_id"

    /**
     * 区域 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */

    /**
     * 这个区域是否不在线
     * []String
     */
    const val INTENT_ZONE_ONLINE_STATUS = "intent_zone_online_status"

    /**
     * 当前页面的区域ID
     * []String
     */
    const val INTENT_ZONE_ID = "intent_zone_id"

    /**
     * 这个外设支持的配置向导
     * []List[Int]
     */
    const val INTENT_SUPPORT_WIZARD_LIST = "intent_support_wizard_list"

    // 设备 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    /** 设备类型 []Int */
    const val INTENT_DEVICE_TYPE = "intent_device_type"

    /** 设备 Id */
    const val INTENT_EXT_DEV_ID = "intent_ext_dev_id"

    /** 设备 type */
    const val INTENT_EXT_DEV_TYPE = "intent_ext_dev_type"

    /**
     * 外设的 JSON 数据
     */
    const val INTENT_EXT_DEVICE_INFO_JSON = "intent_ext_device_info_json"

    /**
     * PIR相机连接状态
     */
    const val INTENT_PIRCAM_CONNECTED_STATUS = "intent_pircam_connected_status"
    /**
     * Its value is the lower-case form of its name, as with most keys in the device section, so a
     * literal copied in upper case from the name would not match.
     */
    const val INTENT_SIGNAL_STRENGTH = "intent_signal_strength"

    /**
     * 是否支持快操的 OTAP 检测
     */
    const val INTENT_SUPPORT_OTAP = "INTENT_SUPPORT_OTAP"

    /**
     * 这个PIR-ZONE支持的检测器类型
     * []Int
     */
    const val INTENT_DETECTOR_TYPE = "intent_detector_type"
    /**
     * Its value differs from INTENT_RESULT_SUB_LINKED_AREA below, so an extra stored under one key
     * is never returned by a lookup with the other.
     */
    const val INTENT_SUB_LINKED_AREA = "intent_sub_linked_area"

    /**
     * 外设可关联分区
     */
    const val INTENT_SUB_CAN_LINK_AREA = "intent_sub_can_link_area"

    /*** 外设名称*/
    const val INTENT_SUB_DEVICE_NAME = "intent_sub_device_name"

    /*** 外设型号*/
    const val INTENT_SUB_DEVICE_PARENT_TYPE = "intent_sub_device_parent_type"

    /*** 外设序列号*/
    const val INTENT_SUB_DEVICE_SERIAL = "intent_sub_device_serial"
    /**
     * The holiday keys mix lower-case values here with upper-case values for the exception-config
     * keys below; each value copies its constant's name.
     */
    const val INTENT_HOLIDAY_INFO = "intent_holiday_info"
    /**
     * Its value differs from INTENT_HOLIDAY_INFO, so both extras can travel in the same Intent
     * without one replacing the other.
     */
    const val INTENT_HOLIDAY_LIST = "intent_holiday_list"
    /**
     * This value is a prefix of the next two values, but Bundle lookups compare whole strings, so
     * the three keys never collide.
     */
    const val INTENT_HOLIDAY_EXCEPTION_CONFIG = "INTENT_HOLIDAY_EXCEPTION_CONFIG"
    const val INTENT_HOLIDAY_EXCEPTION_CONFIG_INDEX = "INTENT_HOLIDAY_EXCEPTION_CONFIG_INDEX"
    const val INTENT_HOLIDAY_EXCEPTION_CONFIG_LIST = "INTENT_HOLIDAY_EXCEPTION_CONFIG_LIST"
    const val INTENT_WEEK_LIST = "intent_week_list"
    /**
     * It is a separate string from INTENT_WEEK_LIST, so both lists can be put on one Intent and
     * read back independently.
     */
    const val INTENT_WEEK_SELECTED_LIST = "intent_week_selected_list"
    /**
     * Its value adds result_ to INTENT_SUB_LINKED_AREA's string, which makes the two keys
     * independent; reading one never yields data stored under the other.
     */
    const val INTENT_RESULT_SUB_LINKED_AREA = "intent_result_sub_linked_area"

    /**
     * 编辑项下标，[]Int
     */
    const val INTENT_EDIT_INDEX = "intent_edit_index"

    /**
     *  Action列表状态标题ID，num
     */
    const val INTENT_TITLE_RES_ID = "intent_title_res_id"

    /**
     * 从绑定遥控器页面跳转绑定遥控器需要区分，[]Boolean
     */
    const val INTENT_ADD_REMOTE_CTRL = "INTENT_ADD_REMOTE_CTRL"

    /**
     * 从用户列表页跳转绑定遥控器需要区分，[]Boolean
     */
    const val INTENT_FROM_USER_REMOTE_CTRL = "INTENT_FROM_USER_REMOTE_CTRL"

    /**
     * 跳转模板场景的管理、配置或新增。
     */
    const val INTENT_TEMPLATE_CONFIG = "INTENT_TEMPLATE_CONFIG"

    /**
     * 配置向导点击预览按钮，[]boolean
     */
    const val INTENT_WIZARD_DEVICE_TEST_MODE = "INTENT_WIZARD_DEVICE_TEST_MODE"

    /**
     * 配置向导的测试模式列表
     */
    const val INTENT_WIZARD_DEVICE_TEST_MODE_LIST = "INTENT_WIZARD_DEVICE_TEST_MODE_LIST"

    /**
     * 配置向导，1级、2级
     */
    const val INTENT_WIZARD_DEVICE_TEST_SENSITIVITY = "INTENT_WIZARD_DEVICE_TEST_SENSITIVITY"

    /** 注册模式下是否已添加外设 */
    const val INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE = "INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE"

    /** 添加外设后是否显示智能配置 */
    const val INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE = "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE"

    /** 通过键盘添加卡 */
    const val INTENT_ADD_CARD_VIA_KEYPAD = "INTENT_ADD_CARD_VIA_KEYPAD"

    /** 过滤间隔时间列表 */
    const val INTENT_FILTER_INTERVAL_TIME_LIST = "INTENT_FILTER_INTERVAL_TIME_LIST"

    // 场景 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    /**
     * 是否是单防区报警 [Bool]
     */
    const val INTENT_IS_SINGLE_ALARM = "INTENT_IS_SINGLE_ALARM"

    /**
     * 自动布撤防任务信息 [HashMap]<[String],[String]>
     */
    const val INTENT_AUTO_ARM_DISARM_PARAM = "INTENT_AUTO_ARM_DISARM_PARAM"

    /** 布防类型 */
    const val INTENT_ARM_TYPE = "INTENT_ARM_TYPE"

    /** 布防流程 */
    const val INTENT_ARM_PROCESS = "INTENT_ARM_PROCESS"

    /** 预约配置 */
    const val INTENT_APPOINT_CFG = "INTENT_APPOINT_CFG"

    /**
     * 场景类型
     * [String]
     */
    const val INTENT_SCENE_TYPE = "INTENT_SCENE_TYPE"

    /**
     * 选择某个区域
     * [Boolean]
     */
    const val INTENT_IS_CLICK_ZONE = "INTENT_IS_CLICK_ZONE"

    /**
     * 是否是云知悉的用户管理，[]Boolean
     */
    const val INTENT_CLOUD_USER_MGR_ENABLE = "INTENT_CLOUD_USER_MGR_ENABLE"

    /**
     * 卡的信息，[]AlarmCardBean
     */
    const val INTENT_CARD_INFO = "INTENT_CARD_INFO"

    /**
     * 请求编辑推送类型详情，[]EditPushType
     */
    const val INTENT_PUSH_TYPE = "INTENT_PUSH_TYPE"

    /**
     * 用户所拥有的权限能力，[]List[String]
     */
    const val INTENT_USER_PERMISSION_CAP = "INTENT_USER_PERMISSION_CAP"

    /**
     * 是否可见
     * [Boolean]
     */
    const val INTENT_VISIBLE = "INTENT_VISIBLE"

    /**
     * 子系统关联的子设备列表
     */
    const val INTENT_SUB_SYSTEM_LINKED_CHILD_LIST = "INTENT_SUB_SYSTEM_LINKED_CHILD_LIST"

    /** 切换低功耗失败原因 */
    const val INTENT_SWITCH_LOW_POWER_FAILED_REASON = "INTENT_SWITCH_LOW_POWER_FAILED_REASON"

    /**
     * 点击进入单个外接设备设置页面
     */
    const val INTENT_EXTERNAL_DEVICE_INFO = "intent_external_device_info"

    /**
     * 探测器型号
     * [String]
     */
    const val INTENT_DETECTOR_MODEL = "intent_detector_model"

    /**
     * 设备旁路状态，[Boolean]
     */
    const val INTENT_BY_PASS_STATUS = "intent_by_pass_status"

    /**
     * 设备故障/报警，[Boolean]
     */
    const val INTENT_ABNORMAL = "intent_abnormal"

    /**
     * 异常原因，[String]
     * @see HealthStatusEnum
     */
    const val INTENT_ABNORMAL_REASON = "intent_abnormal_reason"

    //添加设备引导页，从wifi列表返回的是否需要点击“添加设备”按键的标记
    const val INTENT_ADD_DEVICE_SHOW_TIP = "INTENT_ADD_DEVICE_SHOW_TIP"
    /**
     * An upper-case key equal to its name; the reader must use this constant, since a lower-case
     * literal such as those in the device section would find nothing.
     */
    const val INTENT_SCENE_ID = "INTENT_SCENE_ID"
    /**
     * The value repeats the constant's spelling exactly as written, so sender and reader must both
     * go through this constant rather than retype the string.
     */
    const val INTENT_CUSTON_NO = "INTENT_CUSTON_NO"

    /**
     * SUPPORT_CONFIG_WIFI and SUPPORT_OFFLINE_OPERATE carry no INTENT_ prefix in either name or
     * value. They are still plain string keys and stay distinct from every other value here.
     */
    const val SUPPORT_CONFIG_WIFI = "SUPPORT_CONFIG_WIFI"
    const val SUPPORT_OFFLINE_OPERATE = "SUPPORT_OFFLINE_OPERATE"

    // 通知类型
    const val INTENT_NOTIFICATION_TYPE = "INTENT_NOTIFICATION_TYPE"

    /**
     * The key fixes only the name of the extra, not its type. Sender and reader must agree on the
     * type, because a Bundle getter of a different type returns its default value.
     */
    const val INTENT_CARD_PERMISSION = "INTENT_CARD_PERMISSION"

    // 共享权限类型
    const val INTENT_SHARE_PERMISSION_TYPE = "INTENT_SHARE_PERMISSION_TYPE"

    /**
     * Like every key here, it is a bare string, and the type stored under it is decided only by
     * the code that puts and reads it.
     */
    const val INTENT_PRE_LOADED_WEBVIEW = "INTENT_PRE_LOADED_WEBVIEW"

    // 共享权限的备注信息
    const val INTENT_SHARE_PERMISSION_REMARK = "INTENT_SHARE_PERMISSION_REMARK"

    /**
     * It follows the INTENT_SHARE_PERMISSION_ prefix of the two keys above. Each of the three is a
     * separate whole string, so all of them can be set on one Intent.
     */
    const val INTENT_SHARE_PERMISSION_DEVICE_INFO = "INTENT_SHARE_PERMISSION_DEVICE_INFO"

    // 子系统共享权限字典
    const val INTENT_AX_SHARE_PERMISSION_DIC = "INTENT_AX_SHARE_PERMISSION_DIC"
    /**
     * INTENT_PUSH_TYPE and INTENT_PUSH_TYPE_DETAIL are string extra keys, while
     * REQUEST_CODE_EDIT_PUSH_TYPE_DETAIL is an Int request code. These belong to different lookups
     * and cannot clash even though the names look alike.
     */
    const val INTENT_PUSH_TYPE_DETAIL = "INTENT_PUSH_TYPE_DETAIL"
    /**
     * It shares the INTENT_PUSH_TYPE_ prefix with the key above but is matched as a whole string,
     * so the two extras stay apart.
     */
    const val INTENT_PUSH_TYPE_STATUS = "INTENT_PUSH_TYPE_STATUS"
    /**
     * The short lower-case value intent_name is generic. Any other constant given the same string
     * would overwrite this extra on the same Intent.
     */
    const val INTENT_NAME = "intent_name"

    /**
     * A new key added here needs a value no other constant already uses, because extras with equal
     * strings replace each other on one Intent.
     */
    const val INTENT_REFRESH_TYPE = "intent_refresh_type"
}
