// Stand-in for the podcast module's database reader (the podcast player is not part of this project):
// the subscribed feeds, of which there are none, since nothing here subscribes.
package de.zensazo.antennapod.core.storage;

import java.util.ArrayList;
import java.util.List;

import de.zensazo.antennapod.model.feed.Feed;

public final class DBReader {
    private DBReader() {
    }

    public static List<Feed> getFeedList() {
        return new ArrayList<>();
    }
}
