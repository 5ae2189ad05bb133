package deyi.delivery.shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import deyi.delivery.BackendTest;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.loader.PayCheckStandActivity;
import deyi.delivery.activity.loader.SettlementCenterActivity;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.adapter.GoodsItem;

/** zhangwei buying for his customer 刘芳 (member 5001, address 7001) of shop SH201, with an empty cart. */
public abstract class ShopTest extends BackendTest {

    static final String ADDRESS = "北京市北京市朝阳区阳光小区3号楼2单元301";

    @Before
    public void emptyCartAndLogin() throws Exception {
        BaseActivity.goodsItem.clear();
        BaseActivity.goodsItems.clear();
        BaseActivity.activityId = BaseActivity.couponId = BaseActivity.couponLoggerId = BaseActivity.couponPrice = BaseActivity.couponType = "";
        SettlementCenterActivity.selectPos = 0;
        PayCheckStandActivity.ISPAYCLICK = false;
        login("zhangwei", "zw123456");
    }

    /** Puts two lines in the cart as the goods detail screen does (纯鲜牛奶 2 a day, 原味酸奶 1 each weekday, 30 days from
     *  the third day on), settles them with the backend and opens the settlement centre as the goods detail screen does. */
    ActivityController<SettlementCenterActivity> settlementOfTwoLines() throws Exception {
        LocalDate start = LocalDate.now().plusDays(3);
        LocalDate end = start.plusDays(29);
        int weekdays = 0;
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            weekdays += d.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        BaseActivity.goodsItem.add(new GoodItem(60, 1, 2, "SKU1001", start.toString(), end.toString()));
        BaseActivity.goodsItems.add(new GoodsItem(3.5, "SKU1001", 60, backend.url() + "img/SKU1001.png"));
        BaseActivity.goodsItem.add(new GoodItem(weekdays, 2, 1, "SKU1003", start.toString(), end.toString()));
        BaseActivity.goodsItems.add(new GoodsItem(5.0, "SKU1003", weekdays, backend.url() + "img/SKU1003.png"));
        Map<String, Object> cart = new HashMap<>();
        cart.put("memberId", "5001");
        cart.put("shopCode", "SH201");
        cart.put("skus", BaseActivity.goodsItem);
        cart.put("type", "4");
        String settled = call("order-center/api/v1/applet/saleOrder/v2/customerSettle", new Gson().toJson(cart));
        Intent intent = new Intent(app, SettlementCenterActivity.class).putExtra("cfAddress", ADDRESS).putExtra("shopCode", "SH201")
                .putExtra("addressId", "7001").putExtra("isSCA", true).putExtra("code", "SKU1001").putExtra("membersId", "5001")
                .putExtra("supplyLeadTime", 1).putExtra("cutOffTime", "18:00:00").putExtra("jsonObject", settled)
                .putExtra("goodsName", "纯鲜牛奶 200ml");
        return Robolectric.buildActivity(SettlementCenterActivity.class, intent).setup();
    }

    /** Picks, in the date popup just opened, the first day it offers and the 28th day from it, and confirms. */
    static LocalDate[] pickRange() {
        return pickRange(28);
    }

    /** Picks, in the date popup just opened, the first day it offers and the day that makes the range this many days long. */
    static LocalDate[] pickRange(int days) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout content = (LinearLayout) popup.getContentView();
        LinearLayout title = (LinearLayout) content.getChildAt(0);
        YearMonth shown = YearMonth.parse(((TextView) title.getChildAt(1)).getText(), DateTimeFormatter.ofPattern("yyyy年M月"));
        TextView first = null;
        for (TextView cell : cells(content)) {
            if (first == null && cell.hasOnClickListeners()) {
                first = cell;
            }
        }
        LocalDate start = shown.atDay(Integer.parseInt(first.getText().toString()));
        LocalDate end = start.plusDays(days - 1);
        tap(first);
        for (YearMonth m = shown; m.isBefore(YearMonth.from(end)); m = m.plusMonths(1)) {
            tap(title.getChildAt(2));
        }
        for (TextView cell : cells(content)) {
            if (cell.getText().toString().equals(String.valueOf(end.getDayOfMonth()))) {
                tap(cell);
                break;
            }
        }
        tap(((LinearLayout) content.getChildAt(3)).getChildAt(1));
        return new LocalDate[]{start, end};
    }

    private static List<TextView> cells(LinearLayout content) {
        List<TextView> out = new ArrayList<>();
        LinearLayout weeks = (LinearLayout) content.getChildAt(2);
        for (int i = 0; i < weeks.getChildCount(); i++) {
            LinearLayout week = (LinearLayout) weeks.getChildAt(i);
            for (int j = 0; j < week.getChildCount(); j++) {
                out.add((TextView) week.getChildAt(j));
            }
        }
        return out;
    }

    /** A tap on a list's row as a person makes it, more than DoubleClickUtil's 800 ms after the last tap. */
    static void tapItem(ListView list, int position) {
        touch(() -> list.performItemClick(adapterRow(list, position), position, position));
    }

    static String money(double v) {
        return new BigDecimal(v + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
