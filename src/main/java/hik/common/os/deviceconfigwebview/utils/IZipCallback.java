/*
 * Receives start, percent-progress and success-or-failure events for an unzip.
 */
package hik.common.os.deviceconfigwebview.utils;

public interface IZipCallback {
  void onStart();

  void onProgress(int process);

  void onFinish(boolean success);
}
