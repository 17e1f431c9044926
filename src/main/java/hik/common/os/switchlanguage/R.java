package hik.common.os.switchlanguage;

public final class R {
  private R() {
  }

  public static final class array extends aapt_all.R.array {
    public static final int app_language_hcc = 2130903041;

    public static final int app_language_hpp = 2130903042;

    private array() {
    }
  }

  public static final class drawable extends aapt_all.R.drawable {
    public static final int corner_bg_20 = 2131232715;

    public static final int ic_icon_nav_back_n = 2131233179;

    public static final int ic_icon_nav_back_p = 2131233180;

    public static final int title_back_selector = 2131235656;

    private drawable() {
    }
  }

  public static final class id extends aapt_all.R.id {
    public static final int all_language_tv = 2131296629;

    public static final int area_list = 2131296689;

    public static final int content_limit = 2131297533;

    public static final int go_back = 2131298622;

    public static final int language_subtitle = 2131299418;

    public static final int language_title = 2131299419;

    public static final int search_et = 2131301411;

    public static final int selected_language_subtitle = 2131301490;

    public static final int selected_language_title = 2131301491;

    public static final int selected_locale = 2131301492;

    private id() {
    }
  }

  public static final class layout extends aapt_all.R.layout {
    public static final int activity_language_select = 2131493073;

    public static final int item_language_type = 2131493793;

    private layout() {
    }
  }

  public static final class style extends aapt_all.R.style {
    public static final int BottomSheetDialog = 2131951925;

    public static final int common_divider = 2131952971;

    private style() {
    }
  }
}
