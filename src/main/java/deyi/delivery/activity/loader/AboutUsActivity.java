/*
 * Shows the build's version name and closes on the back arrow. The status bar is styled with the
 * white colour before any view is set up.
 */
package deyi.delivery.activity.loader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.BuildConfig;
import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.StatusBarUtil;

/**
 * 关于我们：应用名称（布局中的app_name）和版本号，例如 "V 1.1.21"
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ImageView ivAboutUsBack = findViewById(R.id.iv_about_us_back);
        TextView tvAboutUsVersion = findViewById(R.id.tv_about_us_version);
        tvAboutUsVersion.setText("V " + BuildConfig.VERSION_NAME);
        ivAboutUsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed to VdsAgent before the screen reacts to it.
                VdsAgent.onClick(this, v);
                // finish returns to whichever screen opened this one; nothing is handed back.
                finish();
            }
        });
    }
}
