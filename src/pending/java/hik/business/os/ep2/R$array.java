package hik.business.os.ep2;

/**
 * Type byte 0x03 marks array resources; this class holds one entry.
 */
public final class R$array {
  /**
   * 应用的语言数组
   */
  public static final int support_update_languages = 0x7f030016;

  private R$array() {
  }
}
