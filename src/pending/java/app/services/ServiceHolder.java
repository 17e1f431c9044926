/*
 * Groups shared service references in public mutable fields with no initializers, so each stays
 * null until a caller assigns it, and nothing here synchronizes access. The two lists are raw
 * ArrayList, so their element types go unchecked.
 */
package app.services;

import android.os.Handler;

import app.core.EventBus;
import app.core.TaskQueue;
import app.imaging.ImageLoader;
import app.logging.Logger2;
import app.misc2.AppCallbacks;
import app.router.RouterFacade;
import app.transcode.ConfigStore;
import app.util.AppHelper;

import java.util.ArrayList;

// 全局基础服务实例的持有者。
public final class ServiceHolder {

    public AppCallbacks loginCallbacks;
    public ArrayList filterList;
    public AppHelper callbackManager;
    public RouterFacade router;
    public TaskQueue executor;
    public Logger2 appLogger;
    public ImageLoader imageLoader;
    public EventBus eventBus;
    public Handler mainHandler;
    public ConfigStore configStore;
    public ArrayList eventList;
}
