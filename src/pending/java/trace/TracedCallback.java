/*
 * Wraps an OkHttp Callback so that request metrics are recorded before each outcome is forwarded
 * to the wrapped callback. Each instance builds its own MetricSink from the given PerfReporter, so
 * metrics are never shared between wrappers.
 */
package trace;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import app.metrics.MetricSink;
import app.reporting.PerfReporter;
import app.strings.MiscUtilsKt;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TracedCallback implements Callback {
    public final Callback callback;
    public final MetricSink metrics;
    public final long requestStartTime;
    public final Timer timer;

    public TracedCallback(Callback callback, PerfReporter perfReporter, Timer timer, long requestStartTime) {
        this.callback = callback;
        this.metrics = new MetricSink(perfReporter);
        this.requestStartTime = requestStartTime;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // The request, its URL and its method are each null-checked, and any that is missing is
        // simply left unset in the metrics before the failure is reported.
        Request request = call.request();
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                this.metrics.setUrl(url.url().toString());
            }
            String method = request.method();
            if (method != null) {
                this.metrics.setHttpMethod(method);
            }
        }
        this.metrics.setRequestStartTime(this.requestStartTime);
        MiscUtilsKt.reportMetric(this.timer, this.metrics, this.metrics);
        // The wrapped callback is called only after the metric has been reported.
        this.callback.onFailure(call, iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The value of timer.a() is read first, before the response is handed on, and it is passed
        // with the stored start time to FirebasePerfOkHttpClient.a.
        long responseTime = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.requestStartTime, responseTime);
        this.callback.onResponse(call, response);
    }
}
