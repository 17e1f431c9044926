/*
 * A stand-in for ONNX Runtime's Java API (ai.onnxruntime), written for this project from its
 * callers: one output of a model run, read as nested Java arrays.
 */
package ai.onnxruntime;

public interface OnnxValue {

    Object getValue() throws OrtException;
}
