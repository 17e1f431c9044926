/*
 * Acts as both the completion and the failure listener for one task, so the ImageProxy captured at
 * construction is handed to BarcodeAnalyser on either outcome, together with the task result or
 * the exception.
 */
package scan;

import androidx.camera.core.ImageProxy;

import ezpm.tasks.CompleteListener;
import ezpm.tasks.FailureListener;
import app.tasks.TaskResult;

import hik.common.os.hcc.qrcode.analyser.BarcodeAnalyser;

public final class BarcodeResultListener implements CompleteListener, FailureListener {
    public final ImageProxy imageProxy;

    public BarcodeResultListener(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public void onComplete(TaskResult task) {
        BarcodeAnalyser.closeImageOnComplete(this.imageProxy, task);
    }

    @Override
    public void onFailure(Exception exc) {
        BarcodeAnalyser.closeImageOnFailure(this.imageProxy, exc);
    }
}
