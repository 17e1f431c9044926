package coil.base;

public final class R$id {

    public static final int coil_request_manager = 2131297373;

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private R$id() {
    }
}
