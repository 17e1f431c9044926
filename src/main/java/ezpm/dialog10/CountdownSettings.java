/*
 * Mutable settings for a countdown dialog. By default both second counts are 60, the countdown
 * starts automatically and the dialog is not cancelable.
 */
package ezpm.dialog10;

import app.device.setup.OnFinishCallback;

/**
 * 倒计时对话框的配置字段。
 */
public final class CountdownSettings {

    public int totalSeconds = 60;
    public int remainSeconds = 60;
    public String title = "";
    public String message = "";
    public boolean cancelable = false;
    public boolean autoStart = true;
    public FinishListener finishListener;
    public boolean finished = false;
    public OnFinishCallback timer;
}
