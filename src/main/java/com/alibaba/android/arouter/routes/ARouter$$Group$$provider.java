/*
 * Fills the supplied map with the two "provider" group activity routes, which target
 * FileDisplayActivity and ImagePreviewActivity from the provider.file package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.provider.file.FileDisplayActivity;
import com.norlavik.android.app.provider.file.ImagePreviewActivity;

import java.util.Map;

public class ARouter$$Group$$provider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/provider/fileDisplay", RouteMeta.build(RouteType.ACTIVITY, FileDisplayActivity.class, "/provider/filedisplay", "provider", null, -1, Integer.MIN_VALUE));
    // The key says "imageVideo" while the class is ImagePreviewActivity. The stored path is the
    // lower-cased "/provider/imagevideo".
    atlas.put("/provider/imageVideo", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/provider/imagevideo", "provider", null, -1, Integer.MIN_VALUE));
  }
}
