/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * The JSON forms of the account's records, with the keys the app's models read (UserFile,
 * UserFolder, UserFileType, SharedParent, VirtualFriend/VirtualFolder/VirtualParent, Album,
 * Backup), and the one date format used on the wire.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Json {
    private Json() {
    }

    static String date(long millis) {
        return new SimpleDateFormat(StubServer.DATE_FORMAT, Locale.getDefault()).format(new Date(millis));
    }

    /** Parses the wire format, a few common others, or epoch millis; null when none fits. */
    static Long parseDate(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        for (String p : new String[]{StubServer.DATE_FORMAT, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.getDefault());
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject folder(Account.Folder f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("parent_folder_id", f.parentId);
        o.addProperty("created_date", date(f.created));
        o.addProperty("modified_date", date(f.modified));
        return o;
    }

    /** deleted: in the trash itself or inside a folder that is. */
    static JsonObject folder(Account owner, Account.Folder f) {
        JsonObject o = folder(f);
        boolean gone = !owner.folderLive(f.id);
        o.addProperty("deleted", gone);
        if (gone) o.addProperty("delete_date", date(f.deleted != null ? f.deleted : owner.trashedSince(f.parentId)));
        int count = 0;
        for (Account.StoredFile file : owner.files.values()) if (file.folderId == f.id && file.deleted == null) count++;
        o.addProperty("filesCount", count);
        return o;
    }

    static JsonObject file(Account owner, Account.StoredFile f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("file_size", (long) f.bytes.length);
        JsonObject type = new JsonObject();
        type.addProperty("en_name", f.type);
        type.addProperty("name", f.type);
        o.add("type", type);
        o.addProperty("created_date", date(f.created));
        o.addProperty("filming_date", date(f.filming));
        o.addProperty("modified_date", date(f.modified));
        boolean gone = !owner.fileLive(f);
        o.addProperty("deleted", gone);
        if (gone) o.addProperty("delete_date", date(f.deleted != null ? f.deleted : owner.trashedSince(f.folderId)));
        o.addProperty("has_thumbnail", f.preview != null || "Photo".equals(f.type));
        o.addProperty("md5_original", Codes.md5(f.bytes));
        if (f.title != null) o.addProperty("title", f.title);
        if (f.artist != null) o.addProperty("artist", f.artist);
        if (f.duration > 0) o.addProperty("duration", f.duration);
        if (f.geo != null) o.addProperty("geoCoordinates", f.geo);
        if (f.publink != null) o.addProperty("publink", owner.server.publicLink(f.publink));
        Account.Folder folder = owner.folders.get(f.folderId);
        if (folder != null) o.add("folder", folder(owner, folder));
        return o;
    }

    static JsonArray files(Account owner, List<Account.StoredFile> list) {
        JsonArray out = new JsonArray();
        for (Account.StoredFile f : list) out.add(file(owner, f));
        return out;
    }

    static JsonArray folders(Account owner, List<Account.Folder> list) {
        JsonArray out = new JsonArray();
        for (Account.Folder f : list) out.add(folder(owner, f));
        return out;
    }

    /** SharedParent: the share's id and the shared folder. */
    static JsonObject sharedParent(Account owner, Account.Share s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.add("folder", folder(owner, owner.folders.get(s.folderId)));
        return o;
    }

    static JsonObject backup(Account a, Account.Backup b) {
        int count = 0;
        for (Account.Contact c : a.contacts.values()) if (c.backupId == b.id && !c.deleted) count++;
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("contacts", count);
        o.addProperty("gmt", b.gmt);
        o.addProperty("date", date(b.date));
        o.addProperty("platform", b.platform);
        o.addProperty("device", b.device);
        return o;
    }

    static JsonObject contact(Account.Contact c) {
        JsonObject o = c.data.deepCopy();
        o.addProperty("deleted", c.deleted);
        return o;
    }
}
