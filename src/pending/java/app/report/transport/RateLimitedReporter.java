package app.report.transport;

import android.os.SystemClock;

import com.google.android.datatransport.Priority;

import app.action.ActionHandler;
import com.google.firebase.crashlytics.internal.Logger;
import device.mapper.AppSettings;
import app.transport.EventTransport;
import app.datatransport.TransportEvent;
import ezpm.installation.ReportRecord;
import ezpm.tasks.TaskCompletionSource;
import app.util2.PromptChipData;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sends reports through Google DataTransport and tracks how full its queue has been.
 */
public final class RateLimitedReporter {

  /**
   * Configured rate; also used as the queue capacity.
   */
  public final double ratePerSecond;

  /**
   * Configured decay rate.
   */
  public final double decayRate;

  /**
   * The interval in milliseconds for checking and updating the token count.
   */
  public final long intervalMillis;

  public final EventTransport transport;
  public final ActionHandler eventStore;
  public final long startTimeMillis;
  public final int maxQueueSize;
  public final ArrayBlockingQueue queue;
  public final ThreadPoolExecutor executor;

  // State variables
  public int tokenCount;
  public long lastCheckMillis;

  /**
   * Constructs a new RateLimitedReporter with the given transport, settings and event store.
   *
   * @param transport the transport used for sending reports
   * @param settings the settings supplying rate, decay rate and interval
   * @param eventStore the event store
   */
  public RateLimitedReporter(EventTransport transport, AppSettings settings, ActionHandler eventStore) {
    this.ratePerSecond = settings.ratePerSecond;
    this.decayRate = settings.decayRate;
    // Seconds to milliseconds, e.g. 5 becomes 5000.
    this.intervalMillis = settings.intervalSeconds * 1000L;
    this.transport = transport;
    this.eventStore = eventStore;
    this.startTimeMillis = SystemClock.elapsedRealtime();

    // Truncates the rate, e.g. 2.7 gives capacity 2. A rate below 1 gives 0, which
    // ArrayBlockingQueue rejects with IllegalArgumentException.
    this.maxQueueSize = (int) ratePerSecond;
    this.queue = new ArrayBlockingQueue(maxQueueSize);
    // Single worker; once it is busy and the bounded queue is full, further tasks are rejected by
    // the default handler.
    this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);

    this.tokenCount = 0;
    this.lastCheckMillis = 0;
  }

  /**
   * Calculates the current token count based on queue utilization and time since last check. The
   * token count increases when the queue is full and decreases when the queue has capacity.
   *
   * @return the calculated token count (0-100)
   */
  public final int calculateTokens() {
    int computedTokens;
    // The first call only sets the baseline, so zero intervals pass and the count is unchanged.
    if (lastCheckMillis == 0L) {
      lastCheckMillis = System.currentTimeMillis();
    }
    long currentTime = System.currentTimeMillis();
    // Whole intervals since the baseline, e.g. 12500 ms elapsed with a 5000 ms interval gives 2.
    // An interval of 0 throws ArithmeticException.
    int intervals = (int) ((currentTime - lastCheckMillis) / intervalMillis);
    if (queue.size() == maxQueueSize) {
      computedTokens = Math.min(100, tokenCount + intervals);
    } else {
      computedTokens = Math.max(0, tokenCount - intervals);
    }
    // The baseline moves only when the count changes, so partial intervals keep adding up. While
    // clamped at 0 or 100 the baseline stays put.
    if (tokenCount != computedTokens) {
      tokenCount = computedTokens;
      lastCheckMillis = System.currentTimeMillis();
    }
    return computedTokens;
  }

  /**
   * Sends a report through Google DataTransport.
   *
   * @param reportRecord the report record to send
   * @param taskCompletionSource source to signal when sending completes
   */
  public final void sendReport(ReportRecord reportRecord, TaskCompletionSource taskCompletionSource) {
    String logBuilder = "Sending report through Google DataTransport: " + reportRecord.message;
    Logger.getLogger().d(logBuilder);

    long elapsedRealtime = SystemClock.elapsedRealtime();
    // Reports within two seconds of construction are flagged; the completion callback then waits
    // before finishing the task.
    boolean isEarly = elapsedRealtime - startTimeMillis < 2000;

    // Send the event using Google DataTransport
    PromptChipData payload = reportRecord.payload;
    TransportEvent event = new TransportEvent(payload, Priority.HIGHEST, null);
    AssociatedChannelCallback callback =
            new AssociatedChannelCallback(this, taskCompletionSource, reportRecord, isEarly);
    transport.send(event, callback);
  }
}
