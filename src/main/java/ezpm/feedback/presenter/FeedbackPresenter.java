/*
 * Submits user feedback with an optional attachment and moves the feedback screen through loading,
 * success and error states. submit uploads small files directly. Larger files, and bitmaps from
 * submitWithImage, first go through a BackgroundTask on the io scheduler, and
 * FeedbackSubmitConsumer passes its String result to upload with cache set. upload runs the
 * request chain on io, and FeedbackResultConsumer then calls onSubmitSuccess or onSubmitFailure on
 * the main thread. The disposable field ties these steps together: upload sets it, both result
 * handlers dispose it, and both entry points refuse to start while it is live.
 */
package ezpm.feedback.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.uber.autodispose.ObservableSubscribeProxy;

import ezpm.devicesetting.ActionDispatcher;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.devicesite.UploadPicFunction;
import ezpm.ipc.MessengerIpcClient;
import app.log.Logger2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ezpm.sitecreate.contract.SiteCreateContract;
import app.task.dispatch.BackgroundTask;
import app.ui.BasePresenter2;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.io.File;

public final class FeedbackPresenter extends BasePresenter2 {
    /**
     * Subscription of the current upload; when it is non-null and not disposed, a submission is in
     * flight and submit and submitWithImage return early.
     */
    public Disposable disposable;


    /**
     * Failure handler for the bitmap preparation in submitWithImage; upload has not run for this
     * attempt, so the disposable is not touched.
     */
    public static void handleUploadError(FeedbackPresenter feedbackPresenter, Throwable th) {
        if (feedbackPresenter.isViewAttached()) {
            ((SiteCreateContract) feedbackPresenter.mView).hideLoading();
            ((FeedbackActivity) (SiteCreateContract) feedbackPresenter.mView).showError(ErrorMapper.toErrorInfo(th));
        }
    }


    /**
     * Sizes above 10485760 bytes (10 × 1024 × 1024) take the background path. A 12 MB file goes to
     * BackgroundTask, and its resulting path is uploaded with cache true, so that produced file is
     * deleted afterwards. A 2 MB file is uploaded as is and kept.
     */
    public final void submit(final int type, final String content, final String filePath, final String contact, final String tag) {
        // Also returns when no view is attached, since every later step casts mView to the screen
        // types.
        if (this.disposable != null && !this.disposable.isDisposed() || !isViewAttached()) {
            return;
        }
        ((SiteCreateContract) this.mView).showLoading();
        // Files larger than 10 MB are processed in the background before uploading
        if (CommonUtils2.getFileSize(filePath) > 10485760L) {
            ((ObservableSubscribeProxy) Observable.fromCallable(new BackgroundTask(8, this, filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((SiteCreateContract) this.mView).bindAutoDispose())).subscribe(new FeedbackSubmitConsumer(this, content, contact, type, tag, 0), new FeedbackErrorConsumer(this, 0));
        } else {
            // cache is false here, so the caller's own file is not deleted after the request.
            upload(type, content, contact, filePath, tag, false);
        }
    }

    public final void submitWithImage(final String content, final Bitmap selectedImageBitmap, final String contact, final int selectedType, final String selectedFlag) {
        File cacheFile;
        if (this.disposable != null && !this.disposable.isDisposed() || !isViewAttached()) {
            return;
        }
        ((SiteCreateContract) this.mView).showLoading();
        // The millisecond timestamp gives each attempt its own temp file, which upload later
        // deletes because cache is true.
        cacheFile = new File(App.sInstance.getExternalCacheDir(), "feedback_" + System.currentTimeMillis() + ".tmp");
        ((ObservableSubscribeProxy) Observable.fromCallable(new BackgroundTask(9, selectedImageBitmap, cacheFile)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((SiteCreateContract) this.mView).bindAutoDispose())).subscribe(new FeedbackSubmitConsumer(this, content, contact, selectedType, selectedFlag, 1), new FeedbackErrorConsumer(this, 1));
    }


    public final void upload(int type, final String content, final String contact, final String filePath, final String tag, final boolean cache) {
        // Makes sure the repository instance exists before the request chain is built
        SiteDeviceRepository.getInstance();
        // RxJava 2 rejects null in Observable.just, so a missing path becomes an empty string.
        // Results arrive on the main thread; when upload itself runs there, the field is assigned
        // before either result handler reads it.
        this.disposable = Observable.just(filePath == null ? "" : filePath).flatMap(new UploadPicFunction()).flatMap(new MessengerIpcClient(contact, content, type, tag)).flatMap(new ActionDispatcher(20)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedbackResultConsumer(this, cache, filePath, 0), new FeedbackResultConsumer(this, cache, filePath, 1));
    }

    public static void onSubmitFailure(FeedbackPresenter feedbackPresenter, boolean cache, String filePath, Throwable throwable) {
        Logger2.e("FeedbackPresenter", GsonUtils.GSON.toJson(throwable));
        if (feedbackPresenter.isViewAttached()) {
            ((SiteCreateContract) feedbackPresenter.mView).hideLoading();
            ErrorInfo info = ErrorMapper.toErrorInfo(throwable);
            FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ME_FEEDBACK_SUBMIT_RESULT, FlurryAnalysisEnum.ME_FEEDBACK_SUBMIT_RESULT, FlurryAnalysisEnum.SUBMIT_FAILED);
            ((FeedbackActivity) (SiteCreateContract) feedbackPresenter.mView).showError(info);
        }
        // cache is true only for files produced by the background steps, so only those are
        // removed; this runs even if the screen is gone.
        if (cache) {
            CommonUtils2.deleteRecursively(new File(filePath));
        }
        // Disposing lets the next submit or submitWithImage get past the in-flight guard, whether
        // or not a view is attached.
        feedbackPresenter.disposable.dispose();
    }

    /**
     * Unlike the failure path, this reports the success event to Flurry even when no view is
     * attached.
     */
    public static void onSubmitSuccess(FeedbackPresenter feedbackPresenter, boolean cache, String filePath) {
        if (feedbackPresenter.isViewAttached()) {
            ((SiteCreateContract) feedbackPresenter.mView).hideLoading();
            FeedbackActivity feedbackActivity = (FeedbackActivity) (SiteCreateContract) feedbackPresenter.mView;
            // Replaces the form with the result layout and hides the submit button.
            feedbackActivity.feedbackScroll.setVisibility(View.GONE);
            feedbackActivity.submitResultLayout.setVisibility(View.VISIBLE);
            feedbackActivity.submitButton.setVisibility(View.GONE);
        }
        if (cache) {
            CommonUtils2.deleteRecursively(new File(filePath));
        }
        FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ME_FEEDBACK_SUBMIT_RESULT, FlurryAnalysisEnum.ME_FEEDBACK_SUBMIT_RESULT, FlurryAnalysisEnum.SUBMIT_SUCCESS);
        feedbackPresenter.disposable.dispose();
    }

    /**
     * Failure handler for the large-file step in submit; like handleUploadError, it does not touch
     * the disposable.
     */
    public static void handleSubmitError(FeedbackPresenter presenter, Throwable throwable) {
        if (presenter.isViewAttached()) {
            ((SiteCreateContract) presenter.mView).hideLoading();
            ((FeedbackActivity) (SiteCreateContract) presenter.mView).showError(ErrorMapper.toErrorInfo(throwable));
        }
    }
}
