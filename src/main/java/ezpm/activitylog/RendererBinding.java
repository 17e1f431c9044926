/*
 * Keeps the renderer, listener and tag together, so a destroyed event can remove the same listener
 * object from the renderer it was added to.
 */
package ezpm.activitylog;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class RendererBinding {
    public final FlutterRenderer renderer;

    public final RendererDisplayListener listener;

    public final String tag;

    public RendererBinding(FlutterRenderer renderer, RendererDisplayListener listener, String tag) {
        this.renderer = renderer;
        this.listener = listener;
        this.tag = tag;
    }
}
