/*
 * Binds a list of activity entries (title, date text and a network photo) to rows of a ListView
 * and forwards taps on a row's content layout to an outside listener. getView either inflates a
 * new row or reuses one the list hands back. For a new row it caches the child views in a
 * ViewHolderType kept on the row; for a reused row it fetches that holder back. It then fills the
 * row from the item at that position. onClick notifies the GrowingIO agent and then calls the
 * listener registered through setOnInnerItemOnClickListener.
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

public class ActivityBrowseListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<ActivityBrowseListViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ActivityBrowseListViewAdapter(Context context, ArrayList<ActivityBrowseListViewItem> listViewItem) {
        listDatas = listViewItem;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    /**
     * Every row uses one layout, so any view the list offers for reuse can be rebound to any
     * position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Holds the holder of the row bound most recently; each getView call replaces it before use,
     * so nothing carries over between calls through this field.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A fresh row has no earlier content, so empty fields are simply skipped. The holder
            // is stored under a resource-id key because View.setTag(int, Object) only accepts ids
            // from the app's resources.
            if (convertView == null) {
                viewHolderType = new ViewHolderType();

                convertView = mLayoutInflater.inflate(R.layout.item_activity_list_view, null);


                viewHolderType.tvActivityTitle = (TextView) convertView.findViewById(R.id.tv_activity_title);
                viewHolderType.tvActivityDate = (TextView) convertView.findViewById(R.id.tv_activity_date);
                viewHolderType.sdActivityPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_activity_photo);
                viewHolderType.llActivity = (LinearLayout) convertView.findViewById(R.id.ll_activity);

                convertView.setTag(R.integer.activityItemViewHolderType, viewHolderType);

                viewHolderType.llActivity.setOnClickListener(this);
                // The position is stored as the tag so the listener can tell which row was tapped.
                // It is set on every bind, because a reused view moves to new positions.
                viewHolderType.llActivity.setTag(position);

                ActivityBrowseListViewItem item = listDatas.get(position);

                if (ContentUtils.isContent(item.title)) {
                    viewHolderType.tvActivityTitle.setText(item.title);
                }
                if (ContentUtils.isContent(item.data)) {
                    viewHolderType.tvActivityDate.setText(item.data);
                }
                if (ContentUtils.isContent(item.photoPath)) {
                    FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdActivityPhoto, item.photoPath);
                }

            } else {
                // A reused row still shows whatever it was last bound to, so each field below is
                // either set or explicitly cleared.
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.activityItemViewHolderType);

                viewHolderType.llActivity.setOnClickListener(this);
                viewHolderType.llActivity.setTag(position);

                ActivityBrowseListViewItem item = listDatas.get(position);

                if (ContentUtils.isContent(item.title)) {
                    viewHolderType.tvActivityTitle.setText(item.title);
                } else {
                    viewHolderType.tvActivityTitle.setText("");
                }
                if (ContentUtils.isContent(item.data)) {
                    viewHolderType.tvActivityDate.setText(item.data);
                } else {
                    viewHolderType.tvActivityDate.setText("");
                }
                if (ContentUtils.isContent(item.photoPath)) {
                    FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdActivityPhoto, item.photoPath);
                } else {
                    // A null controller detaches any image loaded for the row this view showed
                    // before.
                    viewHolderType.sdActivityPhoto.setController(null);
                }


            }

        } catch (Exception e) {
            // The exception is only printed, and convertView is returned as it stands; it is still
            // null if inflation itself threw.
            e.printStackTrace();
        }

        return convertView;
    }

    private InnerItemOnclickListener mListener;

    class ViewHolderType {
        TextView tvActivityTitle;
        TextView tvActivityDate;
        SimpleDraweeView sdActivityPhoto;
        LinearLayout llActivity;
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * The listener is called without a null check, so setOnInnerItemOnClickListener must be called
     * before any row can be tapped.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
