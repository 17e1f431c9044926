/*
 * A Serializable palette of color strings. Each preset-backed field starts from a value on a,
 * setters store whatever they are given, and each getter passes the stored value to
 * com.dalsabex.huicommon.a.a to choose between it and the preset. The disable color and the nine
 * neutral shades have no preset: the neutral getters build an #AARRGGBB string by putting an alpha
 * from a fixed percentage in front of getNeutral(), and getDisable does the same from getBrand().
 * So the derived neutral shades follow any change made through setNeutral.
 */
package com.dalsabex.huicommon.color;

import android.util.Log;

import java.io.Serializable;

/**
 * 颜色体系
 *
 */
public class ColorObject implements Serializable {


    /**
     * A fixed serialVersionUID keeps the serialized form's id stable when the class is recompiled,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * -------主品牌-------
     */

    //主品牌颜色，app里的大部分主要按钮颜色
    private String brand = a.a;

    //主品牌颜色用在色块，widget颜色大块区域的颜色
    private String brandPre = a.b;


    /**
     * -------功能性-------
     */
    // Urgent:红,高危地址
    private String urgent = a.c;

    //Warning橙,黄色警告状态,警告地址
    private String warning = a.d;

    //Remind蓝,搜索,产品推荐,数据分析
    private String remind = a.e;

    //Sucess绿色.操作成功,在线,正常状态,正常地址
    private String sucess = a.f;

    //Info灰色,离线状态,其他地址
    private String info = a.g;

    //Link链接蓝
    private String link = a.h;


    /**
     * ------- 中性色 -------
     * 文字，Icon颜色
     */
    private String neutral = a.i;


    /**
     * 使用场景注释页面划分
     */
    private String neutralf = a.j;


    public String getBrand() {
        // Both lines log at error level on every call.
        Log.e("color","getBrand: "+a.a);
        Log.e("color","brand: "+brand);
        // When com.dalsabex.huicommon.a.a(brand) is true, the field's initial default a.a is returned
        // instead. The other getters follow the same pattern.
        return com.dalsabex.huicommon.a.a(brand)?a.a:brand;
    }

    /**
     * Setters store the value unchecked; the choice between it and the preset is made only when it
     * is read.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }


    public String getUrgent() {
        return com.dalsabex.huicommon.a.a(urgent)?a.c:urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }


    public String getWarning() {
        return com.dalsabex.huicommon.a.a(warning)?a.d:warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }


    public String getRemind() {
        return com.dalsabex.huicommon.a.a(remind)?a.e:remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }


    public String getSucess() {
        return com.dalsabex.huicommon.a.a(sucess)?a.f:sucess;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }


    public String getInfo() {
        return com.dalsabex.huicommon.a.a(info)?a.g:info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNeutral() {
        return com.dalsabex.huicommon.a.a(neutral)?a.i:neutral;
    }

    public void setNeutral(String neutral) {
        this.neutral = neutral;
    }

    public String getBrandPre() {
        return com.dalsabex.huicommon.a.a(brandPre)?a.b:brandPre;
    }

    public void setBrandPre(String brandPre) {
        this.brandPre = brandPre;
    }

    public String getDisable() {
        // Unless set, disable is brand at 40% opacity. 40% of 255 gives 102, which is hex 66, so #RRGGBB
        // becomes #66RRGGBB.
        return com.dalsabex.huicommon.a.a(disable)?percentToARGB(40, getBrand(), disable):disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public String getLink() {
        return com.dalsabex.huicommon.a.a(link)?a.h:link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    //为主色调的浅灰色，用于背景
    private String disable;

    //二级灰，用于icon
    private String neutral1;

    //三级灰，用于二级文本字体，icon状态
    private String neutral2;

    //四级灰，用于三级文本，disable状态
    private String neutral3;

    //六级灰色，分割线
    private String neutral4;

    //七级灰-白
    private String neutral5;

    //八级灰-白
    private String neutral6;

    //九级灰-白
    private String neutral7;

    //十级灰-白
    private String neutral8;

    //十一级灰-白
    private String neutral9;

    public String getNeutral1() {
        // 90% gives (int) 229.5 = 229, hex e5, so neutral #RRGGBB becomes #e5RRGGBB; the lighter
        // shades below lower the alpha the same way.
        return percentToARGB(90, getNeutral(), neutral1);
    }
    public String getNeutral2() {
        return percentToARGB(70, getNeutral(), neutral2);
    }
    public String getNeutral3() {
        return percentToARGB(40, getNeutral(), neutral3);
    }
    public String getNeutral4() {
        return percentToARGB(30, getNeutral(), neutral4);
    }

    public String getNeutral5() {
        return percentToARGB(20, getNeutral(), neutral5);
    }
    public String getNeutral6() {
        return percentToARGB(12, getNeutral(), neutral6);
    }
    public String getNeutral7() {
        return percentToARGB(8, getNeutral(), neutral7);
    }
    public String getNeutral8() {
        return percentToARGB(6, getNeutral(), neutral8);
    }
    public String getNeutral9() {
        // 4% gives (int) 10.2 = 10, hex a, which is padded to 0a.
        return percentToARGB(4, getNeutral(), neutral9);
    }

    //边框和背景色
    public String getNeutralf() {
        return com.dalsabex.huicommon.a.a(neutralf)?a.j:neutralf;
    }

    public void setNeutralf(String neutralf) {
        this.neutralf = neutralf;
    }

    /**
     * 百分比转成argb
     *
     * @param precent 100%时0-255
     * @param color   底色
     */
    private String percentToARGB(int precent, String color, String orginColor) {
        // Truncates rather than rounds, and percentages from 0 to 100 map to 0 through 255, so the
        // hex string has one or two digits.
        int tmp = (int) (0.01 * precent * 255);
        String colorTranceHex = Integer.toHexString(tmp);
        String colorHex;
        // Integer.toHexString gives lowercase digits with no leading zero, so a one-digit value is
        // padded to keep the alpha two characters long.
        if (colorTranceHex.length() == 2) {
            // split("#")[1] takes the part after the leading '#': "#RRGGBB" splits into "" and
            // "RRGGBB". A color with no '#' gives a one-element array, and index 1 throws
            // ArrayIndexOutOfBoundsException.
            colorHex = "#" + colorTranceHex + color.split("#")[1];
        } else {
            colorHex = "#" + "0" + colorTranceHex + color.split("#")[1];
        }
        Log.d("HuiCommonSDK", "percentToARGB: " + colorHex);
        return colorHex;
    }
}
