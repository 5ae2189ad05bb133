/*
 * Lets the user pick an address for a customer, either the place found from the device location or
 * a result of a keyword place search, and sends it with the customer data from the starting intent
 * to AddCustomerActivity before finishing. Tencent location updates start in onCreate. The first
 * update with an address fills the city and region names and starts a signed reverse-geocoder
 * request, whose response fills the codes, POI id and coordinates kept in fields. A search needs a
 * city, from that location fix or from the city picker, and it replaces the shared result list on
 * the UI thread; row taps read the same list by position. Network responses reach the screen only
 * through these fields and runOnUiThread, so a tap made before a response arrives forwards
 * whatever has been set so far.
 */
package deyi.delivery.activity.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.AddressListViewAdapter;
import deyi.delivery.adapter.AddressListViewItem;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Md5Utils;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//新建/修改/下单  地址选择
public class AddressSelectionActivity extends BaseActivity implements TencentLocationListener, View.OnClickListener, AddressListViewAdapter.InnerItemOnclickListener {
    private ImageView ivAddressBack,ivAddressClear,ivAddressBottom;
    private TextView tvHistoryAddress,tvAddressSearch,tvAddress,tvAddressAgain,tvAddressBottom;
    private EditText etAddressContent;
    private PullToRefreshListView ptrLvAddress;//PullToRefreshListView

    private AddressListViewAdapter addressListViewAdapter;
    /**
     * Shared result list: search replaces its contents on the UI thread and itemClick reads it by
     * the row tag, so both always see the same order of items.
     */
    private ArrayList<AddressListViewItem> addressListViewItemList=new ArrayList<>();
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Location state. onLocationChanged sets city, provinceName, districtName and poiTitle; the
     * geocoder response sets area, province, cityCode, poiId, latitude, longitude, address and
     * poiTitle again; the city picker can overwrite city. These values are forwarded when the
     * located address is tapped, and any of them may still be null at that point.
     */
    private String address,city,area,province,cityCode,poiTitle,latitude,longitude,poiId,districtName,provinceName;

    /**
     * Customer data copied from the starting intent in onCreate and passed on unchanged to
     * AddCustomerActivity; each is null when its extra is absent.
     */
    private String id,cmaName,cmaAddressId,cmaPhone,cmaBirthday,cmaAddressDetail;
    private boolean isCF,isAlter;
    /**
     * Gate for onLocationChanged: updates are processed while it is 1, and it becomes 2 once a
     * non-empty city arrives, after which every later update is ignored.
     */
    private int addressInt =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);
        initView();// 得到控件
        // initView must run before this block, because a missing member id hides the history
        // label; any exception here is only printed, leaving the remaining fields null.
        try {
            Intent intent = getIntent();
            id=intent.getStringExtra("id");//memberId
            cmaName = intent.getStringExtra("cmaName");//客户名称
            cmaAddressId = intent.getStringExtra("cmaAddressId");
            cmaPhone = intent.getStringExtra("cmaPhone");//电话
            cmaBirthday = intent.getStringExtra("cmaBirthday");//生日
            cmaAddressDetail = intent.getStringExtra("cmaAddressDetail");//地址详情
            isAlter = intent.getBooleanExtra("isAlter",false);//是否是修改
            // Without a member id the history entry is hidden, and onClick checks id again before
            // it opens the history screen.
            if (!ContentUtils.isContent(id)){
                tvHistoryAddress.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvHistoryAddress, View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        initWindow();
        initListener();//控件监听
        initLocation();//腾讯地图
    }
    //控件监听
    private void initListener() {
        ivAddressBack.setOnClickListener(this);
        tvHistoryAddress.setOnClickListener(this);
        ivAddressClear.setOnClickListener(this);
        tvAddressSearch.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvAddressAgain.setOnClickListener(this);
        ivAddressBottom.setOnClickListener(this);
        tvAddressBottom.setOnClickListener(this);
        etAddressContent.addTextChangedListener(new TextWatcher() {//监听输入框输入内容
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { //内容变化后
                // The button shows while the field holds any text and hides once it is empty.
                if (s.length() > 0) {
                    ivAddressClear.setVisibility(View.VISIBLE);//显示清空按钮
                } else {
                    ivAddressClear.setVisibility(View.GONE);//隐藏清空按钮
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAddressContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘回车监听
            @Override
            public boolean onEditorAction(TextView v, int actionID, KeyEvent event) {
                // Only the search action with non-blank trimmed text starts a search; returning
                // false lets the editor still apply its default handling of the action.
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    String s = etAddressContent.getText().toString().trim();//搜索内容
                    if (ContentUtils.isContent(s)){//输入内容不为空
                        search(etAddressContent);
                    }
                }
                return false;
            }
        });
    }
    //控件实例化
    private void initView() {
        ivAddressBack =(ImageView) findViewById(R.id.iv_address_back);
        tvHistoryAddress =(TextView) findViewById(R.id.tv_history_address);
        etAddressContent =(EditText) findViewById(R.id.et_address_content);
        ivAddressClear =(ImageView) findViewById(R.id.iv_address_clear);
        tvAddressSearch =(TextView) findViewById(R.id.tv_address_search);
        tvAddress =(TextView) findViewById(R.id.tv_address);
        tvAddressAgain =(TextView) findViewById(R.id.tv_address_again);
        ptrLvAddress =(PullToRefreshListView) findViewById(R.id.ptr_lv_address);
        tvAddressBottom =(TextView) findViewById(R.id.tv_address_bottom);
        ivAddressBottom =(ImageView) findViewById(R.id.iv_address_bottom);//三角号
        ivAddressClear.setVisibility(View.GONE);//隐藏清空按钮
        ptrLvAddress.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//只使用上拉加刷新 PULL_FROM_END
    }
    //腾讯地图
    private void initLocation() {
        // Updates repeat every 1000 ms until onDestroy removes this listener, and onDestroy uses
        // this same manager reference.
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(1000);  //当前的定位间隔
        locationRequest.setRequestLevel(3);
        locationRequest.setAllowGPS(true);  //设置GPS优先
        locationManager.requestLocationUpdates(locationRequest, this);
    }
    //地址三角号点击事件
    public void chooseArea(View v) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // The picker opens only while the input method manager reports itself active; otherwise
        // tapping the triangle or the city label does nothing.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 2); // 隐藏已打开的键盘
            selectAddress();
        }
    }
    //地址选择
    private void selectAddress() {
        // The picker opens on a fixed default province, city and district, and only the city the
        // user confirms is kept.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20).title("地址选择").titleBackgroundColor("#FFFFFF").confirTextColor("#696969")
                .cancelTextColor("#696969").province("山东省").city("淄博市").district("张店区").textColor(Color.parseColor("#000000"))
                .provinceCyclic(true).districtCyclic(false).visibleItemsCount(10).itemPadding(10)
                .onlyShowProvinceAndCity(false).build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {//点击确认按钮的回调
            @Override
            public void onSelected(String... citySelected) {
                // Only the city at index 1 goes into the field that search reads; the province,
                // district and code are read into locals and then dropped.
                String province = citySelected[0];
                city = citySelected[1];
                String district = citySelected[2];
                String code = citySelected[3];
                tvAddressBottom.setText(city);
            }
        });
    }
    /**
     * Runs a Tencent place search for the typed keyword, limited to the selected city and sorted
     * by distance, asking only for the first page of 10 results.
     */
    private ArrayList<AddressListViewItem> search(final View v){
        //创建一个OkHttp3工具类的对象
        final CommonUrl commonUrl=new CommonUrl(getApplicationContext());
        final String city_s = city;
        // Without a city, meaning no location fix and no picker choice yet, no request is sent: a
        // toast is shown and the old list is returned.
        if (!ContentUtils.isContent(city_s)){
            Toast toast = Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return addressListViewItemList;
        }
        String content =etAddressContent.getText() + "";
        final String region ="region("+city_s+",0)";//查询区域
        final String key ="YOUR_TENCENT_MAP_KEY";
        final String secretKey ="YOUR_TENCENT_MAP_SECRET_KEY";//签名密钥
        final String orderBy ="_distance";//排序方式
        final String pageIndex ="1";//页码
        final String pageSize ="10";//每页条目数
        final String url ="https://apis.map.qq.com/ws/place/v1/search";//请求地址
        // Empty field content skips the request silently, unlike the missing-city case above.
        if (ContentUtils.isContent(content)){
            content =content.trim();
            final String keywords =content;
            // The signature is the MD5 of the request path and query, with the parameters in
            // alphabetical key order, followed by the secret key. The same values are passed to
            // addCommonParamsSearch, so a parameter added here must also be added there, keeping
            // this order.
            String parameter ="/ws/place/v1/search?" +"boundary="+region+"&key="+key+"&keyword="+keywords+"&orderby="+orderBy+"&page_index="+pageIndex+"&page_size="+pageSize;
            String sig = Md5Utils.md5(parameter + secretKey);
            String myUrl =commonUrl.addCommonParamsSearch(url,region,key,keywords,orderBy,pageIndex,pageSize,sig);
            OkHttp3Utils.doGet(myUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only shows a toast; the list and the adapter stay as they
                    // were.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(AddressSelectionActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // A body is parsed whatever the response status; if it has no data array,
                    // getJSONArray throws JSONException, which is printed, and the shown list
                    // stays unchanged.
                    if (ContentUtils.isContent(body)){
                        try {
                            String data = body.string();
                            JSONObject jsonObject=new JSONObject(data);
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            // Each response is parsed into a new list whose items replace the
                            // shared list's contents below on the UI thread, where a new adapter
                            // is bound to it.
                            final ArrayList<AddressListViewItem> newList=new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject item=jsonArray.getJSONObject(i);
                                String title=item.getString("title");
                                String address=item.getString("address");
                                JSONObject location=item.getJSONObject("location");
                                double lat=location.getDouble("lat");
                                double lng=location.getDouble("lng");
                                JSONObject adInfo=item.getJSONObject("ad_info");
                                String adcode=adInfo.getString("adcode");
                                String province=adInfo.getString("province");
                                String city=adInfo.getString("city");
                                String district=adInfo.getString("district");
                                String poiId=item.getString("id");
                                // Codes come from the adcode by zeroing trailing digit pairs: for
                                // example 370303 gives province 370000 and city 370300.
                                String provinceCode=adcode.substring(0,2)+"0000";
                                String cityCode=adcode.substring(0,4)+"00";
                                newList.add(new AddressListViewItem(title,address,lat,lng,adcode,province,city,district,poiId,provinceCode,cityCode));
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //设置ListView的Adapter
                                    try {
                                        // The list view can only be changed on the UI thread. Each
                                        // search builds a new adapter instead of notifying the old
                                        // one, so the item-click listener has to be attached again
                                        // every time.
                                        hideInputKeyboard(v);//隐藏键盘
                                        addressListViewItemList.clear();
                                        addressListViewItemList.addAll(newList);
                                        addressListViewAdapter = new AddressListViewAdapter(getApplicationContext(),addressListViewItemList);
                                        ptrLvAddress.setAdapter(addressListViewAdapter);//地址集合
                                        addressListViewAdapter.setOnInnerItemOnClickListener(AddressSelectionActivity.this);//ListView传递点击事件
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // The request fills this shared list later on the UI thread, so on return it still
        // holds the previous results. Both callers ignore the value.
        return addressListViewItemList;
    }
    // 获取经纬度
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Handles each update while addressInt is 1. The update is used whenever its address text
        // is non-empty; the error code is passed only to VdsAgent.
        VdsAgent.onLocationChanged(this, tencentLocation, error, reason);
        if (addressInt == 1) {
            poiTitle = tencentLocation.getAddress();
            if (ContentUtils.isContent(poiTitle)){
                city = tencentLocation.getCity();
                provinceName = tencentLocation.getProvince();
                districtName = tencentLocation.getDistrict();
                // The city is shown and the gate is closed only when the city is non-empty; with
                // an empty city, the next update runs this whole block again, including another
                // geocoder request.
                if (ContentUtils.isContent(city)){
                    tvAddressBottom.setText(city);
                    ++addressInt;
                }
                Double tLatitude = tencentLocation.getLatitude();//纬度
                Double tLongitude = tencentLocation.getLongitude();//经度
                // With a latitude, a reverse-geocoder request that asks for nearby POIs
                // (get_poi=1) fills the remaining fields. It is signed the same way as search: MD5
                // of path plus query plus secret key.
                if (ContentUtils.isContent(tLatitude)){
                    //创建一个OkHttp3工具类的对象
                    final CommonUrl commonUrl=new CommonUrl(getApplicationContext());
                    final int get_poi =1;
                    String key ="YOUR_TENCENT_MAP_KEY";
                    String secretKey ="YOUR_TENCENT_MAP_SECRET_KEY";//签名密钥
                    String url ="https://apis.map.qq.com/ws/geocoder/v1/";
                    String location=tLatitude+","+tLongitude;
                    String parameter ="/ws/geocoder/v1/?get_poi="+get_poi+"&key="+key+"&location="+location;
                    String sig = Md5Utils.md5(parameter + secretKey);
                    String myUrl =commonUrl.addCommonParams(url,get_poi,key,location,sig);
                    OkHttp3Utils.doGet(myUrl, new Callback() {
                        // A failed geocoder request is dropped without notice; poiTitle keeps the
                        // location address, and the geocoder fields keep whatever values they had
                        // before.
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            if (ContentUtils.isContent(body)){
                                try {
                                    String data = body.string();
                                    JSONObject jsonObject=new JSONObject(data);
                                    JSONObject result=jsonObject.getJSONObject("result");
                                    JSONObject ad_info=result.getJSONObject("ad_info");
                                    // Fields are assigned one at a time inside the callback. If
                                    // parsing stops partway, the fields already set keep their new
                                    // values; for example, an empty pois array makes
                                    // getJSONObject(0) throw after area has been set.
                                    area=ad_info.getString("adcode");//获取的adcode
                                    String city_code=ad_info.getString("city_code");
                                    JSONArray pois=result.getJSONArray("pois");
                                    JSONObject item=pois.getJSONObject(0);//拿出第一个条目
                                    poiTitle=item.getString("title");
                                    address=item.getString("address");//地址;
                                    poiId=item.getString("id");//id
                                    JSONObject location=item.getJSONObject("location");//经纬度
                                    latitude=location.get("lat")+"";//纬度
                                    longitude=location.get("lng")+"";//经度
                                    // The province code keeps the first two adcode digits, so
                                    // 370303 gives 370000; cityCode drops the first three
                                    // characters of city_code, so a nine-character value leaves
                                    // six.
                                    String substring = area.substring(0, 2);
                                    province=substring+"0000";
                                    cityCode=city_code.substring(3,city_code.length());
                                    // The label is updated only with a non-empty title, and only
                                    // on the UI thread.
                                    if (ContentUtils.isContent(poiTitle)){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvAddress.setText(poiTitle);//设置地址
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
            }else {
                // The counter is set to 1, the value it already holds in this branch, so the next
                // update is simply tried again.
                addressInt =1;
            }
        }
    }
    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }
    @Override
    protected void onDestroy() {
        // Removing the listener stops location callbacks from reaching this activity after it is
        // destroyed.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
    // 获取地址回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled; a first result other than 0 (PERMISSION_GRANTED) shows
        // a toast pointing to settings, and nothing else changes.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] != 0) {// 获取失败
                Toast toast = Toast.makeText(this, "未开启定位权限，请手动到设置去开去权限", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }
    // 点击事件
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that DoubleClickUtil reports as repeated are dropped before any dispatch.
        if (DoubleClickUtil.isDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_address_back:// 返回
                finish();
                break;
            case R.id.tv_history_address:// 历史地址
                if (ContentUtils.isContent(id)){//会员id
                    Intent intentHistory = new Intent(this, HistoryAddressActivity.class);
                    intentHistory.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentHistory.putExtra("id",id);
                    startActivity(intentHistory);
                }
                break;
            case R.id.iv_address_clear:// 清空
                // Setting empty text also hides the clear button, through the text watcher's
                // length check.
                etAddressContent.setText("");
                break;
            case R.id.tv_address_search:// 搜索
                // Unlike the keyboard action, this path does not trim or check the text first;
                // search itself decides whether a request is sent.
                search(v);
                break;
            case R.id.tv_address_bottom:// 地址选择
            case R.id.iv_address_bottom:
                chooseArea(v);
                break;
            case R.id.tv_address_again:// 重新定位
                // Only the cached location result is shown again; no new location request is made
                // here.
                if (ContentUtils.isContent(poiTitle)) {
                    tvAddress.setText(poiTitle);
                    if (ContentUtils.isContent(city)){
                        tvAddressBottom.setText(city);
                    }
                }
                break;
            case R.id.tv_address:// 地址text
                String trim = tvAddress.getText().toString().trim();
                // While the label still holds this fixed text, a tap opens this app's details page
                // in system settings and the address is not forwarded.
                if ("地址未获取".equals(trim)){
                    // 跳转到权限界面
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    break;
                }
                // Forwarding requires the GPS provider to be on; the extras come from the location
                // and geocoder fields, and any of them may still be null.
                boolean gpsStatus = getGpsStatus(getApplicationContext());
                if (gpsStatus){
                    try {
                        Intent intent = new Intent(this, AddCustomerActivity.class);
                        intent.putExtra("asaAddress",address);
                        intent.putExtra("city",city);
                        intent.putExtra("provinceName",provinceName);//-----------省份name
                        intent.putExtra("districtName",districtName);//-----------地区name
                        //------------------------------------------赋值
                        intent.putExtra("area",area);
                        intent.putExtra("province",province);
                        intent.putExtra("cityCode",cityCode);
                        intent.putExtra("poiTitle",poiTitle);
                        //------------------------------------------赋值
                        intent.putExtra("asaName",cmaName);//客户名称
                        intent.putExtra("memberId",id);
                        intent.putExtra("asaPhone",cmaPhone);//电话号码
                        intent.putExtra("cmaAddressId",cmaAddressId);
                        intent.putExtra("poiId",poiId);
                        intent.putExtra("latitude",latitude);
                        if (ContentUtils.isContent(cmaBirthday)){
                            intent.putExtra("cmaBirthday",cmaBirthday);
                        }
                        // When isAlter is false, the extra is left out rather than sent as false.
                        if (isAlter){
                            intent.putExtra("isAlter",isAlter);
                        }
                        intent.putExtra("longitude",longitude);
                        if (ContentUtils.isContent(cmaAddressDetail)){
                            intent.putExtra("cmaAddressDetails",cmaAddressDetail);
                        }
                        startActivity(intent);
                        // finish takes this screen off the back stack, so going back from
                        // AddCustomerActivity does not return here.
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    goToOpenGps(getApplicationContext());
                    // 同时按已有定位结果刷新地址显示
                    if (ContentUtils.isContent(poiTitle)) {
                        tvAddress.setText(poiTitle);
                        if (ContentUtils.isContent(city)){
                            tvAddressBottom.setText(city);
                        }
                    }
                }
                break;
        }
    }
    /*
    描述：手机定位gps检查
    true:开启    false:未开启
    */
    public static boolean getGpsStatus(Context mContext) {
        // Only the GPS provider is checked, so a device that locates by network alone still counts
        // as off.
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);//实例化一个LocationManager的对象
        // 判断GPS模块是否开启
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        } else {
            return false;
        }
    }
    /* 跳转到手机定位服务设置页面 */
    public static void goToOpenGps(Context mContext) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the caller passes a Context that may not be an
        // activity, such as the application context used in onClick.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    private void initWindow() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }
    @Override
    public void itemClick(View v) {// 地址item点击监听
        // The row position comes from the view tag set by the adapter and is unboxed to int; it
        // indexes the shared list that the latest search filled.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_address_lv_item:
                AddressListViewItem item = addressListViewItemList.get(position);
                Intent intent = new Intent(this, AddCustomerActivity.class);
                intent.putExtra("asaAddress",item.address);
                intent.putExtra("city",item.city);
                intent.putExtra("provinceName",item.provinceName);
                intent.putExtra("districtName",item.districtName);
                //------------------------------------------赋值
                intent.putExtra("area",item.area);
                intent.putExtra("province",item.province);
                intent.putExtra("cityCode",item.cityCode);
                intent.putExtra("poiTitle",item.title);
                //------------------------------------------赋值
                intent.putExtra("asaName",cmaName);//客户姓名
                intent.putExtra("memberId",id);
                intent.putExtra("cmaAddressId",cmaAddressId);//客户地址Id
                intent.putExtra("asaPhone",cmaPhone);//客户电话
                if (ContentUtils.isContent(cmaBirthday)){
                    intent.putExtra("cmaBirthday",cmaBirthday);
                }
                if (ContentUtils.isContent(cmaAddressDetail)){
                    intent.putExtra("cmaAddressDetails",cmaAddressDetail);
                }
                if (isAlter){
                    intent.putExtra("isAlter",isAlter);
                }
                intent.putExtra("poiId",item.poiId);
                // Coordinates are sent as strings, the same form the located-address path uses for
                // latitude and longitude.
                intent.putExtra("latitude",item.lat+"");
                intent.putExtra("longitude",item.lng+"");
                startActivity(intent);
                finish();
                break;
        }
    }
}
