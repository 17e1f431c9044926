/*
 * Drives a site-creation screen with three requests. createSite posts the form to the cloud API,
 * querySiteList searches the site list so a free default name can be suggested, and checkSiteName
 * calls SiteDeviceRepository.hostSite2 with a user name and password. Each request shows loading,
 * runs on the io scheduler, delivers on the Android main thread and is tied to the view through
 * bindAutoDispose. Results come back through SiteSuccessConsumer and ActionConsumer, which call
 * the static handlers here with the presenter. Every handler first checks that the view is still
 * attached and then hides loading.
 */
package app.sitelist;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.callbacks.AlertListener;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.functions.FlatMapFunction;
import app.callback6.AccountPrefs;
import io.reactivex.Observable;
import ezpm.site.mapper.SiteResponseMapper;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.convergence.feature.site.create.CreateSiteActivity;
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.CreateSiteBean;
import hik.business.os.convergence.model.bean.SiteListBean;
import hik.business.os.convergence.model.bean.param.CreateSiteParam;
import hik.business.os.convergence.model.bean.param.RequestSiteListParam;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.List;

public final class SiteCreatePresenter extends BasePresenter2 {
    public static void onCreateError(SiteCreatePresenter siteCreatePresenter, Throwable throwable) {
        if (siteCreatePresenter.isViewAttached()) {
            ((AlertListener) siteCreatePresenter.mView).hideLoading();
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
            // When the account-restricted dialog handles this error code (returns true), the
            // generic error display is skipped.
            if (!BusinessViewManager.showAccountRestrictedDialog(errorInfo.getErrorCodeString())) {
                ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).showError(errorInfo);
            }
        }
    }

    /**
     * Handles the querySiteList result and tells the view which numeric suffix to add to siteName,
     * where 0 means the plain name is free.
     */
    public static void onSiteNameChecked(SiteCreatePresenter siteCreatePresenter, String siteName, SiteListBean siteListBean) {
        if (!siteCreatePresenter.isViewAttached()) {
            return;
        }
        ((AlertListener) siteCreatePresenter.mView).hideLoading();
        // A total of zero means the search found nothing, so the plain name is suggested.
        if (siteListBean.getTotal() == 0) {
            ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).updateDefaultSiteName(0);
            return;
        }
        List<SiteListBean.RowsBean> rows = siteListBean.getRows();
        for (SiteListBean.RowsBean row : rows) {
            // Only a row whose name equals siteName exactly starts the suffix search; if none
            // does, 0 is sent after the loop.
            if (row.getSiteName().equals(siteName)) {
                // Look for the first "<name>_<n>" suffix not yet used, at most one attempt per existing site
                int times = 1;
                // Example: rows Home, Home_1 and Home_2 with siteName Home give three passes.
                // Home_1 exists so times becomes 2, Home_2 exists so it becomes 3, and Home_3 is
                // absent so it stays 3, which is sent.
                for (SiteListBean.RowsBean ignored : rows) {
                    // Rebuilt from the current times on each pass, so a pass that finds no match
                    // tries the same candidate again on the next pass.
                    String candidate = siteName + "_" + String.valueOf(times);
                    for (SiteListBean.RowsBean other : rows) {
                        if (other.getSiteName().equals(candidate)) {
                            times++;
                            break;
                        }
                    }
                }
                ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).updateDefaultSiteName(times);
                return;
            }
        }
        ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).updateDefaultSiteName(0);
    }

    /**
     * Success path of checkSiteName: the emitted value is ignored, and the view receives
     * onCreateSuccess with two empty strings.
     */
    public static void onVerifyPassed(SiteCreatePresenter siteCreatePresenter) {
        if (siteCreatePresenter.isViewAttached()) {
            ((AlertListener) siteCreatePresenter.mView).hideLoading();
            ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).onCreateSuccess("", "");
        }
    }

    /**
     * Success path of createSite: copies the response into a SiteModel and stores it, notifies the
     * view, then saves timeZone as an int preference.
     */
    public static void onCreateSuccess(SiteCreatePresenter siteCreatePresenter, String timeZone, CreateSiteBean createSiteBean) {
        if (siteCreatePresenter.isViewAttached()) {
            ((AlertListener) siteCreatePresenter.mView).hideLoading();
            SiteModel siteModel = new SiteModel();
            siteModel.setId(createSiteBean.getId());
            siteModel.setSiteName(createSiteBean.getSiteName());
            siteModel.setTimeZone(createSiteBean.getTimeZone());
            siteModel.setGroupId(createSiteBean.getGroupId());
            siteModel.setFrozen(createSiteBean.isFrozen());
            siteModel.setChanged(createSiteBean.isChanged());
            siteModel.setDelegateState(createSiteBean.getDelegateState());
            siteModel.setSiteTransferState(String.valueOf(createSiteBean.getSiteTransferState()));
            siteModel.setTimeSync(createSiteBean.isTimeSync());
            siteModel.setSiteState(createSiteBean.getSiteState());
            siteModel.setSiteCity(createSiteBean.getSiteCity());
            siteModel.setSiteStreet(createSiteBean.getSiteStreet());
            siteModel.setAggregationId(createSiteBean.getAggregationId());
            // Stored before the view callback, so code that reacts to onCreateSuccess can already
            // find the site in SiteDataManager.
            SiteDataManager.INSTANCE.put(siteModel);
            ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).onCreateSuccess(createSiteBean.getId(), createSiteBean.getSiteName());
            try {
                AccountPrefs accountPrefs = AccountPrefs.getInstance();
                // timeZone is the string given to createSite and must parse as an integer; for
                // example "12" stores 12 under time_zone_index. A non-numeric value is only
                // logged, and the success already reported to the view stands.
                int timeZoneIndex = Integer.parseInt(timeZone);
                SharedPreferences.Editor editor = accountPrefs.getPreferences().edit();
                editor.putInt("time_zone_index", timeZoneIndex);
                // apply writes in the background and reports no failure to the caller.
                editor.apply();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error path of checkSiteName; unlike onCreateError, it never tries the account-restricted
     * dialog.
     */
    public static void onQueryError(SiteCreatePresenter siteCreatePresenter, Throwable throwable) {
        if (siteCreatePresenter.isViewAttached()) {
            ((AlertListener) siteCreatePresenter.mView).hideLoading();
            ((CreateSiteActivity) ((AlertListener) siteCreatePresenter.mView)).showError(ErrorMapper.toErrorInfo(throwable));
        }
    }

    /**
     * Error path of querySiteList: the failure is dropped and only loading is hidden, so the view
     * gets no default-name update.
     */
    public static void onLoadingFinished(SiteCreatePresenter siteCreatePresenter) {
        if (!siteCreatePresenter.isViewAttached()) {
            return;
        }
        ((AlertListener) siteCreatePresenter.mView).hideLoading();
    }

    /**
     * Copies the form values into a CreateSiteParam and posts it; timeZone is also handed to the
     * success consumer so it can be saved after creation.
     */
    public final void createSite(String location, String name, String timeZone, boolean timeSync, String siteStreet, String siteCity, String siteState, int siteScene, String siteNote, Double longitude, Double latitude, String siteGroupId) {
        if (!isViewAttached()) {
            return;
        }
        ((AlertListener) this.mView).showLoading();
        SiteDeviceRepository.getInstance().getClass();
        CreateSiteParam createSiteParam = new CreateSiteParam();
        createSiteParam.setLocation(location);
        createSiteParam.setName(name);
        createSiteParam.setTimeZone(timeZone);
        createSiteParam.setTimeSync(timeSync);
        createSiteParam.setSiteStreet(siteStreet);
        createSiteParam.setSiteCity(siteCity);
        createSiteParam.setSiteState(siteState);
        // Cloud access is requested for every site created here.
        createSiteParam.setCloudEnable(true);
        createSiteParam.setSiteNote(siteNote);
        createSiteParam.setLongitude(longitude);
        createSiteParam.setLatitude(latitude);
        createSiteParam.setSiteGroupId(siteGroupId);
        // siteScene is sent only when a scene was chosen; the NoSelect type leaves the field
        // unset.
        if (siteScene != SiteSceneType.NoSelect.getType()) {
            createSiteParam.setSiteScene(siteScene);
        }
        ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().requestCreateSite(createSiteParam)
                .map(new SiteResponseMapper(25)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((AlertListener) this.mView).bindAutoDispose())).subscribe(new SiteSuccessConsumer(this, timeZone, 0), new ActionConsumer(this, 0));
    }

    /**
     * A null or empty userName returns before loading is shown, so no request is made.
     */
    public final void checkSiteName(String userName, String password) {
        if (!isViewAttached() || TextUtils.isEmpty(userName)) {
            return;
        }
        ((AlertListener) this.mView).showLoading();
        ((ObservableSubscribeProxy) SiteDeviceRepository.getInstance().hostSite2(userName, password)
                .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((AlertListener) this.mView).bindAutoDispose())).subscribe(new ActionConsumer(this, 1), new ActionConsumer(this, 2));
    }

    /**
     * The result reaches onSiteNameChecked together with siteName so exact names can be compared;
     * an error only hides loading.
     */
    public final void querySiteList(String siteName) {
        if (!isViewAttached()) {
            return;
        }
        ((AlertListener) this.mView).showLoading();
        SiteDeviceRepository.getInstance().getClass();
        // The request step (an R8 class built as (1, siteName, 5), in no file): page 1 of the site list searched by siteName; what the 5 selects is in no file.
        ((ObservableSubscribeProxy) Observable.just(new RequestSiteListParam()).flatMap(param -> { param.setPage(1); param.setSearch(siteName); return CloudRetrofitClient.getInstance().getApi().requestSiteListInfo(param); })
                .flatMap(new FlatMapFunction(20)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .as(((AlertListener) this.mView).bindAutoDispose())).subscribe(new SiteSuccessConsumer(this, siteName, 1), new ActionConsumer(this, 3));
    }
}
