package hik.common.os.deviceaccess.entry.device.ability

/**
 * Values are raw capability numbers. 0 means unsupported throughout, while larger values can carry
 * counts, modes or thresholds instead of yes/no, as the per-method notes show. DeviceMapSupport
 * maps every method to one fixed id. In that implementation, getSupportNewTalk returns 0 whenever
 * getSupportTalk returns 3.
 */
interface DeviceSupport {
    /**
     * 按能力号获取能力值，字符串为空时返回整型值
     */
    fun getSupport(id: Int, key: String): String?

    /**
     *  是否支持对讲
     */
    fun getSupportTalk(): Int

    /**
     * Returned as text. DeviceMapSupport reads id 149.
     */
    fun getSupportQuickplayWay(): String;

    /**
     * 是否支持呼叫
     */
    fun getSupportCall(): Int

    /**
     * 是否支持通道对讲
     */
    fun getSupportChannelTalk(): Int

    /**
     * 是否支持可视对讲
     */
    fun getSupportDoorbellTalk(): Int

    /**
     * 是否支持新对讲能力集，还需要同时判断支持通道对讲
     */
    fun getSupportNewTalk(): Int

    /**
     * 是否支持本地警告音
     */
    fun getSupportAlarmVoice(): Int

    /**
     * 是否支持音量设置
     */
    fun getSupportVolumnSet(): Int

    /**
     * 是否支持通道离线
     */
    fun getSupportChannelOffline(): Int

    /**
     * 是否支持离线自动升级
     */
    fun getSupportAutoOffline(): Int

    /**
     * 是否支持加密
     */
    fun getSupportEncrypt(): Int

    /**
     * 是否支持升级功能
     */
    fun getSupportUpgrade(): Int

    /**
     * 是否支持云升级能力
     */
    fun getSupportCloud(): Int

    /**
     * 是否支持获取云升级版本信息能力
     */
    fun getSupportCloudVersion(): Int

    /**
     *是否支持WiFi能力
     * @return 0 不支持  "1" 支持
     */
    fun getSupportWifi(): Int

    /**
     * 获取设备截图能力
     * @return 0 不支持  "1" 支持
     */
    fun getSupportCapture(): Int

    /**
     * 修改设备安全密码
     * 0:不支持修改安全密码  1:支持，需要老安全密码  2:支持，不需要老安全密码
     */
    fun getSupportChangeSafePasswd(): Int

    /**
     * 获取分辨率能力
     */
    fun getSupportResolution(): String

    /**
     * 获取多画面能力
     * return 0 不支持  1 支持
     */
    fun getSupportMultiScreen(): Int

    /**
     * 获取摄像机上传云文件能力
     * return 0 不支持  1 支持
     */
    fun getSupportUploadCloudFile(): Int

    /**
     * 获取添加删除探测器能力
     * @return 0 不支持  1 支持
     */
    fun getSupportAddDelDetector(): Int;

    /**
     * 获取IPC对接能力
     * 0:不支持IPC对接
     * 1:支持IPC对接
     */
    fun getSupportIpcLink(): Int

    /**
     * 修改探测器名称的SDK能力号
     * 0不支持 1支持
     */
    fun getSupportModifyDetectorname(): Int

    /**
     * 安全模式布防时间
     * return 0 不支持  "1" 支持
     */
    fun getSupportSafeModePlan(): Int

    /**
     * 修改探测器防区类型
     * 可能返回 0  "1,5,6" "1,5,6,10,11,12"
     */
    fun getSupportModifyDetectorguard(): String

    /**
     *  支持微信坐席呼叫
     * @return 0 不支持， 1 任何坐席都支持  2只有已关联的坐席支持
     */
    fun getSupportWeixin(): Int

    /**
     * 确定是否支持Ssl能力
     * @return 0 不支持  1 支持
     */
    fun getSupportSsl(): Int

    /**
     * 获取是否支持IPC关联设备
     * @return 0：无IPC接入能力； n：分组的互斥组个数
     */
    fun getSupportRelatedDevice(): Int

    /**
     * 获取是否支持存储关联硬盘的能力
     * @return 0：不支持 n：表示支持
     */
    fun getSupportRelatedStorage(): Int

    /**
     * 远程认证方式，支持需要推通知的方式
     * @return 0：不支持
     * "1" 支持
     */
    fun getSupportRemoteAuthRandcode(): Int

    /**
     * sdk接口是否走透传
     * @return 0：不支持  1 支持
     */
    fun getSupportSdkTransport(): Int

    /**
     * 上下控制
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzTopBottom(): Int


    /**
     * 左右控制
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzLeftRight(): Int


    /**
     * 45度控制
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtz45Degree(): Int

    /**
     * 变倍控制
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzZoom(): Int

    /**
     * 预置点
     * @return 0：不支持 “1”支持
     */
    fun getSupportPreset(): Int

    /**
     * 普通巡航
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzCommonCruise(): Int

    /**
     * 花样巡航
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzFigureCruise(): Int


    /**
     * 中心镜像
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzCenterMirror(): Int

    /**
     * 左右镜像
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzLeftRightMirror(): Int


    /**
     * 上下镜像
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzTopBottomMirror(): Int


    /**隐私遮盖
     * @return 0：不支持 “1”支持
     */
    fun getSupportPtzPrivacy(): Int

    /**2.4G WiFi能力
     * @return 0：不支持 “1”支持
     */
    fun getSupportWifi24G(): Int


    /**5G WiFi能力
     * @return 0：不支持 “1”支持
     */
    fun getSupportWifi5G(): Int


    /**WiFi热点认证地址能力
     * @return 0：不支持 “1”支持
     */
    fun getSupportWifiPortal(): Int


    /**解绑能力
     * @return 0：不支持 “1”支持
     */
    fun getSupportUnbind(): Int


    /**自动聚焦并调节亮度能力
     * @return 0：不支持 “1”支持
     */
    fun getSupportAutoAdjust(): Int


    /**获取时区能力
     *@return 0：不支持 “1”支持
     */
    fun getSupportTimezone(): Int


    /**获取语言支持能力
     *@return 0：不支持 “1～4”(“3”代表EN,“4”代表“TW”)
     */
    fun getSupportLanguage(): String


    /**关闭红外灯能力
     *@return 0：不支持 “1”支持
     */
    fun getSupportCloseInfraredLight(): Int


    /**修改通道名称默认能力集
     *@return 0：不支持 “1”支持
     */
    fun getSupportModifyChanName(): Int


    /**获取PTZ类型能力
     *@return 0：不支持 “1”支持
     */
    fun getSupportPtzModel(): Int


    /**盒子获取是否返回通道类型
     *@return 0：不支持 “1”：支持
     */
    fun getSupportChanType(): Int


    /**获取流量能力接口
     *@return 0：不支持 “1”:支持
     */
    fun getSupportFlowStatistics(): Int


    /**更多消息
     *@return 0：不支持 “1”:支持
     */
    fun getSupportMore(): Int


    /**远程免打扰
     *@return 0：不支持 “1”:支持
     */
    fun getSupportRemoteQuiet(): Int


    /**蓝牙组网能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportBluetooth(): Int


    /**
     *是否支持显微镜模式
     *@return 0：不支持 “1”:支持
     */
    fun getSupportMicroscope(): Int


    /**是否支持灵敏度调节
     *@return 0：不支持 “1”:支持
     */
    fun getSupportSensibilityAdjust(): Int


    /**是否支持Sleep模式
     *@return 0：不支持 “1”:支持
     */
    fun getSupportSleep(): Int


    /**支持分别开启/关闭录像声音、本地录像、本地回放
     *@return 0：不支持 “1”:支持
     */
    fun getSupportAudioOnoff(): Int


    /**防护模式
     *@return 0：不支持 “1”:支持
     */
    fun getSupportProtectionMode(): Int


    /**设置终端上传码流流控
     *@return 0：不支持 “1”:支持
     */
    fun getSupportRateLimit(): Int


    /**回放播放速率设置能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportReplaySpeed(): Int


    /**播放倒放能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportReverseDirect(): Int


    /**智能跟踪能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportIntelligentTrack(): Int


    /**预置点报警
     *@return 0：不支持 “1”:支持
     */
    fun getSupportPresetAlarm(): Int


    /**键盘调焦能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportKeyFocus(): Int


    /**麦克风音量控制能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportMicroVolumnSet(): Int


    /**温度报警能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportTemperatureAlarm(): Int


    /**代理端对于代理不加密的能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportNoencriptViaAntProxy(): Int


    /**远程开锁能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportUnLock(): Int


    /**
     *  支持音乐播放能力
     */
    fun getSupportMusic(): Int


    /**
     *巡航规划能力
     *@returns 0：不支持 “1～10”:支持
     */
    fun getSupportPtzCruiseArea(): Int


    /**铃声音量设置能力
     *@return 0：不支持 “1”:支持
     */
    fun getSupportRingVolumnSet(): Int


    /**扬声器音量设置能力
     * @return 0：不支持 “1”:支持
     */
    fun getSupportSpeakerVolumnSet(): Int


    /**支持ISAPI模式接口能力
     * @return 0：不支持 “1”:支持
     */
    fun getSupportIsapi(): Int


    /**是否支持DDNS
     *@return 0：不支持 “1”:支持
     */
    fun getSupportDdns(): Int


    /**PTZ命令是否通过P2Pv3透传
     *@returns 0：不支持
     */
    fun getSupportPtzCmdViaP2pv3(): Int


    /**
     * DeviceMapSupport reads id 841. This is separate from getSupportCall (191) and
     * getSupportChannelTalk (192).
     */
    fun getSupportChannelCall(): Int


    /**
     * 是否支持device转发
     * @return 0：不支持 1：支持
     */
    fun getSupportNatPass(): Int

    /**
     *  查看是否支持撤布防
     * @return 0：不支持 1：支持
     */
    fun getSupportDefence(): Int;
    /**
     *  查看是否支持隐私模式
     * @return 0：不支持 1：支持  2：支持通道级别隐私设置功能
     */
    fun getSupportPrivacy(): Int;
    /**
     * 查看是否支持人脸追踪
     * @return 0：不支持 1：支持
     */
    fun getSupportTracking(): Int;
    /**
     *  是否支持免打扰模式
     * @return 0 不支持  1 支持 2 支持新版免打扰
     */
    fun getSupportDisturbMode(): Int;

    /**
     * 是否支持撤布防计划能力集
     * int 0：不支持  1：支持
     */
    fun getSupportDefencePlan(): Int;

    /**
     * 是否支持消息
     */
    fun getSupportMessage(): Int

    /**
     * 是否支持ptz
     * return 0 不支持  1 支持
     */
    fun getSupportPtz(): Int;

    /**
     * 是否支持报警警笛
     */
    fun getSupportAlarmSiren(): Int

    /**
     * 是否支持报警灯光
     */
    fun getSupportAlarmLight(): Int

    /**
     * 是否支持报警输出配置
     */
    fun getSupportAlarmOutput(): Int

    /**
     * 是否支持报警灯
     */
    fun getSupportAlarmLamp(): Int

    /**
     * 获取指定探测器低电量报警阈值
     * @return 0：不支持「1～100」：支持：当前电量低于返回值
     */
    fun getSupportBatteryManage(): Int

    /**
     * pir探测灵敏度调节
     * 支持pir探测灵敏度调节
     */
    fun getSupportPirSetting(): Int

    /**
     * @return 0：不支持 1：支持
     */
    fun getSupportPreP2P(): Int

    /**
     * 是否支持英标
     */
    fun getSupportEnStandard(): Int

    /**
     * 禁用/开启广播状态能力
     * @return 0：不支持
     * @return 1：支持
     */
    fun getSupportPaging(): Int

    /**
     * 硬盘能力
     * @return  "0" 表示不支持，1表示支持，2表示支持格式化数据盘
     */
    fun getSupportDisk(): List<Int>

    /**
     *是否支持多子系统
     */
    fun getSupportMultiSubsys(): Int

    /**
     *移动侦测能力
     */
    fun getSupportMotionDetection(): Int

    /**
     * 是否支持通道免打扰能力
     */
    fun getSupportDisturbChannelMode(): Int

    /**
     * 是否支持通道新版免打扰能力
     */
    fun getSupportDisturbChannelNewMode(): Int

    /**
     * 是否支持新版免打扰能力
     */
    fun getSupportDisturbNewMode(): Int

    /**
     * 是否支持布撤防开关
     * 0：不支持
     * 1：支持
     */
    fun getSupportDefenceSwitch(): Int

    /**
     *是否支持推送管理
     * 0：不支持
     */
    fun getSupportMessageSubscribe(): Int

    /**
     * 支持的图片上传方式，按位表示
     */
    fun getSupportImageuploadMethod(): Int

    /**
     *配网能力
     *wifi:支持配网方式  0不支持   1支持
     */
    fun getSupportWifiDeviceAdd(): Int

    /**
     * 是否支持灯联动能力
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportLightLinkage(): Int

    /**
     * 活跃时段开关灯能力
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportLightActivityRemind(): Int

    /**
     * PIR 亮度调节支持能力
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportLightAdjust(): Int

    /**
     * 联动规划支持能力
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportLightPirArea(): Int

    /**
     * 灯轻量协议能力集
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportLightWeightProtocol(): Int

    /**
     * IP 主机共享能力集
     * stype=288
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportHostShare(): Int

    /** 是否支持语音播报
     * 值为0：不支持 值为1：支持 默认值为0
     */
    fun getSupportCustomVoice(): Int

    /**
     * 是否支持鱼眼
     */
    fun getSupportFishEye(): Int

    /**
     * 语音播报开关能力
     * 值为 0：不支持 值为 1：支持 默认值为 0
     */
    fun getSupportCustomVoiceSwitch(): Int

    /**
     * 人脸比对能力
     * stype=102
     * 值为 0：不支持 值为 1：支持 默认值为 0
     */
    fun getSupportFaceDVR(): Int

    /** 是否支持补光灯能力
     */
    fun getSupportSupplementLight(): Int

    /**
     * 对讲类型
     */
    fun getSupportTalkType(): Int

    /** 是否支持铃声
     * stype=115
     */
    fun getSupportChime(): Int

    /** 萤石铃声设置
     * stype=380
     */
    fun getSupportOblatixChime(): Int

    /**
     * code= 587
     * 子设备升级能力
     */
    fun getSupportHikSubDeviceUpgrade(): Int

    /**
     * code= 96
     * 主动防御开关
     */
    fun getSupportActiveDefense(): Int

    /**
     * code= 762
     */
    fun getSupportMatch(): Int

    /**
     * code= 256
     * 视频片段筛选
     */
    fun getSupportNewSearchRecords(): Int

    /**
     * code= 269
     * 雨刷控制
     */
    fun getSupportPtzWiper(): Int

    /**
     * code= 840
     * 获取设备激活状态
     */
    fun getSupporCheckActivestatus(): String

    /**
     * Returned as text. DeviceMapSupport reads id 445.
     */
    fun getSupportVirtualKey(): String

    /**
     * stype	659
     * 设备权限类型
     */
    fun getSupportDevicePermissionType(): Int

    /**
     * DeviceMapSupport reads id 440.
     */
    fun getSupportWifiCascade(): Int

    /**
     * DeviceMapSupport reads id 537.
     */
    fun getSupportDevIndexPassthrough(): Int

    /**
     * DeviceMapSupport reads id 562.
     */
    fun getSupportForceCheckAuth(): Int

    /**
     * DeviceMapSupport reads id 234 as a plain Int.
     */
    fun getSupportChannelNumber(): Int

    /**
     * DeviceMapSupport reads id 274.
     */
    fun getSupportSmartNightVision(): Int

    /**
     * DeviceMapSupport reads id 692.
     */
    fun getSupportQuickGetStreaming(): Int

    /**
     * A list built from id 892. An absent or unreadable value may give an empty list, so do not
     * index without checking size.
     */
    fun getSupportAiSearch(): List<Int>

    /**
     * DeviceMapSupport reads id 707.
     */
    fun getSupportRemoteDebug(): Int

    /**
     * Returned as text from id 422. This is separate from the Int getSupportCustomVoice on id 92.
     */
    fun getSupportHikCustomVoice(): String

    /**
     * DeviceMapSupport reads id 842.
     */
    fun getSupportOfflineOperate(): Int

    /**
     * DeviceMapSupport reads id 457. This is separate from getSupportIsapi on id 145.
     */
    fun getSupportThirdPartyIsapi(): Int

    /**
     * DeviceMapSupport reads id 605.
     */
    fun getSupportPtzContinuousKeyCtrl(): Int

    /**
     * DeviceMapSupport reads id 836. This is separate from getSupportSeekPlayback on id 257.
     */
    fun getSupportSeekV2(): Int

    /**
     * A list built from id 641. It may be empty.
     */
    fun getSupportRecordSearchFilter(): List<Int>

    /**
     * DeviceMapSupport reads id 260.
     */
    fun getSupportReplayDownload(): Int

    /**
     * DeviceMapSupport reads id 597.
     */
    fun getSupportThermalAp(): Int

    /**
     * DeviceMapSupport reads id 766.
     */
    fun getSupportTimeLapse(): Int

    /**
     * DeviceMapSupport reads id 257.
     */
    fun getSupportSeekPlayback(): Int

    /**
     * DeviceMapSupport reads id 106.
     */
    fun getSupportApMode(): Int

    /**
     * DeviceMapSupport reads id 483.
     */
    fun getSupportDeviceVideoCover(): Int

    /**
     * DeviceMapSupport reads id 660.
     */
    fun getSupportQualityDisable(): Int

    /**
     * DeviceMapSupport reads id 895 as a plain Int.
     */
    fun getSupportSilenceFirstSeconds(): Int
    /**
     * DeviceMapSupport reads id 99. This is separate from getSupportKeyFocus on id 74.
     */
    fun getSupportPtzFocus(): Int
    /**
     * DeviceMapSupport reads id 516.
     */
    fun getSupportUpgradePromptRules(): Int

    /**
     * DeviceMapSupport reads id 563.
     */
    fun getSupportDeviceChannel0Share(): Int

    /**
     * DeviceMapSupport reads id 568.
     */
    fun getSupportDeviceGetAccountPermission(): Int

    /**
     * code= 499
     * 获取设备修订号
     */
    fun getSupportDeviceRevisionSetting(): Int

    /**
     * code= 653
     */
    fun getSupportApRmVericodeMode(): Int

    /**
     * code= 501
     * 获取继电器控制数量
     */
    fun getSupportRelayControlNum(): Int

    /**
     * DeviceMapSupport reads id 224.
     */
    fun getSupportDetectHumanCar(): Int

    /**
     * DeviceMapSupport reads id 958.
     */
    fun getSupportDeviceQrShare(): Int

    /**
     * DeviceMapSupport reads id 81. This is separate from getSupportPtz on id 154.
     */
    fun getSupportFullScreenPtz(): Int

    /**
     * DeviceMapSupport reads id 491.
     */
    fun getSupportGL(): Int

    /**
     * DeviceMapSupport reads id 579.
     */
    fun getSupportRemoteLogUpload(): Int

    /**
     * DeviceMapSupport reads id 414.
     */
    fun getSupportSceneSwitch(): Int

    /**
     * DeviceMapSupport reads id 404, next to getSupportPtzCruiseArea on 403.
     */
    fun getSupport_PtzCruisePlan(): Int
}
