package model;

import d.i.d.a.c_2;

/**
 * One listed app: display name, icon source and the link opened on tap.
 */
public class AppInfo {
    @c_2("appliction_name")
    public String name;
    @c_2("appliction_icon")
    public String icon;
    @c_2("appliction_url")
    public String url;
}
