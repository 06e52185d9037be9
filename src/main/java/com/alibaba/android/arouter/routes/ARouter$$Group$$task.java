/*
 * Adds the three "task" group activity routes to the caller's map, under "/task/detail",
 * "/task/start" and "/task/table".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.task.ui.activity.StartTaskActivity;
import com.norlavik.android.app.task.ui.activity.TaskFlowTableActivity;
import com.norlavik.android.app.task.ui.activity.TaskFlowTaskActivity;

import java.util.Map;

public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "/task/detail" key resolves to TaskFlowTaskActivity, so the key, not the class name, is
    // what callers must use.
    atlas.put("/task/detail", RouteMeta.build(RouteType.ACTIVITY, TaskFlowTaskActivity.class, "/task/detail", "task", null, -1, Integer.MIN_VALUE));
    atlas.put("/task/start", RouteMeta.build(RouteType.ACTIVITY, StartTaskActivity.class, "/task/start", "task", null, -1, Integer.MIN_VALUE));
    // The key and stored path agree for all three entries in this group.
    atlas.put("/task/table", RouteMeta.build(RouteType.ACTIVITY, TaskFlowTableActivity.class, "/task/table", "task", null, -1, Integer.MIN_VALUE));
  }
}
