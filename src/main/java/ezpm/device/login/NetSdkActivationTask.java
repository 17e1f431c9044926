/*
 * Packs three callbacks into one object: an RxJava Consumer for a login result, an RxJava Function
 * over a NetSDK user id, and an activity result listener. The constructors fill final fields that
 * each callback casts to the types it needs, so nothing changes after construction. accept marks a
 * LoginServer as logged in unless the login is intercepted. apply expects an open NetSDK session:
 * it reads a device configuration, sets the enable flag and optional codes, writes it back, logs
 * out and emits true or an error. onActivityResult2 opens a site detail screen when a site was
 * picked.
 */
package ezpm.device.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hikvision.netsdk.HCNetSDK;
import com.sun.jna.ptr.IntByReference;

import ezpm.activityresult.ActivityResultListener;
import ezpm.analytics.AnalyticsFacade;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.log.Logger2;
import ezpm.device3.DeviceApiClient;
import io.reactivex.Observable;
import ezpm.util6.SiteDetailNavigator;

import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter;
import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.io.UnsupportedEncodingException;

import kotlin.jvm.functions.Function1;

/**
 * One class serving three callback interfaces. What context, code and enabled hold depends on which
 * interface is used and on the mode.
 */
public final class NetSdkActivationTask implements Consumer, ActivityResultListener, Function {
    /**
     * Set to 3 by the first constructor and taken from the caller by the second; only accept reads
     * it.
     */
    public final int mode;
    public final boolean enabled;
    /**
     * Typed Object because each callback casts it differently: DeviceApiClient in apply,
     * LoginServer in accept, Context in onActivityResult2.
     */
    public final Object context;
    /**
     * Read as a String by every callback: the code written to the device in apply, the login
     * argument in accept, and a value that must be empty for onActivityResult2 to navigate.
     */
    public final Object code;

    /**
     * Builds the task for apply from the client, the enable flag and the code to write into the
     * device configuration.
     */
    public NetSdkActivationTask(DeviceApiClient context, boolean enabled, String code) {
        mode = 3;
        this.context = context;
        this.enabled = enabled;
        this.code = code;
    }

    /**
     * General constructor; the second argument is stored as code, so it must be the String that
     * the chosen callback casts it to.
     */
    public NetSdkActivationTask(Object mApplicationContext, Object deviceInfo, boolean enabled, int mode) {
        this.mode = mode;
        this.context = mApplicationContext;
        this.code = deviceInfo;
        this.enabled = enabled;
    }

    // 接收
    @Override
    public void accept(Object item) {
        int mode = this.mode;
        boolean enabled = this.enabled;
        Object code = this.code;
        Object context = this.context;
        // Every mode, 3 included, treats the item as a login result.
        switch(mode) {
            // mode 0 (BaseDevicePreviewPresenter.handlePreviewError, a preview error): written against another version of BaseDevicePreviewPresenter, which the current one lacks; nothing builds it
            default:
                LoginServer loginServer = (LoginServer) context;
                String value = (String) code;
                // shouldInterceptLogin gets the login result, the code string and the flag; only a
                // false answer flags the server as logged in and records a success.
                if(!LoginServer.shouldInterceptLogin((InstallerEntity) item, value, enabled)) {
                    loginServer.isLoggedIn = true;
                    AnalyticsFacade.INSTANCE.recordResultDirect("success", null, null);
                }

        }
    }

    // 加工
    @Override
    public Object apply(Object item) {
        try {
            DeviceApiClient client = (DeviceApiClient)this.context;
            String verificationCode = (String)this.code;
            boolean enable = this.enabled;
            // The item is the user id of a NetSDK session that is already logged in; every return
            // below logs it out.
            Integer userId = (Integer)item;
            // Throws NullPointerException if no client was stored, before any SDK call is made.
            client.getClass();
            HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG cfg = new HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG();
            IntByReference returnedSize = new IntByReference(0);
            if(!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId.intValue(), 3398, 1, cfg.getPointer(), cfg.size(), returnedSize)) {
                // The error code is read before Logout, so the exception carries the code of the
                // failed Get.
                int lastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
                HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                Logger2.debug("hc_service", "原生netsdk开启HC服务 获取验证码失败11111");
                return Observable.error(new APIException(lastError, ErrorType.NETSDK));
            } else {
                // read copies the native bytes the SDK filled into the Java fields; without it the
                // write below would send default zeros for every setting.
                cfg.read();
                cfg.byEnable = (byte)(enable? 1:0);
                byte[] buffer;
                // A null or empty code leaves both code fields as read from the device. Otherwise
                // the GB2312 bytes go into a zero-filled buffer capped at the field length, and
                // the whole buffer replaces the field, clearing old trailing bytes. Example: a
                // 6-byte code fills bytes 0–5 of the 32-byte field and zeros 6–31; a 40-byte code
                // keeps only its first 32.
                if(!TextUtils.isEmpty(verificationCode)) {
                    buffer = new byte[32];
                    // If GB2312 is unavailable, UnsupportedEncodingException leaves through the
                    // catch below without a logout.
                    System.arraycopy(verificationCode.getBytes("GB2312"), 0, buffer, 0, Math.min(cfg.byVerificationCode.length, verificationCode.getBytes("GB2312").length));
                    System.arraycopy(buffer, 0, cfg.byVerificationCode, 0, 32);
                    // The operate code gets the same treatment with 64 bytes, so a 40-byte code
                    // fits here whole while the verification field keeps 32.
                    buffer = new byte[64];
                    System.arraycopy(verificationCode.getBytes("GB2312"), 0, buffer, 0, Math.min(cfg.byOperateCode.length, verificationCode.getBytes("GB2312").length));
                    System.arraycopy(buffer, 0, cfg.byOperateCode, 0, 64);
                }

                // write pushes the edited Java fields back into the native memory that
                // SetDVRConfig sends.
                cfg.write();
                if(!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId.intValue(), 3399, 1, cfg.getPointer(), cfg.size())) {
                    // Built before Logout so its code comes from the failed Set.
                    APIException exception = new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK);
                    Logger2.debug("hc_service", "原生netsdk开启HC服务失败 设置验证码1  " + HCNetSDK.getInstance().NET_DVR_GetLastError());
                    Logger2.debug("hc_service", "原生netsdk开启HC服务失败 设置验证码2  " + exception.getErrorCodeString() + "   " + exception.getMessage() + "   " + exception.getExMessage());
                    HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                    return Observable.error(exception);
                } else {
                    // Success also ends the session, then emits a single true.
                    HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                    return Observable.just(Boolean.valueOf(true));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Rethrows the checked encoding exception unchanged, so this override needs no throws
            // clause.
            throw sneakyThrow(e);
        }
    }

    // subscribe(emitter): body inline in IntercomLocalController.startIntercom (its `a0.create<Boolean> { ... }`); nothing builds this class for it

    // then(Task): Firebase Messaging's own broadcast-processing continuation, merged here by R8; nothing in the program builds it

    // Activity 结果回调
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        Context context = (Context)this.context;
        String value = (String)this.code;
        // Navigates only on RESULT_OK (-1), from a FragmentActivity context, with a siteId extra
        // and an empty code string; the stored flag is passed on unchanged.
        if(resultCode == -1 && context instanceof FragmentActivity && data != null && data.getStringExtra("siteId") != null && value.length() == 0) {
            SiteDetailNavigator.openSiteDetailById((FragmentActivity)context, data.getStringExtra("siteId"), 1, this.enabled);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
