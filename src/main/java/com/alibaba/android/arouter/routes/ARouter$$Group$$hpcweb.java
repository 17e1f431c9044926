/*
 * Registers nine provider routes for the hpcweb group, each a put of key and RouteMeta into the
 * map passed to loadInto. The second key segment (common, localserver, message, nvsquicklink,
 * onsite, router, siteFunction, support, web) only sorts the paths. Lookup still needs the full
 * exact key, and the router then creates the named class as a service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.web.service.CommonServiceImpl;
import hik.business.os.convergence.feature.web.service.HcMobileShareServiceImpl;
import hik.business.os.convergence.feature.web.service.MessageServiceImpl;
import hik.business.os.convergence.feature.web.service.OnSiteServiceImpl;
import hik.business.os.convergence.feature.web.service.RouterServiceImpl;
import hik.business.os.convergence.feature.web.service.SiteFunctionServicelmpl;
import hik.business.os.convergence.feature.web.service.SupportServiceImpl;
import hik.business.os.convergence.feature.web.service.WebServerServiceImpl;
import hik.business.os.convergence.feature.web.service.WebServiceImpl;

import java.util.Map;

public class ARouter$$Group$$hpcweb implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This CommonServiceImpl is the web.service class imported above. It is a different class from
    // the flutter.service CommonServiceImpl bound under /flutter/commonService.
    atlas.put("/hpcweb/common/CommonServiceImpl", RouteMeta.build(RouteType.PROVIDER, CommonServiceImpl.class, "/hpcweb/common/commonserviceimpl", "hpcweb", null, -1, -2147483648));
    // The key says LocalServerService while the class bound to it is WebServerServiceImpl, so
    // callers must use the key, not the class name.
    atlas.put("/hpcweb/localserver/LocalServerService", RouteMeta.build(RouteType.PROVIDER, WebServerServiceImpl.class, "/hpcweb/localserver/localserverservice", "hpcweb", null, -1, -2147483648));
    atlas.put("/hpcweb/message/MessageServiceImpl", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/hpcweb/message/messageserviceimpl", "hpcweb", null, -1, -2147483648));
    atlas.put("/hpcweb/nvsquicklink/HcMobileShareServiceImpl", RouteMeta.build(RouteType.PROVIDER, HcMobileShareServiceImpl.class, "/hpcweb/nvsquicklink/hcmobileshareserviceimpl", "hpcweb", null, -1, -2147483648));
    atlas.put("/hpcweb/onsite/OnSiteServiceImpl", RouteMeta.build(RouteType.PROVIDER, OnSiteServiceImpl.class, "/hpcweb/onsite/onsiteserviceimpl", "hpcweb", null, -1, -2147483648));
    atlas.put("/hpcweb/router/RouterServiceImpl", RouteMeta.build(RouteType.PROVIDER, RouterServiceImpl.class, "/hpcweb/router/routerserviceimpl", "hpcweb", null, -1, -2147483648));
    // Key, class and stored path all end in Servicelmpl with a lowercase l. A lookup typed with
    // Impl matches no entry.
    atlas.put("/hpcweb/siteFunction/OnSiteFunctionServicelmpl", RouteMeta.build(RouteType.PROVIDER, SiteFunctionServicelmpl.class, "/hpcweb/sitefunction/onsitefunctionservicelmpl", "hpcweb", null, -1, -2147483648));
    atlas.put("/hpcweb/support/SupportServiceImpl", RouteMeta.build(RouteType.PROVIDER, SupportServiceImpl.class, "/hpcweb/support/supportserviceimpl", "hpcweb", null, -1, -2147483648));
    // All nine keys are distinct, so each put adds a separate entry and none replaces another.
    atlas.put("/hpcweb/web/WebServiceImpl", RouteMeta.build(RouteType.PROVIDER, WebServiceImpl.class, "/hpcweb/web/webserviceimpl", "hpcweb", null, -1, -2147483648));
  }
}
