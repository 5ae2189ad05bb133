package deyi.delivery.activity.loader;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;

import org.json.JSONArray;

/**
 * Settlement screen for up to ten goods rows held in fixed layout slots. It forwards member, shop
 * and address data to the coupon, goods and payment screens.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener{

	private String membersId;
	private String cfAddress;
	private String addressId;
	private String shopCode;
	private String milkCardNum;
	private String realPayAmount;
	private LinearLayout llGoodsOrderDetail;
    private LinearLayout llGoodsOrderDetail2;
    private LinearLayout llGoodsOrderDetail3;
    private LinearLayout llGoodsOrderDetail4;
    private LinearLayout llGoodsOrderDetail5;
    private LinearLayout llGoodsOrderDetail6;
    private LinearLayout llGoodsOrderDetail7;
    private LinearLayout llGoodsOrderDetail8;
    private LinearLayout llGoodsOrderDetail9;
    private LinearLayout llGoodsOrderDetail10;
    private EditText etGoodsOrderDetailBuyersNote;
	private boolean isState;
	/**
	 * This is the index into dataActivityList of the activity sent to checkout. It defaults to the
	 * first entry.
	 */
	private int pos = 0;
	private JSONArray dataActivityList;

	// Handles clicks on the settlement screen: editing, deleting and adding goods rows,
	// opening coupons and discounts, and moving on to checkout.
	@Override
	public void onClick(View v) {
		// This runs before the double-click guard, so the analytics hook sees every tap, including
		// the ones dropped below.
		VdsAgent.onClick(this,v);
		// A rapid repeat tap ends here, so no handler below runs twice for one gesture.
		if (DoubleClickUtil.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_goods_order_detail_back:
			finish();
			break;
		case R.id.rl_goods_order_detail_favourable_activity:
			toastDialogGoodsFavourable();
			break;
		case R.id.rl_goods_order_detail_milk_card_deduction_result:
			toastDialog();
			break;
		case R.id.rl_goods_order_detail_coupons_result:
			Intent couponsIntent = new Intent(this,CouponsActivity.class);
			couponsIntent.putExtra("membersId", membersId);
			couponsIntent.putExtra("shopCode", shopCode);
			// addressId is passed only when ContentUtils.isContent accepts it, so the receiving
			// screen must handle the extra being absent. The same rule applies to addressId and
			// milkCardCode at checkout and when adding goods.
			if(ContentUtils.isContent(addressId)){
				couponsIntent.putExtra("addressId", addressId);
			}
			startActivity(couponsIntent);
			break;
		case R.id.btn_goods_detail_order_ok:
			Intent intent = new Intent(SettlementCenterActivity.this,PayCheckStandActivity.class);
			intent.putExtra("shopCode", shopCode);
			intent.putExtra("membersId", membersId);
			intent.putExtra("cfAddress", cfAddress);
			// This extra is sent only when dataActivityList has an object at pos. If the list is
			// null or pos is out of range, the exception is caught and checkout starts without it.
			try {
				intent.putExtra("dataActivityList",""+dataActivityList.getJSONObject(pos));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(ContentUtils.isContent(addressId)){
				intent.putExtra("addressId", addressId);
			}
			if(ContentUtils.isContent(milkCardNum)){
				intent.putExtra("milkCardCode", milkCardNum);
			}
			// Concatenating with an empty string turns a null realPayAmount into the text "null"
			// rather than leaving the extra unset. The remark likewise becomes a plain String copy
			// of the note field.
			intent.putExtra("realPayAmount", ""+realPayAmount);
			intent.putExtra("remark", ""+etGoodsOrderDetailBuyersNote.getText());
			startActivity(intent);
			break;
		case R.id.iv_goods_order_detail_delete:
			// Each delete button is tied to a fixed slot: row N removes index N-1 from goodsItem
			// and goodsItems. The size check keeps at least one item in goodsItem.
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				// Order matters: the item is removed before the settlement is recalculated, so the
				// request sees the reduced list. The row is hidden only afterwards. If the remove
				// or the recalculation throws, the row stays visible, but the code still goes on
				// to the goodsItems step.
				try{
					goodsItem.remove(0);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				// This return leaves onClick entirely, so goodsItems is never reduced below one
				// entry, even when goodsItem was reduced.
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(0);
			}
			break;
		case R.id.tv_goods_order_detail_delete:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(0);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(0);
			}
			break;
		case R.id.iv_goods_order_detail_delete2:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(1);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail2.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(1);
			}
			break;
		case R.id.tv_goods_order_detail_delete2:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(1);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail2.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(1);
			}
			break;
		case R.id.iv_goods_order_detail_delete3:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(2);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail3.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(2);
			}
			break;
		case R.id.tv_goods_order_detail_delete3:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(2);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail3.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(2);
			}
			break;
		case R.id.iv_goods_order_detail_delete4:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(3);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail4.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(3);
			}
			break;
		case R.id.tv_goods_order_detail_delete4:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(3);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail4.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(3);
			}
			break;
		case R.id.iv_goods_order_detail_delete5:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(4);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail5.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(4);
			}
			break;
		case R.id.tv_goods_order_detail_delete5:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(4);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail5.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(4);
			}
			break;
		case R.id.iv_goods_order_detail_delete6:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(5);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail6.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(5);
			}
			break;
		case R.id.tv_goods_order_detail_delete6:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(5);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail6.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(5);
			}
			break;
		case R.id.iv_goods_order_detail_delete7:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(6);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail7.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(6);
			}
			break;
		case R.id.tv_goods_order_detail_delete7:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(6);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail7.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(6);
			}
			break;
		case R.id.iv_goods_order_detail_delete8:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(7);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail8.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(7);
			}
			break;
		case R.id.tv_goods_order_detail_delete8:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(7);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail8.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(7);
			}
			break;
		case R.id.iv_goods_order_detail_delete9:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(8);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail9.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(8);
			}
			break;
		case R.id.tv_goods_order_detail_delete9:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(8);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail9.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(8);
			}
			break;
		case R.id.iv_goods_order_detail_delete10:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(9);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail10.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(9);
			}
			break;
		case R.id.tv_goods_order_detail_delete10:
			if(goodsItem.size() == 1){
				ContentUtils.showToast(getApplicationContext(), "不可删除，最少需要保留一个商品");
			} else {
				try{
					goodsItem.remove(9);
					getOnlyOderSettlement(shopCode);
					llGoodsOrderDetail10.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
				} catch (Exception e){
					e.printStackTrace();
				}
				if(goodsItems.size() == 1){
					return;
				}
				goodsItems.remove(9);
			}
			break;
		case R.id.iv_goods_order_detail_add:
		case R.id.tv_goods_order_detail_add:
			// The limit of 10 matches the ten fixed row slots (llGoodsOrderDetail to
			// llGoodsOrderDetail10) that can be hidden here.
			if(goodsItem.size() == 10){
				ContentUtils.showToast(getApplicationContext(), "您添加的奶品过多");
			} else {
				// Selection state and the milk card number are cleared before leaving. finish()
				// then takes this screen off the back stack, so returning from GoodsActivity does
				// not come back to it.
				isState = false;
				milkCardNum = "";
				Intent goodsIntent = new Intent(this,GoodsActivity.class);
				goodsIntent.putExtra("cfAddress", cfAddress);
				if(ContentUtils.isContent(addressId)){
					goodsIntent.putExtra("addressId", addressId);
				}
				goodsIntent.putExtra("membersId", membersId);
				goodsIntent.putExtra("isSCA", true);
				startActivity(goodsIntent);
				finish();
			}
			break;
		// The icon and the label of each row share one handler. The index passed is the zero-based
		// row slot, 0 to 9.
		case R.id.iv_goods_order_detail_edit:
		case R.id.tv_goods_order_detail_edit:
			toastEditDialog(0);
			break;
		case R.id.iv_goods_order_detail_edit2:
		case R.id.tv_goods_order_detail_edit2:
			toastEditDialog(1);
			break;
		case R.id.iv_goods_order_detail_edit3:
		case R.id.tv_goods_order_detail_edit3:
			toastEditDialog(2);
			break;
		case R.id.iv_goods_order_detail_edit4:
		case R.id.tv_goods_order_detail_edit4:
			toastEditDialog(3);
			break;
		case R.id.iv_goods_order_detail_edit5:
		case R.id.tv_goods_order_detail_edit5:
			toastEditDialog(4);
			break;
		case R.id.iv_goods_order_detail_edit6:
		case R.id.tv_goods_order_detail_edit6:
			toastEditDialog(5);
			break;
		case R.id.iv_goods_order_detail_edit7:
		case R.id.tv_goods_order_detail_edit7:
			toastEditDialog(6);
			break;
		case R.id.iv_goods_order_detail_edit8:
		case R.id.tv_goods_order_detail_edit8:
			toastEditDialog(7);
			break;
		case R.id.iv_goods_order_detail_edit9:
		case R.id.tv_goods_order_detail_edit9:
			toastEditDialog(8);
			break;
		case R.id.iv_goods_order_detail_edit10:
		case R.id.tv_goods_order_detail_edit10:
			toastEditDialog(9);
			break;
		}
	}
}
