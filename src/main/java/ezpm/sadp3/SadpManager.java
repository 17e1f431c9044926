/*
 * Starts SADP device discovery through the native SDK bound via JNA. A shared instance collects
 * the local network adapters and passes them to SADP_Set_AdapterInfo. Only if that succeeds does
 * it call SADP_Start_V50 with the caller's start parameters, tracing each native step in a span.
 * Failures reported by the native calls are logged and returned as false, while exceptions from
 * the calls still propagate.
 */
package ezpm.sadp3;

import common.os.sadp.HCSadpSDKByJNA;
import common.os.sadp.HCSadpSDKJNAInstance;

import ezpm.log.Logger2;
import ezpm.trace.TraceSpan;
import ezpm.trace.TraceLog;
import ezpm.trace.TraceLogger;

public final class SadpManager {
    public static SadpManager instance;
    public AdapterCollector collector;

    /**
     * Creates the shared instance lazily, checking for null again inside the class lock so that
     * two racing callers build only one.
     */
    public static SadpManager getInstance() {
        if (instance == null) {
            synchronized (SadpManager.class) {
                if (instance == null) {
                    SadpManager newInstance = new SadpManager();
                    newInstance.collector = null;
                    instance = newInstance;
                    return newInstance;
                }
            }
        }
        return instance;
    }

    public final boolean startSadp(HCSadpSDKByJNA.SADP_START_PARAM sadpStartParam) {
        HCSadpSDKByJNA.ADAPTER_INFO_LIST adapters = collectAdapters();
        int dwCount = adapters.dwCount;
        // With no adapters there is nothing to register, so the native start is skipped entirely.
        if (dwCount == 0) {
            Logger2.error("SADP_JavaInterface", "SADP adapter unavailable, skip SADP_Start_V50");
            return false;
        }
        TraceSpan traceSpan = new TraceSpan("SADP_Set_AdapterInfo");
        boolean adapterInfoSet;
        try {
            // write() copies the structure's Java fields into its native memory, which the native
            // call then reads through getPointer().
            adapters.write();
            if (HCSadpSDKJNAInstance.getInstance().SADP_Set_AdapterInfo(adapters.getPointer()) == 0) {
                Logger2.error("SADP_JavaInterface", "SADP_Set_AdapterInfo Failed!");
                adapterInfoSet = false;
            } else {
                Logger2.info("SADP_JavaInterface", "SADP_Set_AdapterInfo Success!");
                adapterInfoSet = true;
            }
            traceSpan.setResult(String.valueOf(adapterInfoSet));
        } catch (Throwable th) {
            try {
                traceSpan.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        // A rejected adapter list stops the method before the start call, and the span is closed
        // on both paths.
        if (!adapterInfoSet) {
            traceSpan.close();
            return false;
        }
        traceSpan.close();
        // The start parameters need the same copy into native memory before their pointer is
        // passed.
        sadpStartParam.write();
        try (TraceSpan startSpan = new TraceSpan("native.SADP_Start_V50")) {
            int startResult = HCSadpSDKJNAInstance.getInstance().SADP_Start_V50(sadpStartParam.getPointer());
            startSpan.setResult(String.valueOf(startResult));
            // A zero result from the native call means failure, as with SADP_Set_AdapterInfo.
            if (startResult == 0) {
                Logger2.error("SADP_JavaInterface", "SADP_Start_V50 Failed!");
                return false;
            }
        }
        Logger2.info("SADP_JavaInterface", "SADP_Start_V50 Success!");
        return true;
    }

    /**
     * Gathers adapters through the static AdapterCollector.collect() and records their count on a
     * span; for example, two adapters record "count=2".
     */
    public final HCSadpSDKByJNA.ADAPTER_INFO_LIST collectAdapters() {
        if (this.collector == null) {
            synchronized (AdapterCollector.class) {
                this.collector = new AdapterCollector();
            }
        }
        TraceLogger tracer = TraceLog.logger;
        HCSadpSDKByJNA.ADAPTER_INFO_LIST adapters;
        try (TraceSpan traceSpan = new TraceSpan("collectAdapters")) {
            adapters = AdapterCollector.collect();
            traceSpan.setResult("count=" + adapters.dwCount);
        }
        return adapters;
    }
}
