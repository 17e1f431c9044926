/*
 * Handles the server's reply to a push registration or a push update and records the outcome in
 * preferences. The operation code picks the branch: 0 is registration, which also writes a feature
 * trace log, and any other value is an update. Both outcomes write the same four preference keys,
 * with only pushResult telling success from failure.
 */
package ezpm.dispatch23;

import android.text.TextUtils;

import app.callback6.ResultHandler2;
import io.reactivex.functions.Consumer;
import app.log.Logger2;
import ezpm.activitylog.FeatureLogGate;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.model.bean.BaseObjectBean;

public final class PushRegisterCallback implements Consumer {
    /**
     * Time, token and type are kept as given and written back to preferences unchanged after the
     * reply.
     */
    public final String pushTime;
    public final String token;
    public final int operation;
    public final int pushType;

    /**
     * Arguments arrive as token, pushTime, pushType, operation, which differs from the field
     * order, so callers must keep this order.
     */
    public PushRegisterCallback(String token, String pushTime, int pushType, int operation) {
        this.operation = operation;
        this.token = token;
        this.pushTime = pushTime;
        this.pushType = pushType;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.operation) {
            case 0:
                // The reply is cast without a check, so anything other than a BaseObjectBean
                // throws ClassCastException.
                BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                StringBuilder sb = new StringBuilder("registerPush收到业务响应 errorCode=");
                sb.append(baseObjectBean.getErrorCode());
                sb.append(", isLogin=");
                sb.append(LoginServer.getInstance().isLoggedIn);
                FeatureLogGate.log(LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "PushRegisterTrace", sb.toString());
                // Only the string "0" counts as success; a null error code throws
                // NullPointerException here, after the trace log but before any preference is
                // written.
                if (baseObjectBean.getErrorCode().equals("0")) {
                    // Only whether the token is non-empty is logged, not the token itself.
                    Logger2.debug("registerPush open: ", "success tokenPresent=" + !TextUtils.isEmpty(this.token));
                    ResultHandler2.getInstance(App.sInstance).putPref("pushTime", this.pushTime);
                    ResultHandler2.getInstance(App.sInstance).putPref("pushResult", "success");
                    ResultHandler2.getInstance(App.sInstance).putPref("pushToken", this.token);
                    // pushType is turned into text by concatenation, so type 2 is stored as "2".
                    ResultHandler2.getInstance(App.sInstance).putPref("pushType", this.pushType + "");
                } else {
                    StringBuilder sb2 = new StringBuilder("error: ");
                    sb2.append(baseObjectBean.getErrorCode());
                    Logger2.debug("registerPush open: ", sb2.toString());
                    ResultHandler2.getInstance(App.sInstance).putPref("pushTime", this.pushTime);
                    // A failed reply still overwrites time, token and type, so the stored values
                    // describe the latest attempt, marked with pushResult "false".
                    ResultHandler2.getInstance(App.sInstance).putPref("pushResult", "false");
                    ResultHandler2.getInstance(App.sInstance).putPref("pushToken", this.token);
                    ResultHandler2.getInstance(App.sInstance).putPref("pushType", this.pushType + "");
                }
                return;
            default:
                // Same handling as registration, but with the updatePush log tag and no feature
                // trace log.
                BaseObjectBean baseObjectBean2 = (BaseObjectBean) obj;
                if (baseObjectBean2.getErrorCode().equals("0")) {
                    Logger2.debug("updatePush open: ", "success tokenPresent=" + !TextUtils.isEmpty(this.token));
                    ResultHandler2.getInstance(App.sInstance).putPref("pushTime", this.pushTime);
                    ResultHandler2.getInstance(App.sInstance).putPref("pushResult", "success");
                    ResultHandler2.getInstance(App.sInstance).putPref("pushToken", this.token);
                    ResultHandler2.getInstance(App.sInstance).putPref("pushType", this.pushType + "");
                } else {
                    StringBuilder sb4 = new StringBuilder("error: ");
                    sb4.append(baseObjectBean2.getErrorCode());
                    Logger2.debug("updatePush open: ", sb4.toString());
                    ResultHandler2.getInstance(App.sInstance).putPref("pushTime", this.pushTime);
                    ResultHandler2.getInstance(App.sInstance).putPref("pushResult", "false");
                    ResultHandler2.getInstance(App.sInstance).putPref("pushToken", this.token);
                    ResultHandler2.getInstance(App.sInstance).putPref("pushType", this.pushType + "");
                }
                return;
        }
    }
}
