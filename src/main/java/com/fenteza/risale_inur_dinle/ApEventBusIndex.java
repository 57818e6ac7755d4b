/*
 * Supplies EventBus with a precomputed table of which methods on each screen class receive which
 * event types, so registering an object does not require scanning its class by reflection for
 * annotated methods. A static initializer builds one SimpleSubscriberInfo per subscriber class and
 * stores it through putIndex in a single static map keyed by that class. getSubscriberInfo is the
 * lookup EventBus performs while collecting a registering object's handlers. Each row gives a
 * method name, its single event parameter type and its delivery thread, and some rows also give a
 * priority and a sticky flag. Entries must match the declared methods exactly by name and
 * parameter type.
 */
package com.fenteza.risale_inur_dinle;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's SubscriberInfoIndex interface, whose single method takes a subscriber
 * class and returns that class's subscription table or null; EventBus consults an index only when
 * an instance is added through its builder's addIndex.
 */
public class ApEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. Class does not override equals, so lookups match by
     * identity, and a subclass never hits its parent's entry directly. Because the field is
     * static, one table is shared by every instance of this index.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough because every write happens in this block during class
        // initialization, which the JVM finishes before any thread can call getSubscriberInfo;
        // after that the map is only read.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true passed to every SimpleSubscriberInfo here is the library's
        // shouldCheckSuperclass flag. After this class's rows are collected, EventBus moves on to
        // the superclass and looks it up as well, so handlers declared in a base class are also
        // registered.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.ui.home.sections.SubscriptionsSection.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN delivers the event on the Android main thread. It calls the handler
        // directly when the event is posted from that thread and queues it otherwise, so the
        // handler may touch views while a background poster does not wait for it.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.PlaybackHistoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryUpdated", de.zensazo.antennapod.event.playback.PlaybackHistoryEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.QuickFeedDiscoveryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDiscoveryDefaultUpdateEvent", de.zensazo.antennapod.event.DiscoveryDefaultUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.ChaptersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
        }));

        // Many rows here share the name onEventMainThread; each is a separate overload told apart
        // by the event class in its row. For example, the FeedItemEvent row and the
        // PlaybackPositionEvent row resolve to two different methods. Renaming a method or
        // changing its parameter without updating its row makes the by-name lookup fail when the
        // fragment registers.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.FeedItemlistFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", de.zensazo.antennapod.core.feed.FeedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("favoritesChanged", de.zensazo.antennapod.event.FavoritesEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onQueueChanged", de.zensazo.antennapod.event.QueueEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedUpdateRunningEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onKeyUp", android.view.KeyEvent.class, ThreadMode.MAIN),
        }));

        // Every row in this entry has its own method name, so rows and methods pair one to one; a
        // PlaybackPositionEvent, for example, reaches updatePosition, while other classes receive
        // the same event through an overload named onEventMainThread.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.AudioPlayerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnreadItemsUpdate", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlaybackServiceChanged", de.zensazo.antennapod.event.playback.PlaybackServiceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePlaybackSpeedButton", de.zensazo.antennapod.event.playback.SpeedChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("sleepTimerUpdate", de.zensazo.antennapod.event.playback.SleepTimerUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("bufferUpdate", de.zensazo.antennapod.event.playback.BufferUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePosition", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("favoritesChanged", de.zensazo.antennapod.event.FavoritesEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("mediaPlayerError", de.zensazo.antennapod.event.PlayerErrorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.CoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.dialog.SleepTimerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("timerUpdated", de.zensazo.antennapod.event.playback.SleepTimerUpdatedEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument rows add priority 0, which is the default, and sticky true. On
        // registration, the most recent EpisodeDownloadEvent posted with postSticky is handed to
        // the handler at once, so a newly registered fragment starts from the last such event
        // instead of waiting for the next post.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.ItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.dialog.VariableSpeedDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateSpeed", de.zensazo.antennapod.event.playback.SpeedChangedEvent.class, ThreadMode.MAIN),
        }));

        // One event type can reach many classes. PlaybackPositionEvent is listed for this section
        // and for several fragments, and a single post invokes the handler of every registered
        // instance whose class lists it.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.ui.home.sections.QueueSection.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onQueueChanged", de.zensazo.antennapod.event.QueueEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.SearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
        }));

        // QueueEvent reaches an onEventMainThread overload here, whereas QueueSection and
        // NavDrawerFragment receive it through onQueueChanged. Each row must carry whatever name
        // its class actually declares. This entry has eight rows, one per event type.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.QueueFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.QueueEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onKeyUp", android.view.KeyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedUpdateRunningEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // No ThreadMode is given, so the row defaults to ThreadMode.POSTING. onDownloadLogChanged
        // then runs synchronously on whatever thread posts the DownloadLogEvent, which may be a
        // background thread. DownloadsSection and CompletedDownloadsFragment instead receive the
        // same event with MAIN.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.DownloadLogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadLogChanged", de.zensazo.antennapod.core.event.DownloadLogEvent.class),
        }));

        // Modes are mixed within this entry: onFeedListChanged defaults to POSTING and runs on the
        // poster's thread, while the other two rows are delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.activity.OnlineFeedViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("playbackStateChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
        }));

        // The event type is a class nested in a dialog class and is referenced by its source name.
        // This row also has no ThreadMode, so onFilterChanged runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.AllEpisodesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterChanged", de.zensazo.antennapod.dialog.AllEpisodesFilterDialog.AllEpisodesFilterChangedEvent.class),
        }));

        // Activities are indexed the same way as fragments and dialogs. Whatever object is passed
        // to register is looked up by its runtime class.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.activity.VideoplayerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("bufferUpdate", de.zensazo.antennapod.event.playback.BufferUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("sleepTimerUpdate", de.zensazo.antennapod.event.playback.SleepTimerUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlaybackServiceChanged", de.zensazo.antennapod.event.playback.PlaybackServiceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMediaPlayerError", de.zensazo.antennapod.event.PlayerErrorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.ui.home.sections.DownloadsSection.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDownloadLogChanged", de.zensazo.antennapod.core.event.DownloadLogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
        }));

        // This row is also sticky, so on registration the last SyncServiceEvent posted with
        // postSticky is delivered at once, on the main thread.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.preferences.synchronization.SynchronizationPreferencesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("syncStatusChanged", de.zensazo.antennapod.event.SyncServiceEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // KeyEvent is a platform class, not one of the app's event types. Any object type can
        // serve as an event, and a KeyEvent reaches onKeyUp here only if some code posts it to the
        // bus.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.EpisodesListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onKeyUp", android.view.KeyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedUpdateRunningEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.ui.home.sections.EpisodesSurpriseSection.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.NavDrawerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onQueueChanged", de.zensazo.antennapod.event.QueueEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.ItemPagerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.ui.home.sections.InboxSection.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.SubscriptionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedUpdateRunningEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.CompletedDownloadsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.EpisodeDownloadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayerStatusChanged", de.zensazo.antennapod.event.PlayerStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDownloadLogChanged", de.zensazo.antennapod.core.event.DownloadLogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnreadItemsChanged", de.zensazo.antennapod.event.UnreadItemsUpdateEvent.class, ThreadMode.MAIN),
        }));

        // A class with a single handler still needs its own entry. If a class has no entry here,
        // EventBus falls back to scanning it by reflection for that class.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.ui.home.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", de.zensazo.antennapod.event.FeedUpdateRunningEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFeedListChanged", de.zensazo.antennapod.event.FeedListUpdateEvent.class, ThreadMode.MAIN),
        }));

        // This is the last entry. Adding a subscriber class means adding another putIndex call
        // inside this static block, because the map has no other writer.
        putIndex(new SimpleSubscriberInfo(de.zensazo.antennapod.fragment.ExternalPlayerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPositionObserverUpdate", de.zensazo.antennapod.event.playback.PlaybackPositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlaybackServiceChanged", de.zensazo.antennapod.event.playback.PlaybackServiceEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class the info reports, so a second entry for the same class would
     * replace the first rather than merge with it. With the entries above, each of the 29 classes
     * appears once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // EventBus calls this while collecting subscriber methods for a registering object's class
        // and, because of the superclass flag, for each superclass in turn. For example,
        // registering a QueueFragment first asks for QueueFragment.class and receives its eight
        // rows.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the map's value. Null means the class has no entry in this index,
        // and EventBus then tries any other added index and otherwise finds the methods by
        // reflection.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
