/*
 * Builds a new object bound to the given activity each time invoke runs, its kind chosen by mode:
 * 0 gives a BeepPlayer, 1 a BaseQrCodePresenter, and any other value an ActivityTimeout.
 */
package app.qrcode;

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodePresenter;
import ezpm.activityutil.ActivityTimeout;
import ezpm.audio2.BeepPlayer;

import kotlin.jvm.functions.Function0;

public final class QrCodeFactory implements Function0 {

    public final int mode;
    public final BaseQrCodeActivity activity;

    public QrCodeFactory(BaseQrCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so two invoke calls give two separate instances.
        Object result;
        switch (this.mode) {
            case 0: {
                result = new BeepPlayer(this.activity);
                break;
            }
            case 1: {
                result = new BaseQrCodePresenter(this.activity);
                break;
            }
            default: {
                result = new ActivityTimeout(this.activity);
                break;
            }
        }
        return result;
    }
}
