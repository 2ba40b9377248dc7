/*
 * Test host activity that builds its whole UI in code: a vertical LinearLayout holding three
 * buttons, and each click handler builds and shows one of the library's dialogs. The tests use it
 * as the Context and window host for every dialog. ExampleActivityTest finds the buttons by child
 * index, so their order (Material, custom, countdown) matters.
 */
package com.raltedor.dialogs.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raltedor.dialogs.R;
import com.raltedor.dialogs.custom.CustomDialog;
import com.raltedor.dialogs.helper.DialogHelper;
import com.raltedor.dialogs.time.TimeDownDialog;

/**
 * Example host: three buttons, one for each of the library's dialogs.
 */
public class ExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Material Dialogs' themes and list rows need an AppCompat theme on the host.
        setTheme(R.style.Theme_AppCompat_Light);
        // setTheme comes before super.onCreate and before any view is created, so everything built
        // afterwards uses that theme.
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The sizes are in sp, as DialogHelperTest confirms. The positive callback only shows a
        // toast and does not dismiss anything itself.
        root.addView(button("Material dialog", v -> new DialogHelper.Builder(this)
                .title("Delete the file?")
                .titleSize(20)
                .content("This cannot be undone.")
                .positiveText("Delete")
                .okSize(16)
                .okIsBold(true)
                .negativeText("Keep")
                .onPositive((dialog, which) -> toast("Deleted"))
                .build()
                .show()));

        // Ok is mapped to true, so it runs the listener and closes the dialog; cancel is mapped to
        // false, so it runs the listener and leaves the dialog open.
        root.addView(button("Custom dialog", v -> CustomDialog.getInstance()
                .layout(R.layout.base_dialog_custom)
                .registerClickViewListener(views -> {
                    views.put(R.id.ok, true);
                    views.put(R.id.cancel, false);
                })
                .clickListener(id -> toast(id == R.id.ok ? "OK" : "Still open"))
                .show(this)));

        // For five seconds the ok button shows the before text with the remaining seconds and
        // cannot be clicked; after that it reads the finish text.
        root.addView(button("Countdown dialog", v -> TimeDownDialog.getInstance()
                .customTitle("Terms of use")
                .customContent("Please read them before you agree.")
                .countDownTime(5)
                .countDownBeforeText("Wait")
                .countDownFinishText("Agree")
                .confirmListener(() -> toast("Agreed"))
                .show(this)));

        // root becomes the single child of android.R.id.content, which ExampleActivityTest reads
        // back at index 0.
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
