package hik.business.os.convergence.feature.site.detail.model;

/**
 * Values are numeric strings with a gap: no constant uses "11" or "12". Unlike SiteDeviceType,
 * there is no reverse lookup here.
 */
public enum SiteDeviceSubType {
	/**
	 * 未知
	 */
	UNKNOWN("0"),
	/**
	 * 网络视频录像机
	 */
	NVR("1"),
	/**
	 * 数字视频录像设备
	 */
	DVR("2"),
	/**
	 * AXPro
	 */
	AX_PRO("3"),
	/**
	 * AXHub
	 */
	AX_HUB("4"),
	/**
	 * 混合报警器
	 */
	AX_HYBRID("5"),
	/**
	 * 紧急报警呼救按钮(胸牌)
	 */
	URGENCY_CHEST("6"),
	/**
	 * 紧急报警呼救按钮(盒子)
	 */
	URGENCY_BOX("7"),
	/**
	 * 紧急报警呼救按钮(立柱)
	 */
	URGENCY_PILLAR("8"),
	/**
	 * 测温主机
	 */
	THERMOMETRY("9"),
	/**
	 * 混合报警主机 PRO
	 */
	AX_HYB_PRO("10"),
	/**
	 * 测温雷达
	 */
    DEFLATING_RADAR("13"),
	/**
	 * AXECOPro
	 */
	AX_ECO("14"),
	/**
	 * SWITCH NET
	 */
	SWITCH_NET("15"),
	/**
	 * SWITCH AC
	 */
	SWITCH_AC("16"),
	/**
	 * SWITCH_AP
	 */
	SWITCH_AP("17");

	/**
	 * Package-private, so code in this package can read it without getValue().
	 */
	final String mValue;
	SiteDeviceSubType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

}
