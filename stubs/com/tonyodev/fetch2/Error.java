// Part of the replacement for the Fetch2 download library (not served here): why a download failed.
package com.tonyodev.fetch2;

/**
 * Fetch2's Error is an enum of error kinds; this stub only wraps the throwable.
 */
public class Error {
    private final Throwable throwable;

    public Error(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
