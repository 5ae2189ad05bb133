/*
 * Settings screen with three actions: go back, change the password, or log out. Going back or
 * changing the password finishes this screen right away. Logging out first asks for confirmation
 * in a custom dialog. Its OK button passes the keys "local_time" and "jwt" to UtilSp.clear, opens
 * KeyPassWordActivity, and finishes MainActivity through its static activity field as well as this
 * screen.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.KeyPassWordActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.UtilSp;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivSettingBack;
    private RelativeLayout rlSettingChangePassword;
    private Button btnExitLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initView();
        initListener();
    }

    private void initListener() {
        ivSettingBack.setOnClickListener(this);
        rlSettingChangePassword.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
    }

    private void initView() {
        ivSettingBack = findViewById(R.id.iv_setting_back);
        rlSettingChangePassword = findViewById(R.id.rl_setting_change_password);
        btnExitLogin = findViewById(R.id.btn_exit_login);
    }


    /**
     * Builds the logout confirmation dialog on the UI thread through ThreadUtil. Any exception
     * while building or sizing it is only logged, and then no dialog appears. The click listeners
     * run later, outside this try, so errors in them are not caught here.
     */
    private void toastDialog() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                    View inflate = View.inflate(SettingActivity.this, R.layout.setting_dialog, null);
                    ImageView ivSettingDialog = inflate.findViewById(R.id.iv_setting_dialog);
                    Button btnSettingDialogCancel = inflate.findViewById(R.id.btn_setting_dialog_cancel);
                    Button btnSettingDialogOk = inflate.findViewById(R.id.btn_setting_dialog_ok);
                    builder.setView(inflate).create();
                    // The window is changed only after show(), on the dialog it returns, so the
                    // gravity, width and background apply to the dialog the user actually sees.
                    final AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Width is 70% of the display width, truncated to int; a 1080-pixel display
                    // gives 756.
                    layoutParams.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
                    window.setAttributes(layoutParams);
                    // A transparent window background leaves only the inflated layout's own
                    // background visible around the content.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // The close icon and the cancel button both only dismiss the dialog and leave
                    // the stored values untouched.
                    ivSettingDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                        }
                    });
                    btnSettingDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                        }
                    });
                    btnSettingDialogOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            UtilSp.clear(getApplicationContext(), "local_time");
                            UtilSp.clear(getApplicationContext(), "jwt");
                            Intent intent = new Intent(SettingActivity.this, KeyPassWordActivity.class);
                            startActivity(intent);
                            // Relies on MainActivity.activity being set when OK is pressed;
                            // finishing it together with this screen leaves KeyPassWordActivity as
                            // the screen the user returns to.
                            MainActivity.activity.finish();
                            show.dismiss();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            // This screen is finished after starting ChangePasswordActivity, so pressing back
            // there does not return to settings.
            case R.id.rl_setting_change_password:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_exit_login:
                toastDialog();
                break;
            default:
                break;
        }
    }
}
