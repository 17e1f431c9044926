/*
 * Holds header names sent to and read from the cloud service, and two picture path suffixes.
 */
package hik.common.os.isapiclient.constant;

/**
 * OblatixConstant
 * 萤石云相关常量
 */
public class OblatixConstant {

  // 获取 EZO 数据的相关请求字段
  public static final String HEADER_KEY_EZO_ACCESS_TOKEN = "EZO-AccessToken";
  public static final String HEADER_KEY_EZO_DATE = "EZO-Date";
  public static final String HEADER_KEY_EZO_DEVICE_SERIAL = "EZO-DeviceSerial";
  // 相关响应字段
  public static final String HEADER_KEY_EZO_CODE = "EZO-Code";
  public static final String HEADER_KEY_EZO_MSG = "EZO-Message";

  public static final String CHANNEL_PICTURE = "/picture";
  /**
   * Differs from CHANNEL_PICTURE only in its capital P.
   */
  public static final String NVR_CHANNEL_PICTURE = "/Picture";
}
