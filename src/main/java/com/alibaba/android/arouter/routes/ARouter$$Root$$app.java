package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps the app's route group names to their route tables. Only groups whose table is in the build
 * are listed; each part adds its group's line here as its table comes in.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("notification", ARouter$$Group$$notification.class);
    routes.put("router", ARouter$$Group$$router.class);
    routes.put("home", ARouter$$Group$$home.class);
  }
}
