/*
 * Response bean for the zhima.merchant.phone.ai.apply call that carries one string,
 * decision_result, held in decisionResult.
 */
package com.antgroup.zmxy.openplatform.api.response;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;
import com.antgroup.zmxy.openplatform.api.internal.mapping.ApiField;

/**
* ALIPAY API: zhima.merchant.phone.ai.apply response.
*/
public class ZhimaMerchantPhoneAiApplyResponse extends ZhimaResponse {

	private static final long serialVersionUID = 3595123855714324482L;

	/** 
	 * 评估结果
	 */
	@ApiField("decision_result")
	private String decisionResult;

	public void setDecisionResult(String decisionResult) {
		this.decisionResult = decisionResult;
	}
	/**
	 * Returns null until the setter or the response mapping fills the field.
	 */
	public String getDecisionResult( ) {
		return this.decisionResult;
	}
	
	
}
