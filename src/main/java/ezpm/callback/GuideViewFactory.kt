package ezpm.callback

import ezpm.guideview.GuideFloatingViewFactory

/**
 * Written from its one call site (ClickHandler kind 21, the guide's start): kind 24 is the floating
 * guide view's factory handed to AgileFloatingViewController.begin. No other kind is built.
 */
class GuideViewFactory(@JvmField val kind: Int) : GuideFloatingViewFactory
