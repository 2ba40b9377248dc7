/*
 * Builds Material Dialogs dialogs that can take extra styling: text sizes for the title, content,
 * check box and buttons, bold buttons, window gravity and width, input field colors and size, and
 * the background dim. Builder gathers these options next to every base builder option. build()
 * passes the builder to the DialogHelper constructor, which copies the extra values and grabs the
 * custom view and input field. It then calls init(), which applies each style only when its value
 * differs from its "unset" marker. The constructor must finish before init() runs, because every
 * style step reads the copied fields and cached views.
 */
package com.raltedor.dialogs.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.internal.MDButton;
import com.raltedor.dialogs.R;

import java.text.NumberFormat;
import java.util.Collection;

public class DialogHelper extends MaterialDialog {

    /**
     * A size of 0 means "leave the title as built"; init() skips the title step on 0. The other
     * float sizes below use the same rule.
     */
    private final float titleSize;
    private final float contentSize;
    /**
     * Passed to TextView.setTextSize, so a whole number of sp; 0 skips the size part of the check
     * box step.
     */
    private final int checkBoxSize;
    /**
     * A color resource ID, resolved through the context's resources rather than used as a packed
     * color; 0 skips the color part.
     */
    private final int checkBoxColor;
    private final float okSize;
    private final boolean okIsBold;
    private final float cancelSize;
    private final boolean cancelIsBold;
    /**
     * A Gravity flag set for the dialog window; the builder starts it at Gravity.CENTER, so the
     * gravity step runs unless a caller passes 0.
     */
    private final int gravity;
    /**
     * Taken from getCustomView() once, at construction; non-null turns on the custom view step in
     * init().
     */
    private final View customView;
    private final int inputHintColor;
    private final int inputTextColor;
    private final float inputTextSize;
    /**
     * The dialog's text input, found by android.R.id.input; null when the dialog has no input, and
     * each input setter then returns without change.
     */
    private final EditText input;
    /**
     * True gives the custom view its natural width with zero padding; false stretches the window
     * to the full width.
     */
    private final boolean customAutoWidth;
    /**
     * A negative value leaves the window's dim as it is; 0 or more is written to the window
     * attributes.
     */
    private final float dimAmount;

    private final Context context;

    /**
     * getView() and getCustomView() are read right after super(builder), so the base constructor
     * must already have set up the dialog's view tree for these lookups.
     */
    DialogHelper(Builder builder) {
        super(builder);

        // Kept for resource lookups: the color setters below turn color resource IDs into colors
        // through it.
        this.context = builder.context;

        this.titleSize = builder.titleSize;
        this.contentSize = builder.contentSize;

        this.checkBoxSize = builder.checkBoxSize;
        this.checkBoxColor = builder.checkBoxColor;

        this.okSize = builder.okSize;
        this.okIsBold = builder.okIsBold;

        this.cancelSize = builder.cancelSize;
        this.cancelIsBold = builder.cancelIsBold;

        this.gravity = builder.gravity;

        this.customView = getCustomView();

        this.inputHintColor = builder.inputHintColor;
        this.inputTextColor = builder.inputTextColor;
        this.inputTextSize = builder.inputTextSize;

        // Looked up once here; the input setters below all work on this cached reference.
        this.input = getView().findViewById(android.R.id.input);

        this.customAutoWidth = builder.customAutoWidth;

        this.dimAmount = builder.dimAmount;
    }

    /**
     * Runs once from build(). Each step is guarded by its field's unset marker: 0 for sizes,
     * colors and gravity, false for the bold flags, a negative number for dim. The custom view
     * step runs after the gravity step and overwrites the window width it set. Example with the
     * defaults (gravity CENTER, customAutoWidth true) and a custom view: the gravity step sets the
     * width to MATCH_PARENT. The custom view step then sets it to WRAP_CONTENT.
     */
    private void init() {
        if (titleSize != 0) {
            setDialogTitleStyle();
        }
        if (contentSize != 0) {
            setDialogContentStyle();
        }
        // Either value alone triggers the step, which then applies only the parts that are
        // non-zero.
        if (checkBoxSize != 0 || checkBoxColor != 0) {
            setDialogCheckBoxStyle();
        }
        // Either option runs the positive button step, as with the check box.
        if (okSize != 0 || okIsBold) {
            setDialogOkayButtonStyle();
        }
        // The same rule holds for the negative button.
        if (cancelSize != 0 || cancelIsBold) {
            setDialogCancelButtonStyle();
        }
        // With gravity 0 this is skipped, but a custom view still sets the window gravity, to 0,
        // through setDialogCustomViewStyle.
        if (gravity != 0) {
            setDialogGravity();
        }
        if (customView != null) {
            setDialogCustomViewStyle();
        }
        if (inputHintColor != 0) {
            setInputHintTextColor(inputHintColor);
        }
        if (inputTextColor != 0) {
            setInputTextColor(inputTextColor);
        }
        if (inputTextSize != 0) {
            setInputTextSize(inputTextSize);
        }
        // The builder defaults to 0.8, so the dim is written on every build unless a negative
        // value was given; dimAmount(-1f), for example, skips it.
        if (dimAmount >= 0) {
            setDimAmount();
        }
    }

    /**
     * The window attributes are copied, changed and handed back with setAttributes, since changing
     * the returned object alone does not update the window.
     */
    private void setDimAmount() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = dimAmount;
        getWindow().setAttributes(lp);
    }

    /**
     * inputHintColor is a color resource ID, turned into a color through the context's resources.
     */
    private void setInputHintTextColor(@ColorRes int inputHintColor) {
        if (this.input == null) {
            return;
        }
        this.input.setHintTextColor(context.getResources().getColor(inputHintColor));
    }

    /**
     * TextView.setTextSize(float) reads the value as sp.
     */
    private void setInputTextSize(float inputTextSize) {
        if (this.input == null) {
            return;
        }
        this.input.setTextSize(inputTextSize);
    }

    /**
     * Like the hint color, the value is a resource ID, not a packed color.
     */
    private void setInputTextColor(@ColorRes int inputTextColor) {
        if (this.input == null) {
            return;
        }
        this.input.setTextColor(context.getResources().getColor(inputTextColor));
    }

    /**
     * The window background becomes a ColorDrawable with no color set, which is transparent, so
     * the custom view's own look fills the dialog. With customAutoWidth the view's padding is
     * cleared and the window wraps its width. Otherwise the window spans the full width. Both
     * branches set the window gravity from the gravity field and give the window height
     * WRAP_CONTENT.
     */
    private void setDialogCustomViewStyle() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        if (customAutoWidth) {
            if (customView != null) {
                customView.setPadding(0, 0, 0, 0);
            }
            setDialogGravity(WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            setDialogGravity();
        }
    }

    /**
     * Sets the title's text size in sp.
     */
    private void setDialogTitleStyle() {
        if (titleSize != 0) {
            getTitleView().setTextSize(titleSize);
        }
    }

    /**
     * Returns without change when the base dialog gives no content view; otherwise sets the
     * content size in sp.
     */
    private void setDialogContentStyle() {
        TextView contentView = getContentView();
        if (contentView == null) {
            return;
        }
        if (contentSize != 0) {
            contentView.setTextSize(contentSize);
        }
    }

    /**
     * Finds the prompt check box by the md_promptCheckbox ID and returns early when the dialog has
     * none. Size and color are each applied only when set. The vertical centering is applied
     * whenever the check box exists.
     */
    private void setDialogCheckBoxStyle() {
        CheckBox checkBox = getView().findViewById(R.id.md_promptCheckbox);
        if (checkBox == null) {
            return;
        }
        if (checkBoxSize != 0) {
            checkBox.setTextSize(checkBoxSize);
        }
        if (checkBoxColor != 0) {
            checkBox.setTextColor(context.getResources().getColor(checkBoxColor));
        }

        // Applied even when only one of size or color was set, since reaching this point already
        // means at least one was set.
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Styles the positive action button. Size is in sp, and bold swaps the typeface for
     * Typeface.DEFAULT_BOLD. A false flag leaves the existing typeface, so it cannot turn off a
     * bold typeface set elsewhere.
     */
    private void setDialogOkayButtonStyle() {
        MDButton positiveButton = getActionButton(DialogAction.POSITIVE);
        if (positiveButton == null) {
            return;
        }
        if (okSize != 0) {
            positiveButton.setTextSize(okSize);
        }
        if (okIsBold) {
            positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Mirrors the positive button step for the negative button, with the same size and bold rules.
     */
    private void setDialogCancelButtonStyle() {
        MDButton negativeButton = getActionButton(DialogAction.NEGATIVE);
        if (negativeButton == null) {
            return;
        }
        if (cancelSize != 0) {
            negativeButton.setTextSize(cancelSize);
        }
        if (cancelIsBold) {
            negativeButton.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Default width for the gravity step: the window spans the full width of its parent.
     */
    private void setDialogGravity() {
        setDialogGravity(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does nothing when the dialog has no window. Otherwise it sets the window gravity, then
     * writes the given width and a WRAP_CONTENT height back through setAttributes.
     */
    private void setDialogGravity(int width) {
        if (getWindow() != null) {
            this.getWindow().setGravity(gravity);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Every base setter is overridden only to return this Builder, so a chain keeps the subclass
     * type. Without them, a call like title(...) would return MaterialDialog.Builder. Later calls
     * to titleSize(...) or gravity(...) in the same chain would then not compile.
     */
    public static class Builder extends MaterialDialog.Builder {

        /**
         * Read by the DialogHelper constructor to turn color resource IDs into colors.
         */
        private final Context context;

        private float titleSize;
        private float contentSize;

        private int checkBoxSize;
        private int checkBoxColor;

        private float okSize;
        private boolean okIsBold;

        private float cancelSize;
        private boolean cancelIsBold;

        /**
         * Starts at CENTER, so windows are centered unless the caller changes it.
         */
        private int gravity = Gravity.CENTER;

        private int inputHintColor;
        private int inputTextColor;
        private float inputTextSize;

        /**
         * Starts true, so custom views wrap their width by default.
         */
        private boolean customAutoWidth = true;
        /**
         * Starts at 0.8, so the dim is applied unless set to a negative value.
         */
        private float dimAmount = 0.8f;

        /**
         * The same context goes to the base builder and is kept here for the dialog's color
         * lookups.
         */
        public Builder(@NonNull Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Size in sp; 0 leaves the title size as the base dialog made it.
         */
        public Builder titleSize(float size) {
            this.titleSize = size;
            return this;
        }

        /**
         * Size in sp for the content text; 0 leaves it unchanged.
         */
        public Builder contentSize(float size) {
            this.contentSize = size;
            return this;
        }

        /**
         * A whole number of sp for the prompt check box text; 0 leaves its size unchanged.
         */
        public Builder checkBoxSize(int size) {
            this.checkBoxSize = size;
            return this;
        }

        /**
         * Expects a color resource ID. The dialog resolves it through Resources, so a packed ARGB
         * value here would be looked up as an ID.
         */
        public Builder checkBoxColor(int color) {
            this.checkBoxColor = color;
            return this;
        }

        /**
         * Size in sp for the positive button; 0 leaves it unchanged.
         */
        public Builder okSize(float size) {
            this.okSize = size;
            return this;
        }

        /**
         * Only true has an effect; false leaves the button's typeface as it was built.
         */
        public Builder okIsBold(boolean isBold) {
            this.okIsBold = isBold;
            return this;
        }

        /**
         * Size in sp for the negative button; 0 leaves it unchanged.
         */
        public Builder cancelSize(float size) {
            this.cancelSize = size;
            return this;
        }

        /**
         * Only true has an effect, as with okIsBold.
         */
        public Builder cancelIsBold(boolean isBold) {
            this.cancelIsBold = isBold;
            return this;
        }

        /**
         * Matters only for dialogs with a custom view. It chooses between a wrap-content,
         * padding-free window and a full-width one.
         */
        public Builder customAutoWidth(boolean isAuto) {
            this.customAutoWidth = isAuto;
            return this;
        }

        /**
         * Negative values skip the dim step. Any value of 0 or more is written as given, with no
         * upper limit checked here.
         */
        public Builder dimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * Takes Gravity flags such as Gravity.BOTTOM. Passing 0 skips the gravity step, except for
         * custom view dialogs, which still set gravity from this field.
         */
        public Builder gravity(int position) {
            this.gravity = position;
            return this;
        }

        /**
         * A color resource ID for the input hint; 0 skips it, and it has no effect on dialogs
         * without an input field.
         */
        public Builder inputHintColor(@ColorRes int color) {
            this.inputHintColor = color;
            return this;
        }

        /**
         * A color resource ID for the typed text; 0 skips it.
         */
        public Builder inputTextColor(@ColorRes int color) {
            this.inputTextColor = color;
            return this;
        }

        /**
         * Size in sp for the input text; 0 skips it.
         */
        public Builder inputTextSize(float size) {
            this.inputTextSize = size;
            return this;
        }

        @Override
        public Builder title(@StringRes int titleRes) {
            super.title(titleRes);
            return this;
        }

        @Override
        public Builder title(@NonNull CharSequence title) {
            super.title(title);
            return this;
        }

        @Override
        public Builder titleGravity(@NonNull GravityEnum gravity) {
            super.titleGravity(gravity);
            return this;
        }

        @Override
        public Builder buttonRippleColor(@ColorInt int color) {
            super.buttonRippleColor(color);
            return this;
        }

        @Override
        public Builder buttonRippleColorRes(@ColorRes int colorRes) {
            super.buttonRippleColorRes(colorRes);
            return this;
        }

        @Override
        public Builder buttonRippleColorAttr(@AttrRes int colorAttr) {
            super.buttonRippleColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder titleColor(@ColorInt int color) {
            super.titleColor(color);
            return this;
        }

        @Override
        public Builder titleColorRes(@ColorRes int colorRes) {
            super.titleColorRes(colorRes);
            return this;
        }

        @Override
        public Builder titleColorAttr(@AttrRes int colorAttr) {
            super.titleColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder typeface(@Nullable Typeface medium, @Nullable Typeface regular) {
            super.typeface(medium, regular);
            return this;
        }

        @Override
        public Builder typeface(@Nullable String medium, @Nullable String regular) {
            super.typeface(medium, regular);
            return this;
        }

        @Override
        public Builder icon(@NonNull Drawable icon) {
            super.icon(icon);
            return this;
        }

        @Override
        public Builder iconRes(@DrawableRes int icon) {
            super.iconRes(icon);
            return this;
        }

        @Override
        public Builder iconAttr(@AttrRes int iconAttr) {
            super.iconAttr(iconAttr);
            return this;
        }

        @Override
        public Builder content(@StringRes int contentRes) {
            super.content(contentRes);
            return this;
        }

        @Override
        public Builder content(@StringRes int contentRes, boolean html) {
            super.content(contentRes, html);
            return this;
        }

        @Override
        public Builder content(@NonNull CharSequence content) {
            super.content(content);
            return this;
        }

        @Override
        public Builder content(@StringRes int contentRes, Object... formatArgs) {
            super.content(contentRes, formatArgs);
            return this;
        }

        @Override
        public Builder contentColor(@ColorInt int color) {
            super.contentColor(color);
            return this;
        }

        @Override
        public Builder contentColorRes(@ColorRes int colorRes) {
            super.contentColorRes(colorRes);
            return this;
        }

        @Override
        public Builder contentColorAttr(@AttrRes int colorAttr) {
            super.contentColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder contentGravity(@NonNull GravityEnum gravity) {
            super.contentGravity(gravity);
            return this;
        }

        @Override
        public Builder contentLineSpacing(float multiplier) {
            super.contentLineSpacing(multiplier);
            return this;
        }

        @Override
        public Builder items(@NonNull Collection items) {
            super.items(items);
            return this;
        }

        @Override
        public Builder items(@ArrayRes int itemsRes) {
            super.items(itemsRes);
            return this;
        }

        @Override
        public Builder items(@NonNull CharSequence... items) {
            super.items(items);
            return this;
        }

        @Override
        public Builder itemsCallback(@NonNull ListCallback callback) {
            super.itemsCallback(callback);
            return this;
        }

        @Override
        public Builder itemsLongCallback(@NonNull ListLongCallback callback) {
            super.itemsLongCallback(callback);
            return this;
        }

        @Override
        public Builder itemsColor(@ColorInt int color) {
            super.itemsColor(color);
            return this;
        }

        @Override
        public Builder itemsColorRes(@ColorRes int colorRes) {
            super.itemsColorRes(colorRes);
            return this;
        }

        @Override
        public Builder itemsColorAttr(@AttrRes int colorAttr) {
            super.itemsColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder itemsGravity(@NonNull GravityEnum gravity) {
            super.itemsGravity(gravity);
            return this;
        }

        @Override
        public Builder itemsIds(@NonNull int[] items) {
            super.itemsIds(items);
            return this;
        }

        @Override
        public Builder itemsIds(@ArrayRes int itemsResId) {
            super.itemsIds(itemsResId);
            return this;
        }

        @Override
        public Builder buttonsGravity(@NonNull GravityEnum gravity) {
            super.buttonsGravity(gravity);
            return this;
        }

        @Override
        public Builder itemsCallbackSingleChoice(int initialSelection, @NonNull ListCallbackSingleChoice callback) {
            super.itemsCallbackSingleChoice(initialSelection, callback);
            return this;
        }

        @Override
        public Builder alwaysCallSingleChoiceCallback() {
            super.alwaysCallSingleChoiceCallback();
            return this;
        }

        @Override
        public Builder itemsCallbackMultiChoice(@Nullable Integer[] initialSelection, @NonNull ListCallbackMultiChoice callback) {
            super.itemsCallbackMultiChoice(initialSelection, callback);
            return this;
        }

        @Override
        public Builder itemsDisabledIndices(@Nullable Integer... disabledIndices) {
            super.itemsDisabledIndices(disabledIndices);
            return this;
        }

        @Override
        public Builder alwaysCallMultiChoiceCallback() {
            super.alwaysCallMultiChoiceCallback();
            return this;
        }

        @Override
        public Builder positiveText(@StringRes int positiveRes) {
            super.positiveText(positiveRes);
            return this;
        }

        @Override
        public Builder positiveText(@NonNull CharSequence message) {
            super.positiveText(message);
            return this;
        }

        @Override
        public Builder positiveColor(@ColorInt int color) {
            super.positiveColor(color);
            return this;
        }

        @Override
        public Builder positiveColorRes(@ColorRes int colorRes) {
            super.positiveColorRes(colorRes);
            return this;
        }

        @Override
        public Builder positiveColorAttr(@AttrRes int colorAttr) {
            super.positiveColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder positiveColor(@NonNull ColorStateList colorStateList) {
            super.positiveColor(colorStateList);
            return this;
        }

        @Override
        public Builder positiveFocus(boolean requestFocus) {
            super.positiveFocus(requestFocus);
            return this;
        }

        @Override
        public Builder neutralText(@StringRes int neutralRes) {
            super.neutralText(neutralRes);
            return this;
        }

        @Override
        public Builder neutralText(@NonNull CharSequence message) {
            super.neutralText(message);
            return this;
        }

        @Override
        public Builder negativeColor(@ColorInt int color) {
            super.negativeColor(color);
            return this;
        }

        @Override
        public Builder negativeColorRes(@ColorRes int colorRes) {
            super.negativeColorRes(colorRes);
            return this;
        }

        @Override
        public Builder negativeColorAttr(@AttrRes int colorAttr) {
            super.negativeColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder negativeColor(@NonNull ColorStateList colorStateList) {
            super.negativeColor(colorStateList);
            return this;
        }

        @Override
        public Builder negativeText(@StringRes int negativeRes) {
            super.negativeText(negativeRes);
            return this;
        }

        @Override
        public Builder negativeText(@NonNull CharSequence message) {
            super.negativeText(message);
            return this;
        }

        @Override
        public Builder negativeFocus(boolean requestFocus) {
            super.negativeFocus(requestFocus);
            return this;
        }

        @Override
        public Builder neutralColor(@ColorInt int color) {
            super.neutralColor(color);
            return this;
        }

        @Override
        public Builder neutralColorRes(@ColorRes int colorRes) {
            super.neutralColorRes(colorRes);
            return this;
        }

        @Override
        public Builder neutralColorAttr(@AttrRes int colorAttr) {
            super.neutralColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder neutralColor(@NonNull ColorStateList colorStateList) {
            super.neutralColor(colorStateList);
            return this;
        }

        @Override
        public Builder neutralFocus(boolean requestFocus) {
            super.neutralFocus(requestFocus);
            return this;
        }

        @Override
        public Builder linkColor(@ColorInt int color) {
            super.linkColor(color);
            return this;
        }

        @Override
        public Builder linkColorRes(@ColorRes int colorRes) {
            super.linkColorRes(colorRes);
            return this;
        }

        @Override
        public Builder linkColorAttr(@AttrRes int colorAttr) {
            super.linkColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder linkColor(@NonNull ColorStateList linkColor) {
            super.linkColor(linkColor);
            return this;
        }

        @Override
        public Builder listSelector(@DrawableRes int selectorRes) {
            super.listSelector(selectorRes);
            return this;
        }

        @Override
        public Builder btnSelectorStacked(@DrawableRes int selectorRes) {
            super.btnSelectorStacked(selectorRes);
            return this;
        }

        @Override
        public Builder btnSelector(@DrawableRes int selectorRes) {
            super.btnSelector(selectorRes);
            return this;
        }

        @Override
        public Builder btnSelector(@DrawableRes int selectorRes, @NonNull DialogAction which) {
            super.btnSelector(selectorRes, which);
            return this;
        }

        @Override
        public Builder btnStackedGravity(@NonNull GravityEnum gravity) {
            super.btnStackedGravity(gravity);
            return this;
        }

        /**
         * The prompt added here is the check box that checkBoxSize and checkBoxColor restyle after
         * build.
         */
        @Override
        public Builder checkBoxPrompt(@NonNull CharSequence text, boolean isChecked, @Nullable CompoundButton.OnCheckedChangeListener listener) {
            super.checkBoxPrompt(text, isChecked, listener);
            return this;
        }

        @Override
        public Builder checkBoxPromptRes(@StringRes int promptRes, boolean isChecked, @Nullable CompoundButton.OnCheckedChangeListener listener) {
            super.checkBoxPromptRes(promptRes, isChecked, listener);
            return this;
        }

        /**
         * A custom view set through either overload is what getCustomView() returns at
         * construction. That turns on the transparent background and the width handling in the
         * custom view step.
         */
        @Override
        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            super.customView(layoutRes, wrapInScrollView);
            return this;
        }

        @Override
        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            super.customView(view, wrapInScrollView);
            return this;
        }

        @Override
        public Builder progress(boolean indeterminate, int max) {
            super.progress(indeterminate, max);
            return this;
        }

        @Override
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            super.progress(indeterminate, max, showMinMax);
            return this;
        }

        @Override
        public Builder progressNumberFormat(@NonNull String format) {
            super.progressNumberFormat(format);
            return this;
        }

        @Override
        public Builder progressPercentFormat(@NonNull NumberFormat format) {
            super.progressPercentFormat(format);
            return this;
        }

        @Override
        public Builder progressIndeterminateStyle(boolean horizontal) {
            super.progressIndeterminateStyle(horizontal);
            return this;
        }

        @Override
        public Builder widgetColor(@ColorInt int color) {
            super.widgetColor(color);
            return this;
        }

        @Override
        public Builder widgetColorRes(@ColorRes int colorRes) {
            super.widgetColorRes(colorRes);
            return this;
        }

        @Override
        public Builder widgetColorAttr(@AttrRes int colorAttr) {
            super.widgetColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder choiceWidgetColor(@Nullable ColorStateList colorStateList) {
            super.choiceWidgetColor(colorStateList);
            return this;
        }

        @Override
        public Builder dividerColor(@ColorInt int color) {
            super.dividerColor(color);
            return this;
        }

        @Override
        public Builder dividerColorRes(@ColorRes int colorRes) {
            super.dividerColorRes(colorRes);
            return this;
        }

        @Override
        public Builder dividerColorAttr(@AttrRes int colorAttr) {
            super.dividerColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder backgroundColor(@ColorInt int color) {
            super.backgroundColor(color);
            return this;
        }

        @Override
        public Builder backgroundColorRes(@ColorRes int colorRes) {
            super.backgroundColorRes(colorRes);
            return this;
        }

        @Override
        public Builder backgroundColorAttr(@AttrRes int colorAttr) {
            super.backgroundColorAttr(colorAttr);
            return this;
        }

        @Override
        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            super.onPositive(callback);
            return this;
        }

        @Override
        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            super.onNegative(callback);
            return this;
        }

        @Override
        public Builder onNeutral(@NonNull SingleButtonCallback callback) {
            super.onNeutral(callback);
            return this;
        }

        @Override
        public Builder onAny(@NonNull SingleButtonCallback callback) {
            super.onAny(callback);
            return this;
        }

        @Override
        public Builder theme(@NonNull Theme theme) {
            super.theme(theme);
            return this;
        }

        @Override
        public Builder cancelable(boolean cancelable) {
            super.cancelable(cancelable);
            return this;
        }

        @Override
        public Builder canceledOnTouchOutside(boolean cancelable) {
            super.canceledOnTouchOutside(cancelable);
            return this;
        }

        @Override
        public Builder autoDismiss(boolean dismiss) {
            super.autoDismiss(dismiss);
            return this;
        }

        /**
         * The result stays a Builder, like the other overrides, so the extra style setters can
         * follow an adapter in the same chain.
         */
        @Override
        public Builder adapter(@NonNull RecyclerView.Adapter<?> adapter, @Nullable RecyclerView.LayoutManager layoutManager) {
            super.adapter(adapter, layoutManager);
            return this;
        }

        @Override
        public Builder limitIconToDefaultSize() {
            super.limitIconToDefaultSize();
            return this;
        }

        @Override
        public Builder maxIconSize(int size) {
            super.maxIconSize(size);
            return this;
        }

        @Override
        public Builder maxIconSizeRes(@DimenRes int maxIconSizeRes) {
            super.maxIconSizeRes(maxIconSizeRes);
            return this;
        }

        @Override
        public Builder showListener(@NonNull DialogInterface.OnShowListener listener) {
            super.showListener(listener);
            return this;
        }

        @Override
        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            super.dismissListener(listener);
            return this;
        }

        @Override
        public Builder cancelListener(@NonNull DialogInterface.OnCancelListener listener) {
            super.cancelListener(listener);
            return this;
        }

        @Override
        public Builder keyListener(@NonNull DialogInterface.OnKeyListener listener) {
            super.keyListener(listener);
            return this;
        }

        @Override
        public Builder stackingBehavior(@NonNull StackingBehavior behavior) {
            super.stackingBehavior(behavior);
            return this;
        }

        /**
         * The input overloads give the dialog the field found by android.R.id.input. Without one,
         * the input color and size settings do nothing.
         */
        @Override
        public Builder input(@Nullable CharSequence hint, @Nullable CharSequence prefill, boolean allowEmptyInput, @NonNull InputCallback callback) {
            super.input(hint, prefill, allowEmptyInput, callback);
            return this;
        }

        @Override
        public Builder input(@Nullable CharSequence hint, @Nullable CharSequence prefill, @NonNull InputCallback callback) {
            super.input(hint, prefill, callback);
            return this;
        }

        @Override
        public Builder input(@StringRes int hint, @StringRes int prefill, boolean allowEmptyInput, @NonNull InputCallback callback) {
            super.input(hint, prefill, allowEmptyInput, callback);
            return this;
        }

        @Override
        public Builder input(@StringRes int hint, @StringRes int prefill, @NonNull InputCallback callback) {
            super.input(hint, prefill, callback);
            return this;
        }

        @Override
        public Builder inputType(int type) {
            super.inputType(type);
            return this;
        }

        @Override
        public Builder inputRange(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength, @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength) {
            super.inputRange(minLength, maxLength);
            return this;
        }

        @Override
        public Builder inputRange(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength, @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength, @ColorInt int errorColor) {
            super.inputRange(minLength, maxLength, errorColor);
            return this;
        }

        @Override
        public Builder inputRangeRes(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength, @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength, @ColorRes int errorColor) {
            super.inputRangeRes(minLength, maxLength, errorColor);
            return this;
        }

        @Override
        public Builder alwaysCallInputCallback() {
            super.alwaysCallInputCallback();
            return this;
        }

        @Override
        public Builder tag(@Nullable Object tag) {
            super.tag(tag);
            return this;
        }

        /**
         * Declared to return MaterialDialog but always returns a DialogHelper. init() must follow
         * the constructor here, since the constructor only stores values and init() applies them
         * to the views.
         */
        @Override
        @UiThread
        public MaterialDialog build() {
            DialogHelper materialDialog = new DialogHelper(this);
            materialDialog.init();
            return materialDialog;
        }

    }
}
