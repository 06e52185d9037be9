/*
 * Registers one activity route, "/notification/detail", targeting NotificationDetailActivity, in
 * the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.notification.ui.activity.NotificationDetailActivity;

import java.util.Map;

public class ARouter$$Group$$notification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Calling loadInto again on the same map just overwrites this entry, since Map.put replaces
    // the value already held under that key.
    atlas.put("/notification/detail", RouteMeta.build(RouteType.ACTIVITY, NotificationDetailActivity.class, "/notification/detail", "notification", null, -1, Integer.MIN_VALUE));
  }
}
