/*
 * First step of password recovery: the user enters or confirms a username, and the app asks the
 * server to send a verification code for it. A username passed in the intent prefills the field
 * and sets the active button style. On next step, RPUser sends the trimmed name as a path segment.
 * A reply carrying data.phoneNum opens ObtainingVerificationCodeActivity with the phone number and
 * username, then calls back(). Replies without that field are checked for one error code,
 * transport and parse failures show a server-error toast, and all of these messages are posted to
 * the UI thread.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivRpaHBack;
    private EditText etRpaUser;
    private Button btnRpaNextStep;
    /**
     * Set to the text length in onTextChanged; not updated by the prefill in initView.
     */
    private int etUserTextCount;
    /**
     * Username from the launching intent, used only to prefill the field; RPUser reads the field
     * text instead.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // initView runs before initListener, so the prefilled text is set before the watcher is
        // attached.
        initView();
        initListener();
    }

    /**
     * 设置监听器
     */
    private void initListener() {

        ivRpaHBack.setOnClickListener(this);
        btnRpaNextStep.setOnClickListener(this);
        etRpaUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits made after the prefill keep the count in step with the field.
                etUserTextCount = s.length();
                if (etUserTextCount > 0) {

                    btnRpaNextStep.setBackgroundResource(R.drawable.login_click);
                } else {

                    btnRpaNextStep.setBackgroundResource(R.drawable.login);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 获取控件
     */
    private void initView() {
        ivRpaHBack = findViewById(R.id.iv_rpa_back);
        etRpaUser = findViewById(R.id.et_rpa_user);
        btnRpaNextStep = findViewById(R.id.btn_rpa_next_step);
        try {
            Intent intent = getIntent();
            username = intent.getStringExtra("username");
            // Only a username accepted by isContent is shown; otherwise the field starts empty
            // with the plain button.
            if (ContentUtils.isContent(username)) {
                etRpaUser.setText(username);
                btnRpaNextStep.setBackgroundResource(R.drawable.login_click);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) return;//双击标志
        switch (v.getId()) {
            case R.id.iv_rpa_back://返回
                back();
                break;
            case R.id.btn_rpa_next_step://下一步
                try {
                    // The field length is read directly, so a prefilled username that never fired
                    // the watcher also sends the request.
                    if (etRpaUser.getText().length() > 0) {
                        RPUser();

                    } else if (etUserTextCount > 0 && etUserTextCount <= 15) {
                        //直接找回密码发送验证码
                        RPUser();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 发送用户名
     */
    private void RPUser() {
        // Trimmed and final so the callbacks can forward this exact text as the username.
        final String etRpaUserStr = etRpaUser.getText().toString().trim();

        // Uri.encode escapes the name for use in the path; for example, a b becomes a%20b.
        OkHttp3Utils.doGet("https://api.delivery.example/enterprise-center/api/v1/applet/sms/message/send/" + Uri.encode(etRpaUserStr), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                e.printStackTrace();
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "服务器异常,请联系站长及时反馈相关人员");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // A body rejected by isContent ends the callback with no message.
                    if (ContentUtils.isContent(body)) {
                        // A body that is not JSON throws here and reaches the outer catch, which
                        // shows the server-error toast.
                        final JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("IS_LOGIN_PATH", "" + jsonObject);

                        RetrievePasswordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                final Intent retrievePasswordIntent = new Intent(RetrievePasswordActivity.this, ObtainingVerificationCodeActivity.class);
                                try {

                                    // A missing data, a data value that is not an object, or a
                                    // missing phoneNum key throws JSONException, which is handled
                                    // below.
                                    String phoneNumber = "" + jsonObject.getJSONObject("data").get("phoneNum");

                                    // A phone number rejected by isContent is left out, so the
                                    // next screen reads null for phoneNum.
                                    if (ContentUtils.isContent(phoneNumber)) {
                                        retrievePasswordIntent.putExtra("phoneNum", phoneNumber);
                                    }
                                    // The username forwarded is the trimmed field text, not the
                                    // intent value.
                                    retrievePasswordIntent.putExtra("username", etRpaUserStr);
                                    startActivity(retrievePasswordIntent);
                                    back();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Only this one code value shows a toast; any other
                                                // code leaves the screen unchanged with no message.
                                                String code = "" + jsonObject.get("code");

                                                if ("3-2002-3001".equals(code)) {
                                                    ContentUtils.showToast(getApplicationContext(), "每小时只能发送三条验证码,请稍后再试");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });

                                }
                            }
                        });


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(getApplicationContext(), "服务器异常,请联系站长及时反馈相关人员");
                        }
                    });
                }
            }
        });
    }
}
