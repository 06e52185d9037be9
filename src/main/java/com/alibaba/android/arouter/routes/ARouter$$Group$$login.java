/*
 * Registers the four "login" group routes in the supplied map, all as activities.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norlavik.android.app.login.LoginActivity;
import com.norlavik.android.app.login.LoginOrRegisterActivity;
import com.norlavik.android.app.login.UserInfoActivity;
import com.norlavik.android.app.login.VerifyCodeActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, Integer.MIN_VALUE));
    // Mixed-case keys such as "/login/loginOrRegister" keep their case in the map, while the path
    // inside RouteMeta is lower case. Here "/login/login" and "/login/userinfo" are the two keys
    // whose key and path match exactly.
    atlas.put("/login/loginOrRegister", RouteMeta.build(RouteType.ACTIVITY, LoginOrRegisterActivity.class, "/login/loginorregister", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/userinfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/login/userinfo", "login", null, -1, Integer.MIN_VALUE));
    // The same case split applies here: the key is "/login/verifyCode" and the stored path is
    // "/login/verifycode".
    atlas.put("/login/verifyCode", RouteMeta.build(RouteType.ACTIVITY, VerifyCodeActivity.class, "/login/verifycode", "login", null, -1, Integer.MIN_VALUE));
  }
}
