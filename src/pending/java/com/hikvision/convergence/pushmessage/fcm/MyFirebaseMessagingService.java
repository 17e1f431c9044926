/*
 * Receives Firebase Cloud Messaging messages, takes the JSON payload from the data key "body" or
 * else from the notification body, parses it with FastJSON into a PushMessageBean, converts it
 * with PushMessageParser and hands the result to a Notifier. New tokens are saved locally and
 * uploaded again when a session is logged in.
 */
package com.hikvision.convergence.pushmessage.fcm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hikvision.convergence.pushmessage.Notifier;
import com.hikvision.convergence.pushmessage.PushMessageParser;

import hik.business.os.convergence.bean.PushMessageBean;
import hik.business.os.convergence.login.session.LoginSession;
import hik.business.os.convergence.message.model.PushMessageViewModel;
import hik.business.os.convergence.message.push.PushTokenManager;
import hik.business.os.convergence.storage.UserStorage;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private Notifier notifier;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        String content = "";
        if (message.getData().size() > 0) {
            // An absent "body" key yields null, which counts as empty and falls through to the
            // notification payload.
            content = message.getData().get("body");
            LogUtils.info("onMessageReceived 消息: ", message.getData().toString());
        }

        // Check if message contains a notification payload.
        if (TextUtils.isEmpty(content)) {
            RemoteMessage.Notification notification = message.getNotification();
            if (null != notification) {
                content = notification.getBody();
                LogUtils.info("onMessageReceived 通知: ", content);
            }
        }

        if (TextUtils.isEmpty(content)) {
            LogUtils.d("MyFirebaseMessagingService", "推送消息数据获取出错");
            return;
        }

        PushMessageBean event = null;
        // Parser exceptions are swallowed so a bad payload ends in the null check below instead of
        // crashing the service.
        try {
            event = JsonUtils.fromJsonWithEngine(content, PushMessageBean.class, JsonUtils.JsonEngineType.FAST_JSON);
        } catch (Exception e){
            e.printStackTrace();
        }

        if (event == null) {
            LogUtils.d("MyFirebaseMessagingService", "推送消息JSON转换失败");
            return;
        }

        PushMessageViewModel messageViewModel = PushMessageParser.getInstance().parse(event);
        if (messageViewModel == null) {
            LogUtils.d("MyFirebaseMessagingService", "推送消息解析失败");
            return;
        }


        // One Notifier per service instance, created on the first message that survives parsing.
        if (notifier == null) {
            notifier = new Notifier(this);
        }
        notifier.sendMessage(messageViewModel);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        LogUtils.info("fcm-token onNewToken: " , TextUtils.isEmpty(token) ? "empty" : "received");
        if (!TextUtils.isEmpty(token)) {
            // 保存本地
            UserStorage.getInstance().saveFcmToken(token);
            // The token is always saved; it is uploaded only for a logged-in session, with last
            // argument 0 where the HMS service passes 1.
            if (LoginSession.getInstance().isLoggedIn()){
                //重新激活
                PushTokenManager.getInstance().uploadToken(true, token, 0);
            }
        }
    }
}
