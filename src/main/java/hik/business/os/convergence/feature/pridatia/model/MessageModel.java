/*
 * Base message data with an id and a selection flag; the id getter turns a null or empty id into
 * an empty string, so callers never see null.
 */
package hik.business.os.convergence.feature.pridatia.model;

import android.text.TextUtils;

/**
 * 系统异常事件Model 消息基类
 */

public class MessageModel {
    /**
     * 消息id
     */
    private String id;
    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
