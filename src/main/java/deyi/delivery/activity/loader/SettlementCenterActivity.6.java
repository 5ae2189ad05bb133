package deyi.delivery.activity.loader;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.TimeUtils;
import java.text.ParseException;
import java.util.ArrayList;

public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView btnDialogGoodsDetailDailyDelivery;
    private TextView btnDialogGoodsDetailWorkingDayDelivery;
    private TextView btnDialogGoodsDetailEveryOtherDayDelivery;
    private TextView btnDialogGoodsDetailCustomDelivery;
    private Button btnDialogGoodsDetailStateMonday;
    private Button btnDialogGoodsDetailStateTuesday;
    private Button btnDialogGoodsDetailStateWednesday;
    private Button btnDialogGoodsDetailStateThursday;
    private Button btnDialogGoodsDetailStateFriday;
    private Button btnDialogGoodsDetailStateSaturday;
    private Button btnDialogGoodsDetailStateSunday;
    private TextView tvGoodsDetailDeliveryType;
    private TextView tvGoodsDetailDeliveryState;
    private RelativeLayout rlGoodsDetailDeliveryState;
    private View vGoodsDetailDeliveryState;
    /**
     * These flags record which weekdays are chosen. setDeliveryState and selectDeliveryState both
     * read them.
     */
    private boolean clickMonday = false;
    private boolean clickTuesday = false;
    private boolean clickWednesday = false;
    private boolean clickThursday = false;
    private boolean clickFriday = false;
    private boolean clickSaturday = false;
    private boolean clickSunday = false;
    /**
     * These lists are rebuilt by initStateDay from the chosen date range, one list per weekday.
     */
    private ArrayList<Integer> mondayList = new ArrayList<>();
    private ArrayList<Integer> tuesdayList = new ArrayList<>();
    private ArrayList<Integer> wednesdayList = new ArrayList<>();
    private ArrayList<Integer> thursdayList = new ArrayList<>();
    private ArrayList<Integer> fridayList = new ArrayList<>();
    private ArrayList<Integer> saturdayList = new ArrayList<>();
    private ArrayList<Integer> sundayList = new ArrayList<>();
    /**
     * This holds 1 to 4, as listed in the dialog comment. It starts at 0, which selectDeliveryType
     * ignores.
     */
    private int deliveryType ;
    private boolean isSCA ;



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
            btnDialogGoodsDetailStateMonday.setTextColor(R.color.black_333333);
            btnDialogGoodsDetailStateMonday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickTuesday) {
            btnDialogGoodsDetailStateTuesday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateTuesday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateTuesday.setTextColor(R.color.black_333333);
            btnDialogGoodsDetailStateTuesday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickWednesday) {
            btnDialogGoodsDetailStateWednesday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateWednesday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateWednesday.setTextColor(R.color.black_333333);
            btnDialogGoodsDetailStateWednesday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickThursday) {
            btnDialogGoodsDetailStateThursday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateThursday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateThursday.setTextColor(R.color.black_333333);
            btnDialogGoodsDetailStateThursday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickFriday) {
            btnDialogGoodsDetailStateFriday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateFriday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateFriday.setTextColor(R.color.black_333333);
            btnDialogGoodsDetailStateFriday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickSaturday) {
            btnDialogGoodsDetailStateSaturday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateSaturday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateSaturday.setTextColor(R.color.black_333333);
            btnDialogGoodsDetailStateSaturday.setBackgroundResource(R.drawable.login_default);
        }

        if (clickSunday) {
            btnDialogGoodsDetailStateSunday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateSunday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateSunday.setTextColor(R.color.black_333333);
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
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(R.color.black_333333);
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
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailDailyDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(R.color.black_333333);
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
                btnDialogGoodsDetailDailyDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(R.color.black_333333);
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
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(R.color.black_333333);
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailDailyDelivery.setTextColor(R.color.black_333333);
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


}
