package hik.common.os.platformclient;

/**
 * 资源
 */
public final class R {
    private R() {
    }
}
