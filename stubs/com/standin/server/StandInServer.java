// Stand-in for the app's server and the feed source (neither can be had): answers ApiService (POST Api/<name>, encrypted form field "data") and FeedService (GET feed/<name>) from catalogue.json, plus the ad config (GET Api/data), audio and pictures, on 127.0.0.1.
package com.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.music.per.AesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Start: {@code StandInServer s = StandInServer.launch();} (port 0 = any free port; sets the system property
 * server.url to {@link #url()}, which the app's ServerUrls reads), or {@code new StandInServer().start(0)}.
 * Every request is recorded: {@link #received(String)} by name ("record", "feedback", "config", ... for the app
 * server, "feed/search", ... for the feed side, "data" for the ad config, "audio" for audio fetches).
 */
public class StandInServer {
    /** Items per feed page; the continuation token is "subject@nextOffset". */
    public static final int FEED_PAGE = 5;
    /** Items in a section preview (search groups, singer page); more than this gives the section a moreId. */
    public static final int PREVIEW = 2;
    private static final int SAMPLE_RATE = 8000;

    private final JsonObject catalogue;
    private final Map<String, JsonObject> songs = new LinkedHashMap<>(), singers = new LinkedHashMap<>(),
            songLists = new LinkedHashMap<>(), leaders = new LinkedHashMap<>(), genres = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> received = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> configOverrides = new ConcurrentHashMap<>();
    private final Map<String, byte[]> audioCache = new ConcurrentHashMap<>();
    private volatile Semaphore audioGate;
    private volatile boolean cutAudio;
    private final Map<String, Integer> songCounts = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Set<String> urlSourcesDown = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer() {
        catalogue = loadCatalogue();
        index(catalogue.getAsJsonArray("songs"), "id", songs);
        index(catalogue.getAsJsonArray("singers"), "authorId", singers);
        index(catalogue.getAsJsonArray("songlists"), "id", songLists);
        index(catalogue.getAsJsonArray("leaders"), "id", leaders);
        index(catalogue.getAsJsonObject("explore").getAsJsonArray("genres"), "id", genres);
    }

    /** Starts a server on a free port and points the app at it (system property server.url). */
    public static StandInServer launch() throws IOException {
        StandInServer s = new StandInServer().start(0);
        System.setProperty("server.url", s.url());
        return s;
    }

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The requests of one name so far, oldest first: decoded "data" JSON values keep their JSON types
     * (numbers as Integer/Long), plain form fields and query values are Strings. */
    public List<Map<String, Object>> received(String name) {
        List<Map<String, Object>> list = received.get(name);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void clearReceived() {
        received.clear();
    }

    /** Overrides one ServerConfig field (e.g. "adSwitch", 1), or a remote-config key ("lyric_test"), in later answers. */
    public void setConfig(String field, Object value) {
        configOverrides.put(field, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
    }

    /** Adds count generated singers (ids x1, x2, ...; no songs) after the catalogue's, enough for more than one
     * page of singers; 0 removes them again. */
    public void setExtraSingers(int count) {
        singers.keySet().removeIf(id -> id.startsWith("x"));
        for (int i = 1; i <= count; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("authorId", "x" + i);
            a.addProperty("authorName", "Singer " + i);
            a.addProperty("authorType", "ARTIST");
            a.addProperty("pic", "pic/x" + i + ".png");
            a.addProperty("long_pic", "pic/x" + i + "w.png");
            singers.put("x" + i, a);
        }
    }

    /**
     * Makes the songs of a songlist, chart or genre exactly count long in later answers: its own
     * songs cut short, or followed by generated ones (id "ownerId-n", title "Extra n"); a negative
     * count gives its own songs again.
     */
    public void setSongCount(String ownerId, int count) {
        if (count < 0) {
            songCounts.remove(ownerId);
        } else {
            songCounts.put(ownerId, count);
        }
    }

    /** While on, requests of this name ("leaders", "feed/playlist", "audio", ...) are recorded and answered with HTTP 500. */
    public void setFailing(String name, boolean on) {
        if (on) {
            failing.add(name);
        } else {
            failing.remove(name);
        }
    }

    /** The musicUrl resolvers of these source codes (0 YTCC, 1 H5, 4 MP3NOW, ...) answer no address; none resets. */
    public void setUrlSourcesDown(int... sources) {
        urlSourcesDown.clear();
        for (int source : sources) {
            urlSourcesDown.add(String.valueOf(source));
        }
    }

    /** Like a stalled network: later audio answers send their headers, then each half only after a {@link #stepAudio()}. */
    public void holdAudio() {
        audioGate = new Semaphore(0);
    }

    /** Lets the held audio answers send their next half. */
    public void stepAudio() {
        Semaphore gate = audioGate;
        if (gate != null) {
            gate.release();
        }
    }

    /** Ends the hold: held answers send the rest at once. */
    public void releaseAudio() {
        Semaphore gate = audioGate;
        audioGate = null;
        if (gate != null) {
            gate.release(1000);
        }
    }

    /** While on, later audio answers of more than one byte send their headers, then end the connection with no body. */
    public void setCutAudio(boolean on) {
        cutAudio = on;
    }

    /** A copy of the catalogue, for tests that check answers against it. */
    public JsonObject catalogue() {
        return catalogue.deepCopy();
    }

    private static JsonObject loadCatalogue() {
        try (InputStream in = StandInServer.class.getResourceAsStream("catalogue.json")) {
            byte[] bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs/com/standin/server/catalogue.json"));
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json not found", e);
        }
    }

    private static void index(JsonArray array, String key, Map<String, JsonObject> into) {
        for (JsonElement e : array) {
            into.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/Api/data")) {
                record("data", new LinkedHashMap<>(parseQuery(ex.getRequestURI().getRawQuery())));
                JsonObject remote = catalogue.getAsJsonObject("remoteConfig").deepCopy();
                configOverrides.forEach((key, value) -> {
                    if (remote.has(key)) {
                        remote.add(key, value);
                    }
                });
                sendJson(ex, remote);
            } else if (path.startsWith("/Api/")) {
                appServer(ex, path.substring(5));
            } else if (path.startsWith("/feed/")) {
                feed(ex, path.substring(6));
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                audio(ex, path.substring(7, path.length() - 4));
            } else if (path.startsWith("/pic/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", picture(path.substring(5)), null);
            } else {
                send(ex, 404, "text/plain", new byte[0], null);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void appServer(HttpExchange ex, String name) throws IOException {
        Map<String, String> form = parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String data = form.remove("data");
        JsonObject req = data == null ? new JsonObject() : JsonParser.parseString(AesUtil.decrypt(data)).getAsJsonObject();
        Map<String, Object> entry = new LinkedHashMap<>();
        req.entrySet().forEach(e -> entry.put(e.getKey(), plain(e.getValue())));
        entry.putAll(form);
        record(name, entry);
        if (failing.contains(name)) {
            send(ex, 500, "text/plain", new byte[0], null);
            return;
        }
        int page = Math.max(1, num(req, "page", 1)), size = num(req, "pageSize", 60);
        String search = str(req, "search");
        JsonElement answer;
        switch (name) {
            case "search": {
                JsonObject bean = new JsonObject();
                bean.add("tracks", map(find(songs, s -> contains(search, s, "title", "author")), this::song));
                bean.add("songLists", map(find(songLists, l -> contains(search, l, "name", "artist")), this::songList));
                answer = bean;
                break;
            }
            case "searchMusic": answer = map(find(songs, s -> contains(search, s, "title", "author")), this::song); break;
            case "searchSongLists": answer = map(find(songLists, l -> contains(search, l, "name", "artist")), this::songList); break;
            case "categoryMusic": answer = page(map(songsOf(str(req, "id")), this::song), page, size); break;
            case "tagMusic": answer = page(map(songsOf(str(req, "singer_id")), this::song), page, size); break;
            case "songListMusic": answer = page(map(newestSongs(), this::song), page, size); break;
            case "leaders": answer = page(map(new ArrayList<>(leaders.values()), this::leader), page, size); break;
            case "singers": answer = page(map(new ArrayList<>(singers.values()), this::singer), page, size); break;
            case "songLists": answer = page(map(new ArrayList<>(songLists.values()), this::songList), page, size); break;
            case "hotSongLists": answer = page(map(find(songLists, l -> l.get("hot").getAsBoolean()), this::songList), page, size); break;
            case "hotWords": answer = catalogue.get("hotWords"); break;
            case "config": {
                JsonObject config = catalogue.getAsJsonObject("config").deepCopy();
                configOverrides.forEach(config::add);
                answer = config;
                break;
            }
            case "find": {
                JsonObject info = new JsonObject();
                List<JsonObject> banners = new ArrayList<>();
                catalogue.getAsJsonArray("banners").forEach(id -> banners.add(songLists.get(id.getAsString())));
                info.add("banners", map(banners, this::songList));
                info.add("musicList", map(newestSongs(), this::song));
                info.add("leaders", map(new ArrayList<>(leaders.values()), this::leader));
                info.add("songlists", map(new ArrayList<>(songLists.values()), this::songList));
                info.add("singers", map(new ArrayList<>(singers.values()), this::singer));
                answer = info;
                break;
            }
            case "musicUrl": {
                JsonObject song = songs.get(str(req, "id"));
                answer = new JsonPrimitive(song == null || urlSourcesDown.contains(form.get("source")) ? "" : abs(song.get("url").getAsString()));
                break;
            }
            case "record":
            case "feedback": answer = new JsonPrimitive("ok"); break;
            case "adClick": {
                int clicks = 0;
                for (Map<String, Object> r : received(name)) {
                    if (String.valueOf(r.get("ad_position")).equals(str(req, "ad_position"))) {
                        clicks += ((Number) r.get("clicks")).intValue();
                    }
                }
                answer = new JsonPrimitive(clicks);
                break;
            }
            default:
                send(ex, 404, "text/plain", new byte[0], null);
                return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "");
        envelope.add("data", answer);
        sendJson(ex, envelope);
    }

    private void feed(HttpExchange ex, String name) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        record("feed/" + name, new LinkedHashMap<>(q));
        if (failing.contains("feed/" + name)) {
            send(ex, 500, "text/plain", new byte[0], null);
            return;
        }
        String query = q.get("query") != null ? q.get("query") : q.get("keyword");
        JsonObject answer = new JsonObject();
        switch (name) {
            case "search": {
                JsonArray groups = new JsonArray();
                group(groups, "Songs", "MUSIC_VIDEO_TYPE_ATV", query, "musics", map(find(songs, s -> contains(query, s, "title", "author")), this::musicItem));
                group(groups, "Playlists", "MUSIC_PAGE_TYPE_PLAYLIST", query, "songLists", map(find(songLists, l -> contains(query, l, "name", "artist")), this::songListItem));
                group(groups, "Artists", "MUSIC_PAGE_TYPE_ARTIST", query, "singers", map(find(singers, a -> contains(query, a, "authorName")), this::singerItem));
                answer.add("groups", groups);
                answer.addProperty("keyword", query);
                break;
            }
            case "searchRegion":
                answer.add("items", map(find(songs, s -> contains(query, s, "title", "author")), this::musicItem));
                answer.addProperty("nextToken", "");
                break;
            case "searchSongs": answer = feedPage(q, query, t -> map(find(songs, s -> contains(t, s, "title", "author")), this::musicItem)); break;
            case "searchArtists": answer = feedPage(q, query, t -> map(find(singers, a -> contains(t, a, "authorName")), this::singerItem)); break;
            case "searchSongLists": answer = feedPage(q, query, t -> map(find(songLists, l -> contains(t, l, "name", "artist")), this::songListItem)); break;
            case "playlist": answer = feedPage(q, q.get("id"), id -> map(songsOf(id), this::musicItem)); break;
            case "songLists": {
                String key = q.get("browseId") != null ? q.get("browseId") : q.get("categoryId");
                answer = feedPage(q, key, k -> map(find(songLists, l -> k == null || k.isEmpty() || k.equals(str(l, "artistid"))), this::songListItem));
                break;
            }
            case "suggestions": {
                String prefix = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
                LinkedHashSet<String> words = new LinkedHashSet<>();
                catalogue.getAsJsonArray("hotWords").forEach(w -> words.add(w.getAsString()));
                songs.values().forEach(s -> words.add(str(s, "title")));
                singers.values().forEach(a -> words.add(str(a, "authorName")));
                songLists.values().forEach(l -> words.add(str(l, "name")));
                JsonArray suggestions = new JsonArray();
                words.stream().filter(w -> !prefix.isEmpty() && (" " + w.toLowerCase(Locale.ROOT)).contains(" " + prefix))
                        .limit(10).forEach(suggestions::add);
                answer.add("suggestions", suggestions);
                break;
            }
            case "artist": {
                String id = q.get("id");
                JsonObject singer = singers.get(id);
                if (singer == null) {
                    send(ex, 404, "text/plain", new byte[0], null);
                    return;
                }
                answer.addProperty("cover", abs(str(singer, "long_pic")));
                answer.add("musics", section("Songs", "MUSIC_VIDEO_TYPE_ATV", id, map(songsOf(id), this::musicItem)));
                answer.add("songLists", section("Playlists", "MUSIC_PAGE_TYPE_PLAYLIST", id,
                        map(find(songLists, l -> id.equals(str(l, "artistid"))), this::songListItem)));
                answer.add("singers", section("Fans also like", "MUSIC_PAGE_TYPE_ARTIST", "singers",
                        map(find(singers, a -> !id.equals(str(a, "authorId"))), this::singerItem)));
                answer.addProperty("extra", id);
                break;
            }
            case "explore": {
                JsonObject section = catalogue.getAsJsonObject("explore").getAsJsonObject("section");
                JsonArray items = new JsonArray();
                genres.values().forEach(g -> items.add(pick(g, "title", "id", "params")));
                answer.add("genres", pairs(key(str(section, "title"), str(section, "id"), str(section, "type")), items));
                break;
            }
            case "charts": {
                JsonObject top = catalogue.getAsJsonObject("chartSingers");
                List<JsonObject> chartSingers = new ArrayList<>();
                top.getAsJsonArray("singers").forEach(id -> chartSingers.add(singers.get(id.getAsString())));
                answer.add("itemsByKey", pairs(key(str(top, "title"), str(top, "id"), "MUSIC_PAGE_TYPE_ARTIST"), map(chartSingers, this::singerItem)));
                JsonArray ordered = new JsonArray();
                leaders.values().forEach(c -> ordered.addAll(pairs(key(str(c, "title"), str(c, "id"), "MUSIC_VIDEO_TYPE_ATV"),
                        map(songsOf(str(c, "id")), this::musicItem))));
                answer.add("orderedItems", ordered);
                break;
            }
            default:
                send(ex, 404, "text/plain", new byte[0], null);
                return;
        }
        sendJson(ex, answer);
    }

    // ---- catalogue queries ----

    private static List<JsonObject> find(Map<String, JsonObject> from, Predicate<JsonObject> test) {
        return from.values().stream().filter(test).collect(Collectors.toList());
    }

    private static boolean contains(String keyword, JsonObject o, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        for (String f : fields) {
            if (str(o, f) != null && str(o, f).toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** Songs of a songlist, chart or genre by its id, or of a singer by the singer's id. */
    private List<JsonObject> songsOf(String id) {
        JsonObject owner = id == null ? null : songLists.containsKey(id) ? songLists.get(id) : leaders.containsKey(id) ? leaders.get(id) : genres.get(id);
        if (owner == null) {
            return find(songs, s -> id != null && id.equals(str(s, "authorId")));
        }
        List<JsonObject> list = new ArrayList<>();
        owner.getAsJsonArray("songs").forEach(s -> list.add(songs.get(s.getAsString())));
        int count = songCounts.getOrDefault(id, list.size());
        for (int i = list.size(); i < count; i++) {
            JsonObject extra = list.isEmpty() ? songs.values().iterator().next().deepCopy() : list.get(0).deepCopy();
            extra.addProperty("id", id + "-" + (i + 1));
            extra.addProperty("title", "Extra " + (i + 1));
            list.add(extra);
        }
        return list.subList(0, Math.min(count, list.size()));
    }

    private List<JsonObject> newestSongs() {
        List<JsonObject> list = new ArrayList<>(songs.values());
        list.sort(Comparator.comparing((JsonObject s) -> str(s, "created_at")).reversed());
        return list;
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        return slice(all, (page - 1) * size, page * size);
    }

    /** One feed page: the subject (query, id or key) and offset come from the continuation token when there is one. */
    private static JsonObject feedPage(Map<String, String> q, String subject, Function<String, JsonArray> items) {
        String token = q.get("continuation");
        int offset = 0;
        if (token != null && !token.isEmpty() && token.lastIndexOf('@') >= 0) {
            subject = token.substring(0, token.lastIndexOf('@'));
            offset = Integer.parseInt(token.substring(token.lastIndexOf('@') + 1));
        }
        JsonArray all = items.apply(subject);
        JsonObject result = new JsonObject();
        result.add("items", slice(all, offset, offset + FEED_PAGE));
        result.addProperty("nextToken", offset + FEED_PAGE < all.size() ? (subject == null ? "" : subject) + "@" + (offset + FEED_PAGE) : "");
        return result;
    }

    private static JsonArray slice(JsonArray all, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(to, all.size()); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static void group(JsonArray groups, String title, String type, String query, String field, JsonArray items) {
        if (items.size() == 0) {
            return;
        }
        JsonObject key = key(title, type.toLowerCase(Locale.ROOT), type);
        key.addProperty("query", query);
        key.addProperty("params", field);
        key.addProperty("moreId", items.size() > PREVIEW ? field : "");
        key.addProperty("moreText", "More");
        JsonObject group = new JsonObject();
        group.add("genreKey", key);
        group.add(field, slice(items, 0, PREVIEW));
        groups.add(group);
    }

    /** A singer-page section: one [GenreKey, items] pair, or none when empty; browsed further by moreId/key. */
    private static JsonArray section(String title, String type, String browseId, JsonArray items) {
        if (items.size() == 0) {
            return new JsonArray();
        }
        JsonObject key = key(title, browseId, type);
        key.addProperty("key", browseId);
        key.addProperty("moreId", items.size() > PREVIEW ? browseId : "");
        key.addProperty("moreText", "More");
        return pairs(key, slice(items, 0, PREVIEW));
    }

    /** A GenreKey; title, label and name are the same text. */
    private static JsonObject key(String title, String id, String type) {
        JsonObject key = new JsonObject();
        key.addProperty("title", title);
        key.addProperty("label", title);
        key.addProperty("name", title);
        key.addProperty("id", id);
        key.addProperty("type", type);
        return key;
    }

    /** A map keyed by GenreKey as Gson reads it: an array of [key, value] pairs (here one pair). */
    private static JsonArray pairs(JsonObject key, JsonArray items) {
        JsonArray pair = new JsonArray();
        pair.add(key);
        pair.add(items);
        JsonArray out = new JsonArray();
        out.add(pair);
        return out;
    }

    // ---- beans (JSON keys = field names of the app's classes) ----

    /** MusicEntity. */
    private JsonObject song(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("pic", abs(str(s, "pic")));
        o.addProperty("url", abs(str(s, "url")));
        return o;
    }

    /** MusicItem: a video-site track, whose thumbnail address names the video site's picture host (as the player
     * and the download service tell such tracks from songs with an address of their own); served here. */
    private JsonObject musicItem(JsonObject s) {
        JsonObject o = pick(s, "id", "title", "author", "authorId", "authorType", "time");
        o.addProperty("isMv", s.get("is_mv").getAsInt());
        o.addProperty("pic", abs(str(s, "pic").replace("pic/", "pic/i.ytimg.com/")));
        return o;
    }

    /** SongListEntity. */
    private JsonObject songList(JsonObject l) {
        JsonObject o = pick(l, "id", "name", "artist", "artistid", "artistType");
        o.addProperty("len", l.getAsJsonArray("songs").size());
        o.addProperty("pic", abs(str(l, "pic")));
        o.addProperty("long_pic", abs(str(l, "long_pic")));
        return o;
    }

    /** SongListItem. */
    private JsonObject songListItem(JsonObject l) {
        JsonObject o = pick(l, "id", "name", "artist", "artistType");
        o.addProperty("artistId", str(l, "artistid"));
        o.addProperty("pic", abs(str(l, "pic")));
        return o;
    }

    /** SingerEntity. */
    private JsonObject singer(JsonObject a) {
        JsonObject o = pick(a, "authorId", "authorName", "authorType");
        o.addProperty("pic", abs(str(a, "pic")));
        o.addProperty("long_pic", abs(str(a, "long_pic")));
        return o;
    }

    /** SingerItem. */
    private JsonObject singerItem(JsonObject a) {
        JsonObject o = pick(a, "authorId", "authorName", "authorType");
        o.addProperty("pic", abs(str(a, "pic")));
        return o;
    }

    /** LeaderItem. */
    private JsonObject leader(JsonObject c) {
        JsonObject o = pick(c, "id", "title");
        o.addProperty("cover", abs(str(c, "cover")));
        return o;
    }

    private static JsonArray map(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        list.forEach(o -> out.add(f.apply(o)));
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    private String abs(String path) {
        return path == null || path.startsWith("http") ? path : url() + "/" + path;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null;
        if (p == null) {
            return e.toString();
        }
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            long l = p.getAsLong();
            return p.getAsString().contains(".") ? (Object) p.getAsDouble() : l == (int) l ? (Object) (int) l : (Object) l;
        }
        return p.getAsString();
    }

    private void record(String name, Map<String, Object> entry) {
        received.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>())).add(entry);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- audio and pictures ----

    /** A mono 16-bit 8 kHz WAV sine as long as the song's duration; a Range header gets 206 with that part. */
    private void audio(HttpExchange ex, String id) throws IOException {
        JsonObject song = songs.get(id);
        String range = ex.getRequestHeaders().getFirst("Range");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("method", ex.getRequestMethod());
        entry.put("range", range);
        record("audio", entry);
        if (failing.contains("audio")) {
            send(ex, 500, "text/plain", new byte[0], null);
            return;
        }
        if (song == null) {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        byte[] wav = audioCache.computeIfAbsent(id, k -> wav(song.get("duration").getAsInt(),
                220 + 55 * new ArrayList<>(songs.keySet()).indexOf(k)));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            sendAudio(ex, 200, wav, null);
            return;
        }
        String[] se = range.substring(6).split(",")[0].trim().split("-", 2);
        long start = se[0].isEmpty() ? Math.max(0, wav.length - Long.parseLong(se[1])) : Long.parseLong(se[0]);
        long end = se[0].isEmpty() || se.length < 2 || se[1].isEmpty() ? wav.length - 1 : Math.min(Long.parseLong(se[1]), wav.length - 1);
        if (start >= wav.length || start > end) {
            send(ex, 416, "audio/wav", new byte[0], "bytes */" + wav.length);
            return;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(wav, (int) start, part, 0, part.length);
        sendAudio(ex, 206, part, "bytes " + start + "-" + end + "/" + wav.length);
    }

    /** Sends audio; while {@link #holdAudio()} is in force, a body of more than one byte goes in two steps (none while cut). */
    private void sendAudio(HttpExchange ex, int code, byte[] body, String contentRange) throws IOException {
        Semaphore gate = audioGate;
        if ((gate == null && !cutAudio) || body.length < 2 || ex.getRequestMethod().equals("HEAD")) {
            send(ex, code, "audio/wav", body, contentRange);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        if (contentRange != null) {
            ex.getResponseHeaders().set("Content-Range", contentRange);
        }
        ex.sendResponseHeaders(code, body.length);
        if (cutAudio) {
            return; // the exchange closed short of its length drops the connection
        }
        try (OutputStream out = ex.getResponseBody()) {
            for (int from = 0, half = 0; half < 2; half++) {
                try {
                    gate.tryAcquire(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                int to = half == 0 ? body.length / 2 : body.length;
                out.write(body, from, to - from);
                out.flush();
                from = to;
            }
        }
    }

    private static byte[] wav(int seconds, int frequency) {
        int samples = Math.max(1, seconds) * SAMPLE_RATE;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 8000));
        }
        return b.array();
    }

    /** A 64x64 PNG in one colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- sending ----

    private static void sendJson(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    /** HEAD answers the same headers, Content-Length included, without a body. */
    private static void send(HttpExchange ex, int code, String type, byte[] body, String contentRange) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (contentRange != null) {
            ex.getResponseHeaders().set("Content-Range", contentRange);
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
