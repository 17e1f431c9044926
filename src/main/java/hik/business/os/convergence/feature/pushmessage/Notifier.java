/*
 * Turns a message model into a system notification. notifyMessage stamps the type on the model,
 * puts the type and the model's JSON into an intent aimed at TrampolineActivity, and uses the
 * alert's title and body as the notification text. postNotification then decides whether to show
 * it: with no saved auto-login info nothing appears; in the background the notification is shown;
 * in the foreground it is shown only while LoginServer reports a logged-in session.
 */
package hik.business.os.convergence.feature.pushmessage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.callback6.AccountPrefs;
import ezpm.activity.ConfigManager;
import app.log.Logger2;
import ezpm.notify.NotificationHelper;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.pridatia.model.BaseMessageViewModel;

public class Notifier {


    public final Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    public final void notifyMessage(BaseMessageViewModel extra, final int type) {
        // The type is set on the model before it is serialised, so the JSON extra carries it as
        // well as the separate NOTIFICATION_TYPE extra.
        extra.setType(type);
        final Context context = this.context;
        Intent intent = new Intent(context, TrampolineActivity.class);
        intent.putExtra("NOTIFICATION_TYPE", type);
        intent.putExtra("NOTIFICATION_MSG", GsonUtils.GSON.toJson(extra));

        // getAlert() is used without a null check, so the model must carry an alert.
        String title = extra.getAlert().getTitle();
        String content = extra.getAlert().getBody();
        postNotification(intent, title, content, context);
    }

    public static void postNotification(Intent intent, String title, String content, Context context) {
        // This check comes first, so a missing auto-login record stops the notification in both
        // the foreground and background branches.
        if (TextUtils.isEmpty(AccountPrefs.getInstance().getAutoLoginInfo())) {
            Logger2.debug("Notifier", "布撤防通知后 未登录");
            Logger2.debug("Notifier", "没有登录信息");
            return;
        }
        if (ConfigManager.getInstance().isForeground) {
            Logger2.debug("Notifier", "布撤防通知后 前台");
            if (LoginServer.getInstance().isLoggedIn) {
                NotificationHelper.show(intent, title, content, context);
            } else {
                Logger2.debug("Notifier", "应用被杀或者未登录");
            }
        } else {
            Logger2.debug("Notifier", "布撤防通知后 后台");
            NotificationHelper.show(intent, title, content, context);
        }
    }
}
