package ezpm.activitylog;

import ezpm.aichat2.DefaultValueProvider;
import ezpm.aichat2.ChatCallbackRouter;

/**
 * Plain holder. Nothing here sets the fields, so they start null.
 */
public final class ResourceHolder {
    // The trace plugin's settings: first tells whether tracing is on, second writes a trace line.
    public DefaultValueProvider first;
    public ChatCallbackRouter second;
}
