package deyi.delivery.activity.loader;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.TimeUtils;
import deyi.delivery.view.CalendarUtil;
import deyi.delivery.view.DatePopupWindow;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 结算中心
 *
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {

    // 周一、周二.......周日
    private Button btnDialogGoodsDetailStateMonday, btnDialogGoodsDetailStateTuesday, btnDialogGoodsDetailStateWednesday,
            btnDialogGoodsDetailStateThursday, btnDialogGoodsDetailStateFriday, btnDialogGoodsDetailStateSaturday,
            btnDialogGoodsDetailStateSunday;
    // 选择配送方式自定义配送天
    private int dailyDeliverySum, workingDayDeliverySum, everyOtherDayDeliverySum, customDeliverySum;
    private String startTimeDefault = "", endTimeDefault = "";
    /**
     * -1 until the user picks a range in the date popup.
     */
    private int startGroup = -1, endGroup = -1, startChild = -1, endChild = -1;
    private String startString, endSting;

    /**
     * Parsed as HH:mm:ss and compared with the current time of day.
     */
    private String cutOffTime;// 截单时间
    /**
     * In whole days. Each day adds 86,400,000 ms to the popup's first date.
     */
    private int supplyLeadTime;// 供应提前期
    // 定制配送点击
    private boolean clickMonday = false, clickTuesday = false, clickWednesday = false, clickThursday = false,
            clickFriday = false, clickSaturday = false, clickSunday = false;
    // 定义保存自定义配送日期（周一）、（周二）等的List数组
    private ArrayList<Integer> mondayList = new ArrayList();
    private ArrayList<Integer> tuesdayList = new ArrayList();
    private ArrayList<Integer> wednesdayList = new ArrayList();
    private ArrayList<Integer> thursdayList = new ArrayList();
    private ArrayList<Integer> fridayList = new ArrayList();
    private ArrayList<Integer> saturdayList = new ArrayList();
    private ArrayList<Integer> sundayList = new ArrayList();
    /**
     * 1 daily, 2 Monday to Friday, 3 every other day, 4 chosen weekdays. Other values leave all
     * totals unchanged.
     */
    private int deliveryType;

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
}
