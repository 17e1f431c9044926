/*
 * Holds one float spacing value, starting at MarginDefaults.MARGIN, in a Serializable bean whose
 * setter stores any value without a check.
 */
package com.dalsabex.huicommon.margin;

import java.io.Serializable;

/**
 * 要表示的属性的一个对象
 * */
public class MarginObject implements Serializable{

    private static final long serialVersionUID = 3L;

    /**
     * 间距
     * */
    private float margin = MarginDefaults.MARGIN;

    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }
}
