// Stands in for the app's remote services, which cannot be reached here: the configuration
// (config.example), the anime / drama / series catalogue APIs and the live-TV list (api.example),
// the similar-series list (api.gdriveplayer.us), the promotion lists (promo.example,
// promotions.example, github.com/example-user), the player and chat pages, poster images, channel
// streams, and the mail server (SMTP). Every answer is computed from backend/catalogue.json.
// Used only by the tests and the start (a test source root; not packed into the app).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    // The addresses the configuration hands out (the app keeps its own URLs; routing sends them here).
    public static final String CONFIG = "https://config.example/app/settings";
    public static final String ANIME_V1 = "https://api.example/v1/anime/";
    public static final String DRAMA_V1 = "https://api.example/v1/drama/";
    public static final String SERIES_V2 = "https://api.example/v2/series/";
    public static final String LIVE_TV = "https://api.example/live_tv";
    public static final String CHATS_ROOM = "https://chat.example/room";
    public static final String DE_PLAY = "https://player.example/embed/";
    public static final String SIMILAR_SERIES = "https://api.gdriveplayer.us/v2/series/";
    public static final String IMAGES = "https://img.example/";
    public static final String STREAMS = "https://stream.example/live/";
    public static final String[] PROMOTIONS = {
            "https://promo.example/raw/master/promover",
            "https://promotions.example/raw/promover",
            "https://github.com/example-user/promo-data/raw/master/promover"};

    /** The configuration's "maintenance" value; set to "true" to play a maintenance day. */
    public volatile String maintenance = "false";
    /** Every message the SMTP receiver accepted: envelope lines, then the message as sent. */
    public final List<String> mails = Collections.synchronizedList(new ArrayList<String>());

    private final JSONObject data;
    private HttpServer server;
    private ServerSocket smtp;

    private Backend() throws IOException, JSONException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/catalogue.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts the HTTP stand-in on 127.0.0.1 and routes every non-loopback http/https URL of this JVM to it. */
    public static Backend start() throws IOException, JSONException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        // A JVM-wide property, not a static field: Robolectric loads this class once per sandbox,
        // while the URL handler factory below can be installed only once per JVM.
        System.setProperty("backend.port", String.valueOf(backend.server.getAddress().getPort()));
        route();
        return backend;
    }

    public void stop() {
        server.stop(0);
        try {
            if (smtp != null) smtp.close();
        } catch (IOException ignored) {
        }
    }

    private static synchronized void route() throws IOException {
        if (System.getProperty("backend.routed") != null) return;
        final URL loopback = new URL("http://127.0.0.1/");  // made before the factory: keeps the JDK's http handler
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String host = u.getHost();
                String file = u.getFile().replace(" ", "%20");
                boolean local = host.equals("127.0.0.1") || host.equals("localhost");
                String target = local ? "//" + u.getAuthority() + file
                        : "//127.0.0.1:" + System.getProperty("backend.port") + "/" + host + file;
                return new URL(loopback, target).openConnection();
            }

            @Override
            protected InetAddress getHostAddress(URL u) {
                return null;  // URL.hashCode/equals: no DNS look-up of made-up hosts
            }
        });
        System.setProperty("backend.routed", "true");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(1);
        String query = ex.getRequestURI().getRawQuery();
        Object body;
        try {
            body = answer(path, params(query));
        } catch (RuntimeException | JSONException e) {
            body = null;
            e.printStackTrace();
        }
        byte[] bytes;
        String type;
        if (body instanceof byte[]) {
            bytes = (byte[]) body;
            type = "image/png";
        } else {
            bytes = String.valueOf(body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            type = body instanceof JSONObject || body instanceof JSONArray ? "application/json; charset=utf-8"
                    : path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "text/html; charset=utf-8";
        }
        int status = body == null ? 404 : 200;
        System.out.println("backend: " + ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " -> " + status);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** host + path ("config.example/app/settings") of an https address. */
    private static String at(String url) {
        return url.substring(url.indexOf("//") + 2);
    }

    /** The answer for host + path, or null (404). */
    private Object answer(String p, Map<String, String> q) throws JSONException {
        if (p.equals(at(CONFIG))) return config();
        for (String promotion : PROMOTIONS) if (p.equals(at(promotion))) return new JSONObject().put("promote", promotions());
        if (p.equals(at(LIVE_TV))) return channels();
        if (p.startsWith(at(ANIME_V1))) return catalogue("anime", p.substring(at(ANIME_V1).length()), q);
        if (p.startsWith(at(DRAMA_V1))) return catalogue("drama", p.substring(at(DRAMA_V1).length()), q);
        if (p.startsWith(at(SERIES_V2))) return catalogue("series", p.substring(at(SERIES_V2).length()), q);
        if (p.equals(at(SIMILAR_SERIES) + "newest")) return catalogue("series", "newest", q);
        if (p.startsWith(at(DE_PLAY))) return playerPage(p.substring(at(DE_PLAY).length()).split("/"));
        if (p.equals(at(CHATS_ROOM))) return "<html><body><h1>Chat room</h1><p>" + data.getJSONArray("anime").length()
                + " anime, " + data.getJSONArray("drama").length() + " dramas, " + data.getJSONArray("series").length()
                + " series to talk about.</p></body></html>";
        if (p.startsWith(at(IMAGES)) && p.endsWith(".png")) return png(p.hashCode());
        if (p.startsWith(at(STREAMS)) && p.endsWith(".m3u8")) {
            JSONObject channel = find("channels", p.substring(at(STREAMS).length(), p.length() - 5));
            return channel == null ? null : "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + channel.getInt("id") + ".ts\n#EXT-X-ENDLIST\n";
        }
        return null;
    }

    private JSONObject config() throws JSONException {
        JSONObject settings = data.getJSONObject("settings");
        JSONObject first = promotions().getJSONObject(0);
        JSONObject c = new JSONObject()
                .put("maintenance", maintenance)
                .put("title_promote", first.getString("title_promote"))
                .put("desc_promote", first.getString("desc_promote"))
                .put("img_promote", first.getString("img_promote"))
                .put("url_promote", first.getString("url_promote"))
                .put("video_promote", settings.getString("video_promote"))
                .put("use_streaming", settings.getString("use_streaming"))
                .put("chats_room", CHATS_ROOM)
                .put("de_play", DE_PLAY)
                .put("my_chosen", settings.getString("my_chosen"))
                .put("series_v2", SERIES_V2)
                .put("anime_v1", ANIME_V1)
                .put("drama_v1", DRAMA_V1)
                .put("email_sender", settings.getString("email_sender"))
                .put("email_password", settings.getString("email_password"))
                .put("live_tv", LIVE_TV);
        return new JSONObject().put("results", new JSONArray().put(c));
    }

    private JSONArray promotions() throws JSONException {
        JSONArray in = data.getJSONArray("promotions"), out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject p = in.getJSONObject(i);
            out.put(new JSONObject()
                    .put("title_promote", p.getString("title"))
                    .put("desc_promote", p.getString("description"))
                    .put("img_promote", IMAGES + "promote/" + (i + 1) + ".png")
                    .put("url_promote", p.getString("package")));
        }
        return out;
    }

    private JSONObject channels() throws JSONException {
        JSONArray in = data.getJSONArray("channels"), out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject c = in.getJSONObject(i);
            out.put(new JSONObject()
                    .put("id", c.getInt("id"))
                    .put("judul", c.getString("judul"))
                    .put("image_judul", IMAGES + "channel/" + c.getInt("id") + ".png")
                    .put("category", c.getString("category"))
                    .put("status", c.getString("status"))
                    .put("image_category", IMAGES + "category/" + c.getString("category").toLowerCase() + ".png")
                    .put("description", c.getString("description"))
                    .put("link_stream", STREAMS + c.getInt("id") + ".m3u8"));
        }
        return new JSONObject().put("data", out);
    }

    /** newest?limit=&sort=&page=, search?title=&limit=&page=, id/N, and (series) detail/N. */
    private Object catalogue(String kind, String rest, Map<String, String> q) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = data.getJSONArray(kind);
        for (int i = 0; i < all.length(); i++) rows.add(all.getJSONObject(i));
        rows.sort(Comparator.comparingInt(o -> o.optInt("id")));
        if (rest.equals("newest") || rest.equals("search")) {
            if ("DESC".equalsIgnoreCase(q.get("sort"))) Collections.reverse(rows);
            if (rest.equals("search")) {
                String title = q.getOrDefault("title", "").toLowerCase();
                rows.removeIf(o -> !o.optString("title").toLowerCase().contains(title));
            }
            int limit = Integer.parseInt(q.getOrDefault("limit", "100"));
            int page = Integer.parseInt(q.getOrDefault("page", "1"));
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * limit; i >= 0 && i < Math.min(rows.size(), page * limit); i++) out.put(entry(kind, rows.get(i)));
            return out;
        }
        boolean detail = kind.equals("series") && rest.startsWith("detail/");
        if (!rest.startsWith("id/") && !detail) return null;
        JSONObject row = find(kind, rest.substring(rest.indexOf('/') + 1));
        if (row == null) return null;
        return new JSONArray().put(detail ? seriesDetail(row) : entry(kind, row));
    }

    private JSONObject find(String kind, String id) throws JSONException {
        JSONArray all = data.getJSONArray(kind);
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("id")).equals(id)) return all.getJSONObject(i);
        }
        return null;
    }

    /** A list row: anime/drama as AnimActivity & co. read it, series as CustomSearch & co. read it. */
    private JSONObject entry(String kind, JSONObject o) throws JSONException {
        int id = o.getInt("id");
        JSONObject e = new JSONObject().put("id", id).put("title", o.getString("title"));
        if (kind.equals("series")) e.put("imdb", o.getString("imdb"));
        e.put("poster", IMAGES + "poster/" + kind + "/" + id + ".png")
                .put("genre", o.getString("genre"))
                .put("status", o.getString("status"))
                .put("type", o.getString("type"))
                .put("total_episode", String.valueOf(o.getInt("episodes")))
                .put("sub", o.getString("sub"));
        if (kind.equals("series")) return e.put("detail", SERIES_V2 + "detail/" + id);
        return e.put("player_url", DE_PLAY + playerKind(kind) + "/" + id + "/1").put("summary", o.getString("summary"));
    }

    private JSONObject seriesDetail(JSONObject o) throws JSONException {
        JSONObject d = entry("series", o);
        d.remove("detail");
        JSONArray episodes = new JSONArray();
        for (int e = 1; e <= o.getInt("episodes"); e++) {
            episodes.put(new JSONObject().put("episode", String.valueOf(e)).put("player_url", DE_PLAY + "series/" + o.getInt("id") + "/" + e));
        }
        return d.put("summary", o.getString("summary")).put("list_episode", episodes);
    }

    /** PlayerView's titles: "anime_indo" and "drama"; series episodes use "series". */
    private static String playerKind(String kind) {
        return kind.equals("anime") ? "anime_indo" : kind;
    }

    /** de_play + title + "/" + id + "/" + episode: a small page naming what would play. */
    private String playerPage(String[] part) throws JSONException {
        if (part.length != 3) return null;
        String kind = part[0].equals("anime_indo") ? "anime" : part[0];
        if (!kind.equals("anime") && !kind.equals("drama") && !kind.equals("series")) return null;
        JSONObject row = find(kind, part[1]);
        if (row == null || !part[2].matches("\\d+") || Integer.parseInt(part[2]) > row.getInt("episodes")) return null;
        return "<html><body style=\"background:#000;color:#fff\"><h1>" + row.getString("title") + "</h1><p>Episode "
                + part[2] + " of " + row.getInt("episodes") + "</p><video controls></video></body></html>";
    }

    /** A 64x64 PNG of one colour (picked from the seed), made with java.util.zip. */
    static byte[] png(int seed) {
        try {
            int size = 64;
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0, i = 0; y < size; y++) {
                raw[i++] = 0;  // filter: none
                for (int x = 0; x < size; x++) {
                    raw[i++] = (byte) (0x40 | (seed >> 16)); raw[i++] = (byte) (0x40 | (seed >> 8)); raw[i++] = (byte) (0x40 | seed);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size); h.writeInt(size); h.write(new byte[] {8, 2, 0, 0, 0});  // 8-bit RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    // ---- SMTP ----

    /** Starts the mail receiver on 127.0.0.1 and points mail.smtp.host / mail.smtp.port at it; returns the port. */
    public int startSmtp() throws IOException {
        smtp = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!smtp.isClosed()) {
                try (Socket s = smtp.accept()) {
                    converse(s);
                } catch (IOException ignored) {
                }
            }
        }, "backend-smtp");
        thread.setDaemon(true);
        thread.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getLocalPort()));
        return smtp.getLocalPort();
    }

    private void converse(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        reply(out, "220 mail.example ESMTP");
        StringBuilder envelope = new StringBuilder();
        StringBuilder message = null;
        for (String line; (line = in.readLine()) != null; ) {
            if (message != null) {
                if (line.equals(".")) {
                    mails.add(envelope.append(message).toString());
                    System.out.println("backend: mail received (" + message.length() + " chars)");
                    envelope.setLength(0);
                    message = null;
                    reply(out, "250 2.0.0 OK queued");
                } else {
                    message.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                }
                continue;
            }
            String command = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
            String[] words = line.split(" ");
            if (command.equals("EHLO")) {
                reply(out, "250-mail.example\r\n250-AUTH PLAIN LOGIN\r\n250 8BITMIME");
            } else if (command.equals("AUTH")) {
                if (words.length > 1 && words[1].equalsIgnoreCase("LOGIN")) {
                    if (words.length < 3) ask(out, in, "334 VXNlcm5hbWU6");
                    ask(out, in, "334 UGFzc3dvcmQ6");
                } else if (words.length < 3) {
                    ask(out, in, "334 ");
                }
                // Any user name and password get 235 here, whereas a real SMTP server checks them
                // and answers 535 when they do not match.
                reply(out, "235 2.7.0 Authentication successful");
            } else if (command.equals("MAIL") || command.equals("RCPT")) {
                // Every MAIL and RCPT line is accepted and recorded as it stands, with no address
                // check.
                envelope.append(line).append("\r\n");
                reply(out, "250 2.1.0 OK");
            } else if (command.equals("DATA")) {
                message = new StringBuilder("\r\n");
                reply(out, "354 End data with <CR><LF>.<CR><LF>");
            } else if (command.equals("QUIT")) {
                reply(out, "221 2.0.0 Bye");
                return;
            } else {
                // Every other command, unknown ones included, gets 250. In SMTP, RSET discards the
                // envelope gathered so far and an unknown command is refused with 500 or 502, but
                // here the envelope is kept.
                reply(out, "250 OK");  // HELO, RSET, NOOP
            }
        }
    }

    private static void ask(Writer out, BufferedReader in, String prompt) throws IOException {
        reply(out, prompt);
        in.readLine();
    }

    private static void reply(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }
}
