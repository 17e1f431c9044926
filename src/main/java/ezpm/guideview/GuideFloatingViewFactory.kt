package ezpm.guideview

import ezpm.guide.FloatingViewFactory

/**
 * The factory of the guide's floating view (GuideFloatingView), the kind that
 * ActivityGuideCallbacks expects. Written from its callers: none calls a member of it.
 */
interface GuideFloatingViewFactory : FloatingViewFactory
