/*
 * Lists contract texts that wait for the seller's confirmation, fetched page by page from the shop
 * server into a ContractTextAdapter shown in an XListView. initView sets up the title, the
 * buttons, the row click handlers and the load-more listener, and initPresenter shows the loading
 * dialog and fetches page 1. mPageno is shared by versionState, the list callbacks and the
 * ConfirmText event: page 1 replaces the adapter's rows and later pages append to them. Confirming
 * a row calls sellConfirm, which removes that row on success and posts a ContractQuanEvent.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractTextAdapter;
import com.lanvano.jyj.bean.ConfirmText;
import com.lanvano.jyj.bean.ContractQuanEvent;
import com.lanvano.jyj.bean.VersionState;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 待确认的合同文本
 */
public class ContractTextActivity extends BaseActivity {

    private MyShopApplication mApplication;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.ivRight)
    ImageView mIvRight;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.xListView)
    XListView mXListView;

    private int mPageno = 1;
    private ContractTextAdapter mAdapter;

    /**
     * Starts this screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ContractTextActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mine_contract_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mApplication = (MyShopApplication) mActivity.getApplicationContext();

        mTvTitle.setText("文本确认");
        mIvRight.setImageResource(R.drawable.ic_contract_new);
        mIvRight.setVisibility(View.VISIBLE);
        //添加合同控制
        UPMSUtil.rightControl("member_contracts&add_contracts",mIvRight);

        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order,"您目前没有待确认文本","可以去试试签订合同");
        // Registering here and unregistering in onDestroy lets the ConfirmText handler reload the
        // list.
        EventBus.getDefault().register(this);
        // The adapter starts empty, and versionState fills it.
        mAdapter = new ContractTextAdapter(mActivity,new ArrayList<>());
        mAdapter.setOnInViewClickListener(R.id.tv_ok, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {
                //文本确认
                    if (!UPMSUtil.isControlTip(mActivity,"member_contracts&change_state")){
                // The confirm dialog opens only when UPMSUtil.isControlTip returns false for the
                // change-state permission; confirming it passes the row's position to sellConfirm.
                NCDialog delNCDialog = new NCDialog(mActivity);
                delNCDialog.setText1("是否确认合同文本？");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        sellConfirm(position);
                    }
                });
                delNCDialog.showPopupWindow();
                    }
            }
        });

        mAdapter.setOnInViewClickListener(R.id.tv_read, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {
                //查看
                VersionState.DatasBean data = mAdapter.getList().get(position);
                // A row flagged as readable opens the detail screen by its ct_id; any other row
                // shows a notice with its cancel button hidden.
                if (data.isIf_read()) {
                    ContractTextDetailsActivity.lunach(mActivity,data.getCt_id());
                } else {
                    NCDialog delNCDialog = new NCDialog(mActivity);
                    delNCDialog.setText1("提醒");
                    delNCDialog.setText2("功能正在开发中，请前往网页版查看");
                    delNCDialog.btnCancel.setVisibility(View.GONE);
                    delNCDialog.showPopupWindow();
                }
            }
        });
        mXListView.setAdapter(mAdapter);

        // Both pull gestures start disabled; a successful load later sets load-more from the
        // response's hasmore flag.
        mXListView.setPullRefreshEnable(false);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mPageno = 1;
                versionState();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits 1000 ms, then raises mPageno before fetching, for example from 1
                // to 2.
                mXListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageno++;
                        versionState();
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void initPresenter() {

        mLoadingDialog.show();
        versionState();
    }


    //EventBus 文本确认后刷新列表
    public void onEventMainThread(ConfirmText confirmText) {
        // Only a ConfirmText with the refresh flag set reloads the list, starting again from page
        // 1 and without showing the loading dialog.
        if (confirmText.isRefresh()){
            mPageno = 1;
            versionState();
        }
    }

    private void versionState() {

        // page carries Constants.PAGESIZE as the page size and curpage carries mPageno, for
        // example curpage=2 after one load-more.
        String url = "https://www.contract-shop.example/mobile/index.php?act=member_contracts&op=versionstate&key=" +
                mApplication.getLoginKey() + "&state_type=state_sellconfirm" + "&page=" + Constants.PAGESIZE + "&curpage=" + mPageno;

        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // ButterKnife.unbind in onDestroy sets mXListView to null, so a response that
                // arrives after the activity is destroyed is ignored here and in onFailed.
                if (mXListView == null) return;
                mXListView.stopLoadMore();
                mLoadingDialog.cancel();

                VersionState respose = JsonMananger.jsonToBean(result,VersionState.class);
                if (respose != null) {
                    // Load-more stays enabled only while the server reports more pages.
                    mXListView.setPullLoadEnable(respose.isHasmore());
                    List<VersionState.DatasBean> data = respose.getDatas();
                    // Page 1 clears the old rows first, so a refresh replaces the list while later
                    // pages append.
                    if (mPageno == 1 ) {
                        mAdapter.removeAll();
                    }
                    if (data != null && data.size() != 0) {
                        mAdapter.addAll(data);
                        mMyListEmpty.setVisibility(View.GONE);
                        mXListView.setVisibility(View.VISIBLE);
                    } else if (mAdapter.getList().size() == 0) {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mXListView.setVisibility(View.GONE);
                    }
                } else {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    mXListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mXListView == null) return;
                mXListView.stopLoadMore();
                mLoadingDialog.cancel();

                mMyListEmpty.setVisibility(View.VISIBLE);
                mXListView.setVisibility(View.GONE);
            }
        });
    }

    //卖方文本确认
    private void sellConfirm(final int  position) {
        // The ct_id is read at the given position when the request is built, and the same position
        // is removed on success.
        mLoadingDialog.show("正在确认");
        String url = "https://www.contract-shop.example/mobile/index.php?act=member_contracts&op=change_state&key="+
                mApplication.getLoginKey()+"&state_type=buyer_confirm&ct_id=" + mAdapter.getList().get(position).getCt_id();

        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();

                BaseRespose respose = JsonMananger.jsonToBean(result,BaseRespose.class);

                // Any response that parses counts as success: the row is removed and a
                // ContractQuanEvent carrying true is posted on the default EventBus.
                if (respose != null) {
                    mAdapter.remove(position);
                    EventBus.getDefault().post(new ContractQuanEvent(true));
                    if (mAdapter.list.size() == 0) {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mXListView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // On failure the row stays in the list and a short toast is shown.
                Toast.makeText(mActivity, "确认失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before unbinding; after unbind the view fields are null, and the list
        // callbacks check for that.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        // ivLeft closes the screen, and ivRight opens the new-contract screen.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                NewContractActivity.launch(mActivity);
                break;
        }
    }


}
