/*
 * Query body for platform users: a list of account strings plus an integer platform type, both
 * named explicitly for Jackson.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 查找平台用户 参数对象
 *
 */
public class HcAccountsParam {

    /**
     * 安全框架分配的账号
     */
    @JsonProperty("accounts")
    private List<String> accounts;
    /**
     * 平台类型 0-个人 1-物业 2-合作商
     */
    @JsonProperty("hcType")
    private int hcType;

    public List<String> getAccounts() {
        return accounts;
    }

    /**
     * Defaults to 0 when never set, which the field comment lists as the personal type.
     */
    public int getHcType() {
        return hcType;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public void setHcType(int hcType) {
        this.hcType = hcType;
    }
}
