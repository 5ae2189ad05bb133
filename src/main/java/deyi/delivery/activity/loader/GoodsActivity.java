/*
 * Shows a shop's goods grouped by category, with a vertical tab list of categories and a
 * pull-to-refresh list of goods that pages by ten. Startup chains three requests: the category
 * list fills titleNames and titleIds and builds the tabs, the user-info request yields the static
 * shopCode, and then the first category's goods are loaded. Every later load, whether from a tab
 * change, pull down, pull up or search, goes through getGoodsList, which posts a JSON query and
 * fills the shared goodsItemsArraylists on the UI thread. mHandler restores the list view a second
 * after each such request. Tapping a goods row opens GoodsDetailActivity with that item's code.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.partner.tabtools.verticalTab.TabAdapter;
import com.partner.tabtools.verticalTab.TabView;
import com.partner.tabtools.verticalTab.VerticalTabLayout;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GoodsListViewAdapter;
import deyi.delivery.adapter.GoodsListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单品里面的商品分类的
 */

public class GoodsActivity extends BaseActivity implements GoodsListViewAdapter.InnerItemOnclickListener {
    /**
     * Category tabs. They are built only after the category request returns at least one entry,
     * and their count equals titleNames.size().
     */
    private VerticalTabLayout vtGoods;
    /**
     * Category names and ids are parallel lists filled in server order, so index i of one matches
     * index i of the other and the tab at position i.
     */
    private List<String> titleNames = new ArrayList<>();
    private List<String> titleIds = new ArrayList<>();
    private ImageView ivGoodsBack;
    private PullToRefreshListView ptrLvGoods;
    private GoodsListViewAdapter goodsListViewAdapter;
    /**
     * Points at the same list as goodsItemsArraylists, because getGoodsList always returns that
     * field.
     */
    private ArrayList<GoodsListViewItem> datas;
    private EditText etGoodsSearch;
    private ProgressBar pbGoods;
    private String cfAddress;
    private String membersId;
    private String addressId;
    private boolean isDemo;
    private boolean isSCA;
    /**
     * Id of the selected category. It stays null until a tab is chosen or a pull falls back to the
     * first id, and a null value sends no category filter.
     */
    private String titleId;
    private long pageNum;
    private int times;
    /**
     * Customer code from the user-info response. It is static, so every instance shares it and it
     * stays set after this screen closes; loads are skipped while it is empty.
     */
    public static String shopCode;


    /**
     * Sets up the views and starts the category request; the intent extras are read right after,
     * while that request is still in flight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        initWindow();
        initView();
        setTitle();
        //初始化标题
        //接收传过来的参数
        try {
            cfAddress = getIntent().getStringExtra("cfAddress");
            membersId = getIntent().getStringExtra("membersId");
            addressId = getIntent().getStringExtra("addressId");
            selfDelivery = getIntent().getIntExtra("selfDelivery", 0);
            isSCA = getIntent().getBooleanExtra("isSCA", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isDemo = getIntent().getBooleanExtra("isDemo", false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches the back, pull-to-refresh and search handlers. It is called on the UI thread from
     * the category response once tabs exist, so these controls do nothing before categories load.
     */
    private void initListener() {
        //返回
        ivGoodsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //商品列表的刷新事件
        ptrLvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Hides the list and shows the progress bar until message 1 reaches mHandler a
                // second later.
                ptrLvGoods.setVisibility(View.GONE);
                pbGoods.setVisibility(View.VISIBLE);
                // Without a shop code no request is sent and no message is queued, so the progress
                // bar stays visible.
                if (ContentUtils.isContent(shopCode)) {
                    page = 1;
                    // Before any tab is chosen this falls back to the first category id. titleIds
                    // is not empty here, because listeners are attached only after a non-empty
                    // category response.
                    if (!ContentUtils.isContent(titleId)) {
                        titleId = titleIds.get(0);
                    }
                    // The returned list is the same instance the adapter holds, and the response
                    // fills and redraws it later on the UI thread. The one-second delay only
                    // restores the list view.
                    datas = getGoodsList(shopCode, true, titleId, null);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the page counter and passes searchName, so the next page continues
                // the last search in the same category.
                if (ContentUtils.isContent(shopCode)) {
                    if (!ContentUtils.isContent(titleId)) {
                        titleId = titleIds.get(0);
                    }
                    // The page counter is raised before the request is sent and lowered again if
                    // the request fails.
                    datas = getGoodsList(shopCode, false, titleId, searchName);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });

        //搜索
        etGoodsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action. Returning false lets the default
                // handling of that action go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String goodsName = etGoodsSearch.getText().toString().trim();
                    // Resets the counter so a later pull-up asks for page 2 of the new result.
                    page = 1;
                    ptrLvGoods.setVisibility(View.GONE);
                    pbGoods.setVisibility(View.VISIBLE);
                    // An empty trimmed query sends no name, which clears searchName and lists the
                    // whole category again. shopCode is not checked here, because getGoodsList
                    // itself skips the request while it is empty.
                    if (ContentUtils.isContent(goodsName)) {
                        // If no tab was chosen and no pull has happened, titleId is still null and
                        // the query goes out without a category filter.
                        getGoodsList(shopCode, true, titleId, goodsName);
                        hideInputKeyboard(etGoodsSearch);
                    } else {
                        getGoodsList(shopCode, true, titleId, null);
                        hideInputKeyboard(etGoodsSearch);
                    }
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
                return false;
            }
        });

    }

    /**
     * Fetches the category list. On success it fills the parallel title lists, then builds the
     * tabs and wires the listeners on the UI thread. It then starts the user-info request from the
     * same callback thread. getshopId runs even when the list is empty, but it is skipped if
     * reading or parsing the body fails.
     */
    private void setTitle() {
        OkHttp3Utils.doGet(getApplicationContext(),
                "https://api.delivery.example/product-center/api/v1/delivery/sku/pre/category", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                GoodsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbGoods.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (ContentUtils.isContent(responseBody)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // A missing code field is only logged, so the data array is still read.
                        try {
                            String code = jsonObject.getString("code");
                            // This code shows Utils.toastDialog, but parsing continues; the goods
                            // and user-info callbacks handle it the same way.
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(GoodsActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("GOODS_LIST_TYPE", "" + jsonObject);
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Appends without clearing. The lists hold one response's entries because
                        // this request is made only from onCreate.
                        for (int i = 0; i < data.length(); i++) {
                            //获得Title名字
                            String name = data.getJSONObject(i).getString("name");
                            String id = data.getJSONObject(i).getString("id");
                            titleNames.add(name);
                            //获得titleId的id
                            titleIds.add(id);
                        }
                        // With no categories, no tabs or listeners are set up, so refresh and
                        // search stay inert.
                        if (data.length() > 0) {
                            GoodsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    vtGoods.setTabAdapter(new GoodsAdapter());
                                    // initListener and initTab share this try, so a failure while
                                    // coloring tab 0 leaves the screen without listeners.
                                    try {
                                        // Tab 0 gets the white selected background here because
                                        // initTab's listener, which colors tabs, is attached
                                        // afterwards.
                                        vtGoods.getTabAt(0).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                                        initListener();
                                        initTab();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                        // Runs after titleIds has been filled on this thread, so getshopId can
                        // read titleIds.get(0).
                        getshopId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    private long page = 1;
    /**
     * Search term of the last page-1 request, reused by pull-up.
     */
    private String searchName;
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread. Message 1 is sent a second after each tab, pull or search load. It shows the list
     * again, hides the progress bar, redraws the adapter and ends the pull indicator. The try
     * catches and logs any exception.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                ptrLvGoods.setVisibility(View.VISIBLE);
                pbGoods.setVisibility(View.GONE);
                if (msg.what == 1) {
                    goodsListViewAdapter.notifyDataSetChanged();
                    ptrLvGoods.onRefreshComplete();
                } else {
                    ptrLvGoods.setAdapter(goodsListViewAdapter);
                    goodsListViewAdapter.notifyDataSetChanged();
                    goodsListViewAdapter.setOnInnerItemOnClickListener(GoodsActivity.this);
                    pbGoods.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The single list backing the adapter. It is changed only on the UI thread: page-1 loads clear
     * it, later pages append to it, and itemClick indexes into it.
     */
    private ArrayList<GoodsListViewItem> goodsItemsArraylists = new ArrayList<>();

    /**
     * Sends one page request and returns goodsItemsArraylists at once, before the reply arrives.
     * isDownRefresh selects page 1 and records skuName as the search term; otherwise the shared
     * page counter is raised first. preCategoryParentId and skuName go into the body only when
     * non-empty. With an empty shopCode nothing is sent and the list is returned unchanged.
     */
    private ArrayList<GoodsListViewItem> getGoodsList(String shopCode, boolean isDownRefresh, String preCategoryParentId, String skuName) {
        if (ContentUtils.isContent(shopCode)) {
            try {
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<>();
                map.put("shopCode", shopCode);
                if (isDownRefresh) {
                    // Page 1 is sent literally; the callers, not this method, reset the page
                    // field.
                    map.put("page", 1);
                    searchName = skuName;
                } else {
                    // Pre-increment: starting from page 1, two pull-ups send 2 and then 3. If the
                    // request for 3 fails, page drops back to 2 and the next pull-up sends 3
                    // again.
                    map.put("page", ++page);
                }
                // Size is sent as the string "10", while page is sent as a number.
                map.put("size", "10");
                if (ContentUtils.isContent(preCategoryParentId)) {
                    map.put("preCategoryParentId", preCategoryParentId);
                }
                if (ContentUtils.isContent(skuName)) {
                    map.put("name", skuName);
                }
                String params = gson.toJson(map);
                Logger.d("GOODS_LISTParam", "" + params);
                OkHttp3Utils.doPostJson(getApplicationContext(),
                        "https://api.delivery.example/product-center/api/v1/delivery/sku/category/list", params,
                        new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // A failed page-1 load leaves the current list as it was.
                        if (!isDownRefresh) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody responseBody = response.body();
                        if (ContentUtils.isContent(responseBody)) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());

                                Logger.d("GOODS_LIST", "" + jsonObject);
                                try {
                                    String code = jsonObject.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        GoodsActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(GoodsActivity.this);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Builds the new rows on the callback thread and hands them over
                                // in one runnable, so the adapter's list is only touched on the
                                // main thread.
                                final ArrayList<GoodsListViewItem> items = new ArrayList<>();
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray content = data.getJSONArray("content");
                                for (int i = 0; i < content.length(); i++) {
                                    String name = content.getJSONObject(i).getString("name");
                                    String mainPicture = content.getJSONObject(i).getString("mainPicture");
                                    // Price is read with get and turned into text, so either a
                                    // number or a string works.
                                    String price = "" + content.getJSONObject(i).get("price");
                                    String code1 = content.getJSONObject(i).getString("code");
                                    items.add(new GoodsListViewItem(name, mainPicture, price, code1));
                                }
                                GoodsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing here rather than before the request keeps old
                                        // rows visible until the new page 1 arrives. An empty
                                        // content array then leaves the list empty.
                                        if (isDownRefresh) {
                                            goodsItemsArraylists.clear();
                                        }
                                        goodsItemsArraylists.addAll(items);
                                        // The adapter is null until getshopId creates it, so an
                                        // early reply only fills the list.
                                        if (goodsListViewAdapter != null) {
                                            goodsListViewAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return goodsItemsArraylists;
    }

    /**
     * Mode BOTH enables pull-down and pull-up. The progress bar stays visible until the first load
     * or a failure hides it.
     */
    private void initView() {
        vtGoods = (VerticalTabLayout) findViewById(R.id.vt_goods);
        ivGoodsBack = (ImageView) this.findViewById(R.id.iv_goods_back);
        ptrLvGoods = (PullToRefreshListView) findViewById(R.id.ptr_lv_goods);
        etGoodsSearch = (EditText) findViewById(R.id.et_goods_search);
        ptrLvGoods.setMode(PullToRefreshBase.Mode.BOTH);
        pbGoods = (ProgressBar) this.findViewById(R.id.pb_goods);
        pbGoods.setVisibility(View.VISIBLE);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fetches the user info, stores data.custCode as the static shopCode and loads page 1 of the
     * first category. It then sleeps one second on the callback thread and builds the adapter on
     * the UI thread over goodsItemsArraylists. If the goods reply came first its rows are already
     * shown; otherwise that reply's own notify redraws them.
     */
    private void getshopId() {
        OkHttp3Utils.doGet(getApplicationContext(),
                "https://api.delivery.example/enterprise-center/api/v1/applet/userInfo/getUserInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                GoodsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbGoods.setVisibility(View.GONE);
                        ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (ContentUtils.isContent(responseBody)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        Logger.d("jsonObject", "" + jsonObject);
                        try {
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                GoodsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(GoodsActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing data object or custCode ends in the outer catch and leaves
                        // shopCode unchanged.
                        shopCode = data.getString("custCode");
                        try {
                            // titleIds.get(0) throws when the category list was empty; the outer
                            // catch then hides the progress bar.
                            datas = getGoodsList(shopCode, true, titleIds.get(0), null);
                            Thread.sleep(1000);
                            GoodsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pbGoods.setVisibility(View.GONE);
                                    goodsListViewAdapter = new GoodsListViewAdapter(GoodsActivity.this, datas);
                                    ptrLvGoods.setAdapter(goodsListViewAdapter);
                                    goodsListViewAdapter.setOnInnerItemOnClickListener(GoodsActivity.this);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GoodsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbGoods.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Each tab selection makes that category current and reloads its page 1 when shopCode is
     * known. It also recolors every tab: white for the chosen one and light gray for the rest. The
     * loop uses titleNames.size(), which equals the tab count reported by GoodsAdapter.
     */
    private void initTab() {
        vtGoods.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                titleId = titleIds.get(position);
                Logger.d("titleId", "" + titleId);
                // If shopCode is empty, no load and no message follow, so the progress bar stays
                // until another action.
                ptrLvGoods.setVisibility(View.GONE);
                pbGoods.setVisibility(View.VISIBLE);
                if (ContentUtils.isContent(shopCode)) {
                    page = 1;
                    datas = getGoodsList(shopCode, true, titleId, null);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
                for (int i = 0; i < titleNames.size(); i++) {
                    if (i == position) {
                        vtGoods.getTabAt(i).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    } else {
                        vtGoods.getTabAt(i).setBackgroundColor(Color.parseColor("#FFEBEBEB"));
                    }
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
    }

    /**
     * Clears the translucent status flag and lets the window draw the bar background, which
     * setStatusBarColor needs in order to take effect.
     */
    private void initWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorMain));
    }


    /**
     * Feeds the tab layout from titleNames: one text title per category, no icon or badge, and 0
     * as the background.
     */
    public class GoodsAdapter implements TabAdapter {

        @Override
        public int getCount() {
            return titleNames.size();
        }

        @Override
        public TabView.TabTitle getTitle(int position) {
            TabView.TabTitle mTabTitle = new TabView.TabTitle.Builder()
                    .setContent(titleNames.get(position))
                    .setTextColor(Color.parseColor("#FFF05328"), Color.parseColor("#FF333333"))
                    .setTextSize(50).build();
            return mTabTitle;
        }

        @Override
        public TabView.TabIcon getIcon(int position) {
            return null;
        }

        @Override
        public TabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override
        public int getBackground(int position) {
            return 0;
        }
    }

    /**
     * Opens the detail screen for the tapped row, ignoring repeated taps caught by
     * DoubleClickUtil. The row position comes from the view's Integer tag and indexes
     * goodsItemsArraylists, so the tag must follow the list order. Only clicks on the row layout
     * are handled.
     */
    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick())
            return;
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.ll_goods_item:
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                // Address extras are added only when non-empty. isSCA is always sent as true,
                // whatever this screen received.
                if (ContentUtils.isContent(cfAddress)) {
                    intent.putExtra("cfAddress", cfAddress);
                }
                if (ContentUtils.isContent(addressId)) {
                    intent.putExtra("addressId", addressId);
                    Logger.d("addressId", "" + addressId);
                }
                intent.putExtra("shopCode", shopCode);
                intent.putExtra("isDemo", isDemo);
                intent.putExtra("membersId", membersId);
                intent.putExtra("isSCA", true);
                intent.putExtra("code", goodsItemsArraylists.get(position).code);
                startActivity(intent);
                break;
        }
    }
}
