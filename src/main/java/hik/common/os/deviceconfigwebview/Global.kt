/*
 * Shared string constants: config version checks, a password value and the default preferences
 * file name.
 */
package hik.common.os.deviceconfigwebview

const val CONFIG_VERSION = "1.5.7"
const val SUPPORT_LOW_CONFIG_VERSION = "1.5.1"
const val PASSWORD_MD5 = "551f57e6652c67cd104728a6e8bee17e"
/**
 * 默认偏好文件名
 */
const val PREF_NAME_DEFAULT = "device_config_webs_res_pref"
