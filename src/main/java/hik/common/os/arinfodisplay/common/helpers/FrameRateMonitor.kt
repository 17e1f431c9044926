/*
 * Measures frame pacing. onFrame timestamps each frame, turns the gap since the previous frame
 * into whole milliseconds and bins it in a 1000-slot histogram. stop then summarises average fps,
 * median, P95 and the largest gap from those counts. start and pause clear the previous timestamp,
 * so the first frame after either only sets a baseline and paused time stays out of the totals.
 * Every public method holds one lock, and the jank callback runs while that lock is held.
 */
package hik.common.os.arinfodisplay.common.helpers

import kotlin.math.ceil

/**
 * 高精度帧率监控器，单位 fps。
 *
 * - 使用 System.nanoTime() 计时，精度纳秒级
 * - onFrame() 每帧调用，记录帧间隔到 1ms 精度直方图（覆盖 0-999ms）
 * - stop() 返回完整统计报告，包括中位数/P95/最大帧间隔
 * - 卡顿：帧间隔 > 500ms，每 10s 最多上报一次
 *
 * @param timeSource 纳秒时间源，默认 System.nanoTime，测试可注入自定义。
 */
internal class FrameRateMonitor(
    private val timeSource: () -> Long = System::nanoTime,
) {

    companion object {
        /** 精细直方图桶数（0-999ms） */
        private const val FINE_BUCKET_COUNT = 1000

        /** 帧间隔超过此值视为卡顿（毫秒） */
        const val JANK_THRESHOLD_MS = 500L

        /** 卡顿回调最小上报间隔（纳秒）— 10 秒 */
        const val JANK_REPORT_MIN_INTERVAL_NS = 10_000_000_000L

        /** 表示尚无上一帧时间戳 */
        private const val NO_TIMESTAMP = Long.MIN_VALUE
    }

    // ── 直方图 ──────────────────────────────────────────────

    /** 0-999ms 精细桶，每桶精度 ~1ms（单位毫秒） */
    private val fineBuckets = IntArray(FINE_BUCKET_COUNT)
    /**
     * Counts intervals of 1000 ms or more, which have no histogram slot; a percentile rank falling
     * among them returns the max interval, floored at 1000.
     */
    private var overflowCount = 0L

    // ── 聚合数据 ────────────────────────────────────────────

    private var intervalCount = 0L

    /**
     * While this holds the sentinel, the next onFrame records no interval and only stores its
     * timestamp.
     */
    private var lastFrameNs = NO_TIMESTAMP

    /**
     * Sums recorded intervals only, so gaps spanning a pause never reach avgFps or
     * sessionDurationMs.
     */
    private var activeDurationNs = 0L

    /**
     * Counts baseline frames too, so it runs ahead of intervalCount by one per start or pause.
     */
    private var totalFrames = 0L

    private var running = false

    private var maxIntervalMs = 0L

    private var jankFrameCount = 0L

    // ── 卡顿更新限流 ─────────────────────────────────────────

    /** 初始值保证首次卡顿可立即上报 */
    private var lastJankReportNs = -JANK_REPORT_MIN_INTERVAL_NS

    // ── 回调 ────────────────────────────────────────────────

    /** 检测到卡顿时回调，参数为帧间隔（毫秒）。在调用线程执行。 */
    var onJankDetected: ((intervalMs: Long) -> Unit)? = null

    // ── 线程安全锁 ──────────────────────────────────────────

    private val lock = Any()

    // ── 公共方法 ────────────────────────────────────────────

    /** 开始（或恢复）监控，已有统计数据保留。 */
    fun start() {
        synchronized(lock) {
            lastFrameNs = NO_TIMESTAMP
            running = true
        }
    }

    /** 暂停监控，暂停期间的时间不计入统计。 */
    fun pause() {
        synchronized(lock) {
            lastFrameNs = NO_TIMESTAMP
            running = false
        }
    }

    /** 每帧调用，记录帧间隔。仅 running 时生效。 */
    fun onFrame() {
        synchronized(lock) {
            if (!running) return

            val now = timeSource()
            if (lastFrameNs != NO_TIMESTAMP) {
                val intervalNs = now - lastFrameNs
                activeDurationNs += intervalNs
                // Integer division truncates, so 16.9 ms is recorded as 16 and any gap under 1 ms
                // lands in slot 0.
                val intervalMs = intervalNs / 1_000_000L
                recordInterval(intervalMs)

                // 卡顿检测
                if (intervalMs > JANK_THRESHOLD_MS &&
                    (now - lastJankReportNs) >= JANK_REPORT_MIN_INTERVAL_NS
                ) {
                    // The 10 s window runs from the last report, not the last jank: after a report
                    // at t=3 s, a jank at t=12 s is counted but not reported, and one at t=13 s
                    // fires.
                    lastJankReportNs = now
                    // Runs while holding the lock, so a callback that waits on another thread
                    // which itself calls this monitor will deadlock.
                    onJankDetected?.invoke(intervalMs)
                }
            }
            lastFrameNs = now
            totalFrames++
        }
    }

    /**
     * 停止 session，返回完整统计报告。
     * 自动停止监控。
     */
    fun stop(): FrameRateStats? {
        synchronized(lock) {
            // Statistics are not reset, so a later start keeps accumulating into the same totals.
            running = false

            // Null when no interval exists yet, for example when stop follows a single onFrame.
            if (intervalCount == 0L || activeDurationNs <= 0L) return null

            // Example: 120 intervals over 2,000,000,000 ns gives 120 × 1e9 / 2e9 = 60 fps.
            val avgFps = intervalCount * 1_000_000_000f / activeDurationNs
            return FrameRateStats(
                avgFps = avgFps,
                maxIntervalMs = maxIntervalMs,
                medianIntervalMs = percentile(0.50),
                p95IntervalMs = percentile(0.95),
                jankFrameCount = jankFrameCount,
                sessionDurationMs = activeDurationNs / 1_000_000L,
                totalFrames = totalFrames
            )
        }
    }

    // ── 内部方法 ────────────────────────────────────────────

    private fun recordInterval(intervalMs: Long) {
        if (intervalMs < FINE_BUCKET_COUNT) {
            fineBuckets[intervalMs.toInt()]++
        } else {
            overflowCount++
        }
        intervalCount++

        if (intervalMs > maxIntervalMs) {
            maxIntervalMs = intervalMs
        }
        if (intervalMs > JANK_THRESHOLD_MS) {
            jankFrameCount++
        }
    }

    /**
     * 百分位数 — O(bucketCount) 线性扫描。
     * 1000 个桶最多扫描 1000 次。
     */
    private fun percentile(p: Double): Long {
        // Nearest-rank target. With 10 intervals, p=0.95 gives ceil(9.5)=10, the largest sample;
        // the floor of 1 keeps a low p from yielding rank 0.
        val target = ceil(intervalCount * p).toLong().coerceAtLeast(1)
        var cumulative = 0L

        for (interval in 0 until FINE_BUCKET_COUNT) {
            cumulative += fineBuckets[interval]
            // The slot index is the truncated millisecond value of that rank.
            if (cumulative >= target) return interval.toLong()
        }

        // 落在 overflow 区
        return maxIntervalMs.coerceAtLeast(1000L)
    }
}
