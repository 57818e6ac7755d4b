// Stand-in for the podcast module's QueueEvent event (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.event;

public class QueueEvent {
}
