/*
 * Holds one saved delivery address: contact name and phone, the address text, province, city, area
 * and POI codes and names, coordinates and an address id. The coordinates are kept as strings.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * 历史地址item的类
 */
public class HistoryAddressLIstViewItem implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable for as long as this value stays
	 * unchanged.
	 */
	private static final long serialVersionUID = -1234562789L;
	public String name;
	public String phone;
	public String address;
	public String addressAll;//完整地址
	public String poiTitle;
	public String provinceCode;
	public String cityCode;
	public String areaCode;
	public String poiCode;
	public String provinceName;
	public String cityName;
	public String areaName;
	public String latitude;
	public String longitude;
	public String addressId;

	/**
	 * addressAll comes first in the parameter list, not in field order, so callers must pass it
	 * before name.
	 */
	public HistoryAddressLIstViewItem(String addressAll, String name, String phone, String address, String poiTitle, String provinceCode, String cityCode, String areaCode, String poiCode, String provinceName, String cityName,String areaName, String latitude, String longitude, String addressId){
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.poiTitle = poiTitle;
		this.provinceCode = provinceCode;
		this.cityCode = cityCode;
		this.areaCode = areaCode;
		this.poiCode = poiCode;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.areaName = areaName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addressId = addressId;
		this.addressAll = addressAll;
	}
}
