/*
 * Creates one shared Ktor logging instance at class initialization, which LoggingConfig reuses.
 */
package ezpm.logging;

public abstract class LoggingDefaults {

    public static final io.ktor.client.plugins.logging.b defaultLogger;

    static {
        defaultLogger = new io.ktor.client.plugins.logging.b();
    }
}
