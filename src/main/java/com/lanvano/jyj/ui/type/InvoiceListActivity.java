/*
 * Hosts two InvoiceListFragment tabs, ordinary and VAT, in one container and switches between them
 * by showing one and hiding the other. launch passes a selection flag and an invoice state.
 * initView reads them, sets the title and header, creates both fragments with the same flag and
 * state, adds them and shows the ordinary tab. The current tab is held in the buttons' activated
 * flag, which the add button reads to choose an editor. InVoiceListEntity events received over
 * EventBus trigger list reloads.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.InVoiceListEntity;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.ui.mine.InvoiceListFragment;
import com.lanvano.jyj.ui.mine.InvoiceOrdActivity;
import com.lanvano.jyj.ui.mine.InvoiceVatActivity;

import de.greenrobot.event.EventBus;

public class InvoiceListActivity extends BaseActivity{

	/**
	 * Tab keys handed to each fragment and compared with InVoiceListEntity.getState() when events
	 * arrive.
	 */
	public static final String STATE_ORD = "state_ord";
	public static final String STATE_VAT = "state_vat"; //增票
	public static final String INV_STATE = "inv_state";
	private static final String IS_SELECT = "is_select";
	
	@Bind(R.id.tvCommonTitle)
	TextView tvCommonTitle;
	@Bind(R.id.tvCommonRight)
	TextView tvCommonRight;

	@Bind(R.id.btnOrd)
	Button mBtnOrd;
	@Bind(R.id.btnVat)
	Button mBtnVat;
	@Bind(R.id.btnAdd)
	Button mBtnAdd;

	private InvoiceListFragment ordFragment;
	private InvoiceListFragment vatFragment;
	private FragmentManager fragmentManager;
	private boolean isSelect;
	private String invState = "";

	public static void launch(Context context, boolean isSelect, String inv_state){
		Intent intent = new Intent(context, InvoiceListActivity.class);
		intent.putExtra(IS_SELECT, isSelect);
		intent.putExtra(INV_STATE, inv_state);
		context.startActivity(intent);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_invoice_list_view;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		isSelect = this.getIntent().getBooleanExtra(IS_SELECT, false);
		if (!isSelect) {
			tvCommonTitle.setText("发票管理");
		}else{
			tvCommonTitle.setText("选择发票");
			View tvSureView = findViewById(R.id.inclueHead);
			// Header visibility follows invState. Null or empty hides it, and "1" hides it. Any
			// other value, such as "2", shows it and is kept in invState for the fragments and the
			// add screen.
			if(!TextUtils.isEmpty(this.getIntent().getStringExtra(INV_STATE))) {
				invState = this.getIntent().getStringExtra(INV_STATE);
				if (!invState.equals("1") && !TextUtils.isEmpty(invState)) {
					tvSureView.setVisibility(View.VISIBLE);
				} else {
					tvSureView.setVisibility(View.GONE);
				}
			}else{
				tvSureView.setVisibility(View.GONE);
			}
		}

		//权限控制
		UPMSUtil.rightControl("member_invoice&invoice_add", mBtnAdd);

		ordFragment = InvoiceListFragment.newInstance(STATE_ORD, isSelect, invState);
		vatFragment = InvoiceListFragment.newInstance(STATE_VAT, isSelect, invState);
		this.fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.llFragmentInvoice, ordFragment);
		transaction.add(R.id.llFragmentInvoice,vatFragment);
		// Both fragments go into the same container. showOrd then hides the VAT one, and because
		// its transaction is committed after this one, the add runs first.
		transaction.commit();
		showOrd();
	}

	@Override
	public void initPresenter() {

	}

	/**
	 * 设置tab按钮状态
	 * @param btn
	 */
	private void setTabButtonState(Button btn){
		// The passed button ends up the only activated tab; btnAdd relies on this to know which
		// tab is current.
		mBtnOrd.setActivated(false);
		mBtnVat.setActivated(false);
		btn.setActivated(true);
	}

	private void showOrd(){
		setTabButtonState(mBtnOrd);

		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		transaction.show(this.ordFragment);
		transaction.hide(this.vatFragment);
		transaction.commitAllowingStateLoss();
	}

	private void showVat(){
		setTabButtonState(mBtnVat);

		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		transaction.hide(this.ordFragment);
		transaction.show(this.vatFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * When isSetDefualt is true, the other tab's list reloads; for example, a state_ord event
	 * refreshes the VAT list. Otherwise the screen switches to the event's tab and reloads that
	 * tab's list. Any state other than STATE_ORD counts as VAT.
	 */
	public void onEventMainThread(InVoiceListEntity entity){
		if(entity.isSetDefualt()){
			if (entity.getState().equals(STATE_ORD)) {
				vatFragment.loadingInvoiceListData();
			}else{
				ordFragment.loadingInvoiceListData();
			}
		}else {
			if (entity.getState().equals(STATE_ORD)) {
				showOrd();
				ordFragment.loadingInvoiceListData();
			} else {
				showVat();
				vatFragment.loadingInvoiceListData();
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(mActivity);
	}


	@OnClick({R.id.btnBack,R.id.btnAdd,R.id.btnOrd,R.id.btnVat})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.btnBack:
				finish();
				break;
				case R.id.btnAdd:
				//权限控制
				if(!UPMSUtil.isControlTip(mActivity, "member_invoice&invoice_add")) { // 未受限制，执行跳转
					// Reached only when the add right is not restricted. The active tab picks the
					// editor: the ordinary one gets isSelect and invState, while the VAT editor
					// gets neither.
					if (mBtnOrd.isActivated()) {
						InvoiceOrdActivity.launch(mActivity, isSelect, invState);
					} else {
						InvoiceVatActivity.launch(mActivity);
					}
				}
				break;
				case R.id.btnOrd:
				showOrd();
				break;
				case R.id.btnVat:
				showVat();
				break;
			default:
				break;
		}
	}

}
