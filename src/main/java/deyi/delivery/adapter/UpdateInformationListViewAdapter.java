/*
 * Shows a list of plain strings as rows of the dialog_item_update layout, one text per row.
 * getView keeps a ViewHolderType on each row under a resource-id tag and reuses it when the
 * ListView passes the row back.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;

import java.util.ArrayList;

public class UpdateInformationListViewAdapter extends BaseAdapter {

    /**
     * Overwritten on each getView call with the holder of the row being bound.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    //这个列表用来存放几个listview对象，通过getcount和get得到
    private ArrayList<String> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * The list reference is kept as given; getCount, getItem and getView read it directly.
     */
    public UpdateInformationListViewAdapter(Context c, ArrayList<String> d){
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
        // The position doubles as the row id.
        return position;

    }

    @Override
    public int getViewTypeCount(){
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        try{
            if (convertView == null) {
                viewHolderType = new ViewHolderType();
                convertView = mLayoutInflater.inflate(R.layout.dialog_item_update, null);
                viewHolderType.tvDialogItemUpdateInformation = (TextView)convertView.findViewById(R.id.tv_dialog_item_update_information);
                convertView.setTag(R.integer.UpdateItemListAdapterViewHolderType, viewHolderType);
                // An empty string leaves the text as inflated.
                if(ContentUtils.isContent(listDatas.get(position))){
                    viewHolderType.tvDialogItemUpdateInformation.setText(listDatas.get(position));
                }
            }else {
                // Recycled row: the text is always written, and when isContent rejects the string
                // it is set to "". This keeps the text of the item this row showed before from
                // staying visible.
                viewHolderType = (ViewHolderType)convertView.getTag(R.integer.UpdateItemListAdapterViewHolderType);
                viewHolderType.tvDialogItemUpdateInformation = (TextView)convertView.findViewById(R.id.tv_dialog_item_update_information);
                if(ContentUtils.isContent(listDatas.get(position))){
                    viewHolderType.tvDialogItemUpdateInformation.setText(listDatas.get(position));
                }else {
                    viewHolderType.tvDialogItemUpdateInformation.setText("");
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a position outside the list, is printed and the row is
            // returned as it stands.
            ex.printStackTrace();
        }
        return convertView;
    }


    /**
     * Holds the row's single TextView under the R.integer.UpdateItemListAdapterViewHolderType tag.
     */
    class ViewHolderType{
        TextView tvDialogItemUpdateInformation;
    }
}
