/*
 * Shows the details of one withdrawal record whose id comes in the launching intent. launch stores
 * the id under PDC_ID, initView reads it back and sets the title, and initPresenter then calls
 * loadPdcashinfo. That method posts the id and login key to the member_fund pdcashinfo endpoint.
 * On success the parsed record fills the detail rows, with the payment-time row shown only when
 * the payment state is "1"; on failure it only closes the loading dialog.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.PdcashinfoEntity;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

public class PdcashDtActivity extends BaseActivity {

	/**
	 * Extra key written by launch and read by initView, so both sides must use this same value.
	 */
	public static String PDC_ID = "pdc_id";

	@Bind(R.id.tvCommonTitle)
	TextView mTvCommonTitle;
	@Bind(R.id.tvCommonRight)
	TextView mTvCommonRight;
	@Bind(R.id.tvCommonTitleBorder)
	TextView mTvCommonTitleBorder;
	@Bind(R.id.tv_pdc_sn)
	MTextView mTvPdcSn;
	@Bind(R.id.tv_pdc_amount)
	MTextView mTvPdcAmount;
	@Bind(R.id.tv_pdc_bank_name)
	MTextView mTvPdcBankName;
	@Bind(R.id.tv_pdc_bank_no)
	MTextView mTvPdcBankNo;
	@Bind(R.id.tv_pdc_bank_user)
	MTextView mTvPdcBankUser;
	@Bind(R.id.tv_pdc_add_time_text)
	MTextView mTvPdcAddTimeText;
	@Bind(R.id.tv_pdc_payment_state_text)
	MTextView mTvPdcPaymentStateText;
	@Bind(R.id.tv_pdc_payment_time_text)
	MTextView mTvPdcPaymentTimeText;
	@Bind(R.id.ll_pdc_payment_time_text)
	LinearLayout mLlPdcPaymentTimeText;

	private MyShopApplication myApplication;
	private String mPdcId;

	/**
	 * 打开提现详情页
	 * @param context
	 * @param pdc_id 提现记录id
	 */
	public static void launch(Context context, String  pdc_id) {
		Intent intent = new Intent(context, PdcashDtActivity.class);
		intent.putExtra(PDC_ID, pdc_id);
		context.startActivity(intent);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_pd_cash_dt;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Without the extra this is null, and string concatenation then puts the text null into
		// the request URL.
		mPdcId = this.getIntent().getStringExtra(PDC_ID);
		mTvCommonTitle.setText("提现详情");
		myApplication = (MyShopApplication) mActivity.getApplicationContext();
	}

	@Override
	public void initPresenter() {
		// Relies on mPdcId and myApplication having been set in initView.
		loadPdcashinfo();
	}

	private void loadPdcashinfo() {
		mLoadingDialog.show();
		// The id and login key both travel in the query string; nothing else is sent.
		String url = "https://www.shop.example/mobile/index.php?act=member_fund&op=pdcashinfo&pdc_id=" + mPdcId + "&key=" + myApplication.getLoginKey();
		HttpUtil.doPost(url, new JsonCallBack() {
			@Override
			public void onSuccess(String result) {
				mLoadingDialog.cancel();
				PdcashinfoEntity respose = JsonMananger.jsonToBean(result, PdcashinfoEntity.class);
				// If the response, its datas or its info is missing, the rows stay as laid out and
				// only the dialog is closed.
				if (respose != null && respose.getDatas() != null && respose.getDatas().getInfo() != null) {
					PdcashinfoEntity.DatasBean.InfoBean bean = respose.getDatas().getInfo();
					mTvPdcSn.setText(bean.getPdc_sn());
					// Prefixes the yuan sign, so an amount of 100.00 shows as ¥100.00.
					mTvPdcAmount.setText("¥" + bean.getPdc_amount());
					mTvPdcBankName.setText(bean.getPdc_bank_name());
					mTvPdcBankNo.setText(bean.getPdc_bank_no());
					mTvPdcBankUser.setText(bean.getPdc_bank_user());
					mTvPdcAddTimeText.setText(bean.getPdc_add_time_text());
					mTvPdcPaymentStateText.setText(bean.getPdc_payment_state_text());
					mTvPdcPaymentTimeText.setText(bean.getPdc_payment_time_text());
					// Writing "1".equals(...) lets a null state fall through to hiding the row
					// instead of throwing.
					if ("1".equals(bean.getPdc_payment_state())) {
						mLlPdcPaymentTimeText.setVisibility(View.VISIBLE);
					} else {
						mLlPdcPaymentTimeText.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailed(Exception e) {
				// No message is shown, so the page stays with its empty layout.
				mLoadingDialog.cancel();
			}
		});
	}

	@OnClick({R.id.btnBack})
	public void onClick(View view) {
		// btnBack is the only id bound to this handler, so any other id does nothing.
		switch (view.getId()) {
			case R.id.btnBack:
				finish();
				break;
		}
	}
}
