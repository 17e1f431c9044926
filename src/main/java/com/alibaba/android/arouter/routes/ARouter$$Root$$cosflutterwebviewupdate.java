/*
 * Puts the single "flutterweb" group into the caller's root index, keyed by name and pointing at
 * its IRouteGroup class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$cosflutterwebviewupdate implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Writing the key again replaces its previous value.
    routes.put("flutterweb", ARouter$$Group$$flutterweb.class);
  }
}
