// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: the interface of Realm's generated proxy classes.
// The in-memory stand-in makes no proxies, so model constructors never find one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
