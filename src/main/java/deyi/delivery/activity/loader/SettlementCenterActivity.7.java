package deyi.delivery.activity.loader;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GiftsAcitivtyItem;
import deyi.delivery.adapter.GiftsActivityItemAdapter;
import deyi.delivery.adapter.GoodsAcitivtyItem;
import deyi.delivery.adapter.GoodsActivityItemAdapter;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settlement screen that lets the user pick a marketing activity from a bottom dialog and shows
 * its gifts or discount amount.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvGoodsOrderDetailFavourableActivityContent, tvGoodsOrderDetailFavourableActivityName, tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk;

    private LinearLayout llGoodsFavourableActivity;
    private RelativeLayout rlFavourableActivityMoney;
    private TextView tvFavourableActivityMoney;
    private LinearLayout llFavourableActivityPoints;
    private SimpleDraweeView sdFavourableActivityPoints;
    private TextView tvFavourableActivityPoints;

    //数据
    private JSONArray dataActivityList;

    /**
     * Backs the activity list adapter and bounds the loop that unchecks other rows.
     */
    private ArrayList<GoodsAcitivtyItem> listDatas;
    private String jsonObject;

    private PullToRefreshListView ptrLvGoods;
    private ArrayList<GiftsAcitivtyItem> giftsList;

    //营销活动的位置
    private int pos = 0;
    //activity的名字
    private String selectTitle;
    //保存默认选择的位置
    public static int selectPos;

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

}
