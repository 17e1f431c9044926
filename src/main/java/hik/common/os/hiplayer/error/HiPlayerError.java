/*
 * Holds one player error as a numeric code, the name of the module it came from and a free-text
 * description. Two errors are equal when their code and module match, whatever their descriptions,
 * and hashCode mixes the same two fields so the pair can serve as a map or set key. Every
 * constructor and the module setter keep the module non-null, and the setter ignores null.
 */
package hik.common.os.hiplayer.error;

/**
 * PlayCtrl错误信息
 */
public class HiPlayerError {


    public HiPlayerError(){
        errorCode = 0;
        errorModule = "";
        errorDes = "";
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o == null || !(o instanceof HiPlayerError)){
            return false;
        }
        HiPlayerError hpe = (HiPlayerError)o;
        if(errorCode == hpe.errorCode && errorModule.equals(hpe.errorModule)){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the fields equals compares, so equal errors always share a hash.
        return 31 * errorCode + errorModule.hashCode();
    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     *获取错误描述
     */
    public String getErrorDes(){
        return errorDes;
    }

    /**
     *获取错误来源模块
     */
    public String getErrorModule(){
        return errorModule;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDes(String errorDes){
        this.errorDes = errorDes;
    }

    public void setErrorModule(String errorModule){
        if(errorModule != null){
            this.errorModule = errorModule;
        }
    }

    @Override
    public String toString(){
        // Formats as module[code] description; for example module Net, code 5 and description
        // timeout give "Net[5] timeout".
        return errorModule + "[" + errorCode + "] "+errorDes;
    }

    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 错误来源模块
     */
    private String errorModule;
    /**
     * 错误描述
     */
    private String errorDes;

    public HiPlayerError(int errorCode, String errorModule){
        this.errorCode  = errorCode;
        this.errorModule = "";
        this.errorDes = "";
        if(errorModule != null){
            this.errorModule = errorModule;
        }
    }
    public HiPlayerError(int errorCode, String errorModule, String errorDes){
        this.errorCode  = errorCode;
        this.errorModule = "";
        this.errorDes = "";
        if(errorModule != null){
            this.errorModule = errorModule;
        }
        // Unlike the module, the description is stored as given, including null.
        this.errorDes = errorDes;
    }

}
