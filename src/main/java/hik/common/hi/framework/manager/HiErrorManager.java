/*
 * Keeps the most recent error separately for each thread and tags every stored error with a module
 * name resolved from the call stack. A thread only sees errors it set itself, and getLastError
 * returns null until that thread has stored one.
 */
package hik.common.hi.framework.manager;

import ezpm.strings.StringUtils;

public class HiErrorManager {

  private static ThreadLocal<HiError> lastError = new ThreadLocal<HiError>();

  /**
   * Index 2 picks a frame at a fixed call depth, so the result depends on this method being called
   * directly from a setLastError overload, as all three do.
   */
  private static void attachModuleName(HiError error) {
    StackTraceElement[] elements = StringUtils.getStackTrace();
    error.setModuleName(HiModuleManager.getInstance().getModuleName(elements[2]));
  }

  public static HiError getLastError() {
    HiError error = lastError.get();
    if (null == error) {
      return null;
    }
    return error;
  }

  public static void setLastError(HiError error) {
    // A null error is ignored and the thread's previous error stays in place.
    if (null == error) {
      return;
    }
    // This overwrites the module name on the caller's own object before it is stored.
    attachModuleName(error);
    lastError.set(error);
  }

  public static void setLastError(String errorType, int errorCode) {
    HiError error = new HiError(errorType, errorCode);
    attachModuleName(error);
    lastError.set(error);
  }

  public static void setLastError(String errorType, int errorCode, String errorMessage) {
    HiError error = new HiError(errorType, errorCode, errorMessage);
    attachModuleName(error);
    lastError.set(error);
  }
}
