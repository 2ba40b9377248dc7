/*
 * Robolectric tests for DialogHelper.Builder, which accepts MaterialDialog.Builder-style calls
 * plus extra styling options and builds a MaterialDialog. Each test builds against ExampleActivity
 * and reads the resulting views, window attributes or callbacks. They check that every option
 * reaches its view and that options left unset match a plain MaterialDialog built with the same
 * content.
 */
package com.raltedor.dialogs.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.dialogs.R;
import com.raltedor.dialogs.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private ExampleActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(ExampleActivity.class);
    }

    /**
     * getTextSize is in pixels, so dividing by scaledDensity turns it back into sp; for example,
     * at a scaledDensity of 2, 60 px reads as 30 sp.
     */
    private static float sp(TextView view) {
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Resolves a color resource to its int value, because getCurrentTextColor returns a color and
     * not a resource id.
     */
    private int color(int res) {
        return activity.getResources().getColor(res);
    }

    @Test
    public void sizesAndBoldReachTheViewsAndPositiveFires() {
        List<DialogAction> clicked = new ArrayList<>();
        // All sizes here are in sp. Both bold flags are set together with explicit sizes.
        MaterialDialog dialog = new DialogHelper.Builder(activity)
                .title("Title").content("Content").positiveText("Yes").negativeText("No")
                .titleSize(30).contentSize(21).okSize(19).okIsBold(true).cancelSize(13).cancelIsBold(true)
                .onPositive((d, which) -> clicked.add(which))
                .build();
        dialog.show();

        assertEquals(30, sp(dialog.getTitleView()), 0.01);
        assertEquals(21, sp(dialog.getContentView()), 0.01);
        TextView ok = dialog.getActionButton(DialogAction.POSITIVE);
        TextView cancel = dialog.getActionButton(DialogAction.NEGATIVE);
        assertEquals(19, sp(ok), 0.01);
        assertSame(Typeface.DEFAULT_BOLD, ok.getTypeface());
        assertEquals(13, sp(cancel), 0.01);
        assertSame(Typeface.DEFAULT_BOLD, cancel.getTypeface());

        // Clicking the positive button must call onPositive exactly once, with POSITIVE as its
        // action.
        ok.performClick();
        assertEquals(List.of(DialogAction.POSITIVE), clicked);
    }

    @Test
    public void unsetOptionsKeepTheLibraryDefaults() {
        // A plain MaterialDialog with the same texts and checkbox prompt serves as the baseline,
        // so every compared view exists in both dialogs.
        MaterialDialog plain = new MaterialDialog.Builder(activity)
                .title("Title").content("Content").positiveText("Yes").checkBoxPrompt("Ask", false, null).build();
        MaterialDialog styled = new DialogHelper.Builder(activity)
                .title("Title").content("Content").positiveText("Yes").checkBoxPrompt("Ask", false, null)
                .okIsBold(true).dimAmount(-1).build();

        // No titleSize or contentSize was given, so both sizes must equal the library defaults.
        assertEquals(plain.getTitleView().getTextSize(), styled.getTitleView().getTextSize(), 0.01);
        assertEquals(plain.getContentView().getTextSize(), styled.getContentView().getTextSize(), 0.01);
        TextView plainOk = plain.getActionButton(DialogAction.POSITIVE);
        TextView styledOk = styled.getActionButton(DialogAction.POSITIVE);
        assertEquals(plainOk.getTextSize(), styledOk.getTextSize(), 0.01);
        // okIsBold works without okSize.
        assertSame(Typeface.DEFAULT_BOLD, styledOk.getTypeface());
        CheckBox plainBox = plain.getView().findViewById(R.id.md_promptCheckbox);
        CheckBox styledBox = styled.getView().findViewById(R.id.md_promptCheckbox);
        // Without checkBoxSize, the prompt keeps the library's text size.
        assertEquals(plainBox.getTextSize(), styledBox.getTextSize(), 0.01);
        // A negative dimAmount keeps the window's own dim.
        assertEquals(plain.getWindow().getAttributes().dimAmount, styled.getWindow().getAttributes().dimAmount, 0.001);
    }

    @Test
    public void checkBoxPromptTakesSizeAndColor() {
        // The prompt starts checked and has a null listener; checkBoxColor takes a color resource
        // id.
        MaterialDialog dialog = new DialogHelper.Builder(activity)
                .content("Content").checkBoxPrompt("Do not ask again", true, null)
                .checkBoxSize(22).checkBoxColor(R.color.md_blue_selector)
                .build();

        CheckBox box = dialog.getView().findViewById(R.id.md_promptCheckbox);
        assertEquals("Do not ask again", box.getText().toString());
        assertEquals(22, sp(box), 0.01);
        assertEquals(color(R.color.md_blue_selector), box.getCurrentTextColor());
    }

    @Test
    public void inputIsStyledAndItsCallbackGetsTheText() {
        List<String> typed = new ArrayList<>();
        // The input has hint "Your name", is empty at first, and its callback records whatever
        // text is submitted.
        MaterialDialog dialog = new DialogHelper.Builder(activity)
                .title("Name").positiveText("OK")
                .input("Your name", "", (d, input) -> typed.add(input.toString()))
                .inputTextSize(24).inputTextColor(R.color.md_blue_selector).inputHintColor(R.color.md_white)
                .build();
        dialog.show();

        // MaterialDialog places its input field under the platform id android.R.id.input.
        EditText input = dialog.getView().findViewById(android.R.id.input);
        assertEquals(24, sp(input), 0.01);
        assertEquals(color(R.color.md_blue_selector), input.getCurrentTextColor());
        assertEquals(color(R.color.md_white), input.getCurrentHintTextColor());

        // A positive click passes the field's current text to the input callback, so the typed
        // "Ada" arrives there.
        input.setText("Ada");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(List.of("Ada"), typed);
    }

    @Test
    public void listRowClickReachesItemsCallback() {
        List<String> picked = new ArrayList<>();
        MaterialDialog dialog = new DialogHelper.Builder(activity)
                .title("Pick").items("Red", "Green", "Blue")
                .itemsCallback((d, view, which, text) -> picked.add(which + ":" + text))
                .build();
        dialog.show();
        // Idling runs the layout work posted after show. findViewHolderForAdapterPosition returns
        // null for rows that have not been laid out.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getRecyclerView();
        // Position 1 is "Green", so the callback gets which = 1 and the text Green, and records
        // "1:Green".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("1:Green"), picked);
    }

    @Test
    public void windowTakesGravityDimAndCustomWidth() {
        // The custom view is not wrapped in a scroll view. It is combined with bottom gravity, a
        // 0.3 dim and automatic width.
        MaterialDialog auto = new DialogHelper.Builder(activity)
                .customView(R.layout.base_dialog_custom, false)
                .gravity(Gravity.BOTTOM).dimAmount(0.3f).customAutoWidth(true)
                .build();
        WindowManager.LayoutParams lp = auto.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(0.3f, lp.dimAmount, 0.001);
        // customAutoWidth(true) sizes the window to its content.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.width);
        View custom = auto.getCustomView();
        // The custom view has no padding on any side; summing all four must give 0.
        assertEquals(0, custom.getPaddingLeft() + custom.getPaddingTop() + custom.getPaddingRight() + custom.getPaddingBottom());
        // The window's decor background is a transparent ColorDrawable, so only the custom layout
        // itself is drawn.
        ColorDrawable background = (ColorDrawable) auto.getWindow().getDecorView().getBackground();
        assertEquals(Color.TRANSPARENT, background.getColor());

        MaterialDialog full = new DialogHelper.Builder(activity)
                .customView(R.layout.base_dialog_custom, false).customAutoWidth(false)
                .build();
        // customAutoWidth(false) stretches the window across the full width.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, full.getWindow().getAttributes().width);
    }
}
