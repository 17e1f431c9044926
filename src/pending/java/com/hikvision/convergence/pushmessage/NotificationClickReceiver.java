/*
 * Handles a tap on a posted push notification: it decodes the message JSON from the
 * "NOTIFICATION_MSG" extra and routes the user either to LoginActivity or, through MainActivity,
 * to that message.
 */
package com.hikvision.convergence.pushmessage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ezpm.activity.ConfigManager;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.main.MainActivity;
import app.torvarex.AppHelper;
import hik.business.os.convergence.message.model.PushMessageViewModel;
import hik.business.os.convergence.storage.UserStorage;
import hik.business.os.convergence.utils.JsonUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra("NOTIFICATION_MSG");
        // A missing or empty extra ends handling with no navigation.
        if(TextUtils.isEmpty(msg))
        {
            return;
        }
        PushMessageViewModel event = JsonUtils.fromJson2(msg, PushMessageViewModel.class);
        /**
         * 获取栈顶
         */
        Activity top = AppHelper.getInstance().getTopActivity();

        // No stored login token or no tracked top activity sends the user to login; the message
        // itself is not passed on.
        if (TextUtils.isEmpty(UserStorage.getInstance().getLoginToken()) || top == null) {
            //单独启动
            startLoginActivity(context);
        } else {
            boolean isLoginPage = AppHelper.getInstance().containsActivity(top.getClass());

            /**
             * 程序是否处于前台
             */
            boolean foregroundStatus = ConfigManager.getInstance().isForeground;
            // Login is also shown when AppHelper does not contain the top activity's class;
            // otherwise the foreground flag picks openFromPush or openFromBackground.
            if (!isLoginPage) {
                startLoginActivity(context);
            } else {

                if (foregroundStatus) {
                     /*首页触发push消息返回*/
                    MainActivity.openFromPush(event);
                    return;
                }

            /*后台触发push消息返回*/
                MainActivity.openFromBackground(event);
            }
        }
    }

    private void startLoginActivity(Context context) {
        Intent intent=new Intent(context, LoginActivity.class);
        // NEW_TASK is required because a receiver's context is not an Activity; the extra is set
        // to true on every path that reaches here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("foreground_push_message",true);
        context.startActivity(intent);
    }
}
