/*
 * Lists the sources an error code can come from, each with the prefix string that getPrefixName
 * returns. APIException passes one of these, with a numeric code, to
 * ErrorMessages.formatErrorCode.
 */
package hik.pm.business.hppfoundation.error;

/**
 *  错误码类型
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
    AXPRO("AXPRO"),
    SaaS("HCSAAS"),
    HIPLAYERSDK("HiPlayerSDK"),
    PLAYM4("PlayM4"),
    VMS("VMS"),
    CCF("CCF"),
    OTAP("OTAP");


    ErrorType(String preffixName) {
        this.prefixName = preffixName;
    }

    String prefixName;

    public String getPrefixName() {
        return prefixName;
    }
}
