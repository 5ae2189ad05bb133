/*
 * Checks that the map screen draws the courier's delivery area fetched from the backend. The test
 * never looks at pixels: it reads through reflection the camera, polygons and markers that the
 * screen handed to the map object. It first polls until the camera reaches zoom 15, then checks
 * the centre, both area outlines and the marker naming the special zone.
 */
package deyi.delivery.customer;

import static org.junit.Assert.assertEquals;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.MapViewActivity;

@RunWith(RobolectricTestRunner.class)
public class AreaMapTest extends BackendTest {

    /** What the stand-in map keeps of what the screen gave it. */
    private static Object kept(TencentMap map, String name) throws ReflectiveOperationException {
        // The field names passed in (camera, polygons, markers) must match the map class's private
        // declarations, or getDeclaredField throws.
        Field f = TencentMap.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(map);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void showsTheCouriersAreaFromTheBackend() throws Exception {
        login("zhangwei", "zw123456");
        MapViewActivity a = Robolectric.buildActivity(MapViewActivity.class).setup().get();
        TencentMap map = ((MapView) a.findViewById(R.id.mv_map_view)).getMap();
        // The area arrives asynchronously, so the camera is polled until its zoom is 15 before the
        // centre is read. Reflection failures are rethrown unchecked because the lambda cannot
        // throw checked exceptions.
        waitFor(() -> {
            try {
                return ((CameraPosition) kept(map, "camera")).zoom == 15;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        LatLng centre = ((CameraPosition) kept(map, "camera")).target;
        assertEquals(39.907, centre.latitude, 1e-6);
        assertEquals(116.456111, centre.longitude, 1e-6);

        List<Polygon> polygons = (List<Polygon>) kept(map, "polygons");
        // Two outlines: the ordinary area first, then the special zone.
        assertEquals(2, polygons.size());
        // The first outline has five points, checked here through its third point.
        assertEquals(5, polygons.get(0).points.size());
        assertEquals(39.925, polygons.get(0).points.get(2).latitude, 0);
        assertEquals(116.485, polygons.get(0).points.get(2).longitude, 0);
        // The special zone (delivered Mon, Wed, Fri) is outlined blue and named by a marker at its first corner.
        assertEquals(0xFF2634DE, polygons.get(1).strokeColor);
        List<Marker> markers = (List<Marker>) kept(map, "markers");
        assertEquals(1, markers.size());
        assertEquals("周一,三,五", markers.get(0).title);
        // The marker stands at the zone's first corner, hence this latitude check.
        assertEquals(39.89, markers.get(0).position.latitude, 0);
    }
}
