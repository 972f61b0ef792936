// Stand-in for Realm Java's io.realm.RealmConfiguration: names the Realm; the Realm's objects live in memory, one
// store per file path (the app's files directory given to Realm.init plus the name).
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final String path;

    RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            File dir = Realm.directory;
            return new RealmConfiguration(dir == null ? name : new File(dir, name).getAbsolutePath());
        }
    }
}
