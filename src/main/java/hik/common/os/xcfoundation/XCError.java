/*
 * Holds one error as a numeric module type, an error code, a server module marker, a description
 * and a module name. Callers fill it in through constructors or setters and read it back through
 * getters. Each constructor sets every field. Where no value is given it uses 0 for module type
 * and code, an empty string for the two texts and -1 for the server module, so a getter returns
 * null only if a caller passed one in. copy and setError touch only module type and code.
 */
package hik.common.os.xcfoundation;

/**
 * @Description: 错误信息类
 */
public class XCError {

    /**
     * 错误类型标识
     */
    private int errorModule;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 服务错误类型标识
     */
    private int serverErrorModule;
    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 错误信息描述
     */
    private String errorDes;

    public XCError() {
        errorModule = 0;
        moduleName = "";
        serverErrorModule = -1;
        errorCode = 0;
        errorDes = "";
    }

    /**
     * Copies only module type and code into dstError; its module name, server module and
     * description keep their values. Neither argument may be null.
     */
    public static void copy(XCError srcError, XCError dstError) {
        dstError.setErrorModule(srcError.getErrorModule());
        dstError.setErrorCode(srcError.getErrorCode());
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDes() {
        return this.errorDes;
    }

    public int getErrorModule() {
        return this.errorModule;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public int getServerErrorModule() {
        return this.serverErrorModule;
    }

    public void setError(int moduleType, int errorCode) {
        this.errorModule = moduleType;
        this.errorCode = errorCode;
    }

    public void setErrorCode(int errorcode) {
        this.errorCode = errorcode;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    public void setErrorModule(int errorModule) {
        this.errorModule = errorModule;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setServerErrorModule(int errorModule) {
        this.serverErrorModule = errorModule;
    }

    @Override
    public String toString() {
        // Joins name and code with no separator, so module name "net" with code 12 gives "net12",
        // and a default instance gives "0".
        return moduleName + errorCode;
    }

    @Deprecated
    public XCError(int errorCode, String moduleName) {
        this.errorModule = 0;
        this.serverErrorModule = -1;
        this.errorDes = "";
        this.errorCode = errorCode;
        this.moduleName = moduleName;
    }

    @Deprecated
    public XCError(int errorCode, String moduleName, String errorDes) {
        this.errorModule = 0;
        this.serverErrorModule = -1;
        this.errorCode = errorCode;
        this.moduleName = moduleName;
        this.errorDes = errorDes;
    }

    public XCError(int moduleType, int errorCode) {
        this.moduleName = "";
        this.serverErrorModule = -1;
        this.errorDes = "";
        this.errorModule = moduleType;
        this.errorCode = errorCode;
    }

    public XCError(int moduleType, int errorCode, String errorDes) {
        this.moduleName = "";
        this.serverErrorModule = -1;
        this.errorModule = moduleType;
        this.errorCode = errorCode;
        this.errorDes = errorDes;
    }

    public XCError(int moduleType, int errorCode, int serverErrorModule) {
        this.moduleName = "";
        this.errorDes = "";
        this.errorModule = moduleType;
        this.errorCode = errorCode;
        this.serverErrorModule = serverErrorModule;
    }
}
