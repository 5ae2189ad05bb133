/*
 * Hosts the four tab fragments in one container and switches between them by showing one and
 * hiding the rest, recolouring the tab labels to match. The tabs and fragments arrays share one
 * index order, which onClick's cases and setSelect rely on. QueryUnreadService runs for the life
 * of the activity: onCreate starts it and onDestroy stops it.
 */
package deyi.delivery.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import deyi.delivery.R;
import deyi.delivery.fragment.CustomerFragment;
import deyi.delivery.fragment.DeliveryFragment;
import deyi.delivery.fragment.OrderFragment;
import deyi.delivery.fragment.PersonalFragment;
import deyi.delivery.service.QueryUnreadService;

/**
 * 主界面: 配送、订单、客户、我的 四个tab
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    // 自己的静态引用, 遮住BaseActivity.activity, 退出登录时由它关闭主界面
    public static MainActivity activity;
    // 历史地址选中后交给CustomerFragment的客户信息, ISHA为true时在onResume里处理
    public static String addressId, area, areaName, asaAddress, asaName, asaPhone, poiAddress, poiTitle, latitude, longitude, memberId;
    public static boolean ISHA;
    // 更新包下载标记, UpdateAPKUtils开始安装时置0
    public static long loadTag;

    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each new instance overwrites the static reference, so it points at the most recent main
        // screen.
        activity = this;
        initView();
        startService(new Intent(this, QueryUnreadService.class));//查询未读消息
    }

    private void initView() {
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_delivery), (TextView) findViewById(R.id.tv_tab_order),
                (TextView) findViewById(R.id.tv_tab_customer), (TextView) findViewById(R.id.tv_tab_personal)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // 四个tab一起加入, 之后只切换显示; 我的tab的未读广播接收者因此从一开始就在.
        // 界面重建时沿用系统恢复的fragment, 不再重复加入
        Fragment[] created = {new DeliveryFragment(), new OrderFragment(), new CustomerFragment(), new PersonalFragment()};
        // Index i holds tab i's fragment, so tag tab0 is delivery and tab3 is personal; the new
        // instance in created is used only when no fragment with that tag was restored.
        fragments = new Fragment[created.length];
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < created.length; i++) {
            fragments[i] = getFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = created[i];
                transaction.add(R.id.fl_main_content, fragments[i], "tab" + i);
            }
        }
        // The adds are committed before setSelect builds its own transaction, so its show and hide
        // calls act on fragments already queued for adding.
        transaction.commit();
        // Opens on the delivery tab, also after a rebuild.
        setSelect(0);
    }

    //显示第i个tab, 隐藏其余
    private void setSelect(int i) {
        // Every fragment is shown or hidden on each call, so selecting the current tab again
        // changes nothing visible.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int j = 0; j < fragments.length; j++) {
            if (j == i) {
                transaction.show(fragments[j]);
                // The selected label becomes #F05328 and the others #FF333333; all four are
                // recoloured on every call.
                tabs[j].setTextColor(Color.parseColor("#F05328"));
            } else {
                transaction.hide(fragments[j]);
                tabs[j].setTextColor(Color.parseColor("#FF333333"));
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four tab labels fall through and leave the selection unchanged.
        switch (view.getId()) {
            case R.id.tv_tab_delivery:
                setSelect(0);
                break;
            case R.id.tv_tab_order:
                setSelect(1);
                break;
            case R.id.tv_tab_customer:
                setSelect(2);
                break;
            case R.id.tv_tab_personal:
                setSelect(3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in onCreate before the activity goes away.
        stopService(new Intent(this, QueryUnreadService.class));
        super.onDestroy();
    }
}
