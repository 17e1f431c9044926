package hik.business.os.convergence.manager.error;

/**
 * ErrorInfo matches codes against these prefixes with startsWith. Changing the LAP prefix
 * therefore changes which codes skip translation.
 */
public enum ErrorType {
    UNKNOWN("-1"),// unknown exception
    LAP("LAP"),
    APP("OSCVG"),// 客户端
    SADP("SADPSDK"),// 设备发现
    EVZ("EVZ"),//oblatix
    OBLATIX("EZSDK"),// 设备管理
    NETSDK("HCNETSDK"),// netsdk
    ISAPI("ISAPI"),// isapi
    HTTP("HTTP"),// http protocol
    LAN("LAN"),// lan error
    AXPRO("AXPRO"),// axpro
    SaaS("HCSAAS"),
    HIPLAYERSDK("HiPlayerSDK"),
    PLAYM4("PlayM4"),
    VMS("VMS"),
    CCF("CCF"),
    OTAP("OTAP");

    String prefixName;

    ErrorType(String prefixName) {
        this.prefixName = prefixName;
    }

    public String getPrefixName() {
        return prefixName;
    }
}
