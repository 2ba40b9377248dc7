/*
 * Robolectric tests for the shared TimeDownDialog builder. It fills a fixed custom layout (header,
 * close, title, sub, content, image, ok, cancel) from its setters and can hold the ok button
 * behind a countdown. Each test clears the static instance by reflection, shows the dialog on
 * ExampleActivity and reads views from getCustomView. The tests assert that dismissal by any
 * button or by back makes getInstance return a new object, and that values never set leave the
 * layout's own texts, images and visibility untouched.
 */
package com.raltedor.dialogs.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.dialogs.R;
import com.raltedor.dialogs.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimeDownDialogTest {

    private ExampleActivity activity;

    @Before
    public void setUp() throws Exception {
        // The shared instance outlives a test; start each one from a new builder.
        Field instance = TimeDownDialog.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.setupActivity(ExampleActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow records the resource id the drawable was loaded from, so
     * images can be compared by id.
     */
    private static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTextsImagesAndFlagsAsSet() {
        // The title gets both a resource and a text, and the text is what ends up shown. The sub
        // gets only a resource id. The close button gets a drawable resource.
        TimeDownDialog time = TimeDownDialog.getInstance()
                .customTitleResId(R.string.md_cancel).customTitle("Update ready")
                .customSubVisible(true).customSubResId(R.string.md_ok)
                .customContent("Install now?").customContentSize(20).customContentColor(R.color.md_blue_selector)
                .customHeaderVisible(false)
                .customCloseResId(R.drawable.md_dialog_header)
                .customImageVisible(true).customImageResId(R.drawable.md_confirm_btn_bg)
                .customOk("Install").customCancelVisible(false);
        time.show(activity);
        View root = time.getCustomView();

        assertTrue(time.getDialog().isShowing());
        assertEquals("Update ready", text(root, R.id.title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.sub).getVisibility());
        // The sub text comes from the string resource R.string.md_ok, which reads "OK".
        assertEquals("OK", text(root, R.id.sub));
        TextView content = root.findViewById(R.id.content);
        assertEquals("Install now?", content.getText().toString());
        // The pixel text size divided by scaledDensity gives back the 20 sp that was set.
        assertEquals(20, content.getTextSize() / content.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(activity.getResources().getColor(R.color.md_blue_selector), content.getCurrentTextColor());
        // customHeaderVisible(false) hides the header entirely.
        assertEquals(View.GONE, root.findViewById(R.id.header).getVisibility());
        assertEquals(R.drawable.md_dialog_header, drawableRes(root.findViewById(R.id.close)));
        ImageView img = root.findViewById(R.id.img);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(R.drawable.md_confirm_btn_bg, drawableRes(img));
        assertEquals("Install", text(root, R.id.ok));
        assertEquals(View.GONE, root.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void unsetValuesKeepTheLayout() {
        // Sub text is given without the visible flag, and the image flag is set without a
        // resource.
        TimeDownDialog time = TimeDownDialog.getInstance().customImageVisible(true).customSub("Hidden");
        time.show(activity);
        View root = time.getCustomView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.header).getVisibility());
        // The header keeps the drawable from the layout itself.
        assertEquals(R.drawable.md_dialog_header, drawableRes(root.findViewById(R.id.header)));
        // Setting sub text alone does not make the sub view visible.
        assertEquals(View.GONE, root.findViewById(R.id.sub).getVisibility());
        // The image needs a resource as well as the flag.
        assertEquals(View.GONE, root.findViewById(R.id.img).getVisibility());
        // Ok and cancel keep the layout's own texts.
        assertEquals("OK", text(root, R.id.ok));
        assertEquals("Cancel", text(root, R.id.cancel));
    }

    @Test
    public void eachButtonRunsItsListenerThenDismisses() {
        List<String> calls = new ArrayList<>();
        // Each pass calls getInstance, which returns a fresh builder because the previous click
        // dismissed the dialog and released the shared instance.
        int[] buttons = {R.id.close, R.id.ok, R.id.cancel};
        for (int id : buttons) {
            TimeDownDialog time = TimeDownDialog.getInstance()
                    .closeListener(() -> calls.add("close"))
                    .confirmListener(() -> calls.add("ok"))
                    .cancelListener(() -> calls.add("cancel"));
            time.show(activity);
            time.getCustomView().findViewById(id).performClick();
            assertFalse(time.getDialog().isShowing());
            assertNotSame(time, TimeDownDialog.getInstance());
        }
        // Each button runs only its own listener, so the calls appear in button order with no
        // extras.
        assertEquals(List.of("close", "ok", "cancel"), calls);
    }

    @Test
    public void backDropsTheSharedInstance() {
        TimeDownDialog time = TimeDownDialog.getInstance().cancelable(true);
        time.show(activity);
        time.getDialog().onBackPressed();
        // Idling lets work posted by the cancel run before visibility and the shared instance are
        // checked.
        ShadowLooper.idleMainLooper();

        assertFalse(time.getDialog().isShowing());
        assertNotSame(time, TimeDownDialog.getInstance());
    }

    @Test
    public void countdownWaitsThenConfirms() {
        TimeDownDialog time = TimeDownDialog.getInstance()
                .countDownTime(3).countDownBeforeText("Wait").countDownFinishText("Go");
        time.show(activity);
        TextView ok = time.getCustomView().findViewById(R.id.ok);

        // At 500 ms the ok button reads "Wait3S" (before text, seconds, then S). It cannot be
        // clicked and uses blue text on the cancel-style background.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Wait3S", ok.getText().toString());
        assertFalse(ok.isClickable());
        assertEquals(activity.getResources().getColor(R.color.md_blue_selector), ok.getCurrentTextColor());
        assertEquals(R.drawable.md_cancel_btn_bg, shadowOf(ok.getBackground()).getCreatedFromResId());

        // At 3500 ms in total the countdown is over. The button reads the finish text, can be
        // clicked, and switches to white text on the confirm background.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals("Go", ok.getText().toString());
        assertTrue(ok.isClickable());
        assertEquals(activity.getResources().getColor(R.color.md_white), ok.getCurrentTextColor());
        assertEquals(R.drawable.md_confirm_btn_bg, shadowOf(ok.getBackground()).getCreatedFromResId());
    }

    @Test
    public void countdownTextFormatsOrDoesNotStart() {
        TimeDownDialog time = TimeDownDialog.getInstance()
                .countDownTime(2).countDownBeforeText("Read %s more seconds").countDownFinishText("Agree");
        time.show(activity);
        TextView ok = time.getCustomView().findViewById(R.id.ok);
        // A before text containing %s gets the remaining seconds substituted instead of appended:
        // at 1500 ms of a 2 s countdown it reads "Read 1 more seconds".
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("Read 1 more seconds", ok.getText().toString());
        ok.performClick();

        // Without a finish text no timer starts.
        time = TimeDownDialog.getInstance().countDownTime(2).countDownBeforeText("Wait");
        time.show(activity);
        ok = time.getCustomView().findViewById(R.id.ok);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // With no timer running, the ok button keeps the layout's "OK" and can be clicked at once.
        assertEquals("OK", ok.getText().toString());
        assertTrue(ok.isClickable());
    }
}
