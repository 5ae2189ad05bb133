/*
 * Screen that only runs BaseActivity creation, with no layout and no behaviour of its own.
 */
package deyi.delivery.activity.loader;

import android.os.Bundle;

import deyi.delivery.activity.BaseActivity;

public class CommodityBrowsingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
