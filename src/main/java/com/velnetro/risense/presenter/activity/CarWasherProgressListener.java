/*
 * Progress interrupt listener for the car-washer guide screen: when the progress dialog is
 * interrupted, it dismisses the given dialog, but only if that dialog is non-null and currently
 * showing.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;

import com.velnetro.risense.common.base.BaseActivity;

class CarWasherProgressListener implements BaseActivity.ProgressInterruptListener {
	final CarWasherGuideActivity activity;
	
	CarWasherProgressListener(CarWasherGuideActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onProgressInterruptListener(ProgressDialog dialog) {
		if(null!=dialog&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
}
