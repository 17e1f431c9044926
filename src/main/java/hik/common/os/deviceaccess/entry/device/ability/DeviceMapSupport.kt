/*
 * Implements DeviceSupport by giving each capability query a fixed numeric id and reading that id
 * through the getInt, getString or getIntList helpers inherited from MapAbility, which is built
 * from supportExt. Almost every getter is a single helper call on its own id, so the id constant
 * is the only thing that tells two getters apart. Changing an id changes which capability is read.
 * Two methods do more: getSupport falls back from the string value to the int value, and
 * getSupportNewTalk gates id 87 on the id-2 talk value. This class adds no fields, so its getters
 * can be called in any order.
 */
package hik.common.os.deviceaccess.entry.device.ability

import android.text.TextUtils

/**
 * supportExt may be null. It is passed unchanged to MapAbility, so how null or malformed text is
 * handled depends on that base class.
 */
class DeviceMapSupport(supportExt: String?) : MapAbility(supportExt), DeviceSupport {

    /**
     * The key argument is never used; the lookup is by id alone. The string value for the id is
     * tried first. When TextUtils.isEmpty reports it as null or zero-length, the int value for the
     * same id is returned as text. For example, an empty string with an int of 0 yields "0" rather
     * than null or an empty string.
     */
    override fun getSupport(id: Int, key: String): String? {
        val support = getString(id);
        if (TextUtils.isEmpty(support)) {
            val support1 = getInt(id)
            return support1.toString()
        } else {
            return support;
        }
    }

    /**
     * Reads id 2. getSupportNewTalk calls this method, so changing this id also changes the
     * new-talk gate.
     */
    override fun getSupportTalk(): Int {
        return getInt(2)
    }

    /**
     * Calling (191), channel talk (192) and channel call (841, further down) each read separate
     * ids, so none of them implies another.
     */
    override fun getSupportCall(): Int {
        return getInt(191)
    }

    override fun getSupportChannelTalk(): Int {
        return getInt(192)
    }

    override fun getSupportDoorbellTalk(): Int {
        return getInt(101)
    }

    override fun getSupportNewTalk(): Int {
        // 对讲类型为3时不使用新对讲能力
        val talkType = getSupportTalk();
        // Id 87 is read only when the id-2 value is not 3. A talk value of 3 gives 0 whatever id
        // 87 holds, while a talk value of 1 with id 87 at 1 gives 1.
        return if (talkType == 3) 0 else getInt(87);
    }

    override fun getSupportAlarmVoice(): Int {
        return getInt(7)
    }

    override fun getSupportVolumnSet(): Int {
        return getInt(75)
    }

    override fun getSupportChannelOffline(): Int {
        return getInt(70)
    }

    override fun getSupportAutoOffline(): Int {
        return getInt(8)
    }

    override fun getSupportEncrypt(): Int {
        return getInt(9)
    }

    override fun getSupportUpgrade(): Int {
        return getInt(10)
    }

    override fun getSupportCloud(): Int {
        return getInt(11)
    }

    override fun getSupportCloudVersion(): Int {
        return getInt(12)
    }

    override fun getSupportWifi(): Int {
        return getInt(13)
    }

    override fun getSupportCapture(): Int {
        return getInt(14)
    }

    override fun getSupportChangeSafePasswd(): Int {
        return getInt(15)
    }

    /**
     * Returned via getString, so the raw text is passed through without numeric parsing. The same
     * holds for the other String-typed getters, which read ids 23, 47, 149, 422, 445 and 840.
     */
    override fun getSupportResolution(): String {
        return getString(16)
    }

    override fun getSupportMultiScreen(): Int {
        return getInt(17)
    }

    override fun getSupportUploadCloudFile(): Int {
        return getInt(18)
    }

    override fun getSupportAddDelDetector(): Int {
        return getInt(19)
    }

    override fun getSupportIpcLink(): Int {
        return getInt(20)
    }

    override fun getSupportModifyDetectorname(): Int {
        return getInt(21)
    }

    override fun getSupportSafeModePlan(): Int {
        return getInt(22)
    }

    /**
     * Kept as a string because, per the interface doc, the value can be a comma-separated list
     * such as "1,5,6". It is not split here, unlike the getters that use getIntList.
     */
    override fun getSupportModifyDetectorguard(): String {
        return getString(23)
    }

    override fun getSupportWeixin(): Int {
        return getInt(24)
    }

    override fun getSupportSsl(): Int {
        return getInt(25)
    }

    override fun getSupportRelatedDevice(): Int {
        return getInt(26)
    }

    override fun getSupportRelatedStorage(): Int {
        return getInt(27)
    }

    override fun getSupportRemoteAuthRandcode(): Int {
        return getInt(28)
    }

    override fun getSupportSdkTransport(): Int {
        return getInt(29)
    }

    override fun getSupportPtzTopBottom(): Int {
        return getInt(30)
    }

    override fun getSupportPtzLeftRight(): Int {
        return getInt(31)
    }

    override fun getSupportPtz45Degree(): Int {
        return getInt(32)
    }

    override fun getSupportPtzZoom(): Int {
        return getInt(33)
    }

    override fun getSupportPreset(): Int {
        return getInt(34)
    }

    override fun getSupportPtzCommonCruise(): Int {
        return getInt(35)
    }

    override fun getSupportPtzFigureCruise(): Int {
        return getInt(36)
    }

    override fun getSupportPtzCenterMirror(): Int {
        return getInt(37)
    }

    override fun getSupportPtzLeftRightMirror(): Int {
        return getInt(38)
    }

    override fun getSupportPtzTopBottomMirror(): Int {
        return getInt(39)
    }

    override fun getSupportPtzPrivacy(): Int {
        return getInt(40)
    }

    override fun getSupportWifi24G(): Int {
        return getInt(41)
    }

    override fun getSupportWifi5G(): Int {
        return getInt(42)
    }

    override fun getSupportWifiPortal(): Int {
        return getInt(43)
    }

    override fun getSupportUnbind(): Int {
        return getInt(44)
    }

    override fun getSupportAutoAdjust(): Int {
        return getInt(45)
    }

    override fun getSupportTimezone(): Int {
        return getInt(46)
    }

    /**
     * Returned as text even though the interface doc lists numeric codes for it, so callers must
     * parse the value themselves.
     */
    override fun getSupportLanguage(): String {
        return getString(47)
    }

    override fun getSupportCloseInfraredLight(): Int {
        return getInt(48)
    }

    override fun getSupportModifyChanName(): Int {
        return getInt(49)
    }

    override fun getSupportPtzModel(): Int {
        return getInt(50)
    }

    /**
     * Id 51, which falls between 50 and 52, is read by getSupportTalkType rather than here.
     */
    override fun getSupportChanType(): Int {
        return getInt(52)
    }

    override fun getSupportMore(): Int {
        return getInt(54)
    }

    override fun getSupportRemoteQuiet(): Int {
        return getInt(55)
    }

    override fun getSupportBluetooth(): Int {
        return getInt(58)
    }

    override fun getSupportMicroscope(): Int {
        return getInt(60)
    }

    override fun getSupportSensibilityAdjust(): Int {
        return getInt(61)
    }

    override fun getSupportSleep(): Int {
        return getInt(62)
    }

    override fun getSupportAudioOnoff(): Int {
        return getInt(63)
    }

    override fun getSupportProtectionMode(): Int {
        return getInt(64)
    }

    override fun getSupportRateLimit(): Int {
        return getInt(65)
    }

    override fun getSupportReplaySpeed(): Int {
        return getInt(68)
    }

    override fun getSupportReverseDirect(): Int {
        return getInt(69)
    }

    override fun getSupportIntelligentTrack(): Int {
        return getInt(73)
    }

    /**
     * Ids need not be ascending or contiguous; here 73 precedes 72. Each getter's constant is
     * independent, so checking whether an id is free or already used means scanning the whole
     * class.
     */
    override fun getSupportPresetAlarm(): Int {
        return getInt(72)
    }

    override fun getSupportKeyFocus(): Int {
        return getInt(74)
    }

    override fun getSupportMicroVolumnSet(): Int {
        return getInt(77)
    }

    override fun getSupportTemperatureAlarm(): Int {
        return getInt(76)
    }

    override fun getSupportNoencriptViaAntProxy(): Int {
        return getInt(79)
    }

    override fun getSupportUnLock(): Int {
        return getInt(78)
    }

    override fun getSupportMusic(): Int {
        return getInt(67)
    }

    override fun getSupportPtzCruiseArea(): Int {
        return getInt(403)
    }

    override fun getSupportRingVolumnSet(): Int {
        return getInt(401)
    }

    override fun getSupportSpeakerVolumnSet(): Int {
        return getInt(400)
    }

    override fun getSupportIsapi(): Int {
        return getInt(145)
    }

    override fun getSupportDdns(): Int {
        return getInt(175)
    }

    override fun getSupportPtzCmdViaP2pv3(): Int {
        return getInt(169)
    }

    override fun getSupportChannelCall(): Int {
        return getInt(841)
    }

    override fun getSupportNatPass(): Int {
        return getInt(84)
    }

    override fun getSupportDefence(): Int {
        return getInt(1)
    }

    override fun getSupportPrivacy(): Int {
        return getInt(5)
    }

    override fun getSupportTracking(): Int {
        return getInt(198)
    }

    override fun getSupportDisturbMode(): Int {
        return getInt(217)
    }

    override fun getSupportDefencePlan(): Int {
        return getInt(3)
    }

    override fun getSupportMessage(): Int {
        return getInt(6)
    }

    /**
     * The single PTZ flag at id 154 is separate from the per-direction and per-feature PTZ ids 30
     * to 40. Reading one does not consult the others.
     */
    override fun getSupportPtz(): Int {
        return getInt(154)
    }

    override fun getSupportAlarmSiren(): Int {
        return getInt(494)
    }

    override fun getSupportAlarmLight(): Int {
        return getInt(113)
    }

    override fun getSupportAlarmOutput(): Int {
        return getInt(493)
    }

    override fun getSupportAlarmLamp(): Int {
        return getInt(495)
    }

    /**
     * The value is returned as the raw int. Per the interface doc, a value from 1 to 100 is a
     * battery threshold rather than a yes/no flag, so callers compare against it instead of
     * testing for 1.
     */
    override fun getSupportBatteryManage(): Int {
        return getInt(119)
    }

    override fun getSupportPirSetting(): Int {
        return getInt(118)
    }

    override fun getSupportPreP2P(): Int {
        return getInt(59)
    }

    override fun getSupportEnStandard(): Int {
        return getInt(235)
    }

    override fun getSupportPaging(): Int {
        return getInt(249)
    }

    /**
     * Read as a list rather than a single int, so a multi-valued entry for id 4 reaches the caller
     * as several values.
     */
    override fun getSupportDisk(): List<Int> {
        return getIntList(4)
    }

    override fun getSupportMultiSubsys(): Int {
        return getInt(255)
    }

    override fun getSupportMotionDetection(): Int {
        return getInt(97)
    }

    override fun getSupportDisturbChannelMode(): Int {
        return getInt(664)
    }

    override fun getSupportDefenceSwitch(): Int {
        return getInt(570)
    }

    override fun getSupportMessageSubscribe(): Int {
        return getInt(381)
    }

    /**
     * Returned as one int that the interface describes as bit flags. Callers therefore test
     * individual bits rather than comparing the whole value to 1.
     */
    override fun getSupportImageuploadMethod(): Int {
        return getInt(907)
    }

    override fun getSupportWifiDeviceAdd(): Int {
        return getInt(479)
    }

    override fun getSupportLightAdjust(): Int {
        return getInt(298)
    }

    override fun getSupportLightActivityRemind(): Int {
        return getInt(301)
    }

    override fun getSupportLightLinkage(): Int {
        return getInt(297)
    }

    override fun getSupportLightPirArea(): Int {
        return getInt(296)
    }

    override fun getSupportLightWeightProtocol(): Int {
        return getInt(451)
    }

    /**
     * Id 288 matches the stype=288 noted on the interface method. The interface's stype and code
     * notes (102, 115, 380, 587, 96, 762, 256, 269, 840, 659, 499, 653, 501) all line up with the
     * ids used here and can be used to cross-check an edit.
     */
    override fun getSupportHostShare(): Int {
        return getInt(288)
    }

    override fun getSupportCustomVoice(): Int {
        return getInt(92)
    }

    override fun getSupportCustomVoiceSwitch(): Int {
        return getInt(506)
    }

    override fun getSupportFaceDVR(): Int {
        return getInt(102)
    }

    override fun getSupportFishEye(): Int {
        return getInt(91)
    }

    override fun getSupportSupplementLight(): Int {
        return getInt(443)
    }

    /**
     * Id 51 is a different entry from id 2, which getSupportTalk reads. The value-3 check in
     * getSupportNewTalk uses id 2, not this one.
     */
    override fun getSupportTalkType(): Int {
        return getInt(51)
    }

    override fun getSupportChime(): Int {
        return getInt(115)
    }

    override fun getSupportOblatixChime(): Int {
        return getInt(380)
    }

    override fun getSupportHikSubDeviceUpgrade(): Int {
        return getInt(587)
    }

    override fun getSupportActiveDefense(): Int {
        return getInt(96)
    }

    override fun getSupportMatch(): Int {
        return getInt(762)
    }

    override fun getSupportPtzWiper(): Int {
        return getInt(269)
    }

    override fun getSupportNewSearchRecords(): Int {
        return getInt(256)
    }

    override fun getSupporCheckActivestatus(): String {
        return getString(840)
    }

    override fun getSupportVirtualKey(): String {
        return getString(445)
    }

    override fun getSupportDevicePermissionType(): Int {
        return getInt(659)
    }

    override fun getSupportWifiCascade(): Int {
        return getInt(440)
    }

    override fun getSupportDevIndexPassthrough(): Int {
        return getInt(537)
    }

    override fun getSupportForceCheckAuth(): Int {
        return getInt(562)
    }

    override fun getSupportChannelNumber(): Int {
        return getInt(234)
    }

    override fun getSupportSmartNightVision(): Int {
        return getInt(274)
    }

    override fun getSupportQuickGetStreaming(): Int {
        return getInt(692)
    }

    /**
     * List-valued like getSupportDisk and getSupportRecordSearchFilter, read from id 892 through
     * getIntList.
     */
    override fun getSupportAiSearch(): List<Int> {
        return getIntList(892)
    }

    /**
     * Expression-bodied getters behave exactly like the block-bodied ones: one helper call on a
     * fixed id.
     */
    override fun getSupportRemoteDebug(): Int = getInt(707)

    override fun getSupportHikCustomVoice(): String = getString(422)

    override fun getSupportOfflineOperate(): Int = getInt(842)

    override fun getSupportThirdPartyIsapi(): Int = getInt(457)

    override fun getSupportPtzContinuousKeyCtrl(): Int = getInt(605)

    override fun getSupportSeekV2(): Int = getInt(836)

    /**
     * Id 641 is read as a list, so every value in the entry reaches the caller rather than a
     * single number.
     */
    override fun getSupportRecordSearchFilter(): List<Int> {
        return getIntList(641)
    }

    override fun getSupportFlowStatistics(): Int {
        return getInt(53)
    }

    override fun getSupportReplayDownload(): Int {
        return getInt(260)
    }

    override fun getSupportThermalAp(): Int {
        return getInt(597)
    }

    override fun getSupportTimeLapse(): Int {
        return getInt(766)
    }

    override fun getSupportSeekPlayback(): Int {
        return getInt(257)
    }

    override fun getSupportQuickplayWay(): String {
        return getString(149)
    }

    override fun getSupportApMode(): Int {
        return getInt(106)
    }

    override fun getSupportDeviceVideoCover(): Int {
        return getInt(483)
    }

    override fun getSupportQualityDisable(): Int {
        return getInt(660)
    }

    override fun getSupportSilenceFirstSeconds(): Int {
        return getInt(895)
    }

    override fun getSupportPtzFocus(): Int {
        return getInt(99)
    }

    override fun getSupportUpgradePromptRules(): Int {
        return getInt(516)
    }

    override fun getSupportDeviceChannel0Share(): Int {
        return getInt(563)
    }

    override fun getSupportDeviceGetAccountPermission(): Int {
        return getInt(568)
    }

    override fun getSupportDeviceRevisionSetting(): Int {
        return getInt(499)
    }

    override fun getSupportApRmVericodeMode(): Int {
        return getInt(653)
    }

    override fun getSupportRelayControlNum(): Int {
        return getInt(501)
    }

    override fun getSupportDetectHumanCar(): Int {
        return getInt(224)
    }

    override fun getSupportDeviceQrShare(): Int {
        return getInt(958)
    }

    /**
     * Reads id 828 and does not consult getSupportDisturbChannelMode (664). A caller that needs
     * both the old and the new channel mode must read each one.
     */
    override fun getSupportDisturbChannelNewMode(): Int {
        return getInt(828)
    }

    /**
     * Id 292 is separate from getSupportDisturbMode (217), even though the interface doc gives 217
     * a value of 2 for the new mode. The two can disagree, so callers must decide which one to
     * trust.
     */
    override fun getSupportDisturbNewMode(): Int {
        return getInt(292)
    }

    override fun getSupportFullScreenPtz(): Int {
        return getInt(81)
    }

    override fun getSupportGL(): Int {
        return getInt(491)
    }

    override fun getSupportRemoteLogUpload(): Int {
        return getInt(579)
    }

    override fun getSupportSceneSwitch(): Int {
        return getInt(414)
    }

    /**
     * Id 404 sits next to getSupportPtzCruiseArea's 403 but is a separate entry.
     */
    override fun getSupport_PtzCruisePlan(): Int {
        return getInt(404)
    }
}
