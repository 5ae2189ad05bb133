/*
 * Binds each ReturnMilkActivity.GoodsType entry to a row of item_retuen_goods_list: a checkbox
 * that follows the entry's type, plus a photo and text parsed from the JSON string in goodsData.
 * getView inflates a row and its ViewHolder only when no recycled view is passed in, and keeps the
 * holder under a keyed tag. It also tags the row's LinearLayout with its position, so a view from
 * the row can be mapped back to listDatas. JSON reading errors are caught by an inner handler and
 * every other failure by an outer one, and in both cases the row is returned as far as it got.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.activity.loader.ReturnMilkActivity;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnGoodsListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    public ArrayList<ReturnMilkActivity.GoodsType> listDatas;
    private Context context;
    /**
     * Replaced on every getView call, so it holds the holder of the last row bound.
     */
    public ViewHolder viewHolder = new ViewHolder();
    public ReturnGoodsListAdapter(Context context, ArrayList<ReturnMilkActivity.GoodsType> listDatas){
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
        // The position doubles as the id, so it shifts when entries ahead of a row change.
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
                // One holder per inflated row, kept on the row itself through the tag set below.
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(
                        R.layout.item_retuen_goods_list, null);


                viewHolder.cbReturnGoods =  (CheckBox) convertView.findViewById(R.id.cb_return_goods);
                viewHolder.llReturnGoodsList =  (LinearLayout) convertView.findViewById(R.id.ll_return_goods_list);
                viewHolder.sdReturnMilkPhoto =  (SimpleDraweeView) convertView.findViewById(R.id.sd_return_milk_photo);
                viewHolder.tvReturnMilkMoney =  (TextView) convertView.findViewById(R.id.tv_return_milk_money);
                viewHolder.tvReturnMilkName =  (TextView) convertView.findViewById(R.id.tv_return_milk_name);
                viewHolder.tvReturnMilkNum =  (TextView) convertView.findViewById(R.id.tv_return_milk_num);
                viewHolder.tvReturnMilkDate =  (TextView) convertView.findViewById(R.id.tv_return_milk_date);
                viewHolder.tvReturnMilkDay =  (TextView) convertView.findViewById(R.id.tv_return_milk_day);
                viewHolder.tvReturnMilkDelivery = (TextView) convertView.findViewById(R.id.tv_return_milk_delivery);
                viewHolder.ivReturnMilkDeliveryMinus = (ImageView) convertView.findViewById(R.id.iv_return_milk_delivery_minus);
                viewHolder.ivReturnMilkDeliveryAdd = (ImageView) convertView.findViewById(R.id.iv_return_milk_delivery_add);


                // The key is a resource id, as View.setTag(int, Object) requires; the else branch
                // must read with the same key.
                convertView.setTag(R.integer.returnGoodsListAdapterViewHolderType, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.integer.returnGoodsListAdapterViewHolderType);
            }

            // Set in both directions on each bind, since a recycled row may still show another
            // entry's checked state.
            if(listDatas.get(position).type == ReturnMilkActivity.GoodsType.TYPE_CHECKED){
                viewHolder.cbReturnGoods.setChecked(true);
            }else{
                viewHolder.cbReturnGoods.setChecked(false);
            }

            // Refreshed on each bind so the tag matches the entry this row now shows; for example
            // the row at position 4 carries Integer 4.
            viewHolder.llReturnGoodsList.setTag(position);
            ReturnMilkActivity.GoodsType goodsTypeItem = listDatas.get(position);
            // This parse sits outside the inner try, so a goodsData that is not a JSON object
            // string reaches only the outer handler, after the checkbox is set but before any
            // text.
            JSONObject jsonObject = new JSONObject(goodsTypeItem.goodsData);
            try {
                // JSONObject.get throws JSONException on a missing key, and all eight keys are
                // read before the first setText, so one absent key leaves every text view as it
                // was. Concatenating with "" makes numbers into text, so a skuPrice of 12.5
                // becomes "12.5".
                String skuName = "" + jsonObject.get("skuName");
                String skuNum = "" + jsonObject.get("skuNum");
                String skuPrice = "" + jsonObject.get("skuPrice");
                String beginDate = "" + jsonObject.get("beginDate");
                String mainPicture = "" + jsonObject.get("mainPicture");
                String endDate = "" + jsonObject.get("endDate");
                String deliveryType = "" + jsonObject.get("deliveryType");
                String onceTimeNum = "" + jsonObject.get("onceTimeNum");


                viewHolder.tvReturnMilkName.setText(skuName);
                viewHolder.tvReturnMilkMoney.setText(skuPrice);
                viewHolder.tvReturnMilkNum.setText("订购数量：" + skuNum);
                viewHolder.tvReturnMilkDate.setText(beginDate + "至" + endDate);
                /* 1天天送  2工作日配送  3隔日送  4自定义*/
                int deliveryTypeInt = 0;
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
                // -1 has no case, so the mode text keeps whatever the view showed before.
                switch (deliveryTypeInt) {
                    case 0:
                        viewHolder.tvReturnMilkDay.setText("配送模式: 天天送");
                        break;
                    case 1:
                        viewHolder.tvReturnMilkDay.setText("配送模式: 工作日配送");
                        break;
                    case 2:
                        viewHolder.tvReturnMilkDay.setText("配送模式: 隔日送");
                        break;
                    case 3:
                        viewHolder.tvReturnMilkDay.setText("配送模式: 自定义");
                        break;
                }
                // Shows the bare count, without the label the other adapters put in front of it.
                viewHolder.tvReturnMilkDelivery.setText(onceTimeNum);

                // Loaded last, so any failure above means no image request is made for this bind.
                FrescoUtils.getInstance().LoadNetUrl(viewHolder.sdReturnMilkPhoto, mainPicture);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's views, found once per inflated row.
     */
    public class ViewHolder {

        public CheckBox cbReturnGoods ;
        public SimpleDraweeView sdReturnMilkPhoto;
        public TextView tvReturnMilkName;
        public TextView tvReturnMilkMoney;
        public TextView tvReturnMilkNum;//订购份数
        public TextView tvReturnMilkDate;//订购时间
        public TextView tvReturnMilkDay;//配送模式
        public TextView tvReturnMilkDelivery;//配送数量
        public LinearLayout llReturnGoodsList;
        public ImageView ivReturnMilkDeliveryMinus;
        public ImageView ivReturnMilkDeliveryAdd;

    }
}
