package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import ezpm.upgrade4.SupportUpgradeManager
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean
import hik.pm.business.hppfoundation.rx.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches co-branding home info and applies it on the main thread. Any failure is only logged, so
 * the home screen stays as it was.
 */
internal suspend fun MainViewModel.loadCoBrandingShowInfo() {
    try {
        val coBrandingHomeShowBean: CoBrandingHomeShowBean = SupportUpgradeManager.fetchCoBrandingHome().await();
        // coBrandingShowUpdate is switched to Dispatchers.Main. The fetch itself runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            coBrandingShowUpdate(coBrandingHomeShowBean, this@loadCoBrandingShowInfo);
        };
    } catch (exception: Exception) {
        Logger2.e("ignoreException", exception)
    }
}
