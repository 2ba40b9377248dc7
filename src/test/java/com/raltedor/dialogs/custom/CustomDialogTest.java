/*
 * Robolectric tests for the shared CustomDialog builder. Each test first clears its static
 * instance by reflection, then builds a dialog from a layout and shows it on a freshly created
 * ExampleActivity. The tests check what the dialog does on clicks, on back, and when the layout or
 * context is missing. Together they assert that getInstance returns the same object while the
 * dialog is open and a new one once it is dismissed.
 */
package com.raltedor.dialogs.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltedor.dialogs.R;
import com.raltedor.dialogs.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    private ExampleActivity activity;

    @Before
    public void setUp() throws Exception {
        // The shared instance outlives a test; start each one from a new builder.
        Field instance = CustomDialog.class.getDeclaredField("instance");
        // The field is private, so access checks must be lifted before writing it; the null target
        // in set works because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        // setupActivity drives the activity through create, start and resume, so it can host a
        // dialog window.
        activity = Robolectric.setupActivity(ExampleActivity.class);
    }

    @Test
    public void registeredClicksRunListenerAndDismissOnlyWhenTrue() {
        List<Integer> clicked = new ArrayList<>();
        // The registration callback maps view ids to a flag: ok to true and cancel to false. The
        // click listener records every clicked id in order.
        CustomDialog custom = CustomDialog.getInstance()
                .layout(R.layout.base_dialog_custom)
                .registerClickViewListener(views -> {
                    views.put(R.id.ok, true);
                    views.put(R.id.cancel, false);
                })
                .clickListener(clicked::add);
        custom.show(activity);

        assertTrue(custom.getDialog().isShowing());
        // Only the two ids put by the registration callback appear in getViews, not every view in
        // the layout.
        assertEquals(2, custom.getViews().size());
        // getView also finds an id that was never registered, such as title, and returns the same
        // view as a direct lookup.
        assertSame(custom.getCustomView().findViewById(R.id.title), custom.getView(R.id.title));
        assertTrue(custom.getView(R.id.ok) instanceof TextView);

        // Cancel is mapped to false, so its click reaches the listener but leaves the dialog open
        // and the shared instance in place.
        custom.getView(R.id.cancel).performClick();
        assertEquals(List.of(R.id.cancel), clicked);
        assertTrue(custom.getDialog().isShowing());
        assertSame(custom, CustomDialog.getInstance());

        // Ok is mapped to true, so its click reaches the listener, dismisses the dialog and makes
        // getInstance hand out a new builder.
        custom.getView(R.id.ok).performClick();
        assertEquals(List.of(R.id.cancel, R.id.ok), clicked);
        assertFalse(custom.getDialog().isShowing());
        assertNotSame(custom, CustomDialog.getInstance());
    }

    @Test
    public void backDropsTheSharedInstance() {
        CustomDialog custom = CustomDialog.getInstance().layout(R.layout.base_dialog_custom).cancelable(true);
        custom.show(activity);
        // Idling the main looper lets work posted by the cancel, such as dismiss callbacks, run
        // before the checks.
        custom.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();

        assertFalse(custom.getDialog().isShowing());
        assertNotSame(custom, CustomDialog.getInstance());
    }

    @Test
    public void noLayoutOrNoContextShowsNothing() {
        CustomDialog custom = CustomDialog.getInstance();
        // No layout was set, so show creates no dialog.
        custom.show(activity);
        assertNull(custom.getDialog());

        // With a layout but a null context, show still creates nothing. The null latest dialog
        // shows that no dialog was made anywhere in this test.
        custom.layout(R.layout.base_dialog_custom).show(null);
        assertNull(custom.getDialog());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
