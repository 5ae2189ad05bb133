/*
 * Builds the plug-in's view backgrounds in code as rounded, outlined GradientDrawables. Keys whose
 * look changes when pressed or disabled combine these into StateListDrawables. Corner radii are
 * given in dp and converted with dp2px against the activity's display density. Each call returns
 * new drawables, so no two views share one.
 */
package com.dorsaza.synthpayplugin.res;

import static com.dorsaza.synthpayplugin.res.SynthPayColor.DIVIDE_LINE;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.TITLE_COLOR;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.WHITE;
import static com.dorsaza.synthpayplugin.util.DeviceUtil.dp2px;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The plug-in's backgrounds, built in code; BACK_ICON is a white back arrow, a Base64 PNG.
 */
public class SynthPayDrawable {

    public static final String BACK_ICON = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAoCAYAAADkDTpVAAAA4klEQVR42mP4//8/Ay0xw1CxIAGIX0FxArUtsPuPCl5R0wJJIL5PSwt2/ccEydSyYAoWwzuoFcn5WAxfS61U5IXF8EtAzEMNC1SB+DWa4d+B2JBa+eAYFteHUyujLcRieA21cnINFsMXUquoCMdi+DFqlUWG0EhEBq+hkU2xBTzQ5IcOvKhVmq7FYng+tYrrDiyGT6FWfZCMxfBd1KxwXqEZfh9aLA8dC2geRDSPZLokU7pkNJoXFXQp7OhSXNOlwqFLlUmXSp/mzRa6NLzo0nSkS+OXLs13mndA6NKFGtheJgCGPeWkwqTEbAAAAABJRU5ErkJggg==";

    private static final int PRESSED = 0xFFE0E0E0;
    private static final int CASH = 0xFFFF8A00;

    /**
     * The corner radius is scaled from dp, but the stroke width stays 1 raw pixel at any density.
     */
    private static GradientDrawable shape(Activity activity, int color, int radiusDp, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px(activity, radiusDp));
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /** A keypad key: white, grey while pressed, framed by the divide line. */
    public static Drawable getItemBg(Activity activity) {
        StateListDrawable drawable = new StateListDrawable();
        // States are matched in the order they are added, so the pressed shape must come before
        // the catch-all empty state, which would otherwise always win.
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(activity, PRESSED, 0, DIVIDE_LINE));
        drawable.addState(new int[]{}, shape(activity, WHITE, 0, DIVIDE_LINE));
        return drawable;
    }

    /** The confirm key: title colour, grey while disabled or pressed. */
    public static Drawable getSubmitBg(Activity activity) {
        StateListDrawable drawable = new StateListDrawable();
        // Disabled comes first, so a disabled key stays grey even while pressed; the empty state
        // added last covers an enabled key that is not pressed.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, shape(activity, DIVIDE_LINE, 0, DIVIDE_LINE));
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(activity, PRESSED, 0, DIVIDE_LINE));
        drawable.addState(new int[]{}, shape(activity, TITLE_COLOR, 0, DIVIDE_LINE));
        return drawable;
    }

    public static Drawable getHeaderBg(Activity activity) {
        return shape(activity, WHITE, 0, DIVIDE_LINE);
    }

    public static Drawable getCashBg(Activity activity) {
        // The stroke matches the fill, so this 15 dp rounded shape shows no visible border.
        return shape(activity, CASH, 15, CASH);
    }

    public static Drawable getEditTextBg(Activity activity) {
        return shape(activity, WHITE, 5, DIVIDE_LINE);
    }
}
