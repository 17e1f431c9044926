package hik.common.os.isapiclient;

public final class R {

  private R() {
  }
}
