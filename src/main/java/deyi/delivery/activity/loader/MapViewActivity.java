/*
 * Fetches delivery area data from a fixed endpoint and draws it on a Tencent map. getData runs the
 * HTTP request, reads the center point and the area list off the main thread, then posts initMap
 * to the UI thread. initMap adds one polygon per vertex list, adds a weekday marker on areas whose
 * isSpecialArea is "0", and centers the camera. The lifecycle overrides forward each activity
 * callback to the MapView.
 */
package deyi.delivery.activity.loader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapViewActivity extends BaseActivity {
    private MapView mvMapView;
    private ImageView ivMapViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        initView();
        initListener();

        // Called after initView, so mvMapView is already set by the time initMap runs on the UI
        // thread.
        getData();
    }

    private void getData() {
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.delivery.example/enterprise-center/api/v1/delivery/postManAndMemberInfo/getPostmanInfoIdAreaInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A network failure shows a fixed toast on the UI thread and draws nothing.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "服务器异常,请联系站长及时反馈相关人员");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Declared outside the try so the catch can toast the server's msg. It stays null
                // if the failure happens before msg is read.
                String msg = null;
                try {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        JSONObject jsonObject = new JSONObject(body.string());

                        try {
                            String code = jsonObject.getString("code");
                            // When the code equals "10001_0001", Utils.toastDialog is shown;
                            // parsing continues either way.
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(MapViewActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Logger.d("DELIVERY_MAN_AREA", jsonObject + "");

                        try {
                            msg = jsonObject.get("msg") + "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A missing data object, centerPoint or area list throws into the catch
                        // below, which shows msg instead of drawing anything.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject centerPoint = data.getJSONObject("centerPoint");
                        // Coordinates become strings through concatenation and are parsed back to
                        // doubles in initMap.
                        final String longitude = centerPoint.get("longitude") + "";
                        final String latitude = centerPoint.get("latitude") + "";

                        final JSONArray postmanInfoIdAreaInfoVOList = data.getJSONArray("postmanInfoIdAreaInfoVOList");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initMap(latitude, longitude, postmanInfoIdAreaInfoVOList);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final String finalMsg = msg;
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(getApplicationContext(), finalMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * All drawing sits in one try, so a parse failure anywhere stops every later polygon and skips
     * the camera move.
     */
    private void initMap(String latitude, String longitude, JSONArray postmanInfoIdAreaInfoVOList) {
        try {
            TencentMap tencentMap = mvMapView.getMap();

            // These are the blue stroke and translucent fill for areas whose flag is "0". The 99
            // alpha prefix is 153 of 255, about 60% opacity.
            int stroke = Color.parseColor("#2634DE");
            int fill = Color.parseColor("#99C8DCF9");

            String oneDLatitude = "";
            String oneDLongitude = "";

            // color and colors hold the stroke and fill of the polygon being built; each branch
            // below sets both before addPolygon reads them.
            int colors = 0;
            int color = 0;
            for (int k = 0; k < postmanInfoIdAreaInfoVOList.length(); k++) {
                // Concatenation turns these values into strings, so a JSON null becomes "null" and
                // fails the "0" check.
                String isSpecialArea = postmanInfoIdAreaInfoVOList.getJSONObject(k).get("isSpecialArea") + "";
                String specialAreaValue = postmanInfoIdAreaInfoVOList.getJSONObject(k).get("specialAreaValue") + "";
                JSONArray items = postmanInfoIdAreaInfoVOList.getJSONObject(k).getJSONArray("items");
                // Each entry of items is one shape, and its "item" array lists the vertices in
                // drawing order.
                for (int i = 0; i < items.length(); i++) {
                    JSONArray itemsArray = items.getJSONObject(i).getJSONArray("item");


                    LatLng latLngs[] = new LatLng[itemsArray.length()];

                    for (int j = 0; j < itemsArray.length(); j++) {
                        JSONObject item = itemsArray.getJSONObject(j);
                        String latitude1 = item.get("latitude") + "";
                        String longitude1 = item.get("longitude") + "";

                        // The first vertex is kept as the marker position. With an empty vertex
                        // list these values keep the previous shape's first vertex, or stay empty
                        // on the first shape, where parseDouble then throws.
                        if (j == 0) {
                            oneDLongitude = longitude1;
                            oneDLatitude = latitude1;
                        }


                        latLngs[j] = new LatLng(Double.parseDouble(latitude1), Double.parseDouble(longitude1));
                    }

                    if ("0".equals(isSpecialArea)) {
                        color = stroke;
                        colors = fill;
                        LatLng latLng = new LatLng(Double.parseDouble(oneDLatitude), Double.parseDouble(oneDLongitude));

                        MarkerOptions markerOptions = new MarkerOptions(latLng);

                        // Digits become Chinese weekday characters, with 7 mapped to the Sunday
                        // character. The marker title is "周" plus the result, so "135" names
                        // weekdays one, three and five.
                        specialAreaValue = specialAreaValue.replace('1', '一');
                        specialAreaValue = specialAreaValue.replace('2', '二');
                        specialAreaValue = specialAreaValue.replace('3', '三');
                        specialAreaValue = specialAreaValue.replace('4', '四');
                        specialAreaValue = specialAreaValue.replace('5', '五');
                        specialAreaValue = specialAreaValue.replace('6', '六');
                        specialAreaValue = specialAreaValue.replace('7', '日');


                        markerOptions.title("周" + specialAreaValue);


                        // The info window is shown at once, so the weekday label is visible
                        // without tapping the marker.
                        Marker marker = tencentMap.addMarker(markerOptions);
                        marker.setInfoWindowEnable(true);
                        marker.showInfoWindow();

                    } else {
                        // Areas whose flag is not "0" get a red stroke and a translucent fill, and
                        // no marker.
                        color = Color.parseColor("#F83A35");
                        colors = Color.parseColor("#99F5E3D6");
                    }


                    // The stroke width of 10 applies to every polygon in both branches.
                    tencentMap.addPolygon(new PolygonOptions().
                            add(latLngs)
                            .fillColor(colors)
                            .strokeColor(color)
                            .strokeWidth(10)).setLevel(0);
                }
            }

            // After all polygons are added, the camera centers on the response's center point at
            // zoom 15 with no tilt or rotation.
            tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 15, 0, 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initListener() {
        ivMapViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mvMapView = (MapView) findViewById(R.id.mv_map_view);
        ivMapViewBack = (ImageView) findViewById(R.id.iv_map_view_back);
    }


    /**
     * Each lifecycle callback is passed to the MapView after the superclass call; the null checks
     * skip this only when the view lookup found nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mvMapView != null) {
            mvMapView.onStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mvMapView != null) {
            mvMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mvMapView != null) {
            mvMapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mvMapView != null) {
            mvMapView.onStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (mvMapView != null) {
            mvMapView.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mvMapView != null) {
            mvMapView.onDestroy();
        }
    }
}
