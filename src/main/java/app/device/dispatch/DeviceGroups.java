package app.device.dispatch;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The hard-coded device category list.
 */
public abstract class DeviceGroups {

    /** All the available device groups. */
    public static final List<ComponentItem> groups = CollectionsKt.listOf(
            new ComponentItem("AC/AP组件", "AC"),
            new ComponentItem("门禁", "AccessControl"),
            new ComponentItem("IPC", "IPC"),
            new ComponentItem("NVR", "NVR"),
            new ComponentItem("交换机", "Switch"),
            new ComponentItem("网桥", "Bridge"),
            new ComponentItem("路由器", "Router"),
            new ComponentItem("轻量级访问控制", "LightAccessController"),
            new ComponentItem("AXECO", "AXECO"),
            new ComponentItem("OTAP的AX Pro、AXhybridPro主机使用", "AXHybridPROOtap"),
            new ComponentItem("网络功放/IPSpeaker", "VoiceSpeaker"),
            new ComponentItem("全网管交换机", "FullSwitch"),
            new ComponentItem("雷达", "FallRadar"),
            new ComponentItem("IPC_PC", "IPC_PC"),
            new ComponentItem("NVR_PC", "NVR_PC"),
            new ComponentItem("专业音频", "ProfessionalAudio")
    );
}
