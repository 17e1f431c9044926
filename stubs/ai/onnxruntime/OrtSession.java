/*
 * A stand-in for ONNX Runtime's Java API (ai.onnxruntime), written for this project from its
 * callers: a loaded model and its run. OrtEnvironment makes none in this build.
 */
package ai.onnxruntime;

import java.util.Map;
import java.util.Set;

public interface OrtSession extends AutoCloseable {

    Set<String> getInputNames() throws OrtException;

    Result run(Map<String, ? extends OnnxTensor> inputs) throws OrtException;

    @Override
    void close() throws OrtException;

    /** Options for loading a model; the callers set none. */
    final class SessionOptions implements AutoCloseable {

        @Override
        public void close() {
        }
    }

    /** The outputs of one run, in the model's order. */
    interface Result extends AutoCloseable {

        int size();

        OnnxValue get(int index);

        @Override
        void close();
    }
}
