/*
 * Base class for the adapter tests. Before each test it builds a fresh activity with the app's
 * layout, and replaces the callback held by CallbackSingleton.getInstance() with one that appends
 * each event to events. Subclasses run the adapters, call idle to deliver queued main-looper
 * tasks, and check the events with assertEvents. assertEvents also clears the list, so each check
 * sees only the events since the previous one.
 */
package com.ralritix.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralritix.speedbasketball.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the game's part for the adapter tests: an activity with the project's layout, and a
 * PluginCallback in CallbackSingleton that records each event as "index kind: message".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    /**
     * Events in the order the callbacks ran. JUnit makes a new instance for each test, so the list
     * starts empty every time.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        // Replaced in every test, so that a callback set by an earlier test, or a null one, does
        // not carry over.
        CallbackSingleton.getInstance().callback = new PluginCallback() {
            @Override
            public void onOpened(int type, String message) {
                events.add(type + " opened: " + message);
            }

            @Override
            public void onClosed(int type, String message) {
                events.add(type + " closed: " + message);
            }

            @Override
            public void onRewarded(int type, String message) {
                events.add(type + " rewarded: " + message);
            }

            @Override
            public void onFailed(int type, String message) {
                events.add(type + " failed: " + message);
            }
        };
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertEvents(String... expected) {
        // Compares exact order and count; any extra or missing event fails the check.
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }
}
