/*
 * Serializable record of one customer address in the customer-management list. It has the same
 * address and coordinate fields as CustomerListViewItem, plus province, city and area codes with
 * their names and a POI id. CustomerManagementListViewAdapter displays its name, phone and
 * address.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and adding or removing
 * a field changes it.
 */
public class CustomerManagementLIstViewItem implements Serializable {
	public String addressDetails;  // 收件人具体地址
	public String name;  // 收件人名字
	public String phone; // 收件人电话
	public String address;  // 收件人地址
	public String poiAddress;  // 收件人详细地址
	public String latitude;  // 纬度 Y
	public String longitude;  // 经度 X
	public String poiTitle;  // 收件人地址名称 如 X大厦 的xx

	public String addressId;

	public String area;
	public String city;
	public String province;
	public String provinceName;  // 省名称
	public String cityName;  // 市名称
	public String areaName;  // 地区名称
	public String poiId;

	/**
	 * Takes sixteen String parameters, starting with poiId and the region fields and then
	 * addressDetails, name and phone, so swapped arguments still compile and silently land in the
	 * wrong fields.
	 */
	public CustomerManagementLIstViewItem(String poiId, String area, String city, String province,String provinceName,
										  String cityName,String areaName,String addressDetails, String name,
										  String phone, String address, String poiAddress, String latitude,
										  String longitude, String poiTitle, String addressId) {
		this.addressDetails = addressDetails;
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.poiAddress = poiAddress;
		this.latitude = latitude;
		this.longitude = longitude;
		this.poiTitle = poiTitle;
		this.addressId = addressId;
		this.area = area;
		this.city = city;
		this.province = province;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.areaName = areaName;
		this.poiId = poiId;
	}
}
