/*
 * Shows each exchange result, given as a JSON object string, in a row of
 * item_replace_goods_result_list with photo, name, price, quantity, date range, delivery mode and
 * per-delivery count. getView inflates the row and its ViewHolder only when no recycled view is
 * offered. It stores the holder under a keyed view tag and reads it back on reuse, then parses the
 * string and fills the views. Any exception while binding is printed, and the row is returned as
 * far as binding got.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReplaceGoodsResultListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Each element is a raw JSON string; it is parsed again on every bind, and nothing parsed is
     * kept.
     */
    public ArrayList<String> listDatas;
    private Context context;
    /**
     * Overwritten on every getView call, so it refers to the holder of the row bound most
     * recently.
     */
    public ViewHolder viewHolder = new ViewHolder();
    public ReplaceGoodsResultListAdapter(Context context, ArrayList<String> listDatas){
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            if (convertView == null) {
                // Created only for a newly inflated row; a recycled row carries its own holder in
                // its tag.
                viewHolder = new ViewHolder();

                convertView = mLayoutInflater.inflate(
                        R.layout.item_replace_goods_result_list, null);

                viewHolder.llResultGoodsList = (LinearLayout) convertView.findViewById(R.id.ll_result_goods_list);
                viewHolder.sdResultMilkPhoto =  (SimpleDraweeView) convertView.findViewById(R.id.sd_result_milk_photo);
                viewHolder.tvResultMilkMoney =  (TextView) convertView.findViewById(R.id.tv_result_milk_money);
                viewHolder.tvResultMilkName =  (TextView) convertView.findViewById(R.id.tv_result_milk_name);
                viewHolder.tvResultMilkNum =  (TextView) convertView.findViewById(R.id.tv_result_milk_num);
                viewHolder.tvResultMilkDate =  (TextView) convertView.findViewById(R.id.tv_result_milk_date);
                viewHolder.tvResultMilkDay =  (TextView) convertView.findViewById(R.id.tv_result_milk_day);
                viewHolder.tvResultMilkDelivery = (TextView) convertView.findViewById(R.id.tv_result_milk_delivery);


                // The else branch must read with this same resource-id key to get the holder back.
                convertView.setTag(R.integer.resultGoodsListAdapterViewHolderType, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.integer.resultGoodsListAdapterViewHolderType);
            }

            // All eight exchange* keys are read before any view is set, and JSONObject.get throws
            // on a missing one, so one absent key leaves the row showing its previous content.
            JSONObject jsonObject = new JSONObject(listDatas.get(position));
            // Concatenating with "" turns any JSON value into text: an exchangeNum of 3 becomes
            // "3" and shows as 订购数量：3, and the start and end dates are joined by 至.
            String skuName = "" + jsonObject.get("exchangeSkuName");
            String skuNum = "" + jsonObject.get("exchangeNum");
            String skuPrice = "" + jsonObject.get("exchangeSkuPrice");
            String beginDate = "" + jsonObject.get("exchangeDeliveryStartDate");
            String mainPicture = "" + jsonObject.get("exchangeMainPicture");
            String endDate = "" + jsonObject.get("exchangeDeliveryEndDate");
            String deliveryType = "" + jsonObject.get("exchangeDeliveryType");
            String onceTimeNum = "" + jsonObject.get("exchangeOnceTimeNum");

            viewHolder.tvResultMilkName.setText(skuName);
            viewHolder.tvResultMilkMoney.setText(skuPrice);
            viewHolder.tvResultMilkNum.setText("订购数量：" + skuNum);
            viewHolder.tvResultMilkDate.setText(beginDate + "至" + endDate);
            // Starts at -1 and there is no default branch, so any code outside "1" to "4" keeps
            // -1; for example "2" gives 1 and the text 工作日配送.
            int deliveryTypeInt = -1;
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
            }
            // There is no case for -1, so an unknown code leaves the mode text untouched.
            switch (deliveryTypeInt) {
            /* 1天天送  2工作日配送  3隔日送  4自定义*/
                case 0:
                    viewHolder.tvResultMilkDay.setText("配送模式: 天天送");
                    break;
                case 1:
                    viewHolder.tvResultMilkDay.setText("配送模式: 工作日配送");
                    break;
                case 2:
                    viewHolder.tvResultMilkDay.setText("配送模式: 隔日送");
                    break;
                case 3:
                    viewHolder.tvResultMilkDay.setText("配送模式: 自定义");
                    break;
            }
            viewHolder.tvResultMilkDelivery.setText("每天配送数量: "+onceTimeNum);


            // The picture is requested last, only after every text field has been set.
            FrescoUtils.getInstance().LoadNetUrl(viewHolder.sdResultMilkPhoto, mainPicture);

        } catch (Exception e) {
            // Catching here means one malformed entry is printed instead of stopping the list from
            // drawing.
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {

        public SimpleDraweeView sdResultMilkPhoto;
        public TextView tvResultMilkName;
        public TextView tvResultMilkMoney;
        public TextView tvResultMilkNum;//订购份数
        public TextView tvResultMilkDate;//订购时间
        public TextView tvResultMilkDay;//配送模式
        public TextView tvResultMilkDelivery;//配送数量
        public LinearLayout llResultGoodsList;

    }
}
