package hik.common.os.eventstatistics.param

/**
 * EventStatisticsOp
 * 埋点SDK配置类
 */
sealed class EventStatisticsOp {

    /** EzLog 日志配置*/
    data class EzLogConfig @JvmOverloads constructor(
        /** 事件上报黑名单，不上报*/
        val blockList: List<String>? = null,
        /** 日志分类，客户端类型*/
        val clientType: Int,
        /** 日志分类，客户端版本*/
        val clientVersion: String,
        /** 查询数据时默认调用的日志系统类型，为空默认传0 ，"0":EZLog,"1":FCTA*/
        val defaultLogServer: String? = null
    ) : EventStatisticsOp()

    /**
     * 埋点上报数据配置，事件key与operationId映射表
     */
    object OblatixOp : EventStatisticsOp() {
        /**
         * Shared by every holder of the OblatixOp singleton, so entries added through init stay for
         * the whole process. Keys are matched exactly, case included.
         */
        val oblatixKeyMap = mutableMapOf(
            "FLUTTER_WEB_CHECK_UPDATE_API" to 260003,
            "FLUTTER_WEB_CHECK_UPDATE" to 260000,
            "FLUTTER_WEB_DOWNLOAD" to 260001,
            "FLUTTER_WEB_RESOURCE_REPLACE" to 260002,
            "DEVICE_CONFIG_WEB_CHECK_UPDATE" to 260004,
            "DEVICE_CONFIG_WEB_DOWNLOAD" to 260005,

            "dev_device_config_protocol_call" to 350001,    //协议调用
            "dev_device_config_menu_click" to 350002,

            "common_resource_check_update" to 360001,       //资源检查更新
            "common_resource_check_download" to 360002,     //资源包下载
            "flutter_page_first_load" to 370001,            //页面首次加载

            "osdm_store_cp" to 380001,


            //APP配网
            "AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS" to 310001,  //连接设备热点
            "AP_CONFIG_GET_WIFI_LIST" to 310002,  //获取周边WiFi列表
            "AP_CONFIG_DEVICE_NETWORK_CONFIGURATION" to 310003,  //配置设备网络
            "AP_CONFIG_DEVICE_ADD" to 310004,  //添加设备
            "AP_CONFIG_CONNECT_DEVICE_PAGE" to 310005,  //连接设备页面
            "AP_CONFIG_CONNECT_HOTPOT" to 310006,  //连接热点
            "AP_CONFIG_DEVICE_ACTIVATION" to 310007,  //设备激活
            "AP_CONFIG_WIFI_REFRESH" to 310008,  //WiFi刷新
            "AP_CONFIG_MODIFY_NETWORK_MODE" to 310009,  //修改网络模式
            "AP_CONFIG_CALL_NETWORK_INTERFACE" to 310010,  //调用接口(配网过程中任何接口)
            "AP_CONFIG_DEVICE_ACTIVATE_PAGE" to 310011,  //设备激活页
            "AP_CONFIG_WIFI_LIST_PAGE" to 310012,  //wifi列表页面
            "AP_CONFIG_DEVICE_NETWORK_CONFIG_PAGE" to 310013,  //配置设备网络页面

        )

        /**
         * Returns the singleton itself, so the call can be passed straight where an
         * EventStatisticsOp is expected.
         */
        fun init(
            /** 上报事件key与operationId*/
            keyMap: Map<String, Int>? = null,
        ): OblatixOp {
            // A null or omitted keyMap leaves the built-in table unchanged.
            keyMap?.let {
                // On a key clash the passed value wins, e.g. "osdm_store_cp" to 1 replaces 380001.
                // Built-in keys absent from keyMap are kept, never removed.
                oblatixKeyMap.putAll(keyMap)
            }
            return this
        }

    }

    /** Flurry 配置*/
    data class FlurryOp(
        /** flurry key*/
        val appKey: String,
        /** UserId*/
        val userId: String? = null,
    ) : EventStatisticsOp()

    /** 本地日志*/
    object LocalLogOp : EventStatisticsOp()

    /** GrowingIO 配置*/
    data class GrowingIO @JvmOverloads constructor(
        /** 账号Id*/
        val accountId: String,
        /** scheme*/
        val urlScheme: String,
        /** 环境区域 */
        val regionTypeEnum: RegionTypeEnum,
        /** 数据源ID*/
        val dataSourceId: String,
        /** 日志开关*/
        val logEnable: Boolean,
        /** 是否测试环境*/
        val isTestEnvironment: Boolean,
        /** 渠道 */
        val channel: String? = null,
    ) : EventStatisticsOp()

    /** FirebaseOp 操作*/
    object FirebaseOp : EventStatisticsOp()
}
