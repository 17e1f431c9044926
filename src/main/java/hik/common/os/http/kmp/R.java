package hik.common.os.http.kmp;

public final class R {

  private R() {
  }
}
