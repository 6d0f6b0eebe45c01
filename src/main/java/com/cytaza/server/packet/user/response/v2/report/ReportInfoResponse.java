/*
 * Returns a single report string as a Response, with Lombok supplying the getter, a chained setter
 * and toString.
 */
package com.cytaza.server.packet.user.response.v2.report;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
@ToString
public class ReportInfoResponse extends Response {
    
		/**
		 * reportStr
		 */
		private String reportStr;

}
