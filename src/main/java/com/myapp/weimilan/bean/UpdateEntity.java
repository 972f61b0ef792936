/*
 * Maps an XML document with version, url and info elements through the Simple XML library and
 * offers getters only.
 */
package com.myapp.weimilan.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false skips unknown XML elements instead of failing on them.
 */
@Root(strict = false)
public class UpdateEntity {
    @Element
    private int version;
    @Element
    private String url;
    /**
     * info may be absent and then stays null, while version and url must be present.
     */
    @Element(required = false)
    private String info;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }
}
