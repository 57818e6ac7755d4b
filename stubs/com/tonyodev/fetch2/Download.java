// Part of the replacement for the Fetch2 download library (not served here): a download and its progress.
package com.tonyodev.fetch2;

public class Download {
    final Request request;
    volatile Status status = Status.QUEUED;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    /** The state at this moment, as listeners and queries receive it. */
    Download kopya() {
        Download d = new Download(request);
        d.status = status;
        d.downloaded = downloaded;
        d.total = total;
        return d;
    }

    public int getId() {
        return request.getId();
    }

    public Status getStatus() {
        return status;
    }

    /** Percent done, -1 while the size is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) return 100;
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    public int getGroup() {
        return request.getGroupId();
    }

    public String getFile() {
        return request.getFile();
    }

    public String getUrl() {
        return request.getUrl();
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    public String getTag() {
        return request.getTag();
    }
}
