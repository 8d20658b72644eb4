/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * Folders, files and their bytes (upload, add, get), listings, counts, history, albums, trash,
 * public links, shared folders and friends. A folder another account shared with the caller
 * (or any folder below it) can be listed, read and written as if it were the caller's; the
 * owner's account holds what is written there.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.StubServer.MMB;

final class FileRoutes {
    private static final Set<String> TYPES = new HashSet<>(Arrays.asList("Photo", "Video", "Audio", "DVR", "Other", "Contacts"));
    private static final String UPLOAD_COOKIE = "upload_session";
    /** Newest first by the file's own date, then by id. */
    private static final Comparator<Account.StoredFile> NEWEST =
            Comparator.comparingLong((Account.StoredFile f) -> f.created).thenComparingLong(f -> f.id).reversed();

    private final StubServer s;

    FileRoutes(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on(MMB + "/folder/list", true, this::folderList);
        s.on(MMB + "/folder/add", true, this::folderAdd);
        s.on(MMB + "/folder/rename", true, this::folderRename);
        s.on(MMB + "/folder/delete", true, this::folderDelete);
        s.on(MMB + "/folder/move", true, this::folderMove);
        s.on(MMB + "/file/list", true, this::fileList);
        s.on(MMB + "/file/simple/list", true, this::galleryList);
        s.on(MMB + "/file/audio/list", true, c -> typeList(c, "Audio"));
        s.on(MMB + "/file/dvr/list", true, c -> typeList(c, "DVR"));
        s.on(MMB + "/file/count", true, this::fileCount);
        s.on(MMB + "/file/move", true, this::fileMove);
        s.on(MMB + "/file/delete", true, this::fileDelete);
        s.on(MMB + "/file/get", true, this::fileGet);
        s.on(MMB + "/file/solid/upload", true, this::upload);
        s.on(MMB + "/file/add", true, this::fileAdd);
        s.on(MMB + "/file/albums", true, this::albums);
        s.on(MMB + "/history", true, this::history);
        s.on(MMB + "/publink/get", true, this::publinkGet);
        s.on(MMB + "/publink/delete", true, this::publinkDelete);
        s.on("/pub/", false, this::publicDownload);
        s.on(MMB + "/trash/list", true, this::trashList);
        s.on(MMB + "/trash/folder/contains", true, this::trashFolderContains);
        s.on(MMB + "/trash/file/restore", true, c -> trashFiles(c, c.needLongs("file_id"), true));
        s.on(MMB + "/trash/file/delete", true, c -> trashFiles(c, c.needLongs("id"), false));
        s.on(MMB + "/trash/folder/restore", true, c -> trashFolders(c, c.needLongs("folder_id"), true));
        s.on(MMB + "/trash/folder/delete", true, c -> trashFolders(c, c.needLongs("id"), false));
        s.on(MMB + "/shared/open", true, this::sharedOpen);
        s.on(MMB + "/shared/user/add", true, this::sharedUserAdd);
        s.on(MMB + "/shared/list", true, this::sharedList);
        s.on(MMB + "/shared/close", true, this::sharedClose);
        s.on(MMB + "/shared/friends", true, this::sharedFriends);
    }

    // ---- where things are --------------------------------------------------------------------

    /** The account holding a live folder the caller may use: their own, or one shared with them. */
    private Account folderOwner(Account caller, long folderId) {
        if (caller.folderLive(folderId)) return caller;
        for (Account o : s.accounts.values()) {
            if (o != caller && o.folderLive(folderId) && o.sharesWith(caller.phone, folderId)) return o;
        }
        throw Call.Fail.notFound("no folder " + folderId);
    }

    private Account fileOwner(Account caller, long fileId) {
        Account.StoredFile f = caller.files.get(fileId);
        if (f != null && caller.fileLive(f)) return caller;
        for (Account o : s.accounts.values()) {
            f = o.files.get(fileId);
            if (o != caller && f != null && o.fileLive(f) && o.sharesWith(caller.phone, f.folderId)) return o;
        }
        throw Call.Fail.notFound("no file " + fileId);
    }

    private static List<Account.Folder> liveChildren(Account owner, long parentId) {
        List<Account.Folder> out = new ArrayList<>();
        for (Account.Folder f : owner.folders.values()) {
            if (f.parentId == parentId && f.deleted == null && owner.folderLive(f.id)) out.add(f);
        }
        out.sort(Comparator.comparing((Account.Folder f) -> f.name.toLowerCase()).thenComparingLong(f -> f.id));
        return out;
    }

    private static List<Account.StoredFile> liveFiles(Account owner, String... types) {
        Set<String> wanted = new HashSet<>(Arrays.asList(types));
        List<Account.StoredFile> out = new ArrayList<>();
        for (Account.StoredFile f : owner.files.values()) {
            if (owner.fileLive(f) && (wanted.isEmpty() || wanted.contains(f.type))) out.add(f);
        }
        out.sort(NEWEST);
        return out;
    }

    private static <T> List<T> page(List<T> all, Call c) {
        long offset = Math.max(0, c.lng("offset", 0));
        long limit = c.lng("limit", all.size());
        if (limit < 0) limit = all.size();
        int from = (int) Math.min(offset, all.size());
        int to = (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    private static JsonObject filesReply(Account owner, List<Account.StoredFile> files) {
        JsonObject o = Json.ok();
        o.add("files", Json.files(owner, files));
        return o;
    }

    private static String checkName(String name) {
        String n = name.trim();
        if (n.isEmpty() || n.contains("/") || n.equals(".") || n.equals("..")) throw Call.Fail.bad("bad name");
        return n;
    }

    // ---- folders -----------------------------------------------------------------------------

    /** Subfolders of id (0 = root) with the owner's user_id and create_date (the app derives file access from them). */
    private Object folderList(Call c) {
        long id = c.lng("id", 0);
        Account owner = folderOwner(c.caller, id);
        JsonObject o = Json.ok();
        o.addProperty("create_date", owner.createDate);
        o.addProperty("user_id", owner.userId);
        o.add("folders", Json.folders(owner, liveChildren(owner, id)));
        return o;
    }

    private Object folderAdd(Call c) {
        long parent = c.lng("parent", 0);
        String name = checkName(c.need("name"));
        Account owner = folderOwner(c.caller, parent);
        if (owner.liveChild(parent, name, -1) != null) throw Call.Fail.exists("folder exists: " + name);
        JsonObject o = Json.ok();
        o.add("folder", Json.folder(owner, owner.newFolder(parent, name)));
        return o;
    }

    private Object folderRename(Call c) {
        long id = c.needLong("id");
        String name = checkName(c.need("name"));
        if (id == 0) throw Call.Fail.bad("the root has no name");
        Account owner = folderOwner(c.caller, id);
        Account.Folder f = owner.folders.get(id);
        if (owner.liveChild(f.parentId, name, id) != null) throw Call.Fail.exists("folder exists: " + name);
        f.name = name;
        f.modified = System.currentTimeMillis();
        return Json.ok();
    }

    /** To the trash, with everything inside. */
    private Object folderDelete(Call c) {
        List<Long> ids = c.needLongs("id");
        List<Account.Folder> found = new ArrayList<>();
        for (long id : ids) {
            if (id == 0) throw Call.Fail.bad("the root cannot be deleted");
            found.add(folderOwner(c.caller, id).folders.get(id));
        }
        long now = System.currentTimeMillis();
        for (Account.Folder f : found) f.deleted = now;
        return Json.ok();
    }

    private Object folderMove(Call c) {
        long to = c.lng("folder_id", 0);
        Account owner = folderOwner(c.caller, to);
        List<Account.Folder> found = new ArrayList<>();
        for (long id : c.needLongs("id")) {
            if (id == 0 || folderOwner(c.caller, id) != owner) throw Call.Fail.denied("cannot move folder " + id + " there");
            for (long p = to; p != 0; p = owner.folders.get(p).parentId) {
                if (p == id) throw Call.Fail.bad("cannot move a folder into itself");
            }
            Account.Folder f = owner.folders.get(id);
            if (owner.liveChild(to, f.name, id) != null) throw Call.Fail.exists("folder exists: " + f.name);
            found.add(f);
        }
        long now = System.currentTimeMillis();
        for (Account.Folder f : found) {
            f.parentId = to;
            f.modified = now;
        }
        return Json.ok();
    }

    // ---- file listings -----------------------------------------------------------------------

    private Object fileList(Call c) {
        long folder = c.lng("folder_id", 0);
        Account owner = folderOwner(c.caller, folder);
        List<Account.StoredFile> in = new ArrayList<>();
        for (Account.StoredFile f : liveFiles(owner)) if (f.folderId == folder) in.add(f);
        return filesReply(owner, page(in, c));
    }

    /** Photos and videos; sortField "filming_date" sorts by the filming date, anything else by created_date. */
    private Object galleryList(Call c) {
        List<Account.StoredFile> all = liveFiles(c.caller, "Photo", "Video");
        if ("filming_date".equals(c.str("sortField"))) {
            all.sort(Comparator.comparingLong((Account.StoredFile f) -> f.filming).thenComparingLong(f -> f.id).reversed());
        }
        return filesReply(c.caller, page(all, c));
    }

    private Object typeList(Call c, String type) {
        return filesReply(c.caller, page(liveFiles(c.caller, type), c));
    }

    private Object fileCount(Call c) {
        JsonObject o = Json.ok();
        o.addProperty("photo", liveFiles(c.caller, "Photo").size());
        o.addProperty("video", liveFiles(c.caller, "Video").size());
        o.addProperty("audio", liveFiles(c.caller, "Audio").size());
        return o;
    }

    /**
     * Changes since date: files created, changed (renamed, moved, linked, trashed: a trashed file
     * carries its deleted mark; the files of a trashed folder are unchanged) and deleted (purged)
     * at or after it, each list paged by limit/offset; where=files / folders narrows it.
     */
    private Object history(Call c) {
        Account a = c.caller;
        Long parsed = Json.parseDate(c.str("date"));
        long since = parsed == null ? 0 : parsed;
        List<String> where = c.params.containsKey("where") ? c.params.get("where") : c.params.get("where[]");
        boolean all = where == null || where.isEmpty();
        long now = System.currentTimeMillis();
        JsonObject o = Json.ok();
        o.addProperty("date", Json.date(now));
        if (all || where.contains("files")) {
            List<Account.StoredFile> created = new ArrayList<>(), modified = new ArrayList<>();
            JsonArray deleted = new JsonArray();
            for (Account.StoredFile f : a.files.values()) {
                if (a.fileLive(f)) {
                    if (f.added >= since) created.add(f);
                    else if (f.modified >= since) modified.add(f);
                } else if (f.deleted != null && f.deleted >= since) {
                    modified.add(f);
                }
            }
            List<JsonObject> gone = new ArrayList<>();
            for (Map.Entry<Long, Long> e : a.purgedFiles.entrySet()) {
                if (e.getValue() >= since) gone.add(idOnly(e.getKey()));
            }
            for (JsonObject g : page(gone, c)) deleted.add(g);
            JsonObject files = new JsonObject();
            files.add("created_files", Json.files(a, page(created, c)));
            files.add("modified_files", Json.files(a, page(modified, c)));
            files.add("deleted_files", deleted);
            o.add("files", files);
        }
        if (all || where.contains("folders")) {
            List<Account.Folder> created = new ArrayList<>(), modified = new ArrayList<>();
            List<JsonObject> gone = new ArrayList<>();
            for (Account.Folder f : a.folders.values()) {
                if (a.folderLive(f.id)) {
                    if (f.created >= since) created.add(f);
                    else if (f.modified >= since) modified.add(f);
                } else if ((f.deleted != null ? f.deleted : a.trashedSince(f.parentId)) >= since) {
                    gone.add(Json.folder(a, f));
                }
            }
            for (Map.Entry<Long, Long> e : a.purgedFolders.entrySet()) {
                if (e.getValue() >= since) gone.add(idOnly(e.getKey()));
            }
            JsonArray deleted = new JsonArray();
            for (JsonObject g : page(gone, c)) deleted.add(g);
            JsonObject folders = new JsonObject();
            folders.add("created_folders", Json.folders(a, page(created, c)));
            folders.add("modified_folders", Json.folders(a, page(modified, c)));
            folders.add("deleted_folders", deleted);
            o.add("folders", folders);
        }
        return o;
    }

    private static JsonObject idOnly(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("deleted", true);
        return o;
    }

    /** Photo and video subfolders of the root folder named like the app's photo folder. */
    private Object albums(Call c) {
        Account a = c.caller;
        Account.Folder root = a.liveChild(0, s.photoFolderName, -1);
        JsonArray albums = new JsonArray();
        if (root != null) {
            for (Account.Folder f : liveChildren(a, root.id)) {
                int photos = 0, videos = 0;
                Account.StoredFile cover = null;
                for (Account.StoredFile file : liveFiles(a, "Photo", "Video")) {
                    if (file.folderId != f.id) continue;
                    if ("Photo".equals(file.type)) photos++;
                    else videos++;
                    if (cover == null) cover = file;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", f.id);
                o.addProperty("name", f.name);
                if (cover != null) o.addProperty("c_id", cover.id);
                o.addProperty("created_date", Json.date(f.created));
                o.addProperty("modified_date", Json.date(f.modified));
                o.addProperty("photo_count", photos);
                o.addProperty("video_count", videos);
                albums.add(o);
            }
        }
        JsonObject o = Json.ok();
        o.add("albums", albums);
        o.addProperty("p_folder_id", root == null ? 0 : root.id);
        return o;
    }

    // ---- file changes ------------------------------------------------------------------------

    private Object fileMove(Call c) {
        long to = c.lng("folder_id", 0);
        Account owner = folderOwner(c.caller, to);
        List<Account.StoredFile> found = new ArrayList<>();
        for (long id : c.needLongs("id")) {
            if (fileOwner(c.caller, id) != owner) throw Call.Fail.denied("cannot move file " + id + " there");
            Account.StoredFile f = owner.files.get(id);
            if (f.folderId != to && owner.liveFileNamed(to, f.name, id) != null) throw Call.Fail.exists("file exists: " + f.name);
            found.add(f);
        }
        long now = System.currentTimeMillis();
        for (Account.StoredFile f : found) {
            f.folderId = to;
            f.modified = now;
        }
        return Json.ok();
    }

    /** To the trash. */
    private Object fileDelete(Call c) {
        List<Account.StoredFile> found = new ArrayList<>();
        for (long id : c.needLongs("id")) found.add(fileOwner(c.caller, id).files.get(id));
        long now = System.currentTimeMillis();
        for (Account.StoredFile f : found) f.deleted = now;
        return Json.ok();
    }

    /** The bytes; type=preview gives the uploaded thumbnail when there is one. */
    private Object fileGet(Call c) {
        long id = c.needLong("id");
        Account.StoredFile f = fileOwner(c.caller, id).files.get(id);
        boolean preview = "preview".equals(c.str("type")) && f.preview != null;
        return new Call.Reply(200, preview ? "image/jpeg" : mime(f), preview ? f.preview : f.bytes)
                .header("Content-Disposition", "attachment; filename=\"" + f.name.replace("\"", "") + "\"");
    }

    private static String mime(Account.StoredFile f) {
        switch (f.type) {
            case "Photo": return "image/jpeg";
            case "Video":
            case "DVR": return "video/mp4";
            case "Audio": return "audio/mpeg";
            default: return "application/octet-stream";
        }
    }

    /**
     * Keeps the body under a new id. Without the upload cookie it opens a new upload (and sets
     * the cookie); with it, the bytes join that upload (the thumbnail step).
     */
    private Object upload(Call c) {
        if (c.body.length == 0) throw Call.Fail.bad("empty body");
        String token = c.cookie(UPLOAD_COOKIE);
        Account.Upload up = token == null ? null : c.caller.uploads.get(token);
        if (up == null) {
            token = Codes.randomHex(24);
            up = new Account.Upload();
            c.caller.uploads.put(token, up);
        }
        String id = String.valueOf(s.nextId());
        up.blobs.put(id, c.body);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return new Call.Reply(200, "application/json; charset=utf-8", Codes.utf8(o.toString()))
                .header("Set-Cookie", UPLOAD_COOKIE + "=" + token + "; Path=/");
    }

    /** Turns an upload (id, and preview_id if sent) into a file in folder (root when absent or 0). */
    private Object fileAdd(Call c) {
        Account caller = c.caller;
        String token = c.cookie(UPLOAD_COOKIE);
        Account.Upload up = token == null ? null : caller.uploads.get(token);
        String id = c.str("id");
        if (up == null || id == null || !up.blobs.containsKey(id)) throw Call.Fail.upload("unknown upload, send the file again");
        String previewId = c.str("preview_id");
        if (previewId != null && !up.blobs.containsKey(previewId)) throw Call.Fail.upload("unknown preview, send it again");
        String name = checkName(c.need("name"));
        String type = c.str("file_type") == null ? "Other" : c.str("file_type");
        if (!TYPES.contains(type)) throw Call.Fail.bad("unknown file_type " + type);
        long folder = Math.max(0, c.lng("folder", 0));
        Account owner = folderOwner(caller, folder);
        byte[] bytes = up.blobs.get(id);
        Tariffs.Tariff t = owner.tariff();
        if (t == null || !t.allows(type)) throw Call.Fail.full(type + " files are not in the tariff");
        if (owner.usedSpace() + bytes.length > t.volumeBytes) throw Call.Fail.full("storage is full");
        if (owner.liveFileNamed(folder, name, -1) != null) throw Call.Fail.exists("file exists: " + name);
        long now = System.currentTimeMillis();
        Long created = Json.parseDate(c.str("created_date"));
        Long filming = Json.parseDate(c.str("filming_date"));
        Account.StoredFile f = owner.newFile(folder, name, type, bytes,
                created != null ? created : now, filming != null ? filming : created != null ? created : now);
        if (previewId != null) f.preview = up.blobs.remove(previewId);
        up.blobs.remove(id);
        if (up.blobs.isEmpty()) caller.uploads.remove(token);
        f.title = c.str("title");
        f.artist = c.str("artist");
        f.duration = Math.max(0, c.lng("duration", 0));
        f.geo = c.str("geoCoordinates");
        JsonObject o = Json.ok();
        o.add("file", Json.file(owner, f));
        return o;
    }

    // ---- public links ------------------------------------------------------------------------

    private Object publinkGet(Call c) {
        long id = c.needLong("id");
        Account owner = fileOwner(c.caller, id);
        Account.StoredFile f = owner.files.get(id);
        if (f.publink == null) {
            f.publink = Codes.randomHex(20);
            f.modified = System.currentTimeMillis();
        }
        JsonObject o = Json.ok();
        o.addProperty("url", s.publicLink(f.publink));
        return o;
    }

    private Object publinkDelete(Call c) {
        long id = c.needLong("id");
        Account.StoredFile f = fileOwner(c.caller, id).files.get(id);
        if (f.publink == null) throw Call.Fail.notFound("file " + id + " has no public link");
        f.publink = null;
        f.modified = System.currentTimeMillis();
        return Json.ok();
    }

    /** What a public link opens: the file's bytes, to anyone, while the link exists. */
    private Object publicDownload(Call c) {
        String token = c.path.substring("/pub/".length());
        for (Account a : s.accounts.values()) {
            for (Account.StoredFile f : a.files.values()) {
                if (token.equals(f.publink) && a.fileLive(f)) return new Call.Reply(200, mime(f), f.bytes);
            }
        }
        return Call.Reply.text(404, "no such link");
    }

    // ---- trash -------------------------------------------------------------------------------

    /** What was put in the trash, top level only: items whose folder is not itself in the trash. */
    private Object trashList(Call c) {
        Account a = c.caller;
        List<Account.StoredFile> files = new ArrayList<>();
        for (Account.StoredFile f : a.files.values()) if (f.deleted != null && a.folderLive(f.folderId)) files.add(f);
        List<Account.Folder> folders = new ArrayList<>();
        for (Account.Folder f : a.folders.values()) if (f.deleted != null && a.folderLive(f.parentId)) folders.add(f);
        files.sort(NEWEST);
        JsonObject o = Json.ok();
        o.add("files", Json.files(a, files));
        o.add("folders", Json.folders(a, folders));
        return o;
    }

    /** Direct content of a folder in the trash. */
    private Object trashFolderContains(Call c) {
        Account a = c.caller;
        long id = c.needLong("folder_id");
        if (!a.folders.containsKey(id) || a.folderLive(id)) throw Call.Fail.notFound("no folder " + id + " in the trash");
        List<Account.StoredFile> files = new ArrayList<>();
        for (Account.StoredFile f : a.files.values()) if (f.folderId == id) files.add(f);
        List<Account.Folder> folders = new ArrayList<>();
        for (Account.Folder f : a.folders.values()) if (f.parentId == id) folders.add(f);
        files.sort(NEWEST);
        JsonObject o = Json.ok();
        o.add("files", Json.files(a, files));
        o.add("folders", Json.folders(a, folders));
        return o;
    }

    /** Restore (to the root when its folder is gone) or purge files that are in the trash. */
    private Object trashFiles(Call c, List<Long> ids, boolean restore) {
        Account a = c.caller;
        for (long id : ids) {
            Account.StoredFile f = a.files.get(id);
            if (f == null || a.fileLive(f)) throw Call.Fail.notFound("no file " + id + " in the trash");
        }
        long now = System.currentTimeMillis();
        for (long id : ids) {
            Account.StoredFile f = a.files.get(id);
            if (restore) {
                f.deleted = null;
                if (!a.folderLive(f.folderId)) f.folderId = 0;
                if (a.liveFileNamed(f.folderId, f.name, f.id) != null) f.name = freeName(a, f);
                f.modified = now;
            } else {
                a.files.remove(id);
                a.purgedFiles.put(id, now);
            }
        }
        return Json.ok();
    }

    private static String freeName(Account a, Account.StoredFile f) {
        int dot = f.name.lastIndexOf('.');
        String stem = dot > 0 ? f.name.substring(0, dot) : f.name, ext = dot > 0 ? f.name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String n = stem + " (" + i + ")" + ext;
            if (a.liveFileNamed(f.folderId, n, f.id) == null) return n;
        }
    }

    /** Restore (to the root when its parent is gone) or purge, with their content, folders in the trash. */
    private Object trashFolders(Call c, List<Long> ids, boolean restore) {
        Account a = c.caller;
        for (long id : ids) {
            if (!a.folders.containsKey(id) || a.folderLive(id)) throw Call.Fail.notFound("no folder " + id + " in the trash");
        }
        long now = System.currentTimeMillis();
        for (long id : ids) {
            Account.Folder f = a.folders.get(id);
            if (f == null) continue; // purged with an earlier one
            if (restore) {
                if (f.deleted == null) continue; // inside a trashed folder: restore that one
                f.deleted = null;
                if (!a.folderLive(f.parentId)) f.parentId = 0;
                while (a.liveChild(f.parentId, f.name, f.id) != null) f.name = f.name + " (restored)";
                f.modified = now;
            } else {
                purgeFolder(a, id, now);
            }
        }
        return Json.ok();
    }

    private static void purgeFolder(Account a, long id, long now) {
        for (Account.Folder child : new ArrayList<>(a.folders.values())) if (child.parentId == id) purgeFolder(a, child.id, now);
        for (Account.StoredFile f : new ArrayList<>(a.files.values())) {
            if (f.folderId == id) {
                a.files.remove(f.id);
                a.purgedFiles.put(f.id, now);
            }
        }
        for (Account.Share sh : new ArrayList<>(a.shares.values())) if (sh.folderId == id) a.shares.remove(sh.id);
        a.folders.remove(id);
        a.purgedFolders.put(id, now);
    }

    // ---- sharing -----------------------------------------------------------------------------

    /** Makes the caller's folder shareable; answers its share (the same one on a second call). */
    private Object sharedOpen(Call c) {
        Account a = c.caller;
        long folderId = c.needLong("folder_id");
        if (folderId == 0 || !a.folderLive(folderId)) throw Call.Fail.notFound("no folder " + folderId);
        Tariffs.Tariff t = a.tariff();
        if (t == null || !t.sharedFolders) throw Call.Fail.tariff("shared folders are not in the tariff");
        Account.Share share = null;
        for (Account.Share sh : a.shares.values()) if (sh.folderId == folderId) share = sh;
        if (share == null) {
            share = new Account.Share(s.nextId(), folderId);
            a.shares.put(share.id, share);
        }
        JsonArray folders = new JsonArray();
        folders.add(Json.sharedParent(a, share));
        JsonObject o = Json.ok();
        o.add("folders", folders);
        return o;
    }

    /** Grants the subscriber username (a phone number) the listed shares, with a message. */
    private Object sharedUserAdd(Call c) {
        Account a = c.caller;
        String friend = Codes.digits(c.need("username"));
        if (friend.length() < 10) throw Call.Fail.bad("username is not a phone number");
        if (friend.equals(a.phone)) throw Call.Fail.bad("cannot share with yourself");
        List<Long> ids = c.needLongs("shared_folder_id");
        for (long id : ids) if (!a.shares.containsKey(id)) throw Call.Fail.notFound("no share " + id);
        String message = c.str("message") == null ? "" : c.str("message");
        for (long id : ids) a.shares.get(id).friends.put(friend, message);
        return Json.ok();
    }

    /** The caller's shares: all of them for folder_id 0, else those directly inside folder_id with its files. */
    private Object sharedList(Call c) {
        Account a = c.caller;
        long folderId = c.lng("folder_id", 0);
        if (!a.folderLive(folderId)) throw Call.Fail.notFound("no folder " + folderId);
        JsonArray folders = new JsonArray();
        for (Account.Share sh : a.shares.values()) {
            if (!a.folderLive(sh.folderId)) continue;
            if (folderId == 0 || a.folders.get(sh.folderId).parentId == folderId) folders.add(Json.sharedParent(a, sh));
        }
        List<Account.StoredFile> files = new ArrayList<>();
        if (folderId != 0) {
            boolean shared = false;
            for (long p = folderId; p != 0 && !shared; p = a.folders.get(p).parentId) {
                for (Account.Share sh : a.shares.values()) if (sh.folderId == p) shared = true;
            }
            if (shared) for (Account.StoredFile f : liveFiles(a)) if (f.folderId == folderId) files.add(f);
        }
        JsonObject o = Json.ok();
        o.add("shared_file_list", Json.files(a, files));
        o.add("shared_folder_list", folders);
        return o;
    }

    private Object sharedClose(Call c) {
        Account a = c.caller;
        List<Long> ids = c.needLongs("shared_folder_id");
        for (long id : ids) if (!a.shares.containsKey(id)) throw Call.Fail.notFound("no share " + id);
        for (long id : ids) a.shares.remove(id);
        return Json.ok();
    }

    /** Subscribers who share folders with the caller, and those folders (VirtualFriend list). */
    private Object sharedFriends(Call c) {
        String me = c.caller.phone;
        JsonArray friends = new JsonArray();
        for (Account owner : s.accounts.values()) {
            if (owner == c.caller) continue;
            JsonArray folders = new JsonArray();
            String message = null;
            Map<Long, Account.Share> mine = new LinkedHashMap<>();
            for (Account.Share sh : owner.shares.values()) {
                if (sh.friends.containsKey(me) && owner.folderLive(sh.folderId)) mine.put(sh.id, sh);
            }
            for (Account.Share sh : mine.values()) {
                message = sh.friends.get(me);
                JsonObject parent = new JsonObject();
                parent.addProperty("id", sh.id);
                parent.add("folder", Json.folder(owner, owner.folders.get(sh.folderId)));
                parent.addProperty("username", owner.phone);
                JsonObject item = new JsonObject();
                item.addProperty("id", sh.id);
                item.add("shared_folder", parent);
                folders.add(item);
            }
            if (mine.isEmpty()) continue;
            JsonObject friend = new JsonObject();
            friend.addProperty("username", owner.phone);
            friend.addProperty("message", message);
            friend.add("folders", folders);
            friends.add(friend);
        }
        JsonObject o = Json.ok();
        o.add("friends", friends);
        return o;
    }
}
