/*
 * Registers the two "walk" group activity routes, "/walk/detail" and "/walk/start", in the
 * supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.walk.ui.activity.StartWalkActivity;
import com.norlavik.android.app.walk.ui.activity.WalkDetailActivity;

import java.util.Map;

/**
 * The root class ARouter$$Root$$walk pairs the group name "walk" with this class, which links the
 * group name to these entries.
 */
public class ARouter$$Group$$walk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/walk/detail", RouteMeta.build(RouteType.ACTIVITY, WalkDetailActivity.class, "/walk/detail", "walk", null, -1, Integer.MIN_VALUE));
    atlas.put("/walk/start", RouteMeta.build(RouteType.ACTIVITY, StartWalkActivity.class, "/walk/start", "walk", null, -1, Integer.MIN_VALUE));
  }
}
