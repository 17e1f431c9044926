/*
 * Lists error sources, each tied to a fixed text prefix that APIException and ErrorInfo put before
 * a zero-padded number to build an error code string.
 */
package hik.business.os.convergence.error;

/**
 * Des: 错误类型
 */
public enum ErrorType {
    UNKNOWN("-1"),
    LAP("LAP"),
    APP("OSCVG"),
    SADP("SADPSDK"),
    EVZ("EVZ"),
    OBLATIX("EZSDK"),
    NETSDK("HCNETSDK"),
    ISAPI("ISAPI"),
    HTTP("HTTP"),
    LAN("LAN"),
    AXPRO("OSCVG8-"),
    HIPLAYERSDK("HiPLayerSDK"),

    PLAYM4("PlayM4");

    String prefixName;

    ErrorType(String typeName) {
        this.prefixName = typeName;
    }

    public String getPrefixName() {
        return prefixName;
    }
}
