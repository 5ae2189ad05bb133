package com.dorsaza.synthpayplugin.res;

import android.content.res.ColorStateList;

/**
 * The plug-in builds its views in code, so its colours are kept here.
 */
public class SynthPayColor {

    public static final int BG_SYNTH_PAY_COLOR = 0xFFF2F2F2;
    public static final int DIVIDE_LINE = 0xFFDDDDDD;
    public static final int FG_TXT_MONEY = 0xFF333333;
    public static final int GRAY_TEXT = 0xFF999999;
    public static final int HEADER_TITLE_COLOR = 0xFF333333;
    public static final int TITLE_COLOR = 0xFF3A8EE6;
    public static final int TRANS_TRANSPARENT = 0x00000000;
    public static final int WHITE = 0xFFFFFFFF;

    /**
     * White on the confirm key, grey while it is disabled (no amount typed).
     */
    public static ColorStateList getSubmitTextColor() {
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{GRAY_TEXT, WHITE});
    }
}
