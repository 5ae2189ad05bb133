/*
 * A titleless dialog built in code: a vertical, centered layout on a white rounded background
 * holds the given drawable above the message, and a touch outside does not close it.
 */
package deyi.delivery.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载中对话框：一张图加一行提示，点外面不消失，由调用者 dismiss()
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, int drawableRes) {
        super(context);
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels sets the padding, and half of it sets the corner radius and the gap
        // above the text; at density 3.0 that is 60, 30 and 30 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
