package deyi.delivery.activity.loader;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GiftsAcitivtyItem;
import deyi.delivery.adapter.GiftsActivityItemAdapter;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.adapter.GoodsAcitivtyItem;
import deyi.delivery.adapter.GoodsActivityItemAdapter;
import deyi.delivery.adapter.GoodsItem;
import deyi.delivery.adapter.SettlementGiftListViewAdapter;
import deyi.delivery.adapter.SettlementGiftListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.FrescoUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.TimeUtils;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.CalendarUtil;
import deyi.delivery.view.DatePopupWindow;
import deyi.delivery.view.MListView;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order settlement screen. Order context comes in through intent extras read in onCreate, and this
 * class is the single click handler for every control registered in initListener.
 *
 * Settlement screen for up to ten goods rows held in fixed layout slots. It forwards member, shop
 * and address data to the coupon, goods and payment screens.
 *
 * Checkout screen for group-buy items; this part holds the per-item edit dialog and the price
 * recalculation it drives.
 *
 * 结算中心
 *
 * Settlement screen that lets the user pick a marketing activity from a bottom dialog and shows
 * its gifts or discount amount.
 *
 * Settlement screen. It asks the server to settle the order for the member and shop, shows totals,
 * gifts and goods, and lets the user choose a milk card deduction in a bottom dialog.
 *
 * Settlement screen with ten fixed order rows, each held in separate numbered fields rather than a
 * list. A row has a container, a photo, name, price, quantity, period, delivery-method and
 * per-delivery-quantity texts, and a delete and an edit control, each made of an icon and a label.
 * Fields without a number belong to row 1, and fields ending in 2 to 10 belong to that row. The
 * class implements View.OnClickListener so those controls can register the activity itself.
 *
 * Settlement screen built from ten goods slots declared one by one rather than from a list. Each
 * slot has a row container, a photo, total-duration, day and today's-delivery texts, and delete
 * and edit controls.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the most recently created instance, assigned in onCreate so other screens
     * can reach the live settlement screen.
     */
    public static SettlementCenterActivity activity;
    private ImageView ivGoodsOrderDetailBack;//关闭
    private EditText etGoodsOrderDetailBuyersNote;//买家留言
    private TextView tvGoodsOrderDetailAddress;
    private TextView tvGoodsOrderDetailAdd;//新增地址
    private Button btnGoodsDetailOrderOk;//确定

    // 优惠券
    private RelativeLayout rlGoodsOrderDetailMilkCardDeductionResult;//奶卡抵扣
    private RelativeLayout rlGoodsOrderDetailCouponsResult;//优惠券
    private RelativeLayout rlGoodsOrderDetailFavourableActivity;//优惠活动
    private TextView tvGoodsOrderDetailMilkCardDeductionResult;//奶卡抵扣结果
    private TextView tvGoodsOrderDetailCouponsResult;//优惠券结果
    private TextView tvGoodsOrderDetailFavourableActivity;//优惠活动结果
    private View vGoodsOrderDetailFavourableActivity;
    private View vGoodsOrderDetailFavourableActivityMoney;
    private ImageView ivGoodsOrderDetailFavourableActivitySkip;

    /**
     * Slot one's fields and ids have no number suffix, while slots two to ten end in their number.
     * A field's suffix must match its id's suffix in initViewData. Adding a field to one slot
     * means adding it to all ten blocks and to their lookups.
     */
    // 正常宝贝
    /**
     * Row containers. Their visibility alone decides how many rows the user sees. For lengths 1 to
     * 10, initLlList sets all ten of them on every call.
     */
    //商品一 整体
    private LinearLayout llGoodsOrderDetail;//第一个宝贝的布局
    /**
     * Photo views, filled from each item's productPic through FrescoUtils.
     */
    //商品一 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto;//第一个宝贝的照片
    private TextView tvGoodOrderDetailName;//第一个宝贝的名称
    /**
     * Period texts, filled as the label, startTime, 至 and endTime.
     */
    //商品一 总时长
    private TextView tvGoodOrderDetailDate;//第一个宝贝的时间
    private TextView tvGoodOrderDetailMoney;//第一个宝贝的价格
    private TextView tvGoodOrderDetailNum;//第一个宝贝的数量
    /**
     * Delete labels. Each shares the listener with the delete icon of the same number.
     */
    private TextView tvGoodOrderDetailDelete;//商品一 删除文字
    /**
     * Edit labels. Each shares the listener with the edit icon of the same number.
     */
    private TextView tvGoodOrderDetailEdit;//商品一 编辑文字
    /**
     * Delete icons, one per row, with the unnumbered one for row 1. Each gets this activity as its
     * listener only when its row is bound.
     */
    private ImageView ivGoodOrderDetailDelete;//商品一 删除图片
    /**
     * Edit icons, one per row, paired with the edit labels. Each gets this activity as its
     * listener only when its row is bound.
     */
    private ImageView ivGoodOrderDetailEdit;//商品一 编辑图片
    /**
     * Delivery-method texts. Only deliveryType 1 to 4 writes to them, and any other type leaves
     * the old text.
     */
    private TextView tvGoodOrderDetailDay;//商品一 第几天
    /**
     * Per-delivery quantity texts, filled from onceTimeNum.
     */
    private TextView tvGoodOrderDetailDayDelivery;//商品一 今日配送

    private String milkCardNum;//奶卡号

    private JSONObject newJsonObject;
    /**
     * Stays null until the first activity list response arrives; both settlement requests tolerate
     * that and send no activityConfirmDTO.
     */
    //数据
    private JSONArray dataActivityList;

    private String cfAddress, shopCode, addressId;
    //用户的membersId
    private String membersId;
    /**
     * Parsed as HH:mm:ss and compared with the current time of day.
     */
    private String cutOffTime;// 截单时间
    /**
     * jsonObject holds the raw string extra, not a parsed JSONObject.
     */
    private String jsonObject;
    /**
     * In whole days. Each day adds 86,400,000 ms to the popup's first date.
     */
    private int supplyLeadTime;// 供应提前期
    /**
     * End offset of the latest edit in the card number field. It is reset to 0 whenever the card
     * choice is cleared.
     */
    private int etNum;

    /**
     * Static, so a value written by another screen is read here without passing it through an
     * intent.
     */
    //保存默认选择的位置
    public static int selectPos;//返回选择的位置
    private ArrayList<GiftsAcitivtyItem> giftsList;
    private RelativeLayout rlGoodsOrderDetailFavourableActivityMoney;
    private TextView tvGoodsOrderDetailSumMoney;//实付价格合计

    private ArrayList<SettlementGiftListViewItem> settlementGiftListViewAdapterList;//赠品列表
    private TextView tvFavourableActivityPoints;
    private LinearLayout llFavourableActivityPoints;
    private TextView tvGoodsOrderDetailFavourableActivityMoney;

    private TextView tvGoodsOrderDetailFavourableActivityName;
    private TextView tvGoodsOrderDetailFavourableActivityContent;
    private TextView tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk;
    //优惠礼品的ListView
    private MListView mlvGoodsOrderDetailGiftsResult;
    private SimpleDraweeView sdFavourableActivityPoints;
    private RelativeLayout rlFavourableActivityMoney;
    private TextView tvFavourableActivityMoney;
    private View vGoodsDetailDeliveryState;
    /**
     * isState decides whether the milk card code goes into requests. isClick records that a card
     * was accepted with status "2". isNoState blocks that acceptance from enabling the button.
     */
    //判断RadioButton状态
    private boolean isState, isNoState, isClick;
    /**
     * 通用控件
     **/
    private EditText etMilkCardNum;
    //奶卡抵扣金额
    private String milkAmount;
    private Button btnMilkCardOk;//确定使用

    private String goodsName;
    private LinearLayout llMilkCardPrompt;
    private ProgressBar pbSettlementCenter;
    private LinearLayout llMilkCardAmount;

    //正常宝贝2
    //商品二 整体
    private LinearLayout llGoodsOrderDetail2;//第2个宝贝的布局
    //商品二 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto2;//第2个宝贝的照片
    private TextView tvGoodOrderDetailName2;//第2个宝贝的名称
    //商品二 总时长
    private TextView tvGoodOrderDetailDate2;//第2个宝贝的时间
    private TextView tvGoodOrderDetailMoney2;//第2个宝贝的价格
    private TextView tvGoodOrderDetailNum2;//第2个宝贝的数量
    private TextView tvGoodOrderDetailDelete2;//商品二 删除文字
    private TextView tvGoodOrderDetailEdit2;
    private ImageView ivGoodOrderDetailDelete2;//商品二 删除图片
    private ImageView ivGoodOrderDetailEdit2;//商品二 编辑图片
    private TextView tvGoodOrderDetailDay2;//商品二 第几天
    private TextView tvGoodOrderDetailDayDelivery2;//商品二 今日配送
    //正常宝贝3
    //商品三 整体
    private LinearLayout llGoodsOrderDetail3;//第3个宝贝的布局
    //商品三 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto3;//第3个宝贝的照片
    private TextView tvGoodOrderDetailName3;//第3个宝贝的名称
    //商品三 总时长
    private TextView tvGoodOrderDetailDate3;//第3个宝贝的时间
    private TextView tvGoodOrderDetailMoney3;//第3个宝贝的价格
    private TextView tvGoodOrderDetailNum3;//第3个宝贝的数量
    private TextView tvGoodOrderDetailDelete3;//商品三 删除文字
    private TextView tvGoodOrderDetailEdit3;
    private ImageView ivGoodOrderDetailDelete3;//商品三 删除图片
    private ImageView ivGoodOrderDetailEdit3;//商品三 编辑图片
    private TextView tvGoodOrderDetailDay3;//商品三 第几天
    private TextView tvGoodOrderDetailDayDelivery3;//商品三 今日配送
    //正常宝贝4
    //商品四 整体
    private LinearLayout llGoodsOrderDetail4;//第4个宝贝的布局
    //商品四 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto4;//第4个宝贝的照片
    private TextView tvGoodOrderDetailName4;//第4个宝贝的名称
    //商品四 总时长
    private TextView tvGoodOrderDetailDate4;//第4个宝贝的时间
    private TextView tvGoodOrderDetailMoney4;//第4个宝贝的价格
    private TextView tvGoodOrderDetailNum4;//第4个宝贝的数量
    private TextView tvGoodOrderDetailDelete4;//商品四 删除文字
    private TextView tvGoodOrderDetailEdit4;
    private ImageView ivGoodOrderDetailDelete4;//商品四 删除图片
    private ImageView ivGoodOrderDetailEdit4;//商品四 编辑图片
    private TextView tvGoodOrderDetailDay4;//商品四 第几天
    private TextView tvGoodOrderDetailDayDelivery4;//商品四 今日配送
    //正常宝贝5
    //商品五 整体
    private LinearLayout llGoodsOrderDetail5;//第5个宝贝的布局
    //商品五 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto5;//第5个宝贝的照片
    private TextView tvGoodOrderDetailName5;//第5个宝贝的名称
    //商品五 总时长
    private TextView tvGoodOrderDetailDate5;//第5个宝贝的时间
    private TextView tvGoodOrderDetailMoney5;//第5个宝贝的价格
    private TextView tvGoodOrderDetailNum5;//第5个宝贝的数量
    private TextView tvGoodOrderDetailDelete5;//商品五 删除文字
    private TextView tvGoodOrderDetailEdit5;
    private ImageView ivGoodOrderDetailDelete5;//商品五 删除图片
    private ImageView ivGoodOrderDetailEdit5;//商品五 编辑图片
    private TextView tvGoodOrderDetailDay5;//商品五 第几天
    private TextView tvGoodOrderDetailDayDelivery5;//商品五 今日配送
    //正常宝贝6
    //商品六 整体
    private LinearLayout llGoodsOrderDetail6;//第6个宝贝的布局
    //商品六 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto6;//第6个宝贝的照片
    private TextView tvGoodOrderDetailName6;//第6个宝贝的名称
    //商品六 总时长
    private TextView tvGoodOrderDetailDate6;//第6个宝贝的时间
    private TextView tvGoodOrderDetailMoney6;//第6个宝贝的价格
    private TextView tvGoodOrderDetailNum6;//第6个宝贝的数量
    private TextView tvGoodOrderDetailDelete6;//商品六 删除文字
    private TextView tvGoodOrderDetailEdit6;
    private ImageView ivGoodOrderDetailDelete6;//商品六 删除图片
    private ImageView ivGoodOrderDetailEdit6;//商品六 编辑图片
    private TextView tvGoodOrderDetailDay6;//商品六 第几天
    private TextView tvGoodOrderDetailDayDelivery6;//商品六 今日配送
    //正常宝贝7
    //商品七 整体
    private LinearLayout llGoodsOrderDetail7;//第7个宝贝的布局
    //商品七 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto7;//第7个宝贝的照片
    private TextView tvGoodOrderDetailName7;//第7个宝贝的名称
    //商品七 总时长
    private TextView tvGoodOrderDetailDate7;//第7个宝贝的时间
    private TextView tvGoodOrderDetailMoney7;//第7个宝贝的价格
    private TextView tvGoodOrderDetailNum7;//第7个宝贝的数量
    private TextView tvGoodOrderDetailDelete7;//商品七 删除文字
    private TextView tvGoodOrderDetailEdit7;
    private ImageView ivGoodOrderDetailDelete7;//商品七 删除图片
    private ImageView ivGoodOrderDetailEdit7;//商品七 编辑图片
    private TextView tvGoodOrderDetailDay7;//商品七 第几天
    private TextView tvGoodOrderDetailDayDelivery7;//商品七 今日配送
    //正常宝贝8
    //商品八 整体
    private LinearLayout llGoodsOrderDetail8;//第8个宝贝的布局
    //商品八 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto8;//第8个宝贝的照片
    private TextView tvGoodOrderDetailName8;//第8个宝贝的名称
    //商品八 总时长
    private TextView tvGoodOrderDetailDate8;//第8个宝贝的时间
    private TextView tvGoodOrderDetailMoney8;//第8个宝贝的价格
    private TextView tvGoodOrderDetailNum8;//第8个宝贝的数量
    private TextView tvGoodOrderDetailDelete8;//商品八 删除文字
    private TextView tvGoodOrderDetailEdit8;
    private ImageView ivGoodOrderDetailDelete8;//商品八 删除图片
    private ImageView ivGoodOrderDetailEdit8;//商品八 编辑图片
    private TextView tvGoodOrderDetailDay8;//商品八 第几天
    private TextView tvGoodOrderDetailDayDelivery8;//商品八 今日配送
    //正常宝贝9
    //商品九 整体
    private LinearLayout llGoodsOrderDetail9;//第9个宝贝的布局
    //商品九 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto9;//第9个宝贝的照片
    private TextView tvGoodOrderDetailName9;//第9个宝贝的名称
    //商品九 总时长
    private TextView tvGoodOrderDetailDate9;//第9个宝贝的时间
    private TextView tvGoodOrderDetailMoney9;//第9个宝贝的价格
    private TextView tvGoodOrderDetailNum9;//第9个宝贝的数量
    private TextView tvGoodOrderDetailDelete9;//商品九 删除文字
    private TextView tvGoodOrderDetailEdit9;
    private ImageView ivGoodOrderDetailDelete9;//商品九 删除图片
    private ImageView ivGoodOrderDetailEdit9;//商品九 编辑图片
    private TextView tvGoodOrderDetailDay9;//商品九 第几天
    private TextView tvGoodOrderDetailDayDelivery9;//商品九 今日配送
    //正常宝贝10
    //商品十 整体
    private LinearLayout llGoodsOrderDetail10;//第10个宝贝的布局
    //商品十 图片
    private SimpleDraweeView sdGoodsOrderDetailPhoto10;//第10个宝贝的照片
    private TextView tvGoodOrderDetailName10;//第10个宝贝的名称
    //商品十 总时长
    private TextView tvGoodOrderDetailDate10;//第10个宝贝的时间
    private TextView tvGoodOrderDetailMoney10;//第10个宝贝的价格
    private TextView tvGoodOrderDetailNum10;//第10个宝贝的数量
    private TextView tvGoodOrderDetailDelete10;//商品十 删除文字
    private TextView tvGoodOrderDetailEdit10;
    private ImageView ivGoodOrderDetailDelete10;//商品十 删除图片
    private ImageView ivGoodOrderDetailEdit10;//商品十 编辑图片
    private TextView tvGoodOrderDetailDay10;//商品十 第几天
    private TextView tvGoodOrderDetailDayDelivery10;//商品十 今日配送
    // 添加宝贝
    private ImageView ivGoodsOrderDetailAdd;//添加


    /**
     * Backs the activity list adapter and bounds the loop that unchecks other rows.
     */
    private ArrayList<GoodsAcitivtyItem> listDatas; // 普通商品
    private RelativeLayout rlGoodsDetailDeliveryType;//配送方式
    private TextView tvGoodsDetailDeliveryType;//配送名称
    private TextView tvGoodsDetailDeliveryDate;
    private RelativeLayout rlGoodsDetailDeliveryDate;//配送周期
    private LinearLayout llGoodsOrderDetailGiftsResult;
    private SimpleDraweeView sdGoodsDetailDeliveryBanner;//配送banner图
    private int sumNum;
    private int sum;//团购数量
    // 选择配送方式自定义配送天
    private int dailyDeliverySum;//天天送的团购数量
    private int workingDayDeliverySum;//工作日配送的团购数量
    private int everyOtherDayDeliverySum;//隔日送的团购数量
    private int customDeliverySum;//自定义的团购数量
    private double singlePricc;
    private TextView tvGoodsDetailSum;//备注数量，例如（共10件）
    //商品合计
    private TextView tvGoodsDetailMoneySum;//备注价格

    private PullToRefreshListView ptrLvGoods;
    private boolean isSCA;
    private String milkStatus;//奶卡使用状态
    private String startString;//开始时间
    private String endSting;//结束时间
    private String totalAmount;//商品总价
    private String milkFacialAmount;

    //配送信息提示
    private TextView btnDialogGoodsDetailDailyDelivery, btnDialogGoodsDetailWorkingDayDelivery, btnDialogGoodsDetailEveryOtherDayDelivery, btnDialogGoodsDetailCustomDelivery,
            tvGoodsDialogDetailMoneySum;
    // 周一、周二.......周日
    private Button btnDialogGoodsDetailStateMonday, btnDialogGoodsDetailStateTuesday, btnDialogGoodsDetailStateWednesday, btnDialogGoodsDetailStateThursday,
            btnDialogGoodsDetailStateFriday, btnDialogGoodsDetailStateSaturday, btnDialogGoodsDetailStateSunday;//按钮（周一到周日）;
    /**
     * These flags record which weekdays are chosen. setDeliveryState and selectDeliveryState both
     * read them.
     *
     * selectDate only ever sets these seven flags to true; toastEditDialog clears them when it
     * opens, in its non-custom branch and on back, and the weekday dialog toggles them. Between
     * clears they collect every day passed in, and several can be true at once.
     */
    // 定制配送点击
    private boolean clickMonday;//周一
    private boolean clickTuesday;//周二
    private boolean clickWednesday;//周三
    private boolean clickThursday;//周四
    private boolean clickFriday;//周五
    private boolean clickSaturday;//周六
    private boolean clickSunday;//周日
    /**
     * Created with the fields so the per-weekday lists are never null, even before any day is
     * chosen.
     *
     * These lists are rebuilt by initStateDay from the chosen date range, one list per weekday.
     */
    // 定义保存自定义配送日期（周一）、（周二）等的List数组
    private ArrayList<Integer> mondayList = new ArrayList<>(), tuesdayList = new ArrayList<>(), wednesdayList = new ArrayList<>(), thursdayList = new ArrayList<>(),
            fridayList = new ArrayList<>(), saturdayList = new ArrayList<>(), sundayList = new ArrayList<>();

    private RelativeLayout rlGoodsDetailDeliveryState;//配送状态
    private TextView tvGoodsDetailDeliveryState, tvGoodsDetailDeliveryNum, tvGoodsDetailDeliveryName;
    /**
     * Start at -1 rather than 0 so an unset value cannot be mistaken for the first group or child
     * index.
     *
     * -1 until the user picks a range in the date popup.
     */
    private int startGroup = -1, endGroup = -1, startChild = -1, endChild = -1;
    /**
     * The default times start as "" rather than null.
     */
    private String startTimeDefault = "", endTimeDefault = "";
    //activity的名字
    private String selectTitle;
    //商品现金总计
    //商品合计
    private String realPayAmount;//实付金额

    //奶卡信息
    private TextView tvMilkCardMoney;//奶卡面值
    private TextView tvMilkCardPrompt;//温馨提示
    private TextView tvMilkCardDeductionMoney;//奶卡抵扣金额
    private LinearLayout llGoodsFavourableActivity;
    //商品总价
    private TextView tvGoodsMoney;//商品金额
    /**
     * This is the index into dataActivityList of the activity sent to checkout. It defaults to the
     * first entry.
     *
     * Index into dataActivityList of the activity sent as activityConfirmDTO.
     *
     * Index into dataActivityList of the activity sent as activityConfirmDTO; 0 selects the first
     * entry.
     */
    //营销活动的位置
    private int pos = 0;
    private boolean flag = true;

    /**
     * 1 daily, 2 Monday to Friday, 3 every other day, 4 chosen weekdays. Other values leave all
     * totals unchanged.
     *
     * This holds 1 to 4, as listed in the dialog comment. It starts at 0, which selectDeliveryType
     * ignores.
     */
    private int deliveryType;//配送类型
    /**
     * Starts as "" rather than null before any custom rule is set.
     */
    private String customSendRule = "";//自定义配送时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_center);
        // Preset to "" so the field is not left null if a lookup before the "jsonObject" extra
        // throws; a missing extra still sets it to null.
        jsonObject = "";
        try {
            activity = SettlementCenterActivity.this;
            cfAddress = getIntent().getStringExtra("cfAddress");
            shopCode = getIntent().getStringExtra("shopCode");
            addressId = getIntent().getStringExtra("addressId");
            membersId = getIntent().getStringExtra("membersId");
            // Defaults to 0 when the caller passes no "supplyLeadTime" extra.
            supplyLeadTime = getIntent().getIntExtra("supplyLeadTime", 0);
            cutOffTime = getIntent().getStringExtra("cutOffTime");
            jsonObject = getIntent().getStringExtra("jsonObject");
            goodsName = getIntent().getStringExtra("goodsName");
            // Defaults to false when the "isSCA" extra is absent.
            isSCA = getIntent().getBooleanExtra("isSCA", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read again outside the try so goodsName is still set when an earlier extra lookup throws
        // and skips the rest of that block.
        goodsName = getIntent().getStringExtra("goodsName");
        // Appending "" lets a missing extra log as "null" instead of passing null to the logger.
        Logger.d("goodsName", goodsName + "");
        StatusBarUtil.setStatusBarMode(SettlementCenterActivity.this, true, R.color.white);
        // initListener dereferences the view fields, so initView must run first or every
        // setOnClickListener call hits a null field.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while clearing the milk card state is only printed, so the coupon step and
        // the activity list below still run.
        try {
            //使用奶卡返回
            if (PayCheckStandActivity.ISPAYCLICK) {
                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                etMilkCardNum.setText("");
                milkCardNum = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //优惠券使用返回
        if (ContentUtils.isContent(BaseActivity.couponId)) {
            tvGoodsOrderDetailCouponsResult.setText("- " + BaseActivity.couponPrice);
            getCouponsSettlement();
        } else {
            tvGoodsOrderDetailCouponsResult.setText("不使用");
        }
        // Called on every resume, not only the first, so the activity list is refetched each time
        // the user comes back to this screen.
        getActivityList();
    }

    /**
     * Both the add icon and the add-address text are routed to the same onClick, so each needs its
     * own branch there if their behaviour should differ.
     */
    private void initListener() {
        ivGoodsOrderDetailBack.setOnClickListener(this);
        ivGoodsOrderDetailAdd.setOnClickListener(this);
        tvGoodsOrderDetailAdd.setOnClickListener(this);
        btnGoodsDetailOrderOk.setOnClickListener(this);
        rlGoodsOrderDetailMilkCardDeductionResult.setOnClickListener(this);
        rlGoodsOrderDetailCouponsResult.setOnClickListener(this);
        rlGoodsOrderDetailFavourableActivity.setOnClickListener(this);
    }

    /**
     * Binds all views, then fills them from cfAddress and jsonObject. Both fields must be set
     * before this runs. Gifts are appended to settlementGiftListViewAdapterList, so that list must
     * be non-null, and a second call would list every gift twice.
     */
    private void initView() {
        rlGoodsOrderDetailMilkCardDeductionResult = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_milk_card_deduction_result);
        rlGoodsOrderDetailCouponsResult = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_coupons_result);
        tvGoodsMoney = (TextView) findViewById(R.id.tv_goods_money);
        tvGoodsDetailSum = (TextView) findViewById(R.id.tv_goods_detail_sum);
        tvGoodsDetailMoneySum = (TextView) findViewById(R.id.tv_goods_detail_money_sum);
        ivGoodsOrderDetailAdd = (ImageView) findViewById(R.id.iv_goods_order_detail_add);
        tvGoodsOrderDetailAdd = (TextView) findViewById(R.id.tv_goods_order_detail_add);
        ivGoodsOrderDetailBack = (ImageView) findViewById(R.id.iv_goods_order_detail_back);
        tvGoodsOrderDetailAddress = (TextView) findViewById(R.id.tv_goods_order_detail_address);
        rlGoodsOrderDetailFavourableActivity = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_favourable_activity);
        tvGoodsOrderDetailFavourableActivity = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity);
        tvGoodsOrderDetailFavourableActivityName = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_name);
        tvGoodsOrderDetailFavourableActivityContent = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_content);
        ivGoodsOrderDetailFavourableActivitySkip = (ImageView) findViewById(R.id.iv_goods_order_detail_favourable_activity_skip);
        vGoodsOrderDetailFavourableActivity = findViewById(R.id.v_goods_order_detail_favourable_activity);
        tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_is_double_moon_milk);
        tvGoodsOrderDetailFavourableActivityMoney = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_money);
        vGoodsOrderDetailFavourableActivityMoney = findViewById(R.id.v_goods_order_detail_favourable_activity_money);
        tvGoodsOrderDetailCouponsResult = (TextView) findViewById(R.id.tv_goods_order_detail_coupons_result);
        tvGoodsOrderDetailMilkCardDeductionResult = (TextView) findViewById(R.id.tv_goods_order_detail_milk_card_deduction_result);
        btnGoodsDetailOrderOk = (Button) findViewById(R.id.btn_goods_detail_order_ok);
        tvGoodsOrderDetailSumMoney = (TextView) findViewById(R.id.tv_goods_order_detail_sum_money);
        rlGoodsOrderDetailFavourableActivityMoney = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_favourable_activity_money);
        etGoodsOrderDetailBuyersNote = (EditText) findViewById(R.id.et_goods_order_detail_buyers_note);
        mlvGoodsOrderDetailGiftsResult = (MListView) findViewById(R.id.mlv_goods_order_detail_gifts_result);
        llGoodsOrderDetailGiftsResult = (LinearLayout) findViewById(R.id.ll_goods_order_detail_gifts_result);
        pbSettlementCenter = (ProgressBar) findViewById(R.id.pb_settlement_center);
        if (ContentUtils.isContent(cfAddress)) {
            tvGoodsOrderDetailAddress.setText(cfAddress);
        }
        try {
            if (ContentUtils.isContent(jsonObject)) {
                newJsonObject = new JSONObject(jsonObject);
                JSONObject data = newJsonObject.getJSONObject("data");
                // A missing "totalMoney" or "realPayAmount" throws JSONException into the outer
                // catch. The rest of the screen then keeps its layout defaults.
                Object totalMoney = data.get("totalMoney");
                // Appending "" turns a JSON null into the text "null", which is then shown as the
                // amount.
                realPayAmount = data.get("realPayAmount") + "";
                tvGoodsOrderDetailSumMoney.setText("¥ " + totalMoney);
                tvGoodsDetailMoneySum.setText(realPayAmount);
                tvGoodsMoney.setText("¥ " + realPayAmount);
                try {
                    String discountTotalAmount = data.get("discountTotalAmount") + "";
                    // A non-numeric value, including the text "null" produced by the + "" above,
                    // throws NumberFormatException. The inner catch does not handle it, so the
                    // outer catch ends the method and skips the gift and goods sections.
                    if (Double.parseDouble(discountTotalAmount) > 0) {//折扣金额如果是0的话，隐藏
                        rlGoodsOrderDetailFavourableActivityMoney.setVisibility(View.VISIBLE);
                        // Each visibility change is repeated to VdsAgent so the tracking SDK sees
                        // it. Keep every setVisibility paired with its call.
                        VdsAgent.onSetViewVisibility(rlGoodsOrderDetailFavourableActivityMoney, View.VISIBLE);
                        vGoodsOrderDetailFavourableActivityMoney.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(vGoodsOrderDetailFavourableActivityMoney, View.VISIBLE);
                        // Shows the amount as received, e.g. "5.5" becomes "-  ¥5.5".
                        tvGoodsOrderDetailFavourableActivityMoney.setText("-  ¥" + discountTotalAmount);
                    } else {
                        rlGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlGoodsOrderDetailFavourableActivityMoney, View.GONE);
                        vGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(vGoodsOrderDetailFavourableActivityMoney, View.GONE);
                    }
                } catch (JSONException e) {
                    // No discount field hides both the discount row and its divider, the same as a
                    // zero discount.
                    e.printStackTrace();
                    rlGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlGoodsOrderDetailFavourableActivityMoney, View.GONE);
                    vGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vGoodsOrderDetailFavourableActivityMoney, View.GONE);
                }
                try {
                    JSONArray activityConfirmVOArray = data.getJSONArray("activityConfirmVO");
                    // Only the first activity is read. An empty array throws here, and the gift
                    // section keeps its layout visibility.
                    JSONObject activityConfirmVOObject = activityConfirmVOArray.getJSONObject(0);
                    JSONArray withGiftVOSArray = activityConfirmVOObject.getJSONObject("withGiftOrderVO").getJSONArray("withGiftVOS");
                    // An empty gift list leaves the gift section as the layout has it.
                    if (withGiftVOSArray.length() > 0) {
                        //显示赠品列表
                        llGoodsOrderDetailGiftsResult.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llGoodsOrderDetailGiftsResult, View.VISIBLE);
                        for (int i = 0; i < withGiftVOSArray.length(); i++) {
                            // A gift without "name" or "withGiftSingle" throws mid-loop. Items
                            // added so far stay in the list, but no adapter is set.
                            String name = withGiftVOSArray.getJSONObject(i).get("name") + "";
                            String withGiftSingle = withGiftVOSArray.getJSONObject(i).get("withGiftSingle") + "";
                            settlementGiftListViewAdapterList.add(new SettlementGiftListViewItem(name, withGiftSingle));
                        }
                        mlvGoodsOrderDetailGiftsResult.setAdapter(new SettlementGiftListViewAdapter(
                                this, settlementGiftListViewAdapterList));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // A missing goods list skips only initViewData, and the totals already shown
                    // stay.
                    JSONArray shopCarGoodListDTOSObjetc = data
                            .getJSONArray("shopCarGoodListDTOS");
                    initViewData(shopCarGoodListDTOSObjetc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

	// Handles clicks on the settlement screen: editing, deleting and adding goods rows,
	// opening coupons and discounts, and moving on to checkout.
	@Override
	public void onClick(View v) {
		// This runs before the double-click guard, so the analytics hook sees every tap, including
		// the ones dropped below.
		VdsAgent.onClick(this,v);
		// A rapid repeat tap ends here, so no handler below runs twice for one gesture.
		if (DoubleClickUtil.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_goods_order_detail_back:
			finish();
			break;
		case R.id.rl_goods_order_detail_favourable_activity:
			toastDialogGoodsFavourable();
			break;
		case R.id.rl_goods_order_detail_milk_card_deduction_result:
			toastDialog();
			break;
		case R.id.rl_goods_order_detail_coupons_result:
			Intent couponsIntent = new Intent(this,CouponsActivity.class);
			couponsIntent.putExtra("membersId", membersId);
			couponsIntent.putExtra("shopCode", shopCode);
			// addressId is passed only when ContentUtils.isContent accepts it, so the receiving
			// screen must handle the extra being absent. The same rule applies to addressId and
			// milkCardCode at checkout and when adding goods.
			if(ContentUtils.isContent(addressId)){
				couponsIntent.putExtra("addressId", addressId);
			}
			startActivity(couponsIntent);
			break;
		case R.id.btn_goods_detail_order_ok:
			Intent intent = new Intent(SettlementCenterActivity.this,PayCheckStandActivity.class);
			intent.putExtra("shopCode", shopCode);
			intent.putExtra("membersId", membersId);
			intent.putExtra("cfAddress", cfAddress);
			// This extra is sent only when dataActivityList has an object at pos. If the list is
			// null or pos is out of range, the exception is caught and checkout starts without it.
			try {
				intent.putExtra("dataActivityList",""+dataActivityList.getJSONObject(pos));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(ContentUtils.isContent(addressId)){
				intent.putExtra("addressId", addressId);
			}
			if(ContentUtils.isContent(milkCardNum)){
				intent.putExtra("milkCardCode", milkCardNum);
			}
			// Concatenating with an empty string turns a null realPayAmount into the text "null"
			// rather than leaving the extra unset. The remark likewise becomes a plain String copy
			// of the note field.
			intent.putExtra("realPayAmount", ""+realPayAmount);
			intent.putExtra("remark", ""+etGoodsOrderDetailBuyersNote.getText());
			startActivity(intent);
			break;
		case R.id.iv_goods_order_detail_delete:
			// Each delete button is tied to a fixed slot: row N removes index N-1 from goodsItem
			// and goodsItems. The size check keeps at least one item in goodsItem.
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				// Order matters: the item is removed before the settlement is recalculated, so the
				// request sees the reduced list. The row is hidden only afterwards. If the remove
				// or the recalculation throws, the row stays visible, but the code still goes on
				// to the goodsItems step.
				try{
					goodsItem.remove(0);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				// This return leaves onClick entirely, so goodsItems is never reduced below one
				// entry, even when goodsItem was reduced.
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(0);
			}
			break;
		case R.id.tv_goods_order_detail_delete:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(0);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(0);
			}
			break;
		case R.id.iv_goods_order_detail_delete2:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(1);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail2.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(1);
			}
			break;
		case R.id.tv_goods_order_detail_delete2:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(1);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail2.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(1);
			}
			break;
		case R.id.iv_goods_order_detail_delete3:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(2);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail3.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(2);
			}
			break;
		case R.id.tv_goods_order_detail_delete3:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(2);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail3.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(2);
			}
			break;
		case R.id.iv_goods_order_detail_delete4:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(3);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail4.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(3);
			}
			break;
		case R.id.tv_goods_order_detail_delete4:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(3);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail4.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(3);
			}
			break;
		case R.id.iv_goods_order_detail_delete5:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(4);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail5.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(4);
			}
			break;
		case R.id.tv_goods_order_detail_delete5:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(4);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail5.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(4);
			}
			break;
		case R.id.iv_goods_order_detail_delete6:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(5);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail6.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(5);
			}
			break;
		case R.id.tv_goods_order_detail_delete6:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(5);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail6.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(5);
			}
			break;
		case R.id.iv_goods_order_detail_delete7:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(6);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail7.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(6);
			}
			break;
		case R.id.tv_goods_order_detail_delete7:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(6);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail7.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(6);
			}
			break;
		case R.id.iv_goods_order_detail_delete8:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(7);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail8.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(7);
			}
			break;
		case R.id.tv_goods_order_detail_delete8:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(7);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail8.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(7);
			}
			break;
		case R.id.iv_goods_order_detail_delete9:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(8);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail9.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(8);
			}
			break;
		case R.id.tv_goods_order_detail_delete9:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(8);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail9.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(8);
			}
			break;
		case R.id.iv_goods_order_detail_delete10:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(9);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail10.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(9);
			}
			break;
		case R.id.tv_goods_order_detail_delete10:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(9);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail10.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(9);
			}
			break;
		case R.id.iv_goods_order_detail_add:
		case R.id.tv_goods_order_detail_add:
			// The limit of 10 matches the ten fixed row slots (llGoodsOrderDetail to
			// llGoodsOrderDetail10) that can be hidden here.
			if(goodsItem.size() == 10){
				ContentUtils.showToast(getApplicationContext(), "您添加的奶品过多");
			} else {
				// Selection state and the milk card number are cleared before leaving. finish()
				// then takes this screen off the back stack, so returning from GoodsActivity does
				// not come back to it.
				isState = false;
				milkCardNum = "";
				Intent goodsIntent = new Intent(this,GoodsActivity.class);
				goodsIntent.putExtra("cfAddress", cfAddress);
				if(ContentUtils.isContent(addressId)){
					goodsIntent.putExtra("addressId", addressId);
				}
				goodsIntent.putExtra("membersId", membersId);
				goodsIntent.putExtra("isSCA", true);
				startActivity(goodsIntent);
				finish();
			}
			break;
		// The icon and the label of each row share one handler. The index passed is the zero-based
		// row slot, 0 to 9.
		case R.id.iv_goods_order_detail_edit:
		case R.id.tv_goods_order_detail_edit:
			toastEditDialog(0);
			break;
		case R.id.iv_goods_order_detail_edit2:
		case R.id.tv_goods_order_detail_edit2:
			toastEditDialog(1);
			break;
		case R.id.iv_goods_order_detail_edit3:
		case R.id.tv_goods_order_detail_edit3:
			toastEditDialog(2);
			break;
		case R.id.iv_goods_order_detail_edit4:
		case R.id.tv_goods_order_detail_edit4:
			toastEditDialog(3);
			break;
		case R.id.iv_goods_order_detail_edit5:
		case R.id.tv_goods_order_detail_edit5:
			toastEditDialog(4);
			break;
		case R.id.iv_goods_order_detail_edit6:
		case R.id.tv_goods_order_detail_edit6:
			toastEditDialog(5);
			break;
		case R.id.iv_goods_order_detail_edit7:
		case R.id.tv_goods_order_detail_edit7:
			toastEditDialog(6);
			break;
		case R.id.iv_goods_order_detail_edit8:
		case R.id.tv_goods_order_detail_edit8:
			toastEditDialog(7);
			break;
		case R.id.iv_goods_order_detail_edit9:
		case R.id.tv_goods_order_detail_edit9:
			toastEditDialog(8);
			break;
		case R.id.iv_goods_order_detail_edit10:
		case R.id.tv_goods_order_detail_edit10:
			toastEditDialog(9);
			break;
		}
	}

    /**
     * Opens a bottom dialog to edit the item at groupPosition. It reads goodsItem and goodsItems
     * at the same index, so the two lists must stay aligned. Any exception during setup is caught
     * and printed, and the dialog may then be left without some listeners.
     */
    private void toastEditDialog(int groupPosition) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettlementCenterActivity.this);
                    final View view = View.inflate(SettlementCenterActivity.this, R.layout.dialog_edit, null);
                    builder.setView(view).setCancelable(false).create();
                    final AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    // Anchored to the bottom at full display width, with a transparent window
                    // background so only the layout's own background shows.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(lp);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView ivMallShowGoodsOrderDetailBack = view.findViewById(R.id.iv_dialog_customer_search_type_back);
                    Button btnGoodsDialogDetailOrderOk = view.findViewById(R.id.btn_goods_dialog_detail_order_ok);
                    // These views are kept in fields because setprice() and other methods write to
                    // them. Each dialog opening rebinds them to the new dialog.
                    tvGoodsDetailDeliveryType = view.findViewById(R.id.tv_goods_detail_delivery_type);
                    tvGoodsDetailDeliveryNum = view.findViewById(R.id.tv_goods_detail_delivery_num);
                    sdGoodsDetailDeliveryBanner = view.findViewById(R.id.sd_goods_detail_delivery_banner);
                    tvGoodsDetailDeliveryName = view.findViewById(R.id.tv_goods_detail_delivery_name);
                    tvGoodsDetailDeliveryName.setText(goodsName);//商品名称
                    ImageView ivGoodsDetailDeliveryAdd = view.findViewById(R.id.iv_goods_detail_delivery_add);
                    ImageView ivGoodsDetailDeliveryMinus = view.findViewById(R.id.iv_goods_detail_delivery_minus);
                    tvGoodsDialogDetailMoneySum = view.findViewById(R.id.tv_goods_dialog_detail_money_sum);
                    rlGoodsDetailDeliveryDate = view.findViewById(R.id.rl_goods_detail_delivery_date);
                    tvGoodsDetailDeliveryDate = view.findViewById(R.id.tv_goods_detail_delivery_date);
                    vGoodsDetailDeliveryState = view.findViewById(R.id.v_goods_detail_delivery_state);
                    tvGoodsDetailSum = view.findViewById(R.id.tv__dialog_goods_detail_sum);
                    rlGoodsDetailDeliveryType = view.findViewById(R.id.rl_goods_detail_delivery_type);
                    rlGoodsDetailDeliveryState = view.findViewById(R.id.rl_goods_detail_delivery_state);
                    tvGoodsDetailDeliveryState = view.findViewById(R.id.tv_goods_detail_delivery_state);
                    final GoodItem goodItem = goodsItem.get(groupPosition);
                    GoodsItem goodsItemInfo = goodsItems.get(groupPosition);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsDetailDeliveryBanner, goodsItemInfo.picture);
                    startString = goodItem.startTime;
                    endSting = goodItem.endTime;
                    // Clears the custom rule and weekday flags so choices from a previously opened
                    // dialog do not carry over.
                    customSendRule="";
                    clickMonday = false;
                    clickTuesday = false;
                    clickWednesday = false;
                    clickThursday = false;
                    clickFriday = false;
                    clickSaturday = false;
                    clickSunday = false;
                    // Trims a full timestamp to its date part by dropping the last 9 characters.
                    // "yyyy-MM-dd HH:mm:ss" (19 chars) becomes "yyyy-MM-dd". Values of 12
                    // characters or fewer are kept as they are.
                    if (goodItem.startTime.length() > 12) {
                        startString = goodItem.startTime.substring(0, goodItem.startTime.length() - 9);
                    }
                    if (goodItem.endTime.length() > 12) {
                        endSting = goodItem.endTime.substring(0, goodItem.endTime.length() - 9);
                    }
                    tvGoodsDetailDeliveryDate.setText(startString + "至" + endSting);
                    String srtType="";
                    switch (goodItem.deliveryType) {
                        case "1":          //天天送
                            srtType = "天天送";
                            break;
                        case "2":          //工作日送
                            srtType = "工作日配送";
                            break;
                        case "3":          //隔日送
                            srtType = "隔日送";
                            break;
                        case "4":          //自定义
                            srtType = "自定义";
                            break;
                    }
                    tvGoodsDetailDeliveryType.setText(srtType);
                    if ("4".equals(goodItem.deliveryType)) {
                        rlGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.VISIBLE);
                        // The stored rule is a "-"-separated list of day codes. The joined text is
                        // only logged, and the type label set above still reads "自定义".
                        String[] split = goodItem.customSendRule.split("-");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                srtType = selectDate(split[i]);
                            } else {
                                srtType = srtType + "," + selectDate(split[i]);
                            }
                        }
                        Logger.d("srtType", "" + srtType);
                        // Runs after the type row is shown so the custom-day row can reflect the
                        // current weekday flags.
                        setDeliveryState();
                        vGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.VISIBLE);
                    }else{
                        clickMonday = false;
                        clickTuesday = false;
                        clickWednesday = false;
                        clickThursday = false;
                        clickFriday = false;
                        clickSaturday = false;
                        clickSunday = false;
                    }
                    tvGoodsDetailDeliveryNum.setText(goodItem.onceTimeNum + "");
                    // A non-numeric code throws here. The outer catch then skips the rest of the
                    // setup, including the button listeners. The int value must match the cases in
                    // setprice().
                    deliveryType = Integer.parseInt(goodItem.deliveryType);
                    sum = goodItem.onceTimeNum;
                    sumNum = goodItem.skuNum;
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    singlePricc = goodsItemInfo.pricc;
                    // Gets the untrimmed times, unlike startString and endSting.
                    initPrice(goodItem.startTime, goodItem.endTime);

                    btnGoodsDialogDetailOrderOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            try {
                                // Confirm does nothing unless the shown total parses to a number
                                // above 0. Text that does not parse falls into the catch, and the
                                // dialog stays open.
                                if (!(Double.parseDouble(tvGoodsDialogDetailMoneySum.getText().toString().trim()) > 0)) {
                                    return;
                                }
                                // Weekday codes are Sunday=1 and Monday=2 through Saturday=7,
                                // joined by "-" in Monday-first order. Monday, Wednesday and
                                // Sunday give "2-4-1".
                                if (deliveryType == 4) {
                                    // Monday assigns instead of appending, so it must stay the
                                    // first check or it would wipe the days added before it.
                                    if (clickMonday) {
                                        customSendRule = "2";
                                    }
                                    if (clickTuesday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-3";
                                        } else {
                                            customSendRule = "3";
                                        }
                                    }
                                    if (clickWednesday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-4";
                                        } else {
                                            customSendRule = "4";
                                        }
                                    }
                                    if (clickThursday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-5";
                                        } else {
                                            customSendRule = "5";
                                        }
                                    }
                                    if (clickFriday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-6";
                                        } else {
                                            customSendRule = "6";
                                        }
                                    }
                                    if (clickSaturday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-7";
                                        } else {
                                            customSendRule = "7";
                                        }
                                    }
                                    if (clickSunday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-1";
                                        } else {
                                            customSendRule = "1";
                                        }
                                    }
                                    Logger.d("clickMonday",""+clickMonday+"   "+clickTuesday+"   "+clickWednesday+"   "+clickThursday+"   "+clickFriday+"   "+clickSaturday+"   "+clickSunday);
                                    // The dialog only keeps dates, so a fixed " 08:00:00" is
                                    // appended to rebuild full timestamps. The new GoodItem
                                    // replaces the entry at groupPosition.
                                    goodsItem.set(groupPosition, new GoodItem(sumNum, deliveryType, sum, goodItem.skuCode, customSendRule, startString + " 08:00:00", endSting + " 08:00:00"));
                                } else {
                                    goodsItem.set(groupPosition, new GoodItem(sumNum, deliveryType, sum, goodItem.skuCode, startString + " 08:00:00", endSting + " 08:00:00"));
                                }
                                //清除优惠卷
                                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                // Has its own catch so a failure here still lets the remaining
                                // fields be cleared.
                                try {
                                    etMilkCardNum.setText("");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                milkCardNum = "";
                                tvGoodsOrderDetailCouponsResult.setText("不使用");
                                activityId = "";
                                couponId = "";
                                couponPrice = "";
                                couponLoggerId = "";
                                //请求接口
                                getOnlyOderSettlement(shopCode);
                                // Dismissed only after the request call returns. An exception
                                // above keeps the dialog open.
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    ivMallShowGoodsOrderDetailBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Back resets only the weekday flags. The stored GoodItem is left
                            // untouched, while sum and customSendRule keep their edited values
                            // until the next opening resets them.
                            clickMonday = false;
                            clickTuesday = false;
                            clickWednesday = false;
                            clickThursday = false;
                            clickFriday = false;
                            clickSaturday = false;
                            clickSunday = false;
                            dialog.dismiss();
                        }
                    });
                    //选择配送日期
                    rlGoodsDetailDeliveryDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            createCustomDatePicker(view, tvGoodsDetailDeliveryDate);
                        }
                    });
                    //选择配送类型
                    rlGoodsDetailDeliveryType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            toastDeliveryTypeDialog(startString, endSting);
                        }
                    });
                    //选择自定义配送
                    rlGoodsDetailDeliveryState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            toastDeliveryStateDialog();
                        }
                    });

                    ivGoodsDetailDeliveryAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The per-delivery quantity is held between 1 and 99.
                            if (sum == 99) {
                                return;
                            }
                            sum = sum + 1;
                            tvGoodsDetailDeliveryNum.setText(sum + "");
                            setprice();
                            // setprice() already writes this label when the price is nonzero. With
                            // a zero price, this shows the unchanged sumNum.
                            tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                        }
                    });
                    ivGoodsDetailDeliveryMinus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (sum == 1) {
                                return;
                            }
                            sum = sum - 1;
                            tvGoodsDetailDeliveryNum.setText(sum + "");
                            setprice();
                            tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Recomputes the dialog's item count and total for the current delivery type. Items are the
     * per-delivery quantity times the day count for that type, and the price is items times unit
     * price, rounded half-up to 2 places. For example, sum 2, dailyDeliverySum 30 and unit price
     * 4.5 give 60 items and 270.00. If the unit price is 0 or the type is not 1 to 4, both labels
     * are left unchanged.
     */
    private void setprice() {
        switch (deliveryType) {
            case 1:          //天天送
                if (singlePricc != 0) {
                    sumNum = sum * dailyDeliverySum;
                    // The double goes through its String form, so BigDecimal scales the printed
                    // value rather than the exact binary fraction. For example, 3 * 0.1 prints as
                    // 0.30000000000000004 and becomes 0.30.
                    BigDecimal sumPrice = new BigDecimal(sum * dailyDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
            case 2:          //工作日送
                if (singlePricc != 0) {
                    sumNum = sum * workingDayDeliverySum;
                    BigDecimal sumPrice = new BigDecimal(sum * workingDayDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
            case 3:          //隔日送
                if (singlePricc != 0) {
                    sumNum = sum * everyOtherDayDeliverySum;
                    BigDecimal sumPrice = new BigDecimal(sum * everyOtherDayDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
            case 4:          //自定义
                if (singlePricc != 0) {
                    sumNum = sum * customDeliverySum;
                    BigDecimal sumPrice = new BigDecimal(sum * customDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
        }
    }

    private void setDeliverySum() {

        // Only the total for the current deliveryType is recomputed. The other totals keep their
        // last values, and types outside 1 to 4 change nothing.
        switch (deliveryType) {
            // 每天都配送，配送总天数
            case 1:
                dailyDeliverySum = mondayList.size() + tuesdayList.size() + wednesdayList.size() + thursdayList.size()
                        + fridayList.size() + saturdayList.size() + sundayList.size();
                break;
            // 每周一至周五配送，配送总天数
            case 2:
                workingDayDeliverySum = mondayList.size() + tuesdayList.size() + wednesdayList.size()
                        + thursdayList.size() + fridayList.size();
                break;
            // 隔日配送，配送总天数
            case 3:
                // Type 3 does not use the weekday lists. It counts from startTimeDefault and
                // endTimeDefault, which must parse as yyyy-MM-dd.
                everyOtherDayDeliverySum = 0;
                String inputString1 = startTimeDefault;
                String inputString2 = endTimeDefault;
                SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = null;
                Date date2 = null;
                try {
                    date1 = myFormatter.parse(inputString1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2 = myFormatter.parse(inputString2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A calendar that is not set keeps the time it was created with. If the first date
                // fails to parse, setTime throws before either is set, so both stay at now and the
                // count is 1.
                GregorianCalendar cal1 = new GregorianCalendar();
                GregorianCalendar cal2 = new GregorianCalendar();
                try {
                    cal1.setTime(date1);
                    cal2.setTime(date2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Inclusive day count. The millisecond gap is cut down to whole days of 86,400,000
                // ms and one is added, so the same start and end give 1. Math.abs means the order
                // of the two dates does not matter.
                int daysss = (int) Math.abs((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (24 * 3600 * 1000))
                        + 1;
                // Delivery every other day, starting on the first day, is half the days rounded
                // up. For example, 7 days give 7/2+1 = 4 deliveries (days 1, 3, 5, 7), and 6 days
                // give 3.
                if (daysss % 2 == 1) {
                    everyOtherDayDeliverySum = daysss / 2 + 1;
                } else {
                    everyOtherDayDeliverySum = daysss / 2;
                }
                break;
            // 定制配送点击
            case 4:
                // Only weekdays switched on in the dialog are counted, so this stays 0 until a day
                // button is tapped.
                customDeliverySum = 0;
                if (clickMonday) {
                    customDeliverySum = customDeliverySum + mondayList.size();
                }
                if (clickTuesday) {
                    customDeliverySum = customDeliverySum + tuesdayList.size();
                }
                if (clickWednesday) {
                    customDeliverySum = customDeliverySum + wednesdayList.size();
                }
                if (clickThursday) {
                    customDeliverySum = customDeliverySum + thursdayList.size();
                }
                if (clickFriday) {
                    customDeliverySum = customDeliverySum + fridayList.size();
                }
                if (clickSaturday) {
                    customDeliverySum = customDeliverySum + saturdayList.size();
                }
                if (clickSunday) {
                    customDeliverySum = customDeliverySum + sundayList.size();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置周一，周二.......周日的list集合
     */
    private void setWeekDayList(int itemType) {
        // itemType uses java.util.Calendar day numbering, 1 = Sunday to 7 = Saturday. Each list
        // gets one entry per occurrence of its weekday, so its size is how often that weekday
        // falls in the range. Any other value is ignored.
        switch (itemType) {
            case 1:
                sundayList.add(itemType);
                break;
            case 2:
                mondayList.add(itemType);
                break;
            case 3:
                tuesdayList.add(itemType);
                break;
            case 4:
                wednesdayList.add(itemType);
                break;
            case 5:
                thursdayList.add(itemType);
                break;
            case 6:
                fridayList.add(itemType);
                break;
            case 7:
                saturdayList.add(itemType);
                break;

            default:
                break;
        }
    }

    /**
     * 初始化默认日期数据
     */
    private void initPrice(final String start, final String end) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = null;
        try {
            Date date = Calendar.getInstance().getTime();
            formatter = new SimpleDateFormat("HH:mm:ss");
            String dateString = formatter.format(new Date());
            curDate = formatter.parse(dateString);
            // cutOffTime must be in HH:mm:ss. If it fails to parse, everything below is skipped
            // and the lists and default dates stay as they were.
            Date cut = formatter.parse(cutOffTime);
            // Only the time of day is compared. Both values are formatted and parsed as HH:mm:ss,
            // so they fall on the same base day. At or past the cut-off one more day of lead time
            // is needed, and the increment stays in the field.
            if (curDate.getTime() >= cut.getTime()) {
                supplyLeadTime = supplyLeadTime + 1;
            }
            startTimeDefault = start;
            endTimeDefault = end;
            if (curDate.getTime() >= cut.getTime()) {
                try {
                    ArrayList<String> days = TimeUtils.betweenDays(TimeUtils.dateToStamp(start),
                            TimeUtils.dateToStamp(end));
                    // Cleared before refilling so the counts cover only the new range, not the
                    // previous selection.
                    mondayList.clear();
                    tuesdayList.clear();
                    wednesdayList.clear();
                    thursdayList.clear();
                    fridayList.clear();
                    saturdayList.clear();
                    sundayList.clear();
                    // Type 3 leaves the lists empty because its total comes from the date strings.
                    // Other types recompute the total and price after each day is added, and the
                    // last pass covers the whole range.
                    if (deliveryType == 3) {
                        setDeliverySum();
                        setprice();
                    } else {
                        for (int i = 0; i < days.size(); i++) {
                            int weekType = TimeUtils.getWeekType(days.get(i));
                            setWeekDayList(weekType);
                            setDeliverySum();
                            setprice();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ArrayList<String> days = TimeUtils.betweenDays(TimeUtils.dateToStamp(start),
                            TimeUtils.dateToStamp(end));
                    mondayList.clear();
                    tuesdayList.clear();
                    wednesdayList.clear();
                    thursdayList.clear();
                    fridayList.clear();
                    saturdayList.clear();
                    sundayList.clear();
                    if (deliveryType == 3) {
                        setDeliverySum();
                        setprice();
                    } else {
                        for (int i = 0; i < days.size(); i++) {
                            int weekType = TimeUtils.getWeekType(days.get(i));
                            setWeekDayList(weekType);
                            setDeliverySum();
                            setprice();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 选择配送方式日期
     */
    private void createCustomDatePicker(View etv, final TextView result) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = Calendar.getInstance().getTime();
            formatter = new SimpleDateFormat("HH:mm:ss");
            String dateString = formatter.format(new Date());
            final Date date = formatter.parse(dateString);
            final Date parse = formatter.parse(cutOffTime);
            // Stays 0 before the cut-off. After it, this records the raised lead time so the
            // listener can compare it with the field later.
            int finalTag = 0;
            if (date.getTime() >= parse.getTime()) {
                supplyLeadTime = supplyLeadTime + 1;
                finalTag = supplyLeadTime;
            }
            final int last = finalTag;
            // The earliest date offered is now plus supplyLeadTime days. The product is int
            // arithmetic, so it holds only while supplyLeadTime is at most 24. For example, 2 days
            // give 172,800,000 ms.
            new DatePopupWindow.Builder(SettlementCenterActivity.this, new Date(curDate.getTime() + supplyLeadTime * 24 * 60 * 60 * 1000), etv)
                    .setInitSelect(startGroup, startChild, endGroup, endChild).setInitDay(false)
                    .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                        @Override
                        public void getDate(String sDate, String eDate, int startGroup1, int startChild1, int endGroup1,
                                            int endChild1) {
                            if (date.getTime() < parse.getTime()) {
                                // Keeps the picked positions so the next popup opens through
                                // setInitSelect on the same range.
                                startGroup = startGroup1;
                                startChild = startChild1;
                                endGroup = endGroup1;
                                endChild = endChild1;
                                String shortSDate = CalendarUtil.FormatDateYMD(sDate);
                                String shortEDate = CalendarUtil.FormatDateYMD(eDate);
                                startString = sDate;
                                endSting = eDate;
                                startTimeDefault = "";
                                endTimeDefault = "";
                                if (startTimeDefault.equals(sDate)) {
                                    return;
                                }
                                startTimeDefault = sDate;
                                if (endTimeDefault.equals(eDate)) {
                                    return;
                                }
                                endTimeDefault = eDate;
                                try {
                                    ArrayList<String> days = TimeUtils.betweenDays(TimeUtils.dateToStamp(sDate),
                                            TimeUtils.dateToStamp(eDate));
                                    mondayList.clear();
                                    tuesdayList.clear();
                                    wednesdayList.clear();
                                    thursdayList.clear();
                                    fridayList.clear();
                                    saturdayList.clear();
                                    sundayList.clear();
                                    // Here type 3 still fills the lists, although its total is
                                    // taken from startTimeDefault and endTimeDefault.
                                    if (deliveryType == 3) {
                                        for (int i = 0; i < days.size(); i++) {
                                            int weekType = TimeUtils.getWeekType(days.get(i));
                                            setWeekDayList(weekType);
                                        }
                                        setDeliverySum();
                                        setprice();
                                    } else {
                                        for (int i = 0; i < days.size(); i++) {
                                            int weekType = TimeUtils.getWeekType(days.get(i));
                                            setWeekDayList(weekType);
                                            setDeliverySum();
                                            setprice();
                                        }
                                    }
                                    // Shows the chosen range as start-end.
                                    result.setText(shortSDate + "-" + shortEDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // After the cut-off, a pick is applied only if last still equals
                                // the lead time plus one. That holds once the decrement after
                                // building the popup has brought supplyLeadTime back. Otherwise
                                // the user is asked to choose again.
                                if (last == supplyLeadTime + 1) {
                                    startGroup = startGroup1;
                                    startChild = startChild1;
                                    endGroup = endGroup1;
                                    endChild = endChild1;
                                    String shortSDate = CalendarUtil.FormatDateYMD(sDate);
                                    String shortEDate = CalendarUtil.FormatDateYMD(eDate);
                                    startString = sDate;
                                    endSting = eDate;
                                    startTimeDefault = "";
                                    endTimeDefault = "";
                                    if (startTimeDefault.equals(sDate)) {
                                        return;
                                    }
                                    startTimeDefault = sDate;
                                    if (endTimeDefault.equals(eDate)) {
                                        return;
                                    }
                                    endTimeDefault = eDate;
                                    try {
                                        ArrayList<String> days = TimeUtils.betweenDays(TimeUtils.dateToStamp(sDate),
                                                TimeUtils.dateToStamp(eDate));
                                        mondayList.clear();
                                        tuesdayList.clear();
                                        wednesdayList.clear();
                                        thursdayList.clear();
                                        fridayList.clear();
                                        saturdayList.clear();
                                        sundayList.clear();
                                        if (deliveryType == 3) {
                                            for (int i = 0; i < days.size(); i++) {
                                                int weekType = TimeUtils.getWeekType(days.get(i));
                                                setWeekDayList(weekType);
                                            }
                                            setDeliverySum();
                                            setprice();
                                        } else {
                                            for (int i = 0; i < days.size(); i++) {
                                                int weekType = TimeUtils.getWeekType(days.get(i));
                                                setWeekDayList(weekType);
                                                setDeliverySum();
                                                setprice();
                                            }
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    result.setText(shortSDate + "-" + shortEDate);
                                } else {
                                    ContentUtils.showToast(getApplicationContext(), "当前时间已超过当天下单截止时间，请重新选择日期");
                                }
                            }
                        }
                    }).builder();
            // Takes back the cut-off increment made above, so it only moves the popup's first date
            // and the field returns to its value from before this call.
            if (date.getTime() > parse.getTime()) {
                supplyLeadTime = supplyLeadTime - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 选择配送日期
     *
     */
    private void toastDeliveryStateDialog() {
        // The dialog inflates views and shows a window, which Android allows only on the main
        // thread.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettlementCenterActivity.this);
                    View view = View.inflate(SettlementCenterActivity.this, R.layout.dialog_goods_detail_delivery_state,
                            null);
                    TextView dialogGoodsDetailStateBack = (TextView) view
                            .findViewById(R.id.tv_dialog_goods_detail_state_back);

                    // These fields are set again each time the dialog opens, so they point at the
                    // buttons of the latest dialog.
                    btnDialogGoodsDetailStateMonday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_monday);
                    btnDialogGoodsDetailStateTuesday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_tuesday);
                    btnDialogGoodsDetailStateWednesday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_wednesday);
                    btnDialogGoodsDetailStateThursday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_thursday);
                    btnDialogGoodsDetailStateFriday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_friday);
                    btnDialogGoodsDetailStateSaturday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_saturday);
                    btnDialogGoodsDetailStateSunday = (Button) view
                            .findViewById(R.id.btn_dialog_goods_detail_state_sunday);

                    final AlertDialog alertDialog = builder.setView(view).create();
                    alertDialog.show();

                    // The window is adjusted after show(). Bottom gravity and the full display
                    // width make the dialog sit along the bottom edge across the whole screen.
                    Window dialogWindow = alertDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    // Called only after all seven button fields have been assigned from this
                    // dialog's view.
                    selectDeliveryState();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setBackgroundDrawableResource(android.R.color.white);

                    btnDialogGoodsDetailStateMonday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the click to the GrowingIO agent before the handler runs.
                            VdsAgent.onClick(this, v);
                            // A second tap switches the day off. The custom total and price are
                            // recomputed at once, but only the type 4 total changes.
                            clickMonday = !clickMonday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateTuesday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickTuesday = !clickTuesday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateWednesday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickWednesday = !clickWednesday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateThursday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickThursday = !clickThursday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateFriday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickFriday = !clickFriday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateSaturday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickSaturday = !clickSaturday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateSunday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickSunday = !clickSunday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    dialogGoodsDetailStateBack.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Recomputed before dismissing so the price matches the final
                            // selection.
                            setDeliveryState();
                            setDeliverySum();
                            setprice();
                            alertDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the label for the chosen weekdays, always in order from Monday to Sunday. The first
     * chosen day gets its full name and every later one is appended as " , " plus the short form.
     * For example, Monday, Wednesday and Sunday give "星期一 , 三 , 日", and Tuesday alone gives "星期二".
     */
    private void setDeliveryState() {
        String srtType = "" ;
        if (clickMonday)
            srtType = "星期一" ;
        // An empty string here means no earlier day was chosen, so this day needs the full name
        // and no separator. The same check repeats for every day after this one.
        if (srtType.length() == 0) {  //如果没有输入，则 + 没有逗号
            if (clickTuesday)
                srtType += "星期二" ;
        } else  //有数据，有逗号
            if (clickTuesday)
                srtType += " , 二" ;

        if (srtType.length() == 0) {
            if (clickWednesday)
                srtType += "星期三" ;
        } else  //有数据，有逗号
            if (clickWednesday)
                srtType += " , 三" ;

        if (srtType.length() == 0) {
            if (clickThursday)
                srtType += "星期四" ;
        } else  //有数据，有逗号
            if (clickThursday)
                srtType += " , 四" ;

        if (srtType.length() == 0) {
            if (clickFriday)
                srtType += "星期五" ;
        } else  //有数据，有逗号
            if (clickFriday)
                srtType += " , 五" ;

        if (srtType.length() == 0) {
            if (clickSaturday)
                srtType += "星期六" ;
        } else  //有数据，有逗号
            if (clickSaturday)
                srtType += " , 六" ;

        if (srtType.length() == 0) {
            if (clickSunday)
                srtType += "星期日" ;
        } else  //有数据，有逗号
            if (clickSunday)
                srtType += " , 日" ;

        // With no day chosen, the label falls back to "请选择".
        if (srtType.length() == 0)
            tvGoodsDetailDeliveryState.setText("请选择");
        else
            tvGoodsDetailDeliveryState.setText(srtType);
        Logger.d("srtType", srtType + "");
    }

    /**
     * Repaints all seven weekday buttons from the click flags. Chosen days get #F05328 text and
     * the dialog_goods_detail background, and the rest get login_default. Because every button is
     * set in both branches, calling this after any toggle redraws the whole row.
     */
    private void selectDeliveryState() {
        if (clickMonday) {
            btnDialogGoodsDetailStateMonday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateMonday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateMonday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateMonday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickTuesday) {
            btnDialogGoodsDetailStateTuesday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateTuesday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateTuesday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateTuesday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickWednesday) {
            btnDialogGoodsDetailStateWednesday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateWednesday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateWednesday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateWednesday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickThursday) {
            btnDialogGoodsDetailStateThursday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateThursday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateThursday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateThursday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickFriday) {
            btnDialogGoodsDetailStateFriday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateFriday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateFriday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateFriday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickSaturday) {
            btnDialogGoodsDetailStateSaturday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateSaturday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateSaturday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateSaturday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickSunday) {
            btnDialogGoodsDetailStateSunday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateSunday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateSunday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateSunday.setBackgroundResource(R.drawable.login_default);
        }

    }

    /**
     * Shows the delivery-type picker as a full-width dialog docked to the bottom of the screen.
     * The work is posted to the UI thread. startDate and endSting are captured so each option can
     * rebuild the weekday lists for that range.
     */
    private void toastDeliveryTypeDialog(final String startDate, final String endSting) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception during setup is printed and swallowed, so the dialog may stay
                // hidden or be only partly wired.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettlementCenterActivity.this);
                    View view = View.inflate(SettlementCenterActivity.this, R.layout.dialog_goods_detail_delivery_type, null);

                    //返回
                    TextView back = (TextView) view.findViewById(R.id.tv_dialog_goods_detail_back);

                    //每天配送
                    btnDialogGoodsDetailDailyDelivery = (TextView) view.findViewById(R.id.btn_dialog_goods_detail_daily_delivery);
                    //工作日配送
                    btnDialogGoodsDetailWorkingDayDelivery = (TextView) view.findViewById(R.id.btn_dialog_goods_detail_working_day_delivery);
                    //隔日配送
                    btnDialogGoodsDetailEveryOtherDayDelivery = (TextView) view.findViewById(R.id.btn_dialog_goods_detail_every_other_day_delivery);
                    //自定义配送
                    btnDialogGoodsDetailCustomDelivery = (TextView) view.findViewById(R.id.btn_dialog_goods_detail_custom_delivery);


                    // (1,每天配送，2工作日配送，3隔日配送，4自定义配送)
                    builder.setView(view).create();
                    // The dialog returned by show is the one dismissed by the handlers, and its
                    // window is the one resized below.
                    final AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);

                    // Marks the type already stored in deliveryType. This must run after the
                    // fields above point at the new views.
                    selectDeliveryType();

                    // The width is set from the display width after show, so the dialog spans the
                    // whole screen.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.white);


                    //每天配送
                    btnDialogGoodsDetailDailyDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported to VdsAgent before any handling, as in every
                            // listener in this class.
                            VdsAgent.onClick(this, v);
                            deliveryType = 1 ;
                            initStateDay(startDate,endSting);
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();}
                    });
                    //工作日配送
                    btnDialogGoodsDetailWorkingDayDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            deliveryType = 2 ;
                            initStateDay(startDate,endSting);
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();}
                    });
                    //隔日配送
                    btnDialogGoodsDetailEveryOtherDayDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            deliveryType = 3 ;
                            initStateDay(startDate,endSting);
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();}
                    });
                    //自定义配送
                    btnDialogGoodsDetailCustomDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            deliveryType = 4 ;
                            initStateDay(startDate,endSting);
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();}
                    });

                    //返回
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {VdsAgent.onClick(this, v);setDeliverySum();setprice();show.dismiss();}
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStateDay(String startDate, String endSting) {
        try {
            // Clearing runs only after both dates parse. If dateToStamp throws ParseException, the
            // seven lists keep their previous contents and the exception is printed and swallowed.
            ArrayList<String> days = TimeUtils.betweenDays(
                    TimeUtils.dateToStamp(startDate) , TimeUtils.dateToStamp(endSting) );
            // The lists are emptied before the refill so that picking an option again does not add
            // the same days twice.
            mondayList.clear();
            tuesdayList.clear();
            wednesdayList.clear();
            thursdayList.clear();
            fridayList.clear();
            saturdayList.clear();
            sundayList.clear();
            // Each day in the range adds one entry through setWeekDayList, based on its week type.
            for (int index = 0 ; index < days.size() ; index++) {
                int weekType = TimeUtils.getWeekType(days.get(index));
                setWeekDayList(weekType);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the button for deliveryType and resets the other three. It also writes the chosen
     * label into tvGoodsDetailDeliveryType. A value outside 1 to 4, such as the initial 0, matches
     * no case, so nothing changes.
     */
    private void selectDeliveryType() {
        switch (deliveryType) {
            case 1 :
                btnDialogGoodsDetailDailyDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.login_default);
                // The weekday row and its divider are shown only for custom delivery (4). Every
                // other type hides them. Each visibility change is also reported to VdsAgent.
                rlGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.GONE);
                vGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.GONE);
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailDailyDelivery.getText());
                break;
            case 2 :
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailDailyDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.GONE);
                vGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.GONE);
                // The workday label gets the range Monday to Friday appended.
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailWorkingDayDelivery.getText() + " ( 周一 ~ 周五 ) ");
                break ;
            case 3 :
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailDailyDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.GONE);
                vGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.GONE);
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailEveryOtherDayDelivery.getText());
                break ;
            case 4 :
                btnDialogGoodsDetailCustomDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailDailyDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.VISIBLE);
                vGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.VISIBLE);
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailCustomDelivery.getText());
                break ;
        }
    }



    /**
     * Unless isSCA is set, goodsItem and goodsItems are cleared whenever the activity pauses. Any
     * exception during the clear is printed and ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isSCA)
            try {
                goodsItem.clear();
                goodsItems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 拿选中结算中心数据来做处理
     *
     * @param pos 选中的营销活动位置
     */
    private void setCB(int pos) {
        // A new list on every call, so switching activities never keeps the gifts of the one
        // chosen before.
        giftsList = new ArrayList<GiftsAcitivtyItem>();
        this.pos = pos;
        try {
            // 第pos条的数据
            JSONObject activityitem = dataActivityList.getJSONObject(pos);
            // 判断是否是赠品活动
            String activeStyle = activityitem.get("templateId") + "";
            // templateId is turned to text with + "" so a numeric 0 and a string "0" both match.
            // "0" is a gift activity and "1", "2", "3" are money discounts. Any other value leaves
            // every panel as it was.
            if ("0".equals(activeStyle)) { // 是赠品营销活动
                ptrLvGoods.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ptrLvGoods, View.VISIBLE);
                llGoodsFavourableActivity.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llGoodsFavourableActivity, View.VISIBLE);
                JSONObject withGiftOrderVO = dataActivityList.getJSONObject(pos).getJSONObject("withGiftOrderVO");
                try {
                    String integral = withGiftOrderVO.get("withGiftSingle") + ""; // 积分
                    // A value that is not a whole number, such as "1.5" or "null", throws
                    // NumberFormatException. It is caught and the points row keeps its previous
                    // visibility.
                    if (Integer.parseInt(integral) > 0) {
                        llFavourableActivityPoints.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llFavourableActivityPoints, View.VISIBLE);
                        tvFavourableActivityPoints.setText(integral + " " + "积分");
                    } else {
                        llFavourableActivityPoints.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(llFavourableActivityPoints, View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Each of the three arrays has its own try, so a missing key or bad entry drops
                // only that group and the rest still show. The list order is gift SKUs, then
                // gifts, then coupons.
                try {
                    // 获取到礼品的数组
                    JSONArray withGiftSkuVOS = withGiftOrderVO.getJSONArray("withGiftSkuVOS");
                    //遍历里面的数据
                    for (int i = 0; i < withGiftSkuVOS.length(); i++) {
                        //拿到具体选中图片url
                        String withGiftSkuVOImageUrl = "" + withGiftSkuVOS.getJSONObject(i).get("imageUrl");
                        //选中的名字
                        String withGiftSkuVOName = "" + withGiftSkuVOS.getJSONObject(i).get("name");
                        //选中的数量
                        String withGiftSkuVOWithGiftSingle = "" + withGiftSkuVOS.getJSONObject(i).get("withGiftSingle");
                        //将这些拿到的数据放到对象里面去
                        GiftsAcitivtyItem giftsAcitivtyItem = new GiftsAcitivtyItem(withGiftSkuVOImageUrl, withGiftSkuVOName, "x" + withGiftSkuVOWithGiftSingle);
                        //将对象装到集合里面去
                        giftsList.add(giftsAcitivtyItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //第二套
                try {
                    // 获取到礼品的数组
                    JSONArray withGiftVOS = withGiftOrderVO.getJSONArray("withGiftVOS");
                    //遍历里面的数据
                    for (int i = 0; i < withGiftVOS.length(); i++) {
                        //拿到具体选中图片url
                        String withGiftVOImageUrl = "" + withGiftVOS.getJSONObject(i).get("imageUrl");
                        //选中的名字
                        String withGiftVOName = "" + withGiftVOS.getJSONObject(i).get("name");
                        //选中的数量
                        String withGiftVOWithGiftSingle = "" + withGiftVOS.getJSONObject(i).get("withGiftSingle");
                        //将这些拿到的数据放到对象里面去
                        GiftsAcitivtyItem giftsAcitivtyItem = new GiftsAcitivtyItem(withGiftVOImageUrl, withGiftVOName, "x" + withGiftVOWithGiftSingle);
                        //将对象装到集合里面去
                        giftsList.add(giftsAcitivtyItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //第三套
                try {
                    // 获取到优惠券的数组
                    JSONArray couponVOS = withGiftOrderVO.getJSONArray("couponVOS");
                    //遍历里面的数据
                    for (int i = 0; i < couponVOS.length(); i++) {
                        //拿到具体选中图片url
                        String couponVOImageUrl = "" + couponVOS.getJSONObject(i).get("imageUrl");
                        //选中的名字
                        String couponVOName = "" + couponVOS.getJSONObject(i).get("name");
                        //选中的数量
                        String couponVOWithGiftSingle = "" + couponVOS.getJSONObject(i).get("withGiftSingle");
                        //将这些拿到的数据放到对象里面去
                        GiftsAcitivtyItem giftsAcitivtyItem = new GiftsAcitivtyItem(couponVOImageUrl, couponVOName, "x" + couponVOWithGiftSingle);
                        //将对象装到集合里面去
                        giftsList.add(giftsAcitivtyItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                GiftsActivityItemAdapter adapter = new GiftsActivityItemAdapter(getApplicationContext(), giftsList);
                // The text "0" is the marker the OK and close handlers use to tell a gift activity
                // from a money one. Keep it in step with their "0".equals checks.
                tvFavourableActivityMoney.setText("0");
                ptrLvGoods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                ptrLvGoods.onRefreshComplete();
                rlFavourableActivityMoney.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlFavourableActivityMoney, View.GONE);
            } else if ("1".equals(activeStyle) || "2".equals(activeStyle) || "3".equals(activeStyle)) {
                //是金额优惠类活动
                llGoodsFavourableActivity.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llGoodsFavourableActivity, View.VISIBLE);
                rlFavourableActivityMoney.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlFavourableActivityMoney, View.VISIBLE);
                llFavourableActivityPoints.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(llFavourableActivityPoints, View.INVISIBLE);
                ptrLvGoods.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(ptrLvGoods, View.INVISIBLE);
                //具体的值
                String itemMoney = "" + activityitem.get("couponPrice");
                // For example, a couponPrice of 5.5 shows as "-¥5.5".
                String money = "-¥" + itemMoney;
                tvFavourableActivityMoney.setText(money);
            }
        } catch (Exception e) {
            // A failure part way through leaves any visibility changes already made in place.
            e.printStackTrace();
        }
    }

    /**
     * 营销活动列表
     */
    private void toastDialogGoodsFavourable() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = View.inflate(this, R.layout.activity_goods_favourable, null);
            builder.setView(inflate).setCancelable(false).create();
            // Not cancelable, so the back key and outside taps do not close it. Only the OK and
            // close buttons dismiss it.
            final AlertDialog alertDialog = builder.show();
            // 获取Dialog的window对象
            Window window = alertDialog.getWindow();
            // 设置Dialog的重力位置为下方
            window.setGravity(Gravity.BOTTOM);
            // 获取Dialog的窗口参数
            WindowManager.LayoutParams lp = window.getAttributes();

            // The dialog is widened to the full display width so the bottom-aligned dialog spans
            // the screen.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
            // 设置Dialog的背景，透明
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // These fields are reassigned each time the dialog opens, so setCB always writes into
            // the views of the dialog shown most recently.
            llGoodsFavourableActivity = (LinearLayout) inflate.findViewById(R.id.ll_goods_favourable_activity);

            rlFavourableActivityMoney = (RelativeLayout) inflate.findViewById(R.id.rl_favourable_activity_money);
            tvFavourableActivityMoney = (TextView) inflate.findViewById(R.id.tv_favourable_activity_money);

            llFavourableActivityPoints = (LinearLayout) inflate.findViewById(R.id.ll_favourable_activity_points);
            sdFavourableActivityPoints = (SimpleDraweeView) inflate.findViewById(R.id.sd_favourable_activity_points);
            tvFavourableActivityPoints = (TextView) inflate.findViewById(R.id.tv_favourable_activity_points);

            ListView activityList = (ListView) inflate.findViewById(R.id.lv_activity_list_item);
            GoodsActivityItemAdapter goodsActivityItemAdapter = new GoodsActivityItemAdapter(this, listDatas);
            activityList.setAdapter(goodsActivityItemAdapter);
            // 选择的pos初始化
            final int[] defSelectPos = {100};
            activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // A repeated tap returns before the checkbox is toggled, so a quick double tap
                    // does not undo itself.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    GoodsActivityItemAdapter.ViewHolderType holder = (GoodsActivityItemAdapter.ViewHolderType) view.getTag(R.integer.goodsActivityItemViewHolderType);
                    // Toggling lets a second tap on the checked row uncheck it. Unchecking then
                    // hides the summary panel in the else branch below.
                    holder.cbActivityListItem.toggle();
                    // 保存选中的pos
                    defSelectPos[0] = position;
                    for (int i = 0; i < listDatas.size(); i++) {
                        if (position == i) {
                            continue;
                        }
                        // 只有可见的条目才有子View
                        View child = parent.getChildAt(i - parent.getFirstVisiblePosition());
                        if (child == null) {
                            continue;
                        }
                        CheckBox cb = (CheckBox) child.findViewById(R.id.cb_activity_list_item);
                        cb.setChecked(false);
                    }
                    if (holder.cbActivityListItem.isChecked()) {
                        setCB(position);
                    } else {
                        llGoodsFavourableActivity.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(llGoodsFavourableActivity, View.INVISIBLE);
                    }
                }
            });

            ptrLvGoods = (PullToRefreshListView) inflate.findViewById(R.id.ptr_lv_goods);
            //禁用刷新和加载
            ptrLvGoods.setMode(PullToRefreshBase.Mode.DISABLED);


            Button btnGoodsPriceOk = (Button) inflate.findViewById(R.id.btn_favourable_activity_ok);
            btnGoodsPriceOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The labels are only updated when this check passes on the panel. The dialog
                    // is dismissed either way.
                    if (ContentUtils.isContent(llGoodsFavourableActivity)) {
                        try {
                            String goodsFavourable = tvFavourableActivityMoney.getText().toString().trim();
                            // "0" marks a gift activity, set in setCB. In that case the activity
                            // name is shown instead of an amount. pos is the last position passed
                            // to setCB.
                            if ("0".equals(goodsFavourable)) {
                                JSONObject selectItem = dataActivityList.getJSONObject(pos);
                                String activityNameSelectItem = "" + selectItem.get("activityName");
                                // 此活动是否是双月奶
                                try {
                                    // refund "1" shows the IsDoubleMoonMilk label and anything
                                    // else hides it. A money activity leaves that label as it was.
                                    String isDoubleMoonMilkSelectItem = selectItem.get("refund") + "";
                                    if ("1".equals(isDoubleMoonMilkSelectItem)) {
                                        tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk, View.VISIBLE);
                                    } else {
                                        tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk, View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (ContentUtils.isContent(activityNameSelectItem)) {
                                    tvGoodsOrderDetailFavourableActivityContent.setText(activityNameSelectItem);
                                    tvGoodsOrderDetailFavourableActivityName.setText(selectTitle);
                                }
                            } else {
                                tvGoodsOrderDetailFavourableActivityContent.setText(goodsFavourable);
                                tvGoodsOrderDetailFavourableActivityName.setText(selectTitle);
                            }
                            // Runs after the labels are set and before the saved position changes.
                            getCouponsSettlement();
                            // 改变选中
                            if (defSelectPos[0] != 100) {
                                selectPos = defSelectPos[0];
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    alertDialog.dismiss();
                }
            });

            ImageButton ibGoodsFavourableActivityOut = (ImageButton) inflate.findViewById(R.id.ib_goods_favourable_activity_out);
            // The close button repeats the OK handler step for step, so closing also applies the
            // current choice. Change both together.
            ibGoodsFavourableActivityOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (ContentUtils.isContent(llGoodsFavourableActivity)) {
                        try {
                            String goodsFavourable = tvFavourableActivityMoney.getText().toString().trim();
                            if ("0".equals(goodsFavourable)) {
                                JSONObject selectItem = dataActivityList.getJSONObject(pos);
                                String activityNameSelectItem = "" + selectItem.get("activityName");
                                // 此活动是否是双月奶
                                try {
                                    String isDoubleMoonMilkSelectItem = selectItem.get("refund") + "";
                                    if ("1".equals(isDoubleMoonMilkSelectItem)) {
                                        tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk, View.VISIBLE);
                                    } else {
                                        tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk, View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (ContentUtils.isContent(activityNameSelectItem)) {
                                    tvGoodsOrderDetailFavourableActivityContent.setText(activityNameSelectItem);
                                    tvGoodsOrderDetailFavourableActivityName.setText(selectTitle);
                                }
                            } else {
                                tvGoodsOrderDetailFavourableActivityContent.setText(goodsFavourable);
                                tvGoodsOrderDetailFavourableActivityName.setText(selectTitle);
                            }
                            getCouponsSettlement();
                            // 改变选中
                            if (defSelectPos[0] != 100) {
                                selectPos = defSelectPos[0];
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    alertDialog.dismiss();
                }
            });

            // 默认选中第一条
            setCB(0);
            // Each opening resets the saved choice to the first activity, even if the user then
            // leaves without tapping a row.
            selectPos = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests settlement for shopCode and applies the result on the UI thread: totals, a reset
     * milk card choice, gifts and the goods list.
     */
    private void getOnlyOderSettlement(final String shopCode) {
        pbSettlementCenter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pbSettlementCenter, View.VISIBLE);
        isState = false;
        getActivityList();
        // With an empty shopCode no request is sent. The steps above have already run by then.
        if (ContentUtils.isContent(shopCode)) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            map.put("type", "4");
            // The map is serialized with Gson first so goodsItem becomes JSON under "skus".
            String goodsPurchasing = gson.toJson(map);
            try {
                // If dataActivityList is null or has no entry at pos, the exception is caught and
                // the request goes out without activityConfirmDTO.
                JSONObject jsonObject = dataActivityList.getJSONObject(pos);
                // The activity object is added with org.json after Gson has serialized the map, so
                // it is written as an ordinary nested JSON object.
                JSONObject object = new JSONObject(goodsPurchasing);
                object.put("activityConfirmDTO", jsonObject);
                goodsPurchasing = "" + object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d("ONLY_ORDER_SETTLEMENT_2Param", "" + goodsPurchasing);
            try {
                OkHttp3Utils.doPostJson(getApplicationContext(),
                        "https://drps-api.shop.example/order-center/api/v1/applet/saleOrder/v2/customerSettle",
                        goodsPurchasing, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        SettlementCenterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbSettlementCenter.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(pbSettlementCenter, View.GONE);
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                // body.string() consumes the body, so it is read once here and
                                // everything below works from jsonObject.
                                final JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("ONLY_ORDER_SETTLEMENT_2", "" + jsonObject);
                                try {
                                    // This check only adds the dialog from Utils.toastDialog. The
                                    // result is still applied below whatever the code is.
                                    if ("10001_0001".equals(jsonObject.getString("code"))) {
                                        // onResponse runs on an OkHttp worker thread, so views are
                                        // touched only inside runOnUiThread.
                                        SettlementCenterActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(SettlementCenterActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SettlementCenterActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (ContentUtils.isContent(jsonObject)) {
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                Object totalMoney = data.get("totalMoney");
                                                realPayAmount = data.get("realPayAmount") + "";
                                                tvGoodsOrderDetailSumMoney.setText("¥ " + totalMoney);
                                                tvGoodsDetailMoneySum.setText(realPayAmount);
                                                tvGoodsMoney.setText("¥ " + realPayAmount);
                                                // Each successful settlement resets the card
                                                // selection to "不使用" and clears milkCardNum. A card
                                                // choice lasts only until the next settlement
                                                // response arrives.
                                                etNum = 0;
                                                milkAmount = "不使用";
                                                milkCardNum = "";
                                                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                                /** 解析优惠金额 **/
                                                try {
                                                    Double.parseDouble("" + data.get("discountTotalAmount"));
                                                    showOrDisableFavourableActivity(false);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    showOrDisableFavourableActivity(false);
                                                }
                                                /** 设置优惠 **/
                                                try {
                                                    JSONArray activityConfirmVO = data.getJSONArray("activityConfirmVO");
                                                    // Only the first activityConfirmVO entry is read. A
                                                    // missing key or an empty array throws
                                                    // JSONException, which skips the gift section while
                                                    // the rest of the result is still applied.
                                                    JSONObject withGiftOrderVO = activityConfirmVO.getJSONObject(0).getJSONObject("withGiftOrderVO");
                                                    JSONArray withGiftVOS = withGiftOrderVO.getJSONArray("withGiftVOS");
                                                    // The gift block is made visible only when the first
                                                    // activity carries at least one gift.
                                                    if (withGiftVOS.length() > 0) {
                                                        llGoodsOrderDetailGiftsResult.setVisibility(View.VISIBLE);
                                                        VdsAgent.onSetViewVisibility(llGoodsOrderDetailGiftsResult, View.VISIBLE);
                                                        for (int i = 0; i < withGiftVOS.length(); i++) {
                                                            String giftName = "" + withGiftVOS.getJSONObject(i).get("name");
                                                            String giftPrice = "" + withGiftVOS.getJSONObject(i).get("withGiftSingle");
                                                            settlementGiftListViewAdapterList.add(new SettlementGiftListViewItem(giftName, giftPrice));
                                                        }
                                                        mlvGoodsOrderDetailGiftsResult.setAdapter(new SettlementGiftListViewAdapter(SettlementCenterActivity.this, settlementGiftListViewAdapterList));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // The progress bar is hidden before the goods list
                                                // is parsed, so a failure in shopCarGoodListDTOS
                                                // does not keep it on screen.
                                                pbSettlementCenter.setVisibility(View.GONE);
                                                VdsAgent.onSetViewVisibility(pbSettlementCenter, View.GONE);
                                                /** 显示商品中的整理后的信息 **/
                                                try {
                                                    JSONArray jsonArray = data.getJSONArray("shopCarGoodListDTOS");
                                                    initViewData(jsonArray);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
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
    }

    /**
     * 弹出奶卡抵扣的 对话框
     */
    private void toastDialog() {
        // Builds and shows the milk card dialog inside the runnable passed to
        // ThreadUtil.runOnUiThread. Any exception while building it is only printed.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SettlementCenterActivity.this);
                    final View inflate = View.inflate(SettlementCenterActivity.this, R.layout.milk_card_dialog, null);
                    // 返回
                    ImageView milkCardBack = inflate.findViewById(R.id.iv_milk_card_back);
                    // 不使用奶卡
                    final LinearLayout milkCardNo = inflate.findViewById(R.id.ll_milk_card_no);
                    final ImageView milkCardNoState = inflate.findViewById(R.id.iv_milk_card_no_state);
                    // 使用奶卡
                    final LinearLayout milkCard = inflate.findViewById(R.id.ll_milk_card);
                    final ImageView milkCardState = inflate.findViewById(R.id.iv_milk_card_state);

                    // These dialog views are kept in fields so they outlive this method. Each call
                    // replaces them with the views of the new dialog.
                    btnMilkCardOk = inflate.findViewById(R.id.btn_milk_card_ok);
                    final LinearLayout llMilkCardCommit = inflate.findViewById(R.id.ll_milk_card_commit);
                    etMilkCardNum = inflate.findViewById(R.id.et_milk_card_num);

                    // 查询
                    final Button btnMilkCardQuery = inflate.findViewById(R.id.btn_milk_card_query);
                    tvMilkCardMoney = inflate.findViewById(R.id.tv_milk_card_money);
                    tvMilkCardDeductionMoney = inflate.findViewById(R.id.tv_milk_card_deduction_money);
                    llMilkCardAmount = inflate.findViewById(R.id.ll_milk_card_amount);
                    llMilkCardPrompt = inflate.findViewById(R.id.ll_milk_card_prompt);
                    tvMilkCardPrompt = inflate.findViewById(R.id.tv_milk_card_prompt);

                    // The dialog opens in card mode with isState and isClick true, so OK submits
                    // whatever non-blank number is typed.
                    isClick = true;
                    isNoState = false;
                    isState = true;
                    // milkStatus carries the result of an earlier card query. Status "2" hides the
                    // amount row and enables OK. "1", "5" and "6" show the unavailable prompt, and
                    // "3" and "4" show the already-used prompt; both disable OK. Any other value
                    // leaves the default views.
                    if (ContentUtils.isContent(milkStatus)) {
                        if (ContentUtils.isContent(milkCardNum)) {
                            etMilkCardNum.setText(milkCardNum);
                        }
                        if ("2".equals(milkStatus)) {
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_click));
                            btnMilkCardOk.setClickable(true);
                        } else if ("1".equals(milkStatus) || "5".equals(milkStatus) || "6".equals(milkStatus)) {
                            tvMilkCardPrompt.setText("该奶卡不可用,请重新输入");
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                            btnMilkCardOk.setClickable(false);
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                        } else if ("3".equals(milkStatus) || "4".equals(milkStatus)) {
                            tvMilkCardPrompt.setText("该奶卡已使用,请重新输入");
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                            btnMilkCardOk.setClickable(false);
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                        }
                    }

                    // Not cancelable, so back press and outside taps do not close it. It closes
                    // only through the dismiss calls in the OK and back-arrow handlers.
                    builder.setCancelable(false).setView(inflate).create();
                    final AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    // Shown at the bottom at full display width. The transparent window background
                    // leaves only the layout's own background visible.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(attributes);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // 查询
                    btnMilkCardQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            milkCardNum = "" + etMilkCardNum.getText();
                            getOnlyOderSettlement();
                        }
                    });

                    // 确定
                    btnMilkCardOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Fast repeat taps are ignored so one confirmation cannot start two
                            // settlements.
                            if (DoubleClickUtil.isDoubleClick()) // 快速双击事件
                                return;
                            int etMilkCardNumLength = 0;
                            // isNoState and isState are never both true in the handlers here, so
                            // at most one of these two branches runs per tap. Both branches also
                            // need isClick.
                            if (isNoState && isClick) {
                                etNum = 0;
                                milkAmount = "0";
                                milkFacialAmount = "0";
                                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                tvMilkCardPrompt.setText("温馨提示：单张奶卡仅可抵扣一次，剩余金额不退。");
                                getOnlyOderSettlement();
                                dialog.dismiss();
                            }
                            try {
                                etMilkCardNumLength = etMilkCardNum.getText().toString().trim().length();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The number is trimmed only for this length check, so whitespace
                            // alone counts as empty. The untrimmed text is what gets stored in
                            // milkCardNum.
                            if (isState && etMilkCardNumLength > 0 && isClick) {
                                milkCardNum = "" + etMilkCardNum.getText();
                                getOnlyOderSettlement();
                                dialog.dismiss();
                            }
                        }
                    });

                    // 返回
                    milkCardBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Back clears the card state and sets milkStatus to "", so the next
                            // dialog opens without restoring an earlier status.
                            isNoState = true;
                            isClick = false;
                            isState = false;
                            etNum = 0;
                            milkAmount = "0";
                            milkFacialAmount = "0";
                            milkStatus = "";
                            tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                            tvMilkCardPrompt.setText("温馨提示：单张奶卡仅可抵扣一次，剩余金额不退。");
                            getOnlyOderSettlement();
                            dialog.dismiss();
                        }
                    });

                    milkCardNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Picking "no card" hides the number entry and the amount row, and
                            // draws OK as enabled.
                            isNoState = true;
                            isClick = true;
                            isState = false;
                            getOnlyOderSettlement();
                            if (isNoState) {
                                milkCardNoState.setBackground(getResources().getDrawable(R.drawable.click));
                                btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_click));
                                milkCardState.setBackground(getResources().getDrawable(R.drawable.no_click));
                                llMilkCardCommit.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(llMilkCardCommit, View.INVISIBLE);
                            } else {
                                milkCardNoState.setBackground(getResources().getDrawable(R.drawable.no_click));
                                btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                            }
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                        }
                    });
                    milkCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Picking "use card" shows the number entry and marks this row
                            // selected. OK is drawn with the disabled background.
                            isState = true;
                            isClick = false;
                            isNoState = false;
                            llMilkCardCommit.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardCommit, View.VISIBLE);
                            milkCardState.setBackground(getResources().getDrawable(R.drawable.click));
                            milkCardNoState.setBackground(getResources().getDrawable(R.drawable.no_click));
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                        }
                    });
                    etMilkCardNum.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            // etNum is the end offset of the latest edit (start + count), which is
                            // not always the text length. Typing a sixth digit at the end gives 5
                            // + 1 = 6. Deleting that digit gives 5 + 0 = 5. Typing one character
                            // at offset 2 of an eight-digit number gives 3.
                            etNum = count + start;
                            tvMilkCardMoney.setText("");
                            tvMilkCardDeductionMoney.setText("");
                            if (6 <= etNum) {
                                int i = etNum;
                            }
                            // Any edit clears the shown card amounts and disables OK, so a changed
                            // number has to be queried again before it can be confirmed.
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                            btnMilkCardOk.setClickable(false);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 奶卡结算（type=4），结算后刷新优惠活动列表
     */
    private void getOnlyOderSettlement() {
        // Nothing is sent when shopCode is empty, so no callback runs and the screen keeps its
        // current values.
        if (ContentUtils.isContent(shopCode)) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            map.put("type", "4");
            if (isState) {
                map.put("milkPwdCode", "" + milkCardNum);
            }
            // The four coupon fields are sent together, and only when couponId has content.
            if (ContentUtils.isContent(couponId)) {
                map.put("activityId", activityId);
                map.put("couponId", couponId);
                map.put("couponLoggerId", couponLoggerId);
                map.put("couponPrice", couponPrice);  //优惠券金额
            }

            String toJson = gson.toJson(map);
            try {
                // pos indexes the activity list from the last getActivityList response. If that
                // list is still null or pos is out of range, the catch leaves toJson as the plain
                // map and the request is sent without activityConfirmDTO.
                JSONObject obj = dataActivityList.getJSONObject(pos); //优惠活动列表
                // The Gson output is parsed back into a JSONObject so the activity can be attached
                // as a nested object rather than as an escaped string.
                JSONObject activityConfirmDTO = new JSONObject(toJson);
                activityConfirmDTO.put("activityConfirmDTO", obj);
                toJson = activityConfirmDTO + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d("ORDER_SETTLEMENT_2Param", "" + toJson);
            try {
                String url = "https://api.shop.example/order-center/api/v1/applet/WxPayDetailSettlementController/v2/SecondCustomerSettle";
                OkHttp3Utils.doPostJson(getApplicationContext(), url, toJson, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The view changes in this callback all go through runOnUiThread. An empty
                        // body ends the call with no UI change.
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject dataObj = new JSONObject(body.string());
                                Logger.d("ORDER_SETTLEMENT_2", "" + dataObj);
                                String paramCode = "";
                                // The code check has its own try so a missing "code" field leaves
                                // paramCode empty and the data fields below are still read.
                                try {
                                    paramCode = dataObj.getString("code");
                                    if ("10001_0001".equals(paramCode)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(SettlementCenterActivity.this);
                                            }
                                        });
                                    } else if ("30012_0015".equals(paramCode)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvMilkCardPrompt.setText("未查询到奶卡信息,请重新输入");
                                                btnMilkCardOk.setClickable(false);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // get() throws JSONException when a key is missing. The outer
                                // catch then skips the UI update and the getActivityList call. The
                                // fields are written on the callback thread before the Runnable
                                // below reads them.
                                JSONObject data = dataObj.getJSONObject("data");
                                milkAmount = data.get("milkAmount") + ""; //奶卡抵扣金额
                                milkStatus = data.get("milkStatus") + "";  //奶卡状态
                                totalAmount = data.get("totalAmount") + ""; //商品总价
                                realPayAmount = data.get("realPayAmount") + "";  //商品合计
                                milkFacialAmount = data.get("milkFacialAmount") + ""; //奶卡面值

                                // paramCode is reassigned above, so it is not effectively final
                                // and cannot be captured by the anonymous Runnable; this final
                                // copy is what the UI code reads.
                                final String finalParamCode = paramCode;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Values are compared as text after concatenation, so a
                                        // numeric 2 from the server matches "2". Status "2"
                                        // enables the button only while isNoState is false. Other
                                        // statuses not listed here leave the button and prompt
                                        // unchanged.
                                        if ("2".equals(milkStatus) && !isNoState) {
                                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_click));
                                            btnMilkCardOk.setClickable(true);
                                            isClick = true;
                                            tvMilkCardPrompt.setText("温馨提示：单张奶卡仅可抵扣一次，剩余金额不退。");
                                            llMilkCardAmount.setVisibility(View.VISIBLE);
                                        } else if ("1".equals(milkStatus) || "5".equals(milkStatus) || "6".equals(milkStatus)) {
                                            tvMilkCardPrompt.setText("该奶卡不可用,请重新输入");
                                            btnMilkCardOk.setClickable(false);
                                        } else if ("3".equals(milkStatus) || "4".equals(milkStatus)) {
                                            tvMilkCardPrompt.setText("该奶卡已使用,请重新输入");
                                            btnMilkCardOk.setClickable(false);
                                        }
                                        if (ContentUtils.isContent(milkAmount) && !"0".equals(milkAmount)) {
                                            tvGoodsOrderDetailMilkCardDeductionResult.setText("- ¥ " + milkAmount);
                                        } else {
                                            tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                        }
                                        tvGoodsDetailMoneySum.setText(realPayAmount);
                                        tvGoodsMoney.setText("¥ " + realPayAmount);

                                        tvMilkCardMoney.setText(milkFacialAmount + " 元");
                                        tvMilkCardMoney.setTextColor(Color.parseColor("#FF6262"));
                                        tvMilkCardDeductionMoney.setText(milkAmount + " 元");
                                        tvMilkCardDeductionMoney.setTextColor(Color.parseColor("#FF6262"));

                                        // This runs after the status branches, so code 30012_0015
                                        // clears isClick even if status "2" has just set it.
                                        // isClick together with isNoState makes the button
                                        // clickable again.
                                        if ("30012_0015".equals(finalParamCode)) {
                                            isClick = false;
                                        } else if (isClick && isNoState) {
                                            btnMilkCardOk.setClickable(true);
                                        }
                                    }
                                });
                                // Every settlement response that gets this far refreshes the
                                // activity list, which in turn triggers getCouponsSettlement.
                                getActivityList(); //获取活动列表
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
    }

    /**
     * 抵用券
     */
    private void getCouponsSettlement() {
        // This sends the same request as getOnlyOderSettlement but only refreshes totals. It does
        // not touch milk card status or the button, and it does not call getActivityList, so no
        // request loop forms. milkPwdCode is added only when the card number has content.
        try {
            if (ContentUtils.isContent(shopCode)) {
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", membersId);
                map.put("shopCode", shopCode);
                map.put("skus", goodsItem);
                map.put("type", "4");
                try {
                    if (isState) {
                        if (ContentUtils.isContent(milkCardNum)) {
                            map.put("milkPwdCode", milkCardNum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ContentUtils.isContent(couponId)) {
                    map.put("activityId", activityId);
                    map.put("couponId", couponId);
                    map.put("couponLoggerId", couponLoggerId);
                    map.put("couponPrice", couponPrice);
                }

                String toJson = gson.toJson(map);
                try {
                    JSONObject obj = dataActivityList.getJSONObject(pos); //优惠活动列表
                    JSONObject activityConfirmDTO = new JSONObject(toJson);
                    activityConfirmDTO.put("activityConfirmDTO", obj);
                    toJson = activityConfirmDTO + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("getCouponsSettlementParam", "" + toJson);
                try {
                    String url = "https://api.shop.example/order-center/api/v1/applet/WxPayDetailSettlementController/v2/SecondCustomerSettle";
                    OkHttp3Utils.doPostJson(getApplicationContext(), url, toJson, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            if (ContentUtils.isContent(body)) {
                                try {
                                    JSONObject dataObj = new JSONObject(body.string());
                                    Logger.d("ORDER_SETTLEMENT_2", "" + dataObj);

                                    try {
                                        String paramCode = dataObj.getString("code");
                                        if ("10001_0001".equals(paramCode)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Utils.toastDialog(SettlementCenterActivity.this);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    JSONObject data = dataObj.getJSONObject("data");

                                    totalAmount = data.get("totalAmount") + ""; //商品总价
                                    realPayAmount = data.get("realPayAmount") + "";  //商品合计
                                    milkAmount = data.get("milkAmount") + ""; //奶卡抵扣金额

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A null dataActivityList throws here. The catch
                                                // keeps that from stopping the totals update below.
                                                if (dataActivityList.length() > 0) {
                                                    showOrDisableFavourableActivity(true);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            tvGoodsDetailMoneySum.setText(realPayAmount);
                                            tvGoodsMoney.setText("¥ " + realPayAmount);

                                            // The deduction label is only touched while a milk
                                            // card is in use; otherwise it keeps its previous
                                            // text.
                                            if (isState) {
                                                if (ContentUtils.isContent(milkAmount) && !"0".equals(milkAmount)) {
                                                    tvGoodsOrderDetailMilkCardDeductionResult.setText("- ¥ " + milkAmount);
                                                } else {
                                                    tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                                }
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 优惠活动列表
     */
    private void getActivityList() {
        // This runs on whichever thread calls it, including the settlement callback thread; it
        // only builds and posts the request.
        Logger.d("isState", "" + isState);
        if (ContentUtils.isContent(shopCode)) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            Logger.d("skus","" + goodsItem);
            map.put("type", "4");
            try {
                if (isState) {
                    if (ContentUtils.isContent(milkCardNum)) {
                        map.put("milkPwdCode", milkCardNum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ContentUtils.isContent(couponId)) {
                map.put("activityId", activityId);
                map.put("couponId", couponId);
                map.put("couponLoggerId", couponLoggerId);
                map.put("couponPrice", couponPrice);
            }

            String toJson = gson.toJson(map);
            Logger.d("ACTIVITY_LIST", "" + toJson);
            try {
                String url = "https://api.shop.example/order-center/api/v1/applet/saleOrder/getDiscountActivityList";
                OkHttp3Utils.doPostJson(getApplicationContext(), url, toJson, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject dataObj = new JSONObject(body.string());
                                Logger.d("ACTIVITY_LIST", "" + dataObj);
                                try {
                                    String paramCode = dataObj.getString("code");
                                    if ("10001_0001".equals(paramCode)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(SettlementCenterActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // If "data" is missing or is not an array, this throws. The outer
                                // catch hides the activity row, and the voucher settlement is not
                                // started.
                                dataActivityList = dataObj.getJSONArray("data"); //优惠活动列表
                                // The item list is rebuilt from scratch on each response so
                                // entries do not pile up across refreshes.
                                listDatas = new ArrayList<>();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (dataActivityList.length() > 0) {
                                                showOrDisableFavourableActivity(true);
                                                for (int i = 0; i < dataActivityList.length(); i++) {
                                                    // The stored index i is the position of the entry in
                                                    // dataActivityList, the same indexing that pos uses.
                                                    listDatas.add(new GoodsAcitivtyItem(
                                                            dataActivityList.getJSONObject(i).get("activityName") + "",
                                                            dataActivityList.getJSONObject(i).get("templateName") + "",
                                                            i));
                                                }
                                            }
                                            // This reads the chosen activity at pos. With no entry
                                            // at pos getJSONObject throws, so the catch below
                                            // hides the activity row and still starts the voucher
                                            // settlement.
                                            JSONObject obj = dataActivityList.getJSONObject(pos);
                                            // A missing "refund" only skips the badge update,
                                            // because this catch is local. A missing "templateId"
                                            // below throws to the outer catch and hides the row.
                                            try {
                                                if ("1".equals(obj.get("refund") + "")) {//refund 为 1 时显示双月奶标识
                                                    tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.GONE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            String templateId = obj.get("templateId") + "";
                                            if ("0".equals(templateId)) {
                                                String activityNames = obj.get("activityName") + "";
                                                tvGoodsOrderDetailFavourableActivityContent.setText(activityNames);
                                            } else if ("1".equals(templateId) || "2".equals(templateId) || "3".equals(templateId)) {
                                                String activityNames = obj.get("couponPrice") + "";
                                                Logger.d("couponPrice", "" + activityNames);
                                                tvGoodsOrderDetailFavourableActivityContent.setText("- ¥" + activityNames);
                                            }

                                            // Both this path and the catch below end in
                                            // getCouponsSettlement, so totals are refreshed
                                            // whether or not the activity row could be filled.
                                            // getCouponsSettlement never calls getActivityList, so
                                            // the chain settlement, list, voucher settlement stops
                                            // there.
                                            getCouponsSettlement(); // 抵用券
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showOrDisableFavourableActivity(false);
                                            getCouponsSettlement(); // 抵用券
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                showOrDisableFavourableActivity(false);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This posts to the UI thread, so it can be called from network callbacks as at the catch in
     * getActivityList. The activity row and its separator view are always shown or hidden
     * together.
     */
    private void showOrDisableFavourableActivity(final boolean flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    rlGoodsOrderDetailFavourableActivity.setVisibility(View.VISIBLE);
                    vGoodsOrderDetailFavourableActivity.setVisibility(View.VISIBLE);
                } else {
                    rlGoodsOrderDetailFavourableActivity.setVisibility(View.GONE);
                    vGoodsOrderDetailFavourableActivity.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows one order row per item (up to ten) and hides the remaining rows,
     * binding each item's photo, name, price, count, delivery period and
     * delivery method. Any other array length leaves the rows unchanged.
     *
     * @param array the goods in the order
     */
    private void initLlList(JSONArray array) {
        // The array is logged before any use. For a null array the log reads null, and the length
        // call below throws. The catch at the end absorbs that throw, and the rows are left
        // untouched.
        Logger.d("goodDTOVO", "" + array);
        JSONObject json;
        try {
            json = new JSONObject();
            // There are exactly ten rows. Each case first sets the visibility of all ten and then
            // binds elements 0 to n - 1, so a case reads exactly as many elements as the length it
            // matched and getJSONObject never goes past the end. A length of 0 or more than 10
            // takes the default branch. No row is then shown, hidden or rebound, and the earlier
            // contents stay on screen.
            switch (array.length()) {
                // One item: row 1 is shown and rows 2 to 10 are hidden before element 0 is read.
                case 1:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    // Each setVisibility call is followed by VdsAgent.onSetViewVisibility from the
                    // GrowingIO SDK, with the same view and value. The two calls come as a pair in
                    // all ten cases. A visibility change added or removed on its own would leave
                    // them out of step.
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    // Rows above the item count are set to GONE explicitly instead of being left
                    // alone. A row left visible by the layout, or by a previous run of this method
                    // with a longer list, therefore does not keep an old item on screen. GONE also
                    // gives the row's space back to the layout, which INVISIBLE would not.
                    llGoodsOrderDetail2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.GONE);
                    llGoodsOrderDetail3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
                    llGoodsOrderDetail4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 always goes to the fields without a number suffix, and element k
                    // goes to the fields ending in k + 1. Shifting one of these indices would put
                    // an item's data into a neighbouring row.
                    json = array.getJSONObject(0);
                    // JSONObject.get throws for an absent key, unlike opt. So every key read in
                    // this block must be present in each item: productPic, skuName, skuPrice,
                    // skuNum, startTime, endTime, deliveryType and onceTimeNum, plus
                    // customSendRule for type 4. A key that is present but holds JSON null still
                    // passes and shows as the text null. productPic reaches FrescoUtils as text in
                    // the same way.
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    // The + "" turns a number or JSONObject.NULL into text as well, so a null name
                    // shows as null instead of throwing.
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    // The price follows the ¥ sign and a space and is not rounded or formatted
                    // here. A number 12.5 shows as ¥ 12.5, while the string "12.50" keeps both
                    // decimals.
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    // skuNum 3 becomes 数量：共 3 件. The colon after 数量 is full-width, unlike the
                    // half-width ": " in the other labels, so any text match against this label
                    // must use the same character.
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    // startTime and endTime are printed exactly as received, joined by 至 with no
                    // spaces. Nothing here parses or reformats them, so the incoming format is
                    // what the user sees.
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    // deliveryType is turned into text and then parsed, so the number 2 and the
                    // string "2" give the same result. A value such as 2.0 or "" makes parseInt
                    // throw, which ends the whole method in the catch at the bottom. Values
                    // outside 1 to 4 fall to the default branch and leave this row's
                    // delivery-method text as it was.
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            // Types 1 to 3 map to fixed labels. Only type 4 reads customSendRule,
                            // so an item of another type can lack that key without throwing.
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            // The rule is cut at every '-' and each piece goes to selectDate on
                            // its own. "1-3-5" gives three calls, joined as selectDate("1") + ","
                            // + selectDate("3") + "," + selectDate("5"). String.split drops
                            // trailing empty pieces but keeps leading ones, so "1-3-" gives two
                            // pieces and "-1" gives "" and "1". An empty rule gives one empty
                            // piece, and a JSON null gives the single piece "null".
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            // day is only read after the loop, and the first pass replaces the
                            // null. A rule made only of dashes, such as "-" or "--", splits to an
                            // empty array. The loop then never runs, and the label is followed by
                            // the word null.
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                // The first piece starts the text without a comma and every later
                                // piece is added after one, so n pieces give n - 1 commas.
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            // For type 4 the label carries the joined day list, one selectDate
                            // result per piece of the rule, separated by commas.
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            // Any other deliveryType writes nothing, so the row keeps its previous
                            // delivery-method text.
                            break;
                    }
                    // onceTimeNum is the last data key read for a row. If it is absent, the throw
                    // also skips the four click-listener calls below, so that row's delete and
                    // edit views get no listener from this pass.
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    // Both the icon and the label of the delete and edit controls register this
                    // activity. All four clicks reach the same onClick, which has to tell them
                    // apart by view. Setting the listener again on a later pass replaces it with
                    // the same object.
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    break;
                // Two items: rows 1 and 2 are shown and rows 3 to 10 hidden. Both rows are made
                // visible before either element is read, so if binding fails, a shown row can
                // still hold its earlier content.
                case 2:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
                    llGoodsOrderDetail4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields, as in every case.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            // ds and day can be declared again here because each inner switch is a
                            // block of its own, so the names from the row above are out of scope.
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);

                    // Element 1 fills row 2, the fields ending in 2. It is reached only if element
                    // 0 bound without an exception.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    break;
                // Three items: rows 1 to 3 are shown and rows 4 to 10 hidden, all before any
                // element is read.
                case 3:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2. Any exception in row 1 would have skipped this and
                    // every later row.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3 and is the last element this case reads.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);

                    break;
                // Four items: rows 1 to 4 are shown and rows 5 to 10 hidden.
                case 4:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4 and is the last one read for a length of 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);

                    break;
                // Five items: rows 1 to 5 are shown and rows 6 to 10 hidden.
                case 5:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2. Rows are bound strictly in order, so a throw stops
                    // the binding at the failing row.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5 and is the last one read for a length of 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    break;
                // Six items: rows 1 to 6 are shown and rows 7 to 10 hidden.
                case 6:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6 and is the last one read for a length of 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    break;
                // Seven items: rows 1 to 7 are shown and rows 8 to 10 hidden.
                case 7:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7 and is the last one read for a length of 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    break;

                // Rows 1 to 8 are shown and only rows 9 and 10 are hidden.
                case 8:// 8个
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.VISIBLE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7, the fields ending in 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    // Element 7 fills row 8 and is the last one read for a length of 8.
                    json = array.getJSONObject(7);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto8, json.get("productPic") + "");
                    tvGoodOrderDetailName8.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney8.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum8.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate8.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay8.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery8.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete8.setOnClickListener(this);
                    tvGoodOrderDetailDelete8.setOnClickListener(this);
                    ivGoodOrderDetailEdit8.setOnClickListener(this);
                    tvGoodOrderDetailEdit8.setOnClickListener(this);
                    break;

                // Nine items: rows 1 to 9 are shown and only row 10 is hidden.
                case 9:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.VISIBLE);
                    llGoodsOrderDetail9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.VISIBLE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);

                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7, the fields ending in 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    // Element 7 fills row 8, the fields ending in 8.
                    json = array.getJSONObject(7);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto8, json.get("productPic") + "");
                    tvGoodOrderDetailName8.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney8.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum8.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate8.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay8.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery8.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete8.setOnClickListener(this);
                    tvGoodOrderDetailDelete8.setOnClickListener(this);
                    ivGoodOrderDetailEdit8.setOnClickListener(this);
                    tvGoodOrderDetailEdit8.setOnClickListener(this);
                    // Element 8 fills row 9 and is the last one read for a length of 9.
                    json = array.getJSONObject(8);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto9, json.get("productPic") + "");
                    tvGoodOrderDetailName9.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney9.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum9.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate9.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay9.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery9.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete9.setOnClickListener(this);
                    tvGoodOrderDetailDelete9.setOnClickListener(this);
                    ivGoodOrderDetailEdit9.setOnClickListener(this);
                    tvGoodOrderDetailEdit9.setOnClickListener(this);
                    break;

                // Every row is shown and none is hidden. This is the largest length with a case,
                // since the screen has exactly ten rows.
                case 10:// 10个
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.VISIBLE);
                    llGoodsOrderDetail9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.VISIBLE);
                    llGoodsOrderDetail10.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.VISIBLE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7, the fields ending in 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    // Element 7 fills row 8, the fields ending in 8.
                    json = array.getJSONObject(7);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto8, json.get("productPic") + "");
                    tvGoodOrderDetailName8.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney8.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum8.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate8.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay8.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery8.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete8.setOnClickListener(this);
                    tvGoodOrderDetailDelete8.setOnClickListener(this);
                    ivGoodOrderDetailEdit8.setOnClickListener(this);
                    tvGoodOrderDetailEdit8.setOnClickListener(this);
                    // Element 8 fills row 9, the fields ending in 9.
                    json = array.getJSONObject(8);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto9, json.get("productPic") + "");
                    tvGoodOrderDetailName9.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney9.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum9.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate9.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay9.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery9.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete9.setOnClickListener(this);
                    tvGoodOrderDetailDelete9.setOnClickListener(this);
                    ivGoodOrderDetailEdit9.setOnClickListener(this);
                    tvGoodOrderDetailEdit9.setOnClickListener(this);
                    // Element 9 fills row 10, the fields ending in 10, and is the highest index
                    // this method ever reads.
                    json = array.getJSONObject(9);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto10, json.get("productPic") + "");
                    tvGoodOrderDetailName10.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney10.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum10.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate10.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay10.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay10.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay10.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay10.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery10.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete10.setOnClickListener(this);
                    tvGoodOrderDetailDelete10.setOnClickListener(this);
                    ivGoodOrderDetailEdit10.setOnClickListener(this);
                    tvGoodOrderDetailEdit10.setOnClickListener(this);
                    break;
                // Lengths 0 and above 10 end here without touching any view, so the screen keeps
                // whatever it showed before the call.
                default:
                    break;
            }

        } catch (Exception e) {
            // Every failure inside the switch ends up here: a null array, an absent key, an
            // element that is not an object, or a deliveryType that does not parse as an int. The
            // trace is printed and the method returns normally. Rows already made visible stay
            // visible, and any row not reached yet keeps the text and image it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Binds the ten fixed goods slots from the layout already set on this activity, then passes
     * the array on. findViewById returns null for an id it cannot find, and the cast keeps that
     * null, so a missing id only shows up when the field is used.
     */
    private void initViewData(JSONArray array) {

        //第一个
        llGoodsOrderDetail = (LinearLayout) findViewById(R.id.ll_goods_order_detail);//商品一 整体
        // The layout must declare this id as a Fresco SimpleDraweeView; any other view type makes
        // the cast throw ClassCastException. The same holds for every LinearLayout, TextView and
        // ImageView cast below.
        sdGoodsOrderDetailPhoto = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo);//商品一 图片
        tvGoodOrderDetailName = (TextView) findViewById(R.id.tv_goods_order_detail_name);//商品一 名称
        tvGoodOrderDetailMoney = (TextView) findViewById(R.id.tv_goods_order_detail_money);//商品一 单价
        tvGoodOrderDetailNum = (TextView) findViewById(R.id.tv_goods_order_detail_num);//商品一 数量
        tvGoodOrderDetailDate = (TextView) findViewById(R.id.tv_goods_order_detail_date);//商品一 总时长
        tvGoodOrderDetailDay = (TextView) findViewById(R.id.tv_goods_order_detail_day);//商品一 第几天
        tvGoodOrderDetailDayDelivery = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery);//商品一 今日配送
        ivGoodOrderDetailDelete = (ImageView) findViewById(R.id.iv_goods_order_detail_delete);//商品一 删除图片
        tvGoodOrderDetailDelete = (TextView) findViewById(R.id.tv_goods_order_detail_delete);//商品一 删除文字
        ivGoodOrderDetailEdit = (ImageView) findViewById(R.id.iv_goods_order_detail_edit);//商品一 编辑图片
        tvGoodOrderDetailEdit = (TextView) findViewById(R.id.tv_goods_order_detail_edit);//商品一 编辑文字

        //第二个
        llGoodsOrderDetail2 = (LinearLayout) findViewById(R.id.ll_goods_order_detail2);//商品二 整体
        sdGoodsOrderDetailPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo2);//商品二 图片
        tvGoodOrderDetailName2 = (TextView) findViewById(R.id.tv_goods_order_detail_name2);//商品二 名称
        tvGoodOrderDetailMoney2 = (TextView) findViewById(R.id.tv_goods_order_detail_money2);//商品二 单价
        tvGoodOrderDetailNum2 = (TextView) findViewById(R.id.tv_goods_order_detail_num2);//商品二 数量
        tvGoodOrderDetailDate2 = (TextView) findViewById(R.id.tv_goods_order_detail_date2);//商品二 总时长
        tvGoodOrderDetailDay2 = (TextView) findViewById(R.id.tv_goods_order_detail_day2);//商品二 第几天
        tvGoodOrderDetailDayDelivery2 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery2);//商品二 今日配送
        ivGoodOrderDetailDelete2 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete2);//商品二 删除图片
        tvGoodOrderDetailDelete2 = (TextView) findViewById(R.id.tv_goods_order_detail_delete2);//商品二 删除文字
        ivGoodOrderDetailEdit2 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit2);//商品二 编辑图片
        tvGoodOrderDetailEdit2 = (TextView) findViewById(R.id.tv_goods_order_detail_edit2);//商品二 编辑文字

        //第三个
        llGoodsOrderDetail3 = (LinearLayout) findViewById(R.id.ll_goods_order_detail3);//商品三 整体
        sdGoodsOrderDetailPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo3);//商品三 图片
        tvGoodOrderDetailName3 = (TextView) findViewById(R.id.tv_goods_order_detail_name3);//商品三 名称
        tvGoodOrderDetailMoney3 = (TextView) findViewById(R.id.tv_goods_order_detail_money3);//商品三 单价
        tvGoodOrderDetailNum3 = (TextView) findViewById(R.id.tv_goods_order_detail_num3);//商品三 数量
        tvGoodOrderDetailDate3 = (TextView) findViewById(R.id.tv_goods_order_detail_date3);//商品三 总时长
        tvGoodOrderDetailDay3 = (TextView) findViewById(R.id.tv_goods_order_detail_day3);//商品三 第几天
        tvGoodOrderDetailDayDelivery3 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery3);//商品三 今日配送
        ivGoodOrderDetailDelete3 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete3);//商品三 删除图片
        tvGoodOrderDetailDelete3 = (TextView) findViewById(R.id.tv_goods_order_detail_delete3);//商品三 删除文字
        ivGoodOrderDetailEdit3 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit3);//商品三 编辑图片
        tvGoodOrderDetailEdit3 = (TextView) findViewById(R.id.tv_goods_order_detail_edit3);//商品三 编辑文字


        //第四个
        llGoodsOrderDetail4 = (LinearLayout) findViewById(R.id.ll_goods_order_detail4);//商品四 整体
        sdGoodsOrderDetailPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo4);//商品四 图片
        tvGoodOrderDetailName4 = (TextView) findViewById(R.id.tv_goods_order_detail_name4);//商品四 名称
        tvGoodOrderDetailMoney4 = (TextView) findViewById(R.id.tv_goods_order_detail_money4);//商品四 单价
        tvGoodOrderDetailNum4 = (TextView) findViewById(R.id.tv_goods_order_detail_num4);//商品四 数量
        tvGoodOrderDetailDate4 = (TextView) findViewById(R.id.tv_goods_order_detail_date4);//商品四 总时长
        tvGoodOrderDetailDay4 = (TextView) findViewById(R.id.tv_goods_order_detail_day4);//商品四 第几天
        tvGoodOrderDetailDayDelivery4 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery4);//商品四 今日配送
        ivGoodOrderDetailDelete4 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete4);//商品四 删除图片
        tvGoodOrderDetailDelete4 = (TextView) findViewById(R.id.tv_goods_order_detail_delete4);//商品四 删除文字
        ivGoodOrderDetailEdit4 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit4);//商品四 编辑图片
        tvGoodOrderDetailEdit4 = (TextView) findViewById(R.id.tv_goods_order_detail_edit4);//商品四 编辑文字



        //第五个
        llGoodsOrderDetail5 = (LinearLayout) findViewById(R.id.ll_goods_order_detail5);//商品五 整体
        sdGoodsOrderDetailPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo5);//商品五 图片
        tvGoodOrderDetailName5 = (TextView) findViewById(R.id.tv_goods_order_detail_name5);//商品五 名称
        tvGoodOrderDetailMoney5 = (TextView) findViewById(R.id.tv_goods_order_detail_money5);//商品五 单价
        tvGoodOrderDetailNum5 = (TextView) findViewById(R.id.tv_goods_order_detail_num5);//商品五 数量
        tvGoodOrderDetailDate5 = (TextView) findViewById(R.id.tv_goods_order_detail_date5);//商品五 总时长
        tvGoodOrderDetailDay5 = (TextView) findViewById(R.id.tv_goods_order_detail_day5);//商品五 第几天
        tvGoodOrderDetailDayDelivery5 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery5);//商品五 今日配送
        ivGoodOrderDetailDelete5 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete5);//商品五 删除图片
        tvGoodOrderDetailDelete5 = (TextView) findViewById(R.id.tv_goods_order_detail_delete5);//商品五 删除文字
        ivGoodOrderDetailEdit5 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit5);//商品五 编辑图片
        tvGoodOrderDetailEdit5 = (TextView) findViewById(R.id.tv_goods_order_detail_edit5);//商品五 编辑文字


        //第六个
        llGoodsOrderDetail6 = (LinearLayout) findViewById(R.id.ll_goods_order_detail6);//商品六 整体
        sdGoodsOrderDetailPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo6);//商品六 图片
        tvGoodOrderDetailName6 = (TextView) findViewById(R.id.tv_goods_order_detail_name6);//商品六 名称
        tvGoodOrderDetailMoney6 = (TextView) findViewById(R.id.tv_goods_order_detail_money6);//商品六 单价
        tvGoodOrderDetailNum6 = (TextView) findViewById(R.id.tv_goods_order_detail_num6);//商品六 数量
        tvGoodOrderDetailDate6 = (TextView) findViewById(R.id.tv_goods_order_detail_date6);//商品六 总时长
        tvGoodOrderDetailDay6 = (TextView) findViewById(R.id.tv_goods_order_detail_day6);//商品六 第几天
        tvGoodOrderDetailDayDelivery6 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery6);//商品六 今日配送
        ivGoodOrderDetailDelete6 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete6);//商品六 删除图片
        tvGoodOrderDetailDelete6 = (TextView) findViewById(R.id.tv_goods_order_detail_delete6);//商品六 删除文字
        ivGoodOrderDetailEdit6 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit6);//商品六 编辑图片
        tvGoodOrderDetailEdit6 = (TextView) findViewById(R.id.tv_goods_order_detail_edit6);//商品六 编辑文字

        //第七个
        llGoodsOrderDetail7 = (LinearLayout) findViewById(R.id.ll_goods_order_detail7);//商品七 整体
        sdGoodsOrderDetailPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo7);//商品七 图片
        tvGoodOrderDetailName7 = (TextView) findViewById(R.id.tv_goods_order_detail_name7);//商品七 名称
        tvGoodOrderDetailMoney7 = (TextView) findViewById(R.id.tv_goods_order_detail_money7);//商品七 单价
        tvGoodOrderDetailNum7 = (TextView) findViewById(R.id.tv_goods_order_detail_num7);//商品七 数量
        tvGoodOrderDetailDate7 = (TextView) findViewById(R.id.tv_goods_order_detail_date7);//商品七 总时长
        tvGoodOrderDetailDay7 = (TextView) findViewById(R.id.tv_goods_order_detail_day7);//商品七 第几天
        tvGoodOrderDetailDayDelivery7 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery7);//商品七 今日配送
        ivGoodOrderDetailDelete7 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete7);//商品七 删除图片
        tvGoodOrderDetailDelete7 = (TextView) findViewById(R.id.tv_goods_order_detail_delete7);//商品七 删除文字
        ivGoodOrderDetailEdit7 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit7);//商品七 编辑图片
        tvGoodOrderDetailEdit7 = (TextView) findViewById(R.id.tv_goods_order_detail_edit7);//商品七 编辑文字


        //第八个
        llGoodsOrderDetail8 = (LinearLayout) findViewById(R.id.ll_goods_order_detail8);//商品八 整体
        sdGoodsOrderDetailPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo8);//商品八 图片
        tvGoodOrderDetailName8 = (TextView) findViewById(R.id.tv_goods_order_detail_name8);//商品八 名称
        tvGoodOrderDetailMoney8 = (TextView) findViewById(R.id.tv_goods_order_detail_money8);//商品八 单价
        tvGoodOrderDetailNum8 = (TextView) findViewById(R.id.tv_goods_order_detail_num8);//商品八 数量
        tvGoodOrderDetailDate8 = (TextView) findViewById(R.id.tv_goods_order_detail_date8);//商品八 总时长
        tvGoodOrderDetailDay8 = (TextView) findViewById(R.id.tv_goods_order_detail_day8);//商品八 第几天
        tvGoodOrderDetailDayDelivery8 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery8);//商品八 今日配送
        ivGoodOrderDetailDelete8 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete8);//商品八 删除图片
        tvGoodOrderDetailDelete8 = (TextView) findViewById(R.id.tv_goods_order_detail_delete8);//商品八 删除文字
        ivGoodOrderDetailEdit8 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit8);//商品八 编辑图片
        tvGoodOrderDetailEdit8 = (TextView) findViewById(R.id.tv_goods_order_detail_edit8);//商品八 编辑文字

        //第九个
        llGoodsOrderDetail9 = (LinearLayout) findViewById(R.id.ll_goods_order_detail9);//商品九 整体
        sdGoodsOrderDetailPhoto9 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo9);//商品九 图片
        tvGoodOrderDetailName9 = (TextView) findViewById(R.id.tv_goods_order_detail_name9);//商品九 名称
        tvGoodOrderDetailMoney9 = (TextView) findViewById(R.id.tv_goods_order_detail_money9);//商品九 单价
        tvGoodOrderDetailNum9 = (TextView) findViewById(R.id.tv_goods_order_detail_num9);//商品九 数量
        tvGoodOrderDetailDate9 = (TextView) findViewById(R.id.tv_goods_order_detail_date9);//商品九 总时长
        tvGoodOrderDetailDay9 = (TextView) findViewById(R.id.tv_goods_order_detail_day9);//商品九 第几天
        tvGoodOrderDetailDayDelivery9 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery9);//商品九 今日配送
        ivGoodOrderDetailDelete9 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete9);//商品九 删除图片
        tvGoodOrderDetailDelete9 = (TextView) findViewById(R.id.tv_goods_order_detail_delete9);//商品九 删除文字
        ivGoodOrderDetailEdit9 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit9);//商品九 编辑图片
        tvGoodOrderDetailEdit9 = (TextView) findViewById(R.id.tv_goods_order_detail_edit9);//商品九 编辑文字

        //第十个
        llGoodsOrderDetail10 = (LinearLayout) findViewById(R.id.ll_goods_order_detail10);//商品十 整体
        sdGoodsOrderDetailPhoto10 = (SimpleDraweeView) findViewById(R.id.sd_goods_order_detail_photo10);//商品十 图片
        tvGoodOrderDetailName10 = (TextView) findViewById(R.id.tv_goods_order_detail_name10);//商品十 名称
        tvGoodOrderDetailMoney10 = (TextView) findViewById(R.id.tv_goods_order_detail_money10);//商品十 单价
        tvGoodOrderDetailNum10 = (TextView) findViewById(R.id.tv_goods_order_detail_num10);//商品十 数量
        tvGoodOrderDetailDate10 = (TextView) findViewById(R.id.tv_goods_order_detail_date10);//商品十 总时长
        tvGoodOrderDetailDay10 = (TextView) findViewById(R.id.tv_goods_order_detail_day10);//商品十 第几天
        tvGoodOrderDetailDayDelivery10 = (TextView) findViewById(R.id.tv_goods_order_detail_day_delivery10);//商品十 今日配送
        ivGoodOrderDetailDelete10 = (ImageView) findViewById(R.id.iv_goods_order_detail_delete10);//商品十 删除图片
        tvGoodOrderDetailDelete10 = (TextView) findViewById(R.id.tv_goods_order_detail_delete10);//商品十 删除文字
        ivGoodOrderDetailEdit10 = (ImageView) findViewById(R.id.iv_goods_order_detail_edit10);//商品十 编辑图片
        tvGoodOrderDetailEdit10 = (TextView) findViewById(R.id.tv_goods_order_detail_edit10);//商品十 编辑文字


        // This runs only after all ten slots are looked up, so any of the fields above that it
        // reads are already assigned. Moved earlier, it would see them still null.
        initLlList(array);
    }

    private String selectDate(String date) {//把星期代码转成显示名称，并标记该天已选；未知代码原样返回
        String setTime;
        // Switching on a String calls hashCode on it first, so a null date throws
        // NullPointerException here. Matching is exact, so "02" or " 2" falls through to the
        // default branch.
        switch (date) {
            // Codes run from 1 for Sunday to 7 for Saturday, the same numbering as
            // java.util.Calendar DAY_OF_WEEK, not Monday-first. For example, "1" gives "周日" and
            // sets clickSunday.
            case "1"://选择周日
                setTime = "周日";
                clickSunday = true;
                break;
            case "2"://选择周一
                setTime = "周一";
                clickMonday = true;
                break;
            case "3"://选择周二
                setTime = "周二";
                clickTuesday = true;
                break;
            case "4"://选择周三
                setTime = "周三";
                clickWednesday = true;
                break;
            case "5"://选择周四
                setTime = "周四";
                clickThursday = true;
                break;
            case "6"://选择周五
                setTime = "周五";
                clickFriday = true;
                break;
            case "7"://选择周六
                setTime = "周六";
                clickSaturday = true;
                break;
            // An unknown code comes back as given and sets no flag. For example, "8" returns "8"
            // and leaves all seven day flags as they were.
            default:
                setTime = date;
                break;
        }
        // Never null here: every branch assigns setTime, and a null date cannot get past the
        // switch.
        return setTime;
    }
}
