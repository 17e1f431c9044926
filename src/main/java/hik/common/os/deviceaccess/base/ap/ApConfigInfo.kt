/*
 * Carries the settings for one AP network-configuration session, such as device serial, verify
 * code, activation mode, fixed IP choices and capability flags. Builder fills a single
 * ApConfigInfo instance through chained setters that each return the builder. build hands back
 * that same instance without copying, so builder calls made after build still change the returned
 * object. Fields left unset keep their defaults; for example, needCheckActivate stays true and
 * apConfigType stays HIK_PRIVATE.
 */
package hik.common.os.deviceaccess.base.ap

import hik.common.os.deviceaccess.base.common.ap.ACTIVATE_MODE
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class ApConfigInfo {
	//设备序列号，可为空
	var deviceSN = ""
	/**
	 * Stays null unless set through Builder.addDeviceType, which also accepts null.
	 */
	var addDeviceType: AddDeviceType? = null
	//验证码
	var verifyCode = ""
	//手机连接的wifi，不可用于子设备，可为空
	var wifiBSSID: String? = ""
	//设备类型，不可用于子设备，可为空
	var deviceType: String? = ""
	//设备型号
	var tap: String = ""
	//设备激活mode
	var activateMode: ACTIVATE_MODE = ACTIVATE_MODE.DEFAULT_MODE
	//固定ip
	var fixedIP: FIXED_IP? = null
	/**
	 * Derived by Builder.fixedIP as the first entry of fixedIP.ipPorts; null when that list is
	 * empty or no fixed IP was given.
	 */
	var defaultFixedIP: FIXED_IP.IP_PORT? = null
	//ap配置类型
	var apConfigType: AP_TYPE = AP_TYPE.HIK_PRIVATE
	//网络配置目的
	var netConfigPurpose: NetConfigPurpose = NetConfigPurpose.DEVICE_ADD
	//是否支持线连接 (子设备使用)
	var isSupportLineConnect = false
	//是否支持5G
	var isSupport5G = false
	//随机码
	var randomCode = ""
	//使用串口号作为ap热点
	var serialAsApPwd = false
	//随机码校验密码
	var adminPwd = ""
	//是否是热成像通道
	var isThermalApMode: Boolean = false
	//是否连接SMB模块(ISAPI)
	var isSmbDevice: Boolean = false
	//是否需要检查激活状态
	var needCheckActivate = true

	class Builder {
		var apConfigInfo: ApConfigInfo = ApConfigInfo()

		fun fixedIP(fixedIP: FIXED_IP): Builder {
			apConfigInfo.fixedIP = fixedIP
			// With ipPorts [a, b], defaultFixedIP becomes a. With an empty list it is reset to
			// null, so a default left by an earlier call does not linger.
			if (fixedIP.ipPorts.size > 0) {
				apConfigInfo.defaultFixedIP = fixedIP.ipPorts[0]
			} else {
				apConfigInfo.defaultFixedIP = null
			}
			return this
		}

		fun activateMode(activateMode: ACTIVATE_MODE): Builder {
			apConfigInfo.activateMode = activateMode
			return this
		}

		fun deviceSN(deviceId: String): Builder {
			apConfigInfo.deviceSN = deviceId
			return this
		}

		fun addDeviceType(pAddDeviceType: AddDeviceType?): Builder {
			apConfigInfo.addDeviceType = pAddDeviceType
			return this
		}

		fun randomCode(randomCode: String): Builder {
			apConfigInfo.randomCode = randomCode
			return this
		}

		fun verifyCode(verifyCode: String): Builder {
			apConfigInfo.verifyCode = verifyCode
			return this
		}

		fun deviceType(deviceType: String?): Builder {
			apConfigInfo.deviceType = deviceType
			return this
		}

		fun tap(tap: String): Builder {
			apConfigInfo.tap = tap
			return this
		}

		fun netConfigPurpose(netConfigPurpose: NetConfigPurpose): Builder {
			apConfigInfo.netConfigPurpose = netConfigPurpose
			return this
		}

		/**
		 * Named netConfigType, but it sets apConfigType.
		 */
		fun netConfigType(apConfigType: AP_TYPE): Builder {
			apConfigInfo.apConfigType = apConfigType
			return this
		}

		fun setSerialAsApPwd(serialAsApPwd: Boolean): Builder {
			apConfigInfo.serialAsApPwd = serialAsApPwd
			return this
		}

		fun supportLineConnect( isSupportLineConnect: Boolean): Builder {
			apConfigInfo.isSupportLineConnect = isSupportLineConnect
			return this
		}

		fun support5G( isSupport5G: Boolean): Builder {
			apConfigInfo.isSupport5G = isSupport5G
			return this
		}

		fun setThermalApMode(thermalApMode:Boolean): Builder {
			apConfigInfo.isThermalApMode = thermalApMode
			return this
		}

		fun setSmbDevice(isSmbDevice: Boolean): Builder {
			apConfigInfo.isSmbDevice = isSmbDevice
			return this
		}

		fun needCheckActivate(needCheckActivate: Boolean): Builder {
			apConfigInfo.needCheckActivate = needCheckActivate
			return this
		}

		/**
		 * Returns the builder's own instance, so calling build twice yields the same object.
		 */
		fun build(): ApConfigInfo {
			return apConfigInfo
		}
	}


}
