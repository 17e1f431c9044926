package hik.common.os.isapiclient.callback;

import android.util.Pair;

import androidx.annotation.WorkerThread;

import java.io.IOException;

/**
 * OblatixCallback
 * 萤石云相关的回调
 */
public interface OblatixCallback {

  /**
   * 通过 deviceSerial 获取一代萤石云设备登录的密码和验证码
   */
  @WorkerThread
  Pair<String, String> retrieveCredential(String subSerial) throws IOException;
}
