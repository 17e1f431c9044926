/*
 * Holds the settings, play resources and delegates for one preview or playback session. Its extra
 * map is the shared timing store for OSVPStreamTimeUtils: the page-open time is kept under id,
 * stream start times under start_playsdk keys, and a user_click timestamp is read from it. extra
 * is a ConcurrentHashMap, so it can be used from several threads but cannot hold null values; the
 * other fields are plain properties.
 */
package hik.common.os.videoplayer

import hik.common.os.videoplayer.business.Worker
import hik.common.os.videoplayer.callback.IOSVPEventRecordDelegate
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.callback.OSVPVideoWallActionDelegate
import hik.common.os.videoplayer.callback.OSVPVideoWallResourceProvider
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.playview.PlayWindowAdapterFactory
import java.util.concurrent.ConcurrentHashMap

class PlayParam {
  /**
   * 启动ID。当前SDK启动的唯一id，表示开始一个视频预览/回放的生命周期
   */
  val id = System.currentTimeMillis().toString()

  /**
   * 客户端类型（出参组件需要）
   * */
  var clientType: String = "HCP"

  /**
   * 一次播放的资源 本地回放就是一个资源
   * */
  val playResources = mutableListOf<IOSVPPlayResource>()

  var eventPlayResource: IOSVPPlayResource? = null

  var aiEventPlayResource: IOSVPPlayResource? = null

  /**
   * 数据打点回调
   */
  var eventStatisticDelegate: IOSVPEventRecordDelegate? = null

  /**
   *  是不是pad界面
   * */
  var isPad: Boolean = false
  /**
   * 播放模式
   * */
  var playMode: Int = 0

  /**
   * 初始化几通分屏
   * */
  var initWindowNum: Int? = null

  var windowAdapterFactory: PlayWindowAdapterFactory? = null

  /**
   * 初始播放位置，负数按0处理
   * */
  var initPlayIndex = 0
    set(value) {
      // Negative values are clamped: setting -3 stores 0, while 2 is kept as it is.
      field = if (value < 0) 0 else value
    }

  /**
   * 只有一次播放，不可添加窗口
   * */
  var singleWindowOnly = false

  /**
   * 视频墙相关的逻辑处理
   * */
  var videoWallActionDelegate: OSVPVideoWallActionDelegate? = null

  /**
   * 视频墙资源相关的逻辑处理
   * */
  var videoWallResourceProvider: OSVPVideoWallResourceProvider? = null

  /**
   * 门禁操作多窗口的相关实现
   * */
  var accessOperateDelegate: OSVPAccessOperateDelegate? = null
  /**
   * 门禁操作单个窗口操作的相关实现
   * */
  var accessDoorActionDelegate: OSVPAccessDoorActionDelegate? = null

  /**
   * 当前私有信息的事件类型
   * */
  var privateDataType = intArrayOf()
  /**
   * 字体文件路径
   * */
  var privateDataFontPath = ""

  /**
   * 时间类型，0-本地时间，1-设备时间
   * */
  @OSVPConstant.TimeType
  var timeType = 1

  /**
   * 自定义的组件
   * */
  val customComps = mutableMapOf<Int, MutableList<Class<*>>>()

  /**
   * 自定义的播放Worker
   * */
  val customPlayWorkers = mutableListOf<Worker>()

  /**
   * 用于统计相关事件
   * */
  val extra = ConcurrentHashMap<String, Any>()
}
