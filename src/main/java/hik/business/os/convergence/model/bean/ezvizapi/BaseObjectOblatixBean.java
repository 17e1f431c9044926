package hik.business.os.convergence.model.bean.ezvizapi;

/**
 * The open platform's answer wrapper: code "200" is success, msg the message, data the payload.
 */
public class BaseObjectOblatixBean<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
