package hik.common.os.isapiclient.constant;

/**
 * AuthConstant
 * 认证模块相关常量
 */
public class AuthConstant {

  /**
   * Header，{@code WWW-Authenticate}。
   *
   * 认证消息。
   * <p>
   */
  public static final String HEADER_AUTHENTICATE = "WWW-Authenticate";

  /**
   * key ，nonce。
   *
   * 认证消息，随机数。
   * <p>
   */
  public static final String KEY_NONCE = "nonce";

  /**
   * key ，realm
   * <p>
   * 认证消息，area。
   */
  public static final String KEY_REALM = "realm";

  /**
   * USER_CHECK_URI
   * 获取用户信息地址
   */
  public static final String USER_CHECK_URI = "/ISAPI/Security/userCheck";

  /**
   * CAPABILITIES_URL
   * 服务器能力集
   */
  public static final String CAPABILITIES_URL = "/ISAPI/Security/capabilities?username=admin";

  /**
   * AUTH_DIS_TIME_MILLISECONDS
   * 默认登录超时时间为 5 分钟
   */
  public static final int AUTH_DIS_TIME_MILLISECONDS = 5 * 60 * 1000;

  /**
   * These lowercase names refer to the same headers as OblatixConstant's EZO-Code and EZO-Message,
   * because HTTP header names are case-insensitive.
   */
  public static final String HEADER_EZO_CODE = "ezo-code";
  public static final String HEADER_EZO_MSG = "ezo-message";
}
