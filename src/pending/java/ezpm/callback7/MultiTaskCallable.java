package ezpm.callback7;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import ezpm.zj.n;
import ezpm.zj.t;

import hik.business.os.remoteconfig.RemoteConfigWebViewClient;
import hik.common.os.axalarmmodule.common.qrcode.parse.core.QRCodeParser;
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.AbstractTemplate;
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiSadpUseCase;
import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * kind selects one of several unrelated tasks and fixes what first and second must hold. Every
 * kind above 3 takes the default branch.
 */
public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return NewApConnectDeviceWifiSadpUseCase.activateWithRetry((NewApConnectDeviceWifiSadpUseCase) this.first, (String) this.second);
            case 1:
                return QRCodeParser.checkTemplate((AbstractTemplate) this.first, (List) this.second);
            case 2:
                RemoteConfigWebViewClient remoteConfigWebViewClient = (RemoteConfigWebViewClient) this.first;
                ISAPIHttpInput iSAPIHttpInput = (ISAPIHttpInput) this.second;
                // The body stream is returned unclosed, so whoever receives it has to close it.
                return remoteConfigWebViewClient.isapiProtocol.sendISAPIXmlRequest(iSAPIHttpInput).body().byteStream();
            case 3:
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                n starter = n.r();
                Log.isLoggable("FirebaseMessaging", 3);
                ((ArrayDeque) starter.e_2).offer(intent);
                Intent intent2 = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent2.setPackage(context.getPackageName());
                String str;
                // The resolved class name is cached on starter under its lock. A failed lookup
                // caches nothing, so the next call queries the package manager again.
                synchronized (starter) {
                    str = (String) starter.b_2;
                    if (str == null) {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(intent2, 0);
                        // Only a named service declared in this same package is accepted.
                        // Otherwise the intent keeps just the package and has no class.
                        if (resolveService == null || resolveService.serviceInfo == null || !context.getPackageName().equals(resolveService.serviceInfo.packageName) || resolveService.serviceInfo.name == null) {
                            str = null;
                        } else {
                            // A leading "." means the name is relative, e.g. ".MyService" becomes
                            // the package name plus ".MyService".
                            if (resolveService.serviceInfo.name.startsWith(".")) {
                                starter.b_2 = context.getPackageName() + resolveService.serviceInfo.name;
                            } else {
                                starter.b_2 = resolveService.serviceInfo.name;
                            }
                            str = (String) starter.b_2;
                        }
                    }
                }
                if (str != null) {
                    Log.isLoggable("FirebaseMessaging", 3);
                    intent2.setClassName(context.getPackageName(), str);
                }
                // Result codes: -1 started, 404 no component returned, 401 SecurityException, 402
                // IllegalStateException.
                int i = 401;
                try {
                    ComponentName startService = starter.u(context) ? t.b(context, intent2) : context.startService(intent2);
                    if (startService == null) {
                        i = 404;
                    } else {
                        return -1;
                    }
                } catch (SecurityException unused) {
                } catch (IllegalStateException e) {
                    e.toString();
                    return 402;
                }
                return i;
            default:
                return Observable.wrap((ObservableSource) ((io.reactivex.functions.Function) this.first).apply((SADPDeviceModel) this.second));
        }
    }
}
