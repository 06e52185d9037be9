/*
 * Populates the "home" group's route map with seven activity entries, one per path under "/home/".
 * Each entry pairs its key with a RouteMeta built from RouteType.ACTIVITY, the target class, the
 * same path string and the group name "home".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.MainActivity;
import com.norlavik.android.app.ui.activity.AboutActivity;
import com.norlavik.android.app.ui.activity.MineActivity;
import com.norlavik.android.app.ui.activity.NotificationSettingActivity;
import com.norlavik.android.app.ui.activity.SettingsActivity;
import com.norlavik.android.app.ui.activity.StartWorkspaceActivity;
import com.norlavik.android.app.ui.activity.UnregisterAccountActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/home/about", "home", null, -1, Integer.MIN_VALUE));
    // MainActivity is registered under "/home/main". Its class comes from the app's root package,
    // unlike the ui.activity package the other six entries import from.
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/mine", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/home/mine", "home", null, -1, Integer.MIN_VALUE));
    // The key "/home/notificationsettings" leads to NotificationSettingActivity, so the path text
    // and the class name do not line up word for word.
    atlas.put("/home/notificationsettings", RouteMeta.build(RouteType.ACTIVITY, NotificationSettingActivity.class, "/home/notificationsettings", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/home/settings", "home", null, -1, Integer.MIN_VALUE));
    // Likewise, "/home/unregister" leads to UnregisterAccountActivity, and the key is what callers
    // navigate by.
    atlas.put("/home/unregister", RouteMeta.build(RouteType.ACTIVITY, UnregisterAccountActivity.class, "/home/unregister", "home", null, -1, Integer.MIN_VALUE));
    // The key is "/home/workspace" but the destination is StartWorkspaceActivity, so callers must
    // use the key, not the class name.
    atlas.put("/home/workspace", RouteMeta.build(RouteType.ACTIVITY, StartWorkspaceActivity.class, "/home/workspace", "home", null, -1, Integer.MIN_VALUE));
  }
}
