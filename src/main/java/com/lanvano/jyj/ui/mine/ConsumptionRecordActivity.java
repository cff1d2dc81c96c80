/*
 * Hosts three ConsumptionFragment instances, all, contracts and other, in one container and
 * switches among them with three tab buttons. onCreate reuses fragments found by tag, adds only
 * the missing ones in a single transaction, then shows the tab named by the "flag" extra. Each
 * show method activates its button through setTabButtonState and commits a transaction that shows
 * one fragment and hides the other two.
 */
package com.lanvano.jyj.ui.mine;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MyShopApplication;

/**
 * 消费记录
 */
public class ConsumptionRecordActivity extends BaseActivity {
   private MyShopApplication myApplication;
	private FragmentManager fragmentManager;
	private ConsumptionFragment allFragment;
	private ConsumptionFragment creditFragment;
	private ConsumptionFragment otherFragment;
	//按钮
	private Button btnPredeposit;
	private Button btnPdrecharge;
	private Button btnPdcash;

	/**
	 * consumeType must be "all", "credit" or "other" to select a tab when the screen opens.
	 */
	public static void launch(Context mContext,String consumeType) {
		Intent intent = new Intent(mContext, ConsumptionRecordActivity.class);
		intent.putExtra("flag",consumeType);
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption_record_list);
		//给头部设置标题
		setCommonHeader("消费记录");
		myApplication = (MyShopApplication) getApplicationContext();
		btnPredeposit = (Button) findViewById(R.id.btnPredeposit);
		btnPredeposit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPredeposit();
			}
		});
		btnPdrecharge = (Button) findViewById(R.id.btnPdrecharge);
		btnPdrecharge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPdrecharge();
			}
		});
		btnPdcash = (Button) findViewById(R.id.btnPdcash);
		btnPdcash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPdcash();
			}
		});

		//初始化fragment
		fragmentManager = getFragmentManager();
		// Fragments the manager restored after recreation are found here by tag, so they are
		// reused rather than added to the container again.
		allFragment = (ConsumptionFragment) fragmentManager.findFragmentByTag("all");
		creditFragment = (ConsumptionFragment) fragmentManager.findFragmentByTag("credit");
		otherFragment = (ConsumptionFragment) fragmentManager.findFragmentByTag("other");
		//将fragment的实例添加到相应的碎片中
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (allFragment == null) {
			// The all tab sends an empty state_type, credit sends "contracts" and other sends
			// "other".
			allFragment = ConsumptionFragment.newInstance("");
			transaction.add(R.id.llFragmentContent, allFragment, "all");
		}
		if (creditFragment == null) {
			creditFragment = ConsumptionFragment.newInstance("contracts");
			transaction.add(R.id.llFragmentContent, creditFragment, "credit");
		}
		if (otherFragment == null) {
			otherFragment = ConsumptionFragment.newInstance("other");
			transaction.add(R.id.llFragmentContent, otherFragment, "other");
		}
		// Every fragment added here stays visible until a show method hides the others.
		transaction.commit();

		//按传入的类型显示对应的页
		String flag = getIntent().getStringExtra("flag");
		// Any other flag value activates no button and hides no fragment.
		switch (flag){
			case "all":
				showPredeposit();
				break;
			case "credit":
				showPdrecharge();
				break;
			case "other":
				showPdcash();
				break;
		}
	}

	/**
	 * Each tab method commits its own transaction. Hidden fragments stay attached, so switching
	 * tabs keeps each list and its page instead of reloading.
	 */
	private void showPredeposit(){
		setTabButtonState(btnPredeposit);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.show(allFragment);
		transaction.hide(creditFragment);
		transaction.hide(otherFragment);
		transaction.commit();
	}

	private void showPdrecharge(){
		setTabButtonState(btnPdrecharge);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(allFragment);
		transaction.show(creditFragment);
		transaction.hide(otherFragment);
		transaction.commit();
	}

	private void showPdcash(){
		setTabButtonState(btnPdcash);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(allFragment);
		transaction.hide(creditFragment);
		transaction.show(otherFragment);
		transaction.commit();
	}

	/**
	 *保证只有一个按钮的状态是activated
	 * */
	private void setTabButtonState(Button btn) {
		// Clearing all three first leaves exactly one button activated, whichever was active
		// before.
		btnPredeposit.setActivated(false);
		btnPdrecharge.setActivated(false);
		btnPdcash.setActivated(false);
		btn.setActivated(true);
	}
}
