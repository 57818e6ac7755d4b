// Stand-in for the podcast module's feed model (the podcast player is not part of this project): a feed's
// id and identifying value.
package de.zensazo.antennapod.model.feed;

public class Feed {
    private final long id;
    private final String identifyingValue;

    public Feed(long id, String identifyingValue) {
        this.id = id;
        this.identifyingValue = identifyingValue != null ? identifyingValue : "";
    }

    public long getId() {
        return id;
    }

    /** Never null. */
    public String getIdentifyingValue() {
        return identifyingValue;
    }
}
