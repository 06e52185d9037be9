// Stand-in for the app's own server: task flow instances kept in memory. Starting a flow's draft
// row makes the first node's tasks for that node's assignees; approving, rejecting or filling in a
// task moves the instance on (or ends it) and the log, the task centre, the instance and the task
// lookups are read from what is kept here.
package norlavik.server;

import static norlavik.server.Api.in;
import static norlavik.server.Api.list;
import static norlavik.server.Api.str;
import static norlavik.server.Store.m;

import graphql.schema.DataFetchingEnvironment;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

@SuppressWarnings("unchecked")
final class Taskflows {
    private final Api api;
    private final Store s;
    /** Instances by their row id: flow, initiator, status, node states (by node id) and tasks. */
    private final Map<String, Map<String, Object>> instances = new LinkedHashMap<>();

    Taskflows(Api api, Store s) {
        this.api = api;
        this.s = s;
    }

    // ---- the flow's configuration ----
    static Map<String, Object> config(Map<String, Object> flow) {
        return (Map<String, Object>) flow.get("taskflowNodeConfiguration");
    }

    /** The node of the flow with this id (start, a task node or end), or null. */
    static Map<String, Object> node(Map<String, Object> flow, String id) {
        Map<String, Object> c = config(flow);
        for (String k : List.of("startNode", "endNode")) if (((Map<String, Object>) c.get(k)).get("id").equals(id)) return (Map<String, Object>) c.get(k);
        for (Map<String, Object> n : (List<Map<String, Object>>) c.get("nodes")) if (n.get("id").equals(id)) return n;
        return null;
    }

    static String nodeType(Map<String, Object> node) {
        return "TaskflowApprovalNode".equals(node.get("__typename")) ? "APPROVE" : "TaskflowFillInNode".equals(node.get("__typename")) ? "FILL_IN" : "END";
    }

    /** The flow's task nodes in the order they run. */
    static List<Map<String, Object>> taskNodes(Map<String, Object> flow) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> n = node(flow, next(config(flow).get("startNode")));
        while (n != null && n.get("next") != null) {
            out.add(n);
            n = node(flow, next(n));
        }
        return out;
    }

    static String next(Object node) {
        return str((Map<String, Object>) ((Map<String, Object>) node).get("next"), "nodeId");
    }

    /** The user ids a node's assignees name. */
    static List<String> assignees(Map<String, Object> node) {
        return ((List<Map<String, Object>>) node.get("assignees")).stream().map(a -> (String) a.get("subjectId")).toList();
    }

    /** The id of the flow's system column of this type (ASSIGNEES, INITIATOR). */
    static String systemColumn(Map<String, Object> flow, String type) {
        return ((List<Map<String, Object>>) flow.get("systemFields")).stream().filter(f -> type.equals(f.get("type"))).map(f -> (String) f.get("id")).findFirst().orElse(null);
    }

    Map<String, Object> row(Map<String, Object> instance) {
        return ((Map<String, Map<String, Object>>) s.tables.get(instance.get("tableId")).get("rows")).get(instance.get("id"));
    }

    /** The request's subject: the text of the flow's primary field. */
    String subject(Map<String, Object> instance) {
        Object v = ((Map<String, Object>) row(instance).get("cells")).get(((Map<String, Object>) api.purchaseFlow.get("primaryField")).get("id"));
        return v == null ? "" : String.valueOf(v);
    }

    List<Map<String, Object>> tasks(Map<String, Object> instance) {
        return (List<Map<String, Object>>) instance.get("tasks");
    }

    Map<String, Map<String, Object>> nodeStates(Map<String, Object> instance) {
        return (Map<String, Map<String, Object>>) instance.get("nodes");
    }

    /** The instance whose task has this id, or null. */
    Map<String, Object> instanceOfTask(String taskId) {
        return instances.values().stream().filter(i -> tasks(i).stream().anyMatch(t -> t.get("taskId").equals(taskId))).findFirst().orElse(null);
    }

    Map<String, Object> task(Map<String, Object> instance, String taskId) {
        return tasks(instance).stream().filter(t -> t.get("taskId").equals(taskId)).findFirst().orElse(null);
    }

    // ---- moving an instance on ----
    /** The instance enters a node: a task for each of its assignees, who hear of it and whom the row's assignee column then names; the end node ends it. */
    void enter(DataFetchingEnvironment e, Map<String, Object> instance, String nodeId) {
        Map<String, Object> flow = api.purchaseFlow, node = node(flow, nodeId);
        Map<String, Object> cells = (Map<String, Object>) row(instance).get("cells");
        String now = Store.now();
        instance.put("updatedAt", now);
        if (node.get("next") == null) {
            instance.put("status", "COMPLETED");
            instance.put("completedAt", now);
            cells.put(systemColumn(flow, "ASSIGNEES"), null);
            cells.putAll(m(systemColumn(flow, "STATUS"), List.of("completed"), systemColumn(flow, "EXPIRED_AT"), now));
            return;
        }
        nodeStates(instance).put(nodeId, m("status", "PENDING", "startAt", now, "completeAt", null));
        for (String uid : assignees(node)) {
            Map<String, Object> task = m("taskId", Store.id("task"), "nodeId", nodeId, "type", nodeType(node), "status", "PENDING", "userId", uid,
                    "comment", null, "createdAt", now, "completedAt", null);
            tasks(instance).add(task);
            push(e, instance, task, "created");
            // The assignee hears of the task (the notification screen's Task tab; its tap opens the task).
            s.notify(uid, "user." + uid, m("type", "TASKFLOW_TASK", "taskId", task.get("taskId"), "nodeName", node.get("name"), "nodeType", nodeType(node),
                    "subject", subject(instance), "tableId", instance.get("tableId"), "workspaceId", flow.get("workspaceId"), "taskflowName", flow.get("name")));
        }
        cells.put(systemColumn(flow, "ASSIGNEES"), new ArrayList<>(assignees(node)));
        cells.put(systemColumn(flow, "STATUS"), List.of(nodeId));
    }

    /** A task is answered: its node is done (or rejected, which ends the instance) and the next node begins. */
    void complete(DataFetchingEnvironment e, Map<String, Object> instance, Map<String, Object> task, boolean rejected, String comment) {
        String now = Store.now();
        task.putAll(m("status", rejected ? "REJECTED" : "COMPLETED", "comment", comment, "completedAt", now));
        // The row's participants are those who answered its tasks (the table's "to me done" view).
        Map<String, Object> cells = (Map<String, Object>) row(instance).get("cells");
        List<Object> took = new ArrayList<>(list(cells.get(systemColumn(api.purchaseFlow, "PARTICIPANTS"))));
        if (!took.contains(task.get("userId"))) took.add(task.get("userId"));
        cells.put(systemColumn(api.purchaseFlow, "PARTICIPANTS"), took);
        Map<String, Object> state = nodeStates(instance).get(task.get("nodeId"));
        state.putAll(m("status", rejected ? "REJECTED" : "COMPLETED", "completeAt", now));
        // The node's other assignees no longer need to answer.
        tasks(instance).stream().filter(t -> t.get("nodeId").equals(task.get("nodeId")) && "PENDING".equals(t.get("status"))).forEach(t -> t.put("status", "ABORTED"));
        push(e, instance, task, "updated");
        if (rejected) {
            instance.putAll(m("status", "ABORTED", "updatedAt", now, "completedAt", now));
            cells.put(systemColumn(api.purchaseFlow, "ASSIGNEES"), null);
            cells.putAll(m(systemColumn(api.purchaseFlow, "STATUS"), List.of("rejected"), systemColumn(api.purchaseFlow, "EXPIRED_AT"), now));
        } else enter(e, instance, next(node(api.purchaseFlow, (String) task.get("nodeId"))));
    }

    /** Tells the sockets in the workspace's room that a task was created or updated (the flow's table and task centre reload). */
    void push(DataFetchingEnvironment e, Map<String, Object> instance, Map<String, Object> t, String what) {
        Map<String, Object> flow = api.purchaseFlow, n = node(flow, (String) t.get("nodeId"));
        api.pushChange(e, (String) flow.get("workspaceId"), "taskflows", (String) flow.get("id"), m("tasks", m(t.get("taskId"), m(what, m("id", t.get("taskId"),
                "instanceId", instance.get("id"), "taskflowId", flow.get("id"), "assignee", t.get("userId"), "subject", subject(instance), "status", t.get("status"),
                "type", t.get("type"), "createdAt", t.get("createdAt"), "completedAt", t.get("completedAt"), "expiredAt", null,
                "source", m("id", flow.get("id"), "name", flow.get("name")), "state", m("id", n.get("id"), "name", n.get("name"), "type", nodeType(n)))))));
    }

    /** The pending task of the signed-in user with this id, with its instance; null if it is none of the user's or already answered. */
    Object[] pendingTask(DataFetchingEnvironment e, String taskId) {
        String uid = api.user(e);
        Map<String, Object> instance = instanceOfTask(taskId);
        Map<String, Object> task = instance == null ? null : task(instance, taskId);
        return task == null || !uid.equals(task.get("userId")) || !"PENDING".equals(task.get("status")) ? null : new Object[] {instance, task};
    }

    static Map<String, Object> taskNotFound() {
        // the text the app compares against its task_unfound_error string
        return m("__typename", "TaskflowTaskInvalidFieldsError", "message", "Task not found", "fields", List.of());
    }

    /** The node's required fields that the row leaves empty, as invalid fields. */
    static List<Map<String, Object>> missing(Map<String, Object> node, Map<String, Object> cells) {
        return ((List<Map<String, Object>>) node.get("fields")).stream().filter(f -> Boolean.TRUE.equals(f.get("required"))
                && (cells.get(f.get("id")) == null || String.valueOf(cells.get(f.get("id"))).isBlank()))
                .map(f -> m("fieldId", f.get("id"), "reasons", List.of("REQUIRED"))).toList();
    }

    // ---- answers ----
    Map<String, Object> taskOut(String uid, Map<String, Object> t) {
        Map<String, Object> node = node(api.purchaseFlow, (String) t.get("nodeId"));
        return m("taskId", t.get("taskId"), "nodeId", t.get("nodeId"), "type", t.get("type"), "status", t.get("status"),
                "isCompletedBy", uid.equals(t.get("userId")) && !"PENDING".equals(t.get("status")), "isRejectedTo", false,
                "userType", uid.equals(t.get("userId")) ? "ASSIGNEE" : "RECEIVER", "columns", node.get("fields"));
    }

    /** The instance's nodes in the flow's order, each with its state (not started until entered). */
    List<Map<String, Object>> nodesOut(Map<String, Object> instance) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : taskNodes(api.purchaseFlow)) {
            Map<String, Object> state = nodeStates(instance).getOrDefault(n.get("id"), m("status", "NOT_STARTED"));
            // times not reached yet are empty
            out.add(m("status", state.get("status"), "nodeId", n.get("id"), "nodeName", n.get("name"), "nodeType", nodeType(n), "assignees", n.get("assignees"),
                    "completeAt", Objects.requireNonNullElse(state.get("completeAt"), ""), "startAt", Objects.requireNonNullElse(state.get("startAt"), ""), "expiredAt", ""));
        }
        return out;
    }

    /** A time kept as text, in epoch milliseconds (as the log's times are sent). */
    static long ms(Object time) {
        return time == null ? 0L : java.time.Instant.parse((String) time).toEpochMilli();
    }

    /** The instance's steps: its start, each node's answers in the order they came, and its end. */
    List<Map<String, Object>> histories(Map<String, Object> instance) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> start = (Map<String, Object>) config(api.purchaseFlow).get("startNode");
        out.add(m("type", "START", "nodeId", start.get("id"), "nodeName", start.get("name"), "timestamp", ms(instance.get("createdAt")), "expiredAt", 0L,
                "subjects", List.of(m("userId", instance.get("initiator"), "status", "INITIATED", "comment", null, "taskId", ""))));
        nodeStates(instance).forEach((nodeId, state) -> {
            Map<String, Object> n = node(api.purchaseFlow, nodeId);
            out.add(m("type", nodeType(n), "nodeId", nodeId, "nodeName", n.get("name"), "timestamp", ms(state.get("startAt")), "expiredAt", 0L,
                    "subjects", tasks(instance).stream().filter(t -> t.get("nodeId").equals(nodeId)).map(t -> m("userId", t.get("userId"),
                            "status", t.get("status"), "comment", t.get("comment"), "taskId", t.get("taskId"))).toList()));
        });
        if ("COMPLETED".equals(instance.get("status"))) {
            Map<String, Object> end = (Map<String, Object>) config(api.purchaseFlow).get("endNode");
            out.add(m("type", "END", "nodeId", end.get("id"), "nodeName", end.get("name"), "timestamp", ms(instance.get("completedAt")),
                    "expiredAt", 0L, "subjects", List.of()));
        }
        return out;
    }

    Map<String, Object> instanceOf(DataFetchingEnvironment e, Map<String, Object> in) {
        return api.flowOf(e, in) == null ? null : instances.get(str(in, "instanceId", "taskflowInstanceId"));
    }

    /** The draft row (a form not yet started) of the flow that [in] names, under its [key] id, or null. */
    Map<String, Object> draftOf(DataFetchingEnvironment e, Map<String, Object> in, String key) {
        Map<String, Object> row = api.flowOf(e, in) == null ? null
                : ((Map<String, Map<String, Object>>) s.tables.get(api.purchaseFlow.get("id")).get("rows")).get(str(in, key));
        return row != null && Boolean.TRUE.equals(row.get("draft")) ? row : null;
    }

    void register() {
        Map<String, Object> flow = api.purchaseFlow;
        Function<Map<String, Object>, Map<String, Object>> notFoundFlow = in ->
                m("__typename", "TaskflowNotFoundError", "message", "taskflow not found", "taskflowId", str(in, "taskflowId", "tableId"));
        api.on("Query.getTaskflow", e -> {
            Map<String, Object> f = api.flowOf(e, in(e, "getTaskflowInput"));
            return f != null ? f : notFoundFlow.apply(in(e, "getTaskflowInput"));
        });
        // A draft is a new row of the flow's table; starting it checks the start node's required fields and enters the first node.
        api.on("Mutation.createTaskflowInstanceDraft", e -> {
            Map<String, Object> in = in(e, "createTaskflowInstanceDraftInput");
            if (api.flowOf(e, in) == null) return m("__typename", "CreateTaskflowInstanceDraftError", "message", "taskflow not found");
            Map<String, Object> row = api.newRow(e, in);
            row.put("draft", true);
            return m("__typename", "CreateTaskflowInstanceDraftResponse", "instanceId", row.get("id"));
        });
        // Clearing a draft's form empties the named cells of its row.
        api.on("Mutation.clearTaskflowInstanceDraft", e -> {
            for (Object c : list(in(e, "input").get("cells"))) {
                Map<String, Object> cell = (Map<String, Object>) c, row = draftOf(e, cell, "instanceId");
                if (row == null) throw new Api.ApiError(404, "NOTFOUND", "no draft " + str(cell, "instanceId"));
                ((Map<String, Object>) row.get("cells")).remove(str(cell, "columnId"));
            }
            return m("__typename", "ClearTaskflowInstanceDraftResponse", "success", true);
        });
        api.on("Mutation.startTaskflowInstanceV2", e -> {
            Map<String, Object> in = in(e, "startTaskflowInstanceV2Input");
            Map<String, Object> row = draftOf(e, in, "taskflowInstanceId");
            if (row == null) return notFoundFlow.apply(in);
            Map<String, Object> start = (Map<String, Object>) config(flow).get("startNode");
            List<Map<String, Object>> missing = missing(start, (Map<String, Object>) row.get("cells"));
            if (!missing.isEmpty()) return m("__typename", "TaskflowTaskInvalidFieldsError", "message", "required fields are empty", "fields", missing);
            row.remove("draft");
            String uid = api.user(e), now = Store.now();
            ((Map<String, Object>) row.get("cells")).putAll(m(systemColumn(flow, "INITIATOR"), new ArrayList<>(List.of(uid)), systemColumn(flow, "INITIATED_AT"), now));
            Map<String, Object> instance = m("id", row.get("id"), "flowId", flow.get("id"), "tableId", flow.get("id"), "initiator", uid, "status", "RUNNING",
                    "createdAt", now, "updatedAt", now, "completedAt", null, "nodes", new LinkedHashMap<String, Map<String, Object>>(), "tasks", new ArrayList<>());
            synchronized (instances) {
                instances.put((String) row.get("id"), instance);
                enter(e, instance, next(start));
            }
            return m("__typename", "StartTaskflowInstanceResponse", "taskflowInstanceId", row.get("id"));
        });
        // Only the task's assignee answers it, once; approve moves on, deny (with its comment) ends the instance.
        api.on("Mutation.approveTaskflowTask", e -> {
            Map<String, Object> in = in(e, "approveTaskflowTaskInput");
            synchronized (instances) {
                Object[] found = pendingTask(e, str(in, "taskflowTaskId"));
                if (found == null || !"APPROVE".equals(((Map<String, Object>) found[1]).get("type"))) return taskNotFound();
                Map<String, Object> deny = (Map<String, Object>) ((Map<String, Object>) in.getOrDefault("action", Map.of())).get("deny");
                complete(e, (Map<String, Object>) found[0], (Map<String, Object>) found[1], deny != null, deny == null ? null : str(deny, "comment"));
            }
            return m("__typename", "ApproveTaskflowTaskResponse", "taskflowTaskId", str(in, "taskflowTaskId"));
        });
        // A fill-in task's cells are written to the row as they are edited; submitting checks the node's required fields.
        api.on("Mutation.fillInTaskflowTask", e -> {
            Map<String, Object> in = in(e, "fillInTaskflowTaskInput");
            synchronized (instances) {
                Object[] found = pendingTask(e, str(in, "taskflowTaskId"));
                if (found == null || !"FILL_IN".equals(((Map<String, Object>) found[1]).get("type"))) return taskNotFound();
                Map<String, Object> instance = (Map<String, Object>) found[0], task = (Map<String, Object>) found[1];
                List<Map<String, Object>> missing = missing(node(flow, (String) task.get("nodeId")), (Map<String, Object>) row(instance).get("cells"));
                if (!missing.isEmpty()) return m("__typename", "TaskflowTaskInvalidFieldsError", "message", "required fields are empty", "fields", missing);
                complete(e, instance, task, false, null);
            }
            return m("__typename", "FillInTaskflowTaskResponse", "taskflowTaskId", str(in, "taskflowTaskId"));
        });
        // The task centre: the tasks assigned to the user, newest first.
        api.on("Query.getTaskflowTaskCenterTasks", e -> {
            String uid = api.user(e);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (instances) {
                for (Map<String, Object> i : instances.values()) for (Map<String, Object> t : tasks(i)) {
                    if (!uid.equals(t.get("userId")) || "ABORTED".equals(t.get("status"))) continue;
                    Map<String, Object> n = node(flow, (String) t.get("nodeId"));
                    out.add(0, m("id", t.get("taskId"), "subject", subject(i), "type", t.get("type"), "status", t.get("status"),
                            "state", m("id", n.get("id"), "type", nodeType(n), "name", n.get("name")),
                            "source", m("id", flow.get("id"), "name", flow.get("name"), "url", "", "icon", ""),
                            "createdAt", t.get("createdAt"), "completedAt", t.get("completedAt"), "expiredAt", null));
                }
            }
            return m("__typename", "GetTaskflowTaskCenterTasksResponse", "tasks", out);
        });
        api.on("Query.getTaskflowTask", e -> {
            Map<String, Object> in = in(e, "getTaskflowTaskInput");
            Map<String, Object> instance = api.flowOf(e, in) == null ? null : instanceOfTask(str(in, "taskId"));
            if (instance == null) return m("__typename", "GetTaskflowTaskError", "message", "task not found");
            Map<String, Object> t = s.tables.get(flow.get("id")), data = api.tableData(t);
            data.put("columns", ((List<Map<String, Object>>) data.get("columns")).stream().map(c -> {
                Map<String, Object> col = new LinkedHashMap<>(c);
                col.put("access", "READ_WRITE");
                return col;
            }).toList());
            data.put("rows", (Function<DataFetchingEnvironment, Object>) a -> api.rows(t, List.of(instance.get("id"))));
            return m("__typename", "GetTaskflowTaskResponse", "data", data, "task", taskOut(api.user(e), task(instance, str(in, "taskId"))), "taskflow", flow);
        });
        // The instance as a view type sees it: its tasks pending on the user, done by the user, or all of them.
        api.on("Query.getTaskflowInstance", e -> {
            Map<String, Object> in = in(e, "getTaskflowInstanceInput");
            Map<String, Object> instance = instanceOf(e, in);
            if (instance == null) return m("__typename", "GetTaskflowInstanceError", "message", "taskflow not found");
            String uid = api.user(e), view = Objects.requireNonNullElse(str(in, "viewType"), "ALL");
            List<Map<String, Object>> tasks = tasks(instance).stream().filter(t -> switch (view) {
                case "ASSIGNED_TO_ME_PENDING" -> uid.equals(t.get("userId")) && "PENDING".equals(t.get("status"));
                case "ASSIGNED_TO_ME_COMPLETED" -> uid.equals(t.get("userId")) && !"PENDING".equals(t.get("status"));
                default -> true;
            }).map(t -> taskOut(uid, t)).toList();
            return m("__typename", "GetTaskflowInstanceResponse", "id", instance.get("id"), "type", "TASKFLOW", "subject", subject(instance),
                    "initiatedBy", m("subjectId", instance.get("initiator"), "subjectType", "USER"), "createdAt", instance.get("createdAt"),
                    "updatedAt", instance.get("updatedAt"), "deletedAt", "", "status", instance.get("status"), "nodes", nodesOut(instance), "tasks", tasks);
        });
        api.on("Query.getTaskflowHistories", e -> {
            Map<String, Object> instance = instanceOf(e, in(e, "getTaskflowHistoriesInput"));
            return m("__typename", "GetTaskflowHistoriesResponse", "histories", instance == null ? List.of() : histories(instance));
        });
        // Each started row of the flow with the state of its nodes (the table's task cards).
        api.on("Query.getTaskflowPreviewData", e -> {
            if (api.flowOf(e, in(e, "getTaskflowPreviewDataInput")) == null) return m("__typename", "GetTaskflowPreviewDataError", "message", "taskflow not found");
            return m("__typename", "GetTaskflowPreviewDataResponse", "instances", instances.values().stream()
                    .map(i -> m("id", i.get("id"), "nodes", nodesOut(i))).toList());
        });
        // A node names its form by formSchemaId: one section of the node's fields, a row each.
        api.on("Query.getTaskflowFormSchemas", e -> {
            Map<String, Object> in = in(e, "getTaskflowFormSchemasInput");
            if (api.flowOf(e, in) == null) return m("__typename", "GetTaskflowFormSchemasError", "message", "taskflow not found");
            List<Object> ids = list(in.get("formSchemaIds"));
            List<Map<String, Object>> nodes = new ArrayList<>(taskNodes(flow));
            nodes.add((Map<String, Object>) config(flow).get("startNode"));
            return m("__typename", "GetTaskflowFormSchemasResponse", "schemas", nodes.stream().filter(n -> n.get("formSchemaId") != null && ids.contains(n.get("formSchemaId")))
                    .map(n -> m("id", n.get("formSchemaId"), "title", n.get("name"), "desc", "", "tabs", List.of(), "sections", List.of(m("id", n.get("id") + "-section",
                            "desc", "", "collapsible", false, "title", n.get("name"), "icon", "", "style", n.get("style"), "layoutRows",
                            ((List<Map<String, Object>>) n.get("fields")).stream().map(f -> m("items", List.of(m("id", f.get("id"), "type", "FIELD", "field",
                                    m("colId", f.get("id"), "access", list(f.get("access")).size() == 2 ? "READ_WRITE" : "READ", "required", f.get("required"),
                                            "tableId", flow.get("id"), "subFields", null))))).toList())))).toList());
        });
        // The user's pending tasks in the flows among the tables asked for, with their rows' cells.
        api.on("Query.getTasks", e -> {
            String uid = api.user(e);
            List<Object> tableIds = list(in(e, "getTasksInput").get("tableIds"));
            if (!tableIds.isEmpty() && !tableIds.contains(flow.get("id"))) return m("tasks", List.of(), "taskConfigs", List.of(), "columns", List.of());
            List<Map<String, Object>> tasks = new ArrayList<>();
            synchronized (instances) {
                for (Map<String, Object> i : instances.values()) for (Map<String, Object> t : tasks(i))
                    if (uid.equals(t.get("userId")) && "PENDING".equals(t.get("status")))
                        tasks.add(m("id", t.get("taskId"), "tableId", flow.get("id"), "rowId", i.get("id"), "cells", row(i).get("cells"), "taskConfigId", flow.get("id")));
            }
            return m("tasks", tasks, "taskConfigs", List.of(m("id", flow.get("id"), "tableId", flow.get("id"), "titleColumnId",
                    ((Map<String, Object>) flow.get("primaryField")).get("id"), "statusColumnId", null, "assigneeColumnId", systemColumn(flow, "ASSIGNEES"),
                    "endTimeColumnId", null, "color", "blueLightest", "name", flow.get("name"))), "columns", s.tables.get(flow.get("id")).get("columns"));
        });
        // The web app names a node's assignees (user ids); the node's tasks are made for them when an instance enters it.
        api.on("Mutation.updateTaskflowNode", e -> {
            Map<String, Object> f = api.flowOf(e, m("taskflowId", e.getArgument("taskflowId"))), node = f == null ? null : node(f, e.getArgument("nodeId"));
            if (node == null || !node.containsKey("assignees")) throw new Api.ApiError(404, "NOTFOUND", "no such node");
            node.put("assignees", ((List<String>) e.getArgument("assignees")).stream().map(Api::userSubject).toList());
            return node.get("id");
        });
    }
}
