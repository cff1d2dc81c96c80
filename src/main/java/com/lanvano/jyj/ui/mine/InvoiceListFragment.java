/*
 * Shows the member's saved invoices of one kind (ordinary or VAT) in a list with swipe buttons,
 * and lets the user add, edit, delete or mark a default invoice, or pick one in select mode.
 * newInstance packs the kind, the select flag and an invoice state into arguments; initView
 * unpacks them and wires the list, menu and click handlers; initPresenter starts the first load.
 * Every server call posts the login key, a successful delete reloads the whole list, and setting a
 * default patches the shared list in place. The ordinary path is taken only when state equals
 * STATE_ORD, and any other value takes the VAT path.
 */
package com.lanvano.jyj.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.InvListViewAdapter;
import com.lanvano.jyj.bean.InVoiceListEntity;
import com.lanvano.jyj.bean.InvoiceList;
import com.lanvano.jyj.bean.InvoiceSelectEvent;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceListFragment extends BaseFragment {

    private static final String STATE = "state";
    private static final String IS_SELECT = "is_select";
    private static final String INVSTATE = "invState";
    private static final String STATE_ORD = "state_ord";
    private static final String STATE_VAT = "state_vat";
    /**
     * Values sent as inv_state by the list request and set on the two synthetic rows: "1" for
     * ordinary invoices, "2" for VAT invoices.
     */
    public static String INV_ORD_STATE = "1";   //普通发票
    public static String INV_VAT_STATE = "2";   //增值税发票
    /**
     * Titles of the two synthetic rows added in select mode; ordinary rows carry them in inv_title
     * and VAT rows in inv_company.
     */
    public static String NOINVOICE = "不需要发票"; //不开发票
    public static String UNIFIEDINVOICE = "统一开票 (以后再统一开票)"; //统一开票(以后再统一)
    private static String inv_state = INV_ORD_STATE; //普通发票
    private MyShopApplication myApplication;
    private String state;
    private boolean isSelect;
    /**
     * Row picked by the last delete swipe; the delete confirmation and the delete success handler
     * both read this field when they run, so they see whichever row was swiped last.
     */
    private InvoiceList.DatasBean.InvoiceListBean bean;
    /**
     * Rows from the latest successful list load, including the two synthetic rows in select mode;
     * set-default edits this same list in place.
     */
    private List<InvoiceList.DatasBean.InvoiceListBean> list;
    private String mInvState;
    private InvListViewAdapter adapter;

    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.listViewID)
    SlideAndDragListView mListView;

    /**
     * Packs the kind, the select flag and the invoice state into the arguments bundle that
     * initView reads back; arguments, unlike constructor parameters, are kept when Android
     * recreates the fragment.
     */
    public static InvoiceListFragment newInstance(String state, boolean isSelect, String invState) {
        InvoiceListFragment ingfragment = new InvoiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STATE, state);
        bundle.putBoolean(IS_SELECT, isSelect);
        bundle.putString(INVSTATE, invState);
        ingfragment.setArguments(bundle);
        return ingfragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    public void initView(Bundle aCache) {
        // Without arguments, state stays null and isSelect stays false.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            state = mBundle.getString(STATE);
            isSelect = mBundle.getBoolean(IS_SELECT);
            mInvState = mBundle.getString(INVSTATE);
        }
        myApplication = (MyShopApplication) mActivity.getApplicationContext();
        adapter = new InvListViewAdapter(mActivity, new ArrayList());

        // The empty view's button opens the add screen for the current kind; only the ordinary
        // screen also receives the select flag and invoice state.
        mMyListEmpty.tvBrows.setVisibility(View.VISIBLE);
        mMyListEmpty.tvBrows.setText("添加新发票");
        mMyListEmpty.tvBrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens only when the permission check returns false.
                if (!UPMSUtil.isControlTip(mActivity,"member_invoice&invoice_add")){
                    if (state.equals(STATE_ORD)){
                        InvoiceOrdActivity.launch(mActivity, isSelect,mInvState);
                    }else {
                        InvoiceVatActivity.launch(mActivity);
                    }
                }
            }
        });
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "您还没有添加过发票", "正确填写发票信息方便购物");
        // Both buttons sit on the right side (direction -1), and the order in which they are added
        // fixes buttonPosition: 0 is delete and 1 is edit, matching the switch below.
        Menu menu = new Menu(false, false, 0);
        // 0
        menu.addItem(new MenuItem.Builder().setWidth(150)
                .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_red)))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setDirection(-1)
                .setTextSize(14)
                .build());
        // 1
        menu.addItem(new MenuItem.Builder().setWidth(150)
                .setBackground(new ColorDrawable(getResources().getColor(R.color.invoice_yellow)))
                .setText("编辑")
                .setTextColor(Color.WHITE)
                .setDirection(-1)
                .setTextSize(14)
                .build());

        mListView.setMenu(menu);
        mListView.setAdapter(adapter);
        // set listener
        mListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // Returns 1 when either button is handled and 0 (i) for any other direction or
                // button index.
                int i=0;
                switch (direction) {
                    case -1:
                        switch (buttonPosition) {
                            case 0:
                                if (!UPMSUtil.isControl("member_invoice&invoice_del")) {
                                    bean = (InvoiceList.DatasBean.InvoiceListBean) mListView.getItemAtPosition(itemPosition);
                                    if (bean != null) {
                                        // Ids "-1" and "-2" mark the synthetic no-invoice and
                                        // unified-invoice rows built locally in select mode, so
                                        // they are never deleted or edited.
                                        if (!bean.getInv_id().equals("-1") && !bean.getInv_id().equals("-2")) {
                                            NCDialog ncDialog = new NCDialog(mActivity);
                                            ncDialog.setText1("操作提示");
                                            ncDialog.setText2("确认要删除该发票吗？");
                                            ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                                @Override
                                                public void onDialogConfirm() {
                                                    // Reads the bean field at the moment the user
                                                    // confirms, then sends the delete request.
                                                    invoiceDelete(bean.getInv_id());
                                                }
                                            });
                                            ncDialog.showPopupWindow();
                                        }
                                    }
                                } else {
                                    UPMSUtil.showTip(mActivity);
                                }
                                return 1;
                            case 1:
                                if (!UPMSUtil.isControlTip(mActivity,"member_invoice&invoice_add")){
                                    // Edit opens the screen for the row's kind with its id and
                                    // data; the ordinary screen also receives the row's default
                                    // flag.
                                    final InvoiceList.DatasBean.InvoiceListBean editBean = (InvoiceList.DatasBean.InvoiceListBean) mListView.getItemAtPosition(itemPosition);
                                    // 编辑操作
                                    if (state.equals(STATE_ORD)) {  //普通发票
                                        if (editBean != null) {
                                            if (!editBean.getInv_id().equals("-1") && !editBean.getInv_id().equals("-2")) {
                                                InvoiceOrdActivity.launch(mActivity, editBean.getInv_id(), editBean,editBean.getIs_default());
                                            }
                                        }
                                    } else {
                                        if (editBean != null) {
                                            if (!editBean.getInv_id().equals("-1") && !editBean.getInv_id().equals("-2")) {
                                                InvoiceVatActivity.launch(mActivity, editBean.getInv_id(), editBean);
                                            }
                                        }
                                    }
                                }
                                return 1;
                        }
                        break;
                }
                return i;
            }
        });
        mListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // A tap does anything only in select mode: the row and its id are posted on the
                // EventBus with the first flag set, then the host activity is closed.
                InvoiceList.DatasBean.InvoiceListBean bean = (InvoiceList.DatasBean.InvoiceListBean) mListView.getItemAtPosition(position);
                if (bean != null) {
                    if (isSelect){
                        EventBus.getDefault().post(new InvoiceSelectEvent(bean,bean.getInv_id(),true,false,false));
                        getActivity().finish();
                    }
                }
            }
        });
        adapter.setOnInViewClickListener(R.id.cbDefault, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                // A selected checkbox means the row is already the default, so no request is sent;
                // otherwise the row is looked up by position in the adapter list and its id is
                // sent to the server.
                if (!v.isSelected()){  //如果是已经选中的不需要发送请求
                    InvoiceList.DatasBean.InvoiceListBean defaultBean = adapter.getList().get(position);
                    loadingSetIsdefaultData(defaultBean.getInv_id(),position);
                }
            }
        });

    }

    @Override
    public void initPresenter() {
        // Shows the loading dialog before the first request; both list-load callbacks cancel it.
        mLoadingDialog.show();
        loadingInvoiceListData();
    }

    /**
     * 获取发票列表
     */
    public void loadingInvoiceListData() {
        String urlListt = "https://www.shop.example/mobile/index.php?act=member_invoice&op=invoice_list";
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        // Ordinary lists request inv_state "1"; every other kind requests "2".
        if (state.equals(STATE_ORD)) {
            map.put("inv_state", INV_ORD_STATE);
        } else {
            map.put("inv_state", INV_VAT_STATE);
        }
        HttpUtil.doPost(urlListt, map, new JsonCallBack() {
            @Override
            public void onSuccess(String str) {
                mLoadingDialog.cancel();
                InvoiceList invoiceList = JsonMananger.jsonToBean(str, InvoiceList.class);
                if (invoiceList != null) {
                    list = invoiceList.getDatas().getInvoice_list();
                    // In select mode the two synthetic rows are put in front of the server rows.
                    // Example: if the server returns invoices A and B, the list becomes [no
                    // invoice (-1), unified (-2), A, B] with four entries. Because of these rows,
                    // an empty server result still gives a size of 2 in select mode, so the empty
                    // view appears only outside select mode.
                    if (isSelect) {  //判断是选择时添加两种发票
                        InvoiceList.DatasBean.InvoiceListBean noInvoice = new InvoiceList.DatasBean.InvoiceListBean();
                        InvoiceList.DatasBean.InvoiceListBean unifiedInvoice = new InvoiceList.DatasBean.InvoiceListBean();
                        noInvoice.setInv_id("-1");
                        unifiedInvoice.setInv_id("-2");
                        if (state.equals(STATE_ORD)) {
                            noInvoice.setInv_state("1");
                            unifiedInvoice.setInv_state("1");
                            noInvoice.setInv_title(NOINVOICE);
                            unifiedInvoice.setInv_title(UNIFIEDINVOICE);
                        } else {
                            noInvoice.setInv_state("2");
                            unifiedInvoice.setInv_state("2");
                            noInvoice.setInv_company(NOINVOICE);
                            unifiedInvoice.setInv_company(UNIFIEDINVOICE);
                        }
                        list.add(0, noInvoice);
                        list.add(1, unifiedInvoice);
                    }
                    // When the result is empty, the empty view replaces the list and the adapter
                    // keeps its earlier rows.
                    if (list.size() == 0) {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        mMyListEmpty.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(Exception ex) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败，请稍后重试");
                // A failed load shows the empty view only when nothing was loaded before, so rows
                // from an earlier success stay visible.
                if (adapter.getCount() == 0) {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * POST 删除发票  //需要参数发票id
     */
    public void invoiceDelete(String inv_id) {
        String urlInvoiceDel = "https://www.shop.example/mobile/index.php?act=member_invoice&op=invoice_del";
        mLoadingDialog.show("正在删除");
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        map.put("inv_id", inv_id);
        RemoteDataHandler.asyncLoginPostDataString(urlInvoiceDel, map, myApplication, new RemoteDataHandler.Callback() {

            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                String json = data.getJson();
                // A 200 code with body "1" counts as a successful delete; a 200 with any other
                // body shows nothing, and any other code shows the API error taken from the body.
                if (data.getCode() == 200) {
                    if (json.equals("1")) {
                        ShopHelper.showMessage(mActivity, "删除成功");
                        if (bean != null) {
                            // In select mode the deleted row is posted on the EventBus with the
                            // second flag set; the list is then reloaded from the server, which
                            // also rebuilds the synthetic rows.
                            if (isSelect){
                                EventBus.getDefault().post(new InvoiceSelectEvent(bean,bean.getInv_id(),false,true,false));
                            }
                        }
                        loadingInvoiceListData();
                    }
                } else {
                    ShopHelper.showApiError(mActivity, json);
                }
            }
        });
    }

    /**
     * POST 设为默认发票  //需要参数发票id
     */
    public void loadingSetIsdefaultData(String inv_id,final Integer position) {
        String urlSetIsdefault = "https://www.shop.example/mobile/index.php?act=member_invoice&op=setIsdefault";
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        map.put("inv_id", inv_id);
        HttpUtil.doPost(urlSetIsdefault, map, new JsonCallBack() {
            @Override
            public void onSuccess(String str) {
                mLoadingDialog.cancel();
                BaseRespose addressRespose = JsonMananger.jsonToBean(str, BaseRespose.class);
                // Any response that parses counts as success. An InVoiceListEntity carrying this
                // fragment's state is posted, every row's is_default is reset to "0", and the row
                // with the matching id is set to "1". Example: defaults [1,0,0] for ids 5, 7 and 9
                // become [0,1,0] after a click on 7. The list is patched locally rather than
                // reloaded.
                if (addressRespose != null) {
                    EventBus.getDefault().post(new InVoiceListEntity(true,state));
                    for (int i = 0; i<list.size(); i++){
                        list.get(i).setIs_default("0");
                        if (list.get(i).getInv_id().equals(inv_id)){
                            list.get(i).setIs_default("1");
                        }
                    }
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception ex) {
                // A failed request only cancels the dialog and leaves the list unchanged.
                mLoadingDialog.cancel();
            }
        });
    }

}
