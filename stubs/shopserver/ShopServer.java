package shopserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the JYJ shop's backend server, which cannot be had: a small working HTTP server on a
 * loopback port, its state in memory ({@link Db}, loaded from {@code shopserver/seed.json} on the
 * class path). The app reaches it through the routing setting (system property {@code shop.server}).
 * <p>
 * Paths:
 * <ul>
 * <li>{@code /mobile/index.php?act=X&op=Y}: the handler registered for X/Y ({@link Ops}, one class per
 * act in {@code shopserver.acts}, listed in {@link Acts}). A missing act or op is "index".</li>
 * <li>{@code /kzj/index.php?m=Api&c=Index&a=Y}: the handler for act "kzj", op Y (the version
 * check).</li>
 * <li>{@code /socket.io/}: the IM connection ({@link ImServer}).</li>
 * <li>any other path: a plain placeholder PNG (the seed's images are under {@code /img/}).</li>
 * </ul>
 * Answers: {@code {"code":200,"datas":...}}; paged lists add {@code "hasmore"} and
 * {@code "page_total"} ({@link Page}); a {@link TopLevel} answer puts its fields beside {@code code}; a
 * refusal is {@code {"code":400,"datas":{"error":"..."}}} ({@link ApiError}); an unknown act/op is
 * refused the same way. A handler that returns a PNG's bytes
 * (the image captcha) is answered with the image itself. Operations run one at a time; requests are
 * served on a pool of threads, as an IM poll waits for its next packet.
 */
public final class ShopServer {

    private static final byte[] PLACEHOLDER = png(64, 64, 0xC8C8C8);

    private final HttpServer http;
    private final Db db = new Db();
    private final Ops ops = new Ops();
    private final ImServer im = new ImServer();
    private final ExecutorService threads = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "shop server");
        thread.setDaemon(true);
        return thread;
    });

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/socket.io/", im::serve);
        http.setExecutor(threads);
        Acts.register(ops);
        reset();
        http.start();
    }

    /** Starts the server on a free loopback port, with the seed loaded. */
    public static ShopServer start() {
        return start(0);
    }

    static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Serves by hand: {@code ShopServer [port]} (a free port when none is given). */
    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop server at " + server.baseUrl() + "  (run the app with -Dshop.server="
                + server.baseUrl() + ")");
    }

    /** The base URL, e.g. {@code http://127.0.0.1:PORT}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the seed into the state: everything changed since, sessions and codes included, is gone. */
    public void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            synchronized (db) {
                db.load(seed);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        im.close();
        http.stop(0);
        threads.shutdown();
    }

    /** The state (tests read it, e.g. the codes sent). */
    public Db db() {
        return db;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = PLACEHOLDER;
            String type = "image/png";
            if (path.endsWith("/index.php")) {
                Req req = new Req(this, exchange);
                boolean kzj = path.startsWith("/kzj/");
                String act = kzj ? "kzj" : req.param("act", "index");
                String op = req.param(kzj ? "a" : "op", "index");
                JSONObject envelope = answer(act, op, req);
                Object datas = envelope.get("datas");
                body = datas instanceof byte[] ? (byte[]) datas : envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
                type = datas instanceof byte[] ? type : "application/json;charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String act, String op, Req req) {
        JSONObject envelope = new JSONObject(true);
        synchronized (db) {
            try {
                Ops.Handler handler = ops.get(act, op);
                if (handler == null) {
                    throw new ApiError("接口不存在：act=" + act + "&op=" + op);
                }
                Object datas = handler.handle(req);
                envelope.put("code", 200);
                if (datas instanceof Page) {
                    Page page = (Page) datas;
                    envelope.put("hasmore", page.hasmore());
                    envelope.put("page_total", page.pageTotal());
                    datas = page.datas();
                }
                if (datas instanceof TopLevel) {
                    envelope.putAll(((TopLevel) datas).fields);
                } else {
                    envelope.put("datas", datas);
                }
            } catch (ApiError e) {
                envelope.put("code", 400);
                envelope.put("datas", new JSONObject().fluentPut("error", e.error()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.put("code", 500);
                envelope.put("datas", new JSONObject().fluentPut("error", "服务器错误：" + e));
            }
        }
        System.out.println("[shop server] " + act + "/" + op + " -> " + envelope.get("code"));
        return envelope;
    }

    /** A PNG of one solid colour. */
    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[] {8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", pixels.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
