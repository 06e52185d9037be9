/*
 * Adds two group names to the root map, "provider" and "router", each paired with the class whose
 * loadInto registers that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$provider implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("provider", ARouter$$Group$$provider.class);
    routes.put("router", ARouter$$Group$$router.class);
  }
}
