// Stand-in for the app's own server, for local runs and tests: the resolvers of the root fields
// that the app's operation documents call, over the in-memory Store. Results are plain maps that
// the default data fetcher reads; a union member says its type in "__typename".
package norlavik.server;

import static norlavik.server.Store.m;

import graphql.ErrorClassification;
import graphql.GraphQLError;
import graphql.language.SourceLocation;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class Api {
    private final Store s;
    private final Map<String, DataFetcher<?>> f = new LinkedHashMap<>();

    Api(Store store) {
        this.s = store;
    }

    /** An error in the shape the app reads: "<status> <CODE>" and extensions.response.body.code. */
    static final class ApiError extends RuntimeException implements GraphQLError {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(status + " " + code + ": " + message);
            this.status = status;
            this.code = code;
        }

        @Override public List<SourceLocation> getLocations() { return null; }
        @Override public ErrorClassification getErrorType() { return ErrorClassification.errorClassification(code); }
        @Override public Map<String, Object> getExtensions() {
            return m("code", code, "response", m("statusCode", status, "message", getMessage(),
                    "body", m("code", code, "message", getMessage())));
        }
    }

    // ---- small helpers ----
    static Map<String, Object> in(DataFetchingEnvironment e, String name) {
        Object v = e.getArgument(name);
        return v instanceof Map ? (Map<String, Object>) v : Map.of();
    }

    static String str(Map<String, ?> map, String... keys) {
        for (String k : keys) if (map.get(k) != null) return String.valueOf(map.get(k));
        return null;
    }

    static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : v == null ? new ArrayList<>() : new ArrayList<>(List.of(v));
    }

    String user(DataFetchingEnvironment e) {
        String id = e.getGraphQlContext().get("userId");
        if (id == null || !s.users.containsKey(id)) throw new ApiError(401, "UNAUTHORIZED", "sign in first");
        return id;
    }

    Map<String, Object> workspace(DataFetchingEnvironment e, String id) {
        String uid = user(e);
        Map<String, Object> ws = s.workspaces.get(id == null || id.isEmpty() ? e.getGraphQlContext().get("workspaceId") : id);
        if (ws == null || !((Map<String, String>) ws.get("members")).containsKey(uid))
            throw new ApiError(404, "WORKSPACE_NOT_FOUND", "no workspace " + id);
        return ws;
    }

    /** What a member may do with a record beyond editing it: remove, comment, share. */
    Map<String, Object> table(DataFetchingEnvironment e, Map<String, Object> input) {
        Map<String, Object> t = s.tables.get(str(input, "tableId", "foreignTableId", "id"));
        if (t == null) throw new ApiError(404, "TABLE_NOT_FOUND", "no table " + str(input, "tableId"));
        workspace(e, (String) t.get("workspaceId"));
        if (roleOf(user(e), s.nodes.getOrDefault(t.get("id"), t)) == null) throw new ApiError(403, "FORBIDDEN", "no access to " + t.get("id"));
        return t;
    }

    void on(String field, DataFetcher<?> fetcher) {
        f.put(field, fetcher);
    }

    Map<String, DataFetcher<?>> fetchers() {
        signIn();
        workspaces();
        nodes();
        tables();
        sharing();
        feeds();
        taskflows();
        return f;
    }

    // ---- sign-in ----
    void signIn() {
        on("Query.checkIdentifierExists", e -> m("body", s.userByIdentifier.containsKey((String) e.getArgument("identifier")),
                "message", "", "httpStatus", 200, "details", null));
        on("Mutation.sendCaptcha", e -> {
            Map<String, Object> in = in(e, "sendCaptchaInput");
            String identifier = null;
            for (Object v : in.values()) if (v instanceof Map) identifier = identifier != null ? identifier : str((Map<String, Object>) v, "email", "phoneNumber", "phone", "identifier");
            if (identifier == null && e.getGraphQlContext().get("userId") != null) identifier = (String) s.users.get(user(e)).get("identifier");
            if (identifier == null || identifier.isBlank()) throw new ApiError(400, "INVALID_IDENTIFIER", "no phone number or e-mail");
            s.sendCaptcha(identifier);
            return m("code", "SUCCESS", "body", m("identifier", identifier, "sendTime", String.valueOf(System.currentTimeMillis()), "captchaInterval", "60"));
        });
        on("Mutation.verifyCaptcha", e -> {
            Map<String, Object> in = in(e, "verifyCaptchaInput");
            String identifier = str(in, "identifier");
            if (identifier == null || !s.checkCaptcha(identifier, str(in, "captcha", "code")))
                return m("code", "CAPTCHA_INVALID", "message", "wrong or used code", "body", null);
            if ("DELETE_ACCOUNT".equals(in.get("action"))) {
                // A verified deletion code removes the account and ends its sessions.
                String uid = s.userByIdentifier.remove(identifier);
                s.users.remove(uid);
                s.tokens.values().removeIf(v -> v.equals(uid));
                return m("code", "SUCCESS", "message", "", "body", null);
            }
            Map<String, Object> user = s.userFor(identifier);
            for (String k : List.of("verifySetPasswordCaptchaInput", "verifyResetPasswordCaptchaInput"))
                if (in.get(k) instanceof Map) s.passwords.put((String) user.get("id"), str((Map<String, Object>) in.get(k), "password"));
            boolean isNew = Boolean.TRUE.equals(user.put("isNew", false));
            return m("code", "SUCCESS", "message", "", "body", session(user, isNew));
        });
        on("Mutation.login", e -> {
            Map<String, Object> in = in(e, "loginInput");
            String identifier = str(in, "email", "phoneNumber", "phone", "identifier");
            String code = str(in, "code", "captcha");
            boolean ok = identifier != null && (code != null ? s.checkCaptcha(identifier, code)
                    : s.userByIdentifier.containsKey(identifier) && str(in, "password") != null
                    && str(in, "password").equals(s.passwords.get(s.userByIdentifier.get(identifier))));
            if (!ok) throw new ApiError(400, "LOGIN_FAILED", "wrong code or password for " + identifier);
            Map<String, Object> user = s.userFor(identifier);
            boolean isNew = Boolean.TRUE.equals(user.put("isNew", false));
            return m("code", "SUCCESS", "httpStatus", 200, "message", "", "details", null, "body", session(user, isNew));
        });
        on("Query.me", e -> s.users.get(user(e)));
        on("Mutation.bindAccount", e -> {
            Map<String, Object> in = in(e, "bindAccountInput");
            s.log("PUSH-BIND " + user(e) + " " + str(in, "workspaceId") + " " + str(in, "pushToken"));
            return "SUCCESS";
        });
        on("Mutation.unBindAccount", e -> {
            // The app unbinds as it logs out, when its session token is already gone.
            s.log("PUSH-UNBIND " + str(in(e, "unBindAccountInput"), "workspaceId"));
            return "SUCCESS";
        });
        on("Query.uploadTokenV2", e -> {
            user(e);
            long now = Instant.now().getEpochSecond();
            String sid = Store.id("sid");
            return m("code", "SUCCESS", "message", "", "httpStatus", 200, "body", m("region", "local", "bucket", "https://localhost:" + System.getProperty("norlavik.server.port"),
                    "tmpSecretId", sid, "tmpSecretKey", Store.id("skey"), "securityToken", s.newToken("upload " + sid),
                    "expiredTime", String.valueOf(now + 3600), "keyTime", now + ";" + (now + 3600)));
        });
    }

    Map<String, Object> session(Map<String, Object> user, boolean isNew) {
        String uid = (String) user.get("id");
        return m("token", s.newToken(uid), "userId", uid, "sn", uid, "isNewUser", String.valueOf(isNew), "bindStatus", null,
                "isCompleteUserGuide", !isNew, "unionId", null, "identifier", user.get("identifier"));
    }

    // ---- workspaces ----
    static final List<Map<String, Object>> TEMPLATES = List.of(
            m("id", "tpl-tasks", "title", "Tasks", "titleEn", "Tasks", "description", "Track work", "summary", "Tasks with status and due date",
                    "columns", List.of(List.of("Title", "TEXT"), List.of("Status", "SELECT"), List.of("Due", "DATETIME"),
                            List.of("Done", "CHECKBOX"), List.of("Files", "MULTI_ATTACHMENT"), List.of("Notes", "LONG_TEXT"))),
            m("id", "tpl-contacts", "title", "Contacts", "titleEn", "Contacts", "description", "People and companies", "summary", "A contact list",
                    "columns", List.of(List.of("Name", "TEXT"), List.of("Phone", "PHONE"), List.of("Email", "EMAIL"), List.of("Rating", "RATING")),
                    // Its second view shows the named contacts rated 3 or more, by name (controls name columns by name).
                    "view2", m("name", "Top rated", "controls", m(
                            "globalFilters", m("operatorType", "AND", "isModified", false, "filterValues", List.of(
                                    m("id", "flt-rating", "columnId", "Rating", "filterType", "NUMBER", "filterCondition", "GREATER_THAN_OR_EQUAL", "filterString", 3),
                                    m("id", "flt-name", "columnId", "Name", "filterType", "TEXT", "filterCondition", "IS_NOT_EMPTY"))),
                            "globalSorts", m("sortValues", List.of(m("id", "srt-name", "columnId", "Name", "isAscending", true)))))));

    /** A table with a column of each cell type (importable, not listed): reference and sub table point at the table itself, Link taking several records, Parent being the sub table's back reference. */
    static final Map<String, Object> CELLS_TEMPLATE = m("id", "tpl-cells", "title", "Cells", "columns", List.of(List.of("Title", "TEXT"),
            List.of("Notes", "LONG_TEXT"), List.of("Due", "DATETIME"), List.of("Done", "CHECKBOX"), List.of("Stars", "RATING"),
            List.of("Stage", "SELECT"), List.of("Tags", "MULTI_SELECT"), List.of("State", "STATUS"), List.of("Owner", "COLLABORATOR"),
            List.of("Team", "COLLABORATOR"), List.of("Link", "RECORD_REFERENCE"), List.of("Parent", "RECORD_REFERENCE"), List.of("Parts", "SUBTABLE"),
            List.of("Files", "MULTI_ATTACHMENT"), List.of("Count", "NUMBER")));

    Map<String, Object> template(Map<String, Object> t, int order) {
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.remove("columns");
        out.putAll(m("status", "PUBLISHED", "type", "TABLE", "url", "", "order", (double) order, "scenarioIds", List.of("sc-basic"),
                "workspaceId", null, "useTemplate", true, "folderId", null, "tableId", null, "industryIds", List.of("ind-basic"),
                "industries", List.of(m("id", "ind-basic", "name", "basic", "title", "Basic", "isOthers", false))));
        return out;
    }

    void workspaces() {
        on("Query.workspaces", e -> {
            String uid = user(e);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ws : s.workspaces.values()) {
                String role = ((Map<String, String>) ws.get("members")).get(uid);
                if (role != null) out.add(m("id", ws.get("id"), "name", ws.get("name"), "image", ws.get("image"), "smallImage", ws.get("smallImage"),
                        "isLastViewed", ws.get("id").equals(s.users.get(uid).get("lastWorkspace")), "role", role,
                        "billingPlan", m("type", "FREE", "limitBase", m("rowTableCount", 5000, "memberInternalCount", 100,
                                "memberExternalCount", 100, "attachmentSingleSize", 20, "archiveMaxDay", 30))));
            }
            return out;
        });
        on("Query.workspace", e -> {
            Map<String, Object> ws = workspace(e, str(in(e, "workspaceIdInput"), "id"));
            s.users.get(user(e)).put("lastWorkspace", ws.get("id"));
            List<Object> users = new ArrayList<>();
            ((Map<String, String>) ws.get("members")).forEach((id, role) -> {
                Map<String, Object> u = new LinkedHashMap<>(s.users.get(id));
                u.putAll(m("openId", id, "role", role, "status", "ACTIVE", "userType", "NORMAL"));
                users.add(u);
            });
            List<Object> nodes = s.nodes.values().stream().filter(n -> ws.get("id").equals(n.get("workspaceId")) && roleOf(user(e), n) != null)
                    .map(n -> (Object) node(n)).toList();
            return m("id", ws.get("id"), "name", ws.get("name"), "type", null, "users", users, "depts", List.of(), "nodes", nodes,
                    "lastViewedNode", ws.get("lastViewedNode"), "favorites", ws.get("favorites"));
        });
        on("Mutation.createWorkspace", e -> {
            Map<String, Object> in = in(e, "createWorkspaceInput");
            String uid = user(e), id = Store.id("ws");
            Map<String, String> members = new LinkedHashMap<>(Map.of(uid, "OWNER"));
            s.workspaces.put(id, m("id", id, "name", str(in, "name"), "image", str(in, "image"), "smallImage", str(in, "smallImage"),
                    "members", members, "favorites", new ArrayList<>(), "lastViewedNode", null));
            return m("code", "SUCCESS", "httpStatus", 200, "message", "", "details", null, "body", m("workspaceId", id));
        });
        on("Mutation.leaveWorkspace", e -> {
            Map<String, Object> ws = workspace(e, str(in(e, "leaveWorkspaceInput"), "workspaceId"));
            ((Map<String, String>) ws.get("members")).remove(user(e));
            return m("id", ws.get("id"));
        });
        on("Mutation.removeWorkspace", e -> {
            Map<String, Object> ws = workspace(e, str(in(e, "removeWorkspaceInput"), "workspaceId", "id"));
            if (!"OWNER".equals(((Map<String, String>) ws.get("members")).get(user(e)))) throw new ApiError(403, "FORBIDDEN", "only the owner removes a workspace");
            s.workspaces.remove(ws.get("id"));
            s.nodes.values().removeIf(n -> ws.get("id").equals(n.get("workspaceId")));
            pushWorkspace(e, (String) ws.get("id"), m("deleted", true));
            return m("code", "SUCCESS");
        });
        // Renaming happens on the web app only; tests call it as the web app does.
        on("Mutation.updateWorkspace", e -> {
            Map<String, Object> ws = workspace(e, e.getArgument("workspaceId"));
            if (!"OWNER".equals(((Map<String, String>) ws.get("members")).get(user(e)))) throw new ApiError(403, "FORBIDDEN", "only the owner renames a workspace");
            Object old = ws.put("name", e.getArgument("name"));
            pushWorkspace(e, (String) ws.get("id"), m("updated", m("old", m("id", ws.get("id"), "name", old), "new", m("id", ws.get("id"), "name", ws.get("name")))));
            return ws.get("id");
        });
        on("Query.recommendedTemplates", e -> {
            List<Object> ids = TEMPLATES.stream().map(t -> t.get("id")).map(Object.class::cast).toList();
            return m("industries", List.of(m("id", "ind-basic", "name", "basic", "title", "Basic", "titleEn", "Basic", "isOthers", false,
                            "order", 1.0, "icon", "", "templateIds", ids), m("id", "ind-other", "name", "other", "title", "Other",
                            "titleEn", "Other", "isOthers", true, "order", 0.0, "icon", "", "templateIds", List.of())),
                    "scenarios", List.of(m("id", "sc-basic", "name", "basic", "title", "Basic", "titleEn", "Basic", "isOthers", false, "order", 1.0,
                            "icon", "", "iconOnBoarding", "", "borderColorOnHover", "", "backgroundColorOnHover", "", "templateIds", ids, "isIndividual", false)),
                    "templates", List.of(template(TEMPLATES.get(0), 1), template(TEMPLATES.get(1), 2)),
                    "recommendedTemplates", List.of(m("industryId", "ind-basic", "scenarioId", "sc-basic", "templateIds", ids),
                            m("industryId", "ind-other", "scenarioId", "sc-basic", "templateIds", List.of())));
        });
        on("Query.getBasicIndustryWithTemplates", e -> m("isBasic", true, "templates", List.of(template(TEMPLATES.get(0), 1), template(TEMPLATES.get(1), 2))));
        on("Mutation.importTemplates", e -> {
            Map<String, Object> in = in(e, "importTemplatesInput");
            Map<String, Object> ws = workspace(e, str(in, "workspaceId"));
            List<Object> created = new ArrayList<>();
            for (Object tid : list(in.get("templateIds"))) {
                // The dashboard template makes a dashboard (a web page of the workspace's figures), not a table.
                if ("tpl-dashboard".equals(tid)) {
                    String id = Store.id("dsh");
                    s.nodes.put(id, m("id", id, "workspaceId", ws.get("id"), "name", "Overview", "icon", "", "cover", "", "color", "",
                            "description", "Figures of the team", "type", "DASHBOARD", "hideParent", false, "parentId", str(in, "parentId"),
                            "order", (double) s.nodes.size(), "createdBy", user(e), "shareInfo", null, "viewMeta", null, "tableMeta", null));
                    created.add(m("createdId", id));
                    continue;
                }
                Map<String, Object> t = java.util.stream.Stream.concat(TEMPLATES.stream(), java.util.stream.Stream.of(CELLS_TEMPLATE)).filter(x -> x.get("id").equals(tid)).findFirst()
                        .orElseThrow(() -> new ApiError(404, "TEMPLATE_NOT_FOUND", "no template " + tid));
                String id = newTable((String) ws.get("id"), str(in, "parentId"), (String) t.get("title"), (List<List<String>>) t.get("columns"), user(e));
                if (t.get("view2") != null) secondView(s.tables.get(id), (Map<String, Object>) t.get("view2"));
                created.add(m("createdId", id));
            }
            return m("code", "SUCCESS", "httpStatus", 200, "message", "", "details", null, "body", created);
        });
        // Feature flags are a setting: feature-flags.properties in the server's folder, NAME=true (every
        // workspace) or NAME=<workspace ids, comma-separated>; a flag it does not name is off.
        on("Query.getFeatureFlags", e -> {
            java.util.Properties flags = setting("feature-flags.properties");
            String ws = str(in(e, "getFeatureFlagsInput"), "workspaceId");
            return m("featureFlags", list(in(e, "getFeatureFlagsInput").get("names")).stream().map(n -> {
                List<String> on = List.of(flags.getProperty(String.valueOf(n), "").split("\\s*,\\s*"));
                return m("name", n, "enabled", on.contains("true") || on.contains(ws), "variant", null);
            }).toList());
        });
        on("Query.getMobileAppLatest", e -> {
            Map<String, Object> in = in(e, "getMobileAppLatestInput");
            // The latest version is a setting: latest-version.properties in the server's folder
            // (versionCode, versionName, apkUrl, description, remindType); without it the caller's
            // version is the latest.
            java.util.Properties latest = setting("latest-version.properties");
            String code = latest.getProperty("versionCode", str(in, "currentVersionCode"));
            boolean hasNew = Long.parseLong(code) > Long.parseLong(str(in, "currentVersionCode"));
            return m("hasNew", hasNew, "apkUrl", hasNew ? latest.getProperty("apkUrl", "") : "", "versionCode", code,
                    "versionName", latest.getProperty("versionName", str(in, "currentVersionName")),
                    "description", hasNew ? latest.getProperty("description", "") : "", "updateTime", Store.now(),
                    "remindType", hasNew ? latest.getProperty("remindType", "NORMAL") : null);
        });
    }

    String newTable(String workspaceId, String parentId, String name, List<List<String>> columns, String uid) {
        return newTable(Store.id("nod"), workspaceId, parentId, name, columns, uid);
    }

    String newTable(String id, String workspaceId, String parentId, String name, List<List<String>> columns, String uid) {
        String viewId = Store.id("viw"), viewId2 = Store.id("viw");
        List<Map<String, Object>> cols = new ArrayList<>(), viewCols = new ArrayList<>();
        for (List<String> c : columns) {
            String cid = Store.id("col");
            Object options = switch (c.get(1)) {
                case "SELECT" -> m("options", List.of(m("optionId", "opt-todo", "name", "To do", "color", "greyLightest", "order", 1.0),
                        m("optionId", "opt-doing", "name", "Doing", "color", "blueLightest", "order", 2.0),
                        m("optionId", "opt-done", "name", "Done", "color", "greenLightest", "order", 3.0)));
                case "DATETIME" -> m("includeTime", false, "timeFormat", "TWOFOUR_HOUR", "dateFormat", "ISO");
                case "MULTI_SELECT" -> m("options", List.of(m("optionId", "opt-red", "name", "Red", "color", "redLightest", "order", 1.0),
                        m("optionId", "opt-blue", "name", "Blue", "color", "blueLightest", "order", 2.0)));
                case "STATUS" -> m("statuses", List.of(m("statusId", "st-open", "name", "Open", "color", "blueLightest", "order", 1.0),
                        m("statusId", "st-closed", "name", "Closed", "color", "greenLightest", "order", 2.0)));
                case "RATING" -> m("ratingMax", 5, "ratingStyle", "STAR");
                case "COLLABORATOR" -> m("useMultiple", c.get(0).equals("Team"), "useGroup", false, "useNotify", false, "userGroupScope", List.of(), "userScope", List.of());
                case "RECORD_REFERENCE", "SUBTABLE" -> m("useMultiple", c.get(1).equals("SUBTABLE") || c.get(0).equals("Link"), "foreignTableId", id, "foreignWorkspaceId", workspaceId,
                        "symmetricColumnId", c.get(1).equals("SUBTABLE") ? cols.get(cols.size() - 1).get("id") : cid,
                        "subTableBatchAddForeignColumnId", "", "subTableBatchAddForeignColumnName", "");
                default -> m();
            };
            cols.add(m("id", cid, "name", c.get(0), "type", c.get(1), "typeOptions", options, "order", (double) cols.size(), "width", 160,
                    "access", "READ_WRITE", "sourceTableId", id, "isDefault", cols.isEmpty(), "required", false, "syncTableColumnFilterId", null));
            viewCols.add(m("id", cid, "order", (double) viewCols.size(), "width", 160, "isHidden", false, "isHiddenInKanban", false,
                    "isHiddenInGallery", false, "isLocalHidden", false));
            // a sub table's back reference (the column before it) links back to the sub table
            if (c.get(1).equals("SUBTABLE")) ((Map<String, Object>) cols.get(cols.size() - 2).get("typeOptions")).put("symmetricColumnId", cid);
        }
        Map<String, Object> view = m("id", viewId, "type", "GRID", "name", "Grid", "controls", m(), "columns", viewCols, "stackedBy", null,
                "isAutoAddColumn", true, "showColumnName", true, "showCoverImage", false, "coverImageAspectRatio", null, "coverImageFit", null, "form", null);
        // The second view hides the columns after the fourth.
        Map<String, Object> view2 = new LinkedHashMap<>(view);
        List<Map<String, Object>> viewCols2 = new ArrayList<>();
        for (Map<String, Object> c : viewCols) viewCols2.add(new LinkedHashMap<>(c));
        viewCols2.stream().skip(4).forEach(c -> c.put("isHidden", true));
        view2.putAll(m("id", viewId2, "name", "By status", "columns", viewCols2));
        s.tables.put(id, m("id", id, "workspaceId", workspaceId, "name", name, "columns", cols, "rows", new LinkedHashMap<String, Map<String, Object>>(),
                "views", new ArrayList<>(List.of(view, view2))));
        s.nodes.put(id, m("id", id, "workspaceId", workspaceId, "name", name, "icon", "", "cover", "", "color", "", "description", "",
                "type", "TABLE", "hideParent", false, "parentId", parentId, "order", (double) s.nodes.size(), "createdBy", uid,
                "shareInfo", null, "viewMeta", m("viewType", "GRID", "isAutoAddColumn", true), "tableMeta", m("lastViewedView", viewId)));
        // A table's views are nodes below it in the workspace's tree (the table screen's pages).
        for (Map<String, Object> v : List.of(view, view2)) viewNode(workspaceId, id, (String) v.get("id"), v.get("name"), "GRID", uid);
        return id;
    }

    /** Puts a view's node (type VIEW) below its table in the workspace's tree. */
    void viewNode(String workspaceId, String tableId, String viewId, Object name, String viewType, String uid) {
        s.nodes.put(viewId, m("id", viewId, "workspaceId", workspaceId, "name", name, "icon", "", "cover", "", "color", "",
                "description", "", "type", "VIEW", "hideParent", false, "parentId", tableId, "order", (double) s.nodes.size(), "createdBy", uid,
                "shareInfo", null, "viewMeta", m("viewType", viewType, "isAutoAddColumn", true), "tableMeta", null));
    }

    /** Gives a table's second view the name and controls (filters, sorts) a template sets, its column names made ids. */
    void secondView(Map<String, Object> t, Map<String, Object> spec) {
        Map<String, Object> view = ((List<Map<String, Object>>) t.get("views")).get(1), controls = new LinkedHashMap<>();
        ((Map<String, Map<String, Object>>) spec.get("controls")).forEach((name, given) -> {
            Map<String, Object> control = new LinkedHashMap<>(given);
            String values = name.endsWith("Sorts") ? "sortValues" : "filterValues";
            control.put(values, ((List<Map<String, Object>>) given.get(values)).stream().map(v -> {
                Map<String, Object> value = new LinkedHashMap<>(v);
                ((List<Map<String, Object>>) t.get("columns")).stream().filter(c -> c.get("name").equals(v.get("columnId"))).findFirst()
                        .ifPresent(c -> value.put("columnId", c.get("id")));
                return value;
            }).toList());
            controls.put(name, control);
        });
        view.put("name", spec.get("name"));
        view.put("controls", controls);
        s.nodes.get(view.get("id")).put("name", spec.get("name"));
    }

    // ---- nodes ----
    Map<String, Object> node(Map<String, Object> n) {
        Map<String, Object> out = new LinkedHashMap<>(n);
        out.put("role", (Function<DataFetchingEnvironment, Object>) a -> entityRole(user(a), n));
        out.put("subNodes", s.nodes.values().stream().filter(c -> n.get("id").equals(c.get("parentId"))).map(c -> (String) c.get("id")).toList());
        return out;
    }

    Map<String, Object> nodeOf(DataFetchingEnvironment e, String id) {
        Map<String, Object> n = s.nodes.get(id);
        if (n == null) throw new ApiError(404, "NOTFOUND", "no node " + id);
        workspace(e, (String) n.get("workspaceId"));
        if (roleOf(user(e), n) == null) throw new ApiError(403, "FORBIDDEN", "no access to " + id);
        return n;
    }

    /** What the admin of a node may do (the action names the app reads). */
    static final List<String> ADMIN_ACTIONS = List.of("ent:ViewEntity", "ent:UpdateEntityProfile", "ent:ListMembers", "ent:NodeInvite",
            "tbl:CreateRow", "tbl:UpdateRow", "tbl:RemoveRow", "tbl:ViewRow", "tbl:CreateView", "tbl:UpdateView", "tbl:ListComments",
            "tbl:CreateComment", "tbl:DownloadAttachment", "tbl:ShareView", "tbl:Share(table)", "dsh:Share", "fld:Share", "tfw:ViewAll", "tfw:UpdateData");

    /** What each role may do: an editor all but inviting, renaming and sharing more than a view; a commenter reads and comments; a viewer reads. */
    static final Map<String, List<String>> ROLE_ACTIONS = Map.of("ENTITY_ADMIN", ADMIN_ACTIONS,
            "ENTITY_EDITOR", List.of("ent:ViewEntity", "ent:ListMembers", "tbl:CreateRow", "tbl:UpdateRow", "tbl:RemoveRow", "tbl:ViewRow",
                    "tbl:CreateView", "tbl:UpdateView", "tbl:ListComments", "tbl:CreateComment", "tbl:DownloadAttachment", "tbl:ShareView", "tfw:ViewAll", "tfw:UpdateData"),
            "ENTITY_COMMENTER", List.of("ent:ViewEntity", "ent:ListMembers", "tbl:ViewRow", "tbl:ListComments", "tbl:CreateComment"),
            "ENTITY_VIEWER", List.of("ent:ViewEntity", "ent:ListMembers", "tbl:ViewRow", "tbl:ListComments"));

    /** A user's role on a node: the one an approved request gave on it or a node above it (none where the web app kept it from them), else the workspace's (owner or admin: ENTITY_ADMIN, member: ENTITY_EDITOR); null for a stranger. */
    String roleOf(String uid, Map<String, Object> n) {
        for (Map<String, Object> p = n; p != null; p = s.nodes.get(p.get("parentId"))) {
            Map<?, ?> given = (Map<?, ?>) p.getOrDefault("memberRoles", Map.of());
            if (given.containsKey(uid)) return (String) given.get(uid);
        }
        String role = ((Map<String, String>) s.workspaces.get(n.get("workspaceId")).get("members")).get(uid);
        return role == null ? null : role.equals("OWNER") || role.equals("ADMIN") ? "ENTITY_ADMIN" : "ENTITY_EDITOR";
    }

    /** The role as the app's EntityRole names it (ADMIN, EDITOR, ...). */
    String entityRole(String uid, Map<String, Object> n) {
        return Objects.requireNonNullElse(roleOf(uid, n), "ENTITY_VIEWER").substring(7);
    }

    /** Refuses a share change on a node to a member whose role has not the node type's share action. */
    void mayShare(DataFetchingEnvironment e, Map<String, Object> n) {
        String action = switch (String.valueOf(n.get("type"))) {
            case "VIEW" -> "tbl:ShareView";
            case "FOLDER" -> "fld:Share";
            case "DASHBOARD" -> "dsh:Share";
            default -> "tbl:Share(table)";
        };
        if (!ROLE_ACTIONS.getOrDefault(roleOf(user(e), n), List.of()).contains(action)) throw new ApiError(403, "FORBIDDEN", "no right to share " + n.get("id"));
    }

    void nodes() {
        on("Query.getNode", e -> List.of(node(nodeOf(e, str(in(e, "getNodeInput"), "nodeId")))));
        on("Query.getNodesPermissions", e -> list(in(e, "getNodesPermissionsInput").get("nodeIds")).stream().map(id -> {
            // The seeded flow's table lets the user in, as its other operations do.
            if ("tf-purchase".equals(id)) joinPurchase(e);
            String role = roleOf(user(e), nodeOf(e, (String) id));
            Map<String, Object> actions = new LinkedHashMap<>();
            for (String action : ROLE_ACTIONS.get(role)) actions.put(action, true);
            return m("nodeId", id, "permission", m("roles", List.of(m("id", role, "name", role.substring(7), "description", "")),
                    "effect", m("actions", actions, "dataAccess", m("editAllow", null,
                            "partialRead", false, "columnAllow", List.of()))));
        }).toList());
        on("Query.verifyNode", e -> {
            String id = str(in(e, "verifyNodeInput"), "nodeId");
            Map<String, Object> n = s.nodes.get(id);
            boolean ok = n != null && roleOf(user(e), n) != null;
            return m("nodeId", id, "nodeType", n == null ? null : n.get("type"), "access", ok, "denyCode", ok ? null : n == null ? "NOTFOUND" : "FORBIDDEN");
        });
        on("Mutation.setFavorite", e -> {
            Map<String, Object> in = in(e, "setFavoriteInput");
            Map<String, Object> n = nodeOf(e, str(in, "nodeId"));
            List<Object> favs = (List<Object>) workspace(e, (String) n.get("workspaceId")).get("favorites");
            if (favs.stream().noneMatch(x -> n.get("id").equals(((Map<?, ?>) x).get("nodeId"))))
                favs.add(m("id", Store.id("fav"), "nodeId", n.get("id"), "nodeType", n.get("type"), "order", (double) favs.size(), "createDate", Store.now()));
            pushChange(e, (String) n.get("workspaceId"), "favorites", (String) n.get("id"), m("created", m("order", favs.size() - 1)));
            return m("code", "SUCCESS");
        });
        on("Mutation.cancelFavorite", e -> {
            Map<String, Object> n = nodeOf(e, str(in(e, "cancelFavoriteInput"), "nodeId"));
            ((List<Object>) workspace(e, (String) n.get("workspaceId")).get("favorites")).removeIf(x -> n.get("id").equals(((Map<?, ?>) x).get("nodeId")));
            pushChange(e, (String) n.get("workspaceId"), "favorites", (String) n.get("id"), m("deleted", true));
            return m("code", "SUCCESS");
        });
        // Folders are made and removed on the web app (the app has no operation for them).
        on("Mutation.createFolder", e -> {
            Map<String, Object> in = in(e, "createFolderInput");
            String ws = (String) workspace(e, str(in, "workspaceId")).get("id"), id = Store.id("fld");
            s.nodes.put(id, m("id", id, "workspaceId", ws, "name", str(in, "name"), "icon", "", "cover", "", "color", "", "description", "",
                    "type", "FOLDER", "hideParent", false, "parentId", str(in, "parentId"), "order", (double) s.nodes.size(), "createdBy", user(e),
                    "shareInfo", null, "viewMeta", null, "tableMeta", null));
            return id;
        });
        on("Mutation.deleteFolder", e -> {
            Map<String, Object> n = nodeOf(e, str(in(e, "deleteFolderInput"), "folderId"));
            s.nodes.remove(n.get("id"));
            pushChange(e, (String) n.get("workspaceId"), "folders", (String) n.get("id"), m("deleted", true));
            return "SUCCESS";
        });
        // A column renamed on the web app: the table's and the workspace's rooms hear of it.
        on("Mutation.updateColumn", e -> {
            Map<String, Object> in = in(e, "updateColumnInput");
            Map<String, Object> t = table(e, in);
            Map<String, Object> col = ((List<Map<String, Object>>) t.get("columns")).stream()
                    .filter(c -> c.get("id").equals(str(in, "columnId"))).findFirst().orElseThrow(() -> new ApiError(404, "NOTFOUND", "no column"));
            Map<String, Object> old = m("id", col.get("id"), "name", col.get("name"));
            col.put("name", str(in, "name"));
            pushChange(e, (String) t.get("workspaceId"), "tables", (String) t.get("id"),
                    m("columns", m(col.get("id"), m("updated", m("old", old, "new", m("id", col.get("id"), "name", col.get("name")))))));
            return "SUCCESS";
        });
        // A view (gallery or form: the app shows those as the web app's page) added on the web app.
        on("Mutation.createView", e -> {
            Map<String, Object> in = in(e, "createViewInput");
            Map<String, Object> t = table(e, in);
            Map<String, Object> view = new LinkedHashMap<>(((List<Map<String, Object>>) t.get("views")).get(0));
            String id = Store.id("viw");
            view.putAll(m("id", id, "type", str(in, "type"), "name", str(in, "name")));
            ((List<Map<String, Object>>) t.get("views")).add(view);
            viewNode((String) t.get("workspaceId"), (String) t.get("id"), id, str(in, "name"), str(in, "type"), user(e));
            return id;
        });
        // The web app keeps a node from a member of its workspace (no role on it) until an access request is granted.
        on("Mutation.removeNodeMember", e -> {
            Map<String, Object> n = nodeOf(e, e.getArgument("nodeId"));
            if (!"ENTITY_ADMIN".equals(roleOf(user(e), n))) throw new ApiError(403, "FORBIDDEN", "only an admin of " + n.get("id") + " removes its members");
            ((Map<String, Object>) n.computeIfAbsent("memberRoles", k -> new LinkedHashMap<String, String>())).put(e.getArgument("userId"), null);
            return n.get("id");
        });
        on("Mutation.setAsLastViewed", e -> {
            Map<String, Object> in = in(e, "setAsLastViewedInput");
            workspace(e, str(in, "workspaceId")).put("lastViewedNode", m("workspaceId", str(in, "workspaceId"), "folderId", str(in, "folderId"),
                    "tableId", str(in, "tableId"), "viewId", str(in, "viewId")));
            return m("code", "SUCCESS");
        });
    }

    /** Pushes one change of a workspace to the sockets in its room, in the shape the app's socket reads. */
    void pushChange(DataFetchingEnvironment e, String workspaceId, String model, String id, Map<String, Object> change) {
        SocketIo.push(m("command", m("action", e.getField().getName(), "actionId", Store.id("act"), "requestId", Store.id("req"),
                        "timestamp", Store.now(), "workspaceId", workspaceId, "actorId", e.getGraphQlContext().get("userId")),
                "data", m("eventName", e.getField().getName(), "workspaces", m(workspaceId, m(model, m(id, change))))), workspaceId, id);
    }

    /** Pushes a change of the workspace itself (removed, renamed) to the other members' apps in its room. */
    void pushWorkspace(DataFetchingEnvironment e, String workspaceId, Map<String, Object> change) {
        SocketIo.pushToOthers(m("command", m("action", e.getField().getName(), "actionId", Store.id("act"), "requestId", Store.id("req"),
                        "timestamp", Store.now(), "workspaceId", workspaceId, "actorId", e.getGraphQlContext().get("userId")),
                "data", m("eventName", e.getField().getName(), "workspaces", m(workspaceId, change))), user(e), workspaceId);
    }

    // ---- tables ----
    List<Map<String, Object>> rows(Map<String, Object> t, Object ids) {
        Collection<Map<String, Object>> all = ((Map<String, Map<String, Object>>) t.get("rows")).values();
        return all.stream().filter(r -> !Boolean.TRUE.equals(r.get("archived")) && (ids == null || list(ids).contains(r.get("id")))).toList();
    }

    List<Map<String, Object>> views(Map<String, Object> t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : (List<Map<String, Object>>) t.get("views")) {
            Map<String, Object> view = new LinkedHashMap<>(v);
            List<Map<String, Object>> rows = rows(t, null);
            view.put("rows", (Function<DataFetchingEnvironment, Object>) a -> graphql.schema.GraphQLTypeUtil.unwrapNonNull(a.getFieldType()) instanceof graphql.schema.GraphQLList ? rows
                    : m("results", rows, "totalCount", rows.size(), "nextPageToken", null));
            view.put("aggregations", (Function<DataFetchingEnvironment, Object>) a -> List.of());
            out.add(view);
        }
        return out;
    }

    Map<String, Object> tableData(Map<String, Object> t) {
        List<Map<String, Object>> views = views(t);
        return m("__typename", "TaskflowTableResponse", "id", t.get("id"), "workspaceId", t.get("workspaceId"), "name", t.get("name"),
                "type", "TABLE", "nodeType", "TABLE", "syncMetadata", null, "columns", t.get("columns"), "lastViewedView", views.get(0).get("id"),
                "tableInfo", m("id", t.get("id"), "name", t.get("name"), "role", (Function<DataFetchingEnvironment, Object>) a -> entityRole(user(a), s.nodes.get(t.get("id"))), "workspaceId", t.get("workspaceId"), "type", "TABLE"),
                "rows", (Function<DataFetchingEnvironment, Object>) a -> rows(t, a.getArgument("ids")),
                // the views asked for by id (viewQueryParams.ids), else all of them, as "view" falls back to the first
                "views", (Function<DataFetchingEnvironment, Object>) a -> {
                    Map<String, Object> params = a.getArgument("viewQueryParams");
                    List<Map<String, Object>> asked = params == null || params.get("ids") == null ? List.of()
                            : views.stream().filter(v -> list(params.get("ids")).contains(v.get("id"))).toList();
                    return asked.isEmpty() ? views : asked;
                },
                "view", (Function<DataFetchingEnvironment, Object>) a -> views.stream().filter(v -> v.get("id").equals(str(in(a, "viewInput"), "id")))
                        .findFirst().orElse(views.get(0)),
                "taskConfigs", List.of(), "rowCount", rows(t, null).size());
    }

    /** Applies {type|action: SET_VALUE|ADD_VALUE|REMOVE_VALUE, value: CellValueInput} to a cell. */
    void setCell(Map<String, Object> row, String columnId, Map<String, Object> action) {
        Map<String, Object> cells = (Map<String, Object>) row.get("cells");
        String kind = Objects.requireNonNullElse(str(action, "type", "action"), "SET_VALUE");
        Object value = null;
        if (action.get("value") instanceof Map) {
            for (Map.Entry<String, Object> en : ((Map<String, Object>) action.get("value")).entrySet())
                if (en.getValue() != null && !en.getKey().equals("type") && !en.getKey().equals("columnType")) {
                    value = en.getValue();
                    // references are stored as the records they name
                    if (en.getKey().equals("foreignRowIds")) value = list(value).stream().map(x -> m("id", x, "visibleName", "")).toList();
                    break;
                }
        } else value = action.get("value");
        if (value instanceof List) for (Object item : (List<Object>) value)
            if (item instanceof Map && ((Map<String, Object>) item).get("id") == null)
                ((Map<String, Object>) item).put("id", Objects.requireNonNullElse(str((Map<String, Object>) item, "fileId", "fileKey"), Store.id("c")));
        if (kind.equals("ADD_VALUE") && value instanceof List) {
            List<Object> now = list(cells.get(columnId));
            now.addAll((List<Object>) value);
            cells.put(columnId, now);
        } else if (kind.equals("REMOVE_VALUE")) {
            List<Object> now = list(cells.get(columnId));
            now.removeAll(list(value));
            cells.put(columnId, now.isEmpty() ? null : now);
        } else cells.put(columnId, value);
    }

    Map<String, Object> newRow(DataFetchingEnvironment e, Map<String, Object> in) {
        Map<String, Object> t = table(e, in);
        Map<String, Map<String, Object>> rows = (Map<String, Map<String, Object>>) t.get("rows");
        String id = Objects.requireNonNullElse(str(in, "id"), Store.id("row"));
        double order = Boolean.TRUE.equals(in.get("isFirstRow")) ? rows.values().stream().mapToDouble(r -> (double) r.get("order")).min().orElse(1) - 1
                : rows.values().stream().mapToDouble(r -> (double) r.get("order")).max().orElse(0) + 1;
        Map<String, Object> row = m("id", id, "order", order, "createdBy", user(e), "cells", new LinkedHashMap<String, Object>());
        rows.put(id, row);
        return row;
    }

    Map<String, Object> rowOf(DataFetchingEnvironment e, Map<String, Object> in) {
        Map<String, Object> row = ((Map<String, Map<String, Object>>) table(e, in).get("rows")).get(str(in, "rowId", "id"));
        if (row == null || Boolean.TRUE.equals(row.get("archived"))) throw new ApiError(404, "ROW_NOT_FOUND", "no row " + str(in, "rowId", "id"));
        return row;
    }

    void applyCells(Map<String, Object> row, Object cells) {
        if (cells instanceof Map) ((Map<String, Object>) cells).forEach((k, v) -> setCell(row, k, m("type", "SET_VALUE", "value", v)));
        else for (Object c : list(cells)) {
            Map<String, Object> cell = (Map<String, Object>) c;
            setCell(row, str(cell, "columnId"), cell.get("action") instanceof Map ? (Map<String, Object>) cell.get("action") : m("value", cell.get("value")));
        }
    }

    Map<String, Object> updateCell(DataFetchingEnvironment e, Map<String, Object> in) {
        Map<String, Object> row = rowOf(e, in);
        Object action = in.get("action") != null ? in.get("action") : in.get("advancedAction");
        setCell(row, str(in, "columnId"), action instanceof Map ? (Map<String, Object>) action : m());
        return row;
    }

    /** The text of a row's first column, which names the row in references to it (as getForeignRows gives it). */
    String visibleName(Map<String, Object> t, Map<String, Object> row) {
        Object first = ((Map<?, ?>) row.get("cells")).get(((List<Map<String, Object>>) t.get("columns")).get(0).get("id"));
        return first == null ? "" : String.valueOf(first);
    }

    /**
     * After a row's cells change: names each record it references by the linked row's first column, and
     * writes the back references (the linked rows' symmetric cells list this row, rows unlinked drop it).
     */
    void links(Map<String, Object> t, Map<String, Object> row, Map<String, Object> before) {
        Map<String, Object> cells = (Map<String, Object>) row.get("cells");
        for (Map<String, Object> col : (List<Map<String, Object>>) t.get("columns")) {
            if (!List.of("RECORD_REFERENCE", "SUBTABLE").contains(col.get("type"))) continue;
            Map<String, Object> opts = (Map<String, Object>) col.get("typeOptions"), f = s.tables.get(str(opts, "foreignTableId"));
            String id = (String) col.get("id"), back = str(opts, "symmetricColumnId");
            if (f == null || Objects.equals(before.get(id), cells.get(id))) continue;
            Map<String, Map<String, Object>> rows = (Map<String, Map<String, Object>>) f.get("rows");
            List<Object> now = list(cells.get(id)).stream().map(r -> (Object) ((Map<?, ?>) r).get("id")).toList();
            for (Object r : list(cells.get(id)))
                if (rows.get(((Map<?, ?>) r).get("id")) != null) ((Map<String, Object>) r).put("visibleName", visibleName(f, rows.get(((Map<?, ?>) r).get("id"))));
            if (back == null) continue;
            for (Map<String, Object> other : rows.values()) {
                if (other == row && back.equals(id)) continue;
                Map<String, Object> otherCells = (Map<String, Object>) other.get("cells");
                List<Object> refs = new ArrayList<>(list(otherCells.get(back)));
                boolean listed = refs.removeIf(r -> row.get("id").equals(((Map<?, ?>) r).get("id")));
                if (now.contains(other.get("id"))) refs.add(m("id", row.get("id"), "visibleName", visibleName(t, row)));
                if (listed || now.contains(other.get("id"))) otherCells.put(back, refs.isEmpty() ? null : refs);
            }
        }
    }

    /** Tells the table's room of rows created, updated or deleted, as the app's socket reads them (tables.<id>.rows.<rowId>). */
    void pushRows(DataFetchingEnvironment e, Map<String, Object> t, String kind, List<Object> ids) {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (Object id : ids) {
            Map<String, Object> row = ((Map<String, Map<String, Object>>) t.get("rows")).get(id);
            Map<String, Object> info = m("id", id, "createdAt", Store.now(), "visibleName", row == null ? "" : visibleName(t, row));
            rows.put((String) id, kind.equals("deleted") ? m("deleted", true) : m(kind, kind.equals("updated") ? m("old", null, "new", info) : info));
        }
        if (!rows.isEmpty()) pushChange(e, (String) t.get("workspaceId"), "tables", (String) t.get("id"), m("rows", rows));
    }

    /** Applies a change to one row's cells, then its links, and tells the table's room. */
    Map<String, Object> changeRow(DataFetchingEnvironment e, Map<String, Object> in, Map<String, Object> row, String kind, Runnable change) {
        Map<String, Object> t = table(e, in), before = new LinkedHashMap<>();
        ((Map<String, Object>) row.get("cells")).forEach((k, v) -> before.put(k, v instanceof List ? new ArrayList<>((List<?>) v) : v));
        change.run();
        links(t, row, before);
        pushRows(e, t, kind, List.of(row.get("id")));
        return m("id", row.get("id"));
    }

    void tables() {
        on("Query.getTableData", e -> {
            Map<String, Object> in = in(e, "getTableDataInput"), t = table(e, in), data = tableData(t);
            // A view asked for by id is the one the views hold.
            String viewId = str(in, "viewId");
            if (viewId != null) {
                List<Map<String, Object>> one = views(t).stream().filter(v -> viewId.equals(v.get("id"))).toList();
                data.put("views", (Function<DataFetchingEnvironment, Object>) a -> one);
            }
            return data;
        });
        on("Query.getTableDataV2", e -> tableData(table(e, in(e, "getTableDataV2Input"))));
        on("Query.getTableSchema", e -> {
            Map<String, Object> t = table(e, in(e, "getTableSchemaInput"));
            return m("id", t.get("id"), "columns", t.get("columns"), "filters", null);
        });
        on("Query.getForeignRows", e -> {
            Map<String, Object> t = table(e, in(e, "getForeignRowsInput"));
            List<Map<String, Object>> cols = (List<Map<String, Object>>) t.get("columns");
            return m("table", t, "view", ((List<?>) t.get("views")).get(0), "columns", cols, "rows", rows(t, null),
                    "visibleNames", rows(t, null).stream().map(r -> m("id", r.get("id"), "visibleName",
                            String.valueOf(((Map<?, ?>) r.get("cells")).get(cols.get(0).get("id"))))).toList());
        });
        on("Mutation.addRow", e -> changeRow(e, in(e, "addRowInput"), newRow(e, in(e, "addRowInput")), "created", () -> {}));
        on("Mutation.createRowWithCells", e -> {
            Map<String, Object> in = in(e, "createRowWithCellsInput");
            Map<String, Object> row = newRow(e, in);
            return changeRow(e, in, row, "created", () -> applyCells(row, in.get("cells")));
        });
        on("Mutation.updateRow", e -> {
            Map<String, Object> in = in(e, "updateRowInput");
            Map<String, Object> row = rowOf(e, in);
            return changeRow(e, in, row, "updated", () -> applyCells(row, in.get("cells")));
        });
        on("Mutation.updateCell", e -> {
            Map<String, Object> in = in(e, "updateCellInput");
            return changeRow(e, in, rowOf(e, in), "updated", () -> updateCell(e, in));
        });
        on("Mutation.removeCell", e -> {
            Map<String, Object> in = in(e, "removeCellInput");
            Map<String, Object> row = rowOf(e, in);
            Map<String, Object> cells = (Map<String, Object>) row.get("cells");
            String col = str(in, "columnId"), cellId = str(in, "cellId");
            return changeRow(e, in, row, "updated", () -> {
                if (cellId != null && cells.get(col) instanceof List) ((List<Object>) cells.get(col)).removeIf(x -> x instanceof Map && cellId.equals(((Map<?, ?>) x).get("id")));
                else cells.remove(col);
            });
        });
        on("Mutation.archiveRow", e -> {
            Map<String, Object> in = in(e, "archiveRowInput");
            Map<String, Map<String, Object>> rows = (Map<String, Map<String, Object>>) table(e, in).get("rows");
            List<Object> ids = list(in.get("rowIds"));
            ids.forEach(id -> { if (rows.containsKey(id)) rows.get(id).put("archived", true); });
            pushRows(e, table(e, in), "deleted", ids);
            return m("id", ids.isEmpty() ? null : ids.get(0));
        });
    }

    // ---- sharing ----
    void sharing() {
        on("Mutation.share", e -> {
            Map<String, Object> in = in(e, "shareInput");
            Map<String, Object> n = nodeOf(e, str(in, "viewId", "tableId", "folderId", "dashboardId"));
            mayShare(e, n);
            String id = Store.id("sh");
            // a reset (a share of a shared node) replaces its link, whose id is then refused, and keeps the share's saving
            // setting; a share after sharing was turned off keeps the setting the node had then
            Map<String, Object> old = (Map<String, Object>) n.get("shareInfo");
            if (old != null) s.shares.remove(old.get("shareId"));
            Map<String, Object> info = m("shareId", id, "shareType", Objects.requireNonNullElse(str(in, "shareType"), n.get("type")),
                    "saveable", old != null && Boolean.TRUE.equals(old.get("saveable")));
            s.shares.put(id, m("node", n.get("id"), "info", info));
            n.put("shareInfo", info);
            return m("body", m("shareId", id));
        });
        on("Mutation.disableSharing", e -> {
            Map<String, Object> sh = share(e, e.getArgument("shareId"));
            s.shares.remove(e.<String>getArgument("shareId"));
            // the node's share info keeps its saving setting with an empty id, which the app reads as a link that is off
            ((Map<String, Object>) sh.get("info")).put("shareId", "");
            return m("code", "SUCCESS");
        });
        on("Mutation.updateShareSaveable", e -> {
            Map<String, Object> in = in(e, "updateShareSaveableInput");
            ((Map<String, Object>) share(e, str(in, "shareId")).get("info")).put("saveable", Boolean.TRUE.equals(in.get("saveable")));
            return m("code", "SUCCESS");
        });
        on("Query.getRolesAndMembers", e -> {
            Map<String, Object> in = in(e, "getNodeMembersInput");
            Map<String, Object> ws = workspace(e, str(in, "workspaceId")), n = nodeOf(e, str(in, "nodeId"));
            List<Object> members = new ArrayList<>();
            ((Map<String, String>) ws.get("members")).forEach((uid, role) -> { if (roleOf(uid, n) != null) members.add(m("id", Store.id("mb"), "subjectId", uid,
                    "subjectType", "USER", "status", "ACTIVE", "assignment", roleOf(uid, n),
                    "computedAssignment", null, "parentAssignment", null, "bindedBy", null)); });
            List<Object> roles = List.of("ADMIN", "EDITOR", "COMMENTER", "VIEWER").stream().map(r -> (Object) m("id", "ENTITY_" + r, "name", r, "isSystem", true,
                    "description", "", "acl", m("operations", List.of(), "dataAccess", m("editAllow", m("createdByMe", false),
                            "partialRead", false, "columnAllow", List.of())))).toList();
            return m("members", members, "roles", roles);
        });
        on("Mutation.initiateAccessRequest", e -> {
            Map<String, Object> in = in(e, "initiateAccessRequestInput");
            String uid = user(e), id = Store.id("ar");
            Map<String, Object> n = s.nodes.get(str(in, "nodeId"));
            if (n == null) throw new ApiError(404, "NOTFOUND", "no node " + str(in, "nodeId"));
            String roleId = presetRole(str(in, "roleId"));
            s.accessRequests.put(id, m("id", id, "userId", uid, "nodeId", n.get("id"), "workspaceId", n.get("workspaceId"), "roleId", roleId, "status", "PENDING"));
            ((Map<String, String>) s.workspaces.get(n.get("workspaceId")).get("members")).forEach((admin, role) -> {
                if (role.equals("OWNER") || role.equals("ADMIN")) s.notify(admin, "user." + admin, m("type", "ACCESS_REQUEST", "accessId", id,
                        "nodeId", n.get("id"), "nodeName", n.get("name"), "nodeType", n.get("type"), "workspaceId", n.get("workspaceId"), "userId", uid,
                        "applicant", uid, "applicantName", s.users.get(uid).get("nickName"), "permission", roleId, "description", str(in, "description")));
            });
            return m("id", id);
        });
        on("Mutation.processAccessRequest", e -> {
            Map<String, Object> in = in(e, "processAccessRequestInput");
            Map<String, Object> ar = s.accessRequests.get(str(in, "accessId"));
            if (ar == null) throw new ApiError(404, "NOTFOUND", "no access request " + str(in, "accessId"));
            Map<String, String> members = (Map<String, String>) workspace(e, (String) ar.get("workspaceId")).get("members");
            boolean allow = Boolean.TRUE.equals(in.get("allowance"));
            ar.put("status", allow ? "APPROVED" : "REJECTED");
            if (allow) members.putIfAbsent((String) ar.get("userId"), "MEMBER");
            Map<String, Object> n = s.nodes.get(ar.get("nodeId"));
            // The member holds the role asked for (or the one the approver gives) on the node.
            if (allow) ((Map<String, Object>) n.computeIfAbsent("memberRoles", k -> new LinkedHashMap<String, String>()))
                    .put((String) ar.get("userId"), str(in, "roleId") == null ? (String) ar.get("roleId") : presetRole(str(in, "roleId")));
            // The applicant hears an approval as an invitation to the node, a refusal as its rejection.
            s.notify((String) ar.get("userId"), "user." + ar.get("userId"), m("type", allow ? "INVITED_TO_NODE" : "ACCESS_REQUEST_REJECTED", "accessId", ar.get("id"),
                    "nodeId", n.get("id"), "nodeName", n.get("name"), "nodeType", n.get("type"), "workspaceId", ar.get("workspaceId"),
                    "permission", ar.get("roleId"), "inviterName", s.users.get(user(e)).get("nickName")));
            return ar.get("status");
        });
    }

    /** A user as a task flow names an assignee. */
    static Map<String, Object> userSubject(String uid) {
        return m("__typename", "TaskflowSubject", "subjectId", uid, "subjectType", "USER");
    }

    /** A role id as the app's preset roles name it: EDITOR or ENTITY_EDITOR give ENTITY_EDITOR. */
    static String presetRole(String id) {
        return id == null ? "ENTITY_VIEWER" : id.startsWith("ENTITY_") ? id : "ENTITY_" + id;
    }

    Map<String, Object> share(DataFetchingEnvironment e, String id) {
        Map<String, Object> sh = s.shares.get(id);
        if (sh == null) throw new ApiError(404, "NOTFOUND", "no share " + id);
        mayShare(e, nodeOf(e, (String) sh.get("node")));
        return sh;
    }

    // ---- comments, feeds, notifications ----
    void feeds() {
        on("Query.getComments", e -> {
            user(e);
            List<Map<String, Object>> all = s.comments.getOrDefault(e.<String>getArgument("feedName"), List.of());
            int offset = e.getArgument("offset") == null ? 0 : ((Number) e.getArgument("offset")).intValue();
            int limit = e.getArgument("limit") == null ? all.size() : ((Number) e.getArgument("limit")).intValue();
            return all.stream().skip(offset).limit(limit).map(c -> { Map<String, Object> o = new LinkedHashMap<>(c); o.put("data", json(c.get("data"))); return o; }).toList();
        });
        on("Mutation.addComment", e -> {
            String uid = user(e), id = Objects.requireNonNullElse(e.getArgument("id"), Store.id("cm")), feed = e.getArgument("feedName");
            s.comments.computeIfAbsent(feed, k -> new ArrayList<>()).add(m("id", id, "feedName", feed, "createdAt", Store.now(), "updatedAt", Store.now(),
                    "data", m("comment", e.getArgument("comment"), "userId", uid, "nickName", s.users.get(uid).get("nickName"),
                            "tableId", e.getArgument("tableId"), "workspaceId", e.getArgument("workspaceId"))));
            // A record's feed is "record.<row id>"; the notice names the record by its first cell.
            Map<String, Object> t = s.tables.get(e.<String>getArgument("tableId"));
            String rowId = feed.substring(feed.indexOf('.') + 1);
            Map<String, Object> row = t == null ? null : ((Map<String, Map<String, Object>>) t.get("rows")).get(rowId);
            Object visible = row == null ? null : ((Map<?, ?>) row.get("cells")).get(((List<Map<String, Object>>) t.get("columns")).get(0).get("id"));
            String comment = Objects.toString(e.getArgument("comment"), ""), name = visible == null ? "" : String.valueOf(visible);
            Function<String, Map<String, Object>> notice = type -> m("type", type, "commentId", id, "feedName", feed,
                    "comment", comment, "fromUserId", uid, "fromUserName", s.users.get(uid).get("nickName"),
                    "fromUserColor", s.users.get(uid).get("color"), "tableId", e.getArgument("tableId"), "tableName", t == null ? "" : t.get("name"),
                    "rowId", rowId, "rowVisibleName", name, "visibleName", name, "workspaceId", e.getArgument("workspaceId"));
            for (String f : s.follows) if (f.startsWith(feed + "|") && !f.endsWith("|user." + uid) && f.contains("|user."))
                s.notify(f.substring(f.indexOf("|user.") + 6), f.substring(f.indexOf('|') + 1), notice.apply("NEW_COMMENT"));
            // A comment naming a member of its workspace as @<nickname> mentions them; its author is not told of their own mention.
            Map<String, Object> ws = s.workspaces.get(e.<String>getArgument("workspaceId"));
            if (ws != null) for (String member : ((Map<String, String>) ws.get("members")).keySet())
                if (!member.equals(uid) && Pattern.compile("(?<!\\w)@" + Pattern.quote((String) s.users.get(member).get("nickName")) + "(?![\\w-])").matcher(comment).find())
                    s.notify(member, "user." + member, notice.apply("COMMENT_MENTION"));
            return m("id", id);
        });
        on("Mutation.followComments", e -> s.follows.add(e.getArgument("feedName") + "|user." + user(e)) || true);
        on("Mutation.followFeed", e -> { user(e); return s.follows.add(e.getArgument("followingFeedName") + "|" + e.getArgument("followerFeedName")) || true; });
        on("Mutation.unfollowFeed", e -> { user(e); s.follows.remove(e.getArgument("followingFeedName") + "|" + e.getArgument("followerFeedName")); return true; });
        on("Query.isFollowingFeed", e -> { user(e); return s.follows.contains(e.getArgument("followingFeedName") + "|" + e.getArgument("followerFeedName")); });
        on("Query.getNotifications", e -> {
            List<Map<String, Object>> all = s.notifications.getOrDefault(user(e), List.of());
            int offset = ((Number) e.getArgument("offset")).intValue(), limit = ((Number) e.getArgument("limit")).intValue();
            return all.stream().filter(n -> listed(e, n))
                    .skip(offset).limit(limit).map(n -> {
                        Map<String, Object> o = new LinkedHashMap<>(n), data = new LinkedHashMap<>((Map<String, Object>) n.get("data"));
                        // An access request's notice carries the request's status as it stands now.
                        Map<String, Object> ar = s.accessRequests.get(data.get("accessId"));
                        if (ar != null) data.put("status", ar.get("status"));
                        o.put("data", json(data));
                        return o;
                    }).toList();
        });
        on("Mutation.markAsRead", e -> {
            List<Object> ids = list(e.getArgument("notificationIds"));
            s.notifications.getOrDefault(user(e), List.of()).forEach(n -> { if (ids.contains(n.get("id"))) n.put("isRead", true); });
            return true;
        });
        on("Mutation.markAllAsRead", e -> {
            s.notifications.getOrDefault(user(e), List.of()).forEach(n -> { if (listed(e, n)) n.put("isRead", true); });
            return true;
        });
        on("Query.getUnreadNotificationCountByWorkspace", e -> {
            Map<Object, Integer> counts = new LinkedHashMap<>();
            s.notifications.getOrDefault(user(e), List.of()).forEach(n -> {
                if (!Boolean.TRUE.equals(n.get("isRead"))) counts.merge(((Map<?, ?>) n.get("data")).get("workspaceId"), 1, Integer::sum); });
            return counts.entrySet().stream().map(c -> m("workspaceId", c.getKey(), "count", c.getValue())).toList();
        });
    }

    /** The notice types each tab of the app lists (@Me, Task, Follow); ALL, or no category, lists every notice. */
    static final Map<String, List<String>> CATEGORY_TYPES = Map.of("AT_ME", List.of("COMMENT_MENTION"),
            "TASK", List.of("TASKFLOW_TASK", "TASKFLOW_EXPIRING_TASK", "TASK_REMINDER"), "FOLLOW", List.of("NEW_COMMENT"));

    /** Whether a notice is in the request's workspace (if it names one) and notificationCategory: UNREAD takes the unread ones, the others their types. */
    static boolean listed(DataFetchingEnvironment e, Map<String, Object> n) {
        String ws = e.getArgument("workspaceId"), c = String.valueOf(e.<Object>getArgument("notificationCategory"));
        if (ws != null && !ws.equals(((Map<?, ?>) n.get("data")).get("workspaceId"))) return false;
        if ("UNREAD".equals(c)) return !Boolean.TRUE.equals(n.get("isRead"));
        return !CATEGORY_TYPES.containsKey(c) || CATEGORY_TYPES.get(c).contains(((Map<?, ?>) n.get("data")).get("type"));
    }

    static String json(Object v) {
        try {
            return Main.JSON.writeValueAsString(v);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    // ---- task flows: the seeded flow's instances and tasks are kept by Taskflows ----
    /** The seeded "Purchase requests" flow: its table "tf-purchase" (Item, required at the start, and Reason) in workspace ws-1. */
    Map<String, Object> purchaseFlow;

    /** Lets the signed-in user into ws-1, where the seeded flow lives; gives the user id. */
    String joinPurchase(DataFetchingEnvironment e) {
        String uid = user(e);
        ((Map<String, String>) s.workspaces.get("ws-1").get("members")).putIfAbsent(uid, "MEMBER");
        return uid;
    }

    /** The seeded flow when the table id names it, else null. */
    Map<String, Object> flowOf(DataFetchingEnvironment e, Map<String, Object> in) {
        if (!"tf-purchase".equals(str(in, "tableId", "taskflowId"))) { user(e); return null; }
        joinPurchase(e);
        return purchaseFlow;
    }

    /** A seeded user (its phone number signs it in) who is a member of ws-1; gives its id. */
    String seedUser(String phone, String name) {
        Map<String, Object> u = s.userFor(phone);
        u.put("nickName", name);
        ((Map<String, String>) s.workspaces.get("ws-1").get("members")).put((String) u.get("id"), "MEMBER");
        return (String) u.get("id");
    }

    void seedPurchase() {
        s.workspaces.put("ws-1", m("id", "ws-1", "name", "Purchasing", "image", "", "smallImage", "", "members", new LinkedHashMap<String, String>(),
                "favorites", new ArrayList<>(), "lastViewedNode", null));
        // Its approver and its buyer, who fills in the order, are named by user id.
        String approver = seedUser("13900000001", "Approver"), buyer = seedUser("13900000002", "Buyer");
        newTable("tf-purchase", "ws-1", null, "Purchase requests", List.of(List.of("Item", "TEXT"), List.of("Reason", "TEXT"),
                List.of("Order number", "TEXT"), List.of("Assignees", "COLLABORATOR"), List.of("Initiator", "COLLABORATOR"),
                List.of("Participants", "COLLABORATOR"), List.of("Status", "MULTI_SELECT"), List.of("Started", "DATETIME"), List.of("Ended", "DATETIME")), null);
        Map<String, Object> t = s.tables.get("tf-purchase");
        s.nodes.get("tf-purchase").put("type", "TASKFLOW");
        // A task flow's table has the task views (to me pending, to me done, started by me, all): each filters the rows for the
        // user who looks (filterByMe) by the cells Taskflows keeps from the tasks: the assignees of the pending tasks, those who
        // answered one, the initiator; "all" filters none.
        List<Map<String, Object>> views = (List<Map<String, Object>>) t.get("views"), cols = (List<Map<String, Object>>) t.get("columns");
        Function<Integer, Map<String, Object>> mine = i -> m("globalFilters", m("operatorType", "AND", "isModified", false, "filterValues", List.of(
                m("id", "flt-me", "columnId", cols.get(i).get("id"), "filterType", "COLLABORATOR", "filterCondition", "HAS_ANY_OF", "filterString", List.of(), "filterByMe", true))));
        // The request's state (the node it waits on, or how it ended) and its times, which Taskflows keeps.
        cols.get(6).put("typeOptions", m("options", List.of(m("optionId", "node-approve", "name", "Manager approval", "color", "orangeDarkest", "order", 1.0),
                m("optionId", "node-order", "name", "Order", "color", "peacockDarkest", "order", 2.0), m("optionId", "completed", "name", "Completed", "color", "greenDarkest", "order", 3.0),
                m("optionId", "rejected", "name", "Rejected", "color", "redDarkest", "order", 4.0))));
        List.of(7, 8).forEach(i -> ((Map<String, Object>) cols.get(i).get("typeOptions")).put("includeTime", true));
        Map<String, Object> grid = views.get(0);
        views.forEach(v -> s.nodes.remove(v.get("id")));
        views.clear();
        // Their names are the system keys the app shows as its task tabs.
        for (String[] v : new String[][] {{"view-pending", "_.system.todo", "3"}, {"view-completed", "_.system.done", "5"}, {"view-initiated", "_.system.initiated", "4"}, {"view-all", "_.system.all", null}}) {
            Map<String, Object> view = new LinkedHashMap<>(grid);
            view.put("id", v[0]);
            view.put("name", v[1]);
            if (v[2] != null) view.put("controls", mine.apply(Integer.parseInt(v[2])));
            views.add(view);
            viewNode("ws-1", "tf-purchase", v[0], v[1], "GRID", null);
        }
        s.nodes.get("tf-purchase").put("tableMeta", m("lastViewedView", "view-pending"));
        Function<Map<String, Object>, Map<String, Object>> field = c -> m("__typename", "TaskflowTableColumnOutput", "id", c.get("id"), "name", c.get("name"),
                "type", c.get("type"), "sourceTableId", "tf-purchase", "access", "READ_WRITE", "typeOptions", c.get("typeOptions"), "isDefault", c.get("isDefault"));
        BiFunction<Integer, Boolean, Map<String, Object>> rw = (i, required) -> m("id", cols.get(i).get("id"), "access", List.of("READ", "WRITE"), "required", required, "subFields", null);
        Function<Integer, Map<String, Object>> read = i -> m("id", cols.get(i).get("id"), "access", List.of("READ"), "required", false, "subFields", null);
        purchaseFlow = m("__typename", "Taskflow", "id", "tf-purchase", "workspaceId", "ws-1", "name", "Purchase requests", "nodeId", "tf-purchase",
                "version", 1, "configurationVersion", 1, "primaryField", field.apply(cols.get(0)), "secondaryFields", List.of(field.apply(cols.get(1)), field.apply(cols.get(2))),
                "systemFields", List.of(m("id", cols.get(3).get("id"), "type", "ASSIGNEES"), m("id", cols.get(4).get("id"), "type", "INITIATOR"),
                        m("id", cols.get(5).get("id"), "type", "PARTICIPANTS"), m("id", cols.get(6).get("id"), "type", "STATUS"),
                        m("id", cols.get(7).get("id"), "type", "INITIATED_AT"), m("id", cols.get(8).get("id"), "type", "EXPIRED_AT")),
                "views", List.of(m("id", "view-pending", "type", "ASSIGNED_TO_ME_PENDING"),
                        m("id", "view-completed", "type", "ASSIGNED_TO_ME_COMPLETED"), m("id", "view-initiated", "type", "INITIATED_BY_ME"), m("id", "view-all", "type", "ALL")),
                "taskflowPermissionConfiguration", m("admins", List.of(), "allDataViewers", List.of(), "contributors", List.of()),
                "taskflowNodeConfiguration", m(
                        // Every member of the workspace may start a request.
                        "startNode", m("id", "node-start", "name", "Request", "next", m("nodeId", "node-approve"),
                                "initiators", (Function<DataFetchingEnvironment, Object>) a -> ((Map<String, String>) s.workspaces.get("ws-1").get("members")).keySet()
                                        .stream().map(uid -> m("subjectId", uid, "subjectType", "USER")).toList(),
                                "fields", List.of(rw.apply(0, true), rw.apply(1, false)), "formSchemaId", null, "style", null),
                        "nodes", List.of(
                                m("__typename", "TaskflowApprovalNode", "id", "node-approve", "name", "Manager approval", "next", m("nodeId", "node-order"),
                                        "assignees", List.of(userSubject(approver)), "fields", List.of(read.apply(0), read.apply(1)), "formSchemaId", null, "denyNodeIds", List.of(),
                                        "backupAssignees", List.of(), "expiration", null),
                                m("__typename", "TaskflowFillInNode", "id", "node-order", "name", "Order", "next", m("nodeId", "node-end"),
                                        "assignees", List.of(userSubject(buyer)), "fields", List.of(read.apply(0), read.apply(1), rw.apply(2, true)), "formSchemaId", null,
                                        "backupAssignees", List.of(), "expiration", null, "style", null)),
                        "endNode", m("id", "node-end", "name", "End")));
    }

    void taskflows() {
        seedPurchase();
        new Taskflows(this, s).register();
        on("Query.getTaskflowTableData", e -> {
            flowOf(e, in(e, "getTableDataInput"));
            Map<String, Object> t = s.tables.get(str(in(e, "getTableDataInput"), "tableId"));
            if (t == null) { user(e); return m("__typename", "TaskflowTableError", "message", "table not found"); }
            Map<String, Object> data = tableData(table(e, in(e, "getTableDataInput")));
            // Row ids in the input limit the rows to those.
            Object rowIds = in(e, "getTableDataInput").get("rowIds");
            if (rowIds != null) data.put("rows", (Function<DataFetchingEnvironment, Object>) a -> rows(t, rowIds));
            // else drafts not started yet stay out
            else data.put("rows", (Function<DataFetchingEnvironment, Object>) a -> rows(t, null).stream().filter(r -> !Boolean.TRUE.equals(r.get("draft"))).toList());
            return data;
        });
        on("Mutation.updateTaskflowCell", e -> {
            Map<String, Object> in = in(e, "updateCellInput");
            flowOf(e, in);
            if (!s.tables.containsKey(str(in, "tableId"))) { user(e); return m("__typename", "UpdateTaskflowCellError", "message", "table not found"); }
            return m("__typename", "UpdateTaskflowCellResponse", "id", updateCell(e, in).get("id"));
        });
    }

    /** A setting file in the server's folder, read on each call; empty where the file is not there. */
    private java.util.Properties setting(String name) {
        java.util.Properties p = new java.util.Properties();
        java.nio.file.Path file = s.log.resolveSibling(name);
        if (java.nio.file.Files.exists(file)) {
            try (java.io.Reader r = java.nio.file.Files.newBufferedReader(file)) {
                p.load(r);
            } catch (java.io.IOException x) {
                throw new java.io.UncheckedIOException(x);
            }
        }
        return p;
    }
}
