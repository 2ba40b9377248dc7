/*
 * Shows a fixed dialog layout with header image, close icon, title, subtitle, image, content text
 * and OK and Cancel buttons, configured through one shared, lazily created object whose chained
 * setters store settings for show to apply. show builds the dialog, wires the close, OK and Cancel
 * clicks, applies each setting through the init methods, shows the dialog and, when countDownTime
 * is non-zero, runs a countdown on the OK button. Each button calls its listener and then
 * dismisses; destroy and the dismiss listener clear the shared reference, so the next getInstance
 * begins from defaults.
 */
package com.raltedor.dialogs.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.dialogs.R;
import com.raltedor.dialogs.helper.DialogHelper;
import com.raltedor.dialogs.helper.TimeDownHelper;
import com.raltedor.dialogs.listener.TimerOverListener;

/**
 * 倒计时
 */
public class TimeDownDialog {

    /**
     * Same shared-instance pattern as CustomDialog: settings persist across show calls until a
     * dismissal clears this reference.
     */
    private static volatile TimeDownDialog instance = null;

    /**
     * Listeners are read when a button is clicked, not when show runs, so replacing one after show
     * still takes effect.
     */
    private CloseListener closeListener;

    private ConfirmListener confirmListener;

    private CancelListener cancelListener;

    private MaterialDialog dialog;

    /**
     * Countdown length in seconds, converted to milliseconds by initCountDown; the default 0 skips
     * the countdown.
     */
    private int countDownTime;

    /**
     * Text shown on OK while counting: used as a format string when it contains %s, otherwise
     * followed by the seconds and an S.
     */
    private String countDownBeforeText;

    /**
     * Text placed on OK when the countdown finishes, replacing any customOk text.
     */
    private String countDownFinishText;

    /**
     * Drawable ids here and below use 0 to mean keep the image or background from the layout.
     */
    private @DrawableRes
    int customHeaderResId;

    /**
     * Header, close, title, content, OK and Cancel start visible; subtitle and image start hidden.
     */
    private boolean customHeaderVisible = true;

    private @DrawableRes
    int customCloseResId;

    private boolean customCloseVisible = true;

    /**
     * When non-empty, this text wins over customTitleResId, because initTitle applies the resource
     * first and the string second; the same holds for sub, content, OK and Cancel.
     */
    private String customTitle;

    private @StringRes
    int customTitleResId;

    /**
     * Colour resource id resolved through the context's resources; 0 keeps the layout's colour, as
     * for the other colour fields.
     */
    private int customTitleColor;

    /**
     * Passed to TextView.setTextSize, which reads it as sp; 0 keeps the layout's size, as for the
     * other size fields.
     */
    private float customTitleSize;

    private boolean customTitleVisible = true;

    private String customSub;

    private @StringRes
    int customSubResId;

    private int customSubColor;

    private float customSubSize;

    /**
     * Off by default, so the subtitle appears only after customSubVisible(true).
     */
    private boolean customSubVisible;

    private @DrawableRes
    int customImageResId;

    /**
     * Showing the image needs both this flag and a non-zero customImageResId.
     */
    private boolean customImageVisible;

    private String customContent;

    private @StringRes
    int customContentResId;

    private int customContentColor;

    private float customContentSize;

    private boolean customContentVisible = true;

    private String customOk;

    private @StringRes
    int customOkResId;

    private @DrawableRes
    int customOkBackGroundResId;

    private int customOkColor;

    private float customOkSize;

    private boolean customOkVisible = true;

    private String customCancel;

    private @StringRes
    int customCancelResId;

    private @DrawableRes
    int customCancelBackGroundResId;

    private int customCancelColor;

    private float customCancelSize;

    private boolean customCancelVisible = true;

    private boolean cancelable;

    /**
     * Passed to DialogHelper on each show, together with customAutoWidth, wrapInScrollView and
     * cancelable.
     */
    private int gravity = Gravity.CENTER;

    private boolean customAutoWidth = true;

    private boolean wrapInScrollView;

    /**
     * Double-checked locking over the volatile reference: the inner null test keeps two threads
     * that both saw null from creating two objects.
     */
    public static TimeDownDialog getInstance() {
        if (instance == null) {
            synchronized (TimeDownDialog.class) {
                if (instance == null) {
                    instance = new TimeDownDialog();
                }
            }
        }
        return instance;
    }

    /**
     * A non-zero id replaces the header image only while customHeaderVisible stays true.
     */
    public TimeDownDialog customHeaderResId(@DrawableRes int customHeaderResId) {
        this.customHeaderResId = customHeaderResId;
        return this;
    }

    public TimeDownDialog customHeaderVisible(boolean customHeaderVisible) {
        this.customHeaderVisible = customHeaderVisible;
        return this;
    }

    public TimeDownDialog customCloseResId(@DrawableRes int customCloseResId) {
        this.customCloseResId = customCloseResId;
        return this;
    }

    public TimeDownDialog customCloseVisible(boolean customCloseVisible) {
        this.customCloseVisible = customCloseVisible;
        return this;
    }

    /**
     * Overrides customTitleResId at show time whenever non-empty; an empty string falls back to
     * the resource id.
     */
    public TimeDownDialog customTitle(@NonNull String customTitle) {
        this.customTitle = customTitle;
        return this;
    }

    public TimeDownDialog customTitleResId(@StringRes int customTitleResId) {
        this.customTitleResId = customTitleResId;
        return this;
    }

    public TimeDownDialog customTitleColor(@ColorRes int customTitleColor) {
        this.customTitleColor = customTitleColor;
        return this;
    }

    public TimeDownDialog customTitleSize(float customTitleSize) {
        this.customTitleSize = customTitleSize;
        return this;
    }

    public TimeDownDialog customTitleVisible(boolean customTitleVisible) {
        this.customTitleVisible = customTitleVisible;
        return this;
    }

    public TimeDownDialog customSub(@NonNull String customSub) {
        this.customSub = customSub;
        return this;
    }

    public TimeDownDialog customSubResId(@StringRes int customSubResId) {
        this.customSubResId = customSubResId;
        return this;
    }

    public TimeDownDialog customSubColor(@ColorRes int customSubColor) {
        this.customSubColor = customSubColor;
        return this;
    }

    public TimeDownDialog customSubSize(float customSubSize) {
        this.customSubSize = customSubSize;
        return this;
    }

    public TimeDownDialog customSubVisible(boolean customSubVisible) {
        this.customSubVisible = customSubVisible;
        return this;
    }

    public TimeDownDialog customImageResId(@DrawableRes int customImageResId) {
        this.customImageResId = customImageResId;
        return this;
    }

    public TimeDownDialog customImageVisible(boolean customImageVisible) {
        this.customImageVisible = customImageVisible;
        return this;
    }

    public TimeDownDialog customContent(@NonNull String customContent) {
        this.customContent = customContent;
        return this;
    }

    /**
     * Used only when customContent is empty.
     */
    public TimeDownDialog customContentResId(@StringRes int customContentResId) {
        this.customContentResId = customContentResId;
        return this;
    }

    public TimeDownDialog customContentColor(@ColorRes int customContentColor) {
        this.customContentColor = customContentColor;
        return this;
    }

    public TimeDownDialog customContentSize(float customContentSize) {
        this.customContentSize = customContentSize;
        return this;
    }

    public TimeDownDialog customContentVisible(boolean customContentVisible) {
        this.customContentVisible = customContentVisible;
        return this;
    }

    public TimeDownDialog customOk(@NonNull String customOk) {
        this.customOk = customOk;
        return this;
    }

    public TimeDownDialog customOkResId(@StringRes int customOkResId) {
        this.customOkResId = customOkResId;
        return this;
    }

    /**
     * While a countdown runs and after it ends, the countdown's own backgrounds replace this one.
     */
    public TimeDownDialog customOkBackGroundResId(int customOkBackGroundResId) {
        this.customOkBackGroundResId = customOkBackGroundResId;
        return this;
    }

    public TimeDownDialog customOkColor(@ColorRes int customOkColor) {
        this.customOkColor = customOkColor;
        return this;
    }

    public TimeDownDialog customOkSize(float customOkSize) {
        this.customOkSize = customOkSize;
        return this;
    }

    public TimeDownDialog customOkVisible(boolean customOkVisible) {
        this.customOkVisible = customOkVisible;
        return this;
    }

    public TimeDownDialog customCancel(@NonNull String customCancel) {
        this.customCancel = customCancel;
        return this;
    }

    public TimeDownDialog customCancelResId(@StringRes int customCancelResId) {
        this.customCancelResId = customCancelResId;
        return this;
    }

    public TimeDownDialog customCancelBackGroundResId(int customCancelBackGroundResId) {
        this.customCancelBackGroundResId = customCancelBackGroundResId;
        return this;
    }

    public TimeDownDialog customCancelColor(@ColorRes int customCancelColor) {
        this.customCancelColor = customCancelColor;
        return this;
    }

    public TimeDownDialog customCancelSize(float customCancelSize) {
        this.customCancelSize = customCancelSize;
        return this;
    }

    public TimeDownDialog customCancelVisible(boolean customCancelVisible) {
        this.customCancelVisible = customCancelVisible;
        return this;
    }

    public TimeDownDialog customAutoWidth(boolean customAutoWidth) {
        this.customAutoWidth = customAutoWidth;
        return this;
    }

    public TimeDownDialog wrapInScrollView(boolean wrapInScrollView) {
        this.wrapInScrollView = wrapInScrollView;
        return this;
    }

    /**
     * Passed straight to DialogHelper when show builds the dialog.
     */
    public TimeDownDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimeDownDialog gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TimeDownDialog closeListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public TimeDownDialog confirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public TimeDownDialog cancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Seconds, not milliseconds: 5 gives a 5000 ms timer. It has effect only when both countdown
     * texts are set.
     */
    public TimeDownDialog countDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        return this;
    }

    public TimeDownDialog countDownBeforeText(String countDownBeforeText) {
        this.countDownBeforeText = countDownBeforeText;
        return this;
    }

    public TimeDownDialog countDownFinishText(String countDownFinishText) {
        this.countDownFinishText = countDownFinishText;
        return this;
    }

    public void show(Context context) {

        // Inflates the fixed base_dialog_custom layout; every view lookup below relies on its ids.
        dialog = new DialogHelper.Builder(context)
                .customAutoWidth(customAutoWidth)
                .customView(R.layout.base_dialog_custom, wrapInScrollView)
                .cancelable(cancelable)
                .gravity(gravity)
                // Back or an outside tap dismisses too, and must not leave the dialog held here.
                .dismissListener(d -> instance = null)
                .build();
        // The buttons act on the dialog of this show, even after a later show on this instance.
        MaterialDialog shown = dialog;

        View customView = dialog.getCustomView();

        // Without a custom view nothing is wired or shown, though dialog still holds the new
        // unshown dialog.
        if (customView != null) {

            ImageView header = customView.findViewById(R.id.header);
            ImageView close = customView.findViewById(R.id.close);
            TextView title = customView.findViewById(R.id.title);
            TextView sub = customView.findViewById(R.id.sub);
            ImageView img = customView.findViewById(R.id.img);
            TextView content = customView.findViewById(R.id.content);
            TextView ok = customView.findViewById(R.id.ok);
            TextView cancel = customView.findViewById(R.id.cancel);

            // All three buttons run their listener first and then dismiss; the check skips clicks
            // that arrive after this dialog was dismissed.
            close.setOnClickListener(v -> {
                if (!shown.isShowing()) {
                    return;
                }
                if (closeListener != null) {
                    closeListener.click();
                }
                destroy(shown);
            });

            // Confirm can run only once OK is clickable, which a running countdown prevents until
            // it finishes.
            ok.setOnClickListener(v -> {
                if (!shown.isShowing()) {
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.click();
                }
                destroy(shown);
            });

            cancel.setOnClickListener(v -> {
                if (!shown.isShowing()) {
                    return;
                }
                if (cancelListener != null) {
                    cancelListener.click();
                }
                destroy(shown);
            });

            // Settings are applied from the fields as they stand now; setter calls after show do
            // not restyle this dialog.
            initImage(header, close, img);
            initTitle(context, title);
            initSub(context, sub);
            initContent(context, content);
            initOk(context, ok);
            initCancel(context, cancel);

            dialog.show();

            // Started after initOk, so each tick overwrites the OK text, colour and background
            // that initOk applied, and the finish state replaces them again.
            if (countDownTime != 0) {
                initCountDown(context, ok);
            }
        }
    }

    /**
     * destroy
     */
    private void destroy(MaterialDialog shown) {
        // Clearing the reference makes the next getInstance build a fresh object with default
        // settings; listeners and styling set here are not carried over.
        shown.dismiss();
        instance = null;
    }

    /**
     * 图片布置
     */
    private void initImage(ImageView header, ImageView close, ImageView img) {
        // Header and close keep their layout image unless a non-zero resource is set, and are
        // hidden only by their own flag.
        if (header != null) {
            if (customHeaderVisible) {
                if (customHeaderResId != 0) {
                    header.setImageResource(customHeaderResId);
                }
            } else {
                header.setVisibility(View.GONE);
            }
        }
        if (close != null) {
            if (customCloseVisible) {
                if (customCloseResId != 0) {
                    close.setImageResource(customCloseResId);
                }
            } else {
                close.setVisibility(View.GONE);
            }
        }
        // img is forced visible or gone here, so its visibility in the layout never matters.
        if (img != null) {
            if (customImageVisible && customImageResId != 0) {
                img.setVisibility(View.VISIBLE);
                img.setImageResource(customImageResId);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标题布置
     */
    private void initTitle(Context context, TextView title) {
        // A missing title view leaves the dialog untouched; the other init methods do the same for
        // their views.
        if (title == null) {
            return;
        }
        if (customTitleVisible) {
            if (customTitleResId != 0) {
                // Resource text first, then the string, so a non-empty customTitle replaces it;
                // with neither set the layout's text stays.
                title.setText(customTitleResId);
            }
            if (!TextUtils.isEmpty(customTitle)) {
                title.setText(customTitle);
            }
            if (customTitleSize != 0) {
                title.setTextSize(customTitleSize);
            }
            if (customTitleColor != 0) {
                title.setTextColor(context.getResources().getColor(customTitleColor));
            }
        } else {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * 副标题布置
     */
    private void initSub(Context context, TextView sub) {
        if (sub == null) {
            return;
        }
        // Set visible explicitly rather than relying on the layout's state.
        if (customSubVisible) {
            sub.setVisibility(View.VISIBLE);
            if (customSubResId != 0) {
                sub.setText(customSubResId);
            }
            if (!TextUtils.isEmpty(customSub)) {
                sub.setText(customSub);
            }
            if (customSubSize != 0) {
                sub.setTextSize(customSubSize);
            }
            if (customSubColor != 0) {
                sub.setTextColor(context.getResources().getColor(customSubColor));
            }
        } else {
            sub.setVisibility(View.GONE);
        }
    }

    /**
     * 内容布置
     */
    private void initContent(Context context, TextView content) {
        if (content == null) {
            return;
        }
        // Same order as initTitle: resource text, then a non-empty string, then size and colour
        // only when non-zero.
        if (customContentVisible) {
            if (customContentResId != 0) {
                content.setText(customContentResId);
            }
            if (!TextUtils.isEmpty(customContent)) {
                content.setText(customContent);
            }
            if (customContentSize != 0) {
                content.setTextSize(customContentSize);
            }
            if (customContentColor != 0) {
                content.setTextColor(context.getResources().getColor(customContentColor));
            }
        } else {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮布置
     */
    private void initOk(Context context, TextView ok) {
        if (ok == null) {
            return;
        }
        if (customOkVisible) {
            if (customOkResId != 0) {
                ok.setText(customOkResId);
            }
            if (!TextUtils.isEmpty(customOk)) {
                ok.setText(customOk);
            }
            if (customOkSize != 0) {
                ok.setTextSize(customOkSize);
            }
            // Background applies only while OK is visible; a countdown later replaces it with its
            // own drawables.
            if (customOkBackGroundResId != 0) {
                ok.setBackgroundResource(customOkBackGroundResId);
            }
            if (customOkColor != 0) {
                ok.setTextColor(context.getResources().getColor(customOkColor));
            }
        } else {
            ok.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮布置
     */
    private void initCancel(Context context, TextView cancel) {
        if (cancel == null) {
            return;
        }
        // Mirrors initOk for the Cancel button; the countdown never touches Cancel.
        if (customCancelVisible) {
            if (customCancelResId != 0) {
                cancel.setText(customCancelResId);
            }
            if (!TextUtils.isEmpty(customCancel)) {
                cancel.setText(customCancel);
            }
            if (customCancelSize != 0) {
                cancel.setTextSize(customCancelSize);
            }
            if (customCancelBackGroundResId != 0) {
                cancel.setBackgroundResource(customCancelBackGroundResId);
            }
            if (customCancelColor != 0) {
                cancel.setTextColor(context.getResources().getColor(customCancelColor));
            }
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮布置
     */
    private void initCountDown(Context context, TextView ok) {
        if (ok == null) {
            return;
        }
        // Both texts must be non-empty; otherwise no timer runs, OK keeps its configured look and
        // the dismiss listener from show stays in place.
        if (TextUtils.isEmpty(countDownBeforeText)) {
            return;
        }
        if (TextUtils.isEmpty(countDownFinishText)) {
            return;
        }
        // Ticks every 100 ms, much finer than the one-second display, so each change of the
        // displayed second appears within about 100 ms.
        TimeDownHelper downHelper = new TimeDownHelper(ok, countDownTime * 1000L, 100L);
        downHelper.setListener(new TimerOverListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTimeChanging(TextView submit, long millisUntilFinished) {
                // Integer division plus one counts down from the full value to 1: with 5 s, 4950
                // ms left shows 5 and 900 ms left shows 1.
                long second = millisUntilFinished / 1000;
                // Example with 5 shown: "Wait %s" becomes "Wait 5", while "Wait" becomes "Wait5S".
                if (countDownBeforeText.contains("%s")) {
                    ok.setText(String.format(countDownBeforeText, Math.round(second) + 1));
                } else {
                    ok.setText(String.format("%s%dS", countDownBeforeText, Math.round(second) + 1));
                }
                ok.setTextColor(context.getResources().getColor(R.color.md_blue_selector));
                ok.setBackgroundResource(R.drawable.md_cancel_btn_bg);
                // OK is made unclickable on every tick, so its confirm listener cannot run until
                // the countdown ends.
                submit.setClickable(false);
            }

            @Override
            public void onTimeOver(TextView tv) {
                // Finish styling replaces any customOk text, colour and background, and OK becomes
                // clickable again.
                ok.setText(countDownFinishText);
                ok.setTextColor(context.getResources().getColor(R.color.md_white));
                ok.setBackgroundResource(R.drawable.md_confirm_btn_bg);
                tv.setClickable(true);
            }
        });
        // Replaces the listener set in show: a dismissal also stops the timer, which would otherwise
        // keep ticking on the closed dialog's views.
        dialog.setOnDismissListener(d -> {
            instance = null;
            downHelper.cancel();
        });
        // Started last, after the dismiss listener is in place, so any later dismissal cancels it.
        downHelper.start();
    }

    /**
     * 获取 dialog
     */
    public MaterialDialog getDialog() {
        // The dialog from the latest show, or null before any show.
        return dialog;
    }

    /**
     * 获取 customView
     */
    public View getCustomView() {
        return dialog.getCustomView();
    }

    /**
     * 关闭
     */
    public interface CloseListener {
        /**
         * Called before the dialog is dismissed; ConfirmListener and CancelListener follow the
         * same order.
         */
        void click();
    }

    /**
     * 确认
     */
    public interface ConfirmListener {
        void click();
    }

    /**
     * 取消
     */
    public interface CancelListener {
        void click();
    }
}
