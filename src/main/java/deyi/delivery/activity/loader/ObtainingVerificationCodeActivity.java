/*
 * Second step of password recovery: shows which phone number received a code, lets the user type
 * the code and asks the server to check it. The phone number and username arrive as intent extras
 * and are kept in fields. They are sent with the code and, when the server answers true, passed on
 * to ChangeThePasswordActivity. A text watcher keeps the entered length in etCodeTextCount and
 * swaps the button background, and the click handler reads that count to decide whether to send.
 * Results come back on an OkHttp callback, and toasts are posted to the UI thread.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码并实现下一步的功能
 */
public class ObtainingVerificationCodeActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivOvcaBack;
    private EditText etOvcaCode;
    private Button btnOvcaNextStep;
    /**
     * Set in onTextChanged to the length of the entered text; onClick uses it to gate
     * the request.
     */
    private int etCodeTextCount;
    /**
     * Phone number from the launching intent; shown in the label and sent with the code. It stays
     * null if the extra is absent.
     */
    private String phoneNum;
    /**
     * Username from the launching intent; it is used here only to forward it to the next screen.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtaining_verification_code);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // initView must run before initListener, since the listeners are attached to the views it
        // looks up.
        initView();
        initListener();
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        ivOvcaBack.setOnClickListener(this);
        btnOvcaNextStep.setOnClickListener(this);

        etOvcaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The count follows the current length of the entered text, wherever it is edited.
                etCodeTextCount = s.length();
                // Any non-empty text gets the active background, and clearing the field restores
                // the plain one. Only the look changes here; nothing disables the button, so it
                // stays clickable either way.
                if (etCodeTextCount > 0) {

                    btnOvcaNextStep.setBackgroundResource(R.drawable.login_click);
                } else {
                    btnOvcaNextStep.setBackgroundResource(R.drawable.login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 初始化view
     */
    private void initView() {
        ivOvcaBack = findViewById(R.id.iv_ovca_back);
        etOvcaCode = findViewById(R.id.et_ovca_code);
        btnOvcaNextStep = findViewById(R.id.btn_ovca_next_step);
        TextView tvPhone = findViewById(R.id.tv_ovca_phone);

        // getStringExtra returns null for a missing key, so a missing extra leaves the field null
        // rather than throwing.
        try {
            Intent phoneNumIntent = getIntent();
            phoneNum = phoneNumIntent.getStringExtra("phoneNum");
            username = phoneNumIntent.getStringExtra("username");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String concatenation renders a null phoneNum as the text null inside the label.
        tvPhone.setText("已向" + " " + phoneNum + " " + "发送验证码");

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) return;//双击标志
        switch (v.getId()) {
            case R.id.iv_ovca_back://返回上一级
                back();
                break;
            case R.id.btn_ovca_next_step://下一步
                // The untrimmed length gates the request: 1 to 15 characters send it, while an
                // empty field or 16 or more do nothing. Example: typing 1234 and then a space
                // counts 5 and passes, but the trimmed code sent is 1234.
                if (etCodeTextCount > 0 && etCodeTextCount <= 15) {
                    String code = etOvcaCode.getText().toString().trim();
                    Gson gson = new Gson();
                    Map<String, String> hashCode = new HashMap<>();
                    hashCode.put("code", code);
                    hashCode.put("phoneNum", phoneNum);
                    // The map serializes to a JSON object with keys code and phoneNum, which is
                    // posted as the request body.
                    final String VERIFICATION_CODEParams = gson.toJson(hashCode);
                    OkHttp3Utils.doPostJson("https://api.delivery.example/enterprise-center/api/v1/applet/sms/message/verify", VERIFICATION_CODEParams, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(getApplicationContext(), "网络请求失败，请稍后重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            // A body rejected by isContent ends the callback silently, with no
                            // toast.
                            if (ContentUtils.isContent(body)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    Logger.d("VERIFICATION_CODE", "" + jsonObject);
                                    // Prefixing an empty string turns any JSON value into text, so
                                    // boolean true becomes true and JSON null becomes null. get
                                    // throws when data is absent; the catch below handles that,
                                    // and nothing is shown.
                                    String data = "" + jsonObject.get("data");
                                    if ("true".equals(data)) {
                                        // Only the exact text true moves on; any other value
                                        // shows the error toast.
                                        if ("true".equals(data)) {
                                            // The phone number and username are carried forward to
                                            // the password screen, and back() is then called on
                                            // this activity.
                                            Intent setPasswordIntent = new Intent(ObtainingVerificationCodeActivity.this, ChangeThePasswordActivity.class);
                                            setPasswordIntent.putExtra("phoneNum", phoneNum);
                                            setPasswordIntent.putExtra("username", username);
                                            startActivity(setPasswordIntent);
                                            back();
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ContentUtils.showToast(getApplicationContext(), "验证码输入错误");
                                            }
                                        });

                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged; the user sees no message.
                                    e.printStackTrace();
                                }
                            }


                        }
                    });
                }
                break;
            default:
                break;
        }

    }
}
