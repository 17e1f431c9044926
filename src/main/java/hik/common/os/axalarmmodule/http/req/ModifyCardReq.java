/*
 * Request body modifying a card: its ID, enabled flag, name, seq, card type and linked user IDs.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 修改卡片
 */
public class ModifyCardReq {
    private Integer id;
    private Boolean enabled;
    private String name;
    private String seq;
    private String cardType;
    /**
     * Stored as the caller's list reference, not copied.
     */
    private List<Integer> userIDList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public List<Integer> getUserIDList() {
        return userIDList;
    }

    public void setUserIDList(List<Integer> userIDList) {
        this.userIDList = userIDList;
    }
}
