/*
 * Registers two Activity routes for the audio group. loadInto puts one RouteMeta per path into the
 * map the router passes in, so navigating to either key starts CommonVoiceSelectActivity or
 * CustomAudioManageActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity;
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageActivity;

import java.util.Map;

public class ARouter$$Group$$audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // null leaves the route with no declared parameter types. -1 and Integer.MIN_VALUE fill the
    // priority and extra slots.
    atlas.put("/audio/process/CommonVoiceSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CommonVoiceSelectActivity.class, "/audio/process/commonvoiceselectactivity", "audio", null, -1, -2147483648));
    atlas.put("/audio/process/customAudioManageActivity", RouteMeta.build(RouteType.ACTIVITY, CustomAudioManageActivity.class, "/audio/process/customaudiomanageactivity", "audio", null, -1, -2147483648));
  }
}
