/*
 * Builds a cashier screen in code: an amount display, a numeric keypad, and an overlay panel for
 * picking a payment method. Key presses build a digit string of cents in inputValue. refreshMoney
 * shows that string with two decimals, and the commit key copies it into amount and opens the
 * overlay. setTransData seeds amount from a JSON "amt" field. A valid amount opens the overlay
 * locked; zero or invalid input leaves the keypad editable, and the overlay can then be closed by
 * a tap or by back. getTransData writes amount back into that JSON.
 */
package com.dorsaza.synthpayplugin;

import static com.dorsaza.synthpayplugin.res.SynthPayColor.BG_SYNTH_PAY_COLOR;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.DIVIDE_LINE;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.FG_TXT_MONEY;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.GRAY_TEXT;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.HEADER_TITLE_COLOR;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.TITLE_COLOR;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.TRANS_TRANSPARENT;
import static com.dorsaza.synthpayplugin.res.SynthPayColor.WHITE;
import static com.dorsaza.synthpayplugin.res.SynthPayDrawable.BACK_ICON;
import static com.dorsaza.synthpayplugin.util.DeviceUtil.dp2px;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorsaza.synthpayplugin.res.SynthPayColor;
import com.dorsaza.synthpayplugin.res.SynthPayDrawable;
import com.dorsaza.synthpayplugin.util.BitmapStringUtils;
import com.dorsaza.synthpayplugin.widget.SquareLinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the whole view tree. The constructor builds every view, so all other methods can use the
 * view fields without null checks.
 */
public class SynthPayView {

    public static final String TAG = "SynthPayView";

    private Activity mActivity;
    private ImageView iv_back;
    TextView tv_commit;
    FrameLayout payStyleFragment;
    private LinearLayout pageFragment;
    private FrameLayout rootView;
    private GridView gridView;
    /**
     * Changed only by pay, clear and setTransData, not by each key press. getAmount therefore
     * returns the last committed or seeded value, not what is currently typed.
     */
    private long amount = 0;// 支付金额 单位：分
    /**
     * Stays false until setTransData finds no usable amount. While false, neither an overlay tap
     * nor onKeyBack can hide the overlay.
     */
    boolean canEditAmount = false;

    private TextView tv_pay_money;
    TextView tv_clear;
    TextView tv_del;
    private LinearLayout ll_pay_entry;
    private TextView tv_cash;
    /**
     * Kept as the raw string given to setTransData, so getTransData can carry any other JSON
     * fields back unchanged.
     */
    private String transData;

    public View getRootView() {
        return rootView;
    }

    public ImageView getBackView() {
        return iv_back;
    }

    public TextView getPayMoneyView() {
        return tv_pay_money;
    }

    public TextView getCashView() {
        return tv_cash;
    }

    public GridView getGridViewView() {
        return gridView;
    }

    /**
     * Resetting amount here is redundant with the field initialiser. createView must finish before
     * any getter is used, since the getters return views it creates.
     */
    public SynthPayView(Activity activity) {
        mActivity = activity;
        amount = 0;
        createView();
    }

    /**
     * The root is a FrameLayout with two layers. pageFragment is the main page, and
     * payStyleFragment is a full-size overlay added after it, so it draws on top. The add* calls
     * append children to pageFragment in order, which sets the top-to-bottom layout: status strip,
     * title bar, amount box, keypad. addPayEntry runs last; it fills the overlay and then hides
     * it.
     */
    private void createView() {
        rootView = new FrameLayout(mActivity);
        pageFragment = new LinearLayout(mActivity);
        LayoutParams pageParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        pageFragment.setLayoutParams(pageParams);
        pageFragment.setOrientation(LinearLayout.VERTICAL);
        pageFragment.setBackgroundColor(BG_SYNTH_PAY_COLOR);
        rootView.addView(pageFragment);

        payStyleFragment = new FrameLayout(mActivity);
        payStyleFragment.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams payEntryParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A tap on the overlay outside the payment panel dismisses it only in edit mode. With a
        // preset amount the overlay stays up, because there is nothing else the user can do.
        payStyleFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (canEditAmount) {
                    payStyleFragment.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) payStyleFragment, View.GONE);
                }
            }
        });
        rootView.addView(payStyleFragment, payEntryParams);

        addStatusBar();
        addTitleBar();
        addInputMoney();
        addKeyBroad();
        addPayEntry();
    }


    /**
     * Every keypad key, including delete, clear and commit, is built here and shares one listener.
     * That listener tells the keys apart by comparing the clicked view with the tv_clear, tv_del
     * and tv_commit fields. The comparison happens at click time, so it works even though those
     * fields are assigned after this method returns.
     */
    private TextView getNumView(String numValue) {
        TextView btn_num = new TextView(mActivity);
        btn_num.setText(numValue);
        btn_num.setTextColor(Color.BLACK);
        btn_num.setBackground(SynthPayDrawable.getItemBg(mActivity));
        btn_num.setGravity(Gravity.CENTER);
        btn_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                dp2px(mActivity, 30));
        btn_num.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Key presses are ignored while the payment overlay is showing, so a committed or
                // preset amount cannot change underneath it.
                if (payStyleFragment.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (view == tv_clear) {
                    clear();
                } else if (view == tv_del) {
                    clickOnDel();
                } else if (view == tv_commit) {
                    pay();
                } else {
                    clickOnNum(((TextView) view).getText().toString());
                }
                // Runs after every key, commit included. It redraws the display and enables the
                // commit key only when the typed amount is above zero. For example, after clear,
                // inputValue is "" and getInputMoney returns 0, so commit is disabled. The local
                // amount here shadows the field and never updates it.
                refreshMoney();
                long amount = getInputMoney();
                if (amount > 0) {
                    tv_commit.setEnabled(true);
                } else {
                    tv_commit.setEnabled(false);
                }
            }
        });
        return btn_num;
    }


    /**
     * The "0.00" pattern always prints two decimals and at least one integer digit. The separator
     * follows the default locale's symbols.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Holds only digits, in cents, with no leading zero. An empty string means nothing has been
     * typed.
     */
    private String inputValue = "";

    /**
     * Commits the typed cents into amount, then reveals the payment-method panel.
     */
    final void pay() {
        amount = getInputMoney();
        payStyleFragment.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) payStyleFragment, View.VISIBLE);
    }

    /**
     * Three cases. An empty input resets everything through clear. An input above the 11-digit
     * limit loses its last digit; the display is not redrawn in that call. Any other input is
     * divided by 100 and formatted. For example, "12345" becomes 123.45 and is shown as "123.45";
     * "5" becomes 0.05.
     */
    final void refreshMoney(){
        if (TextUtils.isEmpty(inputValue)) {
            clear();
        } else {
            if (Long.parseLong(inputValue) > 99999999999l) {
                clickOnDel();
            } else {
                BigDecimal bd = new BigDecimal(inputValue);
                double moneyVal = bd.divide(BigDecimal.valueOf(100)).doubleValue();
                String money = df.format(moneyVal);
                tv_pay_money.setText(money);
            }
        }
    }

    /**
     * A leading zero is dropped when nothing has been typed yet. This keeps inputValue free of
     * leading zeros, so "0" then "5" gives "5" rather than "05".
     */
    final void clickOnNum(String value) {
        if (TextUtils.isEmpty(inputValue) && "0".equals(value)) {
            return;
        }
        checkValue(value);
    }

    /**
     * Resets the amount, the digit string and the display together, and disables commit so a zero
     * amount cannot be submitted.
     */
    protected void clear() {
        amount = 0;
        tv_pay_money.setText("0.00");
        inputValue = "";
        tv_commit.setEnabled(false);
    }

    /**
     * Removes the last typed digit. Does nothing when the input is already empty. Once the last
     * digit is gone, refreshMoney sees an empty string and calls clear.
     */
    final void clickOnDel() {
        if (!TextUtils.isEmpty(inputValue)) {
            inputValue = inputValue.substring(0, inputValue.length() - 1);
        }
    }

    /**
     * Appends the digit only if the result stays at or below 99999999999 cents. Typing a twelfth
     * digit after eleven nines is therefore refused and inputValue stays as it was. Returns
     * whether the digit was accepted.
     */
    private boolean checkValue(String value) {
        String newValue = inputValue + value;
        if (Double.parseDouble(newValue) > 99999999999.0) {
            return false;
        }
        inputValue = newValue;
        return true;
    }

    /**
     * Returns inputValue as a whole number of cents, or 0 when empty. Because checkValue caps the
     * length, the value always fits in a long.
     */
    final long getInputMoney(){
        if (TextUtils.isEmpty(inputValue)) {
            return 0;
        }
        BigDecimal bd = new BigDecimal(inputValue);
        return bd.longValue();
    }

    /**
     * A weight-1 empty view comes first and takes up all spare height, pushing the divider and
     * keypad to the bottom of the page. The divider is 1 pixel tall, not 1 dp.
     */
    private void addKeyBroad() {
        View view = new View(mActivity);
        LayoutParams viewParams = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        viewParams.weight = 1.0f;
        pageFragment.addView(view, viewParams);

        View view_line = new View(mActivity);
        LayoutParams viewParams_line = new LayoutParams(LayoutParams.WRAP_CONTENT, 1);
        view_line.setBackgroundColor(DIVIDE_LINE);
        pageFragment.addView(view_line, viewParams_line);

        // The keypad splits 3:1 in width. The left column holds the digits and the right column
        // holds delete, clear and commit.
        SquareLinearLayout ll_keyborad = new SquareLinearLayout(mActivity);
        ll_keyborad.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams_keyborad = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pageFragment.addView(ll_keyborad, layoutParams_keyborad);

        LinearLayout ll_keyborad_num = new LinearLayout(mActivity);
        ll_keyborad_num.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams_keyborad_num = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams_keyborad_num.weight = 3.0f;
        ll_keyborad.addView(ll_keyborad_num, layoutParams_keyborad_num);

        // One LayoutParams instance is shared by all nine digit keys in the three rows. Each key
        // only needs zero width with weight 1, which splits its row into equal thirds.
        LayoutParams layoutParams_keyborad_small_column = new LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        layoutParams_keyborad_small_column.weight = 1.0f;

        LinearLayout ll_123 = new LinearLayout(mActivity);
        ll_123.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams_ll_123 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams_ll_123.weight = 1.0f;
        ll_keyborad_num.addView(ll_123, layoutParams_ll_123);
        ll_123.addView(getNumView("1"), layoutParams_keyborad_small_column);
        ll_123.addView(getNumView("2"), layoutParams_keyborad_small_column);
        ll_123.addView(getNumView("3"), layoutParams_keyborad_small_column);

        LinearLayout ll_456 = new LinearLayout(mActivity);
        ll_456.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams_ll_456 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams_ll_456.weight = 1.0f;
        ll_keyborad_num.addView(ll_456, layoutParams_ll_456);
        ll_456.addView(getNumView("4"), layoutParams_keyborad_small_column);
        ll_456.addView(getNumView("5"), layoutParams_keyborad_small_column);
        ll_456.addView(getNumView("6"), layoutParams_keyborad_small_column);

        LinearLayout ll_789 = new LinearLayout(mActivity);
        ll_789.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams_ll_789 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams_ll_789.weight = 1.0f;
        ll_keyborad_num.addView(ll_789, layoutParams_ll_789);
        ll_789.addView(getNumView("7"), layoutParams_keyborad_small_column);
        ll_789.addView(getNumView("8"), layoutParams_keyborad_small_column);
        ll_789.addView(getNumView("9"), layoutParams_keyborad_small_column);

        // Zero takes a whole row by itself, spanning the full width of the digit column under 7, 8
        // and 9.
        TextView tv_0 = getNumView("0");
        LayoutParams layoutParams_0 = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams_0.weight = 1.0f;
        ll_keyborad_num.addView(tv_0, layoutParams_0);

        LinearLayout ll_keyborad_small = new LinearLayout(mActivity);
        ll_keyborad_small.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams_keyborad_small = new LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        layoutParams_keyborad_small.weight = 1.0f;
        ll_keyborad.addView(ll_keyborad_small, layoutParams_keyborad_small);

        tv_del = getNumView("回退");
        LayoutParams params_del = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params_del.weight = 1f;
        ll_keyborad_small.addView(tv_del, params_del);

        tv_clear = getNumView("清除");
        LayoutParams params_clear = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params_clear.weight = 1f;
        ll_keyborad_small.addView(tv_clear, params_clear);

        // Commit gets weight 2 against 1 each for delete and clear. It fills half of the right
        // column, the height of the 7-9 and 0 rows. It keeps the shared key listener but has its
        // own background and text colour.
        tv_commit = getNumView("确定");
        tv_commit.setBackground(SynthPayDrawable.getSubmitBg(mActivity));
        tv_commit.setTextColor(SynthPayColor.getSubmitTextColor());
        LayoutParams params_submit = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params_submit.weight = 2f;
        ll_keyborad_small.addView(tv_commit, params_submit);
    }

    /**
     * The white panel is bottom-aligned inside the full-screen overlay, leaving a transparent area
     * above it that takes the dismiss tap. The overlay is hidden before the header and grid are
     * added, so the screen starts on the keypad.
     */
    private void addPayEntry() {
        ll_pay_entry = new LinearLayout(mActivity);
        ll_pay_entry.setBackgroundColor(WHITE);
        ll_pay_entry.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        payStyleFragment.addView(ll_pay_entry, layoutParams);
        payStyleFragment.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) payStyleFragment, View.GONE);
        addPayEntryHeader(ll_pay_entry);
        addPayEntry(ll_pay_entry);
    }

    /**
     * Three stretched columns at a fixed 330 dp height. No adapter is set here; the grid is
     * exposed through getGridViewView.
     */
    private void addPayEntry(LinearLayout ll_pay_entry) {
        gridView = new GridView(mActivity);
        gridView.setColumnWidth(dp2px(mActivity, 120));
        gridView.setGravity(Gravity.CENTER);
        gridView.setSelector(new ColorDrawable(TRANS_TRANSPARENT));
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dp2px(mActivity, 330));
        ll_pay_entry.addView(gridView, gridParams);
    }

    /**
     * A 46 dp header with the title centred and the cash button pinned to the end edge, 5 dp in
     * from the side. The cash view is kept in a field and exposed through getCashView.
     */
    private void addPayEntryHeader(LinearLayout ll_pay_entry) {
        RelativeLayout rl_pay_entry_header = new RelativeLayout(mActivity);
        rl_pay_entry_header.setGravity(Gravity.CENTER_VERTICAL);
        rl_pay_entry_header.setBackground(SynthPayDrawable.getHeaderBg(mActivity));
        LayoutParams layoutParams_rl_title = new LayoutParams(
                LayoutParams.MATCH_PARENT, dp2px(mActivity, 46));
        ll_pay_entry.addView(rl_pay_entry_header, layoutParams_rl_title);

        TextView tv_title = new TextView(mActivity);
        tv_title.setText("请选择收款方式");
        tv_title.setTextColor(HEADER_TITLE_COLOR);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextSize(16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl_pay_entry_header.addView(tv_title, params);


        tv_cash = new TextView(mActivity);
        tv_cash.setId(0x700004);
        tv_cash.setText("￥ 现金");
        tv_cash.setTextColor(WHITE);
        tv_cash.setGravity(Gravity.CENTER);
        tv_cash.setBackground(SynthPayDrawable.getCashBg(mActivity));
        tv_cash.setTextSize(16);
        tv_cash.setPadding(dp2px(mActivity, 10), dp2px(mActivity, 5), dp2px(mActivity, 15), dp2px(mActivity, 5));
        RelativeLayout.LayoutParams params_cash = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params_cash.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        params_cash.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params_cash.rightMargin = dp2px(mActivity, 5);
        rl_pay_entry_header.addView(tv_cash, params_cash);
    }

    /**
     * Adds the prompt label, then a 55 dp amount box. Inside the box, the currency sign has zero
     * width and weight 1 with END gravity, so it fills the free space and sits right next to the
     * amount. Both views sit at the bottom of the box, so their baselines roughly line up despite
     * different text sizes.
     */
    private void addInputMoney() {
        TextView tv_jyje_prompt = new TextView(mActivity);
        tv_jyje_prompt.setTextSize(20);
        tv_jyje_prompt.setTextColor(GRAY_TEXT);
        tv_jyje_prompt.setText("交易金额:");
        tv_jyje_prompt.setGravity(Gravity.CENTER_VERTICAL);
        tv_jyje_prompt.setIncludeFontPadding(false);
        LayoutParams layoutParams_tv_jyje_prompt = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams_tv_jyje_prompt.setMargins(dp2px(mActivity, 15), dp2px(mActivity, 35), 0, 0);
        pageFragment.addView(tv_jyje_prompt, layoutParams_tv_jyje_prompt);
        LinearLayout mLinearLayout = new LinearLayout(mActivity);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setBackground(SynthPayDrawable.getEditTextBg(mActivity));
        LayoutParams layoutParams_ll_money = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dp2px(mActivity, 55));
        layoutParams_ll_money.setMargins(dp2px(mActivity, 15), dp2px(mActivity, 23), dp2px(mActivity, 15), 0);
        pageFragment.addView(mLinearLayout, layoutParams_ll_money);
        TextView tv_unit = new TextView(mActivity);
        tv_unit.setGravity(Gravity.END);
        tv_unit.setTextSize(25);
        tv_unit.setTextColor(FG_TXT_MONEY);
        tv_unit.setText("￥");
        tv_unit.setIncludeFontPadding(false);
        LayoutParams layoutParams_tv_unit = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        layoutParams_tv_unit.gravity = Gravity.BOTTOM;
        layoutParams_tv_unit.weight = 1;
        mLinearLayout.addView(tv_unit, layoutParams_tv_unit);

        tv_pay_money = new TextView(mActivity);
        tv_pay_money.setId(0x700002);
        tv_pay_money.setTextSize(35);
        tv_pay_money.setTextColor(FG_TXT_MONEY);
        tv_pay_money.setText("0.00");
        tv_pay_money.setIncludeFontPadding(false);
        LayoutParams layoutParams_tv_pay_money = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams_tv_pay_money.gravity = Gravity.BOTTOM;
        layoutParams_tv_pay_money.setMarginEnd(dp2px(mActivity, 5));
        mLinearLayout.addView(tv_pay_money, layoutParams_tv_pay_money);
    }

    /**
     * A 44 dp bar holding the back icon at the start edge and a centred title. The local variable
     * named tv_cash is this title text and is separate from the tv_cash field set in
     * addPayEntryHeader.
     */
    private void addTitleBar() {
        RelativeLayout rl_title = new RelativeLayout(mActivity);
        rl_title.setBackgroundColor(TITLE_COLOR);
        LayoutParams layoutParams_rl_title = new LayoutParams(
                LayoutParams.MATCH_PARENT, dp2px(mActivity, 44));
        pageFragment.addView(rl_title, layoutParams_rl_title);
        iv_back = new ImageView(mActivity);
        iv_back.setId(0x700007);
        iv_back.setPadding(dp2px(mActivity, 15), dp2px(mActivity, 10),
                dp2px(mActivity, 20), dp2px(mActivity, 10));
        iv_back.setScaleType(ScaleType.FIT_XY);
        // The back icon is decoded from an embedded string through BitmapStringUtils, so no
        // drawable resource is needed.
        iv_back.setImageBitmap(BitmapStringUtils.convertStringToBitmap(BACK_ICON));
        RelativeLayout.LayoutParams layoutParams_iv_back = new RelativeLayout.LayoutParams(
                dp2px(mActivity, 45), dp2px(mActivity, 38));
        layoutParams_iv_back.addRule(RelativeLayout.ALIGN_PARENT_START,
                RelativeLayout.TRUE);
        layoutParams_iv_back.addRule(RelativeLayout.CENTER_VERTICAL,
                RelativeLayout.TRUE);
        rl_title.addView(iv_back, layoutParams_iv_back);

        TextView tv_cash = new TextView(mActivity);
        tv_cash.setGravity(Gravity.CENTER);
        tv_cash.setTextSize(20);
        tv_cash.setTextColor(WHITE);
        tv_cash.setText("收银台");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl_title.addView(tv_cash, params);
    }

    /**
     * A 26 dp strip in the title colour. It is added first, so it forms the top edge of the page
     * above the title bar.
     */
    private void addStatusBar() {
        View mockStatusView = new View(mActivity);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, dp2px(mActivity, 26));
        mockStatusView.setBackgroundColor(TITLE_COLOR);
        pageFragment.addView(mockStatusView, params);
    }

    /**
     * Takes the amount in cents from the "amt" field. Anything missing, unparseable, zero or
     * negative, or above 99999999999 gives 0. For example, {"amt":"1500"} gives 1500, shown as
     * 15.00, with the overlay opened locked, while {"amt":"abc"} gives 0 and an editable keypad.
     */
    public void setTransData(String transData) {
        this.transData = transData;
        if (TextUtils.isEmpty(transData)) {
            amount = 0;
        } else {
            try {
                amount = Long.parseLong(new JSONObject(transData).getString("amt"));
                if (amount <= 0 || amount > 99999999999l) {
                    amount = 0;
                }
            } catch (Exception e) {
                amount = 0;
            }
        }
        // The zero case clears the input and enables editing. A non-zero amount is loaded into
        // inputValue so it is displayed, and the overlay is forced open with tap-to-dismiss turned
        // off.
        if (amount == 0) {
            inputValue = "";
            canEditAmount = true;
            payStyleFragment.setClickable(true);
            payStyleFragment.setFocusable(true);
        } else {
            inputValue = "" + amount;
            canEditAmount = false;
            payStyleFragment.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) payStyleFragment, View.VISIBLE);
            payStyleFragment.setClickable(false);
            payStyleFragment.setFocusable(false);
        }
        // Redraws the display for either branch. In the zero case it goes through clear, which
        // also disables commit.
        refreshMoney();
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Returns the stored JSON with "amt" set to the current amount as a number. If the stored
     * string is empty or not valid JSON, the result holds only "amt". For example, after a commit
     * of 2000 cents, {"amt":"1500","note":"x"} comes back with amt 2000 and note unchanged.
     */
    public String getTransData() {
        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(transData)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(transData);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
        }
        try {
            jsonObject.put("amt", amount);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    /**
     * Returns true when it handled back by closing an open overlay in edit mode, so the caller
     * should not act further. Returns false when the overlay is closed or the amount is locked.
     */
    public boolean onKeyBack() {
        if (canEditAmount && payStyleFragment.getVisibility() == View.VISIBLE) {
            payStyleFragment.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) payStyleFragment, View.GONE);
            return true;
        }
        return false;
    }
}
