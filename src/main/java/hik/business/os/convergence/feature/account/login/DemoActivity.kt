/*
 * Runs a five-page ViewPager2 introduction whose last page starts registration. onBindingCreated
 * builds the pages as ItemFragment instances, adds one plain indicator View per page, and
 * registers DemoPageChangeCallback to update those views and log analytics. When its view is
 * created, the fifth page's layout is bound into demo5Binding, and a tap on its root2 runs
 * loadConfig. loadConfig switches to the loading view, fetches the upgrade strategy (plus the open
 * list when none is cached) and hands the results to ConfigPresenter. A duration timer starts in
 * onPreCreateBinding and is submitted on back press, and onResume closes the screen once the user
 * is logged in.
 */
package hik.business.os.convergence.feature.account.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ezpm.country.CountryManager
import app.device.DeviceCallback
import ezpm.extras.provideActivityArg
import io.reactivex.Observable
import ezpm.rxutil.applySchedulers
import ezpm.util6.CommonUtils2.setTranslucentStatusBar
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityDemo5Binding
import hik.business.os.convergence.databinding.ActivityDemoBinding
import hik.business.os.convergence.feature.account.login.contract.IConfigContract
import hik.business.os.convergence.feature.account.login.presenter.ConfigPresenter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.pm.business.hppfoundation.error.ErrorInfo

class DemoActivity : BaseActivity2<ActivityDemoBinding>(), IConfigContract.View, DeviceCallback {

    private val isFromMe: Boolean by provideActivityArg(FROM_ME)
    private lateinit var presenter: ConfigPresenter
    /**
     * Assigned only when the fifth page's view is created; showContent and loadConfig read it, so
     * calling either before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var demo5Binding: ActivityDemo5Binding

    override fun onConfigSaved() {
        showContent()
        val intent = Intent(this, LoginV2Activity::class.java)
        intent.putExtra("IS_REGISTER", true)
        startActivity(intent)
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    override fun setLoading(loading: Boolean) {
        if (loading)
            showContent()
        BusinessViewManager.openAccountRegister(this)
    }

    /**
     * Reverses the state loadConfig sets before a request: hides loadingView and shows root2
     * again.
     */
    fun showContent() {
        demo5Binding.apply {
            loadingView.visibility = View.GONE
            root2.visibility = View.VISIBLE
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        showContent()
        loadingManager?.showToast(errorInfo.errorMessage!!)
        // Every error also logs a LOGIN_PAGE_VISIT event carrying ERROR_INFO mapped to EXCEPTION.
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.LOGIN_PAGE_VISIT, hashMapOf<FlurryAnalysisEnum, FlurryAnalysisEnum>().apply {
            put(FlurryAnalysisEnum.ERROR_INFO, FlurryAnalysisEnum.EXCEPTION)
        })
    }

    /**
     * Two request paths, chosen by whether RegionalDataManager has open info cached; both show
     * loadingView first and send failures to presenter.onConfigFailed.
     */
    fun loadConfig() {
        val isEpartnerOpen = RegionalDataManager.getEpartnerOpenInfo()

        // Only an explicit true goes straight to the register screen, with no loading state and no
        // request.
        if (LoginServer.getInstance().isUpgradeNeeded() == true) {
            BusinessViewManager.openAccountRegister(this)
            return
        }

        if (isEpartnerOpen.isEmpty()) {
            demo5Binding.apply {
                root2.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            }
            val upgradeStrategy = LoginServer.getInstance().fetchCountryUpgradeStrategy()
            val epartnerOpenList = LoginServer.getInstance().requestEpartnerOpenList()
            // The country id is captured when the request is set up and passed to the presenter
            // with the result, not read again when the result arrives.
            val countryId = CountryManager.getInstance().countryId
            // zip emits only after both sources emit and pairs their items in order, e.g.
            // (strategies, openList); an error from either goes to the error handler and no pair
            // is emitted.
            val disposable = Observable.zip(upgradeStrategy, epartnerOpenList) { strategies, openList ->
                Pair(strategies, openList)
            }
                .applySchedulers()
                .subscribe({ presenter.onConfigLoaded(it, countryId) }, { presenter.onConfigFailed(it) })
            // Kept in the presenter's collection so it is disposed along with the presenter's
            // other subscriptions.
            presenter.disposables.add(disposable)
        } else {
            demo5Binding.apply {
                root2.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            }
            val countryId = CountryManager.getInstance().countryId
            // Open info is already cached here, so only the upgrade strategy is requested.
            val disposable = LoginServer.getInstance().fetchCountryUpgradeStrategy()
                .applySchedulers()
                .subscribe({ presenter.onUpgradeStrategyLoaded(it, countryId) }, { presenter.onConfigFailed(it) })
            presenter.disposables.add(disposable)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Every exit button on the pages ends up here, so each way out submits the timer started
        // in onPreCreateBinding.
        FlurryReporter.submitEvent(FlurryAnalysisEnum.DEMO_PAGE_DURATION)
    }

    override fun onPreCreateBinding(savedState: Bundle?) {
        super.onPreCreateBinding(savedState)
        FlurryReporter.startTimer(FlurryAnalysisEnum.DEMO_PAGE_DURATION)
        setTranslucentStatusBar(this)
    }

    override fun onCreateBinding(savedState: Bundle?): ActivityDemoBinding {
        return ActivityDemoBinding.inflate(layoutInflater)
    }

    override fun ActivityDemoBinding.onBindingCreated(savedState: Bundle?) {
        // Created before the pages are built, because the fifth page's click handler calls
        // loadConfig, which uses the presenter.
        presenter = ConfigPresenter(this@DemoActivity)
        val items = listOf(
            ItemFragment(R.layout.activity_demo1_v2).apply {
                setViewInit {
                    exit.setOnClickListener {
                        onBackPressed()
                    }
                }
            },
            ItemFragment(R.layout.activity_demo2).apply {
                setViewInit {
                    exit.setOnClickListener {
                        onBackPressed()
                    }
                }
            },
            ItemFragment(R.layout.activity_demo3).apply {
                setViewInit {
                    exit.setOnClickListener {
                        onBackPressed()
                    }
                }
            },
            ItemFragment(R.layout.activity_demo_4).apply {
                setViewInit {
                    exit.setOnClickListener {
                        onBackPressed()
                    }
                }
            },
            ItemFragment(R.layout.activity_demo_5).apply {
                setViewInit {
                    // Runs each time this page's view is created, replacing demo5Binding with a
                    // binding to the newest view.
                    demo5Binding = ActivityDemo5Binding.bind(it)
                    // 立即注册
                    demo5Binding.root2.setOnClickListener { loadConfig() }
                }
            }
        )

        // 创建指示器
        val count = items.size
        // One plain View per page, in page order; DemoPageChangeCallback uses this list's size to
        // find the last page and toggles isSelected on these views.
        val fragmentViews = MutableList(count) { View(this@DemoActivity) }
        fragmentViews.forEachIndexed { index, view ->
            indicator.addView(view, index)
        }
        viewPager.apply {
            adapter = FragmentAdapter(items, this@DemoActivity)
            registerOnPageChangeCallback(DemoPageChangeCallback(this@onBindingCreated, fragmentViews, this@DemoActivity))
            // With five pages, a limit of 4 keeps every other page's view alive from any position,
            // e.g. from page 0 pages 1 to 4 all stay created.
            offscreenPageLimit = 4
        }
        exit.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes the screen 300 ms after resuming when the user is logged in; if binding is
        // null, nothing is posted.
        if (LoginServer.getInstance().isLoggedIn) {
            binding?.root?.postDelayed({
                finish()
            }, 300L)
        }
    }

    companion object {
        const val FROM_ME: String = "from_me"
    }

    /**
     * Runs the supplied initializer once its view exists. Without one, the inflated layout is
     * left unwired.
     */
    class ItemFragment(
        layout: Int,
    ) : Fragment(layout) {

        var viewInitializer: ((View) -> Unit)? = null

        fun setViewInit(viewInit: (View) -> Unit) {
            viewInitializer = viewInit
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            viewInitializer?.invoke(view)
        }
    }

    class FragmentAdapter(
        private val items: List<ItemFragment>,
        fragmentActivity: DemoActivity
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Returns the stored instance, so each position maps to the fragment configured in
         * onBindingCreated.
         */
        override fun createFragment(position: Int): Fragment {
            return items[position]
        }
    }
}
