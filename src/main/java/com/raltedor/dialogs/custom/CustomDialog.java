/*
 * Builds and shows a MaterialDialog around a caller-supplied layout through one shared, lazily
 * created object whose chained setters store settings for show to read. On each show, a fresh map
 * is handed to the RegisterClickViewListener to fill with view ids and dismiss-after-click flags,
 * and a click handler is wired for each id. A click calls the ClickListener with the id, then
 * dismisses if the flag is true. destroy and the dismiss listener both clear the shared reference,
 * so the next getInstance starts again from default settings.
 */
package com.raltedor.dialogs.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.dialogs.helper.DialogHelper;
import com.raltedor.dialogs.listener.RegisterClickViewListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared builder: settings set on it stay in effect for later show calls until a dismissal
 * drops the shared reference.
 */
public class CustomDialog {

    /**
     * Read and written outside the lock, so volatile makes a fully built object visible to other
     * threads in the double-checked getInstance.
     */
    private static volatile CustomDialog instance = null;

    private MaterialDialog dialog;

    /**
     * View id to dismiss-after-click flag, replaced by a new empty map on each show before the
     * listener fills it.
     */
    private Map<Integer, Boolean> views;

    private boolean cancelable;

    /**
     * The default 0 makes show return without building anything, so a layout must be set first.
     */
    private @LayoutRes
    int layout;

    private int gravity = Gravity.CENTER;

    private boolean customAutoWidth = true;

    private boolean wrapInScrollView;

    private ClickListener clickListener;

    private RegisterClickViewListener registerClickViewListener;

    /**
     * Double-checked locking: the second null test stops two threads that both saw null from
     * creating two objects.
     */
    public static CustomDialog getInstance() {
        if (instance == null) {
            synchronized (CustomDialog.class) {
                if (instance == null) {
                    instance = new CustomDialog();
                }
            }
        }
        return instance;
    }

    public CustomDialog customAutoWidth(boolean customAutoWidth) {
        this.customAutoWidth = customAutoWidth;
        return this;
    }

    public CustomDialog wrapInScrollView(boolean wrapInScrollView) {
        this.wrapInScrollView = wrapInScrollView;
        return this;
    }

    public CustomDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialog gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CustomDialog layout(@LayoutRes int layout) {
        this.layout = layout;
        return this;
    }

    public CustomDialog clickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public CustomDialog registerClickViewListener(RegisterClickViewListener registerClickViewListener) {
        this.registerClickViewListener = registerClickViewListener;
        return this;
    }

    public void show(Context context) {

        // Also returns silently when context is null; the previous dialog and views stay as they
        // were.
        if (layout == 0 || context == null) {
            return;
        }

        views = new HashMap<>();

        dialog = new DialogHelper.Builder(context)
                .customAutoWidth(customAutoWidth)
                .customView(layout, wrapInScrollView)
                .cancelable(cancelable)
                .gravity(gravity)
                // Back or an outside tap dismisses too, and must not leave the dialog held here.
                .dismissListener(d -> instance = null)
                .build();
        // Clicks act on the dialog and map of this show, even after a later show on this instance.
        MaterialDialog shown = dialog;
        Map<Integer, Boolean> shownViews = views;

        View customView = dialog.getCustomView();

        if (customView != null) {

            if (registerClickViewListener != null) {
                registerClickViewListener.addClickListener(views);
            }

            // Example: a map {a=true, b=false} makes a click on a call click(a) and then dismiss,
            // while b only calls click(b) and leaves the dialog open.
            if (!views.isEmpty()) {
                for (Integer id : views.keySet()) {
                    customView.findViewById(id).setOnClickListener(v -> {
                        if (!shown.isShowing()) {
                            return;
                        }
                        // The field is read at click time, so a clickListener set after show still
                        // receives clicks.
                        if (clickListener != null) {
                            clickListener.click(id);
                        }
                        if (Boolean.TRUE.equals(shownViews.get(id))) {
                            destroy(shown);
                        }
                    });
                }
            }
            // The dialog is shown only when it has a custom view; otherwise it is built and stored
            // in dialog but never shown.
            dialog.show();
        }
    }

    /**
     * destroy
     */
    private void destroy(MaterialDialog shown) {
        // Clearing the reference makes the next getInstance return a fresh object with default
        // settings.
        shown.dismiss();
        instance = null;
    }

    /**
     * 获取 dialog
     */
    public MaterialDialog getDialog() {
        // The dialog from the most recent show, or null before the first show.
        return dialog;
    }

    /**
     * 获取 customView
     */
    public View getCustomView() {
        return dialog.getCustomView();
    }

    /**
     * 获取控件
     *
     * @param viewId id
     */
    public View getView(@IdRes int viewId) {
        return getCustomView().findViewById(viewId);
    }

    /**
     * 注册的 CLICK LISTENER 集合
     */
    public Map<Integer, Boolean> getViews() {
        return views;
    }

    /**
     * 点击事件
     */
    public interface ClickListener {
        void click(@IdRes int id);
    }
}
