/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * The tariff catalogue: volume and the feature switches the app gates on (Restrictions' keys).
 * Each account has one current tariff; the others read "available", or "past" once held.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class Tariffs {
    static final long GB = 1024L * 1024L * 1024L;

    static final List<Tariff> ALL = Arrays.asList(
            new Tariff(1, "start", "Start, 8 GB", 8 * GB, "8 GB", true, true, false, false, true, true, false),
            new Tariff(2, "plus", "Plus, 64 GB", 64 * GB, "64 GB", true, true, true, false, true, true, true),
            new Tariff(3, "max", "Max, 512 GB with dash-cam", 512 * GB, "512 GB", true, true, true, true, true, true, true));

    static final long DEFAULT_ID = 1;

    private Tariffs() {
    }

    static Tariff byId(long id) {
        for (Tariff t : ALL) if (t.id == id) return t;
        return null;
    }

    static Tariff byName(String name) {
        for (Tariff t : ALL) if (t.name.equals(name)) return t;
        return null;
    }

    /** The list tariff/list and public/tariff/list answer, seen from one account (null: no account yet). */
    static JsonArray list(Account a, Long currentForNewAccount) {
        JsonArray out = new JsonArray();
        Long current = a != null ? a.tariffId : currentForNewAccount;
        for (Tariff t : ALL) {
            String status = current != null && current == t.id ? "current"
                    : a != null && a.pastTariffs.contains(t.id) ? "past" : "available";
            out.add(t.json(status));
        }
        return out;
    }

    static final class Tariff {
        final long id;
        final String name;
        final String description;
        final long volumeBytes;
        final String volume;
        final boolean photo, video, audio, dvr, contacts, folders, sharedFolders;

        Tariff(long id, String name, String description, long volumeBytes, String volume, boolean photo, boolean video,
               boolean audio, boolean dvr, boolean contacts, boolean folders, boolean sharedFolders) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.volumeBytes = volumeBytes;
            this.volume = volume;
            this.photo = photo;
            this.video = video;
            this.audio = audio;
            this.dvr = dvr;
            this.contacts = contacts;
            this.folders = folders;
            this.sharedFolders = sharedFolders;
        }

        /** Whether files of this FileType name may be stored. */
        boolean allows(String fileType) {
            switch (fileType) {
                case "Photo": return photo;
                case "Video": return video;
                case "Audio": return audio;
                case "DVR": return dvr;
                case "Contacts": return contacts;
                default: return folders;
            }
        }

        /** status null: the form user/info embeds as "tariff". */
        JsonObject json(String status) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("description", description);
            o.addProperty("volume", volume);
            if (status != null) o.addProperty("status", status);
            o.addProperty("preferred", false);
            JsonObject r = new JsonObject();
            r.addProperty("photo_available", photo);
            r.addProperty("video_available", video);
            r.addProperty("audio_available", audio);
            r.addProperty("dvr_available", dvr);
            r.addProperty("contacts_available", contacts);
            r.addProperty("folders_available", folders);
            r.addProperty("shared_folders_available", sharedFolders);
            r.addProperty("note_available", false);
            r.addProperty("calendar_available", false);
            o.add("restrictions", r);
            return o;
        }
    }
}
