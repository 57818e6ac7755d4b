// Stand-in for the podcast module's PlaybackServiceEvent event (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.event.playback;

public class PlaybackServiceEvent {
}
