/*
 * Lets a logged-in user set a new password. onCreate binds the views, attaches the listeners and
 * reads the stored login name. A text watcher turns the submit button on only for input of 8 to 16
 * characters. A click posts the name and trimmed password as JSON. The reply is read in three
 * independent steps: a special code opens a dialog, an error message is shown as a toast, and a
 * true success flag clears the saved password, opens KeyPassWordActivity with isChangePassword
 * set, and closes both MainActivity.activity and this screen.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.KeyPassWordActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.UtilSp;
import deyi.delivery.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The password input. Its length decides whether the submit button is active, and its trimmed
     * text is the value sent.
     */
    private EditText etChangePassword;
    private Button btnChangePassword;
    private ImageView ivChangePasswordBack;
    /**
     * Login name sent with the request. It is filled once in onCreate, before any click can reach
     * setPassword.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);//白色背景
        // initView must run before initListener, because the listeners are attached to the fields
        // that initView assigns.
        initView();
        initListener();
        // If nothing is stored under loginName, setPassword still sends the username as "" + null,
        // which is the text "null".
        username = UtilSp.getStringParam(getApplicationContext(), "loginName");
    }

    private void initListener() {
        btnChangePassword.setOnClickListener(this);
        ivChangePasswordBack.setOnClickListener(this);
        etChangePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count starts at 0, so if reading the text throws, the button falls into the
                // disabled branch.
                int etLoginPhoneCount = 0;
                try {
                    etLoginPhoneCount = etChangePassword.getText().length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bounds are inclusive: 7 characters disables the button, 8 and 16 enable it,
                // and 17 disables it again. Spaces count here, although the value sent is trimmed.
                if (etLoginPhoneCount >= 8 && etLoginPhoneCount <= 16) {
                    btnChangePassword.setBackgroundResource(R.drawable.login_click);
                    // The enabled drawable and the clickable state change together, so the look of
                    // the button matches whether it accepts taps.
                    btnChangePassword.setClickable(true);
                } else {
                    btnChangePassword.setClickable(false);
                    btnChangePassword.setBackgroundResource(R.drawable.login_default);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initView() {
        etChangePassword = (EditText) findViewById(R.id.et_change_password);
        btnChangePassword = (Button) findViewById(R.id.btn_change_password);
        ivChangePasswordBack = (ImageView) findViewById(R.id.iv_change_password_back);
    }


    /**
     * 设置密码
     */
    private void setPassword() {
        // One catch-all around the whole request, so any error while reading input or building it
        // is only logged.
        try {
            String password = etChangePassword.getText().toString().trim();
            // The request is sent only when ContentUtils.isContent accepts the trimmed text.
            // Otherwise the click does nothing visible.
            if (ContentUtils.isContent(password)) {
                //请求设置密码接口
                Gson gson = new Gson();
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("username", "" + username);
                paramMap.put("newPassword", password);
                // The result is a flat JSON object with two string fields, username and
                // newPassword.
                String s = gson.toJson(paramMap);
                String url = "https://api.delivery.example/enterprise-center/api/v1/applet/userInfo/changePassword";
                // The callbacks do their UI work through runOnUiThread, not directly inside the
                // callback.
                OkHttp3Utils.doPostJson(getApplicationContext(), url, s, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "修改密码失败,请检查网络后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                // ResponseBody.string() reads the whole body and can be read only
                                // once, so it is parsed into a single JSONObject that the three
                                // steps below share.
                                JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("CHANGE_PASSWORD", "" + jsonObject);
                                //错误码为10001_0001时弹窗提示
                                try {
                                    String code = jsonObject.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The dialog is given the activity, not the
                                                // application context, because a dialog needs an
                                                // activity window.
                                                Utils.toastDialog(ChangePasswordActivity.this);
                                            }
                                        });

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                //显示错误信息
                                try {
                                    JSONObject errorException = jsonObject.getJSONObject("errorException");
                                    // Declared final so the Runnable can capture it. If
                                    // errorException or message is missing, the JSONException
                                    // skips the toast.
                                    final String message = errorException.getString("message");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ContentUtils.isContent(message)) {
                                                ContentUtils.showToast(getApplicationContext(), message);
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //修改成功
                                try {
                                    // getBoolean throws when success is absent or not a boolean,
                                    // so that case leads to no navigation and no message.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ContentUtils.showToast(getApplicationContext(), "修改密码成功,请重新登陆");
                                                // Clearing the stored password makes the user log in
                                                // again with the new one.
                                                UtilSp.clear(getApplicationContext(), "password");
                                                Intent intent = new Intent(ChangePasswordActivity.this, KeyPassWordActivity.class);
                                                // Tells KeyPassWordActivity it was opened after a
                                                // password change.
                                                intent.putExtra("isChangePassword", true);
                                                startActivity(intent);
                                                //关闭主界面
                                                MainActivity.activity.finish();
                                                finish();
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the VdsAgent SDK before any filtering.
        VdsAgent.onClick(this, v);
        // Clicks that DoubleClickUtil treats as repeats are dropped, which keeps one tap from
        // sending two requests.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_change_password:
                setPassword();
                // The keyboard is hidden after the request has been started, because the request
                // runs asynchronously.
                hideInputKeyboard(v);
                break;
            case R.id.iv_change_password_back:
                finish();
                break;
        }
    }
}
