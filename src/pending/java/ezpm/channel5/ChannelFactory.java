/*
 * Exposes one shared instance and one static ChannelFactoryImpl for callers to reach.
 */
package ezpm.channel5;

public final class ChannelFactory {
    public static final ChannelFactory INSTANCE = new ChannelFactory();
    public static final ChannelFactoryImpl factory = new ChannelFactoryImpl();
}
