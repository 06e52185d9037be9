// Stand-in for the app's own server, for local runs and tests: a small Socket.IO endpoint over
// WebSocket (Engine.IO 3 and 4) at /socket.io/ that opens the /workspace namespace, answers
// pings, acknowledges joinRoom / leaveRoom with joinedRoom / leftRoom (roomId, userId), and pushes
// "event" messages of changes to the sockets that joined a room.
package norlavik.server;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

public final class SocketIo implements Session.Listener.AutoDemanding {
    private static final ScheduledExecutorService PINGS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "socket-pings");
        t.setDaemon(true);
        return t;
    });
    private static final Set<SocketIo> OPEN = ConcurrentHashMap.newKeySet();
    private final Store store;
    private final Set<String> rooms = ConcurrentHashMap.newKeySet();
    private String userId;
    private String prefix = "";
    private Session session;
    private boolean eio4;
    private ScheduledFuture<?> ping;

    SocketIo(Store store) {
        this.store = store;
    }

    @Override
    public void onWebSocketOpen(Session session) {
        this.session = session;
        String auth = session.getUpgradeRequest().getHeader("Authorization");
        synchronized (store) {
            userId = store.userOf(auth == null ? null : auth.replaceFirst("(?i)^bearer\\s*", "").trim());
        }
        OPEN.add(this);
        List<String> eio = session.getUpgradeRequest().getParameterMap().get("EIO");
        eio4 = eio == null || !eio.contains("3");
        send("0" + Api.json(Store.m("sid", Store.id("sid"), "upgrades", List.of(), "pingInterval", 25000, "pingTimeout", 20000, "maxPayload", 1000000)));
        if (eio4) ping = PINGS.scheduleAtFixedRate(() -> send("2"), 25, 25, TimeUnit.SECONDS);
        else send("40");
    }

    @Override
    public void onWebSocketText(String text) {
        if (text.equals("2")) { send("3"); return; }           // Engine.IO 3: the client pings
        if (!text.startsWith("4")) return;                      // "3" pong, upgrades, noops
        String packet = text.substring(1);
        String nsp = "/";
        if (packet.length() > 1 && packet.charAt(1) == '/') {
            int comma = packet.indexOf(',');
            nsp = packet.substring(1, comma < 0 ? packet.length() : comma).replaceAll("\\?.*", "");
            packet = packet.charAt(0) + (comma < 0 ? "" : packet.substring(comma + 1));
        }
        String prefix = nsp.equals("/") ? "" : nsp + ",";
        char type = packet.charAt(0);
        if (type == '0') {
            send("40" + prefix + (eio4 ? Api.json(Store.m("sid", Store.id("sid"))) : ""));
        } else if (type == '2') {
            String body = packet.substring(1);
            int start = body.indexOf('[');
            String ack = start > 0 ? body.substring(0, start) : "";
            try {
                List<Object> event = Main.JSON.readValue(body.substring(start), List.class);
                Object payload = event.size() > 1 ? event.get(1) : null;
                String name = String.valueOf(event.get(0));
                boolean join = name.equals("joinRoom");
                if (join || name.equals("leaveRoom")) {
                    this.prefix = prefix;
                    for (Object entity : Api.list(payload instanceof Map ? ((Map<?, ?>) payload).get("entities") : null)) {
                        String room = String.valueOf(((Map<?, ?>) entity).get("id"));
                        if (join) rooms.add(room); else rooms.remove(room);
                        emit(prefix, join ? "joinedRoom" : "leftRoom", Store.m("roomId", room, "userId", userId));
                    }
                }
                if (!ack.isEmpty()) send("43" + prefix + ack + "[]");
            } catch (Exception e) {
                System.err.println("socket: bad packet " + text);
            }
        }
    }

    private void emit(String prefix, String name, Object payload) {
        send("42" + prefix + Api.json(List.of(name, payload == null ? Store.m() : payload)));
    }

    /** Sends an "event" (a change) once to every socket that joined one of the rooms. */
    static void push(Map<String, Object> change, String... rooms) {
        pushToOthers(change, null, rooms);
    }

    /** As push, leaving out the sockets of the user who made the change (null: nobody). */
    static void pushToOthers(Map<String, Object> change, String actor, String... rooms) {
        for (SocketIo socket : OPEN)
            if (java.util.Arrays.stream(rooms).anyMatch(socket.rooms::contains) && (actor == null || !actor.equals(socket.userId)))
                socket.emit(socket.prefix, "event", change);
    }

    @Override
    public void onWebSocketClose(int statusCode, String reason, Callback callback) {
        if (ping != null) ping.cancel(false);
        OPEN.remove(this);
        callback.succeed();
    }

    private synchronized void send(String text) {
        if (session != null && session.isOpen()) session.sendText(text, Callback.NOOP);
    }
}
