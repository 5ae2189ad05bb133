/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk, not on Maven Central),
 * a map renderer. No map tiles: this View draws only what the app put on its TencentMap
 * (polygons in the order added, markers with their shown info windows) in Web Mercator around
 * the camera target at the camera zoom, turned by the bearing. The lifecycle calls have nothing
 * to start or stop.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;

public class MapView extends View {
    private final TencentMap map = new TencentMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        canvas.save();
        canvas.rotate(-map.camera.bearing, getWidth() / 2f, getHeight() / 2f);
        for (Polygon polygon : map.polygons) {
            Path path = new Path();
            for (LatLng point : polygon.points) {
                if (path.isEmpty()) {
                    path.moveTo(x(point), y(point));
                } else {
                    path.lineTo(x(point), y(point));
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.fillColor);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.strokeWidth);
            paint.setColor(polygon.strokeColor);
            canvas.drawPath(path, paint);
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density);
        for (Marker marker : map.markers) {
            float mx = x(marker.position);
            float my = y(marker.position);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(mx, my, 6 * density, paint);
            if (marker.isInfoWindowShown() && marker.title != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.title, mx - paint.measureText(marker.title) / 2, my - 10 * density, paint);
            }
        }
        canvas.restore();
    }

    /** Pixels from the left edge; the world is 256 dp wide at zoom 0. */
    private float x(LatLng p) {
        return (float) ((p.longitude - map.camera.target.longitude) / 360 * worldSize()) + getWidth() / 2f;
    }

    private float y(LatLng p) {
        return (float) ((mercator(map.camera.target.latitude) - mercator(p.latitude)) / (2 * Math.PI) * worldSize()) + getHeight() / 2f;
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.camera.zoom);
    }

    private static double mercator(double latitude) {
        double r = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + r / 2));
    }
}
