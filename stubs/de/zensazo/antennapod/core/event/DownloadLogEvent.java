// Stand-in for the podcast module's DownloadLogEvent event (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.core.event;

public class DownloadLogEvent {
}
