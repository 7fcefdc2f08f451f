/*
 * Implements the source presenter for picking and pre-checking a pacs source. onCreate must run
 * first to take the activity from the view and the API service from the Retrofit helper; until
 * then every method returns without a request. Each method builds a map with the stored user id
 * and its own keys, and composes the call with the activity's setThread and bindToLifecycle. It
 * shows loading on subscribe and stops it through onComplete on both outcomes. Results go to
 * IPacsSourceView callbacks, while a passed pre-check opens the confirmation activity with the
 * same submit object.
 */
package com.alrevik.chho.ui.pacs.persenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.pacs.bean.PacsCfInfoBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderSubmit;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceStartDate;
import com.alrevik.chho.ui.pacs.view.IPacsSourceView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：pacs检查号源相关
 */

public class PacsSourcePresenterImpl extends PacsSourcePresenter {

	private ClientBaseActivity mActivity;
	private ClientApiService mCommonApiService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.mActivity = (ClientBaseActivity) mView.getActivity();
		this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
	}

	@Override
	public void getPacsCfInfo(String medCardId) {
		if(mCommonApiService!=null){
			Map<String, String> params = new HashMap<>();
			params.put("medCardId", medCardId);
			params.put("userid", CommonSharePreference.getUserId());
			mCommonApiService
					.getPacsCfInfo(params)
					.compose(mActivity.setThread())
					.compose(mActivity.bindToLifecycle())
					.subscribe(new DefaultRxObserver<BasicResponse<PacsCfInfoBean>>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
							if(mView!=null){
								mView.onStartLoading();
							}
						}

						@Override
						public void onSuccess(BasicResponse<PacsCfInfoBean> resultBean) {
							// Loading stops first; a response without data ends silently with no
							// view callback.
							onComplete();
							if(mView!=null&&resultBean.getData()!=null){
								mView.onSetPacsCfInfoBean(resultBean.getData());
							}
						}

						@Override
						public void onBadServer(BasicResponse<PacsCfInfoBean> resultBean) {
							super.onBadServer(resultBean);
							// Loading is stopped even with no view attached; the toast is shown
							// only while a view exists.
							onComplete();
							if(mView!=null){
								ToastUtils.show(resultBean.getMsg());
							}
						}

						@Override
						public void onComplete() {
							if(mView!=null){
								mView.onStopLoading();
							}
						}
					});
		}
	}

	@Override
	public void loadPacsSourceStartDate() {
		if(mCommonApiService!=null){
			Map<String, String> params = new HashMap<>();
			params.put("userid",CommonSharePreference.getUserId());
			mCommonApiService
					.loadPacsSourceStartDate(params)
					.compose(mActivity.setThread())
					.compose(mActivity.bindToLifecycle())
					.subscribe(new DefaultRxObserver<BasicResponse<PacsSourceStartDate>>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
							if(mView!=null){
								mView.onStartLoading();
							}
						}

						@Override
						public void onSuccess(BasicResponse<PacsSourceStartDate> response) {
							onComplete();
							if(mView!=null&&response.getData()!=null){
								mView.onSePacsSourceStartDate(response.getData());
							}
						}

						@Override
						public void onBadServer(BasicResponse<PacsSourceStartDate> response) {
							super.onBadServer(response);
							onComplete();
							if(mView!=null){
								ToastUtils.show(response.getMsg());
							}
						}

						@Override
						public void onComplete() {
							if(mView!=null){
								mView.onStopLoading();
							}
						}
					});
		}
	}

	@Override
	public void loadPacsSourceLists(String visitDate, String sourceType, String sourceLimitedStr) {
		if(mCommonApiService!=null){
			Map<String, String> params = new HashMap<>();
			params.put("userid",CommonSharePreference.getUserId());
			// All three filters are sent exactly as given; null arguments are put into the map
			// unchanged.
			params.put("visitDate",visitDate);
			params.put("sourceType",sourceType);
			params.put("sourceLimitedStr",sourceLimitedStr);
			mCommonApiService
					.loadPacsSourceBean(params)
					.compose(mActivity.setThread())
					.compose(mActivity.bindToLifecycle())
					.subscribe(new DefaultRxObserver<BasicResponse<List<PacsSourceBean>>>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
							if(mView!=null){
								mView.onStartLoading();
							}
						}

						@Override
						public void onSuccess(BasicResponse<List<PacsSourceBean>> response) {
							onComplete();
							if(mView!=null&&response.getData()!=null){
								mView.onSetPacsSourceList(response.getData());
							}
						}

						@Override
						public void onBadServer(BasicResponse<List<PacsSourceBean>> response) {
							super.onBadServer(response);
							onComplete();
							if(mView!=null){
								// On failure the view gets its own error callback as well as the
								// toasted server message.
								mView.onSetPacsSourceListError();
								ToastUtils.show(response.getMsg());
							}
						}

						@Override
						public void onComplete() {
							if(mView!=null){
								mView.onStopLoading();
							}
						}
					});
		}
	}

	@Override
	public void checkPutPacsOrder(PacsOrderSubmit pacsOrderSubmit) {
		if(mCommonApiService!=null){
			Map<String, String> params = new HashMap<>();
			params.put("userid",CommonSharePreference.getUserId());
			// String.valueOf turns the submit fields into text whatever their type; if they are
			// object fields and null, they are sent as the text null.
			params.put("medCardId",String.valueOf(pacsOrderSubmit.medCardId));
			params.put("sourceId",String.valueOf(pacsOrderSubmit.sourceId));
			// hospId is always sent as the text 1, whatever the submit object holds.
			params.put("hospId",String.valueOf(1));
			mCommonApiService
					.checkPutPacsOrder(params)
					.compose(mActivity.setThread())
					.compose(mActivity.bindToLifecycle())
					.subscribe(new DefaultRxObserver<BasicResponse>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
							if(mView!=null){
								mView.onStartLoading();
							}
						}

						@Override
						public void onSuccess(BasicResponse response) {
							onComplete();
							if(mView!=null){
								// On a passed check the presenter navigates by itself, passing the
								// same pacsOrderSubmit to the confirmation activity; the view gets
								// no success callback.
								ActivityJumpUtils.openPacsSourceConfirmActivity(mActivity,pacsOrderSubmit);
							}
						}

						@Override
						public void onBadServer(BasicResponse response) {
							super.onBadServer(response);
							onComplete();
							if(mView!=null){
								// A failed check opens nothing and hands the server message to
								// onCheckPutPacsOrderError.
								mView.onCheckPutPacsOrderError(response.getMsg());
							}
						}

						@Override
						public void onComplete() {
							if(mView!=null){
								mView.onStopLoading();
							}
						}
					});
		}
	}
}
