/*
 * Adds the "common" group's one route entry to a caller-supplied map that pairs path keys with
 * RouteMeta values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.base.web.CommonWebActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and stored path match exactly, and the null and two numeric trailing arguments are
    // the same values used by every entry in these route tables.
    atlas.put("/common/web", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/common/web", "common", null, -1, Integer.MIN_VALUE));
  }
}
