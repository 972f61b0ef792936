/*
 * Mirrors a paged product listing response. On top of the MESSAGE_INFO from BaseBean, it carries a
 * page count in PAGE_INFO and a PACKAGE list inside PACKAGE_RSP. Each Package holds product fields
 * with upper-case names that resemble the fields of Goods, but nothing here converts between the
 * two.
 */
package com.myapp.weimilan.bean.netbean;

import java.util.Date;
import java.util.List;

public class DiscoverNet extends BaseBean {
    public PageInfo PAGE_INFO;
    public PackageRsp PACKAGE_RSP;

    public static class PageInfo {
        public int PAGES;
    }

    public static class PackageRsp {
        public List<Package> PACKAGE;
    }

    public static class Package {
        public int ID;
        public String NAME;
        public float PRICE;
        public int SUBJECT;
        public String DESCRIPTION;
        public String THUMBNAIL_URL;
        public String HEAD_PIC_URL;
        public String USER_ID;
        public String USER_NAME;
        public String BRAND_NAME;
        public int COMMENT_NUM;
        public Date CREATE_DATE;
        public String SHARE_URL;
        public int WIDTH;
        public int HEIGHT;
        public String S_HIGHLIGHT;
        public String T_HIGHLIGHT;
    }
}
