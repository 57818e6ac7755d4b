// Stand-in for the podcast module's FeedEvent event (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.core.feed;

public class FeedEvent {
}
