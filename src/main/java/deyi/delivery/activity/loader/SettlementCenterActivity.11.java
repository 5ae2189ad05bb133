package deyi.delivery.activity.loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;

import org.json.JSONArray;

/**
 * Settlement screen built from ten goods slots declared one by one rather than from a list. Each
 * slot has a row container, a photo, total-duration, day and today's-delivery texts, and delete
 * and edit controls.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot one's fields and ids have no number suffix, while slots two to ten end in their number.
     * A field's suffix must match its id's suffix in initViewData. Adding a field to one slot
     * means adding it to all ten blocks and to their lookups.
     */
    private LinearLayout llGoodsOrderDetail;//商品一 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto;//商品一 图片
    private TextView tvGoodOrderDetailDate;//商品一 总时长
    private TextView tvGoodOrderDetailDay;//商品一 第几天
    private TextView tvGoodOrderDetailDayDelivery;//商品一 今日配送
    private ImageView ivGoodOrderDetailDelete;//商品一 删除图片
    private TextView tvGoodOrderDetailDelete;//商品一 删除文字
    private ImageView ivGoodOrderDetailEdit;//商品一 编辑图片
    private TextView tvGoodOrderDetailEdit;//商品一 编辑文字

    private LinearLayout llGoodsOrderDetail2;//商品二 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto2;//商品二 图片
    private TextView tvGoodOrderDetailDate2;//商品二 总时长
    private TextView tvGoodOrderDetailDay2;//商品二 第几天
    private TextView tvGoodOrderDetailDayDelivery2;//商品二 今日配送
    private ImageView ivGoodOrderDetailDelete2;//商品二 删除图片
    private TextView tvGoodOrderDetailDelete2;//商品二 删除文字
    private ImageView ivGoodOrderDetailEdit2;//商品二 编辑图片

    private LinearLayout llGoodsOrderDetail3;//商品三 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto3;//商品三 图片
    private TextView tvGoodOrderDetailDate3;//商品三 总时长
    private TextView tvGoodOrderDetailDay3;//商品三 第几天
    private TextView tvGoodOrderDetailDayDelivery3;//商品三 今日配送
    private ImageView ivGoodOrderDetailDelete3;//商品三 删除图片
    private TextView tvGoodOrderDetailDelete3;//商品三 删除文字
    private ImageView ivGoodOrderDetailEdit3;//商品三 编辑图片

    private LinearLayout llGoodsOrderDetail4;//商品四 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto4;//商品四 图片
    private TextView tvGoodOrderDetailDate4;//商品四 总时长
    private TextView tvGoodOrderDetailDay4;//商品四 第几天
    private TextView tvGoodOrderDetailDayDelivery4;//商品四 今日配送
    private ImageView ivGoodOrderDetailDelete4;//商品四 删除图片
    private TextView tvGoodOrderDetailDelete4;//商品四 删除文字
    private ImageView ivGoodOrderDetailEdit4;//商品四 编辑图片


    private LinearLayout llGoodsOrderDetail5;//商品五 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto5;//商品五 图片
    private TextView tvGoodOrderDetailDate5;//商品五 总时长
    private TextView tvGoodOrderDetailDay5;//商品五 第几天
    private TextView tvGoodOrderDetailDayDelivery5;//商品五 今日配送
    private ImageView ivGoodOrderDetailDelete5;//商品五 删除图片
    private TextView tvGoodOrderDetailDelete5;//商品五 删除文字
    private ImageView ivGoodOrderDetailEdit5;//商品五 编辑图片


    private LinearLayout llGoodsOrderDetail6;//商品六 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto6;//商品六 图片
    private TextView tvGoodOrderDetailDate6;//商品六 总时长
    private TextView tvGoodOrderDetailDay6;//商品六 第几天
    private TextView tvGoodOrderDetailDayDelivery6;//商品六 今日配送
    private ImageView ivGoodOrderDetailDelete6;//商品六 删除图片
    private TextView tvGoodOrderDetailDelete6;//商品六 删除文字
    private ImageView ivGoodOrderDetailEdit6;//商品六 编辑图片

    private LinearLayout llGoodsOrderDetail7;//商品七 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto7;//商品七 图片
    private TextView tvGoodOrderDetailDate7;//商品七 总时长
    private TextView tvGoodOrderDetailDay7;//商品七 第几天
    private TextView tvGoodOrderDetailDayDelivery7;//商品七 今日配送
    private ImageView ivGoodOrderDetailDelete7;//商品七 删除图片
    private TextView tvGoodOrderDetailDelete7;//商品七 删除文字
    private ImageView ivGoodOrderDetailEdit7;//商品七 编辑图片

    private LinearLayout llGoodsOrderDetail8;//商品八 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto8;//商品八 图片
    private TextView tvGoodOrderDetailDate8;//商品八 总时长
    private TextView tvGoodOrderDetailDay8;//商品八 第几天
    private TextView tvGoodOrderDetailDayDelivery8;//商品八 今日配送
    private ImageView ivGoodOrderDetailDelete8;//商品八 删除图片
    private TextView tvGoodOrderDetailDelete8;//商品八 删除文字
    private ImageView ivGoodOrderDetailEdit8;//商品八 编辑图片

    private LinearLayout llGoodsOrderDetail9;//商品九 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto9;//商品九 图片
    private TextView tvGoodOrderDetailDate9;//商品九 总时长
    private TextView tvGoodOrderDetailDay9;//商品九 第几天
    private TextView tvGoodOrderDetailDayDelivery9;//商品九 今日配送
    private ImageView ivGoodOrderDetailDelete9;//商品九 删除图片
    private TextView tvGoodOrderDetailDelete9;//商品九 删除文字
    private ImageView ivGoodOrderDetailEdit9;//商品九 编辑图片

    private LinearLayout llGoodsOrderDetail10;//商品十 整体
    private SimpleDraweeView sdGoodsOrderDetailPhoto10;//商品十 图片
    private TextView tvGoodOrderDetailDate10;//商品十 总时长
    private TextView tvGoodOrderDetailDay10;//商品十 第几天
    private TextView tvGoodOrderDetailDayDelivery10;//商品十 今日配送
    private ImageView ivGoodOrderDetailDelete10;//商品十 删除图片
    private TextView tvGoodOrderDetailDelete10;//商品十 删除文字
    private ImageView ivGoodOrderDetailEdit10;//商品十 编辑图片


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

    /**
     * selectDate only ever sets these seven flags to true, and nothing in this class clears them.
     * They therefore collect every day passed in since the activity was created, and several can
     * be true at once.
     */
    private boolean clickMonday = false;//周一
    private boolean clickTuesday = false;//周二
    private boolean clickWednesday = false;//周三
    private boolean clickThursday = false;//周四
    private boolean clickFriday = false;//周五
    private boolean clickSaturday = false;//周六
    private boolean clickSunday = false;//周日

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
