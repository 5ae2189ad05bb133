/*
 * Binds a list of SelectMilkListViewItem goods to rows of the select_milk_item_dialog layout, each
 * row showing a photo, a name and a price. A tap on a row is reported to an
 * InnerItemOnclickListener set through setOnInnerItemOnClickListener. For a new row, getView
 * builds a ViewHolderType and stores it on the row under a resource-id tag, and it takes that
 * holder back when the ListView passes the row in again for reuse. Each row's LinearLayout carries
 * its position as its tag and this adapter as its click listener, so onClick passes that layout on
 * and the listener can read the position from it.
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

/**
 * 选择牛奶时候的ListView
 */
public class SelectListViewAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Shared holder slot, overwritten on each getView call with the holder of the row being bound;
     * it carries no state from one row to the next.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    //这个列表用来存放几个listview对象，通过getcount和get得到
    private ArrayList<SelectMilkListViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private int currentCheckedItemPosition;

    /**
     * Stores the list reference as given, not a copy, so getCount, getItem and getView read its
     * current contents.
     */
    public SelectListViewAdapter(Context c, ArrayList<SelectMilkListViewItem> d){
        this.listDatas = d;
        context = c;
        mLayoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        currentCheckedItemPosition = -1;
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
        // The position doubles as the row id.
        return position;

    }

    @Override
    public int getViewTypeCount(){
        // Every row uses the same layout, so any recycled row can be rebound to any position.
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        try{
            if (convertView == null) {
                viewHolderType = new ViewHolderType();
                convertView = mLayoutInflater.inflate(R.layout.select_milk_item_dialog, null);
                viewHolderType.llSelectMilkItem = (LinearLayout)convertView.findViewById(R.id.ll_select_milk_item);
                viewHolderType.sdSelectMilkItemPhoto = (SimpleDraweeView)convertView.findViewById(R.id.sd_select_milk_item_photo);
                viewHolderType.tvSelectMilkItemName = (TextView)convertView.findViewById(R.id.tv_select_milk_item_name);
                viewHolderType.tvSelectMilkItemMoney = (TextView)convertView.findViewById(R.id.tv_select_milk_item_money);
                // The key is a resource id, as View.setTag(int, Object) requires; the recycled
                // branch reads the holder back with the same key.
                convertView.setTag(R.integer.selectMilkItemViewHolderType, viewHolderType);

                // A field that ContentUtils.isContent rejects is not set here; a recycled row
                // clears it below.
                if(ContentUtils.isContent(listDatas.get(position).photoPath)){
                    FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdSelectMilkItemPhoto, listDatas.get(position).photoPath);
                }
                if(ContentUtils.isContent(listDatas.get(position).goodsName)){
                    viewHolderType.tvSelectMilkItemName.setText(listDatas.get(position).goodsName);
                }
                if(ContentUtils.isContent(listDatas.get(position).price)){
                    // The price text gets the ￥ sign in front, so a price of "12.5" shows as
                    // "￥12.5".
                    viewHolderType.tvSelectMilkItemMoney.setText("￥" + listDatas.get(position).price);
                }
                viewHolderType.llSelectMilkItem.setOnClickListener(this);
                // The Integer position tag lets the click listener tell which row was tapped. It
                // is rewritten on every bind because the same layout can later show another
                // position.
                viewHolderType.llSelectMilkItem.setTag(position);
            }else {
                // Recycled row: the holder stored at creation is reused and its views are looked
                // up again. Every field is then written, with an empty value when isContent
                // rejects it.
                viewHolderType = (ViewHolderType)convertView.getTag(R.integer.selectMilkItemViewHolderType);
                viewHolderType.llSelectMilkItem = (LinearLayout)convertView.findViewById(R.id.ll_select_milk_item);
                viewHolderType.sdSelectMilkItemPhoto = (SimpleDraweeView)convertView.findViewById(R.id.sd_select_milk_item_photo);
                viewHolderType.tvSelectMilkItemName = (TextView)convertView.findViewById(R.id.tv_select_milk_item_name);
                viewHolderType.tvSelectMilkItemMoney = (TextView)convertView.findViewById(R.id.tv_select_milk_item_money);

                if(ContentUtils.isContent(listDatas.get(position).photoPath)){
                    FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdSelectMilkItemPhoto, listDatas.get(position).photoPath);
                } else {
                    // Detaches the image request of the item this row showed before, since there
                    // is no path to load for this one.
                    viewHolderType.sdSelectMilkItemPhoto.setController(null);
                }
                if(ContentUtils.isContent(listDatas.get(position).goodsName)){
                    viewHolderType.tvSelectMilkItemName.setText(listDatas.get(position).goodsName);
                } else {
                    viewHolderType.tvSelectMilkItemName.setText("");
                }
                if(ContentUtils.isContent(listDatas.get(position).price)){
                    viewHolderType.tvSelectMilkItemMoney.setText("￥" + listDatas.get(position).price);
                } else {
                    viewHolderType.tvSelectMilkItemMoney.setText("");
                }
                viewHolderType.llSelectMilkItem.setOnClickListener(this);
                viewHolderType.llSelectMilkItem.setTag(position);
            }
        } catch (Exception ex) {
            // Any exception while binding, such as a position outside listDatas, is printed, and
            // the row is returned as far as it was filled.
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
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }



    /**
     * Holds one row's views, stored on the row under the R.integer.selectMilkItemViewHolderType
     * tag.
     */
    class ViewHolderType{
        LinearLayout llSelectMilkItem;
        SimpleDraweeView sdSelectMilkItemPhoto;
        TextView tvSelectMilkItemName;
        TextView tvSelectMilkItemMoney;
        CheckBox cbSelectMilkItemType;
    }
}
