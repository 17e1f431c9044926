/*
 * Wraps a device-info request as a no-argument function. It holds the device's host, port,
 * credentials, TLS flag and a result callback. Invoking it starts a coroutine in the service's
 * coroutine scope and hands all of these values to that block.
 */
package hik.business.os.convergence.feature.flutter.service;

import androidx.annotation.NonNull;

import app.flutter.bridge.OnceResult;
import app.coroutine.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceInfoAction implements Function0 {

    public final String host;
    public final int port;
    public final String username;
    public final String password;
    public final boolean useTls;

    @NonNull
    public final OnceResult resultCallback;

    public final PreviewConfigServiceImpl service;

    public DeviceInfoAction(PreviewConfigServiceImpl service, String host, int port, String username, String password, boolean useTls, OnceResult resultCallback) {
        this.service = service;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.useTls = useTls;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke() {

        // invoke returns Unit right after the launch call and receives nothing back from the
        // block; the caller gets its answer only through resultCallback, which the block is given.
        CoroutineLauncher.launch(service.coroutineScope, null, null,
                new PreviewConfigServiceImpl$getDeviceInfo$1$1(
                        host, port, username, password, useTls, resultCallback, null), 3);

        return Unit.INSTANCE;
    }
}
