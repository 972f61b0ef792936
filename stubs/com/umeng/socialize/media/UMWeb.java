// Stand-in for Umeng share's com.umeng.socialize.media.UMWeb: a web page to share, with its title and description
// (the stand-in sends nothing, so url and thumb are not kept).
package com.umeng.socialize.media;

public class UMWeb {
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
