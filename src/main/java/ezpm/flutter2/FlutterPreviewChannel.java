/*
 * Contract for preview-channel operations that mostly take string-keyed map payloads and return
 * nothing; switchSingleWindowMode takes an untyped argument.
 */
package ezpm.flutter2;

import java.util.HashMap;
import java.util.Map;

public interface FlutterPreviewChannel {

  /**
   * The only method that returns a value, and its raw HashMap gives callers no key or value
   * typing.
   */
  HashMap updateSelectedChannel(Map<String, Object> content);

  void updateChannelList(Map<String, Object> content);

  void updateChannel(Map<String, Object> content);

  void disablePreviewToolBars(Map<String, Object> content);

  void previewMoreToolBarCollapsedStatusChanged(Map<String, Object> content);

  void previewChannelPageFullScreenTouch(Map<String, Object> content);

  void requestMoreToolBarPostionNotificationToFlutter();

  void onFlutterUiDisplayed();

  void requestWindowModeChange();

  void switchSingleWindowMode(Object arguments);

}
