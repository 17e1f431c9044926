package shared.touch

import shared.gesture.TapOutsideBehavior

/** The widget's own behaviour on an outside tap (HzVoiceInput clears the focus), with nothing added. */
private object DefaultTapOutside : TapOutsideBehavior

/** The default of HzVoiceInput's tapOutsideBehavior parameter. */
fun defaultTapOutsideBehavior(): TapOutsideBehavior = DefaultTapOutside
