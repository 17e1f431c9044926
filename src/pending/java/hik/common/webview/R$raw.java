package hik.common.webview;

/** @noinspection ALL*/
public final class R$raw {
  /**
   * Raw ids use type byte 0x11: 2131820561 is 0x7F110011, which is entry 17.
   */
  public static final int os_cw_loading_anim = 2131820561;

  public static final int os_cw_loading_anim_new = 2131820562;

  public static final int os_cw_loading_anim_subtype = 2131820563;

  public static final int os_cw_loading_anim_white = 2131820564;

  private R$raw() {}
}
