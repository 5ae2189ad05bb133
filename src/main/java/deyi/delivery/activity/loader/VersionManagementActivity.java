/*
 * Shows the installed app's versionName after a fixed "V " prefix, read at creation from the
 * PackageManager for this app's own package. A back icon finishes the screen.
 */
package deyi.delivery.activity.loader;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.StatusBarUtil;

public class VersionManagementActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_management);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        TextView tvVersionManagementCode = findViewById(R.id.tv_version_management_code);
        ImageView ivVersionManagementBack = findViewById(R.id.iv_version_management_back);
        ivVersionManagementBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // If the package lookup throws NameNotFoundException, the error is only logged and the
        // text view keeps whatever the layout gave it.
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            tvVersionManagementCode.setText("V "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
