/*
 * Holds an int delegate state and a user string. Delegation is read and written either as the raw
 * state or as a boolean, where 2 means delegated and 0 means not.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestOblatixInfoParam implements Serializable {

    @JsonProperty(value = "delegateState")
    private int delegateState;
    @JsonProperty(value = "user")
    private String user;


    public int getDelegateState() {
        return delegateState;
    }

    public String getUser() {
        return user;
    }

    /**
     * This is true only for a state of exactly 2. For example, setDelegateState(1) gives false,
     * and setDelegateState(true) stores 2, which gives true.
     */
    public boolean isDelegate() {
        return delegateState == 2;
    }

    /**
     * Maps the boolean onto the two codes: true stores 2 and false stores 0. Any other code can
     * only be set through the int overload.
     */
    public void setDelegateState(boolean delegate) {
        if (delegate){
            this.delegateState = 2;
        }else {
            this.delegateState = 0;
        }
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Stores any int as given. Only 2 makes isDelegate return true.
     */
    public void setDelegateState(int delegateState) {
        this.delegateState = delegateState;
    }
}
