package com.hikvision.hikconnect.axiom2.setting.communication.push.model

/**
 * One device of the alarm receiving centre push list (ArcPushContract's showDevices,
 * ArcPushFragment's device lists). No caller builds one or reads a member.
 */
class PushDevice
