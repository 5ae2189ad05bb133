/*
 * Serializable record of one customer delivery address with public fields set once by the
 * constructor; CustomerListViewAdapter displays its name, phone and address.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and any field change
 * alters it.
 */
public class CustomerListViewItem implements Serializable {
	public String name;  // 收件人名字
	public String addressDetails;  // 收件人具体地址
	public String phone; // 收件人电话
	public String address;  // 收件人地址
	public String poiAddress;  // 收件人详细地址
	public String latitude;  // 纬度 Y
	public String longitude;  // 经度 X
	public String poiTitle;  // 收件人地址名称 如 X大厦 的xx

	public String addressId;
	public String area; //区域id
	public String areaName;  // 地区名称

	/**
	 * The parameter order differs from the field order, with addressDetails first, so positional
	 * callers must follow this list. Coordinates are kept as unparsed strings.
	 */
	public CustomerListViewItem(String addressDetails, String name, String phone, String address,String poiAddress,
								String latitude, String longitude, String poiTitle, String addressId, String area, String areaName) {
		this.name = name;
		this.addressDetails = addressDetails;
		this.phone = phone;
		this.address = address;
		this.poiAddress = poiAddress;
		this.latitude = latitude;
		this.longitude = longitude;
		this.poiTitle = poiTitle;
		this.addressId = addressId;
		this.area = area;
		this.areaName = areaName;
	}
}
