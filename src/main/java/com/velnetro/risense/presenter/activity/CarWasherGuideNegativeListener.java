package com.velnetro.risense.presenter.activity;

import com.velnetro.risense.common.weight.dialog.CustomDialog;

/**
 * The positive button stops washing and the negative gives up. Both only delegate to guideActions.
 */
class CarWasherGuideNegativeListener implements CustomDialog.OnClickBottomListener {
	final CarWasherGuideActivity.CarWasherGuideActions guideActions;
	
	CarWasherGuideNegativeListener(CarWasherGuideActivity.CarWasherGuideActions customer){
		this.guideActions=customer;
	}
	
	@Override
	public void onPositiveClick() {
		this.guideActions.stopWashing();
	}
	
	@Override
	public void onNegativeClick() {
		this.guideActions.giveUp();
	}
	
}
