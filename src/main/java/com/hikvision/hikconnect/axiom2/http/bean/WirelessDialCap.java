/*
 * Maps an XML element named Dial, read by Simple XML, onto typed fields: each child element
 * becomes an OptValue, a MinMaxRange or the nested Flow object, and each stays null when its
 * element is missing from the response.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing skip child elements and attributes with no matching field, and
 * required = false on every element leaves absent ones at their null default instead of failing
 * the read; element names are matched exactly, so mixed forms like "enabled", "DialMethod" and
 * "netAPN" must keep their casing.
 */
@Root(name = "Dial",strict = false)
public class WirelessDialCap implements IsapiData {

    /**
     * 是否允许拨号
     */
    @Element(name = "enabled",required = false)
    public OptValue enabled = null;
    /**
     * 拨号方式
     */
    @Element(name = "DialMethod",required = false)
    public OptValue dialMethod = null;
    /**
     * 选择拨号方式
     */
    @Element(name = "SwitchMethod",required = false)
    public OptValue switchMethod = null;
    /**
     * 离线时长
     */
    @Element(name = "OfflineTime",required = false)
    public MinMaxRange offlineTime = null;
    /**
     * UIM卡编号
     */
    @Element(name = "UIMCardNum",required = false)
    public MinMaxRange uIMCardNum = null;
    /**
     * 拨号号码
     */
    @Element(name = "DialNum",required = false)
    public MinMaxRange dialNum = null;
    /**
     * 用户名
     */
    @Element(name = "Username",required = false)
    public MinMaxRange username = null;
    /**
     * 密码
     */
    @Element(name = "Password",required = false)
    public MinMaxRange password = null;
    /**
     * 访问点名称
     */
    @Element(name = "APNname",required = false)
    public MinMaxRange aPNname = null;
    /**
     * 最大传输单元
     */
    @Element(name = "MTU",required = false)
    public MinMaxRange mTU = null;
    /**
     * 验证协议
     */

    @Element(name = "VerifyProto",required = false)
    public OptValue verifyProto = null;
    /**
     * 恢复默认参数
     */

    @Element(name = "DefaultParam",required = false)
    public OptValue defaultParam = null;
    /**
     * 接入点名字
     */

    @Element(name = "netAPN",required = false)
    public MinMaxRange netAPN = null;
    /**
     * pin码
     */

    @Element(name = "pinCode",required = false)
    public MinMaxRange pinCode = null;
    /**
     * SIM卡卡号
     */

    @Element(name = "SIMCardNo",required = false)
    public MinMaxRange simCardNo = null;
    /**
     * 流量相关
     */
    @Element(name = "Flow",required = false)
    public Flow flow = null;
    /**
     * SIM卡ICCID
     */
    @Element(name = "ICCIDNo",required = false)
    public OptValue iccidNo = null;
    /**
     * 是否启用自动匹配APN参数
     */
    @Element(name = "AutoAPNEnabled",required = false)
    public OptValue autoAPNEnabled = null;
    /**
     * 网络流量信息
     */
    @Root(name = "Flow",strict = false)
    public static class Flow {
        /**
         * 流量限制是否启用
         */
        @Element(name = "limitEnabled",required = false)
        public OptValue limitEnabled = null;
        /**
         * 已经消耗的流量
         */
        @Element(name = "consumeFlow",required = false)
        public MinMaxDoubleRange consumeFlow = null;
        /**
         * 流量超出阀值
         */
        @Element(name = "threshold",required = false)
        public MinMaxRange threshold = null;
        /**
         * Parsed like limitEnabled, as an optional OptValue that stays null when the flowSaving
         * element is absent from Flow.
         */
        @Element(name = "flowSaving",required = false)
        public OptValue flowSaving = null;
    }
}
