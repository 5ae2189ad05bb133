/*
 * Binds StopMilkActivity.GoodsType items to rows of the item_stop_goods_list layout. Each item
 * holds a type, which drives the row checkbox, and a goodsData JSON string. getView parses that
 * string on every bind and fills in the name, price, ordered quantity, date range, delivery mode,
 * daily quantity and photo. The delivery mode goes through two switches: one maps the JSON type
 * text to an index from 0 to 3, or -1, and the other maps that index to a label. Rows keep a
 * ViewHolder under a resource-id tag so they can be reused.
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
import deyi.delivery.activity.loader.StopMilkActivity;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 停牛奶Listview的adapter
 */
public class StopGoodsListAdapter extends BaseAdapter {
    /**
     * Public, and overwritten on each getView call with the holder of the row being bound, so it
     * reflects only the last row bound.
     */
    public ViewHolder viewHolder = new ViewHolder();
    /**
     * Stored as given and read on every getView, so a changed type or goodsData shows the next
     * time that row is bound.
     */
    public ArrayList<StopMilkActivity.GoodsType> listDatas;

    private Context context;
    private LayoutInflater mLayoutInflater;

    public StopGoodsListAdapter(Context context, ArrayList<StopMilkActivity.GoodsType> listDatas){
        this.listDatas = listDatas;
        this.context = context;
        mLayoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Binds one row from the item's goodsData JSON text. A missing key reads as the text "null".
     * The exception is printed, and every view not yet set keeps its old content.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try{
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_stop_goods_list, null);
                viewHolder.cbStopGoods = (CheckBox)convertView.findViewById(R.id.cb_stop_goods);
                viewHolder.llStopGoodsList = (LinearLayout)convertView.findViewById(R.id.ll_stop_goods_list);
                viewHolder.sdStopMilkPhoto = (SimpleDraweeView)convertView.findViewById(R.id.sd_stop_milk_photo);
                viewHolder.tvStopMilkMoney = (TextView)convertView.findViewById(R.id.tv_stop_milk_money);
                viewHolder.tvStopMilkName = (TextView)convertView.findViewById(R.id.tv_stop_milk_name);
                viewHolder.tvStopMilkNum = (TextView)convertView.findViewById(R.id.tv_stop_milk_num);
                viewHolder.tvStopMilkDate = (TextView)convertView.findViewById(R.id.tv_stop_milk_date);
                viewHolder.tvStopMilkDay = (TextView)convertView.findViewById(R.id.tv_stop_milk_day);
                viewHolder.tvStopMilkDeilvery = (TextView)convertView.findViewById(R.id.tv_stop_milk_delivery);
                // The key is a resource id, as View.setTag(int, Object) requires; the else branch
                // reads the holder back with the same key.
                convertView.setTag(R.integer.stopGoodsListAdapterViewHolderType, viewHolder);
            }else {
                viewHolder = (ViewHolder)convertView.getTag(R.integer.stopGoodsListAdapterViewHolderType);
            }


            int everyDay = 0;
            String customSendRule = "";//自定义配送规则
            /**
             * 根据选中状态设置勾选框
             */
            int type = listDatas.get(position).type;
            // The checkbox is set on every bind, checked or not, so a recycled row never keeps the
            // state of the item it showed before.
            if(type == StopMilkActivity.GoodsType.TYPE_CHECKED){
                viewHolder.cbStopGoods.setChecked(true);
            } else {
                viewHolder.cbStopGoods.setChecked(false);
            }
            // The Integer position tag on the row layout lets a click on it be mapped back to its
            // item.
            viewHolder.llStopGoodsList.setTag(position);

            StopMilkActivity.GoodsType goodsType = listDatas.get(position);
            // goodsData is parsed again on every bind; text that is not a JSON object throws
            // JSONException here.
            JSONObject jsonObject = new JSONObject(goodsType.goodsData);
            // Each value becomes text by concatenation, so a totalNum of 6 shows as "6", and a
            // JSON null also shows as "null".
            String skuName = "" + jsonObject.opt("skuName");
            String totalNum = ""+jsonObject.opt("totalNum");
            String skuPrice = ""+jsonObject.opt("skuPrice");
            String startTime = ""+jsonObject.opt("startTime");
            String pic = ""+jsonObject.opt("pic");
            String endTime = ""+jsonObject.opt("endTime");
            String deliveryType = ""+jsonObject.opt("type");
            String onceTimeNum = ""+jsonObject.opt("onceTimeNum");

            //设置订牛奶数量，订购日期，牛奶名称，钱数
            viewHolder.tvStopMilkName.setText(skuName);
            viewHolder.tvStopMilkMoney.setText(skuPrice);
            viewHolder.tvStopMilkNum.setText("订购数量：" + totalNum);
            viewHolder.tvStopMilkDate.setText(startTime + "至" + endTime);

            //解析日送模式，进行选择配送模式
            switch (deliveryType){
                case "1":
                    everyDay = 0;
                    break;
                case "2":
                    everyDay = 1;
                    break;
                case "3":
                    everyDay = 2;
                    break;
                case "4":
                    everyDay = 3;
                    break;
                default:
                    everyDay = -1;
                    break;
            }

            // Index -1 clears the label, so a recycled row does not show the previous item's mode.
            switch (everyDay){
                case 0:
                    viewHolder.tvStopMilkDay.setText("配送模式: 天天送");
                    break;
                case 1:
                    viewHolder.tvStopMilkDay.setText("配送模式: 工作日配送");
                    break;
                case 2:
                    viewHolder.tvStopMilkDay.setText("配送模式: 隔日送");
                    break;
                case 3:
                    viewHolder.tvStopMilkDay.setText("配送模式: 自定义");
                    // This key is read only in custom mode. If it is missing, it reads as "null".
                    customSendRule = "" + jsonObject.opt("customSendRule");
                    break;
                default:
                    viewHolder.tvStopMilkDay.setText("");
                    break;
            }

            // For example, an onceTimeNum of 2 shows "每天配送数量: 2".
            viewHolder.tvStopMilkDeilvery.setText("每天配送数量: " + onceTimeNum);

            //设置图片
            FrescoUtils.getInstance().LoadNetUrl(viewHolder.sdStopMilkPhoto, pic);

        } catch (Exception ex){
            ex.printStackTrace();
        }
        return convertView;
    }


    /**
     * Holds one row's views, stored on the row under the
     * R.integer.stopGoodsListAdapterViewHolderType tag; its fields are public.
     */
    public class ViewHolder{
        public CheckBox cbStopGoods;
        public LinearLayout llStopGoodsList;
        public SimpleDraweeView sdStopMilkPhoto;
        public TextView tvStopMilkName;
        public TextView tvStopMilkMoney;
        public TextView tvStopMilkNum;
        public TextView tvStopMilkDate;
        public TextView tvStopMilkDay;
        public TextView tvStopMilkDeilvery;
    }
}
