// Part of the replacement for the Fetch2 download library (not served here): what to download where.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private int groupId;
    private String tag;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** The same url and file give the same id. */
    public int getId() {
        return url.hashCode() * 31 + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
