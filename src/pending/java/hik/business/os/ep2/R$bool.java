package hik.business.os.ep2;

/**
 * Type byte 0x04 marks bool resources; the entries are 0x0000, 0x0001 and 0x0006.
 */
public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f040000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f040006;

  private R$bool() {
  }
}
