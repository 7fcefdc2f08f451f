/*
 * Receives dispatch results; error calls may carry a null model.
 */
package com.alrevik.chho.common.action;

public interface OnActionCallBack {

	void onSuccess(ParseModel parseModel);

	void onError(ParseModel parseModel, String errorMsg);

}
