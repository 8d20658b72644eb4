/*
 * Stand-in for the app's REST backend, for tests and the start.
 *
 * A small HTTP server on 127.0.0.1 (JDK httpserver, Gson) that answers the paths the app calls
 * (FileUrlBuilder, AuthUrls, AuthApi, DvrApi, MmbToolsApi, FilesApi, SharedFilesService,
 * TariffInfoService, ContactsApi) from in-memory accounts. It answers the path part only; the app
 * is pointed at baseUrl() in place of https://auth-server.example and
 * https://cloud-storage.example:443. Fields come from the query and from form bodies; every path
 * takes GET or POST.
 *
 * Sessions. activate returns a udid (32 hex digits). The app then sends, on every call, ?udid=
 * <udid>-<code> where code = generateCode(user_id, create_date) (for "move" URLs <udid>-<code>-
 * <code>; for file/get of a friend's file <udid>-<friend's code>). Anything else is 401.
 * unbinddevice ends the session. The Authorization header is accepted and not checked.
 *
 * Wire formats chosen here for the models missing from the tree (the lead writes them to match):
 *  - Status: {"status":"ok"} is success; a refusal is HTTP 400 {"status":"error","code":N,
 *    "message":…} (codes in Call.Fail: 100 bad request, 101 not found, 102 name taken, 103 no
 *    access, 106 upload id unknown, 107 not in tariff, 111 storage full / type not in tariff).
 *    getauthcode and activate answer HTTP 200 with status "ok", "invalid", "unregister",
 *    "invalid code" or "blocked" (the strings AuthErrorDialogs knows). isValid() = status "ok".
 *  - String replies (AuthApi.postByUrl/getByUrl, unbinddevice, tariff/set) are text/plain, so the
 *    Retrofit builder needs a scalars converter ahead of Gson: msisdn/reg → "ok" | "error";
 *    getsessionmsisdn → "ok;<msisdn>" | "error"; unbinddevice → "ok"; tariff/set → "ok" (switched
 *    or already current) or HTTP 402 "unpaid".
 *  - AuthResponse: status, udid, user_id, create_date ("dd.MM.yyyy HH:mm:ss").
 *  - UserInfo: status, msisdn, totalSpace, userSpace (bytes), blocked, blockedFiles, userOn,
 *    shared {available, count} (strings), tariff (UserTariff: id, name, description, volume,
 *    preferred, restrictions {photo_available, video_available, audio_available, dvr_available,
 *    contacts_available, folders_available, shared_folders_available, note_available,
 *    calendar_available}); no tariff key when the account has none.
 *  - Tariff (list items, a bare JSON array): the same keys plus status "current" | "available" |
 *    "past"; volume is display text ("8 GB").
 *  - UserFilesResponse: status, files [UserFile]. UserFile: id, name, file_size, type {en_name
 *    (FileType name), name}, created_date, filming_date, modified_date, deleted, delete_date,
 *    has_thumbnail, md5_original, title, artist, duration, geoCoordinates, publink, folder
 *    (UserFolder; absent for root files). UserFolder: id, name, parent_folder_id, created_date,
 *    modified_date, deleted, delete_date, filesCount.
 *  - UploadFileResponse: status, id (string) + header Set-Cookie "upload_session=…; Path=/".
 *  - CreateLinkResponse: status, url.
 *  - AgreementStatus: {"status": true|false}.
 *  - FileCount: status, photo, video, audio.
 *  - Contacts: the paths are ours (the URL provider is missing): CONTACTS + initSession,
 *    uploadContacts, uploadPhoto, sendCommand, getBackupList, getContacts, getTrash, restore,
 *    purge, merge, getBackup, photo?id=N[&type=preview]. UploadContacts body: {"contacts":[…]}
 *    (a bare array or "list" is also read). ContactsResponse and ContactsTrashResponse: status,
 *    list [Contact]. BackupResponse: status, backups, trashCount, inprogressMC. initSession:
 *    status "open", session_id + Set-Cookie "contacts_session=…". Stored contacts get the
 *    server's id, sid (the phone's id), owner, created, enabled; with a photo, photo and
 *    photo_preview hold the photo path (relative) and logo_id the contact id.
 *  - Dates on the wire: DATE_FORMAT for every Date field (Gson setDateFormat) and for history's
 *    date; the app's R.string.history_date_format should be the same pattern.
 *  - A 403 with {"migration_status":"started"} answers every signed-in call after
 *    setMigrationStarted(true).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {
    public static final String DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";
    public static final String MMB = "/mmb_new/v2";
    public static final String TOOLS = "/mmbtools_new";
    public static final String AUTH = "/auth_new";
    public static final String CONTACTS = "/mmbcontacts_new";

    final Object lock = new Object();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();

    // ---- state (guarded by lock) -------------------------------------------------------------
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> msisdnTokens = new HashMap<>();
    String networkMsisdn;
    Long defaultTariffId = Tariffs.DEFAULT_ID;
    String photoFolderName = "Photo";
    boolean migrationStarted;
    private long lastId = 1000;
    private int lastUserId = 100;

    interface Handler {
        Object handle(Call c);
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new AccountRoutes(this).register();
        new FileRoutes(this).register();
        new ContactRoutes(this).register();
    }

    /** Starts a server on an ephemeral port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:PORT", to stand for both of the app's hosts. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- for tests ---------------------------------------------------------------------------

    /** The SMS code last issued to this phone by getauthcode, or null. */
    public String codeFor(String phone) {
        synchronized (lock) {
            return smsCodes.get(Codes.digits(phone));
        }
    }

    /** The number the operator's network reports for automatic detection (msisdn/reg); null: none. */
    public void setNetworkMsisdn(String phone) {
        synchronized (lock) {
            networkMsisdn = phone == null ? null : Codes.digits(phone);
        }
    }

    /** Billing's word that this tariff is paid for, for every account; the next tariff/set to it switches. */
    public void markTariffPaid(long tariffId) {
        synchronized (lock) {
            requireTariff(tariffId);
            for (Account a : accounts.values()) a.paidTariffs.add(tariffId);
        }
    }

    /** Billing's word that this phone's account paid for the tariff. */
    public void markTariffPaid(String phone, long tariffId) {
        synchronized (lock) {
            requireTariff(tariffId);
            ensureAccount(Codes.digits(phone)).paidTariffs.add(tariffId);
        }
    }

    /** Tariff given to accounts created from now on; null: none (the app then shows its no-tariff screen). */
    public void setDefaultTariff(Long tariffId) {
        synchronized (lock) {
            if (tariffId != null) requireTariff(tariffId);
            defaultTariffId = tariffId;
        }
    }

    /** Name of the root folder whose subfolders file/albums lists (the app's photo folder name). */
    public void setPhotoFolderName(String name) {
        synchronized (lock) {
            photoFolderName = name;
        }
    }

    /** When true, every signed-in call is refused with 403 and migration_status "started". */
    public void setMigrationStarted(boolean started) {
        synchronized (lock) {
            migrationStarted = started;
        }
    }

    /** The account of this phone, or null. */
    public Account account(String phone) {
        synchronized (lock) {
            return accounts.get(Codes.digits(phone));
        }
    }

    /** The account of this phone, created as the first activation would create it. */
    public Account createAccount(String phone) {
        synchronized (lock) {
            return ensureAccount(Codes.digits(phone));
        }
    }

    /**
     * Signs a device in without the SMS round trip, as activate does; returns {udid, user_id,
     * create_date} as activate would answer.
     */
    public String[] signIn(String phone) {
        synchronized (lock) {
            Account a = ensureAccount(Codes.digits(phone));
            return new String[]{openSession(a), String.valueOf(a.userId), a.createDate};
        }
    }

    // ---- shared by the routes ----------------------------------------------------------------

    void on(String path, boolean auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    long nextId() {
        return ++lastId;
    }

    Account ensureAccount(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account(this, phone, ++lastUserId, Json.date(System.currentTimeMillis()), defaultTariffId);
            accounts.put(phone, a);
        }
        return a;
    }

    String openSession(Account a) {
        String udid = Codes.randomHex(32);
        sessions.put(udid, a);
        return udid;
    }

    String publicLink(String token) {
        return baseUrl() + "/pub/" + token;
    }

    private static void requireTariff(long id) {
        if (Tariffs.byId(id) == null) throw new IllegalArgumentException("no tariff " + id);
    }

    /** Checks ?udid= and sets the caller; see the header for the accepted forms. */
    private void authenticate(Call c) {
        String udid = c.str("udid");
        if (udid == null) throw Call.Fail.unauthorized();
        int dash = udid.indexOf('-');
        Account a = sessions.get(dash < 0 ? udid : udid.substring(0, dash));
        if (a == null) throw Call.Fail.unauthorized();
        String code = dash < 0 ? "" : udid.substring(dash + 1);
        // A friend's code (file/get of a shared file) passes here; the file's own access check
        // decides, so a share closed meanwhile gives 101, not a 401 that signs the app out.
        boolean valid = code.equals(a.hash) || code.equals(a.hash + "-" + a.hash);
        for (Account other : accounts.values()) valid |= code.equals(other.hash);
        if (!valid) throw Call.Fail.unauthorized();
        if (migrationStarted) {
            JsonObject o = new JsonObject();
            o.addProperty("migration_status", "started");
            throw new Call.Fail(403, "started", 403, "migration", "application/json; charset=utf-8",
                    Codes.utf8(gson.toJson(o)));
        }
        c.caller = a;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Call c = new Call(ex.getRequestMethod(), path, params, body, ex.getRequestHeaders());
            Route route = routes.get(path);
            if (route == null && path.startsWith("/pub/")) route = routes.get("/pub/");
            Object out;
            if (route == null) {
                out = Call.Reply.text(404, "no such path: " + path);
            } else {
                synchronized (lock) {
                    if (route.auth) authenticate(c);
                    out = route.handler.handle(c);
                }
            }
            send(ex, out);
        } catch (Call.Fail f) {
            if (f.rawBody != null) {
                send(ex, new Call.Reply(f.http, f.contentType, f.rawBody));
            } else {
                JsonObject o = Json.status(f.status);
                o.addProperty("code", f.code);
                o.addProperty("message", f.getMessage());
                send(ex, new Call.Reply(f.http, "application/json; charset=utf-8", Codes.utf8(gson.toJson(o))));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, Call.Reply.text(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, Object out) throws IOException {
        Call.Reply r;
        if (out instanceof Call.Reply) {
            r = (Call.Reply) out;
        } else if (out instanceof JsonElement) {
            r = new Call.Reply(200, "application/json; charset=utf-8", Codes.utf8(gson.toJson((JsonElement) out)));
        } else {
            r = Call.Reply.text(200, String.valueOf(out));
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(r.http, head || r.body.length == 0 ? -1 : r.body.length);
        if (!head && r.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, List<String>> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }
}
