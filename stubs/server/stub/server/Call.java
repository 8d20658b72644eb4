/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * One HTTP request as the handlers see it: query and form fields merged, the raw body, the
 * headers, and the calling account once the udid has been checked. Also the error and raw-reply
 * types the handlers return.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final String method;
    final String path;
    final Map<String, List<String>> params;
    final byte[] body;
    final Headers headers;
    /** The signed-in caller; set by StubServer before an authenticated route runs. */
    Account caller;

    Call(String method, String path, Map<String, List<String>> params, byte[] body, Headers headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.headers = headers;
    }

    /** First value of a field; Retrofit sends lists as repeated fields, "name[]" is accepted too. */
    String str(String name) {
        List<String> v = params.get(name);
        if (v == null || v.isEmpty()) v = params.get(name + "[]");
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String need(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw Fail.bad("missing " + name);
        return v.trim();
    }

    long lng(String name, long def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw Fail.bad("not a number: " + name);
        }
    }

    long needLong(String name) {
        need(name);
        return lng(name, 0);
    }

    /** All values of a repeated field (and of "name[]"), numbers; an absent field gives an empty list. */
    List<Long> longs(String name) {
        List<Long> out = new ArrayList<>();
        for (String key : new String[]{name, name + "[]"}) {
            List<String> v = params.get(key);
            if (v == null) continue;
            for (String s : v) {
                for (String part : s.split(",")) {
                    if (part.trim().isEmpty()) continue;
                    try {
                        out.add(Long.parseLong(part.trim()));
                    } catch (NumberFormatException e) {
                        throw Fail.bad("not a number: " + name);
                    }
                }
            }
        }
        return out;
    }

    List<Long> needLongs(String name) {
        List<Long> ids = longs(name);
        if (ids.isEmpty()) throw Fail.bad("missing " + name);
        return ids;
    }

    /** Value of one cookie from the Cookie headers; attributes such as "Path=/" sent back are skipped. */
    String cookie(String name) {
        List<String> all = headers.get("Cookie");
        if (all == null) return null;
        for (String header : all) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    JsonElement jsonBody() {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw Fail.bad("body is not JSON");
        }
    }

    /**
     * A refused request. Error bodies are {"status":"error","code":N,"message":…}; codes: 100 bad
     * request, 101 not found, 102 name already taken in the folder, 103 no access, 106 upload id
     * unknown (upload again), 107 not in the tariff, 111 storage full or file type not in the
     * tariff (final).
     */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final String status;
        final int code;
        final String contentType;
        final byte[] rawBody;

        Fail(int http, String status, int code, String message) {
            this(http, status, code, message, null, null);
        }

        Fail(int http, String status, int code, String message, String contentType, byte[] rawBody) {
            super(message);
            this.http = http;
            this.status = status;
            this.code = code;
            this.contentType = contentType;
            this.rawBody = rawBody;
        }

        static Fail bad(String m) { return new Fail(400, "error", 100, m); }
        static Fail notFound(String m) { return new Fail(400, "error", 101, m); }
        static Fail exists(String m) { return new Fail(400, "error", 102, m); }
        static Fail denied(String m) { return new Fail(400, "error", 103, m); }
        static Fail upload(String m) { return new Fail(400, "error", 106, m); }
        static Fail tariff(String m) { return new Fail(400, "error", 107, m); }
        static Fail full(String m) { return new Fail(400, "error", 111, m); }
        static Fail unauthorized() { return new Fail(401, "unauthorized", 401, "no valid session"); }
    }

    /** A reply that is not plain 200 JSON: text, bytes, another status, extra headers. */
    static final class Reply {
        final int http;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int http, String contentType, byte[] body) {
            this.http = http;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply text(int http, String text) {
            return new Reply(http, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
