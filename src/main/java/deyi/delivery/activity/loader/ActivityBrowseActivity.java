/*
 * Lists the delivery banners fetched from the server and opens a tapped banner's link with
 * ACTION_VIEW. The list is bound to listDatas once, in initView. getDatas then fetches in the
 * background, builds the rows off the UI thread and swaps them into listDatas on the UI thread
 * before notifying the adapter, so the adapter's list changes only there. A failed request or an
 * unreadable reply shows a toast.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.ActivityBrowseListViewAdapter;
import deyi.delivery.adapter.ActivityBrowseListViewItem;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动浏览：列出配送端的活动banner，点击一行打开该活动的链接
 */
public class ActivityBrowseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivActivityBrowseBack;
    private ListView lvActivityBrowse;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<ActivityBrowseListViewItem> listDatas = new ArrayList<>();
    private ActivityBrowseListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_browse);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initView();
        getDatas();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivActivityBrowseBack = findViewById(R.id.iv_activity_browse_back);
        lvActivityBrowse = findViewById(R.id.lv_activity_browse);
        ivActivityBrowseBack.setOnClickListener(this);
        adapter = new ActivityBrowseListViewAdapter(this, listDatas);
        // The adapter calls this listener for every row tap, so it is set before the list shows.
        adapter.setOnInnerItemOnClickListener(new ActivityBrowseListViewAdapter.InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The adapter must tag each row's view with its position as an Integer, because
                // the tag indexes listDatas.
                ActivityBrowseListViewItem item = listDatas.get((Integer) v.getTag());
                // Rows built by getDatas hold the text null for an absent link, since each field
                // is built as an empty string joined to opt().
                if (ContentUtils.isContent(item.deliveryActivityLink)) {
                    try {
                        // startActivity throws when no app handles the link; the catch only logs
                        // it and the screen stays open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.deliveryActivityLink)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        lvActivityBrowse.setAdapter(adapter);
    }

    /**
     * 加载活动banner
     */
    private void getDatas() {
        String requestUrl = new CommonUrl(getApplicationContext()).addCommonParams("https://api.example/enterprise-center/api/v1/delivery/content/banner", "channel", "2");
        OkHttp3Utils.doGet(getApplicationContext(), requestUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The callbacks run off the UI thread, so toasts and list changes are posted
                // through ThreadUtil.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "活动加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // An empty body ends the request quietly, with no toast and no change to the list.
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject rootObject = new JSONObject(body.string());
                        Logger.d("ACTIVITY_BROWSE_PATH", rootObject + "");
                        try {
                            String code = rootObject.getString("code");
                            // 10001_0001 raises the relogin dialog, yet the reply's data is still
                            // parsed and shown below; a missing code is only logged.
                            if ("10001_0001".equals(code)) {
                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(ActivityBrowseActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The rows are built here and handed to the list on the UI thread.
                        JSONArray data = rootObject.getJSONArray("data");
                        final ArrayList<ActivityBrowseListViewItem> items = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject banner = data.getJSONObject(i);
                            // An absent field becomes the text null instead of throwing, so a
                            // banner with only a title T yields the row T, null, null, null.
                            items.add(new ActivityBrowseListViewItem("" + banner.opt("title"), "" + banner.opt("createdAt"),
                                    "" + banner.opt("picture"), "" + banner.opt("link")));
                        }
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing, refilling and notifying all happen on the UI thread,
                                // so the adapter never sees a half-built list.
                                listDatas.clear();
                                listDatas.addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        // A missing data array or a bad entry drops the whole batch and keeps the
                        // rows already shown.
                        e.printStackTrace();
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "活动加载失败");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 防止双击过快点击两次
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Only the back arrow is handled here; row taps go through the adapter's listener.
        switch (v.getId()) {
            case R.id.iv_activity_browse_back:
                finish();
                break;
            default:
                break;
        }
    }
}
