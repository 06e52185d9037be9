/*
 * Adds the "node" group's single activity route, "/node/subtable", mapped to SubTableAddActivity,
 * to the caller-supplied route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.node.ui.activity.SubTableAddActivity;

import java.util.Map;

public class ARouter$$Group$$node implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and stored path are identical, and the group string matches the key's first segment.
    atlas.put("/node/subtable", RouteMeta.build(RouteType.ACTIVITY, SubTableAddActivity.class, "/node/subtable", "node", null, -1, Integer.MIN_VALUE));
  }
}
