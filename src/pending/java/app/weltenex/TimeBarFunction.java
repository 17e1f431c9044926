/*
 * Callback for loaded segment lists on a time bar fragment, carrying a boolean fixed at
 * construction: kind 0 sends the boolean with the list to onVcaSegmentsLoaded, and any other kind
 * sends them to onTimeBarSegmentsLoaded.
 */
package app.weltenex;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackTimeBarFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TimeBarFunction implements Function1 {
 public final int kind;
 public final OSVPPlaybackTimeBarFragment fragment;
 /**
  * Passed unchanged as the limit argument of whichever handler runs.
  */
 public final boolean flag;

 public TimeBarFunction(OSVPPlaybackTimeBarFragment fragment, boolean flag, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.flag = flag;
 }

 @Override
 public final Object invoke(Object list) {
    switch(this.kind) {
    case 0: {
       boolean eventLimit = this.flag;
       List resultList = (List)list;
       return OSVPPlaybackTimeBarFragment.onVcaSegmentsLoaded(this.fragment, eventLimit, resultList);
    }
    default: {
       boolean limit = this.flag;
       List segmentList = (List)list;
       return OSVPPlaybackTimeBarFragment.onTimeBarSegmentsLoaded(this.fragment, limit, segmentList);
    }
    }
 }
}
