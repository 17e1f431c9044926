/*
 * String error codes for the convergence layer. Comments group them into data-handling, network
 * and unknown failures, followed by device, authentication, certificate, session and channel
 * codes. Each value uses the same prefix with a six-digit number, and every value shown is
 * distinct. They are not declared in numeric order, so the codes cannot be read as a sorted range.
 */
package hik.common.os.errorcode.management;

public class CustomError {


    /* 数据处理异常 */

    /**
     * 数据解析异常
     */
    public static final String ERROR_DATA_PARSE_ERROR = "OSCVG000001";

    /**
     * The SADP codes sit under the data-handling heading without a comment of their own.
     */
    public static final String ERROR_SADP_NOT_ACTIVE = "OSCVG000002";

    public static final String ERROR_SADP_HC_NOT_OPEN = "OSCVG000003";

    public static final String ERROR_SADP_TIMEOUT = "OSCVG000006";

    /**
     * form 上传文件时，文件字段为空
     */
    public static final String ERROR_UPLOAD_FILE_NO_FILE = "OSCVG000061";

    /**
     * form 上传文件时，后台设置禁止文件上传
     */
    public static final String ERROR_UPLOAD_FILE_DISABLED = "OSCVG000062";

    /**
     * form 上传文件时，所上传的文件超过限定大小
     */
    public static final String ERROR_UPLOAD_FILE_TOO_LARGE = "OSCVG000063";

    /* 网络异常 */

    /**
     * 网络异常
     */
    public static final String ERROR_NET_EXCEPTION = "OSCVG000007";

    /**
     * 请求超时
     */
    public static final String ERROR_REQUEST_TIMEOUT = "OSCVG000005";

    /**
     * 连接异常
     */
    public static final String ERROR_CONNECT_EXCEPTION = "OSCVG000018";

    public static final String ERROR_UNKNOWN_HOST_EXCEPTION = "OSCVG000047";

    public static final String ERROR_INTERRUPTED_IO_EXCEPTION = "OSCVG000048";

    /* 未知异常 */

    /**
     * 未知异常
     */
    public static final String ERROR_UNKNOWN_EXCEPTION = "OSCVG000099";

    /**
     * The codes from here down fall outside the bracketed group headings and follow no single
     * category.
     */
    public static final String ERROR_EN_AUTH_FAILED = "OSCVG000009";

    public static final String ERROR_PREVIEW_CAMERA_NO_CHANNEL = "OSCVG000010";

    public static final String ERROR_GET_DEVICE_INFO_FAILED ="OSCVG000011";

    public static final String ERROR_AP_CONFIG_FAILED = "OSCVG000012";

    public static final String ERROR_GET_PRESET_FAILED = "OSCVG000013";

    /**
     * Its number is the highest in the class, above the unknown-exception code.
     */
    public static final String ERROR_COMMON_ERROR_UNSHOW = "OSCVG000999";

    public static final String ERROR_PARAM_INVALID = "OSCVG000015";

    public static final String ERROR_PASSWORD_EMPTY = "OSCVG000030";

    public static final String ERROR_PASSWORD_INVALID = "OSCVG000031";

    public static final String ERROR_NOT_SUPPORT = "OSCVG000032";

    public static final String ERROR_CERT_NOT_YET_VALID = "OSCVG000041";

    public static final String ERROR_CERT_EXPIRED = "OSCVG000042";

    public static final String ERROR_OCSP_RESP_OUT_OF_DATE ="OSCVG000043";

    public static final String ERROR_SSL_HAND_SHAKE_FAIL = "OSCVG000045";

    /**
     * 获取码流的sessionID失败
     */
    public static final String ERROR_HC_SESSION_ID_FETCH_FAIL ="OSCVG000046";


    /**
     * 通道不存在。这里的通道指的是录像机挂载的摄像头
     */
    public static final String ERROR_NO_CHANNELS = "OSCVG000054";


}
