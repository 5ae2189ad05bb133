package deyi.delivery.activity.loader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GiftsAcitivtyItem;
import deyi.delivery.adapter.GoodsAcitivtyItem;
import deyi.delivery.adapter.SettlementGiftListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.view.MListView;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order settlement screen. Order context comes in through intent extras read in onCreate, and this
 * class is the single click handler for every control registered in initListener.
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

    // 正常宝贝
    private LinearLayout llGoodsOrderDetail;//第一个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto;//第一个宝贝的照片
    private TextView tvGoodOrderDetailName;//第一个宝贝的名称
    private TextView tvGoodOrderDetailDate;//第一个宝贝的时间
    private TextView tvGoodOrderDetailMoney;//第一个宝贝的价格
    private TextView tvGoodOrderDetailNum;//第一个宝贝的数量
    private TextView tvGoodOrderDetailDelete;
    private TextView tvGoodOrderDetailEdit;
    private ImageView ivGoodOrderDetailDelete;
    private ImageView ivGoodOrderDetailEdit;
    private TextView tvGoodOrderDetailDay;
    private TextView tvGoodOrderDetailDayDelivery;

    private String milkCardNum;//奶卡号

    private JSONObject newJsonObject;
    private JSONArray dataActivityList;

    /**
     * jsonObject holds the raw string extra, not a parsed JSONObject.
     */
    private String cfAddress, shopCode, addressId, membersId, cutOffTime, jsonObject;
    private int supplyLeadTime, etNum;

    /**
     * Static, so a value written by another screen is read here without passing it through an
     * intent.
     */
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
    private MListView mlvGoodsOrderDetailGiftsResult;
    private SimpleDraweeView sdFavourableActivityPoints;
    private RelativeLayout rlFavourableActivityMoney;
    private TextView tvFavourableActivityMoney;
    private View vGoodsDetailDeliveryState;
    private boolean isState, isNoState, isClick;
    private EditText etMilkCardNum;
    private String milkAmount;
    private Button btnMilkCardOk;//确定使用

    private String goodsName;
    private LinearLayout llMilkCardPrompt;
    private ProgressBar pbSettlementCenter;
    private LinearLayout llMilkCardAmount;

    //正常宝贝2
    private LinearLayout llGoodsOrderDetail2;//第2个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto2;//第2个宝贝的照片
    private TextView tvGoodOrderDetailName2;//第2个宝贝的名称
    private TextView tvGoodOrderDetailDate2;//第2个宝贝的时间
    private TextView tvGoodOrderDetailMoney2;//第2个宝贝的价格
    private TextView tvGoodOrderDetailNum2;//第2个宝贝的数量
    private TextView tvGoodOrderDetailDelete2;
    private TextView tvGoodOrderDetailEdit2;
    private ImageView ivGoodOrderDetailDelete2;
    private ImageView ivGoodOrderDetailEdit2;
    private TextView tvGoodOrderDetailDay2;
    private TextView tvGoodOrderDetailDayDelivery2;
    //正常宝贝3
    private LinearLayout llGoodsOrderDetail3;//第3个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto3;//第3个宝贝的照片
    private TextView tvGoodOrderDetailName3;//第3个宝贝的名称
    private TextView tvGoodOrderDetailDate3;//第3个宝贝的时间
    private TextView tvGoodOrderDetailMoney3;//第3个宝贝的价格
    private TextView tvGoodOrderDetailNum3;//第3个宝贝的数量
    private TextView tvGoodOrderDetailDelete3;
    private TextView tvGoodOrderDetailEdit3;
    private ImageView ivGoodOrderDetailDelete3;
    private ImageView ivGoodOrderDetailEdit3;
    private TextView tvGoodOrderDetailDay3;
    private TextView tvGoodOrderDetailDayDelivery3;
    //正常宝贝4
    private LinearLayout llGoodsOrderDetail4;//第4个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto4;//第4个宝贝的照片
    private TextView tvGoodOrderDetailName4;//第4个宝贝的名称
    private TextView tvGoodOrderDetailDate4;//第4个宝贝的时间
    private TextView tvGoodOrderDetailMoney4;//第4个宝贝的价格
    private TextView tvGoodOrderDetailNum4;//第4个宝贝的数量
    private TextView tvGoodOrderDetailDelete4;
    private TextView tvGoodOrderDetailEdit4;
    private ImageView ivGoodOrderDetailDelete4;
    private ImageView ivGoodOrderDetailEdit4;
    private TextView tvGoodOrderDetailDay4;
    private TextView tvGoodOrderDetailDayDelivery4;
    //正常宝贝5
    private LinearLayout llGoodsOrderDetail5;//第5个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto5;//第5个宝贝的照片
    private TextView tvGoodOrderDetailName5;//第5个宝贝的名称
    private TextView tvGoodOrderDetailDate5;//第5个宝贝的时间
    private TextView tvGoodOrderDetailMoney5;//第5个宝贝的价格
    private TextView tvGoodOrderDetailNum5;//第5个宝贝的数量
    private TextView tvGoodOrderDetailDelete5;
    private TextView tvGoodOrderDetailEdit5;
    private ImageView ivGoodOrderDetailDelete5;
    private ImageView ivGoodOrderDetailEdit5;
    private TextView tvGoodOrderDetailDay5;
    private TextView tvGoodOrderDetailDayDelivery5;
    //正常宝贝6
    private LinearLayout llGoodsOrderDetail6;//第6个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto6;//第6个宝贝的照片
    private TextView tvGoodOrderDetailName6;//第6个宝贝的名称
    private TextView tvGoodOrderDetailDate6;//第6个宝贝的时间
    private TextView tvGoodOrderDetailMoney6;//第6个宝贝的价格
    private TextView tvGoodOrderDetailNum6;//第6个宝贝的数量
    private TextView tvGoodOrderDetailDelete6;
    private TextView tvGoodOrderDetailEdit6;
    private ImageView ivGoodOrderDetailDelete6;
    private ImageView ivGoodOrderDetailEdit6;
    private TextView tvGoodOrderDetailDay6;
    private TextView tvGoodOrderDetailDayDelivery6;
    //正常宝贝7
    private LinearLayout llGoodsOrderDetail7;//第7个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto7;//第7个宝贝的照片
    private TextView tvGoodOrderDetailName7;//第7个宝贝的名称
    private TextView tvGoodOrderDetailDate7;//第7个宝贝的时间
    private TextView tvGoodOrderDetailMoney7;//第7个宝贝的价格
    private TextView tvGoodOrderDetailNum7;//第7个宝贝的数量
    private TextView tvGoodOrderDetailDelete7;
    private TextView tvGoodOrderDetailEdit7;
    private ImageView ivGoodOrderDetailDelete7;
    private ImageView ivGoodOrderDetailEdit7;
    private TextView tvGoodOrderDetailDay7;
    private TextView tvGoodOrderDetailDayDelivery7;
    //正常宝贝8
    private LinearLayout llGoodsOrderDetail8;//第8个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto8;//第8个宝贝的照片
    private TextView tvGoodOrderDetailName8;//第8个宝贝的名称
    private TextView tvGoodOrderDetailDate8;//第8个宝贝的时间
    private TextView tvGoodOrderDetailMoney8;//第8个宝贝的价格
    private TextView tvGoodOrderDetailNum8;//第8个宝贝的数量
    private TextView tvGoodOrderDetailDelete8;
    private TextView tvGoodOrderDetailEdit8;
    private ImageView ivGoodOrderDetailDelete8;
    private ImageView ivGoodOrderDetailEdit8;
    private TextView tvGoodOrderDetailDay8;
    private TextView tvGoodOrderDetailDayDelivery8;
    //正常宝贝9
    private LinearLayout llGoodsOrderDetail9;//第9个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto9;//第9个宝贝的照片
    private TextView tvGoodOrderDetailName9;//第9个宝贝的名称
    private TextView tvGoodOrderDetailDate9;//第9个宝贝的时间
    private TextView tvGoodOrderDetailMoney9;//第9个宝贝的价格
    private TextView tvGoodOrderDetailNum9;//第9个宝贝的数量
    private TextView tvGoodOrderDetailDelete9;
    private TextView tvGoodOrderDetailEdit9;
    private ImageView ivGoodOrderDetailDelete9;
    private ImageView ivGoodOrderDetailEdit9;
    private TextView tvGoodOrderDetailDay9;
    private TextView tvGoodOrderDetailDayDelivery9;
    //正常宝贝10
    private LinearLayout llGoodsOrderDetail10;//第10个宝贝的布局
    private SimpleDraweeView sdGoodsOrderDetailPhoto10;//第10个宝贝的照片
    private TextView tvGoodOrderDetailName10;//第10个宝贝的名称
    private TextView tvGoodOrderDetailDate10;//第10个宝贝的时间
    private TextView tvGoodOrderDetailMoney10;//第10个宝贝的价格
    private TextView tvGoodOrderDetailNum10;//第10个宝贝的数量
    private TextView tvGoodOrderDetailDelete10;
    private TextView tvGoodOrderDetailEdit10;
    private ImageView ivGoodOrderDetailDelete10;
    private ImageView ivGoodOrderDetailEdit10;
    private TextView tvGoodOrderDetailDay10;
    private TextView tvGoodOrderDetailDayDelivery10;
    // 添加宝贝
    private ImageView ivGoodsOrderDetailAdd;//添加


    private ArrayList<GoodsAcitivtyItem> listDatas; // 普通商品
    private RelativeLayout rlGoodsDetailDeliveryType;//配送方式
    private TextView tvGoodsDetailDeliveryType;//配送名称
    private TextView tvGoodsDetailDeliveryDate;
    private RelativeLayout rlGoodsDetailDeliveryDate;//配送周期
    private LinearLayout llGoodsOrderDetailGiftsResult;
    private SimpleDraweeView sdGoodsDetailDeliveryBanner;//配送banner图
    private int sumNum, sum, dailyDeliverySum, workingDayDeliverySum, everyOtherDayDeliverySum, customDeliverySum;
    private double singlePricc;
    private TextView tvGoodsDetailSum;//备注数量，例如（共10件）
    private TextView tvGoodsDetailMoneySum;//备注价格

    private PullToRefreshListView ptrLvGoods;
    private boolean isSCA;
    private String milkStatus, startString, endSting, totalAmount, milkFacialAmount;

    //配送信息提示
    private TextView btnDialogGoodsDetailDailyDelivery, btnDialogGoodsDetailWorkingDayDelivery, btnDialogGoodsDetailEveryOtherDayDelivery, btnDialogGoodsDetailCustomDelivery,
            tvGoodsDialogDetailMoneySum;
    private Button btnDialogGoodsDetailStateMonday, btnDialogGoodsDetailStateTuesday, btnDialogGoodsDetailStateWednesday, btnDialogGoodsDetailStateThursday,
            btnDialogGoodsDetailStateFriday, btnDialogGoodsDetailStateSaturday, btnDialogGoodsDetailStateSunday;//按钮（周一到周日）;
    private boolean clickMonday, clickTuesday, clickWednesday, clickThursday, clickFriday, clickSaturday, clickSunday;
    /**
     * Created with the fields so the per-weekday lists are never null, even before any day is
     * chosen.
     */
    private ArrayList<Integer> mondayList = new ArrayList<>(), tuesdayList = new ArrayList<>(), wednesdayList = new ArrayList<>(), thursdayList = new ArrayList<>(),
            fridayList = new ArrayList<>(), saturdayList = new ArrayList<>(), sundayList = new ArrayList<>();

    private RelativeLayout rlGoodsDetailDeliveryState;//配送状态
    private TextView tvGoodsDetailDeliveryState, tvGoodsDetailDeliveryNum, tvGoodsDetailDeliveryName;
    /**
     * Start at -1 rather than 0 so an unset value cannot be mistaken for the first group or child
     * index.
     */
    private int startGroup = -1, endGroup = -1, startChild = -1, endChild = -1;
    /**
     * The default times start as "" rather than null.
     */
    private String startTimeDefault = "", endTimeDefault = "", selectTitle, realPayAmount;//实付金额

    private TextView tvMilkCardMoney, tvMilkCardPrompt, tvMilkCardDeductionMoney;//奶卡信息
    private LinearLayout llGoodsFavourableActivity;
    private TextView tvGoodsMoney;//商品金额
    private int pos = 0;
    private boolean flag = true;

    private int deliveryType;
    /**
     * Starts as "" rather than null before any custom rule is set.
     */
    private String customSendRule = "";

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

}
