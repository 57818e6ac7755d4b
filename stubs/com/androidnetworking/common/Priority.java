// Stand-in for Fast Android Networking (com.androidnetworking), which is not served: a request's
// priority. The replacement sends every request at once and ignores it.
package com.androidnetworking.common;

public enum Priority {
    /**
     * The library also has LOW, MEDIUM and IMMEDIATE; only HIGH exists here.
     */
    HIGH
}
