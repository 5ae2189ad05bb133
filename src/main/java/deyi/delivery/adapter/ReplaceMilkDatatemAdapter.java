/*
 * Lists GoodsAcitivtyItem entries as rows of item_settlement_center_list showing an activity name
 * and a template name, and routes taps on each row's RelativeLayout to one listener. getView finds
 * the views on every call, new or recycled, sets the adapter itself as the click handler and tags
 * the layout with the row's position. onClick hands the tapped view to the
 * InnerItemOnclickListener set through setOnInnerItemOnClickListener, which can read the position
 * from the view's tag.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;

import java.util.ArrayList;

public class ReplaceMilkDatatemAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private ArrayList<GoodsAcitivtyItem> listDatas;
    private Context context;
    /**
     * Reassigned on every getView call, so it holds the holder of the row bound last.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    public ReplaceMilkDatatemAdapter(Context context, ArrayList<GoodsAcitivtyItem> listDatas){
        this.listDatas = listDatas;
        this.context = context;
        // context.LAYOUT_INFLATER_SERVICE reaches the static Context constant through the
        // instance.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {

                viewHolderType = new ViewHolderType();

                convertView = mLayoutInflater.inflate(
                        R.layout.item_settlement_center_list, null);

                viewHolderType.tvTemplateName =  (TextView) convertView.findViewById(R.id.tv_templateName);
                viewHolderType.tvActivityName =  (TextView) convertView.findViewById(R.id.tv_activityName);
                viewHolderType.cbActivityListItem =  (CheckBox) convertView.findViewById(R.id.cb_activity_list_item);
                viewHolderType.rlActivityListItem =  (RelativeLayout) convertView.findViewById(R.id.rl_activity_list_item);
                // The adapter itself handles the click, so all rows share one handler, which needs
                // the tag below to know which row was hit.
                viewHolderType.rlActivityListItem.setOnClickListener(this);
                // The position is boxed as an Integer; a listener reading v.getTag() gets the
                // position this row was last bound at.
                viewHolderType.rlActivityListItem.setTag(position);

                convertView.setTag(R.integer.goodsActivityItemViewHolderType, viewHolderType);
                GoodsAcitivtyItem goodsAcitivtyItem = listDatas.get(position);
                // Each name is set only when ContentUtils.isContent accepts it. A recycled row
                // clears a name that is not accepted.
                if(ContentUtils.isContent(goodsAcitivtyItem.activityName)){
                    viewHolderType.tvActivityName.setText(goodsAcitivtyItem.activityName);
                }
                if(ContentUtils.isContent(goodsAcitivtyItem.templateName)){
                    viewHolderType.tvTemplateName.setText(goodsAcitivtyItem.templateName);
                }
            } else {
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.goodsActivityItemViewHolderType);
                viewHolderType.tvTemplateName =  (TextView) convertView.findViewById(R.id.tv_templateName);
                viewHolderType.tvActivityName =  (TextView) convertView.findViewById(R.id.tv_activityName);
                viewHolderType.cbActivityListItem =  (CheckBox) convertView.findViewById(R.id.cb_activity_list_item);
                viewHolderType.rlActivityListItem =  (RelativeLayout) convertView.findViewById(R.id.rl_activity_list_item);
                viewHolderType.rlActivityListItem.setOnClickListener(this);
                // Refreshed on each reuse: a recycled row now stands for a different entry, and a
                // stale tag would report the old position.
                viewHolderType.rlActivityListItem.setTag(position);

                convertView.setTag(R.integer.goodsActivityItemViewHolderType, viewHolderType);
                GoodsAcitivtyItem goodsAcitivtyItem = listDatas.get(position);
                if(ContentUtils.isContent(goodsAcitivtyItem.activityName)){
                    viewHolderType.tvActivityName.setText(goodsAcitivtyItem.activityName);
                } else {
                    viewHolderType.tvActivityName.setText("");
                }
                if(ContentUtils.isContent(goodsAcitivtyItem.templateName)){
                    viewHolderType.tvTemplateName.setText(goodsAcitivtyItem.templateName);
                } else {
                    viewHolderType.tvTemplateName.setText("");
                }
            }
        }catch (Exception e){
            // Any failure is printed, and the view is returned as far as it was bound.
            e.printStackTrace();
        }
        return convertView;
    }
    class ViewHolderType {
        TextView tvTemplateName;
        TextView tvActivityName;
        CheckBox cbActivityListItem;
        RelativeLayout rlActivityListItem;
    }

    private InnerItemOnclickListener mListener;

    /**
     * Must run before any row is tapped: onClick calls mListener without a null check, so a tap
     * with no listener set throws NullPointerException.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener = listener;
    }


    public interface InnerItemOnclickListener {
        /**
         * Receives the tapped RelativeLayout, whose tag is the Integer position.
         */
        public void itemClick(View v);
    }
    @Override
    public void onClick(View v) {
        // The click goes to the GrowingIO SDK's VdsAgent first, and is then forwarded to the
        // listener.
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
