/*
 * Shows and hides a component's page as a child fragment of the player fragment, with one page for
 * portrait and one for landscape, and lets one component's page follow another's. displayPage and
 * hidePage put add, show, hide and remove operations on a per-host transaction held in the
 * companion map; the first request opens the transaction and posts a commit to the front of the
 * main queue, so all operations from one main-thread turn are committed together. A component
 * whose current orientation names a dependency registers a listener on that component and copies
 * its display, hide and keepShow state. Pages can be cached across rotations, and a timer can hide
 * the page after a set number of seconds.
 */
package hik.common.os.videoplayer.view.base

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.widget.ExtReferenceLayout
import kotlin.jvm.internal.Ref

/**
 * BaseViewComp with BasePlayFragment
 *
 * 使用Fragment的View展示能力
 *
 */
abstract class BaseFragmentComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {
  /**
   * Companion state is shared by every component instance, so components on the same host fragment
   * add to the same pending transaction.
   */
  companion object {
    /**
     * Holds at most one open transaction per host fragment; an entry stays until it is committed
     * and removed.
     */
    private val transactions = HashMap<Fragment, FragmentTransaction>()

    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Skips the commit when nothing was queued and ignores an IllegalStateException from
     * committing. It always removes the map entry, so the next getTransaction call for this host
     * opens a new transaction.
     */
    internal fun commitAndRemoveTransaction(transaction: Ref.ObjectRef<FragmentTransaction>, hostFragment: Fragment) {
      if (!transaction.element.isEmpty) {
        try {
          transaction.element.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
      }
      transactions.remove(hostFragment)
    }

    /**
     * Returns the open transaction for this host, or begins one on its child fragment manager and
     * schedules its commit. Any exception while beginning it is ignored, and the method then
     * returns null; callers use ?. so their operation is dropped.
     */
    fun getTransaction(host: Fragment): FragmentTransaction? {
      var transaction = transactions[host]
      if (transaction == null) {
        try {
          transaction = host.childFragmentManager.beginTransaction()
          transactions[host] = transaction!!

          // The posted runnable commits this captured transaction.
          val ref = Ref.ObjectRef<FragmentTransaction>()
          ref.element = transaction
          // 在主线程队列最前端提交本轮累积的事务
          mainHandler.postAtFrontOfQueue { commitAndRemoveTransaction(ref, host) }
        } catch (e: Exception) {
        }
      }

      return transaction
    }

    /**
     * Commits the host's pending transaction at once instead of waiting for the posted runnable,
     * then drops the entry so later calls begin a new transaction.
     */
    fun forceCommitTransaction(fragment: Fragment) {
      val transaction = transactions[fragment]
      if (transaction != null) {
        if (!transaction.isEmpty) {
          transaction.commitAllowingStateLoss()
        }
        transactions.remove(fragment)
      }
    }
  }

  /**
   * DisplayPage展示类型
   */
  open val pageDisplayType: PageDisplayType = PageDisplayType.ROOT

  /**
   * 横屏展示是否依赖其它组件，展示出现/隐藏，和其它组件一致
   */
  open val landDisplayDependsOnComponent: IComponentKey? = null

  /**
   * 竖屏展示是否依赖其它组件，展示出现/隐藏，和其它组件一致
   */
  open val portDisplayDependsOnComponent: IComponentKey? = null

  /**
   * 竖屏Fragment
   */
  var portFragment: IBaseCompFragment? = null

  /**
   * 横屏Fragment
   */
  var landFragment: IBaseCompFragment? = null

  /**
   * ComponentContainer
   */
  lateinit var compContainer: ExtReferenceLayout

  /**
   * 缓存Fragment，当Fragment是Cacheable时将Fragment存储在这里
   */
  var cachedPortFragment: BaseCompFragment? = null
  var cachedLandFragment: BaseCompFragment? = null

  /**
   * DisplayOnTarget
   */
  var displayOnTarget: IOSVPPlayResource? = null

  /**
   * 依赖的Component
   */
  var dependsOnComponent: BaseFragmentComp? = null
    /**
     * Only checkDependsOnComponent and onDetach change this.
     */
    private set

  /**
   * 当前是否在展示Page页面
   */
  var displayPage: Boolean = false

  /**
   * 展示Page页面时，Page页面常驻显示，不自动取消显示
   * 如果依赖其它组件的话，值与依赖组件的值同步
   */
  var keepShow = false
    get() = if (dependsOnComponent == null) field else dependsOnComponent?.keepShow == true
    set(value) {
      // Without a dependency, the value is stored here and acts only when it changes; with a
      // dependency, the value is passed to that component.
      if (dependsOnComponent == null) {
        if (field != value) {
          field = value

          // Turning keepShow off runs displayPage again, and displayPage starts the auto-hide
          // timer again through tryStartAutoHideTask.
          if (!keepShow) {
            displayPageInner()
          } else {
            // Turning keepShow on cancels any pending auto-hide and shows the page if it is
            // hidden.
            hideRunnable?.let { handler.removeCallbacks(it) }
            if (!displayPage) {
              displayPageInner()
            }
          }
        }
      } else {
        dependsOnComponent?.keepShow = value
      }
    }

  /**
   * Display时自动Hide任务
   */
  private var hideRunnable: Runnable? = null

  /**
   * Display页面显示/隐藏的回调监听
   */
  interface PageDisplayListener {
    fun onPageDisplay() {}
    fun onPageHide() {}
  }

  /**
   * Makes this component's page appear and disappear when the page of the component it depends on
   * does.
   */
  private val dependsComponentDisplayListener: PageDisplayListener = object : PageDisplayListener {
    override fun onPageDisplay() {
      displayPageInner()
    }

    override fun onPageHide() {
      hidePage()
    }
  }

  private val pageDisplayListeners = ArrayList<PageDisplayListener>()

  fun registerPageDisplayListener(listener: PageDisplayListener) {
    // The duplicate check means checkDependsOnComponent can register the same listener on every
    // call without adding it twice.
    if (!pageDisplayListeners.contains(listener)) {
      pageDisplayListeners.add(listener)
    }
  }

  fun unRegisterPageDisplayListener(listener: PageDisplayListener) {
    pageDisplayListeners.remove(listener)
  }

  private fun dispatchOnPageDisplay(show: Boolean) {
    for (listener in pageDisplayListeners) {
      if (show) {
        listener.onPageDisplay()
      } else {
        listener.onPageHide()
      }
    }
  }

  /**
   * Runs the delayed auto-hide task on the main thread.
   */
  var handler: Handler = Handler(Looper.getMainLooper())

  /**
   * 当前Page的参数，用于Configuration变化后的数据恢复
   */
  private var pageArgument: Bundle? = null

  override fun onAttach() {
    super.onAttach()

    // Works out the dependency before onStart decides whether to display.
    checkDependsOnComponent()
  }

  override fun onStart() {
    super.onStart()

    // A dependent component takes displayPageOnLoad from the component it depends on instead of
    // its own.
    val shouldDisplay = if (dependsOnComponent != null) dependsOnComponent?.displayPageOnLoad == true else displayPageOnLoad
    if (shouldDisplay) {
      displayPageInner()
    }
  }

  override fun onResume() {}

  override fun onStop() {}

  override fun onDetach() {
    super.onDetach()
    // Removes the page and detaches from the dependency so that component no longer calls back
    // into this one.
    hidePage()

    dependsOnComponent?.unRegisterPageDisplayListener(dependsComponentDisplayListener)
    dependsOnComponent = null
  }

  override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
    super.onComponentUpdate(allComponents)

    checkDependsOnComponent()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Landscape and portrait can name different dependencies, so the dependency is looked up again
    // for the new orientation first.
    checkDependsOnComponent()

    val shouldDisplayOnOrientate = if (dependsOnComponent != null) dependsOnComponent?.displayPageOnOrientate == true else displayPageOnOrientate
    val isShowing = if (dependsOnComponent != null) dependsOnComponent?.isDisplayPage == true else isDisplayPage

    // Calling displayPage again in the new orientation hides the page of the old orientation and
    // shows or restores the page of the new one. When neither flag is set, the page is hidden.
    if (isShowing || shouldDisplayOnOrientate) {
      displayPageInner()
    } else {
      hidePage()
    }
  }

  /**
   * 检测是否依赖于其它组件
   */
  private fun checkDependsOnComponent() {
    // The dependency key depends on the current orientation.
    val dependsOnType = if (OSVPScreenUtils.isLandscape(fragment.context)) landDisplayDependsOnComponent else portDisplayDependsOnComponent
    var comp: BaseFragmentComp? = null
    if (dependsOnType != null) {
      val component = getComponent<IBaseViewComp>(dependsOnType)
      if (component is BaseFragmentComp) {
        comp = component
      }

      // When the dependency changes, the listener is removed from the old component before the
      // field is replaced. A key that resolves to nothing, or to a component that is not a
      // BaseFragmentComp, gives null.
      if (dependsOnComponent != comp) {
        dependsOnComponent?.unRegisterPageDisplayListener(dependsComponentDisplayListener)
        dependsOnComponent = comp
      }

      comp?.registerPageDisplayListener(dependsComponentDisplayListener)
    } else {
      // A null key for this orientation clears any earlier dependency.
      dependsOnComponent?.unRegisterPageDisplayListener(dependsComponentDisplayListener)
      dependsOnComponent = null
    }
  }

  /**
   * 使用保存的目标和参数调用displayPage
   */
  private fun displayPageInner() {
    // Uses the saved target and arguments so a redisplay keeps the last displayPage parameters.
    displayPage(displayOnTarget, pageArgument)
  }

  /**
   * 取消自动隐藏任务
   */
  fun cancelAutoHidePageFragment() {
    hideRunnable?.let {
      handler.removeCallbacks(it)
      hideRunnable = null
    }
  }

  /**
   * 展示Page
   */
  open fun displayPage(target: IOSVPPlayResource? = null, arg: Bundle? = null) {
    // Stores the target and arguments so displayPageInner can repeat this call after a rotation or
    // a change in the dependency.
    pageArgument = arg
    displayOnTarget = target
    displayPage = true
    if (OSVPScreenUtils.isLandscape(fragment.context)) {
      // 之前显示的竖屏Fragment
      val prePageView = if (portFragment != null) {
        // The page of the other orientation is removed or hidden, and a cacheable instance is kept
        // so the next rotation back can reuse it.
        hideFragment(portFragment!!)

        if (portFragment is BaseCompFragment) {
          if ((portFragment as BaseCompFragment).isCacheable) {
            cachedPortFragment = (portFragment as BaseCompFragment)
          }
        }

        // also returns the old page for onInherit before the field is cleared.
        portFragment.also { portFragment = null }
      } else {
        null
      }

      // 获取/创建横屏Fragment
      if (landFragment == null) {
        // A cached page is reused as it is; it kept its component and orientation flag from when
        // it was created.
        if (cachedLandFragment != null) {
          landFragment = cachedLandFragment
          cachedLandFragment = null
        } else {
          // A null from createLandFragment means no page is shown and no auto-hide is started.
          landFragment = createLandFragment()?.apply { isLandscape = true }
          landFragment?.component = this
        }

        // 如果创建成功，则显示
        landFragment?.let { displayFragment(it, arg); prePageView?.let { pre -> landFragment!!.onInherit(pre) } }
      } else if (landFragment!!.isViewCreated) {
        // The page is already showing, so its view is only refreshed and no new transaction work
        // is queued.
        landFragment?.onViewUpdate()
      }

      if (landFragment != null) {
        // Each display restarts the timer with the landscape delay.
        tryStartAutoHideTask(this.landPageDisplayTime)
      }
    } else {
      // 之前显示的横屏Fragment
      val prePageView = if (landFragment != null) {
        hideFragment(landFragment!!)

        if (landFragment is BaseCompFragment) {
          if ((landFragment as BaseCompFragment).isCacheable) {
            cachedLandFragment = (landFragment as BaseCompFragment)
          }
        }

        landFragment.also { landFragment = null }
      } else {
        null
      }

      // 获取/创建竖屏Fragment
      if (portFragment == null) {
        // Portrait mirrors the landscape branch and uses createPortFragment and
        // portPageDisplayTime.
        if (cachedPortFragment != null) {
          portFragment = cachedPortFragment
          cachedPortFragment = null
        } else {
          portFragment = createPortFragment()?.apply { isLandscape = false }
          portFragment?.component = this
        }

        // 如果创建成功，则显示
        portFragment?.let { displayFragment(it, arg); prePageView?.let { pre -> portFragment!!.onInherit(pre) } }
      } else if (portFragment!!.isViewCreated) {
        portFragment?.onViewUpdate()
      }

      if (portFragment != null) {
        tryStartAutoHideTask(this.portPageDisplayTime)
      }
    }
  }

  /**
   * Fragment不再展示的隐藏操作
   */
  open fun hidePage(target: IOSVPPlayResource? = null) {
    // Hiding for a particular target is ignored while a different target is displayed. For
    // example, with A displayed, hidePage(B) does nothing, while hidePage(A) or hidePage() hides
    // the page.
    if (target != null && displayOnTarget != null && displayOnTarget != target) {
      return
    }
    displayPage = false
    displayOnTarget = null

    hideRunnable?.let {
      handler.removeCallbacks(it)
      hideRunnable = null
    }

    // Both orientations are cleared, and cacheable pages are not cached here.
    portFragment?.let {
      hideFragment(it)
      portFragment = null
    }

    landFragment?.let {
      hideFragment(it)
      landFragment = null
    }
  }

  /**
   * 创建用于展示的横屏Fragment
   */
  abstract fun createLandFragment(): IBaseCompFragment?

  /**
   * 创建用于展示的竖屏Fragment
   */
  abstract fun createPortFragment(): IBaseCompFragment?

  /**
   * 横屏Page是否在点击时隐藏
   */
  open var landPageDisplayHideOnClick: Boolean = false

  /**
   * 竖屏Page是否在点击时隐藏
   */
  open var portPageDisplayHideOnClick: Boolean = false

  /**
   * 横屏下Page切换时是否展示Page
   */
  open val landPageDisplayOnPageChange: Boolean = false

  /**
   * 横屏下Page自动隐藏的延迟秒数，0表示不自动隐藏
   */
  open val landPageDisplayTime: Int = 0

  /**
   * 竖屏下Page自动隐藏的延迟秒数，0表示不自动隐藏
   */
  open val portPageDisplayTime: Int = 0

  /**
   * 是否是会自动销毁的Fragment，如果不是自动销毁，则隐藏时仅hide而不移除
   */
  open val isAutoDestroy: Boolean = true

  /**
   * 启动时是否自动展示Fragment
   */
  abstract val displayPageOnLoad: Boolean

  /**
   * 转屏时是否自动展示Fragment
   */
  abstract val displayPageOnOrientate: Boolean

  /**
   * 当前是否在展示Page
   */
  val isDisplayPage: Boolean
    get() = displayPage

  /**
   * Display fragment
   */
  @MainThread
  private fun displayFragment(page: IBaseCompFragment, arg: Bundle?) {
    // A BaseCompFragment goes into the container chosen by getContainerId. A BaseCompDialog is
    // added without a container, tagged with its class simple name.
    if (page is BaseCompFragment) {
      page.arguments = arg
      val containerId = getContainerId()

      if (isAutoDestroy) {
        getTransaction(fragment)?.add(containerId, page)
        dispatchOnPageDisplay(true)
      } else {
        // When pages are kept, an already added page is only shown again and listeners are not
        // told of a new display.
        if (!page.isAdded) {
          getTransaction(fragment)?.add(containerId, page)
          dispatchOnPageDisplay(true)
        } else {
          getTransaction(fragment)?.show(page)
        }
      }
    } else if (page is BaseCompDialog) {
      page.arguments = arg
      getTransaction(fragment)?.add(page, page::class.java.simpleName)
      dispatchOnPageDisplay(true)
    }
  }

  /**
   * Hide Fragment
   */
  @MainThread
  private fun hideFragment(page: IBaseCompFragment) {
    // Nothing is queued and onPreHide is not called unless the host fragment is added.
    if (fragment.isAdded) {
      // Only a removal tells listeners the page is hidden; a page that is only hidden sends no
      // callback.
      if (isAutoDestroy) {
        getTransaction(fragment)?.remove(page as Fragment)
        dispatchOnPageDisplay(false)
      } else {
        getTransaction(fragment)?.hide(page as BaseCompFragment)
      }
      // Runs right after the operation is queued, before the transaction is committed.
      page.onPreHide()
    }
  }

  /**
   * 延迟指定秒数后自动隐藏Page
   */
  fun tryStartAutoHideTask(delaySeconds: Int) {
    // 取消之前的自动隐藏任务
    hideRunnable?.let {
      // The old runnable is cancelled even when no new timer is started.
      handler.removeCallbacks(it)
    }

    // 如果需要，则启动自动隐藏任务
    if (delaySeconds > 0 && !keepShow && dependsOnComponent == null) {
      // No timer runs while keepShow is true or while a dependency exists, because a dependent
      // page hides when its dependency's page hides.
      hideRunnable = Runnable { runAutoHideTask() }
      // The delay is given in seconds and converted to milliseconds, for example 5 gives 5000.
      handler.postDelayed(hideRunnable!!, delaySeconds * 1000L)
    }
  }

  /**
   * 获取当前展示的Page
   */
  val currentPage: BaseCompFragment?
    get() {
      // Returns the page for the current orientation, and null while hidden or when the page is
      // not a BaseCompFragment.
      if (!displayPage) return null
      val targetFragment = if (OSVPScreenUtils.isLandscape(fragment.context)) landFragment else portFragment
      return targetFragment as? BaseCompFragment
    }

  /**
   * 获取DisplayFragment的容器ID
   */
  open fun getContainerId(): Int {
    // Only portrait uses pageDisplayType; landscape always uses the root container.
    return if (!OSVPScreenUtils.isLandscape(compContainer.context)) {
      when (pageDisplayType) {
        PageDisplayType.ROOT -> compContainer.rootContainer
        PageDisplayType.HALF -> compContainer.halfContainer
        PageDisplayType.TOP -> compContainer.topContainer
        PageDisplayType.TOP_BELOW -> compContainer.topBelowContainer
        PageDisplayType.CENTER -> compContainer.centerContainer
        PageDisplayType.BOTTOM -> compContainer.bottomContainer
      }
    } else {
      compContainer.rootContainer
    }
  }

  private fun runAutoHideTask() {
    // keepShow is read again when the timer fires, in case it was turned on during the delay.
    if (keepShow) {
      return
    }
    hidePage()
  }
}
