/*
 * Checks whether an IPv4 host answers by running the system ping binary as a child process,
 * opening a plain TCP connection, or completing a TLS handshake on port 443. Each check reports a
 * PingScanResult carrying an rtt, a timeout flag, a reason and a source label. pingIpForScan first
 * runs pingByProcess bound to each local address that shares the target's first three octets, then
 * an unbound one, and stops at the first reply. pingByProcess builds its arguments with
 * buildPingArgs and reads latency with parseLatency. The scan probes log every outcome through
 * logNativeProbe or logNativeDecision, while execShellCommand and pingCheck return raw command
 * output and a bare latency instead.
 */
package ezpm.ping2

import hik.common.os.networkswitch.PingTool
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import kotlin.math.ceil

/**
 * Platform line separator, used by execShellCommand both to end the written command and the exit
 * line and to join the collected output lines.
 */
val lineSeparator: String = System.getProperty("line.separator")

/**
 * Builds the argument list for /system/bin/ping: the binary, an optional pair carrying localIP,
 * fixed options with a count derived from the timeout, and the target last.
 */
internal fun buildPingArgs(
    timeoutMs: Int,
    ip: String,
    localIP: String?,
): List<String> = buildList {
    add("/system/bin/ping")
    // A null or empty localIP leaves out the pair entirely, so the list has no placeholder for it.
    if (!localIP.isNullOrEmpty()) {
        add("")
        add(localIP)
    }
    // The count is the timeout in whole seconds rounded up, never below one: 200 ms gives
    // ceil(0.2)=1, 1500 gives 2, 5000 gives 5, and 0 or a negative value gives 1.
    val pingCount = ceil(timeoutMs / 1000.0).toInt().coerceAtLeast(1)
    addAll(
        listOf(
            "",
            "2",
            "",
            "0.2",
            "",
            pingCount.toString(),
            ip,
        ),
    )
}

/**
 * Copies PingTool's local addresses in first-seen order and drops repeats, so [a, b, a] becomes
 * [a, b]; each add does a linear contains check.
 */
internal fun getDistinctLocalIps(): CopyOnWriteArrayList<String> {
    val distinct = CopyOnWriteArrayList<String>()
    for (localIp in PingTool.getAllLocalIPList()) {
        if (!distinct.contains(localIp)) {
            distinct.add(localIp)
        }
    }
    return distinct
}

/**
 * Logs the final verdict of a scan; decisionSource names the path that produced it, such as
 * icmp_local_<address>, icmp_default, icmp_all_failed or exception as passed by pingIpForScan.
 */
internal fun logNativeDecision(
    result: PingScanResult,
    ip: String,
    probeType: String,
    decisionSource: String,
) {
    UserSubmitLog.w(
        "PingUtil",
        "ip_scan native_decision ip=$ip mode=$probeType path=$decisionSource " +
            "online=${result.isReachable} timedOut=${result.timedOut} " +
            "source=${result.source} reason=${result.reason}${result.rttMs}",
    )
}

/**
 * Logs a single probe's outcome; the detail text is appended only when it is non-empty.
 */
internal fun logNativeProbe(
    result: PingScanResult,
    ip: String,
    probeType: String,
    detail: String,
) {
    val suffix = if (detail.isEmpty()) "" else " detail=$detail"
    UserSubmitLog.w(
        "PingUtil",
        "ip_scan native_probe ip=$ip stage=$probeType online=${result.isReachable} timedOut=${result.timedOut} " +
            "source=${result.source} reason=${result.reason}${result.rttMs}$suffix",
    )
}

/**
 * Same as logNativeProbe with no detail suffix.
 */
internal fun logProbe(
    ip: String,
    probeType: String,
    result: PingScanResult,
) {
    logNativeProbe(result, ip, probeType, "")
}

/**
 * Returns capture group 1 of the first match as a float, or -1 when there is no match, no group 1,
 * or the group is not numeric; callers treat -1 as no latency.
 */
internal fun parseLatency(output: String): Float {
    val match = Regex("", RegexOption.IGNORE_CASE).find(output) ?: return -1f
    return match.groupValues.getOrNull(1)?.toFloatOrNull() ?: -1f
}

/**
 * Starts a process, writes cmd and then an exit line to its stdin, waits for it to end, reads
 * stdout and stderr completely and parses the ping summary from stdout. The exit code stays -1 if
 * the process never starts or waitFor throws, and the latency and loss values stay -1 whenever
 * their parsing fails.
 */
internal fun execShellCommand(cmd: String): PingCommandResult {
    val commands = arrayOf(cmd)
    val separator = lineSeparator
    var process: Process? = null
    var os: DataOutputStream? = null
    var resultCode = -1
    val successMsg = StringBuilder()
    val errorMsg = StringBuilder()
    var reader: BufferedReader? = null
    var errorReader: BufferedReader? = null
    var line: String?
    var min = -1f
    var lossPercentage = -1f

    try {
        process = Runtime.getRuntime().exec("", null, null)
        // A failed write does not stop the output from being collected
        try {
            os = DataOutputStream(process.outputStream)
            os.write(commands[0].toByteArray(Charsets.UTF_8))
            os.writeBytes(separator)
            os.flush()
            os.writeBytes("exit$separator")
            os.flush()
        } catch (e: Exception) {
        }

        // Both streams are read only after waitFor returns.
        resultCode = process.waitFor()

        reader = BufferedReader(InputStreamReader(process.inputStream, "UTF-8"))
        errorReader = BufferedReader(InputStreamReader(process.errorStream, "UTF-8"))
        // Lines are joined with the separator and no trailing separator; empty output gives an
        // empty string.
        line = reader.readLine()
        if (line != null) {
            successMsg.append(line)
            while (true) {
                line = reader.readLine() ?: break
                successMsg.append(separator).append(line)
            }
        }
        line = errorReader.readLine()
        if (line != null) {
            errorMsg.append(line)
            while (true) {
                line = errorReader.readLine() ?: break
                errorMsg.append(separator).append(line)
            }
        }

        // The loss is only parsed when the rtt summary could be parsed
        try {
            val pingMsgInfo = successMsg.toString()
            // The label "min/avg/max/mdev" is 16 characters, so the offset of 19 skips it and
            // three more characters. The remainder is split on "/" and field 1 is taken.
            val startIndex = pingMsgInfo.indexOf("min/avg/max/mdev") + 19
            val endIndex = pingMsgInfo.length
            val pingMinInfo = pingMsgInfo.substring(startIndex, endIndex)
            val lineStr = pingMinInfo.split("/")
            val pingMin = lineStr[1].toFloat()
            val bigDecimal = BigDecimal(pingMin.toDouble())
            // Rounds to one decimal, half up, for example 12.34 to 12.3 and 12.36 to 12.4.
            min = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()

            try {
                val percentageInfo = successMsg.toString()
                val percentageInfoLoss =
                    percentageInfo.substring(percentageInfo.indexOf("received,"))
                // Takes the text between the nine characters of "received," and "packet" and
                // strips the percent sign, so "received, 25% packet loss" yields " 25 " and parses
                // to 25.
                lossPercentage = percentageInfoLoss.substring(9, percentageInfoLoss.indexOf("packet"))
                    .replace("%", "")
                    .toFloat()
            } catch (e: Exception) {
                lossPercentage = -1f
            }
        } catch (e: Exception) {
            min = -1f
        }
    } catch (e: Exception) {
        // ignore, return default
    } finally {
        // Each close has its own try so that one failing close does not skip the others; destroy
        // runs last in every case.
        try {
            os?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            errorReader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        process?.destroy()
    }
    val pingCommandResult = PingCommandResult(
        resultCode,
        successMsg.toString(),
        errorMsg.toString(),
        min,
        lossPercentage,
    )
    if (min == -1f) {
        pingCommandResult.toString()
    }
    return pingCommandResult
}

/**
 * Runs ping with performanceLevel and timeoutSeconds passed through as text. Returns parseLatency
 * of the merged output, or -1 on overrun, a non-zero exit or any exception.
 */
internal fun pingCheck(
    performanceLevel: Int,
    timeoutSeconds: Int,
    ip: String,
    localIP: String?,
): Float {
    return try {
        val command = mutableListOf("/system/bin/ping")
        if (!localIP.isNullOrEmpty()) {
            command.add("")
            command.add(localIP)
        }
        command.addAll(
            listOf(
                "",
                "1",
                "",
                performanceLevel.toString(),
                "",
                timeoutSeconds.toString(),
                ip,
            ),
        )

        val process = ProcessBuilder(command)
            .redirectErrorStream(true)
            .start()
        // Waits one second beyond timeoutSeconds, so 3 waits up to 4 s before the process is
        // destroyed.
        val finished = process.waitFor(
            timeoutSeconds + 1L,
            TimeUnit.SECONDS,
        )
        if (!finished) {
            process.destroy()
            return -1f
        }
        // redirectErrorStream merges stderr into this stream, so one read drains both.
        val text = process.inputStream.bufferedReader().use {
            it.readText()
        }
        if (process.exitValue() != 0) {
            return -1f
        }
        parseLatency(text)
    } catch (e: Exception) {
        UserSubmitLog.w(
            "PingUtil",
            "pingCheckByProcess catch = $e",
        )
        -1f
    }
}

internal fun pingIpForScan(
    timeoutMs: Int,
    ip: String,
    localIPList: List<String>,
): PingScanResult {
    // Clamps the budget for every ping in this scan, so 100 becomes 200 and 8000 becomes 5000.
    val totalTimeoutMs = timeoutMs.coerceIn(200, 5000)
    val sameSubnetIps = ArrayList<String>()
    for (localIp in localIPList) {
        val localParts = localIp.split('.')
        val targetParts = ip.split('.')
        if (localParts.size != 4 || targetParts.size != 4) {
            continue
        }
        if (localParts[0] == targetParts[0] &&
            localParts[1] == targetParts[1] &&
            localParts[2] == targetParts[2]
        ) {
            sameSubnetIps.add(localIp)
        }
    }
    try {
        var sawAny = false
        var lastReason = ""
        // Tries matching local addresses in order and returns on the first reply. Timeouts
        // accumulate in sawAny, and only the last reason survives. The worst case runs n+1 probes
        // of up to timeout+300 ms each.
        for (subnetIp in sameSubnetIps) {
            val result = pingByProcess(totalTimeoutMs, ip, subnetIp)
            if (result.isReachable) {
                val decisionResult = result.copy(
                    source = "ping_icmp",
                )
                logNativeDecision(decisionResult, ip, "ping", "icmp_local_$subnetIp")
                return decisionResult
            }
            sawAny = sawAny || result.timedOut
            lastReason = result.reason
        }
        // The unbound ping always runs when no bound one replied, including when no local address
        // matched.
        val defaultResult = pingByProcess(totalTimeoutMs, ip, null)
        if (defaultResult.isReachable) {
            val decisionResult = defaultResult.copy(
                source = "ping_icmp",
            )
            logNativeDecision(decisionResult, ip, "ping", "icmp_default")
            return decisionResult
        }
        // Marked timed out if any probe timed out. The reason prefers the unbound probe's and
        // falls back to the last bound reason when that is empty.
        val decisionResult = PingScanResult(
            rttMs = -1f,
            timedOut = sawAny || defaultResult.timedOut,
            reason = defaultResult.reason.ifEmpty { lastReason },
            source = "ping_icmp",
        )
        logNativeDecision(decisionResult, ip, "ping", "icmp_all_failed")
        return decisionResult
    } catch (e: Exception) {
        UserSubmitLog.w("PingUtil", "pingIpAddressForScan ip = $ip, catch = $e")
        val decisionResult = PingScanResult(
            reason = "exception:${e.javaClass.simpleName}",
            source = "ping_icmp",
        )
        logNativeDecision(decisionResult, ip, "ping", "exception")
        return decisionResult
    }
}

/**
 * Runs one ping with buildPingArgs and classifies the outcome as a reply, a timeout or
 * unreachable, a non-zero exit, a non-reply, or an exception. Every branch logs before returning.
 */
internal fun pingByProcess(timeoutMs: Int, ip: String, localIP: String?): PingScanResult {
    return try {
        val command = buildPingArgs(timeoutMs, ip, localIP)

        val process = ProcessBuilder(command)
            .redirectErrorStream(true)
            .start()
        // Allows 300 ms beyond the timeout, so 1000 waits up to 1300 ms before the process is
        // destroyed and the result is reported as timed out.
        val finished = process.waitFor((timeoutMs + 300).toLong(), TimeUnit.MILLISECONDS)
        if (!finished) {
            process.destroy()
            UserSubmitLog.w("PingUtil", "ip_scan ping_timeout ip=$ip timeoutMs=$timeoutMs")
            val scanResult = PingScanResult(timedOut = true, reason = "timeout", source = "ping_icmp")
            logNativeProbe(scanResult, ip, "ping_icmp", describeIcmpConfig(localIP))
            return scanResult
        }
        val text = process.inputStream.bufferedReader().use {
            it.readText()
        }
        if (process.exitValue() != 0) {
            // A non-zero exit whose output says the host or network is unreachable is flagged
            // timedOut, so pingIpForScan counts it in sawAny like a timeout.
            if (text.contains("Host Unreachable", ignoreCase = true) ||
                text.contains("Network is unreachable", ignoreCase = true)
            ) {
                val scanResult = PingScanResult(
                    timedOut = true,
                    reason = "unreachable_exit_${process.exitValue()}",
                    source = "ping_icmp",
                )
                logNativeProbe(scanResult, ip, "ping_icmp", describeIcmpConfig(localIP))
                return scanResult
            }
            val scanResult = PingScanResult(
                reason = "exit_${process.exitValue()}",
                source = "ping_icmp",
            )
            logNativeProbe(scanResult, ip, "ping_icmp", describeIcmpConfig(localIP))
            return scanResult
        }
        val rttMs = parseLatency(text)
        // Only a positive latency counts as a reply. A zero exit with no parsed latency gives a
        // result whose reason is empty.
        if (rttMs > 0) {
            val scanResult = PingScanResult(rttMs, reason = "reply", source = "ping_icmp")
            logNativeProbe(scanResult, ip, "ping_icmp", describeIcmpConfig(localIP))
            return scanResult
        }
        val scanResult = PingScanResult(reason = "", source = "ping_icmp")
        logNativeProbe(scanResult, ip, "ping_icmp", describeIcmpConfig(localIP))
        scanResult
    } catch (e: Exception) {
        UserSubmitLog.w(
            "PingUtil",
            "pingScanByProcess catch = $e",
        )
        val scanResult = PingScanResult(
            reason = "exception:${e.javaClass.simpleName}",
            source = "ping_icmp",
        )
        // The exception path logs only the local address, not the full ICMP description.
        logNativeProbe(scanResult, ip, "ping_icmp", "localIP=${localIP ?: ""}")
        scanResult
    }
}

/**
 * Restates the "2" and "0.2" literals that buildPingArgs hardcodes, so changing either place means
 * changing the other.
 */
internal fun describeIcmpConfig(localIP: String?) =
    "localIP=${localIP ?: ""} icmpPackets=2 icmpIntervalMs=200"

/**
 * Opens a TCP connection within the clamped budget. rtt covers only the connect call, converted
 * from nanoseconds to milliseconds. probeType becomes both the source and the reason prefix, so
 * "p" gives p_ready, p_timeout or p_failed:ConnectException.
 */
internal fun tcpConnectProbe(
    port: Int,
    timeoutMs: Int,
    ip: String,
    probeType: String,
): PingScanResult {
    val totalTimeoutMs = timeoutMs.coerceIn(200, 5000)
    var socket: Socket? = null
    return try {
        socket = Socket()
        socket.soTimeout = totalTimeoutMs
        val startTimeNs = System.nanoTime()
        socket.connect(InetSocketAddress(ip, port), totalTimeoutMs)
        val rttMs = (System.nanoTime() - startTimeNs).toFloat() / 1_000_000f
        val scanResult = PingScanResult(
            rttMs = rttMs,
            reason = "${probeType}_ready",
            source = probeType,
        )
        logProbe(ip, probeType, scanResult)
        scanResult
    } catch (e: SocketTimeoutException) {
        val scanResult = PingScanResult(
            timedOut = true,
            reason = "${probeType}_timeout",
            source = probeType,
        )
        logNativeProbe(scanResult, ip, probeType, e.javaClass.simpleName)
        scanResult
    } catch (e: Exception) {
        val scanResult = PingScanResult(
            reason = "${probeType}_failed:${e.javaClass.simpleName}",
            source = probeType,
        )
        logProbe(ip, probeType, scanResult)
        scanResult
    } finally {
        try {
            // The socket is closed on every path, and any error from close is swallowed so it
            // cannot replace the result.
            socket?.close()
        } catch (_: Exception) {
        }
    }
}

/**
 * Connects to port 443 and then completes a TLS handshake, with both steps sharing one clamped
 * budget; rtt is measured from before the connect to the end of the handshake.
 */
internal fun tlsHandshakeProbe(timeoutMs: Int, ip: String): PingScanResult {
    val totalTimeoutMs = timeoutMs.coerceIn(200, 5000)
    var socket: SSLSocket? = null
    return try {
        val sslContext = SSLContext.getInstance("TLS")
        // The context is built with a single TrustAllManager and a new SecureRandom for this probe
        // alone.
        sslContext.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
        socket = sslContext.socketFactory.createSocket() as SSLSocket
        socket.useClientMode = true
        socket.soTimeout = totalTimeoutMs
        val startTimeNs = System.nanoTime()
        socket.connect(InetSocketAddress(ip, 443), totalTimeoutMs)
        // The handshake gets whatever budget the connect left over: with 1000 ms and a 350 ms
        // connect, the read timeout becomes 650 ms. A value of zero or less returns a timeout
        // without starting the handshake.
        val remainingTimeoutMs =
            totalTimeoutMs - ((System.nanoTime() - startTimeNs) / 1_000_000L).toInt()
        if (remainingTimeoutMs <= 0) {
            val scanResult = PingScanResult(
                timedOut = true,
                reason = "tls_timeout",
                source = "tls_handshake",
            )
            logNativeProbe(scanResult, ip, "tls_handshake", "handshake_timeout_after_connect")
            return scanResult
        }
        socket.soTimeout = remainingTimeoutMs
        socket.startHandshake()
        val rttMs = (System.nanoTime() - startTimeNs).toFloat() / 1_000_000f
        val scanResult = PingScanResult(
            rttMs = rttMs,
            reason = "tls_ready",
            source = "tls_handshake",
        )
        logProbe(ip, "tls_handshake", scanResult)
        scanResult
    } catch (e: SocketTimeoutException) {
        val scanResult = PingScanResult(
            timedOut = true,
            reason = "tls_timeout",
            source = "tls_handshake",
        )
        logNativeProbe(scanResult, ip, "tls_handshake", e.javaClass.simpleName)
        scanResult
    } catch (e: SSLException) {
        UserSubmitLog.w(
            "PingUtil",
            "tlsHandshakeIpAddressForScan ip = $ip, ssl = ${e.javaClass.simpleName}",
        )
        val scanResult =
            PingScanResult(reason = "tls_failed:${e.javaClass.simpleName}", source = "tls_handshake")
        logProbe(ip, "tls_handshake", scanResult)
        scanResult
    } catch (e: Exception) {
        UserSubmitLog.w("PingUtil", "tlsHandshakeIpAddressForScan ip = $ip, catch = $e")
        val scanResult = PingScanResult(
            reason = "exception:${e.javaClass.simpleName}",
            source = "tls_handshake",
        )
        logProbe(ip, "tls_handshake", scanResult)
        scanResult
    } finally {
        try {
            socket?.close()
        } catch (_: Exception) {
        }
    }
}
