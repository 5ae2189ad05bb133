/*
 * Binds each entry of a list of ReplaceMilkActivity.GoodsType to a row of
 * item_replace_goods_default_list: a checkbox that follows the entry's type, a photo, and text
 * fields parsed from the JSON string in its goodsData. getView inflates a row and its ViewHolder
 * only when no recycled view is passed in. It keeps the holder in a keyed view tag and reads it
 * back on reuse, then binds the entry. Any exception while binding is caught and printed, so the
 * row is still returned with whatever was set before the failure.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.activity.loader.ReplaceMilkActivity;
import deyi.delivery.utils.FrescoUtils;
import deyi.delivery.utils.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReplaceGoodsDefaultListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Public and used without a copy, so a change the caller makes to this list shows up on the
     * next getCount or getView.
     */
    public ArrayList<ReplaceMilkActivity.GoodsType> listDatas;
    private Context context;
    /**
     * Reassigned by every getView call, so after binding it holds the holder of the row bound
     * last, not of any particular position.
     */
    public ViewHolder viewHolder = new ViewHolder();
    public ReplaceGoodsDefaultListAdapter(Context context, ArrayList<ReplaceMilkActivity.GoodsType> listDatas){
        this.listDatas = listDatas;
        this.context = context;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it shifts when entries are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One layout for all rows, so any recycled view can serve any position.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                // A new holder is made only for a newly inflated row; a recycled row brings its
                // own holder in its tag.
                viewHolder = new ViewHolder();

                // Inflated with no parent, so layout params on the item's root element are not
                // applied.
                convertView = mLayoutInflater.inflate(
                        R.layout.item_replace_goods_default_list, null);

                viewHolder.cbReplaceGoods =  (CheckBox) convertView.findViewById(R.id.cb_replace_goods);
                viewHolder.llReplaceGoodsList =  (LinearLayout) convertView.findViewById(R.id.ll_replace_goods_list);


            viewHolder.sdReplaceMilkPhoto =  (SimpleDraweeView) convertView.findViewById(R.id.sd_replace_milk_photo);
                viewHolder.tvReplaceMilkMoney =  (TextView) convertView.findViewById(R.id.tv_replace_milk_money);
                viewHolder.tvReplaceMilkName =  (TextView) convertView.findViewById(R.id.tv_replace_milk_name);
                viewHolder.tvReplaceMilkNum =  (TextView) convertView.findViewById(R.id.tv_replace_milk_num);
                viewHolder.tvReplaceMilkDate =  (TextView) convertView.findViewById(R.id.tv_replace_milk_date);
                viewHolder.tvReplaceMilkDay =  (TextView) convertView.findViewById(R.id.tv_replace_milk_day);
                viewHolder.tvReplaceMilkDelivery = (TextView) convertView.findViewById(R.id.tv_replace_milk_delivery);


                // The key is a resource id, as View.setTag(int, Object) requires; the else branch
                // must read with this same key to get the holder back.
                convertView.setTag(R.integer.replaceGoodsListAdapterViewHolderType, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.integer.replaceGoodsListAdapterViewHolderType);
            }
            // The checkbox is set in both directions on every bind, because a recycled row may
            // still show the previous entry's state.
            if(listDatas.get(position).type == ReplaceMilkActivity.GoodsType.TYPE_CHECKED){
                viewHolder.cbReplaceGoods.setChecked(true);
            }else{
                viewHolder.cbReplaceGoods.setChecked(false);
            }

            ReplaceMilkActivity.GoodsType goodsType = listDatas.get(position);
            // goodsData must be a JSON object string; a parse failure jumps to the catch below
            // after only the checkbox has been set.
            JSONObject jsonObject = new JSONObject(goodsType.goodsData);
            Logger.d("jsonObject", "" + jsonObject);
            // JSONObject.get throws on a missing key, so all eight keys must be present.
            // Concatenating with "" turns any value into text: a skuNum of 2 becomes "2" and shows
            // as 订购数量：2.
            String skuName = "" + jsonObject.get("skuName");
            String skuNum = "" + jsonObject.get("skuNum");
            String skuPrice = "" + jsonObject.get("skuPrice");
            String beginDate = "" + jsonObject.get("beginDate");
            String mainPicture = "" + jsonObject.get("mainPicture");
            String endDate = "" + jsonObject.get("endDate");
            String deliveryType = "" + jsonObject.get("deliveryType");
            String onceTimeNum = "" + jsonObject.get("onceTimeNum");

            // Every key is read before any text is set, so a missing key leaves the whole row with
            // its previous text rather than half-filled.
            viewHolder.tvReplaceMilkName.setText(skuName);
            viewHolder.tvReplaceMilkMoney.setText(skuPrice);
            viewHolder.tvReplaceMilkNum.setText("订购数量：" + skuNum);
            viewHolder.tvReplaceMilkDate.setText(beginDate + "至" + endDate);
            int deliveryTypeInt = 0;
            // Maps the codes "1" to "4" onto 0 to 3; a delivery type stored as the number 3 still
            // matches, since it became "3" above, and gives 隔日送. Any other value becomes -1.
            switch (deliveryType) {
                case "1":
                    deliveryTypeInt = 0;
                    break;
                case "2":
                    deliveryTypeInt = 1;
                    break;
                case "3":
                    deliveryTypeInt = 2;
                    break;
                case "4":
                    deliveryTypeInt = 3;
                    break;
                default:
                    deliveryTypeInt = -1;
                    break;
            }
            // -1 matches no case, so the mode text is not touched and a recycled row keeps what it
            // showed before.
            switch (deliveryTypeInt) {
            /* 1天天送  2工作日配送  3隔日送  4自定义*/
                case 0:
                    viewHolder.tvReplaceMilkDay.setText("配送模式: 天天送");
                    break;
                case 1:
                    viewHolder.tvReplaceMilkDay.setText("配送模式: 工作日配送");
                    break;
                case 2:
                    viewHolder.tvReplaceMilkDay.setText("配送模式: 隔日送");
                    break;
                case 3:
                    viewHolder.tvReplaceMilkDay.setText("配送模式: 自定义");
                    break;
            }
            viewHolder.tvReplaceMilkDelivery.setText("每天配送数量: "+onceTimeNum);

            FrescoUtils.getInstance().LoadNetUrl(viewHolder.sdReplaceMilkPhoto, mainPicture);
        } catch (Exception e) {
            // If inflation itself failed, convertView is still null here and null is returned.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's views so a reused row binds without repeating findViewById.
     */
    public class ViewHolder {

        public CheckBox cbReplaceGoods;
        public SimpleDraweeView sdReplaceMilkPhoto;
        public TextView tvReplaceMilkName;
        public TextView tvReplaceMilkMoney;
        public TextView tvReplaceMilkNum;//订购份数
        public TextView tvReplaceMilkDate;//订购时间
        public TextView tvReplaceMilkDay;//配送模式
        public TextView tvReplaceMilkDelivery;//配送数量
        public LinearLayout llReplaceGoodsList;

    }
}
