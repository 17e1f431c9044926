package app.site.upgrade;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;

/**
 * The screen that hosts a RalmeNoDialogManager: told how the device check that the manager shows
 * ends. onDetectAddSuccess: the device needs no LAN upgrade, so the add flow goes on to its
 * result. onDetectInfoReady: the user entered the device's account in the upgrade dialog, so the
 * screen goes on with those details (query, upgrade or reload).
 */
public interface DetectInfosView {

    void onDetectAddSuccess(DetectInfosViewModel detectInfosViewModel);

    void onDetectInfoReady(DetectInfosViewModel detectInfosViewModel);
}
