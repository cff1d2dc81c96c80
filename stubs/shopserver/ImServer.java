package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's IM server (socket.io at {@code Constants.IM_HOST}), which cannot be had: the
 * plainest Engine.IO protocol 3 long-polling endpoint under {@code /socket.io/} that lets the app's
 * socket.io client (polling only) connect to the root namespace and stay connected. It answers the
 * handshake with a new session id and the Socket.IO connect packet "40", answers pings with pongs, holds
 * each poll until it has a packet to send (at most 5 s, then a noop packet: the app's HTTP client stops
 * reading after 10 s), and accepts the events the client
 * emits ({@code update_user} names the member on the connection). Chat messages do not go through it:
 * they are the member_chat operations of the shop server.
 */
final class ImServer {

    private static final long PING_INTERVAL = 25000;
    private static final long PING_TIMEOUT = 60000;
    private static final long POLL_WAIT = 5000;

    /** One client connection: the packets waiting for its next poll. */
    private static final class Session {
        final List<String> outbox = new ArrayList<>();
        long lastSeen = System.currentTimeMillis();
        boolean closed;
    }

    private final Map<String, Session> sessions = new HashMap<>();
    private final Random random = new Random();
    private boolean stopped;

    void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int status = 200;
            String body;
            if (!"polling".equals(query.get("transport"))) {
                status = 400;
                body = "{\"code\":0,\"message\":\"Transport unknown\"}";
            } else if (query.get("sid") == null) {
                body = handshake();
            } else {
                Session session = session(query.get("sid"));
                if (session == null) {
                    status = 400;
                    body = "{\"code\":1,\"message\":\"Session ID unknown\"}";
                } else if ("POST".equals(exchange.getRequestMethod())) {
                    byte[] data = exchange.getRequestBody().readAllBytes();
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    receive(query.get("sid"), session, type != null && type.contains("octet-stream")
                            ? decodeBinary(data) : decodeText(new String(data, StandardCharsets.UTF_8)));
                    body = "ok";
                } else {
                    body = poll(session);
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** Ends every held poll; the server is stopping. */
    synchronized void close() {
        stopped = true;
        notifyAll();
    }

    private synchronized String handshake() {
        long now = System.currentTimeMillis();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (now - it.next().lastSeen > PING_INTERVAL + PING_TIMEOUT) {
                it.remove();
            }
        }
        String sid = String.format("%016x", random.nextLong());
        sessions.put(sid, new Session());
        JSONObject open = new JSONObject(true);
        open.put("sid", sid);
        open.put("upgrades", new JSONArray());
        open.put("pingInterval", PING_INTERVAL);
        open.put("pingTimeout", PING_TIMEOUT);
        System.out.println("[im server] connected " + sid);
        return encode(List.of("0" + open.toJSONString(), "40"));
    }

    private synchronized Session session(String sid) {
        Session session = sessions.get(sid);
        if (session != null) {
            session.lastSeen = System.currentTimeMillis();
        }
        return session;
    }

    /** Waits for packets to send, at most {@link #POLL_WAIT}; none is answered with a noop packet. */
    private synchronized String poll(Session session) {
        long deadline = System.currentTimeMillis() + POLL_WAIT;
        long left;
        while (session.outbox.isEmpty() && !session.closed && !stopped
                && (left = deadline - System.currentTimeMillis()) > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        if (session.outbox.isEmpty()) {
            return encode(List.of(session.closed ? "1" : "6"));
        }
        String body = encode(session.outbox);
        session.outbox.clear();
        return body;
    }

    private synchronized void receive(String sid, Session session, List<String> packets) {
        for (String packet : packets) {
            if (packet.startsWith("2")) {
                session.outbox.add("3" + packet.substring(1));
            } else if (packet.startsWith("1")) {
                session.closed = true;
                sessions.remove(sid);
                System.out.println("[im server] closed " + sid);
            } else if (packet.startsWith("42")) {
                JSONArray event = JSON.parseArray(packet.substring(2));
                System.out.println("[im server] " + sid + " " + event.getString(0) + " " + event.subList(1, event.size()));
            }
        }
        notifyAll();
    }

    /** Engine.IO 3 text payload: each packet as its length in characters, ':' and the packet. */
    private static String encode(List<String> packets) {
        StringBuilder body = new StringBuilder();
        for (String packet : packets) {
            body.append(packet.length()).append(':').append(packet);
        }
        return body.toString();
    }

    private static List<String> decodeText(String body) {
        List<String> packets = new ArrayList<>();
        int at = 0;
        while (at < body.length()) {
            int colon = body.indexOf(':', at);
            int length = Integer.parseInt(body.substring(at, colon));
            packets.add(body.substring(colon + 1, colon + 1 + length));
            at = colon + 1 + length;
        }
        return packets;
    }

    /**
     * Engine.IO 3 binary payload: per packet a kind byte (0 text, 1 binary), the length's decimal
     * digits as bytes, 0xFF, then the packet's bytes (text in UTF-8). Binary packets are skipped.
     */
    private static List<String> decodeBinary(byte[] body) {
        List<String> packets = new ArrayList<>();
        int at = 0;
        while (at < body.length) {
            int kind = body[at++];
            int length = 0;
            while (body[at] != (byte) 0xFF) {
                length = length * 10 + body[at++];
            }
            at++;
            if (kind == 0) {
                packets.add(new String(body, at, length, StandardCharsets.UTF_8));
            }
            at += length;
        }
        return packets;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
