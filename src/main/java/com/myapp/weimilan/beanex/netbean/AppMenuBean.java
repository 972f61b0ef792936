/*
 * Mirrors a nested structure of public fields: data holds appMenus, and each menu has an id, a
 * name and two picture strings.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.List;

public class AppMenuBean {
    public Data data;

    public static class Data {
        public List<AppMenu> appMenus;
    }

    public static class AppMenu {
        public String menuId;
        public String menuName;
        public String menuPic20;
        public String menuPic21;
    }
}
