// Stand-in for Realm Java's io.realm.RealmObject: base of the stored model classes; an object stays valid until it
// is deleted from its Realm.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }
}
