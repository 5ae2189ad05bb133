/*
 * Login screen. init reads the cached login time, jwt, user name and password through UtilSp.
 * Depending on the isChangePassword extra and TimeUtils.getTimeCompareLong, it either fills in the
 * fields or opens MainActivity and finishes at once. Two text watchers switch the login button's
 * background as the fields change. A login click posts the trimmed name and password as JSON
 * through OkHttp3Utils; the callback stores any returned jwt and, on a success status, caches the
 * login time, name and password, opens MainActivity and finishes. Toasts from the callback go
 * through ThreadUtil.runOnUiThread so they are shown on the UI thread.
 */
package deyi.delivery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.loader.RetrievePasswordActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StartIntentUtils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.TimeUtils;
import deyi.delivery.utils.UtilSp;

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
 * 登陆界面
 */
public class KeyPassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPassWord;
    private EditText etUser;
    private String password;
    private String loginName;
    /**
     * Static and public; it holds the token cached by init until a login response carrying
     * body.jwt replaces it.
     */
    public static String jwt;
    private Button btnForgotPassWord;
    private ImageButton btnLoginIBEmpty;
    private Button btnLogin;
    /**
     * Last seen lengths of the password and user fields, used only by the text watchers to choose
     * the button background.
     */
    private int etPassWordText;
    private int etUserText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_password);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // init runs before initListener, so text set while prefilling the fields fires no watcher,
        // and the button keeps the background init chose.
        init();
        initListener();

    }
    /**
     * 初始化监听
     */
    private void initListener() {
        btnForgotPassWord.setOnClickListener(this);//忘记密码按钮
        btnLoginIBEmpty.setOnClickListener(this);//清空输入
        btnLogin.setOnClickListener(this);//登陆按钮

        etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The user length is re-read here rather than trusted from etUserText, which stays
                // 0 until the user field itself is edited, because prefilled text was set before
                // the watchers existed. If the read fails, the previous count is kept.
                etPassWordText = s.length();
                try{
                    etUserText = etUser.getText().length();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The button shows login_click only while both fields are non-empty, and login
                // otherwise; for example, user "a" with an empty password gives login.
                if (etPassWordText>0&&etUserText>0){
                    if ((etUserText+etPassWordText)>=2){
                        btnLogin.setBackgroundResource(R.drawable.login_click);
                    }else if((etUserText+etPassWordText)<=1){
                        btnLogin.setBackgroundResource(R.drawable.login);
                    }
                }else {
                    btnLogin.setBackgroundResource(R.drawable.login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the password watcher and re-reads the password length for the same
                // reason, so both watchers pick the same background for the same field contents.
                etUserText = s.length();
                try{
                    etPassWordText = etPassWord.getText().length();

                }catch (Exception e){
                    e.printStackTrace();
                }
                if (etPassWordText>0&&etUserText>0){
                    if ((etUserText+etPassWordText)>=2){
                        btnLogin.setBackgroundResource(R.drawable.login_click);
                    }else if((etUserText+etPassWordText)<=1){
                        btnLogin.setBackgroundResource(R.drawable.login);
                    }
                }else {
                    btnLogin.setBackgroundResource(R.drawable.login);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }
    /**
     * 初始化所有变量并判断是否登陆
     */
    private void init() {
        etPassWord = (EditText) findViewById(R.id.et_pass_word);
        etUser = (EditText) findViewById(R.id.et_user);
        btnForgotPassWord = (Button) findViewById(R.id.btn_forgot_pass_word);//忘记密码按钮
        btnLoginIBEmpty = (ImageButton) findViewById(R.id.login_ib_empty);
        btnLogin = (Button) findViewById(R.id.btn_login);//登陆按钮
        //当前时间
        long local_time = System.currentTimeMillis();
        //缓存的登陆时间
        long loginTime = UtilSp.getLongParam(getApplicationContext(), "local_time");
        jwt = UtilSp.getStringParam(getApplicationContext(), "jwt");
        /*
        * 跳转过来的时候判断 intent，如果是修改密码，只回填用户名
        * */
        Intent intent = getIntent();
        if (ContentUtils.isContent(intent)) {
            boolean changePassword = intent.getBooleanExtra("isChangePassword", false);
            // Coming from a password change, only the user name is filled in and the button stays
            // at the plain login background, so the user must type the new password.
            if (changePassword) {
                loginName = UtilSp.getStringParam(getApplicationContext(), "loginName");
                if (ContentUtils.isContent(loginName)) {
                    etUser.setText(loginName);
                    btnLogin.setBackgroundResource(R.drawable.login);
                }
            } else {
                // The period argument is one day in milliseconds, 1000*60*60*24 = 86,400,000,
                // which fits in an int; 30 is passed with it. When the check returns true, the
                // cached name and password are filled in, but only if both are non-empty.
                if (TimeUtils.getTimeCompareLong(local_time, loginTime, 1000 * 60 * 60 * 24, 30)) {
                    loginName = UtilSp.getStringParam(getApplicationContext(), "loginName");
                    password = UtilSp.getStringParam(getApplicationContext(), "password");
                    if (ContentUtils.isContent(loginName) && ContentUtils.isContent(password)) {
                        etUser.setText(loginName);
                        etPassWord.setText(password);

                        btnLogin.setBackgroundResource(R.drawable.login_click);
                    }
                } else {
                    // When the check returns false, a cached name is filled in; if a password is
                    // cached too, the screen is skipped: MainActivity opens and this activity
                    // finishes.
                    loginName = UtilSp.getStringParam(getApplicationContext(), "loginName");
                    password = UtilSp.getStringParam(getApplicationContext(), "password");
                    if (ContentUtils.isContent(loginName)) {
                        etUser.setText(loginName);
                        if (ContentUtils.isContent(password)) {
                            StartIntentUtils.startIntent(getApplicationContext(), this, MainActivity.class);
                            finish();
                        }
                    }
                }
            }
        } else {
            if (TimeUtils.getTimeCompareLong(local_time, loginTime, 1000 * 60 * 60 * 24, 30)) {
                loginName = UtilSp.getStringParam(getApplicationContext(), "loginName");
                password = UtilSp.getStringParam(getApplicationContext(), "password");
                if (ContentUtils.isContent(loginName) && ContentUtils.isContent(password)) {
                    etUser.setText(loginName);
                    etPassWord.setText(password);

                    btnLogin.setBackgroundResource(R.drawable.login_click);
                }
            } else {
                // With no intent, a false check opens MainActivity directly without looking at the
                // cached name or password.
                StartIntentUtils.startIntent(getApplicationContext(), this, MainActivity.class);
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        Intent intent;
        // VdsAgent is notified first, so clicks dropped here as double clicks are still reported
        // to it.
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_forgot_pass_word://忘记密码按钮
                intent = new Intent(this, RetrievePasswordActivity.class);
                // The trimmed user name is passed on as the username extra only when it is
                // non-empty.
                loginName = this.etUser.getText().toString().trim();
                if (ContentUtils.isContent(loginName)) {
                    intent.putExtra("username", loginName);
                }
                startActivity(intent);
                break;
            case R.id.login_ib_empty: //清空输入
                // Only the user field is cleared; its watcher then resets the login button
                // background.
                etUser.setText("");//清空用户
                break;
            case R.id.btn_login://登陆按钮
                try {
                    loginName = etUser.getText().toString().trim();
                    password = etPassWord.getText().toString().trim();
                    // Both trimmed values must be non-empty; otherwise the click does nothing and
                    // shows no message.
                    if (ContentUtils.isContent(loginName) && ContentUtils.isContent(password)) {
                        hideInputKeyboard(v);
                        isLogin(getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 判断是否登陆
     *
     * @return void
     */
    private void isLogin(final Context conn) {
        String IS_LOGIN_PATH = "https://delivery-api.example/enterprise-center/api/v1/applet/userInfo/doAuth";
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("password", password);
        // Gson serializes the map to a JSON object with loginName and password keys, e.g.
        // {"loginName":"a","password":"b"}, with keys in HashMap iteration order. Only the name is
        // logged.
        String jsonStrParam = gson.toJson(params);
        Logger.d("IS_LOGIN_PATHParam", "" + loginName);
        // The callback reads the loginName and password fields when the response arrives, so a
        // second login click before then changes what gets cached.
        OkHttp3Utils.doPostJson(IS_LOGIN_PATH, jsonStrParam, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is printed and shows the same error toast as a response that
                // cannot be parsed.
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
                if (ContentUtils.isContent(body)) {
                    // body.string() consumes the response body, so the body is read once and
                    // parsed from the resulting string.
                    JSONObject jsonObject = new JSONObject(body.string());
                    Logger.d("IS_LOGIN_PATH", "" + jsonObject.optString("status"));
                    String status;
                    String message;
                    JSONObject body1 = null;
                    try {
                        // status and message are required: if either is missing, getString throws,
                        // the inner catch prints it, and the user sees nothing. body is optional,
                        // and its absence is only printed.
                        status = jsonObject.getString("status");
                        message = jsonObject.getString("message");
                        try {
                            body1 = jsonObject.getJSONObject("body");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The jwt is stored whenever the body has one, before status is checked,
                        // so it is kept whatever the status.
                        if (body1 != null && body1.has("jwt")) {
                            jwt = body1.getString("jwt");
                            UtilSp.putParam(getApplicationContext(), "jwt", jwt);//缓存登陆返回jwt值用作URL公共标识
                        }
                        //跳转在进行缓存
                        if ("success".equals(status)) {
                            // On success, the application context passed in as conn is used both
                            // to start MainActivity and to write the cache; the login time written
                            // here is what init later compares against.
                            if (ContentUtils.isContent(loginName) && ContentUtils.isContent(password)) {
                                StartIntentUtils.startIntent(conn, KeyPassWordActivity.this, MainActivity.class);
                                long local_time = System.currentTimeMillis();
                                UtilSp.putParam(conn, "local_time", local_time);
                                UtilSp.putParam(conn, "loginName", loginName);//缓存名用作判断是否登陆
                                UtilSp.putParam(conn, "password", password);//缓存密码用作判断是否登陆
                                KeyPassWordActivity.this.finish();
                            }
                            // A success status always shows its toast after any navigation above;
                            // a fail status shows the server's message, and any other status shows
                            // nothing.
                            showUIToast("登陆成功");
                        } else if ("fail".equals(status)) {
                            showUIToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Reaching here means the body could not be read or parsed as JSON, so the user
                // gets the generic error toast.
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

    /**
     * 提示
     *
     * @param b
     */
    private void showUIToast(final String b) {
        // Posts the toast to the UI thread, since callers include the network callback.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentUtils.showToast(getApplicationContext(), b);
            }
        });
    }

    /**
     * Shows login_dialog pinned to the bottom of the screen at full display width with a
     * transparent window background; both of its buttons only dismiss it.
     */
    private void toastDialog() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(KeyPassWordActivity.this);
                    View view = View.inflate(KeyPassWordActivity.this, R.layout.login_dialog, null);
                    dialog.setView(view).create();
                    final AlertDialog show = dialog.show();
                    // The window is fetched from the dialog returned by show(), so the gravity,
                    // width and background are applied to the dialog already on screen.
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attr = window.getAttributes();
                    attr.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(attr);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    ImageButton ibLoginDialogOut = (ImageButton) view.findViewById(R.id.ib_login_dialog_out);//点击退出
                    Button btnLoginDialogOk = (Button) view.findViewById(R.id.btn_login_dialog_ok);//点击确定
                    btnLoginDialogOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this,v);
                            show.dismiss();
                        }
                    });
                    ibLoginDialogOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this,v);
                            show.dismiss();
                        }
                    });

                } catch (Exception e) {
                    // A failure part-way through leaves the rest of the dialog setup undone; it is
                    // only printed.
                    e.printStackTrace();
                }
            }
        });

    }

}
