/*
 * Checks the courier's tool screens, with a login before each test: billing records filtered by
 * tab, the advance-payment balance and its recharge page, the sales QR code, the activity banners,
 * the version display and the update download. The tests read what the screens show. They then
 * check it against the backend, either by fetching linked pages over HTTP with OkHttp or by
 * decoding the QR bitmap with ZXing. For the update, the installed version code is lowered so that
 * the backend's newer build is downloaded, written to disk and handed to the package installer.
 */
package deyi.delivery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.AboutUsActivity;
import deyi.delivery.activity.loader.ActivityBrowseActivity;
import deyi.delivery.activity.loader.AdvancePaymentActivity;
import deyi.delivery.activity.loader.B2BActivity;
import deyi.delivery.activity.loader.BillingRecordActivity;
import deyi.delivery.activity.loader.SellQrCodeActivity;
import deyi.delivery.activity.loader.VersionManagementActivity;
import deyi.delivery.adapter.UpdateInformationListViewAdapter;
import deyi.delivery.utils.DownLoadUtils;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The tall screen qualifier gives the lists room to lay out their rows as child views, which
 * rows() and the getChildAt checks read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ToolsTest extends BackendTest {

    @Before
    public void logIn() throws Exception {
        login("zhangwei", "zw123456");
    }

    private static String page(String url) throws Exception {
        // Fetches a page synchronously, outside the app, so the test sees what opening that link
        // would return.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** The rows the list shows: the order number and the state of each. */
    private static List<String> rows(ListView list) {
        // Only rows laid out as children are read, so a row outside the visible area would be
        // missing from the result.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_billing_record_item_order_number) + " " + text(list.getChildAt(i), R.id.tv_billing_record_item_state));
        }
        return rows;
    }

    @Test
    public void billingRecordsOfTheLastMonthByTypeTab() {
        BillingRecordActivity billing = open(BillingRecordActivity.class, new Intent().putExtra("expressmanCode", "PS1001"));
        ListView list = ((PullToRefreshListView) billing.findViewById(R.id.ptr_billing_record)).getRefreshableView();
        String all = "[CO100007 换奶, CO100011 换奶, CO100012 退单, SO100010 续订, SO100001 下单]";
        // The wait retries until the backend's reply has filled the list with these five records,
        // in this order.
        waitFor(() -> rows(list).toString().equals(all));
        // The new order SO100001 shows its price with a leading minus, while the return CO100012
        // shows a plain amount.
        assertEquals("- ¥ 210.00", text(list.getChildAt(4), R.id.tv_billing_record_item_price));
        assertEquals("¥ 35.00", text(list.getChildAt(2), R.id.tv_billing_record_item_price));

        // Each type tab reloads the list with only that type's records: the exchange tab keeps the
        // two exchanges, and the refund tab keeps the one return.
        tap(billing.findViewById(R.id.ll_billing_record_replace_milk));
        waitFor(() -> rows(list).toString().equals("[CO100007 换奶, CO100011 换奶]"));
        tap(billing.findViewById(R.id.ll_billing_record_refund));
        waitFor(() -> rows(list).toString().equals("[CO100012 退单]"));
    }

    @Test
    public void advancePaymentShowsTheBalanceAndRechargesOnTheB2BPage() throws Exception {
        AdvancePaymentActivity payment = open(AdvancePaymentActivity.class, new Intent());
        waitFor(() -> text(payment.getWindow().getDecorView(), R.id.tv_advance_payment_num).equals("¥500.00"));
        tap(payment.findViewById(R.id.btn_advance_payment_recharge));
        // The intent is taken without waiting, because the recharge tap is expected to start the
        // B2B screen at once.
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(B2BActivity.class.getName(), next.getComponent().getClassName());

        B2BActivity b2b = open(B2BActivity.class, next);
        WebView web = b2b.findViewById(R.id.wv_b2b);
        // The web view must be shown, and its URL must point at the test backend. The page fetched
        // from that URL must carry the courier's name and the same balance.
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.url()));
        String html = page(url);
        assertTrue(html, html.contains("张伟") && html.contains("¥500.00"));
    }

    @Test
    public void theSalesQrCodeCarriesTheBackendsInviteLink() throws Exception {
        SellQrCodeActivity qr = open(SellQrCodeActivity.class, new Intent());
        ImageView image = qr.findViewById(R.id.iv_sell_qr_code_zxing);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("邀请人: 张伟", text(qr.getWindow().getDecorView(), R.id.tv_sell_qr_code_expressmanName));
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the bitmap's pixels row by row, with a stride equal to the width, into the flat
        // array RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The screen's bitmap is the bare code: read as such, or the finder search misses some codes (about 1 port in 120).
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link must lead to the backend, and its page must carry the invitation naming
        // the courier.
        assertTrue(link, link.startsWith(backend.url()));
        assertTrue(page(link).contains("张伟 邀请您订奶"));
    }

    @Test
    public void activitiesListTheDeliveryBannersAndOpenTheirPages() {
        ActivityBrowseActivity browse = open(ActivityBrowseActivity.class, new Intent());
        ListView list = browse.findViewById(R.id.lv_activity_browse);
        // Exactly two banners are expected, and their titles are checked in list order.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("新客订奶满100减20", text(list.getChildAt(0), R.id.tv_activity_title));
        assertEquals("儿童成长奶买十赠二", text(list.getChildAt(1), R.id.tv_activity_title));
        // Tapping the second row's layout starts an ACTION_VIEW intent whose data is a page on the
        // backend.
        tap(list.getChildAt(1).findViewById(R.id.ll_activity));
        Intent open = shadowOf(browse).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith(backend.url()));
    }

    @Test
    public void aboutAndVersionShowTheAppsVersion() {
        // Both the about screen and the version screen show the version name in the same "V x.y.z"
        // form.
        assertEquals("V 1.1.21", text(open(AboutUsActivity.class, new Intent()).getWindow().getDecorView(), R.id.tv_about_us_version));
        assertEquals("V 1.1.21", text(open(VersionManagementActivity.class, new Intent()).getWindow().getDecorView(), R.id.tv_version_management_code));
    }

    @Test
    public void aNewerVersionIsDownloadedWithItsNotesAndHandedToTheInstaller() throws Exception {
        // Lowers the installed version code to 1120, below the 1121 of the backend's build, so
        // that opening the about screen finds an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1120;
        AboutUsActivity screen = open(AboutUsActivity.class, new Intent());
        // The install intent is started through the application rather than the screen, so it is
        // watched on app.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/delivery.apk"));
        // The downloaded file must hold exactly the backend's bytes, read back from the app's disk
        // files directory.
        assertEquals("deyi.delivery 1.1.21 (1121)\n", new String(Files.readAllBytes(
                new File(DownLoadUtils.getDiskFilesDir(screen), "delivery.apk").toPath()), StandardCharsets.UTF_8));

        // The update notes list is the first child of the dialog's custom view. Three notes are
        // expected, and the second is checked by its text.
        ListView notes = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertTrue(notes.getAdapter() instanceof UpdateInformationListViewAdapter);
        assertEquals(3, notes.getAdapter().getCount());
        assertEquals("结算中心可选优惠活动和抵用券", text(adapterRow(notes, 1), R.id.tv_dialog_item_update_information));
    }
}
