/*
 * Defines the string key names for tracked playback attributes such as play type, device model,
 * serial and channel, error, decoding mode, window count and storage type.
 */
package hik.common.os.videoplayer.analytics.playtrack

const val PLAY_TRACK_PLAY_TYPE = "playType"

const val PLAY_DEVICE_MODEL = "deviceModel"

const val PLAY_DEVICE_SERIALNO = "deviceSerialNo"

const val PLAY_DEVICE_CHANNELNO = "channelNo"

const val PLAY_ERROR = "error"

const val IS_LOCAL = "isLocal"

const val PLAY_IS_NVR_OR_DVR = "isNvrOrDvr"

const val PLAY_DEVICE_CUSTOM_DEVICE_MODEL_TYPE = "customDeviceModelType"

/**
 * These keys have no blank lines between them but are plain strings like the ones above.
 */
const val PLAY_TRACK_GET_PLAYER_STREAM_MODE = "getPlayerStreamMode"
const val PLAY_TRACK_CLIENT_TYPE = "clientType"
const val PLAY_TRACK_NEED_WAKE_UP = "needWakeUp"
const val PLAY_TRACK_WINDOW_COUNT = "windowCount"
const val PLAY_TRACK_IS_HARD_DECODE = "isHardDecode"
const val PLAY_EVENT_ID = "event_id"
const val PLAY_TRACK_STORAGE_TYPE = "storageType"
