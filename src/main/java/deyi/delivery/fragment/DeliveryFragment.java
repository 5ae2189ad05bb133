package deyi.delivery.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import deyi.delivery.R;
import deyi.delivery.activity.loader.DeliveryListActivity;
import deyi.delivery.activity.loader.DeliveryMilkPointsTableActivity;
import deyi.delivery.adapter.DeliveryLIstViewItem;
import deyi.delivery.adapter.DeliveryListViewAdapter;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配送Fragment: 所选日期(默认今天)的配送点列表
 */
public class DeliveryFragment extends Fragment implements DeliveryListViewAdapter.InnerItemOnclickListener, View.OnClickListener {
    private LinearLayout view;
    private Activity act;
    private TextView tvDeliveryDate;
    private TextView tvDeliveryMilkPointsTable;
    private LinearLayout llDeliveryOverview;//加载/失败视图
    private ProgressBar pbDeliveryOverview;
    private TextView tvDeliveryOverview;
    private Button btnDeliveryOverview;
    private PullToRefreshListView ptrLvDeliveryOverview;
    private DeliveryListViewAdapter deliveryListViewAdapter;
    private ArrayList<DeliveryLIstViewItem> datas = new ArrayList<>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 配送日期 yyyy-MM-dd, 打开时为今天
     */
    private String date;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (act == null) {
            act = getActivity();
        }
        view = (LinearLayout) inflater.inflate(R.layout.tab01, container, false);
        date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        initView();
        initListener();
        getDatas(true);
        return view;
    }

    private void initView() {
        tvDeliveryDate = (TextView) view.findViewById(R.id.tv_delivery_date);
        tvDeliveryMilkPointsTable = (TextView) view.findViewById(R.id.tv_delivery_milk_points_table);
        llDeliveryOverview = (LinearLayout) view.findViewById(R.id.ll_delivery_overview);
        pbDeliveryOverview = (ProgressBar) view.findViewById(R.id.pb_delivery_overview);
        tvDeliveryOverview = (TextView) view.findViewById(R.id.tv_delivery_overview);
        btnDeliveryOverview = (Button) view.findViewById(R.id.btn_delivery_overview);
        ptrLvDeliveryOverview = (PullToRefreshListView) view.findViewById(R.id.ptr_lv_delivery_overview);
        // 下拉刷新第1页, 上拉加载下一页
        ptrLvDeliveryOverview.setMode(PullToRefreshBase.Mode.BOTH);
        tvDeliveryDate.setText(date);
    }

    private void initListener() {
        tvDeliveryDate.setOnClickListener(this);
        tvDeliveryMilkPointsTable.setOnClickListener(this);
        btnDeliveryOverview.setOnClickListener(this);
        ptrLvDeliveryOverview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDatas(false);
            }
        });
    }

    /**
     * 请求date这天的配送点, refresh为true时从第1页重新加载, 否则加载下一页(每页10条)
     */
    private void getDatas(final boolean refresh) {
        final int requestPage;
        if (refresh) {
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        // 行里的日期是请求时的日期, 换日期后到达的旧回复也不会带错日期
        final String deliveryDate = date;
        if (refresh) {
            llDeliveryOverview.setVisibility(View.VISIBLE);
            pbDeliveryOverview.setVisibility(View.VISIBLE);
            tvDeliveryOverview.setText("正在加载......");
            btnDeliveryOverview.setVisibility(View.GONE);
        }
        String url = new CommonUrl(act).addCommonParams("https://drps-api.example/delivery-center/api/v1/deliveryApp/deliveryOverview",
                "deliveryDate", deliveryDate, "page", requestPage + "", "size", "10");
        OkHttp3Utils.doGet(act, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                noDelivery("加载失败,请点击重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!ContentUtils.isContent(body)) {
                    noDelivery("加载失败,请点击重试");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    try {
                        String code = jsonObject.getString("code");
                        if ("10001_0001".equals(code) || "40020".equals(code)) {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.toastDialog(act);//所弹出的dialog
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.d("DELIVERY_DETAIL", "" + jsonObject);
                    JSONArray content = jsonObject.getJSONObject("data").getJSONArray("content");
                    final ArrayList<DeliveryLIstViewItem> items = new ArrayList<>();
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject jo = content.getJSONObject(i);
                        items.add(new DeliveryLIstViewItem(deliveryDate, jo.getString("deliveryStatus"),
                                jo.getInt("deliveryTotalCount"), jo.getInt("deliveryCount"),
                                jo.getString("province"), jo.getString("city"), jo.getString("county"),
                                jo.getString("poiTitle"), jo.getString("address")));
                    }
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 列表只在界面线程改动, 适配器始终用同一个datas
                            if (!deliveryDate.equals(date)) {
                                return;
                            }
                            page = requestPage;
                            if (refresh) {
                                datas.clear();
                            }
                            datas.addAll(items);
                            // 重新加载时换一个适配器, 列表不再复用旧行视图(适配器不会把rl_delivery设回可见)
                            if (refresh || deliveryListViewAdapter == null) {
                                deliveryListViewAdapter = new DeliveryListViewAdapter(act, datas);
                                deliveryListViewAdapter.setOnInnerItemOnClickListener(DeliveryFragment.this);
                                ptrLvDeliveryOverview.setAdapter(deliveryListViewAdapter);
                            } else {
                                deliveryListViewAdapter.notifyDataSetChanged();
                            }
                            ptrLvDeliveryOverview.onRefreshComplete();
                            if (datas.isEmpty()) {
                                llDeliveryOverview.setVisibility(View.VISIBLE);
                                pbDeliveryOverview.setVisibility(View.GONE);
                                tvDeliveryOverview.setText("当天没有配送");
                                btnDeliveryOverview.setVisibility(View.VISIBLE);
                            } else {
                                llDeliveryOverview.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    noDelivery("加载失败,请点击重试");
                }
            }
        });
    }

    //显示加载失败的视图
    private void noDelivery(final String text) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ptrLvDeliveryOverview.onRefreshComplete();
                llDeliveryOverview.setVisibility(View.VISIBLE);
                pbDeliveryOverview.setVisibility(View.GONE);
                tvDeliveryOverview.setText(text);
                btnDeliveryOverview.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_delivery_overview:
                getDatas(true);
                break;
            case R.id.tv_delivery_milk_points_table:
                //奶点表
                Intent intent = new Intent(act, DeliveryMilkPointsTableActivity.class);
                intent.putExtra("deliveryDate", date);
                startActivity(intent);
                break;
            case R.id.tv_delivery_date:
                //选择配送日期
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(simpleDateFormat.parse(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.set(year, month, dayOfMonth);
                        date = simpleDateFormat.format(chosen.getTime());
                        tvDeliveryDate.setText(date);
                        getDatas(true);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    //ListView条目中可点击控件的点击事件
    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        DeliveryLIstViewItem item = datas.get((int) v.getTag());
        switch (v.getId()) {
            case R.id.btn_delivery:
                //整个配送点全部送达
                toastDialog(item);
                break;
            case R.id.iv_delivery_detail:
            case R.id.tv_delivery_detail:
                //跳转到该配送点的配送列表
                Intent intent = new Intent(act, DeliveryListActivity.class);
                intent.putExtra("deliveryLIstViewItem", item);
                intent.putExtra("date", item.date);
                startActivity(intent);
                break;
        }
    }

    //确认全部送达的dialog
    private void toastDialog(final DeliveryLIstViewItem item) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            View inflate = View.inflate(act, R.layout.delivery_state_dialog, null);
            ImageView ivExitDialog = (ImageView) inflate.findViewById(R.id.iv_exit_dialog);
            Button btnCancel = (Button) inflate.findViewById(R.id.btn_dialog_delivery_cancel);
            Button btnOk = (Button) inflate.findViewById(R.id.btn_dialog_delivery_ok);
            builder.setView(inflate).create();
            final AlertDialog show = builder.show();
            Window window = show.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            };
            ivExitDialog.setOnClickListener(dismiss);
            btnCancel.setOnClickListener(dismiss);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 该日期该配送点下未送达的配送全部置为已送达
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("deliveryDate", item.date);
                    params.put("province", item.province);
                    params.put("city", item.city);
                    params.put("county", item.county);
                    params.put("poiTitle", item.poiTitle);
                    OkHttp3Utils.doPut(act, "https://drps-api.example/delivery-center/api/v1/deliveryApp/overviewUpdateDelivered", params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(act, "服务器异常,请联系站长及时反馈相关人员");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // 同配送列表的送达: 有回复就关闭dialog并重新加载第1页
                            response.close();
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    show.dismiss();
                                    getDatas(true);
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
