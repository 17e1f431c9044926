/*
 * Runs the same pipeline for HMS push: the message data string is parsed with FastJSON into a
 * PushMessageBean, converted by PushMessageParser and passed to a lazily created Notifier, with
 * each failing step logged and the message dropped. New tokens are stored with saveHmsToken and
 * uploaded again while a session is logged in.
 */
package com.hikvision.convergence.pushmessage.hms;

import android.text.TextUtils;

import com.hikvision.convergence.pushmessage.Notifier;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import hik.business.os.convergence.bean.PushMessageBean;
import hik.business.os.convergence.login.session.LoginSession;
import hik.business.os.convergence.message.model.PushMessageViewModel;
import hik.business.os.convergence.message.push.PushTokenManager;
import hik.business.os.convergence.storage.UserStorage;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

public class HuaWeiHmsMessageService extends HmsMessageService {
    private Notifier notifier;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String content = remoteMessage.getData();

        // Unlike the FCM service there is no notification-payload fallback; empty data ends
        // handling.
        if (TextUtils.isEmpty(content)) {
            LogUtils.d("HuaWeiHmsMessageService", "推送消息数据获取出错");
            return;
        }
        PushMessageBean event = null;
        try {
            // Parsing errors are caught and left as null for the check below.
            event = JsonUtils.fromJsonWithEngine(content, PushMessageBean.class, JsonUtils.JsonEngineType.FAST_JSON);
        } catch (Exception e) {
             e.printStackTrace();
        }


        if (event == null) {
            LogUtils.d("HuaWeiHmsMessageService", "推送消息JSON转换失败");
            return;
        }

        PushMessageViewModel messageViewModel = com.hikvision.convergence.pushmessage.PushMessageParser.getInstance().parse(event);
        if (messageViewModel == null) {
            LogUtils.d("HuaWeiHmsMessageService", "推送消息解析失败");
            return;
        }
        if (notifier == null) {
            notifier = new Notifier(this);
        }
        notifier.sendMessage(messageViewModel);
    }

    @Override
    public void onNewToken(String token) {
        // The base implementation runs before the token is logged, saved or uploaded.
        super.onNewToken(token);
        LogUtils.info("hw-token onNewToken: " , TextUtils.isEmpty(token) ? "empty" : "received");
        if (!TextUtils.isEmpty(token)) {
            UserStorage.getInstance().saveHmsToken(token);
            if (LoginSession.getInstance().isLoggedIn()){
                // Last argument 1, against 0 in the FCM service.
                PushTokenManager.getInstance().uploadToken(true, token, 1);
            }

        }
    }
}
