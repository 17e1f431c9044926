/*
 * Builds an off-screen frame target. The constructor creates an object from the opengl texture
 * package and attaches it to a new program. It then creates a geometry backed by an eight-float
 * vertex buffer, and a SurfaceTexture bound to the texture's name. Finally it wraps that
 * SurfaceTexture in a Surface that producers can draw into. A FrameListener registered on the
 * SurfaceTexture flips frameAvailable under frameLock, which is how waiting consumers learn a
 * frame has arrived.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import com.otaliastudios.opengl.program.d;
import com.otaliastudios.opengl.texture.a;

import ezpm.logger.ChannelBuffer;
import ezpm.matrix.Geometry;
import ezpm.packages.CommonUtils2;

import kotlin.Unit;

public final class FrameRenderer {
    public static final ChannelBuffer LOG = new ChannelBuffer();
    /**
     * Guarded by frameLock; set by FrameListener and expected to be cleared by whoever consumes
     * the frame.
     */
    public boolean frameAvailable;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public int mode = 0;
    public boolean released = false;
    /**
     * Monitor that FrameListener notifies; consumers wait on it for new frames.
     */
    public final Object frameLock = new Object();

    public d program;
    public Geometry geometry;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public FrameRenderer() {
        a texture = new a();
        this.program = new d();
        this.program.m = texture;
        Geometry geometry = new Geometry();
        // Room for eight floats, filled from DEFAULT_COORDS (more would overflow the buffer).
        // clear then resets position to 0 so reads start at the first coordinate.
        FloatBuffer allocateFloatBuffer = CommonUtils2.allocateFloatBuffer(8);
        allocateFloatBuffer.put(Geometry.DEFAULT_COORDS);
        ((Buffer) allocateFloatBuffer).clear();
        Unit unit = Unit.INSTANCE;
        geometry.vertexBuffer = allocateFloatBuffer;
        this.geometry = geometry;
        // SurfaceTexture takes an integer GL texture name, supplied here by the texture object's
        // field c.
        this.surfaceTexture = new SurfaceTexture(texture.c);
        // The listener is attached before the Surface is created, so the first frame drawn into it
        // is already observed.
        this.surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
        this.surface = new Surface(this.surfaceTexture);
    }
}
