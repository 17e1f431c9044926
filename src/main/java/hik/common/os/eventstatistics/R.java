package hik.common.os.eventstatistics;

public final class R {
    private R() {
    }
}
