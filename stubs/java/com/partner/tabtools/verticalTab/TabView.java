/*
 * Stand-in for the vertical tab layout com.partner.tabtools.verticalTab (not on Maven Central):
 * one tab, showing its title in the selected or the normal text colour.
 */
package com.partner.tabtools.verticalTab;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {
    private final TabTitle title;

    public TabView(Context context, TabTitle title) {
        super(context);
        this.title = title;
        setText(title.content);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setChecked(false);
    }

    void setChecked(boolean checked) {
        setTextColor(checked ? title.colorSelected : title.colorNormal);
    }

    public static class TabTitle {
        final String content;
        final int colorSelected;
        final int colorNormal;
        final int textSize;

        private TabTitle(Builder b) {
            content = b.content;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
            textSize = b.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = Color.BLUE;
            private int colorNormal = Color.GRAY;
            private int textSize = 40;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /** In pixels. */
            public Builder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** A tab's icon; not drawn by this stand-in. */
    public static class TabIcon {
    }

    /** A tab's badge; not drawn by this stand-in. */
    public static class TabBadge {
    }
}
