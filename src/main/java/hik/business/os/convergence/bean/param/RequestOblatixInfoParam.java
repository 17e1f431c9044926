/*
 * Carries a user and a delegate login state for JSON exchange. The state is stored as an int, and
 * boolean overloads map it to and from the codes 2 and 0.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 萤石信息的入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestOblatixInfoParam implements Serializable {
    @JsonProperty("user")
    private String user;
    /**
     * 代理登录状态 0-未登录;2-登录中
     */
    @JsonProperty("delegateState")
    private int delegateState;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Maps true to 2 and false to 0. It overloads the int setter, so the argument type decides
     * which of the two runs.
     */
    public void setDelegateState(boolean isDelegate){
        if (isDelegate){
            this.delegateState = 2;
        }else{
            this.delegateState = 0;
        }
    }

    /**
     * True only when the stored value is exactly 2; any other value, such as 1, reads as false.
     */
    public boolean isDelegate(){
        if (this.delegateState == 2){
            return true;
        }else{
            return false;
        }
    }

    public int getDelegateState() {
        return delegateState;
    }

    /**
     * Stores the int as given with no check, so values other than 0 and 2 are kept.
     */
    public void setDelegateState(int delegateState) {
        this.delegateState = delegateState;
    }
}
