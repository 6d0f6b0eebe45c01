/*
 * Describes one store as a map entry, with its id, name, summary, logo, address, coordinates,
 * distance, an opening value and a StoreType. It implements Serializable instead of extending
 * Response, so it appears inside responses such as GetStoreOnMapResponse rather than being sent on
 * its own.
 */
package com.cytaza.server.packet.user.response.v2.store;

import com.velnetro.risense.packet.user.constant.StoreType;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
public class StoreOnMapDto implements Serializable {
	/**
		 * address
		 */
		private String address;
		/**
		 * distance
		 */
		private Double distance;
		/**
		 * latitude
		 */
		private Double latitude;
		/**
		 * longitude
		 */
		private Double longitude;
		/**
		 * opening
		 */
		private Integer opening;
		/**
		 * storeId
		 */
		private Long storeId;
		/**
		 * storeLogo
		 */
		private String storeLogo;
		/**
		 * storeName
		 */
		private String storeName;
		/**
		 * storeType
		 */
		private StoreType storeType;
		/**
		 * summary
		 */
		private String summary;

		@Override
		public String toString() {
			// Prints the store id and name first, then the descriptive, location and type fields,
			// with distance and opening last, each read through its getter.
			return "StoreOnMapDto(storeId=" + getStoreId() + ", storeName=" + getStoreName() + ", summary=" + getSummary()
					+ ", storeLogo=" + getStoreLogo() + ", address=" + getAddress() + ", longitude=" + getLongitude()
					+ ", latitude=" + getLatitude() + ", storeType=" + getStoreType() + ", distance=" + getDistance()
					+ ", opening=" + getOpening() + ")";
		}

}
