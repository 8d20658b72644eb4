/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * One subscriber's in-memory account: folders, files with their bytes, trash, shares, contacts
 * backups, tariff, settings. The public methods are for tests: they read the state, or seed it the
 * way an upload would, under the server's lock.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Account {
    final StubServer server;
    final String phone;
    final int userId;
    /** "dd.MM.yyyy HH:mm:ss", the form SecurityCodes.generateCode parses. */
    final String createDate;
    /** The per-account part of every udid the app sends: generateCode(user_id, create_date). */
    final String hash;

    Long tariffId;
    final Set<Long> paidTariffs = new HashSet<>();
    final Set<Long> pastTariffs = new HashSet<>();
    boolean blocked;
    boolean userOn;
    boolean agreementAccepted;
    long dvrReserve;
    String pushToken;
    String pushPlatform;

    final Map<Long, Folder> folders = new LinkedHashMap<>();
    final Map<Long, StoredFile> files = new LinkedHashMap<>();
    /** Purged ids with the time they went, for /history's deleted lists. */
    final Map<Long, Long> purgedFiles = new LinkedHashMap<>();
    final Map<Long, Long> purgedFolders = new LinkedHashMap<>();
    final Map<Long, Share> shares = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<Long, Backup> backups = new LinkedHashMap<>();
    final Map<Long, Contact> contacts = new LinkedHashMap<>();
    final Map<String, ContactSession> contactSessions = new LinkedHashMap<>();

    Account(StubServer server, String phone, int userId, String createDate, Long tariffId) {
        this.server = server;
        this.phone = phone;
        this.userId = userId;
        this.createDate = createDate;
        this.hash = Codes.generateCode(userId, createDate);
        this.tariffId = tariffId;
    }

    // ---- state rules -------------------------------------------------------------------------

    /** Folder 0 is the root. A folder is live when neither it nor an ancestor is in the trash. */
    boolean folderLive(long id) {
        int guard = 0;
        while (id != 0) {
            Folder f = folders.get(id);
            if (f == null || f.deleted != null || guard++ > 10000) return false;
            id = f.parentId;
        }
        return true;
    }

    /** When the nearest folder on the way up to the root went to the trash (0 when none did). */
    long trashedSince(long folderId) {
        int guard = 0;
        while (folderId != 0 && guard++ < 10000) {
            Folder f = folders.get(folderId);
            if (f == null) return 0;
            if (f.deleted != null) return f.deleted;
            folderId = f.parentId;
        }
        return 0;
    }

    boolean fileLive(StoredFile f) {
        return f.deleted == null && folderLive(f.folderId);
    }

    /** True when folderId or one of its ancestors is shared with phone. */
    boolean sharesWith(String phone, long folderId) {
        int guard = 0;
        while (folderId != 0 && guard++ < 10000) {
            for (Share s : shares.values()) {
                if (s.folderId == folderId && s.friends.containsKey(phone)) return true;
            }
            Folder f = folders.get(folderId);
            if (f == null) return false;
            folderId = f.parentId;
        }
        return false;
    }

    long usedSpace() {
        long sum = 0;
        for (StoredFile f : files.values()) sum += f.bytes.length;
        return sum;
    }

    long usedDvrSpace() {
        long sum = 0;
        for (StoredFile f : files.values()) if ("DVR".equals(f.type)) sum += f.bytes.length;
        return sum;
    }

    Tariffs.Tariff tariff() {
        return tariffId == null ? null : Tariffs.byId(tariffId);
    }

    Folder liveChild(long parentId, String name, long except) {
        for (Folder f : folders.values()) {
            if (f.parentId == parentId && f.id != except && f.name.equals(name) && folderLive(f.id)) return f;
        }
        return null;
    }

    StoredFile liveFileNamed(long folderId, String name, long except) {
        for (StoredFile f : files.values()) {
            if (f.folderId == folderId && f.id != except && f.name.equals(name) && fileLive(f)) return f;
        }
        return null;
    }

    Folder newFolder(long parentId, String name) {
        long now = System.currentTimeMillis();
        Folder f = new Folder(server.nextId(), name, parentId, now);
        folders.put(f.id, f);
        return f;
    }

    StoredFile newFile(long folderId, String name, String type, byte[] bytes, long created, long filming) {
        StoredFile f = new StoredFile(server.nextId(), name, type, bytes, folderId, created, filming);
        files.put(f.id, f);
        return f;
    }

    // ---- public view for tests ---------------------------------------------------------------

    public String phone() { return phone; }

    public int userId() { return userId; }

    public String createDate() { return createDate; }

    public Long tariffId() { synchronized (server.lock) { return tariffId; } }

    public boolean agreementAccepted() { synchronized (server.lock) { return agreementAccepted; } }

    public String pushToken() { synchronized (server.lock) { return pushToken; } }

    public long dvrReserve() { synchronized (server.lock) { return dvrReserve; } }

    public void setBlocked(boolean blocked) { synchronized (server.lock) { this.blocked = blocked; } }

    /** The account's "userOn" flag, which the app reads as "this service is being retired". */
    public void setUserOn(boolean userOn) { synchronized (server.lock) { this.userOn = userOn; } }

    public List<Folder> folders() { synchronized (server.lock) { return new ArrayList<>(folders.values()); } }

    public List<StoredFile> files() { synchronized (server.lock) { return new ArrayList<>(files.values()); } }

    public List<Backup> backups() { synchronized (server.lock) { return new ArrayList<>(backups.values()); } }

    public List<Contact> contacts() { synchronized (server.lock) { return new ArrayList<>(contacts.values()); } }

    /** Phones each folder id is shared with. */
    public Map<Long, Set<String>> sharedFolders() {
        synchronized (server.lock) {
            Map<Long, Set<String>> out = new LinkedHashMap<>();
            for (Share s : shares.values()) out.put(s.folderId, new HashSet<>(s.friends.keySet()));
            return out;
        }
    }

    /** Creates a folder as folder/add would; returns its id. */
    public long addFolder(long parentId, String name) {
        synchronized (server.lock) {
            if (!folderLive(parentId)) throw new IllegalArgumentException("no folder " + parentId);
            if (liveChild(parentId, name, -1) != null) throw new IllegalArgumentException("exists: " + name);
            return newFolder(parentId, name).id;
        }
    }

    /** Stores a file as upload + file/add would; type is a FileType name (Photo, Video, Audio, DVR, Other). */
    public long addFile(long folderId, String name, String type, byte[] bytes) {
        return addFile(folderId, name, type, bytes, System.currentTimeMillis());
    }

    /** The same, with the date file/add takes as its created_date (and filming_date). */
    public long addFile(long folderId, String name, String type, byte[] bytes, long date) {
        synchronized (server.lock) {
            if (!folderLive(folderId)) throw new IllegalArgumentException("no folder " + folderId);
            return newFile(folderId, name, type, bytes.clone(), date, date).id;
        }
    }

    /** Stores a contacts backup of another device, as its committed upload would (first names only); returns its id. */
    public long addBackup(String device, String... firstNames) {
        synchronized (server.lock) {
            long now = System.currentTimeMillis();
            Backup b = new Backup(server.nextId(), device + " " + Json.date(now), now, "+00:00", "android", device);
            backups.put(b.id, b);
            for (String name : firstNames) {
                long id = server.nextId();
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                data.addProperty("owner", userId);
                data.addProperty("enabled", 1);
                data.addProperty("created", Json.date(now));
                data.addProperty("first_name", name);
                contacts.put(id, new Contact(id, b.id, data));
            }
            return b.id;
        }
    }

    // ---- records -----------------------------------------------------------------------------

    public static final class Folder {
        final long id;
        String name;
        long parentId;
        final long created;
        long modified;
        Long deleted;

        Folder(long id, String name, long parentId, long now) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.created = now;
            this.modified = now;
        }

        public long id() { return id; }
        public String name() { return name; }
        public long parentId() { return parentId; }
        /** True when this folder itself was moved to the trash. */
        public boolean inTrash() { return deleted != null; }
    }

    public static final class StoredFile {
        final long id;
        String name;
        final String type;
        final byte[] bytes;
        byte[] preview;
        long folderId;
        /** The dates the app sent (created_date, filming_date). */
        final long created;
        final long filming;
        /** When the server stored it and last changed it, for /history. */
        final long added;
        long modified;
        Long deleted;
        String title;
        String artist;
        String geo;
        long duration;
        String publink;

        StoredFile(long id, String name, String type, byte[] bytes, long folderId, long created, long filming) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.bytes = bytes;
            this.folderId = folderId;
            this.created = created;
            this.filming = filming;
            this.added = System.currentTimeMillis();
            this.modified = added;
        }

        public long id() { return id; }
        public String name() { return name; }
        public String type() { return type; }
        public long folderId() { return folderId; }
        public byte[] bytes() { return bytes.clone(); }
        public boolean hasPreview() { return preview != null; }
        public boolean inTrash() { return deleted != null; }
        public String publicLinkToken() { return publink; }
    }

    static final class Share {
        final long id;
        final long folderId;
        /** Friend's phone → the message sent with the invitation. */
        final Map<String, String> friends = new LinkedHashMap<>();

        Share(long id, long folderId) {
            this.id = id;
            this.folderId = folderId;
        }
    }

    /** Bytes sent to file/solid/upload under one cookie, waiting for file/add. */
    static final class Upload {
        final Map<String, byte[]> blobs = new LinkedHashMap<>();
    }

    public static final class Backup {
        final long id;
        final String name;
        final long date;
        final String gmt;
        final String platform;
        final String device;
        boolean removed;

        Backup(long id, String name, long date, String gmt, String platform, String device) {
            this.id = id;
            this.name = name;
            this.date = date;
            this.gmt = gmt;
            this.platform = platform;
            this.device = device;
        }

        public long id() { return id; }
        public String device() { return device; }
        public boolean removed() { return removed; }
    }

    public static final class Contact {
        final long id;
        final long backupId;
        /** The contact as the app sent it, with the server's id, sid, owner, photo keys set. */
        final JsonObject data;
        byte[] photo;
        boolean deleted;

        Contact(long id, long backupId, JsonObject data) {
            this.id = id;
            this.backupId = backupId;
            this.data = data;
        }

        public long id() { return id; }
        public long backupId() { return backupId; }
        public boolean inTrash() { return deleted; }
        public byte[] photo() { return photo == null ? null : Arrays.copyOf(photo, photo.length); }
        /** A top-level string key of the stored contact, e.g. "first_name". */
        public String field(String key) {
            return data.has(key) && data.get(key).isJsonPrimitive() ? data.get(key).getAsString() : null;
        }
    }

    /** An open contacts upload: initSession → uploadContacts → uploadPhoto… → sendCommand. */
    static final class ContactSession {
        final String sessionId;
        final String platform;
        final String device;
        List<JsonObject> contacts;
        final Map<Long, byte[]> photos = new LinkedHashMap<>();

        ContactSession(String sessionId, String platform, String device) {
            this.sessionId = sessionId;
            this.platform = platform;
            this.device = device;
        }
    }
}
