package hik.common.os.switchlanguage;

/**
 * A data binding compatible resource class that is used during Layout file resolution.
 */
public class BR {
  /**
   * _all is 0 and stands for all properties at once; the other ids follow in order.
   */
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
