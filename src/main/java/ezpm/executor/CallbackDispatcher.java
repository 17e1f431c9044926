package ezpm.executor;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cydalin.http.core.client.OblatixHttpClient;

import ezpm.dialog10.PositiveClickListener;

import hik.business.os.convergence.app.retrofit.cloud.HttpLoggerHelper;
import hik.business.os.convergence.app.retrofit.cloud.LoggingInterceptor;
import hik.business.os.convergence.app.retrofit.cloud.OkNetworkEventListener;
import hik.business.os.convergence.app.retrofit.hcsaas.SaasRetrofitClient;
import hik.business.os.convergence.component.permission.PermissionUtils;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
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
 * One class serves several callback interfaces. classId is fixed at construction; no remaining
 * method reads it.
 */
public final class CallbackDispatcher implements ViewUtils.ViewVisitor, PositiveClickListener {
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

    // onApplyWindowInsets (OnApplyWindowInsetsListener): its body stands inline in LanguageSelectActivity's setOnApplyWindowInsetsListener lambda; nothing builds it

    // apply (androidx.arch.core.util.Function), kinds 13, 16, 18 and the rest: CameraX's, WorkManager's and datatransport's own lambdas, merged here by R8; nothing in the program builds them.

    public CallbackDispatcher(int i) {
        this.classId = i;
    }

    // c(ezpm.h20.h): a library callback (invented name, no file holds its interface), merged here by R8; nothing in the program builds it

    // create (okhttp3 EventListener.Factory): its body stands inline in OkNetworkEventListener.get() (EventListener.Factory { OkNetworkEventListener() }); nothing builds it

    // b(Context, params) (ezpm.ts.b / ezpm.ts.f, keystore-backed factories): a library's own code (invented names, no file holds them), merged here by R8; nothing in the program builds it

    // log (the HTTP loggers 2, 3, 10, 17 and default): their bodies stand inline in CommonISAPIRetrofitClient, OTAPOkhttp, HttpLoggerHelper, OblatixHttpClient (OblatixHttpClient::a) and SaasRetrofitClient; nothing builds them

    // onFailure: Firebase Crashlytics' own settings-fetch failure listener, merged here by R8; nothing in the program builds it.

    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public boolean run(View view) {
        // Returns true only for a view that currently has focus.
        return view.hasFocus();
    }

    // create(container): Firebase components' own executor / installations factories, merged here by R8; nothing in the program builds them.
}
