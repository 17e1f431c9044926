/*
 * Wraps an HttpURLConnection and fills one MetricSink as the caller moves through connect, the
 * response and body access. connectTime and firstByteTime start at -1 as not-yet-recorded markers,
 * so the request start time and the response-initiated time are each written at most once, however
 * many methods run. Response-side methods first call recordRequestMethod and then record the
 * response code. Returned streams are wrapped in TracedInputStream or TracedOutputStream so that
 * metrics continue while the body is read or written. On an IOException, most methods report the
 * metric through MiscUtilsKt.reportMetric and then rethrow, so the caller still sees the failure.
 */
package trace;

import com.google.firebase.perf.util.Timer;

import app.launcher.LogHelper;
import app.message.CrashStateMessage;
import app.metrics.MetricSink;
import app.strings.MiscUtilsKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class TracedHttpConnection {
    /**
     * This logger is shared by all instances and is used only where getErrorStream cannot read the
     * response code.
     */
    public static final LogHelper LOG = LogHelper.getInstance();
    public long connectTime = -1L;
    public long firstByteTime = -1L;
    public final HttpURLConnection connection;
    public final MetricSink metrics;
    public final Timer timer;

    public TracedHttpConnection(HttpURLConnection httpURLConnection, Timer timer, MetricSink metricSink) {
        this.connection = httpURLConnection;
        this.metrics = metricSink;
        this.timer = timer;
        // The URL is recorded at construction, before any network call, so even a failed connect
        // reports it.
        metricSink.setUrl(httpURLConnection.getURL().toString());
    }

    public final void connect() throws IOException {
        // This is the same start logic as in recordRequestMethod: whichever runs first sets the
        // start time, and the other then skips it.
        if (this.connectTime == -1L) {
            this.timer.e();
            this.connectTime = this.timer.a;
            this.metrics.setRequestStartTime(this.connectTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(this.timer, this.metrics, this.metrics);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        MetricSink metricSink = this.metrics;
        metricSink.setResponseCode(responseCode);
        try {
            Object content = this.connection.getContent();
            // A stream body is returned wrapped, which leaves completion to the stream. Any other
            // content is finished here with its type, length and completion time, and the metric
            // is built at once.
            if (content instanceof InputStream) {
                metricSink.setContentType(httpURLConnection.getContentType());
                return new TracedInputStream((InputStream) content, metricSink, timer);
            }
            metricSink.setContentType(httpURLConnection.getContentType());
            metricSink.setContentLength(httpURLConnection.getContentLength());
            metricSink.setResponseCompletedTime(timer.a());
            metricSink.build();
            return content;
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(timer, metricSink, metricSink);
            throw e;
        }
    }

    /**
     * Follows the same flow as getContent(), but passes the preferred classes through to the
     * wrapped connection.
     */
    public final Object getContent(Class[] classes) throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        MetricSink metricSink = this.metrics;
        metricSink.setResponseCode(responseCode);
        try {
            Object content = this.connection.getContent(classes);
            if (content instanceof InputStream) {
                metricSink.setContentType(httpURLConnection.getContentType());
                return new TracedInputStream((InputStream) content, metricSink, timer);
            }
            metricSink.setContentType(httpURLConnection.getContentType());
            metricSink.setContentLength(httpURLConnection.getContentLength());
            metricSink.setResponseCompletedTime(timer.a());
            metricSink.build();
            return content;
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(timer, metricSink, metricSink);
            throw e;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        MetricSink metricSink = this.metrics;
        recordRequestMethod();
        try {
            // A failure to read the code is only logged, not rethrown, so the error stream is
            // still fetched and returned.
            metricSink.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            LOG.warn();
        }
        InputStream errorStream = this.connection.getErrorStream();
        // A null error stream is returned as null rather than wrapped.
        return errorStream != null ? new TracedInputStream(errorStream, metricSink, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        MetricSink metricSink = this.metrics;
        metricSink.setResponseCode(responseCode);
        // The content type is recorded before the stream is opened, so it is set even if
        // getInputStream then throws.
        metricSink.setContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = this.connection.getInputStream();
            return inputStream != null ? new TracedInputStream(inputStream, metricSink, timer) : inputStream;
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(timer, metricSink, metricSink);
            throw e;
        }
    }

    /**
     * Unlike the read methods, this does not call recordRequestMethod, so opening a body for
     * writing records no start time or method by itself.
     */
    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        MetricSink metricSink = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new TracedOutputStream(outputStream, metricSink, timer) : outputStream;
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(timer, metricSink, metricSink);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // Only the first call to either getResponseCode or getResponseMessage records the
        // response-initiated time, and ensureMutable is called before the builder's instance is
        // written.
        if (this.firstByteTime == -1L) {
            this.firstByteTime = this.timer.a();
            MetricSink metricSink = this.metrics;
            long time = this.firstByteTime;
            metricSink.builder.ensureMutable();
            CrashStateMessage.setResponseInitiatedTime((CrashStateMessage) metricSink.builder.instance, time);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            this.metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(this.timer, this.metrics, this.metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        if (this.firstByteTime == -1L) {
            this.firstByteTime = this.timer.a();
            MetricSink metricSink = this.metrics;
            long time = this.firstByteTime;
            metricSink.builder.ensureMutable();
            CrashStateMessage.setResponseInitiatedTime((CrashStateMessage) metricSink.builder.instance, time);
        }
        try {
            String responseMessage = this.connection.getResponseMessage();
            // The code is read from the connection after the message, so both are recorded by one
            // call.
            this.metrics.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            MiscUtilsKt.reportMetric(this.timer, this.metrics, this.metrics);
            throw e;
        }
    }

    /**
     * Equality and the hash code come from the wrapped connection, so the wrapper hashes like the
     * connection itself.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    /**
     * Runs before each response-side read. The start time is set on first use only, while the HTTP
     * method is written on every call.
     */
    public final void recordRequestMethod() {
        if (this.connectTime == -1L) {
            this.timer.e();
            this.connectTime = this.timer.a;
            this.metrics.setRequestStartTime(this.connectTime);
        }
        String requestMethod = this.connection.getRequestMethod();
        if (requestMethod != null) {
            this.metrics.setHttpMethod(requestMethod);
        } else if (this.connection.getDoOutput()) {
            this.metrics.setHttpMethod("POST");
        } else {
            this.metrics.setHttpMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
