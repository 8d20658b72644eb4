/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * Contacts backups: an upload session (initSession → uploadContacts → uploadPhoto… → sendCommand
 * commit|rollback) becomes a backup on commit; backups are listed, read, deleted; contacts go to
 * and come back from the contacts trash. Paths are under StubServer.CONTACTS.
 *
 * What each call does follows what the app does with its answer: merge(id[]) moves those
 * contacts to the trash (the app then marks them deleted), getBackup?backup=N deletes that backup
 * and moves its contacts to the trash (the app then drops the backup), restore(id[]) brings
 * trashed contacts back (and their backup, if it was deleted), purge(id[]) removes trashed
 * contacts for good.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static stub.server.StubServer.CONTACTS;

final class ContactRoutes {
    private static final String COOKIE = "contacts_session";
    private final StubServer s;

    ContactRoutes(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on(CONTACTS + "/initSession", true, this::initSession);
        s.on(CONTACTS + "/uploadContacts", true, this::uploadContacts);
        s.on(CONTACTS + "/uploadPhoto", true, this::uploadPhoto);
        s.on(CONTACTS + "/sendCommand", true, this::sendCommand);
        s.on(CONTACTS + "/getBackupList", true, this::backupList);
        s.on(CONTACTS + "/getContacts", true, this::getContacts);
        s.on(CONTACTS + "/getTrash", true, this::getTrash);
        s.on(CONTACTS + "/restore", true, this::restore);
        s.on(CONTACTS + "/purge", true, this::purge);
        s.on(CONTACTS + "/merge", true, this::merge);
        s.on(CONTACTS + "/getBackup", true, this::deleteBackup);
        s.on(CONTACTS + "/photo", true, this::photo);
    }

    /** The session the cookie and session_id name, both of which the app sends back. */
    private Account.ContactSession session(Call c) {
        String token = c.cookie(COOKIE);
        Account.ContactSession cs = token == null ? null : c.caller.contactSessions.get(token);
        if (cs == null || !cs.sessionId.equals(c.str("session_id"))) throw Call.Fail.notFound("no open contacts session");
        return cs;
    }

    private Object initSession(Call c) {
        Tariffs.Tariff t = c.caller.tariff();
        if (t == null || !t.contacts) throw Call.Fail.tariff("contacts backup is not in the tariff");
        String platform = c.str("platform") != null ? c.str("platform") : c.headers.getFirst("platform");
        Account.ContactSession cs = new Account.ContactSession(Codes.randomHex(16), platform, c.str("device_id"));
        String token = Codes.randomHex(24);
        c.caller.contactSessions.put(token, cs);
        JsonObject o = Json.status("open");
        o.addProperty("session_id", cs.sessionId);
        return new Call.Reply(200, "application/json; charset=utf-8", Codes.utf8(o.toString()))
                .header("Set-Cookie", COOKIE + "=" + token + "; Path=/");
    }

    /** Body {"contacts":[…]} (or {"list":[…]} or a bare array); replaces what the session holds. */
    private Object uploadContacts(Call c) {
        Account.ContactSession cs = session(c);
        JsonElement body = c.jsonBody();
        JsonArray list = body.isJsonArray() ? body.getAsJsonArray()
                : body.isJsonObject() && body.getAsJsonObject().has("contacts") ? body.getAsJsonObject().getAsJsonArray("contacts")
                : body.isJsonObject() && body.getAsJsonObject().has("list") ? body.getAsJsonObject().getAsJsonArray("list")
                : null;
        if (list == null) throw Call.Fail.bad("no contacts in the body");
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) throw Call.Fail.bad("a contact is not an object");
            contacts.add(e.getAsJsonObject().deepCopy());
        }
        cs.contacts = contacts;
        return Json.ok();
    }

    /** Raw image bytes for the contact whose phone id is photo_contact_id. */
    private Object uploadPhoto(Call c) {
        Account.ContactSession cs = session(c);
        if (cs.contacts == null) throw Call.Fail.bad("upload the contacts first");
        if (c.body.length == 0) throw Call.Fail.bad("empty photo");
        cs.photos.put(c.needLong("photo_contact_id"), c.body);
        return Json.ok();
    }

    /** commit: the session's contacts become a new backup; rollback: they are dropped. Either closes it. */
    private Object sendCommand(Call c) {
        Account a = c.caller;
        Account.ContactSession cs = session(c);
        String command = c.need("command");
        if (!command.equals("commit") && !command.equals("rollback")) throw Call.Fail.bad("unknown command " + command);
        a.contactSessions.remove(c.cookie(COOKIE));
        if (command.equals("rollback")) return Json.ok();
        if (cs.contacts == null) throw Call.Fail.bad("nothing was uploaded");
        long now = System.currentTimeMillis();
        int offset = TimeZone.getDefault().getOffset(now) / 60000;
        String gmt = String.format("%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
        String device = cs.device == null ? "unknown device" : cs.device;
        Account.Backup b = new Account.Backup(s.nextId(), device + " " + Json.date(now), now, gmt, cs.platform, device);
        a.backups.put(b.id, b);
        for (JsonObject data : cs.contacts) {
            long id = s.nextId();
            long localId = data.has("id") && data.get("id").isJsonPrimitive() ? data.get("id").getAsLong() : 0;
            data.addProperty("id", id);
            data.addProperty("sid", localId);
            data.addProperty("owner", a.userId);
            data.addProperty("enabled", 1);
            data.addProperty("created", Json.date(now));
            data.remove("deleted");
            Account.Contact contact = new Account.Contact(id, b.id, data);
            contact.photo = cs.photos.get(localId);
            if (contact.photo != null) {
                data.addProperty("photo", CONTACTS + "/photo?id=" + id);
                data.addProperty("photo_preview", CONTACTS + "/photo?id=" + id + "&type=preview");
                data.addProperty("logo_id", id);
            } else {
                data.remove("photo");
                data.remove("photo_preview");
                data.remove("logo_id");
            }
            a.contacts.put(id, contact);
        }
        return Json.ok();
    }

    /** Newest first, page (from 0) of count. */
    private Object backupList(Call c) {
        Account a = c.caller;
        List<Account.Backup> live = new ArrayList<>();
        for (Account.Backup b : a.backups.values()) if (!b.removed) live.add(b);
        live.sort((x, y) -> x.date != y.date ? Long.compare(y.date, x.date) : Long.compare(y.id, x.id));
        long count = Math.max(1, c.lng("count", 100));
        long from = Math.max(0, c.lng("page", 0)) * count;
        JsonArray backups = new JsonArray();
        for (int i = (int) Math.min(from, live.size()); i < Math.min(live.size(), from + count); i++) {
            backups.add(Json.backup(a, live.get(i)));
        }
        int trash = 0;
        for (Account.Contact ct : a.contacts.values()) if (ct.deleted) trash++;
        JsonObject o = Json.ok();
        o.add("backups", backups);
        o.addProperty("trashCount", trash);
        o.addProperty("inprogressMC", false);
        return o;
    }

    private Object getContacts(Call c) {
        Account a = c.caller;
        long id = c.needLong("backup");
        Account.Backup b = a.backups.get(id);
        if (b == null || b.removed) throw Call.Fail.notFound("no backup " + id);
        JsonArray list = new JsonArray();
        for (Account.Contact ct : a.contacts.values()) if (ct.backupId == id && !ct.deleted) list.add(Json.contact(ct));
        JsonObject o = Json.ok();
        o.add("list", list);
        return o;
    }

    private Object getTrash(Call c) {
        JsonArray list = new JsonArray();
        for (Account.Contact ct : c.caller.contacts.values()) if (ct.deleted) list.add(Json.contact(ct));
        JsonObject o = Json.ok();
        o.add("list", list);
        return o;
    }

    private List<Account.Contact> contacts(Call c, boolean inTrash) {
        List<Account.Contact> out = new ArrayList<>();
        for (long id : c.needLongs("id")) {
            Account.Contact ct = c.caller.contacts.get(id);
            if (ct == null || ct.deleted != inTrash) throw Call.Fail.notFound("no contact " + id + (inTrash ? " in the trash" : ""));
            out.add(ct);
        }
        return out;
    }

    private Object restore(Call c) {
        for (Account.Contact ct : contacts(c, true)) {
            ct.deleted = false;
            c.caller.backups.get(ct.backupId).removed = false;
        }
        return Json.ok();
    }

    private Object purge(Call c) {
        for (Account.Contact ct : contacts(c, true)) c.caller.contacts.remove(ct.id);
        return Json.ok();
    }

    private Object merge(Call c) {
        for (Account.Contact ct : contacts(c, false)) ct.deleted = true;
        return Json.ok();
    }

    private Object deleteBackup(Call c) {
        Account a = c.caller;
        long id = c.needLong("backup");
        Account.Backup b = a.backups.get(id);
        if (b == null || b.removed) throw Call.Fail.notFound("no backup " + id);
        b.removed = true;
        for (Account.Contact ct : a.contacts.values()) if (ct.backupId == id) ct.deleted = true;
        return Json.ok();
    }

    /** A stored contact's photo (also for the preview form; no scaling here). */
    private Object photo(Call c) {
        long id = c.needLong("id");
        Account.Contact ct = c.caller.contacts.get(id);
        if (ct == null || ct.photo == null) throw Call.Fail.notFound("no photo for contact " + id);
        return new Call.Reply(200, "image/jpeg", ct.photo);
    }
}
