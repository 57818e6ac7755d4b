// Part of the replacement for the Fetch2 download library (not served here): the downloader's settings.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    final boolean logging;

    private FetchConfiguration(boolean logging) {
        this.logging = logging;
    }

    public static class Builder {
        private boolean logging;

        public Builder(Context context) {
        }

        public Builder enableLogging(boolean enabled) {
            this.logging = enabled;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(logging);
        }
    }
}
