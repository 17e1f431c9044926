/*
 * Collects Ktor client logging settings: two header lists that start empty, the Default format,
 * HEADERS level, and the shared logger from LoggingDefaults. Level and the MessageSink can be
 * reassigned; the sink starts null.
 */
package ezpm.logging;

import io.ktor.client.plugins.logging.LogLevel;
import io.ktor.client.plugins.logging.LoggingFormat;

import java.util.ArrayList;

public final class LoggingConfig {

    public final ArrayList requestHeaders;
    public final ArrayList ignoredHeaders;
    public final LoggingFormat format;
    public LogLevel level;
    public final io.ktor.client.plugins.logging.b fallbackLogger;
    public MessageSink logger;

    public LoggingConfig() {
        this.requestHeaders = new ArrayList();
        this.ignoredHeaders = new ArrayList();
        this.format = LoggingFormat.Default;
        this.level = LogLevel.HEADERS;
        this.fallbackLogger = LoggingDefaults.defaultLogger;
    }
}
