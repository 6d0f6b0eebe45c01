/*
 * Holds the brief fields of one store in a store list: id, name, logo, summary, coordinates,
 * distance and address. The accessors are written by hand, and only the first four setters return
 * this. The coordinate, distance and address setters return void, so a chain must stop before
 * them.
 */
package com.cytaza.server.packet.user.dto.v2;

import java.io.Serializable;

/**
 * 门店列表返回简单信息字段
 *
 */
public class StoreSimpleListDTO implements Serializable {
	
	public StoreSimpleListDTO() {
		
	} 
	
	/**
	 * 门店id
	 */
	private Long storeId;

	/**
	 * 门店名称
	 */
	private String storeName;
	
	/**
	 * 门店logo
	 */
	private String storeLogo;

	/**
	 * 门店介绍
	 */
	private String summary;

	/**
	 * 经度
	 */
	private Double longitude;

	/**
	 *  纬度
	 */
	private Double latitude;

	/**
	 * 距离
	 */
	private Float distance;

	/**
	 * 地址
	 */
	private String address;

	public Long getStoreId() {
		return storeId;
	}

	public StoreSimpleListDTO setStoreId(Long storeId) {
		this.storeId = storeId;
		return this;
	}

	public String getStoreName() {
		return storeName;
	}

	public StoreSimpleListDTO setStoreName(String storeName) {
		this.storeName = storeName;
		return this;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public StoreSimpleListDTO setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
		return this;
	}

	public String getSummary() {
		return summary;
	}

	public StoreSimpleListDTO setSummary(String summary) {
		this.summary = summary;
		return this;
	}

	public Double getLongitude() {
		return longitude;
	}

	/**
	 * Returns void, so after this call any further setters must be called on the object itself
	 * rather than on a returned value.
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Boxed Float, so distance stays null until it is set.
	 */
	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public String toString() {
		// Distance is left out, so two instances that differ only in distance print the same text.
		return "StoreSimpleListDTO{" +
				"storeId=" + storeId +
				", storeName='" + storeName + '\'' +
				", storeLogo='" + storeLogo + '\'' +
				", summary='" + summary + '\'' +
				", longitude=" + longitude +
				", latitude=" + latitude +
				", address='" + address + '\'' +
				'}';
	}
}
