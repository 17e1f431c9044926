/*
 * Maps site device categories to numeric string codes and back, with UNKNOWN as the fallback for
 * any code that matches no constant.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.io.Serializable;

public enum SiteDeviceType implements Serializable {

	/**
	 * 未知类型或未开始请求
	 */
	UNKNOWN("0"),
	/**
	 * 摄像机
	 */
	IPC("1"),
	/**
	 * 录像机
	 */
	NVR("2"),
	/**
	 * 报警主机
	 */
	ALARMHOST("3"),
	/**
	 * 门禁联动可视对讲
	 */
	INTERCOM("4"),
	/**
	 * 门禁
	 */
	ACCESSCONTROL("5"),
	/**
	 * 编码器
	 */
	IPC_NVR("6"),
	/**
	 * 球机
	 */
	BALLMACHINE("7"),
	/**
	 * 门口机
	 */
	DOOR_BELL("8"),
	/**
	 * 存储设备
	 */
	StorageBox("9"),
	/**
	 * 热成像设备
	 */
	ThermalCamera("10"),
	/**
	 * 交换机
	 */
	Switch("11"),
	/**
	 * 其他
	 */
	Other("12"),;
	private final String mValue;

	SiteDeviceType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Scans constants in declaration order using an exact string match. For example, from("11")
	 * gives Switch, while "99" or null gives UNKNOWN, because equals never matches null.
	 */
	public static SiteDeviceType from(String value) {
		for (SiteDeviceType kind : SiteDeviceType.values()) {
			if (kind.mValue.equals(value)) {
				return kind;
			}
		}
		return UNKNOWN;
	}
}
