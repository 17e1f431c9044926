package cloud.quaroro.roam.test.api;

/**
 * The roam test channel's answer codes; placeholder codes and messages, because the values that
 * the Flutter side reads are in no file (each code is the constant's position, in the order that
 * RoamTestMethodHandler uses them).
 */
public enum ErrorCode {
    METHOD_NULL("0", ""),
    PARAM_ERROR("1", ""),
    Success("2", ""),
    METHOD_ERROR("3", "");

    private final String code;
    private final String msg;

    private ErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }
}
