/*
 * Builds one MethodInvocation telemetry record when an API call's task completes and hands it to
 * the ApiManager's handler. onComplete checks the manager and a root configuration, then looks up
 * the ApiConnection for apiKey. For a client with connection info, selectTelemetryConfig picks a
 * per-connection configuration that can veto the report or override timing and limits. The task
 * outcome is then mapped to a status code and a connection result code, timing is added when
 * enabled, and an InvocationReport is posted.
 */
package app.gms.api;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryReporter implements ezpm.mg.e {
    public final ApiManager apiManager;
    public final int apiId;
    public final ApiKey apiKey;
    /**
     * Wall-clock value used as the record's start time; a value of 0 or less turns timing off.
     */
    public final long timeoutMillis;
    /**
     * elapsedRealtime reading that is subtracted from the completion reading to get latency.
     */
    public final long startRealtime;

    public TelemetryReporter(ApiManager apiManager, int apiId, ApiKey apiKey, long timeoutMillis, long startRealtime) {
        this.apiManager = apiManager;
        this.apiId = apiId;
        this.apiKey = apiKey;
        this.timeoutMillis = timeoutMillis;
        this.startRealtime = startRealtime;
    }

    /**
     * Returns the client's configuration only when it exists, its flag b is true, apiId passes the
     * id lists, and the connection is below the limit e; every other case gives null, which
     * onComplete treats as no report.
     */
    public static ConnectionTelemetryConfiguration selectTelemetryConfig(ApiConnection connection, ezpm.jf.f client, int apiId) {
        ConnectionTelemetryConfiguration telemetryConfiguration = client.getTelemetryConfiguration();
        if (telemetryConfiguration != null && telemetryConfiguration.b) {
            int[] includedIds = telemetryConfiguration.d_2;
            int index = 0;
            // With an include list, reaching the end without a match returns null, and a match
            // breaks out to the limit check.
            if (includedIds != null) {
                // only ids in the list are reported
                while (true) {
                    if (index >= includedIds.length) {
                        return null;
                    }
                    if (includedIds[index] == apiId) {
                        break;
                    }
                    index++;
                }
            } else {
                // ids in this list are never reported
                int[] excludedIds = telemetryConfiguration.f;
                if (excludedIds != null) {
                    for (; index < excludedIds.length; index++) {
                        if (excludedIds[index] == apiId) {
                            return null;
                        }
                    }
                }
            }
            // For example, e = 3 admits invocationCount 0 to 2 and rejects 3.
            if (connection.invocationCount < telemetryConfiguration.e) {
                return telemetryConfiguration;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(ezpm.mg.j task) {
        // Nothing is reported unless the manager allows it and the root configuration is either
        // absent or has b set.
        if (this.apiManager.shouldReportTelemetry()) {
            RootTelemetryConfiguration rootConfig = (RootTelemetryConfiguration) ezpm.jf.q.b().a;
            if (rootConfig == null || rootConfig.b) {
                ApiManager manager = this.apiManager;
                ApiKey key = this.apiKey;
                ApiConnection connection = (ApiConnection) manager.apiConnections.get(key);
                if (connection != null) {
                    ezpm.ef.g client = connection.client;
                    if (client instanceof ezpm.jf.f) {
                        ezpm.jf.f gmsClient = (ezpm.jf.f) client;
                        // Timing starts on only for a positive timeoutMillis; the root flag can
                        // narrow it, and a per-connection configuration replaces it below.
                        boolean logTiming = this.timeoutMillis > 0L;
                        int gCoreServiceId = gmsClient.getGCoreServiceId();
                        int version;
                        int batchPeriodMillis;
                        int maxInvocations;
                        // Root values seed version, batch period and limit. A per-connection
                        // configuration is consulted only for a client with connection info that
                        // is not connecting, and a null result there ends onComplete with nothing
                        // sent.
                        if (rootConfig != null) {
                            logTiming &= rootConfig.c;
                            batchPeriodMillis = rootConfig.d_2;
                            maxInvocations = rootConfig.e;
                            version = rootConfig.a;
                            if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                                ConnectionTelemetryConfiguration configuration = selectTelemetryConfig(connection, gmsClient, apiId);
                                if (configuration == null) {
                                    return;
                                }
                                // Replaces the root timing flag rather than combining with it, and
                                // the connection limit replaces the root limit; batch period and
                                // version keep their root values.
                                logTiming = configuration.c && this.timeoutMillis > 0L;
                                maxInvocations = configuration.e;
                            }
                        } else {
                            // Defaults used when no root configuration exists.
                            version = 0;
                            maxInvocations = 100;
                            batchPeriodMillis = 5000;
                        }
                        int statusCode;
                        int connectionResultCode;
                        // If l() is true, both codes are 0. Otherwise, if d is false, an
                        // ApiException gives its Status code plus its ConnectionResult's code (or
                        // -1), and any other exception gives 101 and -1. If d is true, the codes
                        // are 100 and -1.
                        if (task.l()) {
                            statusCode = 0;
                            connectionResultCode = 0;
                        } else if (!((ezpm.mg.u) task).d) {
                            Exception exception = task.h();
                            if (!(exception instanceof ApiException)) {
                                statusCode = 101;
                                connectionResultCode = -1;
                            } else {
                                Status status = ((ApiException) exception).getStatus();
                                statusCode = status.a;
                                ConnectionResult connectionResult = status.d_2;
                                if (connectionResult != null) {
                                    connectionResultCode = connectionResult.b_2;
                                } else {
                                    connectionResultCode = -1;
                                }
                            }
                        } else {
                            statusCode = 100;
                            connectionResultCode = -1;
                        }
                        long startTime;
                        long endTime;
                        int latencyMillis = -1;
                        // With timing on, latency is the elapsed-realtime difference cast to int;
                        // for example, a start of 10000 and a reading of 10250 give 250. With
                        // timing off, both times are 0 and latency stays -1.
                        if (logTiming) {
                            startTime = this.timeoutMillis;
                            long startElapsed = this.startRealtime;
                            endTime = System.currentTimeMillis();
                            latencyMillis = (int) (SystemClock.elapsedRealtime() - startElapsed);
                        } else {
                            startTime = 0L;
                            endTime = 0L;
                        }
                        MethodInvocation invocation = new MethodInvocation(apiId, statusCode, connectionResultCode,
                                startTime, endTime, null, null, gCoreServiceId, latencyMillis);
                        InvocationReport report = new InvocationReport(invocation, version, batchPeriodMillis, maxInvocations);
                        Handler handler = manager.handler;
                        // The report is queued on the manager's handler, so it is processed on
                        // that handler's thread rather than inside this callback.
                        handler.sendMessage(handler.obtainMessage(18, report));
                    }
                }
            }
        }
    }
}
