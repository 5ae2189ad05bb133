/*
 * Holds one address entry. The adapter displays only title and address; the coordinates, region
 * names, poiId and cityCode are stored exactly as passed in.
 */
package deyi.delivery.adapter;

public class AddressListViewItem {

    public String title;

    public String address;

    /**
     * Latitude and longitude are kept as plain doubles with no range check.
     */
    public double lat;

    public double lng;

    public String area;

    public String provinceName;

    public String city;
    public String districtName;
    public String poiId;
    public String province;
    public String cityCode;

    public AddressListViewItem(String title, String address, double lat, double lng, String area, String provinceName, String city, String districtName, String poiId, String province, String cityCode) {
        this.title = title;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.area = area;
        this.provinceName = provinceName;
        this.city = city;
        this.districtName = districtName;
        this.poiId = poiId;
        this.province = province;
        this.cityCode = cityCode;

    }
}
