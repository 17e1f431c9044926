/*
 * A stand-in for ONNX Runtime's Java API (ai.onnxruntime), written for this project from its
 * callers: an input tensor. With no engine in this build no session runs it, so it keeps no data.
 */
package ai.onnxruntime;

import java.nio.FloatBuffer;

public final class OnnxTensor implements AutoCloseable {

    private OnnxTensor() {
    }

    public static OnnxTensor createTensor(OrtEnvironment environment, FloatBuffer data, long[] shape) {
        return new OnnxTensor();
    }

    @Override
    public void close() {
    }
}
