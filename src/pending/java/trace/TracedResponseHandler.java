/*
 * Decorates an Apache ResponseHandler so that the completion time, the status code and, when
 * EventSink can read them, the content length and type are written, and the metric is built,
 * before the wrapped handler processes the response.
 */
package trace;

import com.google.firebase.perf.util.Timer;

import app.metrics.MetricSink;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TracedResponseHandler implements ResponseHandler {
    public final ResponseHandler handler;
    public final Timer timer;
    public final MetricSink metrics;

    public TracedResponseHandler(ResponseHandler responseHandler, Timer timer, MetricSink metricSink) {
        this.handler = responseHandler;
        this.timer = timer;
        this.metrics = metricSink;
    }

    @Override
    public final Object handleResponse(HttpResponse httpResponse) throws IOException {
        // Completion is timed on entry, so any time spent in the wrapped handler falls after the
        // recorded completion time.
        this.metrics.setResponseCompletedTime(this.timer.a());
        this.metrics.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        // When EventSink returns null for the length or the type, that field is left unset.
        Long contentLength = EventSink.getContentLength(httpResponse);
        if (contentLength != null) {
            this.metrics.setContentLength(contentLength.longValue());
        }
        String contentType = EventSink.getContentType(httpResponse);
        if (contentType != null) {
            this.metrics.setContentType(contentType);
        }
        this.metrics.build();
        return this.handler.handleResponse(httpResponse);
    }
}
