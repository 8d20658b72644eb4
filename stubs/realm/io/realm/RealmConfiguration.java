/*
 * Stand-in for io.realm.RealmConfiguration (Realm's native core cannot load on the JVM). Only the
 * name and the initial data matter here: objects are stored in memory per configuration name.
 */
package io.realm;

public class RealmConfiguration {
    final String name;
    final Realm.Transaction initialData;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.initialData = builder.initialData;
    }

    public static class Builder {
        private String name = "default.realm";
        private Realm.Transaction initialData;

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = filename;
            return this;
        }

        /**
         * This stub accepts and ignores the schema version, modules and the delete-on-migration
         * flag, unlike Realm, which keeps them in the configuration.
         */
        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder initialData(Realm.Transaction transaction) {
            this.initialData = transaction;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
