/*
 * Handles recording searches for the video player on one camera's device. getSearchRecordBySelf
 * uses the device type in the presenter's site model to decide whether the search runs through
 * this delegate. searchRecord turns the request's begin and end time strings into calendars and
 * asks the playback player for the sub-device's recording files.
 */
package hik.business.os.convergence.feature.device.play.model

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.callback.IOSVPRecordDelegate
import hik.common.os.videoplayer.callback.RecordSearchParam
import hik.common.os.videoplayer.callback.VcaSearchParam
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toCalendar

class OSVPRecordDelegateImpl(
    val originData: CameraSimpleInfo,
    val presenter: BaseDevicePreviewPresenter,
) : IOSVPRecordDelegate {

    override fun getSearchRecordBySelf(): Boolean {
        return DeviceTypeUtils.isCsHpSeriesModel(presenter.siteDeviceModel.deviceType)
    }

    @Throws(PlayerSDKException::class)
    override fun searchRecord(
        player: IDevicePlaybackPlayer?,
        param: RecordSearchParam
    ): List<RecordFile> {
        // If the begin time fails to parse, it falls back to the start of today; an unparsable end
        // time falls back to the start of tomorrow. A malformed request therefore searches the
        // whole current day.
        val beginTimesMillis = try {
            OSVPTimeUtils.parse(param.beginTime).toCalendar()
        } catch (e: Exception) {
            OSVPTimeUtils.getTodayStart().toCalendar()
        }
        val endTimesMillis = try {
            OSVPTimeUtils.parse(param.endTime).toCalendar()
        } catch (e: Exception) {
            OSVPTimeUtils.getTomorrowStart().toCalendar()
        }

        // A null player, or a null result from the player, yields an empty list rather than null.
        return player?.searchRecordOfSubDevice(beginTimesMillis, endTimesMillis, null).orEmpty()
    }

    override fun startSmartSearch(
        param: VcaSearchParam,
        resource: IOSVPPlayResource,
        error: ErrorEntity
    ): MutableList<RecordFile> {
        return mutableListOf()
    }
}
