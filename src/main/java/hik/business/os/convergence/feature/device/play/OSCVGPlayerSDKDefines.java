/*
 * Holds integer constants for player state, playback speed, transport mode, stream quality,
 * carrier, stream source, connection-restriction flags, cloud playback speed and channel type.
 * Each group has a matching @IntDef annotation with source retention, so lint can check that an
 * annotated int parameter or field takes only the listed values. The annotations are dropped at
 * compile time and make no runtime check, so the values stay plain ints that any caller can pass.
 * Compare values by equality, because within a group the numbers follow no single meaning such as
 * order of life-cycle or size.
 */
package hik.business.os.convergence.feature.device.play;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OSCVGPlayerSDKDefines {

  // {停止播放 (0)，开始播放但没有成功 (1)，正在停止播放 (2)，播放成功 (3)，暂停播放 (4)}
  public static final int PLAY_STATUS_STOPPED = 0;
  public static final int PLAY_STATUS_STARTING = 1;
  public static final int PLAY_STATUS_STOPPING = 2;
  /**
   * PLAYING is 3 and PAUSED is 4, so the numeric order is not the order of the play life-cycle.
   * Test a status by equality, not by range.
   */
  public static final int PLAY_STATUS_PLAYING = 3;
  public static final int PLAY_STATUS_PAUSED = 4;

  @IntDef({
          PLAY_STATUS_STOPPED, PLAY_STATUS_STARTING, PLAY_STATUS_STOPPING, PLAY_STATUS_PLAYING, PLAY_STATUS_PAUSED
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface PlayStatus {
  }

  //正常速度，快放（2/4/8），慢放（2/4/8）
  public static final int PLAY_SPEED_NORMAL = 0;
  /**
   * Direction is carried by the sign and the factor by the size: 4 plays four times faster and -4
   * four times slower. NORMAL is 0, not 1, so a value cannot be used directly as a speed
   * multiplier.
   */
  public static final int PLAY_SPEED_FAST2 = 2;
  public static final int PLAY_SPEED_FAST4 = 4;
  public static final int PLAY_SPEED_FAST8 = 8;
  public static final int PLAY_SPEED_SLOW2 = -2;
  public static final int PLAY_SPEED_SLOW4 = -4;
  public static final int PLAY_SPEED_SLOW8 = -8;

  @IntDef({
          PLAY_SPEED_NORMAL, PLAY_SPEED_FAST2, PLAY_SPEED_FAST4, PLAY_SPEED_FAST8, PLAY_SPEED_SLOW2, PLAY_SPEED_SLOW4, PLAY_SPEED_SLOW8
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface PlaySpeed {
  }

  /**
   * AUTO is -1, below the concrete modes, which run from 0 to 8.
   */
  public static final int TRANS_MODE_AUTO = -1;      //自动
  public static final int TRANS_MODE_TCP = 0;        //TCP
  public static final int TRANS_MODE_UDP = 1;        //UDP
  public static final int TRANS_MODE_MULTICAST = 2;  //组播
  public static final int TRANS_MODE_RTP = 3;        //RTP
  public static final int TRANS_MODE_RTP_RTSP = 4;   //RTP-RTSP传输
  public static final int TRANS_MODE_RTP_HTTP = 5;   //RTP-HTTP传输
  public static final int TRANS_MODE_HRUDP = 6;      //HRUDP传输
  public static final int TRANS_MODE_RTP_HTTPS = 7;  //RTP-HTTPS传输
  public static final int TRANS_MODE_NPQ = 8;

  /**
   * Quality types are the four values 0 to 3, with the main stream first.
   */
  public static final int STREAM_QUALITY_TYPE_MAIN = 0;
  public static final int STREAM_QUALITY_TYPE_SUB = 1;
  public static final int STREAM_QUALITY_TYPE_THREE = 2;
  public static final int STREAM_QUALITY_TYPE_FOUR = 3;

  @IntDef({
          STREAM_QUALITY_TYPE_MAIN, STREAM_QUALITY_TYPE_SUB, STREAM_QUALITY_TYPE_THREE, STREAM_QUALITY_TYPE_FOUR
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface StreamQualityType {
  }

  @IntDef({
          TRANS_MODE_AUTO, TRANS_MODE_TCP, TRANS_MODE_UDP, TRANS_MODE_MULTICAST, TRANS_MODE_RTP, TRANS_MODE_RTP_RTSP, TRANS_MODE_RTP_HTTP,
          TRANS_MODE_HRUDP, TRANS_MODE_RTP_HTTPS, TRANS_MODE_NPQ
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface TransMode {
  }

  //运营商 0：电信 1：联通 2:移动 3:铁通 4:华数 5：其它运营商
  public static final int ISP_TELECOM = 0;
  public static final int ISP_UNICOM = 1;
  public static final int ISP_MOBILE = 2;
  public static final int ISP_TIETONG = 3;
  public static final int ISP_WASU = 4;
  public static final int ISP_OTHER = 5;

  /**
   * Live sources use 0 and 1 while playback sources use 2 and 3, so the two groups never share a
   * number.
   */
  public static final int EZ_LIVE_STREAM_SOURCE_MINE = 0;
  public static final int EZ_LIVE_STREAM_SOURCE_SQUERE = 1;

  public static final int EZ_PLAYBACK_STREAM_SOURCE_LOCAL = 2;
  public static final int EZ_PLAYBACK_STREAM_SOURCE_CLOUD = 3;


  /**
   * Each restriction is a distinct single bit, so several can be joined with bitwise OR. For
   * example, 0x1 | 0x4 = 0x5 blocks both inner direct links and P2P, and NONE (0) is the empty
   * set.
   */
  public static final int EZ_STREAM_DISABLE_NONE = 0x0;//不禁止
  public static final int EZ_STREAM_DISABLE_DIRECT_INNER = 0x1;//禁止设备直连（内网）
  public static final int EZ_STREAM_DISABLE_DIRECT_OUTER = 0x2;//禁止设备直连（外网）
  public static final int EZ_STREAM_DISABLE_P2P = 0x4;//禁止P2P直连
  public static final int EZ_STREAM_DISABLE_DIRECT_REVERSE = 0x8;//禁止设备反向链接

  @IntDef({
          EZ_STREAM_DISABLE_NONE, EZ_STREAM_DISABLE_DIRECT_INNER, EZ_STREAM_DISABLE_DIRECT_OUTER, EZ_STREAM_DISABLE_P2P, EZ_STREAM_DISABLE_DIRECT_REVERSE
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface EZStreamInhibit {
  }

  @IntDef({
          EZ_LIVE_STREAM_SOURCE_MINE, EZ_LIVE_STREAM_SOURCE_SQUERE
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface EZLiveViewStreamSource {
  }

  @IntDef({
          EZ_PLAYBACK_STREAM_SOURCE_LOCAL, EZ_PLAYBACK_STREAM_SOURCE_CLOUD
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface EZPlaybackStreamSource {
  }

  @IntDef({
          ISP_TELECOM, ISP_UNICOM, ISP_MOBILE, ISP_TIETONG, ISP_WASU, ISP_OTHER
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface ISPType {
  }

  /**
   * These are indices 0 to 4, not speed factors as PLAY_SPEED_* are. FAST8L is 2, not 8, so the
   * two groups cannot be mixed.
   */
  public static final int EZ_CLOUD_PLAYBACK_SPEED_NORMAL = 0;
  public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST4L = 1;
  public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST8L = 2;
  public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST16L = 3;
  public static final int EZ_CLOUD_PLAYBACK_SPEED_FAST32L = 4;

  @IntDef({
          EZ_CLOUD_PLAYBACK_SPEED_NORMAL, EZ_CLOUD_PLAYBACK_SPEED_FAST4L, EZ_CLOUD_PLAYBACK_SPEED_FAST8L, EZ_CLOUD_PLAYBACK_SPEED_FAST16L,
          EZ_CLOUD_PLAYBACK_SPEED_FAST32L
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface EZCloudPlaybackSpeed {
  }

  /**
   * ZERO has value 1 and sits between ANALOG (0) and DIGIT (2).
   */
  public static final int CHANNEL_TYPE_ANALOG = 0;
  public static final int CHANNEL_TYPE_ZERO = 1;
  public static final int CHANNEL_TYPE_DIGIT = 2;

  @IntDef({
          CHANNEL_TYPE_ANALOG, CHANNEL_TYPE_ZERO, CHANNEL_TYPE_DIGIT
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface ChannelType {
  }
}
