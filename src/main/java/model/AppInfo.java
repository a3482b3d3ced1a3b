/*
 * Gson fills these fields from the JSON keys named in the annotations, which must match the data
 * spelled exactly as written.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("appliction_name")
    public String name;
    @SerializedName("appliction_icon")
    public String icon;
    @SerializedName("appliction_url")
    public String url;
}
