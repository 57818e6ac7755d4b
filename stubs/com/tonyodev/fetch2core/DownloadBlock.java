// Part of the replacement for the Fetch2 download library (not served here): a downloaded byte range.
// The replacement downloads each file in one block and reports none.
package com.tonyodev.fetch2core;

/**
 * Fetch2's DownloadBlock also gives the download id and byte range; this stub declares only the
 * position.
 */
public interface DownloadBlock {
    int getBlockPosition();
}
