/*
 * Fills a caller-supplied map with the five routes of group "file": four activity screens and one
 * fragment, each keyed by its path. loadInto only writes with put, so any existing entry under the
 * same key is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.file.ui.activity.DashBoardActivity;
import com.norlavik.android.app.file.ui.activity.ShareSettingsActivity;
import com.norlavik.android.app.file.ui.activity.TableDetailActivity;
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity;

import java.util.Map;

import app.file.FolderDetailFragment;

public class ARouter$$Group$$file implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/file/dashboard", RouteMeta.build(RouteType.ACTIVITY, DashBoardActivity.class, "/file/dashboard", "file", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT entry in the file. Its map key keeps the capital D, while the path
    // stored in the RouteMeta is all lower case, so the map is looked up by "/file/folderDetail".
    atlas.put("/file/folderDetail", RouteMeta.build(RouteType.FRAGMENT, FolderDetailFragment.class, "/file/folderdetail", "file", null, -1, Integer.MIN_VALUE));
    atlas.put("/file/sharesettings", RouteMeta.build(RouteType.ACTIVITY, ShareSettingsActivity.class, "/file/sharesettings", "file", null, -1, Integer.MIN_VALUE));
    atlas.put("/file/tableDetail", RouteMeta.build(RouteType.ACTIVITY, TableDetailActivity.class, "/file/tabledetail", "file", null, -1, Integer.MIN_VALUE));
    atlas.put("/file/tupleDetail", RouteMeta.build(RouteType.ACTIVITY, TupleDetailActivity.class, "/file/tupledetail", "file", null, -1, Integer.MIN_VALUE));
  }
}
