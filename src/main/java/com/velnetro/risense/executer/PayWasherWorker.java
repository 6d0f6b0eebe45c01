/*
 * Implements the washer payment executer contract for its presenter, which it stores at
 * construction; payWasher takes the target id and an AppPaymentMethod.
 */
package com.velnetro.risense.executer;

import com.velnetro.risense.contract.PayWasherContact;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;

public class PayWasherWorker implements PayWasherContact.PayWasherExecute {
	private PayWasherContact.PayWasherPresenter presenter;
	
	public PayWasherWorker(PayWasherContact.PayWasherPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void payWasher(Long id, AppPaymentMethod paymentMethod) {
	}
}
