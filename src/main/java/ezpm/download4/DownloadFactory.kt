/*
 * Invoking the factory returns either a notification builder, after it registers a high-importance
 * download channel, or a Retrofit distribution API whose client reports progress through a
 * DownloadInterceptor. The result is typed Any, so callers must cast it to the type that matches
 * the type they passed.
 */
package ezpm.download4

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.update.distribution.DistributionApi

import retrofit2.Retrofit

/**
 * type 0 builds the download notification builder, any other type the distribution API (whose
 * progress goes to the service, an EventSink: DownloadService, SingleDownloadService).
 */
class DownloadFactory(
    private val service: Context,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            val kOSCVAppName = R.string.kOSCVAppName
            val downloadChannelId = "download"
            val downloadChannel = NotificationChannel(
                downloadChannelId,
                service.getString(kOSCVAppName),
                NotificationManager.IMPORTANCE_HIGH,
            )
            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(listOf(downloadChannel))
            val smallIcon: Int = service.run {
                // The icon is looked up by name at runtime, and getIdentifier yields 0 when no
                // such mipmap exists.
                resources.getIdentifier("ic_hpc_launcher", "mipmap", packageName)
            }
            NotificationCompat.Builder(service, downloadChannelId)
                .setContentTitle(service.getString(kOSCVAppName))
                .setSmallIcon(smallIcon).setLights(-65536, 3000, 3000).setOnlyAlertOnce(true)
                .setAutoCancel(true)
        }

        else -> {
            // newBuilder keeps the shared client's settings and adds the interceptor. The cast
            // throws if the context is not an EventSink.
            val client = BaseRetrofit.getOriginal()
                .newBuilder()
                .addInterceptor(DownloadInterceptor(service as EventSink))
                .build()
            Retrofit.Builder().baseUrl("https://distribution.example/api/1.0/").client(client).build()
                .create(DistributionApi::class.java)
        }
    }
}
