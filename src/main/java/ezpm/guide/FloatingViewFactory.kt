package ezpm.guide

/**
 * The factory that AgileFloatingViewController.begin hands to ActivityGuideCallbacks for the views
 * it floats over each activity. Written from its callers: none calls a member of it (the callbacks
 * build the guide's view themselves after checking the factory's kind).
 */
interface FloatingViewFactory
