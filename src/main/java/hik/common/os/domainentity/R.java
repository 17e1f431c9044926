package hik.common.os.domainentity;

public final class R {
    private R() {
    }
}
