package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import app.util4.DeviceConfigCache
import app.text2.Helpers
import ezpm.subscriber.PresenterView
import java.util.UUID

object CloudUserSearch {
    @JvmField
    var currentView: PresenterView? = null
    @JvmField
    var deviceId: String = ""
    /**
     * Regenerated by each startSearch; pages carrying any other searchID are dropped.
     */
    @JvmField
    var searchId: String = ""
    /**
     * Set while paging when a non-LAN installer user is seen, and reset only when a new search
     * starts.
     */
    @JvmField
    var hasInstaller: Boolean = false
    @JvmField
    var pageIndex: Int = 0
    /**
     * Holds every page of the current search; it is cleared when page 0 arrives.
     */
    @JvmField
    val userList: MutableList<CloudUserManage> = ArrayList()
    @JvmField
    val disposables: HashMap<PresenterView?, io.reactivex.disposables.CompositeDisposable> = HashMap(1)
    @JvmField
    var currentDisposable: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * These maps are keyed by view and cleared only by unbindView, not by bindView.
     */
    @JvmField
    val successCallbacks: HashMap<PresenterView?, (Any?, Any?) -> Unit> = HashMap()
    @JvmField
    val itemCallbacks: HashMap<PresenterView?, (Any?) -> Unit> = HashMap()
    @JvmField
    val errorCallbacks: HashMap<PresenterView?, (Any?, Any?) -> Unit> = HashMap()

    @JvmStatic
    fun startSearch(
        view: PresenterView,
        onSuccess: ((Any?, Any?) -> Unit)?,
        onItem: ((Any?) -> Unit)?,
        onError: ((Any?, Any?) -> Unit)?
    ) {
        // Without a permission level nothing is registered and no callback is ever invoked.
        if (!DeviceConfigCache.getInstance().hasPermissionLevel()) {
            return
        }

        bindView(view)

        // A null callback leaves any callback this view registered earlier in place.
        if (onSuccess != null) {
            successCallbacks.put(view, onSuccess)
        }
        if (onItem != null) {
            itemCallbacks.put(view, onItem)
        }
        if (onError != null) {
            errorCallbacks.put(view, onError)
        }

        // Replies from a search still in flight will carry the old id and be ignored.
        searchId = UUID.randomUUID().toString().replace("-", "")
        pageIndex = 0
        hasInstaller = false
        requestUserPage()
    }

    @JvmStatic
    fun bindView(view: PresenterView?) {
        // The device id is read again on every bind, so each search targets the value current at
        // that moment.
        deviceId = Helpers.getProviderName("getDeviceId(...)")
        // only the given view keeps its subscriptions
        val disposablesIterator = disposables.keys.iterator()
        while (disposablesIterator.hasNext()) {
            val key = disposablesIterator.next()
            if (key != view) {
                disposables.get(key)?.dispose()
                // Removing through the iterator lets entries be dropped while the loop walks the
                // map.
                disposablesIterator.remove()
            }
        }
        currentView = view
        // A view that is already bound reuses its composite, keeping its pending requests.
        currentDisposable = disposables.get(view)
        if (currentDisposable == null) {
            val composite = io.reactivex.disposables.CompositeDisposable()
            currentDisposable = composite
            disposables.put(view, composite)
        }
    }

    @JvmStatic
    fun unbindView(view: BaseActivity) {
        // Disposing cancels any page request this view still has in flight.
        disposables.get(view)?.dispose()
        disposables.remove(view)
        successCallbacks.remove(view)
        itemCallbacks.remove(view)
        errorCallbacks.remove(view)
        if (currentView == view) {
            currentView = null
        }
    }

    @JvmStatic
    fun requestUserPage() {
        val cond = CloudUserManageCondReq()
        cond.cloudUserManageCond = CloudUserManageCondReq.CloudUserManageCond()
        cond.cloudUserManageCond?.searchID = searchId
        // For example, pageIndex 2 asks for positions 20 to 29.
        cond.cloudUserManageCond?.searchResultPosition = pageIndex * 10
        cond.cloudUserManageCond?.maxResults = 10

        Axiom2HttpUtil.getCloudUserByPage(deviceId, cond)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // The page request belongs to the bound view's composite, which bindView/unbindView dispose.
            .doOnSubscribe { currentDisposable?.add(it) }
            .subscribe(UserPageSubscriber(currentView, 2))
    }

    @JvmStatic
    fun getDisplayName(userName: String?): String? {
        // Linear scan of the cached users, where the first user whose userName matches wins.
        var cloudUserManage: CloudUserManage? = null
        val userNit = userList.iterator()

        while (true) {
            if (!userNit.hasNext()) {
                cloudUserManage = null
                break
            }

            val next = userNit.next() as CloudUserManage
            if (next.userName == userName) {
                cloudUserManage = next
                break
            }
        }

        // nickname first, then phone number, then e-mail address
        val nickName = cloudUserManage?.userNickName
        val result: String?
        result =
            if (nickName != null && !nickName.isEmpty())
                cloudUserManage?.userNickName!!
            else if (!cloudUserManage?.phoneNum.isNullOrEmpty()) {
                cloudUserManage?.phoneNum!!
            } else if (!cloudUserManage?.emailAddress.isNullOrEmpty()) {
                cloudUserManage?.emailAddress!!
            } else {
                userName
            }
        return result
    }
}
