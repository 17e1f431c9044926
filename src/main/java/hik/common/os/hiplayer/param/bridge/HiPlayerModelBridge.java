package hik.common.os.hiplayer.param.bridge;

/**
 * Bridge through which the native player reaches the model factory; HiPlayerSDK.init hands it over.
 */
public class HiPlayerModelBridge {
    private final HiPlayerModelFactory mFactory;

    public HiPlayerModelBridge(HiPlayerModelFactory factory) {
        mFactory = factory;
    }
}
