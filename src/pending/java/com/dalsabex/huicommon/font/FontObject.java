/*
 * Holds eight font sizes as floats, one per text role from first-level titles down to tip
 * messages, and each starts at the matching FontDefaults constant. It is a plain mutable bean:
 * each getter returns its field, and each setter overwrites that field with no range check, so
 * zero, negative or NaN sizes are kept as given. Because it is Serializable, a whole set of sizes
 * can be written out and read back as one object.
 */
package com.dalsabex.huicommon.font;

import java.io.Serializable;

/**
 * 要表示的属性的一个对象
 * */
public class FontObject implements Serializable{

    /**
     * Changing this number makes objects serialized under the old number fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * 一级标题字体大小
     * */
    private float largeTitle = FontDefaults.LARGE_TITLE;
    /**
     * 二级标题字体大小
     * */
    private float middleTitle = FontDefaults.MIDDLE_TITLE;
    /**
     * 三级标题字体大小
     * */
    private float snallTitle = FontDefaults.SMALL_TITLE;
    /**
     * 重要信息字体大小
     * */
    private float importInfoTitle = FontDefaults.IMPORT_INFO_TITLE;
    /**
     * 正文
     * */
    private float majorTextTitle = FontDefaults.MAJOR_TEXT_TITLE ;
    /**
     * 小号正文
     * */
    private float minorTextTitle =FontDefaults.MINOR_TEXT_TITLE ;
    /**
     * 帮助说明
     * */
    private float helpTextTitle = FontDefaults.HELP_TEXT_TITLE ;
    /**
     * 提示信息
     * */
    private float tipInfoTitle = FontDefaults.TIP_INFO_TITLE ;

    public float getLargeTitle() {
        return largeTitle;
    }

    public void setLargeTitle(float largeTitle) {
        this.largeTitle = largeTitle;
    }

    public float getMiddleTitle() {
        return middleTitle;
    }

    public void setMiddleTitle(float middleTitle) {
        this.middleTitle = middleTitle;
    }

    /**
     * The accessor names follow the field name snallTitle, so bean tools that map by property name
     * see a property called snallTitle.
     */
    public float getSnallTitle() {
        return snallTitle;
    }

    public void setSnallTitle(float snallTitle) {
        this.snallTitle = snallTitle;
    }

    public float getImportInfoTitle() {
        return importInfoTitle;
    }

    public void setImportInfoTitle(float importInfoTitle) {
        this.importInfoTitle = importInfoTitle;
    }

    public float getMajorTextTitle() {
        return majorTextTitle;
    }

    public void setMajorTextTitle(float majorTextTitle) {
        this.majorTextTitle = majorTextTitle;
    }

    public float getMinorTextTitle() {
        return minorTextTitle;
    }

    public void setMinorTextTitle(float minorTextTitle) {
        this.minorTextTitle = minorTextTitle;
    }

    public float getHelpTextTitle() {
        return helpTextTitle;
    }

    public void setHelpTextTitle(float helpTextTitle) {
        this.helpTextTitle = helpTextTitle;
    }

    public float getTipInfoTitle() {
        return tipInfoTitle;
    }

    public void setTipInfoTitle(float tipInfoTitle) {
        this.tipInfoTitle = tipInfoTitle;
    }
}
