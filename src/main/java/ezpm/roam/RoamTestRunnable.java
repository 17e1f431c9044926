/*
 * Runs one of three roaming-test jobs on a RoamTestTask, picked by the kind fixed at construction:
 * kind 0 delegates to checkRoaming, kind 1 pings the task's pingTarget once and stores the average
 * latency in score, and any other kind sends idle and real-time roam events through the task's
 * listener. The ping and report jobs share task.score, where -1.0 means no measurement, so a
 * report that follows a failed ping counts a failure. The report job holds the task's lock while
 * it reads and updates timers and counters.
 */
package ezpm.roam;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import cloud.quaroro.roam.test.impl.RoamTestImpl;
import cloud.quaroro.roam.test.impl.RoamTestTask;
import cloud.quaroro.roam.test.model.PingInfo;
import cloud.quaroro.roam.test.model.RoamIdleInfo;
import cloud.quaroro.roam.test.model.RoamTestEvent;
import cloud.quaroro.roam.test.model.event.RoamRealInfo;

import app.log.Logger2;
import app.util.PingUtils;
import app.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class RoamTestRunnable implements Runnable {

    /**
     * Selects the job in run: 0 roaming check, 1 ping, any other value the event report.
     */
    public final int kind;

    /**
     * Task whose fields the ping and report jobs read and write.
     */
    public final RoamTestTask task;

    public RoamTestRunnable(RoamTestTask t, int kind) {
        this.kind = kind;
        task = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 hands the whole job to the task; nothing else here runs for it.
                task.checkRoaming();
                break;
            }
            case 1: {
                RoamTestTask t = task;
                String addr = t.pingTarget;
                // Stays -1.0 whenever the ping is skipped or fails, which the report job treats as
                // a missing measurement.
                double temp = -1.0;
                // Checks the count 1, size 32 and interval 1000 that the command line below
                // repeats; if any check fails, the ping is skipped and score becomes -1.0.
                if (!StringUtils.isNotNumeric("1")
                        && !StringUtils.isNotNumeric("32")
                        && !StringUtils.isNotNumeric("1000")) {
                    ArrayList<Double> delays = new ArrayList<>();
                    try {
                        String path = "ping -c 1 -w 1 -s 32 -i 1000 " + addr;
                        // The command runs only if isPathTraversal returns false and getPathValid
                        // returns a non-empty string; the value executed is s, not path.
                        if (!StringUtils.isPathTraversal(path)) {
                            String s = null;
                            if (!TextUtils.isEmpty(path)) {
                                try {
                                    s = StringUtils.getPathValid(path);
                                } catch (IllegalArgumentException error) {
                                    Logger2.error("PingUtils", "getPathValid error");
                                }
                            }
                            if (!TextUtils.isEmpty(s)) {
                                // Runtime.exec with a single string splits it on whitespace into
                                // the program and its arguments.
                                Process process = Runtime.getRuntime().exec(s);
                                InputStream input = process.getInputStream();
                                // The finally block closes the output stream and destroys the
                                // process even when reading or parsing throws.
                                try {
                                    ArrayList<String> lines = PingUtils.readLines(input);
                                    // The whole output is read as lines and handed to parseTimes
                                    // with the delays list, which averageLatency later reduces.
                                    PingUtils.parseTimes(delays, lines);
                                } finally {
                                    if (input != null) {
                                        try {
                                            input.close();
                                        } catch (IOException error) {
                                            Logger2.error("PingUtils", "closeStream error");
                                        }
                                    }
                                    process.destroy();
                                }
                                // Averaging happens only after cleanup and only if nothing above
                                // threw.
                                temp = PingUtils.averageLatency(delays);
                            }
                        }
                    } catch (Exception error) {
                        // An exception from exec, reading or averaging ends up here and leaves
                        // temp at -1.0.
                        Logger2.error("PingUtils", "pingnew error!");
                    }
                }
                // Publishes the result for the next report; -1.0 marks a skipped or failed ping.
                t.score = temp;
                Logger2.info("RoamTestTask ", " mLatency: " + t.score);
                break;
            }
            default: {
                RoamTestTask t = task;
                // Holding the task's monitor keeps the many reads and writes of timers and
                // counters below consistent against other code that also locks the task.
                synchronized (t) {
                    try {
                        Logger2.error("RoamTestTask ", "reportRoamEvent");
                        // One timestamp serves both idle checks and the report, so all compare
                        // against the same instant.
                        long now = System.currentTimeMillis();

                        // E.g. roamStartTime 0 and now 30 001 sends onRoamIdle with 30 and moves
                        // roamStartTime to now, so this report repeats at most once per 30 000 ms.
                        if (now - t.roamStartTime > 30000) {
                            RoamIdleInfo info =
                                    new RoamIdleInfo(30);
                            ((RoamTestImpl) t.listener).dispatchEvent(
                                    new RoamTestEvent(
                                      "onRoamIdle",
                                      ((RoamTestImpl) t.listener).gson.toJson(info)
                                    )
                            );
                            t.roamStartTime = now;
                        }

                        // The second idle check measures against roamEndTime using the configured
                        // idle time and sends 600; resetting roamEndTime spaces these reports by
                        // at least that time.
                        if (now - t.roamEndTime > t.config.getIdleTime()) {
                            RoamIdleInfo info =
                                    new RoamIdleInfo(600);
                            ((RoamTestImpl) t.listener).dispatchEvent(
                            new RoamTestEvent(
                                    "onRoamIdle",
                                    ((RoamTestImpl) t.listener).gson.toJson(info)
                              )
                            );
                            t.roamEndTime = now;
                        }

                        double temp = t.score;

                        // Double.compare matches exactly -1.0; a missing result and a latency at
                        // or above the ping timeout are both clamped to the timeout and add one to
                        // both counters, e.g. timeout 1000 and score 1200 give latency 1000.
                        if (Double.compare(temp, -1) == 0) {
                            temp = t.config.getPingTimeout();
                            t.roamFailCount++;
                            t.ssidChangeCount++;
                        } else if (temp >= t.config.getPingTimeout()) {
                            temp = t.config.getPingTimeout();
                            t.roamFailCount++;
                            t.ssidChangeCount++;
                        }

                        RoamRealInfo info = new RoamRealInfo();
                        info.setTime(now);

                        // Connection info is read fresh from the WifiManager on every report.
                        WifiInfo wifiInfo = t.wifiManager.getConnectionInfo();

                        // Each part has its own try, so if one part fails the event still goes out
                        // without that part.
                        try {
                            info.setConnectionInfo(
                                    RoamTestTask.toConnectionInfo(wifiInfo)
                            );
                        } catch (Exception error) {
                            Logger2.error("RoamTestTask ", " buildConnectionInfo Exception: " + error);
                        }

                        try {
                            PingInfo server = new PingInfo();
                            // Rounds to the nearest int, e.g. 12.5 becomes 13; the loss field
                            // carries ssidChangeCount, which this job raises on each failed or
                            // slow ping.
                            server.setLatency((int) Math.round(temp));
                            server.setLossPackage(t.ssidChangeCount);
                            info.setPingInfo(server);
                        } catch (Exception error) {
                            Logger2.error("RoamTestTask ", " buildPingInfo Exception: " + error);
                        }

                        // The listener's own Gson instance serializes info into the event body.
                        RoamTestEvent event = new RoamTestEvent(
                                "onRoamRealInfo",
                                ((RoamTestImpl) t.listener).gson.toJson(info)
                        );

                        ((RoamTestImpl) t.listener).dispatchEvent(event);

                    } catch (Exception error) {
                        // Any other failure, including a listener that is not a RoamTestImpl, is
                        // logged and drops this report.
                        Logger2.error("RoamTestTask ", " reportRoamEvent Exception: " + error);
                    }
                }
                break;
            }

        }
    }

}
