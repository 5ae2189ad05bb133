/*
 * Resets a password for a user identified by the phoneNum and username extras passed in by the
 * launching Intent. Two text watchers keep the lengths of the password and confirmation fields in
 * shared counters and only restyle the submit button. All validation happens at click time: both
 * fields must have at least 8 characters and match after trimming. A valid click posts
 * newPassword, phoneNum and username as JSON to the reset endpoint. A success flag of true opens
 * KeyPassWordActivity and leaves through back().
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
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeThePasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivCtpaBack;
    private EditText etChangeThePassword;
    private EditText etChangeNewPassword;
    private Button btnCtpaNextStep;
    /**
     * Untrimmed lengths of the two inputs, updated by the watchers and read by both watchers and
     * onClick. Both start at 0.
     */
    private int etChangeThePasswordCount;
    private int etChangeNewPasswordCount;
    private String phoneNum;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_the_password);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);//白色背景
        initView();
        initListener();
    }

    private void initListener() {
        ivCtpaBack.setOnClickListener(this);
        btnCtpaNextStep.setOnClickListener(this);
        etChangeThePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                etChangeThePasswordCount = s.length();
                // The style only asks whether both fields are non-empty. For example, 1 and 3
                // characters already shows the active drawable, even though onClick still needs 8
                // in each.
                if (etChangeThePasswordCount > 0 && etChangeNewPasswordCount > 0) {
                    btnCtpaNextStep.setBackgroundResource(R.drawable.login_click);
                } else {
                    btnCtpaNextStep.setBackgroundResource(R.drawable.login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etChangeNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The second watcher mirrors the first, so the button style is updated whichever
                // field is edited last.
                etChangeNewPasswordCount = s.length();
                if (etChangeThePasswordCount > 0 && etChangeNewPasswordCount > 0) {
                    btnCtpaNextStep.setBackgroundResource(R.drawable.login_click);
                } else {
                    btnCtpaNextStep.setBackgroundResource(R.drawable.login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra leaves phoneNum or username null. Gson leaves null map entries out of
        // the JSON by default.
        phoneNum = intent.getStringExtra("phoneNum");
        username = intent.getStringExtra("username");
        ivCtpaBack = (ImageView) findViewById(R.id.iv_ctpa_back);
        etChangeThePassword = (EditText) findViewById(R.id.et_change_the_password);
        etChangeNewPassword = (EditText) findViewById(R.id.et_change_new_password);
        btnCtpaNextStep = (Button) findViewById(R.id.btn_ctpa_next_step);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_ctpa_back:
                back();
                break;
            case R.id.btn_ctpa_next_step:
                //两次输入均不少于8位且一致时提交
                try {
                    // A field under 8 characters makes the click return silently, with no message
                    // to the user.
                    if (etChangeThePasswordCount < 8) {
                        return;
                    }
                    if (etChangeNewPasswordCount < 8) {
                        return;
                    }
                    // The length checks use untrimmed counts, while the comparison and the value
                    // sent use trimmed text. So 8 characters that include spaces can send a
                    // shorter password.
                    String etChangeThePasswordCountString = etChangeThePassword.getText().toString().trim();
                    String etChangeNewPasswordCountString = etChangeNewPassword.getText().toString().trim();
                    if (etChangeThePasswordCountString.equals(etChangeNewPasswordCountString)) {
                        changePassword(etChangeThePasswordCountString);
                    } else {
                        // When the two inputs differ, only a toast is shown and the fields are
                        // left unchanged.
                        ContentUtils.showToast(getApplicationContext(), "两次密码输入不一致,请重新输入");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the reset request from the new password and the two values taken from the Intent in
     * initView.
     */
    private void changePassword(String etChangeThePasswordCountString) {
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("newPassword", etChangeThePasswordCountString);
        paramMap.put("phoneNum", phoneNum);
        paramMap.put("username", username);
        String s = gson.toJson(paramMap);

        String url = "https://api.delivery.example/enterprise-center/api/v1/applet/userInfo/resetPassword";
        // This overload takes no context, unlike the call in ChangePasswordActivity. UI work goes
        // through ThreadUtil.runOnUiThread.
        OkHttp3Utils.doPostJson(url, s, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "修改密码失败,请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject bodyJson = new JSONObject(body.string());
                        Logger.d("FORGOT_PASSWORD", "" + bodyJson);
                        // Turning the value into text accepts both a JSON boolean true and the
                        // string "true". If success is missing, get throws, and the catch below
                        // skips every message.
                        boolean success = "true".equals("" + bodyJson.get("success")) ? true : false;
                        if (success) {
                            // Here startActivity and back(), the same routine the back icon uses,
                            // run directly in the callback. Only the toast is posted to the UI
                            // thread.
                            Intent intent = new Intent(ChangeThePasswordActivity.this, KeyPassWordActivity.class);
                            startActivity(intent);
                            back();
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(getApplicationContext(), "修改密码成功,请登录");
                                }
                            });
                        } else {
                            // A reply that is read but not successful shows the same text as a
                            // network failure.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(getApplicationContext(), "修改密码失败,请重试");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
