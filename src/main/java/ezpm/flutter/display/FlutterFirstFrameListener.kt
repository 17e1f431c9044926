/*
 * Reports the first Flutter frame of a BaseFlutterActivity once. The activity's flutterDisplayed
 * flag blocks repeat reports. Later steps turn the activity's stored timestamps into gaps to now
 * on the elapsedRealtime clock and send them to reportFlutterEvent, the debug log and an analytics
 * event tagged with the route path. The no-longer-displayed callback only reports and logs, and
 * does not touch the flag.
 */
package ezpm.flutter.display

import android.os.SystemClock
import app.log.Logger2
import app.text2.Helpers.logLong
import hik.business.os.ep2.activity.BaseFlutterActivity
import hik.common.os.eventstatistics.EventStatisticsAgent
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import java.util.LinkedHashMap

class FlutterFirstFrameListener(
	@JvmField val activity: BaseFlutterActivity,
) : FlutterUiDisplayListener {
	override fun onFlutterUiDisplayed() {
		when {
			// A repeat callback stops here. The flag is set before any reporting, so a second
			// callback returns even if reporting below throws.
			activity.flutterDisplayed -> return
			else -> Unit
		}

		activity.flutterDisplayed = true

		val elapsedRealtime = SystemClock.elapsedRealtime()
		val engineProvideTime = activity.engineProvideTime
		// A stored time of zero or less is treated as absent and the gap becomes -1; for example,
		// provide time 1200 and now 1500 give 300.
		val engineProvideGap = when {
			engineProvideTime > 0L -> elapsedRealtime - engineProvideTime
			else -> -1L
		}

		activity.reportFlutterEvent(
			"flutter.displayed.firstFrame",
			StringBuilder("elapsed=").append(elapsedRealtime).append(" engineProvideGap=")
				.append(engineProvideGap).toString(),
		)

		val onCreateGap = elapsedRealtime - activity.onCreateTime
		val resumeTime = activity.resumeTime
		val onResumeGap = when {
			resumeTime > 0L -> elapsedRealtime - resumeTime
			else -> -1L
		}
		val configureGap = elapsedRealtime - activity.configureStartTime
		val latestEngineProvideTime = activity.engineProvideTime
		// This is the same computation on a second read of engineProvideTime, so it differs from
		// engineProvideGap only if that property changes between the reads.
		val latestEngineProvideGap = when {
			latestEngineProvideTime > 0L -> elapsedRealtime - latestEngineProvideTime
			else -> -1L
		}

		Logger2.debug(
			"FlutterRender",
			StringBuilder("onFlutterUiDisplayed firstFrame elapsed=").append(elapsedRealtime)
				.append(" onCreateGap=").append(onCreateGap)
				.append(" onResumeGap=").append(onResumeGap)
				.append(" configureGap=").append(configureGap).append(" engineProvideGap=").append(latestEngineProvideGap)
				.toString(),
		)

		val initialRoute = activity.initialRoute
		val route = when {
			initialRoute.isNullOrEmpty() -> "/"
			else -> {
				// Cuts off any query string, so "/home?id=3" becomes "/home". A "?" at index 0 is
				// not above 0, so a route such as "?x" is kept whole.
				val queryStart = initialRoute.indexOf("?")
				when {
					queryStart > 0 -> initialRoute.substring(0, queryStart)
					else -> initialRoute
				}
			}
		}

		// LinkedHashMap keeps time_flutter_load ahead of route when the map is iterated.
		val eventParams = LinkedHashMap<String, String>()
		// Milliseconds on the elapsedRealtime clock from onCreateEndTime to the first frame.
		eventParams["time_flutter_load"] =
			(elapsedRealtime - activity.onCreateEndTime).toString()
		eventParams["route"] = route

		logLong(
			elapsedRealtime - activity.onCreateEndTime,
			"首页渲染 oncreate到白屏结束时间  ",
			"登录埋点",
		)
		EventStatisticsAgent.log("flutter_page_first_load", eventParams)
	}

	override fun onFlutterUiNoLongerDisplayed() {
		activity.reportFlutterEvent("flutter.noLongerDisplayed")
		Logger2.debug("FlutterRender", "onFlutterUiNoLongerDisplayed")
	}
}
