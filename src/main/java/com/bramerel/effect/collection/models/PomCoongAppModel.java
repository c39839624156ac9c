/*
 * Mutable bean describing one app listing: id, name, package name, icon URI and description, plus
 * an int priority. There is no constructor with arguments, so each field is filled through its
 * setter. Sorting uses the priority alone.
 */
package com.bramerel.effect.collection.models;

public class PomCoongAppModel implements Comparable<PomCoongAppModel> {

    private int appId;
    private String appName;
    private String appPackageName;
    private String appIconUri;
    private String appDescription;
    /**
     * Stays 0 until setPriority is called; compareTo reads no other field.
     */
    private int priority;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppIconUri(String appIconUri) {
        this.appIconUri = appIconUri;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppIconUri() {
        return appIconUri;
    }

    public String getAppDescription() {
        return appDescription;
    }

    @Override
    public int compareTo(PomCoongAppModel object) {

        // Sorts ascending by priority: priorities 2 and 5 give -1, so 2 comes first; equal
        // priorities give 0 whatever the names. Comparing instead of subtracting cannot overflow
        // for extreme values.
        if (this.priority > object.getPriority()) {
            return 1;
        } else if (this.priority < object.getPriority()) {
            return -1;
        }

        return 0;
    }
}
