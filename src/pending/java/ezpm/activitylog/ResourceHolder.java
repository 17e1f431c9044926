package ezpm.activitylog;

import ezpm.aichat2.DefaultValueProvider;
import ezpm.aichat2.ChatCallbackRouter;

/**
 * Plain holder. Nothing here sets the fields, so they start null.
 */
public final class ResourceHolder {
    public ChatCallbackRouter callbackRouter;
    public DefaultValueProvider defaultValueProvider;
}
