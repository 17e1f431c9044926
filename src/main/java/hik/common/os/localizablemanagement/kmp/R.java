package hik.common.os.localizablemanagement.kmp;

public final class R {
    private R() {

    }
}
