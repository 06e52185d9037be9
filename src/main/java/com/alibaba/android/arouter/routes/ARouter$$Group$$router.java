/*
 * Registers the single "router" group route, mapping "/router/dispatcher" to
 * RouterDispatcherActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.provider.router.RouterDispatcherActivity;

import java.util.Map;

/**
 * This class is listed by ARouter$$Root$$provider under the group name "router", rather than by a
 * root class of its own.
 */
public class ARouter$$Group$$router implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/router/dispatcher", RouteMeta.build(RouteType.ACTIVITY, RouterDispatcherActivity.class, "/router/dispatcher", "router", null, -1, Integer.MIN_VALUE));
  }
}
