package com.hikvision.hikconnect.axiom2.setting.communication.push.model

/**
 * The push settings that PushContract's view is shown with (showPushSettings). No caller builds
 * one or reads a member.
 */
class PushSettings
