/*
 * Holds constants for the vendor request paths: the success result code, API key values, a command
 * ID, and the parameter names for the V2 and V3 forwarded requests. The two arrays collect each
 * version's parameter names in one place.
 */
package hik.common.os.isapiclient.constant;

/**
 * HCConstant
 * 海康接口相关的常量
 */
public class HCConstant {

  // 相关响应码
  public static final int RESULT_OK = 0;

  // 用户密码验证信息
  public static final String USER_CHECK_API_KEY = "100045";
  // 登录请求，需要依赖 API KEY
  public static final String USER_DEFAULT_API_KEY = "1";
  // CmdId
  public static final int CMD_ID = 0x4d01;

  public static final String ISAPI_V3_KEY_DEVICE_SERIAL = "deviceSerial";
  public static final String ISAPI_V3_KEY_CHANNEL_NO = "channelNo";
  public static final String ISAPI_V3_KEY_API_KEY = "apiKey";
  public static final String ISAPI_V3_KEY_DATA = "apiData";
  /**
   * The order deviceSerial, channelNo, apiKey, apiData matches the argument order of
   * IHCConfig.fileRequest.
   */
  public static final String[] ISAPI_V3_KEYS = {
      ISAPI_V3_KEY_DEVICE_SERIAL,
      ISAPI_V3_KEY_CHANNEL_NO,
      ISAPI_V3_KEY_API_KEY,
      ISAPI_V3_KEY_DATA,
  };

  public static final String ISAPI_V2_KEY_DEVICE_SERIAL = "subSerial";
  public static final String ISAPI_V2_KEY_CMD_ID = "cmdId";
  public static final String ISAPI_V2_KEY_DATA = "transmissionData";
  /**
   * The order subSerial, cmdId, transmissionData matches the first three arguments of
   * IHCConfig.platformRequest.
   */
  public static final String[] ISAPI_V2_KEYS = {
      ISAPI_V2_KEY_DEVICE_SERIAL,
      ISAPI_V2_KEY_CMD_ID,
      ISAPI_V2_KEY_DATA
  };

  public static final String DEFAULT_ADDRESS = "https://any.any.com";
}
