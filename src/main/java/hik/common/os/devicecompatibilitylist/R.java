package hik.common.os.devicecompatibilitylist;

public final class R {
  private R() {}

  public static final class color extends aapt_all.R.color {
    public static final int black = 0x7f060127;

    public static final int purple_200 = 0x7f0608a5;

    public static final int purple_500 = 0x7f0608a6;

    public static final int purple_700 = 0x7f0608a7;

    public static final int teal_200 = 0x7f0608fd;

    public static final int teal_700 = 0x7f0608fe;

    public static final int white = 0x7f060969;

    private color() {}
  }

  public static final class string extends aapt_all.R.string {
    public static final int app_name = 0x7f120197;

    private string() {}
  }

  public static final class style extends aapt_all.R.style {
    public static final int Theme_COSDeviceCompatibilityList = 0x7f1302c2;

    private style() {}
  }
}
