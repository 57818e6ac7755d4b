// Part of the replacement for the Fetch2 download library (not served here): the downloader's settings.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The flag is ignored here, unlike Fetch2, which turns on its logging.
         */
        public Builder enableLogging(boolean enabled) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration();
        }
    }
}
