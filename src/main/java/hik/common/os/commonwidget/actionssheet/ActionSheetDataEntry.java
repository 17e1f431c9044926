package hik.common.os.commonwidget.actionssheet;

import android.graphics.Bitmap;

/**
 * One entry of an action sheet: its text and its icon, given either as a drawable resource (src)
 * or, when src is 0, as a bitmap (bmp); with neither the entry shows no icon.
 */
public class ActionSheetDataEntry {

    private String content;
    private int src;
    private Bitmap bmp;

    public ActionSheetDataEntry(String content, int src) {
        this.content = content;
        this.src = src;
    }

    public ActionSheetDataEntry(String content, Bitmap bmp) {
        this.content = content;
        this.bmp = bmp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }
}
