package hik.common.os.isapiclient.constant;

/**
 * AxProConstant
 * ISAPI 认证模块相关常量
 */
public class AxProConstant {

  /**
   * 操作密码、设置界面的用户类型标识。
   * <p>普通安防管理员</p>
   */
  public static final String USER_TYPE_ADMIN = "installerAdmin";

  /**
   * 操作密码的用户类型标识。
   * <p>提供授权码的安防员工</p>
   */
  public static final String USER_TYPE_EMPLOYEE = "installEmployee";

  /**
   * ER 操作密码的用户类型标识。
   * <p>提供授权码和解码的安防员工</p>
   */
  public static final String USER_TYPE_EMPLOYEE_WITH_ER = "installerEmployee";

  /**
   * HEADER_KEY_USER_TYPE
   * 用户类型对应 header，值为上述常量字段的任一值。
   */
  public static final String HEADER_KEY_USER_TYPE = "UserType";
}
