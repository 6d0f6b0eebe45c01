package com.velnetro.risense.presenter.activity;

import com.velnetro.risense.common.weight.dialog.CustomDialog;

/**
 * The positive button ("结束洗车") stops washing and the negative ("继续洗车") continues it. Both only delegate to guideActions.
 */
class CarWasherGuideNegativeListener implements CustomDialog.OnClickBottomListener {
	final CarWasherGuideActions guideActions;
	
	CarWasherGuideNegativeListener(CarWasherGuideActions guideActions){
		this.guideActions=guideActions;
	}
	
	@Override
	public void onPositiveClick() {
		this.guideActions.stopWashing();
	}
	
	@Override
	public void onNegativeClick() {
		this.guideActions.requestContinue();
	}
	
}
