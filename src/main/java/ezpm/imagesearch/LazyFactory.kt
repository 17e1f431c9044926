package ezpm.imagesearch

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import app.callback6.AccountPrefs

/**
 * Each caseIndex builds one value; an index without a branch throws.
 */
class LazyFactory (
    private val caseIndex: Int
) : () -> Any? {

    /**
     * The owner argument is dropped; only caseIndex is kept.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    override fun invoke(): Any? {
        return when (caseIndex) {
            // index 0: the ViewAllButton content lambda of ImageSearchResultRenderer (`{ BaseImageSearchResultViewModel.onShowAll(ShowAllAction()) }`), which the Compose compiler writes again from that source; nothing builds it
            // indices 1, 2: createClient / createService lazies written against another version of OTAPRetrofitClient (the current object builds its client and services per call); nothing builds them
            // index 3: xmlutil's own ICompactFragment serializer descriptor lazy, merged here by R8; nothing in the program builds it
            // index 4: its body stands inline in SiteWebJsBridge.lazyMessageService; nothing builds it
            // index 5: savedstate-compose's own LocalSavedStateRegistryOwner lambda, merged here by R8; nothing in the program builds it
            // indices 6-10: the `by lazy` initializers of AddBasicInfoFragment, AddNotificationSettingFragment, AddUserPresenter, WizardLinkageSubSysFragmentDialog and WizardLinkageSubSysPresenter (kmpDependencies), whose bodies stand inline there; nothing builds them
            11 -> Unit
            // indices 12-16: kotlinx-serialization's generated child-serializer lazies of the @Serializable OTAP responses (OblatixSaasPropDataResp, HCMultiPropResp, HCMultiPropSetResp, QueryPropByPageResp.PageItem, QueryPropByPageSaasOblatixResp; the plugin writes them again); nothing builds them
            // indices 17-20: the `by lazy` initializers of AbsPlayCtrlWrapper, DownloadTimerAnalog, DevUploadManager and PlayWindowGroup, whose bodies stand inline there; nothing builds them
            // index 21: ezpm.factory.Factories.withCapacity(100), written against another version of its host (Factories in no file); nothing builds it
            // index 22: Ktor network-tls's own platformVersion lazy (java.version into version and update number), merged here by R8; its only builder is app/lazyholder/SharedLazyHolder, a copy that nothing in the program reads
            // Reads false when the key has never been written.
            23 -> AccountPrefs.getInstance().preferences.getBoolean("oscvg.flurry.promotion.viewed", false)
            24 -> SupervisorJob() + Dispatchers.Main.immediate
            25 -> null
            26 -> Unit
            // index 27: savedstate's own SavedStateRegistryImpl lambda, merged here by R8; nothing in the program builds it
            // index 28: coil's own singleton disk-cache lambda (coil3_disk_cache, 2% of the volume within 10-250 MB), merged here by R8; its only builder is app/storage2/LazyFactories, a coil copy that nothing in the program reads
            // The former else: the generated child-serializer lazy of the @Serializable InferResult (the plugin writes it again); nothing builds it
            else -> throw IllegalArgumentException("LazyFactory: unknown index $caseIndex")
        }
    }
}
