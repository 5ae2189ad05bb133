/*
 * Full-screen activity that lets the user pick a payment method for a transaction passed in as
 * JSON. onCreate checks the amount, builds the SynthPayView and loads payment entries from a
 * content provider. It reorders them by a saved order, pads the grid with empty items, and shows
 * the cash button only when the provider listed a cash row. The cash button starts another
 * activity with request code 1000, and its result is copied back as this activity's result. Cancel
 * paths and bad input end through onResult with a JSON result string.
 */
package com.dorsaza.synthpayplugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorsaza.synthpayplugin.data.EmptyPayItem;
import com.dorsaza.synthpayplugin.data.ItemPayEntry;
import com.dorsaza.synthpayplugin.data.PayEntry;
import com.dorsaza.synthpayplugin.res.SynthPayColor;
import com.dorsaza.synthpayplugin.util.BitmapStringUtils;
import com.dorsaza.synthpayplugin.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynthPayPluginActivity extends Activity implements View.OnClickListener {

	private PayEntryAdapter payEntryAdapter;
	/**
	 * Set in getPayEntrys and read later in onCreate, so the entries must be loaded before the
	 * cash button's visibility is chosen.
	 */
	private boolean hasCash = false;
	private String UlightPkgName;
	/**
	 * Package-visible so PayEntryAdapterClickListener can read the transaction data at click time.
	 */
	SynthPayView synthPayView;
	GridView gridViewView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Bundle bundle = getIntent().getExtras();
		if (null != bundle && bundle.containsKey("UlightPkgName")) {
			UlightPkgName = bundle.getString("UlightPkgName");
		}

		String amt = null;
		String tranData = null;
		// amt must parse as a long in 1..99999999999: "0" or "100000000000" gives the over-limit
		// result, and non-JSON or non-numeric amt goes to the parameter-error catch. A missing amt
		// key skips the check. onResult calls finish, yet onCreate still goes on to build the view
		// below.
		if (null != bundle && bundle.containsKey("transData")) {
			tranData = bundle.getString("transData");
			try {
				JSONObject transDataJson = new JSONObject(tranData);
				if (transDataJson.has("amt")) {
					amt = transDataJson.getString("amt");
					long amount = Long.parseLong(amt);
					if (amount <= 0 || amount > 99999999999L) {
						onResult(false,  "金额超限！");
					}
				}
			} catch (Exception e) {
				onResult(false, "参数错误！");
			}
		}
		
		synthPayView = new SynthPayView(this);
		setContentView(synthPayView.getRootView());
		// Back and cash share this activity's onClick, which tells them apart by view id.
		synthPayView.getBackView().setOnClickListener(this);
		synthPayView.getCashView().setOnClickListener(this);
		
		// tranData stays null when the intent had no transData extra.
		synthPayView.setTransData(tranData);
		gridViewView = synthPayView.getGridViewView();
		
		ArrayList payEntryList = getPayEntrys();
		// Padding comes after sorting because loadSort keeps only ItemPayEntry objects, so any
		// empty items present earlier would be dropped.
		fillEmptyPayItem(payEntryList);

		payEntryAdapter = new PayEntryAdapter(this, payEntryList);
		gridViewView.setAdapter(payEntryAdapter);
        
		TextView cashView = synthPayView.getCashView();
		int cashVisibility = hasCash ? View.VISIBLE : View.GONE;
		cashView.setVisibility(cashVisibility);
		VdsAgent.onSetViewVisibility(cashView, cashVisibility);
	}

	
	public String getUlightPkgName() {
		return UlightPkgName;
	}

	@Override
	protected void onResume() {
	    super.onResume();
	}
	

	@Override
	public void finish() {
        Log.d("SynthPayPluginActivity", "finish called");
	    super.finish();
	}
	
	/**
	 * Queries the provider for rows with image, name, appName and transId columns, and turns each
	 * image string into a Bitmap. Any exception, such as a missing column, is printed and keeps
	 * the rows read so far. A null cursor gives an empty list. Either way the list then goes
	 * through loadSort.
	 */
	public ArrayList getPayEntrys() {
	    ContentResolver contentResolver = getContentResolver();

	    ArrayList payEntryList = new ArrayList();
	    String uriString = "content://com.dorsaza.tss.mastercontrol.paystylelist";
	    Uri uriData = Uri.parse(uriString);
	    try {
	        Cursor cursor = contentResolver.query(uriData, null, null, null, null);
	        if (cursor != null) {
	            try {
	            while (cursor.moveToNext()) {
	            	String imageString = cursor.getString(cursor.getColumnIndexOrThrow("image"));
	                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
	                String appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
	                String transId = cursor.getString(cursor.getColumnIndexOrThrow("transId"));
	                
					// 现金 is left out of the grid: the cash button stands for it.
					if (!"现金".equals(name)) {
						payEntryList.add(new ItemPayEntry(this, BitmapStringUtils.convertStringToBitmap(imageString), name, appName, transId));
					} else {
						hasCash = true;
					}
	            }
	            } finally {
				// Closing in finally releases the cursor even when a column lookup throws.
				cursor.close();
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

		loadSort(payEntryList);
		return payEntryList;
	}
	
	/**
	 * Reorders the list in place using a JSON array of keys saved under casher_sort, where each
	 * key is appName + bizName. Saved ["AB","CD"] with entries keyed CD, XY, AB gives AB, CD, XY:
	 * keyed entries come first in saved order, and the rest follow in provider order. An empty or
	 * absent preference leaves the list as it is.
	 */
	private void loadSort(ArrayList payEntryList) {
		List<String> exporderarr = new ArrayList<String>();
		
		String orderfuncs = "";

		SharedPreferences customPerferences = getSharedPreferences("trans_sort", 0);
		orderfuncs = customPerferences.getString("casher_sort", "");
		
		try {
		    // 加载预定义的顺序
			if(!TextUtils.isEmpty(orderfuncs)){
				JSONArray jsonArray = new JSONArray(orderfuncs);
				for (int i = 0; i < jsonArray.length(); i++) {
					String name = jsonArray.getString(i);
					exporderarr.add(name);
				}
			}
			
			// Also covers a saved empty array "[]".
			if (exporderarr.size() == 0 ) {
				return;
			}

			List<PayEntry> orderedList = new ArrayList<PayEntry>();
			List<PayEntry> remainList = new ArrayList<PayEntry>();
			// Pre-filling with nulls lets set(orderIndex) work for any saved position. Saved keys
			// with no matching entry stay null and are skipped below.
			for (int i = 0; i < exporderarr.size(); i++) {
				orderedList.add(null);
			}

			for (Object payEntry1 : payEntryList) {
				if(payEntry1 instanceof ItemPayEntry){
				ItemPayEntry payEntry = (ItemPayEntry) payEntry1;
				String entryKey = payEntry.getAppName() + payEntry.getBizName();

				int orderIndex = exporderarr.indexOf(entryKey);
				if (orderIndex != -1) {
					// If two entries share a key, the later one takes the slot.
					orderedList.set(orderIndex, payEntry);
				} else {
					remainList.add(payEntry);
				}
				}
			}
			
			// The same list object is cleared and refilled, so the caller's reference sees the new
			// order.
			payEntryList.clear();

			for (PayEntry entry : orderedList) {
				if (entry != null) {
					payEntryList.add(entry);
				}
			}

			for (PayEntry entry : remainList) {
				if (entry != null) {
					payEntryList.add(entry);
				}
			}
			
		} catch (JSONException e) {
			// Malformed saved JSON fails before clear, so the provider order stays.
			e.printStackTrace();
		}
	}
	
	

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		Log.d("SynthPayPluginActivity", "id = " + v.getId());
		Log.d("SynthPayPluginActivity", "IV_BACK_ID = " + v.getId());

		switch (v.getId()) {

		// back button
		case 7340039:
			onResult(false,  "用户取消");
			break;

		// cash button
		case 7340036:
		    // Cash pay is addressed by action and package, with SynthPayView's amount as the
		    // extra. Its result returns under request code 1000.
		    Intent intent = new Intent("com.dorsaza.transcontroller.cashpay");
			intent.setPackage("com.dorsaza.tss.mastercontrol");
			intent.putExtra("amount", synthPayView.getAmount());
			startActivityForResult(intent, 1000);
			break;
		}
	}
	
	/**
	 * 获得支付项显示的视图项
	 */
	final View getPayEntryView() {

		// Builds one grid cell: a vertical root with a 110dp-tall inner layout that stacks a 45dp
		// square icon over a 13sp label with a 6dp top margin.
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout bgLayout = new LinearLayout(this);
		bgLayout.setOrientation(LinearLayout.VERTICAL);
		bgLayout.setGravity(Gravity.CENTER);

		rootLayout.addView(bgLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, DeviceUtil.dp2px(this, 110)));

		ImageView imageView = new ImageView(this);
		imageView.setId(7340037);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DeviceUtil.dp2px(this, 45), DeviceUtil.dp2px(this, 45));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		bgLayout.addView(imageView, params);

		TextView textView = new TextView(this);
		textView.setId(7340038);
		textView.setGravity(Gravity.CENTER);
		textView.setIncludeFontPadding(false);
		textView.setTextColor(SynthPayColor.HEADER_TITLE_COLOR);
		textView.setTextSize(13);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(0, DeviceUtil.dp2px(this, 6), 0, 0);
		bgLayout.addView(textView, params2);

		return rootLayout;
	}

	
	/**
	 * Pads with EmptyPayItem to at least nine items, and above nine to a multiple of three. For
	 * example, 4 entries get 5 blanks; with 10 entries, 10 % 3 = 1, so 2 blanks make 12; 12
	 * entries get none.
	 */
	private void fillEmptyPayItem(List list) {

        int emptyItemNumber;
		if (list.size() <= 9) {
			emptyItemNumber = 9 - list.size();
		} else {
			int k = list.size() % 3;
			if (k != 0) {
				emptyItemNumber = 3 - k;
			} else {
				emptyItemNumber = 0;
			}
		}

		for (int i = 0; i < emptyItemNumber; i++) {
			list.add(new EmptyPayItem());
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the request-code-1000 activity is passed through unchanged as this
        // activity's result, and the activity closes.
        if (requestCode == 1000) {
        	setResult(resultCode, data);
    		finish();
    		return;
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes first to synthPayView.onKeyBack, and the activity cancels only when that
		// returns false. Back and Home return true, so default handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(UlightPkgName, "back is down");
			if (!synthPayView.onKeyBack())
			    onResult(false,  "用户取消");
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds an outer object with empty appName and transId, resultCode "0" and resultMsg, plus a
	 * nested transData holding resCode "00" on ok, "FF" otherwise, and the same message. The
	 * result code is RESULT_OK either way. If building fails, no result is set, but finish still
	 * runs.
	 */
	private void onResult(boolean ok, String resultMsg) { 
		try {
			JSONObject json = new JSONObject();
			json.put("appName", "");
			json.put("transId", "");
			json.put("resultCode", "0");
			json.put("resultMsg", resultMsg);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("resCode", ok ? "00" : "FF");
			jsonObject.put("resDesc", resultMsg);
			json.put("transData", jsonObject);

			Intent data = new Intent();
			data.putExtra("result",  json.toString());
			setResult(RESULT_OK, data);
		} catch (JSONException e) {
		}
		finish();
	}

}
