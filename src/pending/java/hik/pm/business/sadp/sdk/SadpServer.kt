package hik.pm.business.sadp.sdk

import common.os.sadp.HCSadpSDKByJNA
import app.log.Logger2
import ezpm.statistics.ActionDispatcher
import ezpm.text.toText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SADPServer {

    inner class FnDataCallBack : HCSadpSDKByJNA.DataCallBack {
        /**
         * JNA's read() copies native memory into the struct fields, and the nested time struct
         * needs its own read.
         */
        override fun invoke(datainfo: HCSadpSDKByJNA.SADP_DATA_INFO): Unit = with(datainfo) {
            read()
            struTime.read()
            val cmdType = szCommandType.toText()
            val srcIP = szSrcIP.toText()
            val dstIP = szDstIP.toText()
            Logger2.debug(
                "SADPServer",
                "[SADP DATA CALLBACK] szCommandType:$cmdType, szSrcIP:$srcIP, szDstIP:$dstIP"
            )

            // Inquiry packets are counted per source IP only while counting is enabled. The first
            // packet from an IP records 1.
            if ("inquiry" == cmdType) {
                synchronized(ActionDispatcher.lock) {
                    if (ActionDispatcher.enabled) {
                        val ipCount = ActionDispatcher.ipCounts
                        if (ipCount.keys.contains(srcIP)) {
                            ipCount[srcIP] = (ipCount[srcIP] ?: 1) + 1
                        } else {
                            ipCount[srcIP] = 1
                        }
                    }
                }
            }
            val time = with(struTime) {
                // Like C's struct tm, tm_year counts from 1900 and tm_mon starts at 0.
                String.format(
                    Locale.US, "%d-%d-%d %02d:%02d:%02d.%d",
                    tm_year + 1900, tm_mon + 1, tm_mday, tm_hour, tm_min, tm_sec, tm_usec
                )
            }
            Logger2.debug("SADPServer", "[SADP DATA CALLBACK] time:${time}, dwDataLen:$dwDataLen")
            Logger2.debug("SADPServer", "[SADP DATA CALLBACK] dwDataLen:$dwDataLen")
            try {
                // The date fields are not zero-padded, but SimpleDateFormat still parses numeric
                // fields that have fewer digits.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                val timeStamp = sdf.parse(time).time
                Logger2.debug("SADPServer", "[SADP DATA CALLBACK] timeStamp:$timeStamp")
                // This sums data lengths over one-second windows. For example, 100 and 200 arrive,
                // then 50 arrives 1.2 s later: 300 is reported and the new window starts at 50.
                // Integer division means 999 ms is not yet a full second.
                when {
                    lastRetryTime == 0L -> {
                        lastRetryTime = timeStamp
                        retryCount = dwDataLen
                    }
                    (timeStamp - lastRetryTime) / 1000 >= 1 -> {
                        this@SADPServer.riskSearchListener.reportSadpData(
                            retryCount,
                            this@SADPServer.deviceCache.devices.size
                        )
                        Logger2.debug(
                            "SADPServer", "[SADP DATA CALLBACK] dataLen/second " +
                                    "${retryCount}/$timeStamp"
                        )
                        lastRetryTime = timeStamp
                        retryCount = dwDataLen
                    }
                    else -> retryCount += dwDataLen
                }
            } catch (e: ParseException) {

            }
        }
    }
}
