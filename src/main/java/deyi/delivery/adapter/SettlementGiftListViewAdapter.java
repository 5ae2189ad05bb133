/*
 * Shows each settlement gift as one text row in the settlement_gift_item layout, written as
 * name*count. getView keeps a ViewHolderType on each row under a resource-id tag and rebinds the
 * text whether the row is new or recycled. An InnerItemOnclickListener can be set, and onClick
 * forwards to it after reporting the click to VdsAgent.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;

import java.util.ArrayList;

/**
 * 结算赠品的ListView
 */
public class SettlementGiftListViewAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Overwritten on each getView call with the holder of the row being bound.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    //这个列表用来存放几个listview对象，通过getcount和get得到
    private ArrayList<SettlementGiftListViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public SettlementGiftListViewAdapter(Context c, ArrayList<SettlementGiftListViewItem> d){
        this.listDatas = d;
        context = c;
        mLayoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount(){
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
    public int getViewTypeCount(){
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        try{
            // Read before the branch, so the new row and the recycled row bind the same item.
            SettlementGiftListViewItem product = listDatas.get(position);
            if (convertView == null) {
                viewHolderType = new ViewHolderType();
                convertView = mLayoutInflater.inflate(R.layout.settlement_gift_item, null);
                viewHolderType.tvGoodsOrderDetailGiftsResult = (TextView)convertView.findViewById(R.id.tv_goods_order_detail_gifts_result);
                convertView.setTag(R.integer.SettlementGiftListAdapterViewHolderType, viewHolderType);

                // Built by string concatenation: a name of "Milk" with a withGiftSingle of "2"
                // shows "Milk*2", and a null field prints as "null".
                viewHolderType.tvGoodsOrderDetailGiftsResult.setText(product.name+"*"+product.withGiftSingle);
            }else {
                // The recycled row sets the text on every bind, so no gift text carries over from
                // the item it showed before.
                viewHolderType = (ViewHolderType)convertView.getTag(R.integer.SettlementGiftListAdapterViewHolderType);
                viewHolderType.tvGoodsOrderDetailGiftsResult = (TextView)convertView.findViewById(R.id.tv_goods_order_detail_gifts_result);
                viewHolderType.tvGoodsOrderDetailGiftsResult.setText(product.name+"*"+product.withGiftSingle);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * 接口对象
     */
    private InnerItemOnclickListener mListener;

    /**
     * 设置接口
     * @param listener 接口对象
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }

    /**
     * 自定义接口，用于回调按钮点击事件到Activity
     */
    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }


    @Override
    public void onClick(View v){
        // Forwards the tapped view to the listener, which must be set before this is called.
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }



    class ViewHolderType{
        TextView tvGoodsOrderDetailGiftsResult;
    }
}
