/*
 * Request body deleting a card by its integer ID, sent under key ID.
 */
package hik.common.os.axalarmmodule.http.req;

import com.google.gson.annotations.SerializedName;

/**
 * 删除卡片
 */
public class DeleteCardReq {
    @SerializedName("ID")
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
