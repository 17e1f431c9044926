package ezpm.executor;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cydalin.http.core.client.OblatixHttpClient;

import ezpm.ss.i;
import ezpm.dialog10.PositiveClickListener;

import hik.business.os.convergence.app.retrofit.cloud.HttpLoggerHelper;
import hik.business.os.convergence.app.retrofit.cloud.LoggingInterceptor;
import hik.business.os.convergence.app.retrofit.cloud.OkNetworkEventListener;
import hik.business.os.convergence.app.retrofit.hcsaas.SaasRetrofitClient;
import hik.business.os.convergence.component.permission.PermissionUtils;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import hik.common.os.confignetwork.retrofit.CommonISAPIRetrofitClient$defaultXmlBuilderConfig$1;
import hik.common.os.otapclient.api.okhttp.OTAPOkhttp;
import hik.common.os.switchlanguage.ui.LanguageSelectActivity;

import io.flutter.util.ViewUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One class serves many callback interfaces. classId, fixed at construction, selects the behaviour
 * only in methods that switch on it; the other methods ignore it.
 */
public final class CallbackDispatcher implements HttpLoggingInterceptor.Logger, OnApplyWindowInsetsListener, ViewUtils.ViewVisitor, LoggingInterceptor.Logger, EventListener.Factory, ezpm.te.f, ezpm.ts.b, ezpm.ts.f, ezpm.gz.d, PositiveClickListener {
    public final int classId;

    public static BiometricManager asBiometricManager(Object obj) {
        return (BiometricManager) obj;
    }

    public static BiometricPrompt.AuthenticationResult asAuthenticationResult(Object obj) {
        return (BiometricPrompt.AuthenticationResult) obj;
    }

    public static Class biometricManagerClass() {
        return BiometricManager.class;
    }

    @Override // ezpm.dialog10.PositiveClickListener
    public void onConfirm(DialogInterface dialogInterface) {
        // The dialog argument is not used.
        PermissionUtils.openAppSettings();
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return LanguageSelectActivity.applyWindowInsetsPadding(view, windowInsetsCompat);
    }

    // apply (androidx.arch.core.util.Function), kinds 13, 16, 18 and the rest: CameraX's, WorkManager's and datatransport's own lambdas, merged here by R8; nothing in the program builds them.

    public CallbackDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public void c(ezpm.h20.h target) {
        int stateFlag = ArcDetailActivity.stateFlag;
        target.n();
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return ((OkNetworkEventListener.Companion) null).createEventListener(call);
    }

    @Override
    public ezpm.ts.a b(Context context, i params) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // Only 22 and 23 are special-cased. Every other classId builds ezpm.ts.c with the same
        // context and params.
        switch (this.classId) {
            case 22:
                return new ezpm.op.f(context, params);
            case 23:
                return new ezpm.ts.d(context, params);
            default:
                return new ezpm.ts.c(context, params);
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String str) {
        // Each classId routes log lines to one client's logger. Any value other than 2, 3, 10 or
        // 17 goes to SaasRetrofitClient.
        switch (this.classId) {
            case 2:
                CommonISAPIRetrofitClient$defaultXmlBuilderConfig$1.logMessage(str);
                return;
            case 3:
                OTAPOkhttp.logNetworkMessage(str);
                return;
            case 10:
                HttpLoggerHelper.log(str);
                return;
            case 17:
                OblatixHttpClient.a(str);
                return;
            default:
                SaasRetrofitClient.log(str);
                return;
        }
    }

    // onFailure: Firebase Crashlytics' own settings-fetch failure listener, merged here by R8; nothing in the program builds it.

    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public boolean run(View view) {
        // Returns true only for a view that currently has focus.
        return view.hasFocus();
    }

    // create(container): Firebase components' own executor / installations factories, merged here by R8; nothing in the program builds them.
}
