/*
 * Drives TimeDownHelper on Robolectric's main looper without an activity, using a TextView built
 * on the application context. A shared recorder logs each tick as the view's text plus the
 * remaining milliseconds, and the finish as the text plus "over". The order and contents of that
 * log are the assertions.
 */
package com.raltedor.dialogs.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltedor.dialogs.listener.TimerOverListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimeDownHelperTest {

    /**
     * JUnit builds a new test object for each test method, so events starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    private final TimerOverListener recorder = new TimerOverListener() {
        @Override
        public void onTimeChanging(TextView tv, long remain) {
            events.add(tv.getText() + " " + remain);
        }

        @Override
        public void onTimeOver(TextView tv) {
            events.add(tv.getText() + " over");
        }
    };

    @Test
    public void ticksAndFinishReachTheListenerWithTheView() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("ok");
        // The countdown runs for 1000 ms total and ticks every 400 ms.
        TimeDownHelper helper = new TimeDownHelper(view, 1000, 400);
        helper.setListener(recorder);
        helper.start();

        // Over 1500 ms the ticks report 1000, 600 and 200 ms remaining. Since 200 is less than one
        // interval, the next event is the finish, and each entry carries the view's text "ok".
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("ok 1000", "ok 600", "ok 200", "ok over"), events);
    }

    @Test
    public void nullViewOrListenerDoesNothing() {
        // Only this null-view helper has the recorder attached, so an empty log shows that it
        // never reports.
        TimeDownHelper noView = new TimeDownHelper(null, 1000, 400);
        noView.setListener(recorder);
        noView.start();
        // This helper has a view but no listener; the test only requires that starting it does not
        // throw.
        new TimeDownHelper(new TextView(RuntimeEnvironment.getApplication())).start();

        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertTrue(events.isEmpty());
    }
}
