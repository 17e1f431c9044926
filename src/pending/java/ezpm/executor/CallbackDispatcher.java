package ezpm.executor;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.util.Base64;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.RedirectableLiveData;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.model.WorkSpec;

import com.cydalin.http.core.client.OblatixHttpClient;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import ezpm.me.j;
import ezpm.me.t;
import ezpm.webview4.m;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One class serves many callback interfaces. classId, fixed at construction, selects the behaviour
 * only in methods that switch on it; the other methods ignore it.
 */
public final class CallbackDispatcher implements ezpm.ri.e, HttpLoggingInterceptor.Logger, OnApplyWindowInsetsListener, ViewUtils.ViewVisitor, LoggingInterceptor.Logger, EventListener.Factory, Function, ezpm.te.f, ezpm.mg.f, ezpm.ts.b, ezpm.ts.f, ezpm.gz.d, PositiveClickListener {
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

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Unlisted classIds in apply, including 18's neighbours, fall to the default row check.
        switch (this.classId) {
            case 13:
                return RedirectableLiveData.d(obj);
            case 16:
                return WorkSpec.a((List) obj);
            // Each row becomes one entry, and an empty cursor yields an empty list. Column 1 must
            // be non-null, column 2 is an int converted by ezpm.we.a.b, and column 3 is optional.
            case 18: {
                Cursor cursor = (Cursor) obj;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    j builder = t.a();
                    String string = cursor.getString(1);
                    // A null column 1 aborts the whole conversion, so no partial list is returned.
                    if (string == null) {
                        throw new NullPointerException("Null backendName");
                    }
                    builder.a = string;
                    builder.c = ezpm.we.a.b(cursor.getInt(2));
                    String string2 = cursor.getString(3);
                    // Flag 0 is Base64.DEFAULT. A null column stays null, and malformed text
                    // throws IllegalArgumentException.
                    builder.b = string2 == null ? null : Base64.decode(string2, 0);
                    list.add(builder.a());
                }
                return list;
            }
            default:
                // Yields true when the cursor holds at least one row, so an empty result gives
                // false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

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

    @Override
    public void onFailure(Exception exc) {
        // The message is fixed; the exception carries the detail.
        ezpm.ui.d.a.e("Error fetching settings.", exc);
    }

    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public boolean run(View view) {
        // Returns true only for a view that currently has focus.
        return view.hasFocus();
    }

    @Override
    public Object create(ezpm.ri.c container) {
        // 0 returns the registrar's scheduled executor, and 1 always returns the shared UiExecutor
        // instance. Any other value requires the container to be an ezpm.bk.e, since it is cast to
        // one.
        switch (this.classId) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.b_2.get();
            case 1: {
                m executor = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            default:
                return FirebaseInstallationsRegistrar.a((ezpm.bk.e) container);
        }
    }
}
