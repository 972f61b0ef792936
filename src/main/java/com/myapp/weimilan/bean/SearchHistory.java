/*
 * Stores one search history entry, a name and a url, as a Realm object so it can be saved in and
 * read from a local Realm database.
 */
package com.myapp.weimilan.bean;

import io.realm.RealmObject;

public class SearchHistory extends RealmObject {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
