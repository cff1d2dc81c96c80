/*
 * Lists, page by page, the contract texts waiting for the buyer's confirmation. Each one can be
 * confirmed in place or opened in ContractTextDetailsActivity. versionState fetches the page in
 * mPageno and either replaces the adapter rows (page 1) or appends to them, then switches between
 * the list and the empty-state view. A ConfirmText event from the details screen reloads page 1,
 * and a confirm done here posts ContractQuanEvent. The fragment registers with EventBus in
 * initView, and in onDestroyView it unregisters and then unbinds its views.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractTextAdapter;
import com.lanvano.jyj.bean.ConfirmText;
import com.lanvano.jyj.bean.ContractQuanEvent;
import com.lanvano.jyj.bean.VersionState;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.base.BaseFragment;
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

public class ContractTextFragment extends BaseFragment {


    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.xListView)
    XListView mXListView;


    private ContractTextAdapter mAdapter;
    private MyShopApplication mApplication;
    /**
     * Page requested by the next versionState call. It starts at 1, is reset to 1 for a reload and
     * goes up by one for each load-more.
     */
    private int mPageno = 1;


    @Override
    public int initContentView() {
        return R.layout.fragment_mine_contract_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "您目前没有待确认文本", "可以去试试签订合同");
        // Registering is what lets onEventMainThread receive ConfirmText posts. It is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mAdapter = new ContractTextAdapter(mActivity, new ArrayList<VersionState.DatasBean>());
        // 适配器控件监听
        mAdapter.setOnInViewClickListener(R.id.tv_ok, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, final Integer position, Object values) {
                NCDialog delNCDialog = new NCDialog(getActivity());
                delNCDialog.setText1("是否确认合同文本？");
                delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        sellConfirm(position);
                    }
                });
                delNCDialog.showPopupWindow();
            }
        });
        mXListView.setAdapter(mAdapter);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //条目监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the list view position before indexing the adapter's list, so
                // position 1 opens item 0.
                ContractTextDetailsActivity.lunach(mActivity, mAdapter.getList().get(position - 1).getCt_id());

            }
        });
        // Both gestures start off. Load-more is switched on only after a response reports hasmore.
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
                // Waits one second before moving to the next page and fetching it.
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

    /* Post调用这个方法 */
    public void onEventMainThread(ConfirmText confirmText) {
        if (confirmText.isRefresh()) {
            mPageno = 1;
            versionState();
        }

    }

    /**
     * Requests page mPageno, with Constants.PAGESIZE rows per page, of the texts in
     * state_sellconfirm.
     */
    private void versionState() {
        // 待确认文本 state_sellconfirm
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=versionstate&key=" + mApplication.getLoginKey() + "&state_type=state_sellconfirm&page=" + Constants.PAGESIZE + "&curpage=" + mPageno;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // A null list view means onDestroyView unbound the views while the request was in
                // flight, so only the dialog is dismissed.
                if (mXListView == null) {
                    mLoadingDialog.cancel();
                    return;
                }
                mXListView.stopLoadMore();
                mLoadingDialog.cancel();
                VersionState respose = JsonMananger.jsonToBean(result, VersionState.class);
                if (respose != null) {
                    mXListView.setPullLoadEnable(respose.isHasmore());
                    List<VersionState.DatasBean> data = respose.getDatas();
                    // Page 1 replaces the rows instead of appending. An empty later page keeps the
                    // existing rows, and the empty-state view shows only when the adapter ends up
                    // with none.
                    if (mPageno == 1) mAdapter.removeAll();
                    if (data != null && data.size() != 0) {
                        mAdapter.addAll(data);
                        mMyListEmpty.setVisibility(View.GONE);
                        mXListView.setVisibility(View.VISIBLE);
                    } else if (mAdapter.list.size() == 0) {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mXListView.setVisibility(View.GONE);
                    }
                } else if (mAdapter.list.size() == 0) {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    mXListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mXListView == null) {
                    mLoadingDialog.cancel();
                    return;
                }
                mXListView.stopLoadMore();
                mLoadingDialog.cancel();
                // A failed request keeps any rows already shown and falls back to the empty-state
                // view only when there are none.
                if (mAdapter.list.size() == 0) {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    mXListView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * The row is looked up at position in the adapter's list when the URL is built. On a non-null
     * reply that row is removed locally without a refetch, and ContractQuanEvent(true) is posted.
     */
    private void sellConfirm(final int position) {
        mLoadingDialog.show("正在确认");
        // 买家确认
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=change_state&key=" + mApplication.getLoginKey() + "&state_type=buyer_confirm&ct_id=" + mAdapter.getList().get(position).getCt_id();
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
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
                // A failure leaves the row in place and only shows a short toast.
                Toast.makeText(mActivity, "确认失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before ButterKnife.unbind nulls the views, so no later event reaches the
        // cleared fields. Pending versionState callbacks check mXListView for null instead.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


}
