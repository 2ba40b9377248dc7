/*
 * Clicks each of the example activity's three buttons in turn and uses
 * ShadowDialog.getLatestDialog to check that every click shows a MaterialDialog. This also shows
 * that the custom and countdown dialogs are MaterialDialogs built around a custom view.
 */
package com.raltedor.dialogs.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.dialogs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Test
    public void eachButtonShowsItsDialog() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the LinearLayout passed to setContentView; its
        // children are the buttons in the order they were added.
        ViewGroup buttons = (ViewGroup) root.getChildAt(0);

        buttons.getChildAt(0).performClick();
        MaterialDialog material = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(material.isShowing());
        assertEquals("Delete the file?", material.getTitleView().getText().toString());
        material.dismiss();

        buttons.getChildAt(1).performClick();
        MaterialDialog custom = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(custom.isShowing());
        // Ok is mapped to true in the activity, so this click closes the custom dialog before the
        // countdown dialog is opened.
        custom.getCustomView().findViewById(R.id.ok).performClick();

        buttons.getChildAt(2).performClick();
        MaterialDialog countdown = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        // The countdown dialog's title lives in its custom layout, not in MaterialDialog's own
        // title view.
        assertEquals("Terms of use", ((TextView) countdown.getCustomView().findViewById(R.id.title)).getText().toString());
    }
}
