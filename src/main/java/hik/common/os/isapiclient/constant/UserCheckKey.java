/*
 * Holds the string keys for user-check fields and the lock-status values.
 */
package hik.common.os.isapiclient.constant;

/**
 * UserCheckKey
 * 枚举值导出
 */
public class UserCheckKey {

  /**
   * 重试登录时间 key
   */
  public static final String RETRY_LOGIN_TIME = "retryLoginTime";

  /**
   * 解锁时间 key
   */
  public static final String UNLOCK_TIME = "unlockTime";

  /**
   * 锁状态 key
   */
  public static final String LOCK_STATUS = "lockStatus";

  /**
   * The three lockStatus strings are lock, locked and unlock.
   */
  public static final String LOCK_STATUS_LOCK = "lock";

  public static final String LOCK_STATUS_LOCKED = "locked";

  public static final String LOCK_STATUS_UNLOCK = "unlock";
}
