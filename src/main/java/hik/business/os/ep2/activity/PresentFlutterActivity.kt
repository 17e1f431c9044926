/*
 * Hosts one Flutter fragment in a full-screen activity whose status bar is covered by a
 * transparent placeholder view. The caller must set route, params and showMasking on the companion
 * before starting the activity, because onCreate reads them to build the fragment and to decide
 * whether the mask view shows. onCreate also registers a PresentFlutterLifecycleCallbacks that
 * animates flutterContainerView and transitionBgView. Those fields are assigned after
 * registration, which works because commit() only schedules the fragment transaction. onDestroy
 * unregisters the callbacks and stops any running animations.
 */
package hik.business.os.ep2.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.core.AppUtils2
import hik.business.os.ep2.R
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity
import ezpm.fragment.FlutterFragmentFactory

/**
 * 用于承载FlutterFragment的Activity
 */
class PresentFlutterActivity : LangUpdateBaseAppCompatActivity() {

  /**
   * Static state shared by every instance; each launch overwrites the values left by the previous
   * one.
   */
  companion object {
    var route: String = ""
    var params: Map<String, Any?>? = null

    /**
     * Null is treated like true, so the mask is shown unless false is passed explicitly.
     */
    var showMasking: Boolean? = null

    /**
     * Set by MainPageManager.openNativePage (false: the page is opened after login).
     */
    var isBeforeLogin: Boolean = false

    private const val TAG = "PresentFlutterActivity"
  }

  /**
   * Read by PresentFlutterLifecycleCallbacks, which fades this view in on entry.
   */
  var transitionBgView: View? = null
  /**
   * Zero alpha, so the placeholder status bar below is fully transparent.
   */
  private val statusBarColor: String = "#00000000"
  /**
   * Read by PresentFlutterLifecycleCallbacks, which slides this view in and out.
   */
  var flutterContainerView: View? = null
  private var lifecycleCallback: PresentFlutterLifecycleCallbacks? = null


  override fun finish() {
    super.finish()
    overridePendingTransition(0, 0) // 去除Activity过渡动画
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the activity takes the orientation of the activity beneath it
    // in the stack.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    super.onCreate(savedInstanceState)

    setContentView(R.layout.transition_bg_layout)

    val heepColor = Color.parseColor(statusBarColor)
    window.run {
      clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      // 布局显示到全屏，并且是全透明背景
      (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).let {
        decorView.systemUiVisibility = it
      }
      statusBarColor = Color.TRANSPARENT

      val mContentView = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)

      //如果已经添加了TAG_STATUS_BAR的view
      val fakeStatusBarView: View? = mContentView.findViewWithTag<View>("TAG_STATUS_BAR")
      // Reuses a placeholder already tagged in the content view, so repeated setup never stacks a
      // second bar.
      if (fakeStatusBarView != null) {
        if (fakeStatusBarView.visibility == View.GONE) {
          fakeStatusBarView.visibility = View.VISIBLE
        }
        fakeStatusBarView.setBackgroundColor(heepColor)
      } else {
        // 添加占位状态栏
        context.let {
          val statusBarView = View(it)
          val lParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AppUtils2.getStatusBarHeight()
          )
          statusBarView.layoutParams = lParams
          statusBarView.setBackgroundColor(heepColor)
          statusBarView.tag = "TAG_STATUS_BAR"
          mContentView.addView(statusBarView)
        }
      }
    }
    // Null when the key is absent or not a Boolean; the callbacks treat null as enabled.
    val isAnimation = PresentFlutterActivity.params?.get("isAnimation") as? Boolean
    when (savedInstanceState) {
      null -> {
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and the container lookup also prevents a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.flutter_fragment_container) == null) {
          val flutterFragment =
            FlutterFragmentFactory.newInstance(
              route,
              PresentFlutterActivity.params,
              null
            )
          supportFragmentManager
            .beginTransaction()
            .add(
              R.id.flutter_fragment_container,
              flutterFragment,
              TAG
            )
            .commit()

        }
      }
    }

    lifecycleCallback = PresentFlutterLifecycleCallbacks(isAnimation, this@PresentFlutterActivity)
    // Recursive registration also reports nested fragments, so their view destruction triggers the
    // exit animation too.
    supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback!!, true)
    transitionBgView = findViewById(R.id.transition_bg_view)

    if (showMasking == null || showMasking == true) {
      transitionBgView?.visibility = View.VISIBLE

    } else {
      transitionBgView?.visibility = View.GONE
    }
    flutterContainerView = findViewById(R.id.flutter_fragment_container)


  }

  /**
   * super is not called, so the system back key never finishes this activity.
   */
  override fun onBackPressed() {
  }

  /**
   * Unregistering stops destroyed fragments from animating views of a finished activity.
   */
  override fun onDestroy() {
    super.onDestroy()
    lifecycleCallback?.let {
      supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
    }
    transitionBgView?.clearAnimation()
    flutterContainerView?.clearAnimation()

  }
}
