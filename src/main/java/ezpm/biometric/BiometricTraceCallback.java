/*
 * Callback for one challenge request's trace, with kind picking the stage it reports: 0 on
 * subscription, 1 on a response envelope, 2 on success and any other value on failure. Each stage
 * writes one key=value line through the trace's output sink, prefixed with its trace id and the
 * milliseconds since the trace's start time. The success and failure stages also set the trace's
 * finished flag, and every branch returns Unit.
 */
package ezpm.biometric;

import ezpm.activitylog.ChallengeTrace;
import ezpm.aichat2.ChatCallbackRouter;
import io.reactivex.disposables.Disposable;

import hik.business.os.convergence.feature.account.biometric.BiometricChallengeResponse;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BiometricTraceCallback implements Function1 {
    public final int kind;
    public final ChallengeTrace tracer;

    public BiometricTraceCallback(ChallengeTrace challengeTrace, int kind) {
        this.kind = kind;
        this.tracer = challengeTrace;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ChallengeTrace trace = this.tracer;
                Disposable disposable = (Disposable) obj;
                try {
                    // Integer division truncates, so 2,500,000 ns since the start logs
                    // elapsedMs=2.
                    long elapsedMs = (System.nanoTime() - trace.startNanos) / 1000000;
                    trace.output.invoke("traceId=" + trace.getTraceId() + " event=request_start elapsedMs=" + elapsedMs + " scene=Login");
                } catch (Exception e) {
                    // tracing failures are ignored
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChallengeTrace trace = this.tracer;
                // The argument is cast to BaseObjectBean, so this kind must receive values of that
                // type.
                BaseObjectBean bean = (BaseObjectBean) obj;
                BiometricChallengeResponse response = null;
                String errorCode;
                // A null envelope gives a null error code and dataPresent=false; a non-null
                // envelope with null data also gives dataPresent=false.
                if (bean != null) {
                    errorCode = bean.getErrorCode();
                } else {
                    errorCode = null;
                }
                boolean dataPresent = (bean != null ? (BiometricChallengeResponse) bean.getData() : response) != null;
                try {
                    long elapsedMs = (System.nanoTime() - trace.startNanos) / 1000000;
                    ChatCallbackRouter sink = trace.output;
                    String traceId = trace.getTraceId();
                    // A failed chain takes precedence over a recorded HTTP status when naming the
                    // source, and with neither the source is unknown.
                    String source = trace.getFailed() ? "chain_failure_mapping"
                            : trace.getHttpStatus() != null ? "http_response_mapping" : "unknown";
                    // httpStatus may be null, in which case it prints as null.
                    Integer httpStatus = trace.getHttpStatus();
                    // only error codes of the expected form are logged as they are
                    if (errorCode == null) {
                        errorCode = "null";
                    } else if (!ChallengeTrace.idPattern.matches(errorCode)) {
                        errorCode = "redacted";
                    }
                    sink.invoke("traceId=" + traceId + " event=response_envelope elapsedMs=" + elapsedMs + " "
                            + String.valueOf("source=" + source + " httpStatus=" + httpStatus + " errorCode=" + errorCode
                            + " dataPresent=" + dataPresent));
                } catch (Exception e) {
                    // tracing failures are ignored
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChallengeTrace trace = this.tracer;
                String result = (String) obj;
                // The flag is set before the try, so the trace counts as finished even if writing
                // the line throws.
                trace.finished.set(true);
                try {
                    long elapsedMs = (System.nanoTime() - trace.startNanos) / 1000000;
                    trace.output.invoke("traceId=" + trace.getTraceId() + " event=request_success elapsedMs=" + elapsedMs + " "
                            + String.valueOf("httpStatus=" + trace.getHttpStatus()));
                } catch (Exception e) {
                    // tracing failures are ignored
                }
                return Unit.INSTANCE;
            }
            default: {
                ChallengeTrace trace = this.tracer;
                Throwable error = (Throwable) obj;
                trace.finished.set(true);
                try {
                    long elapsedMs = (System.nanoTime() - trace.startNanos) / 1000000;
                    ChatCallbackRouter sink = trace.output;
                    String traceId = trace.getTraceId();
                    Integer httpStatus = trace.getHttpStatus();
                    // The failure line carries the error's cause chain as rendered by
                    // ChallengeTrace.Companion.describeChain, not the raw throwable.
                    String chain = ChallengeTrace.Companion.describeChain(error);
                    sink.invoke("traceId=" + traceId + " event=request_failure elapsedMs=" + elapsedMs + " "
                            + String.valueOf("httpStatus=" + httpStatus + " exceptionChain=" + chain));
                } catch (Exception e) {
                    // tracing failures are ignored
                }
                return Unit.INSTANCE;
            }
        }
    }
}
