/*
 * Shows the favourable-goods layout and sets the status bar through StatusBarUtil with the white
 * color resource; it does nothing else.
 */
package deyi.delivery.activity.loader;

import android.os.Bundle;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.StatusBarUtil;

public class GoodsFavourableActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_favourable);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }
}
