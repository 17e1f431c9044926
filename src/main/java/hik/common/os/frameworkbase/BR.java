/*
 * Fixed integer ids for data-binding variable names: 0 is reserved for _all, and the remaining
 * names run from 1 upward in alphabetical order.
 */
package hik.common.os.frameworkbase;

public class BR {
  public static final int _all = 0;

  public static final int cameraChecked = 1;

  public static final int channelsOffline = 2;

  public static final int choiceChannelEnable = 3;

  public static final int choiceChannelName = 4;

  public static final int nvrChecked = 5;

  public static final int supportDevIndexCap = 6;

  public static final int viewModel = 7;

  public static final int vm = 8;

  public static final int webViewLoad = 9;
}
