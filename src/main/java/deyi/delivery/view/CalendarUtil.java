package deyi.delivery.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * DatePopupWindow 日期的显示格式
 */
public class CalendarUtil {

    /**
     * DatePopupWindow 给出的 yyyy-MM-dd 转成界面上显示的短格式 M月d日，如 2024-03-05 -> 3月5日；
     * 不是 yyyy-MM-dd 时原样返回
     */
    public static String FormatDateYMD(String date) {
        try {
            return new SimpleDateFormat("M月d日").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }
}
