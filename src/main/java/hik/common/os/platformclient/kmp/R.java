package hik.common.os.platformclient.kmp;

public final class R {
    private R() {
    }
}
