/*
 * Holds one error's type, numeric code, message, module name and an optional attachment map, all
 * mutable through setters. The string fields start as empty strings and the code as 0, so getters
 * on a default-built object return those instead of null. The attachment is the exception and
 * stays null until it is set. The four-argument constructor copies the given map into its own
 * HashMap, while setAttachment stores the caller's map as given.
 */
package hik.common.hi.framework.manager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 错误信息类 */
public class HiError implements Serializable {

  /**
   * No constructor sets this; only setModuleName does, so it stays empty unless HiErrorManager or
   * another caller fills it in.
   */
  private String mModuleName = "";
  private String mErrorType = "";
  private int mErrorCode = 0;
  private String mErrorMessage = "";
  private Map<String, Object> mAttachment = null;

  public HiError() {}

  public HiError(String errorType, int errorCode) {
    this.mErrorType = errorType;
    this.mErrorCode = errorCode;
  }

  public HiError(String errorType, int errorCode, String errorMessage) {
    this.mErrorType = errorType;
    this.mErrorCode = errorCode;
    this.mErrorMessage = errorMessage;
  }

  public HiError(
      String errorType, int errorCode, String errorMessage, Map<String, Object> mapAttachment) {
    this.mErrorType = errorType;
    this.mErrorCode = errorCode;
    this.mErrorMessage = errorMessage;

    // A null map leaves the attachment null rather than creating an empty map.
    if (mapAttachment != null) {
      this.mAttachment = new HashMap<String, Object>();
      this.mAttachment.putAll(mapAttachment);
    }
  }

  public Map<String, Object> getAttachment() {
    return this.mAttachment;
  }

  public int getErrorCode() {
    return this.mErrorCode;
  }

  public String getErrorMessage() {
    return this.mErrorMessage;
  }

  public String getErrorType() {
    return this.mErrorType;
  }

  public String getModuleName() {
    return this.mModuleName;
  }

  public void setAttachment(Map<String, Object> mapAttachment) {
    this.mAttachment = mapAttachment;
  }

  public void setErrorCode(int errorCode) {
    this.mErrorCode = errorCode;
  }

  public void setErrorMessage(String errorMessage) {
    this.mErrorMessage = errorMessage;
  }

  public void setErrorType(String errorType) {
    this.mErrorType = errorType;
  }

  public void setModuleName(String moduleName) {
    this.mModuleName = moduleName;
  }

  /**
   * Module name and attachment are left out of this text.
   */
  @Override
  public String toString() {
    return "HiError[errorType = "
        + this.mErrorType
        + ",errorCode = "
        + this.mErrorCode
        + "],ErrorMsg = "
        + this.mErrorMessage;
  }
}
