/*
 * Loads an H5 page in a WebView after fetching its link from the server. onCreate binds the views,
 * shows the progress bar with the WebView hidden, starts getUser_2, and wires the back and close
 * icons. getUser_2 stores the reply's body.url in the url field, then runs initWebView on the UI
 * thread to configure and load the WebView. Errors along the way end in showLoadError. The back
 * icon steps through the WebView history before closing the screen.
 */
package deyi.delivery.activity.loader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面加载webview
 */
public class B2BActivity extends BaseActivity {

    private WebView wvHttp;
    private ProgressBar pbB2b;
    /**
     * Link from body.url of the server reply; it is assigned in the network callback before
     * initWebView is posted, and initWebView reads it.
     */
    private String url;
    private ImageView ivB2bBack;
    private ImageView ivB2bClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2b);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        wvHttp = findViewById(R.id.wv_b2b);
        pbB2b = findViewById(R.id.pb_b2b);
        ivB2bBack = findViewById(R.id.iv_b2b_back);
        ivB2bClose = findViewById(R.id.iv_b2b_close);

        // Until the H5 link arrives, the progress bar shows and the WebView stays hidden. If the
        // link request fails or the reply lacks body.url, the progress bar is hidden and a toast is shown.
        pbB2b.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pbB2b, View.VISIBLE);
        wvHttp.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(wvHttp, View.GONE);

        getUser_2();
        //关闭
        ivB2bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        //返回
        ivB2bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    // From a page reached by a link inside the H5 site, a tap returns to the
                    // previous page; only when no history is left does the activity finish.
                    if (wvHttp.canGoBack()) {
                        wvHttp.goBack();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获得h5链接
     */
    private void getUser_2() {
        String url2 = "https://api.example/enterprise-center/api/v1/applet/userInfo/getEncryptedStringByApp";
        // Network failure and JSON errors both end in showLoadError; a body rejected by
        // ContentUtils.isContent reaches neither, and the progress bar stays showing.
        OkHttp3Utils.doGet(getApplicationContext(), url2, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject rootObject2 = new JSONObject(body.string());
                        // Checked in its own try so that a reply without "code" still goes on to
                        // read body.url; the dialog for code 10001_0001 is shown alongside the
                        // page load, not instead of it.
                        try {
                            String code = rootObject2.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(B2BActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("B2B_INFO", rootObject2 + "");
                        // Here the link sits under "body", not "data"; a missing body or url
                        // throws JSONException and goes to showLoadError.
                        JSONObject bodyObject = rootObject2.getJSONObject("body");
                        url = bodyObject.getString("url");
                        // initWebView changes views, so it is posted to the UI thread rather than
                        // called from this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initWebView();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLoadError();
                    }
                }
            }
        });
    }

    /**
     * Called from network callbacks, so its UI work is posted with runOnUiThread; it hides the
     * progress bar and shows a toast, while the WebView stays GONE as onCreate set it.
     */
    private void showLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbB2b.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pbB2b, View.GONE);
                Toast toast = Toast.makeText(B2BActivity.this, "网页加载错误，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    /**
     * 加载网页，配置属性
     */
    private void initWebView() {
        wvHttp.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(wvHttp, View.VISIBLE);

        try {
            // clearCache(true) also removes disk cache files, so each visit fetches the H5 page
            // afresh; a failure here is only logged, and setup goes on.
            wvHttp.clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebSettings settings = wvHttp.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode zooms out pages that declare a wider layout so
        // they fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");

        wvHttp.loadUrl(url);
        VdsAgent.loadUrl(wvHttp, url);
        // 0 is fully transparent ARGB, which lets the layout background show behind the page.
        wvHttp.setBackgroundColor(0);//设置背景颜色
        wvHttp.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar is hidden only here or in showLoadError; onReceivedError below
                // only shows a toast.
                pbB2b.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pbB2b, View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast toast = Toast.makeText(B2BActivity.this, "网页加载错误，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });

    }
}
