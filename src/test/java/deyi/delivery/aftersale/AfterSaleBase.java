package deyi.delivery.aftersale;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.robolectric.shadows.ShadowDialog;

import deyi.delivery.BackendTest;

/** What the after-sale tests share: rows of lists, the date picker, the backend's orders. */
abstract class AfterSaleBase extends BackendTest {

    static final LocalDate TODAY = LocalDate.now();

    /** Row pos of a list once it is laid out. */
    static View row(ListView list, int pos) {
        waitFor(() -> {
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 2400);
            return list.getChildCount() > pos;
        });
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    /** Taps row pos as a person does. */
    static View tapRow(ListView list, int pos) {
        View row = row(list, pos);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        waitFor(() -> true);
        return row;
    }

    /** The dialog shown last, once one of this type is showing. */
    static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Picks the day in the date picker that is showing and confirms it. */
    static void pickDate(LocalDate day) {
        DatePickerDialog picker = dialog(DatePickerDialog.class);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The child order made from source (an exchange or return order), the newest. */
    JsonObject madeFrom(String source, String kind) {
        JsonObject found = null;
        for (JsonElement p : backend.data("orders").getAsJsonArray("orders")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("source") && source.equals(c.get("source").getAsString()) && kind.equals(c.get("kind").getAsString())) {
                    found = c;
                }
            }
        }
        assertTrue("no " + kind + " order from " + source, found != null);
        return found;
    }

    /** The line with this id of a child order. */
    static JsonObject line(JsonObject order, String id) {
        for (JsonElement e : order.getAsJsonArray("details")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no line " + id);
    }
}
