/*
 * Shows one contract's details above a list of that contract's goods: a header view inflated into
 * the XListView holds the contract fields, and the list rows are the goods. initPresenter starts
 * loadContractInfo, whose success fills the header, copies shared values into mContractInfo and
 * then calls loadContractGoods, which pages through the goods using curpage and the list's
 * load-more callbacks. mData, mContractsState and mContractInfo are set by the info load and read
 * later by the click handlers, for example the row click that checks the contract state and
 * btn_new, which turns the loaded goods into a new-contract request. Favorite changes live only in
 * mIvCollect's selected state until onDestroy sends them, and a ContractUpdate REFRESH event
 * arriving through EventBus reloads the screen unless it has just deleted its own contract.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.AttributeAdapter;
import com.lanvano.jyj.adapter.ContractGoodsGridViewAdapter;
import com.lanvano.jyj.bean.Attribute;
import com.lanvano.jyj.bean.ContractGoods;
import com.lanvano.jyj.bean.ContractGoodsInfo;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.bean.NewContractInfo;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IXListViewListener so the list's pull gestures call onRefresh and onLoadMore; both
 * reuse loadContractGoods after changing curpage.
 */
public class ContractGoodsActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Intent extra keys shared by launch, launchGoods and initView; the name becomes the title and
     * the id is sent with each request.
     */
    private static final String CONTRACT_NAME = "contract_name";
    private static final String CONTRACT_ID = "contract_id";
    private static final String IS_GOODS_DETAILS = "is_goods_details";

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.lv_goods)
    XListView mLv_goods;
    @Bind(R.id.ivCollect)
    ImageView mIvCollect;
    @Bind(R.id.btn_new)
    Button mBtnNew;
    private MyShopApplication mApplication;
    private ContractGoodsGridViewAdapter mAdapter;
    private LinearLayout mLlXj;
    private ImageView mIvXj;
    private LinearLayout mLlXjItem;
    private LinearLayout mLlYd;
    private ImageView mIvYd;
    private LinearLayout mLlYdItem;
    private LinearLayout mLlBill;
    private TextView mTvCompany;
    private TextView mTvYse;
    private TextView mTvXye;
    private TextView mTvSxb;
    private TextView mTvXyb;
    private TextView mTvZhk;
    private TextView mTvHtye;
    private TextView mTvYfye;
    private TextView mTvCz;
    private TextView mTvSxq;
    private ImageView mIvInfo;
    private MTextView mTvContractId;
    private MTextView mTvContractName;
    private TextView mTvShop;
    private TextView mTvGoodsTime;
    private TextView mTvOrderTime;
    private TextView mTvTime;
    private TextView mTvCloseTime;
    private MTextView mTvCloseReason;
    private TextView mTvPriceShow;
    private TextView mTvBillCreate;
    private TextView mTvBillTime;
    private TextView mTvBillLater;
    private TextView mTvGoodsNum;
    private TextView mTvGoodsTotal;
    private TextView mTvGoodsLimit;
    private TextView mTvLinkName;
    private TextView mTvLinkPhone;
    private TextView mTvAreaInfo;
    private MTextView mTvProjectAddr;
    private Button mBtnAgain;
    private Button mBtnRech;
    private String mContractId;
    /**
     * Contract data from the last successful info load; it is null until then, and the mBtnAgain
     * and mBtnRech handlers read it.
     */
    private ContractGoodsInfo.DatasBean mData;
    /**
     * Favorite flag as last reported by the server; onDestroy compares it with mIvCollect's
     * selected state to decide whether to send a change.
     */
    private boolean isFavorate;
    /**
     * Set once a delete succeeds, so the REFRESH event this screen posts does not make it reload
     * itself.
     */
    private boolean isDelete;
    /**
     * Filled from the info response and handed to NewContractActivity by the btn_new click; fields
     * that are set only for non-empty values keep their earlier values across reloads.
     */
    private NewContractInfo mContractInfo;
    private MyListView mLvGoodsAtrr;
    private AttributeAdapter mAttributeAdapter;
    /**
     * Goods page number starting at 1; onLoadMore raises it before the request and a failed
     * request lowers it again, so the next pull asks for the same page.
     */
    private int curpage = 1;
    /**
     * Empty until the info load; a row click opens goods details only when this equals "40".
     */
    private String mContractsState = "";
    /**
     * Formatted receivable sum handed to ContractPayActivity; it is null before the info load.
     */
    private String receivableSum;
    private TextView tvStartTime, tvEndTime;

    /**
     * Opens the screen in its default mode, with IS_GOODS_DETAILS set to false.
     */
    public static void launch(Context context, String contractName, String contractId) {
        Intent intent = new Intent(context, ContractGoodsActivity.class);
        intent.putExtra(CONTRACT_NAME, contractName);
        intent.putExtra(CONTRACT_ID, contractId);
        intent.putExtra(IS_GOODS_DETAILS,false);
        context.startActivity(intent);
    }

    /**
     * Same as launch but with IS_GOODS_DETAILS set to true, which makes initView change mBtnNew's
     * label.
     */
    public static void launchGoods(Context context, String contractName, String contractId) {
        Intent intent = new Intent(context, ContractGoodsActivity.class);
        intent.putExtra(CONTRACT_NAME, contractName);
        intent.putExtra(CONTRACT_ID, contractId);
        intent.putExtra(IS_GOODS_DETAILS,true);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mine_contract_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra(CONTRACT_NAME));
        ivRight.setImageResource(R.drawable.ic_contract_delete);
        ivRight.setVisibility(View.GONE);
        mLv_goods.setXListViewListener(this);
        // Both pull gestures start disabled; loadContractGoods turns load-more on only while more
        // pages remain.
        mLv_goods.setPullLoadEnable(false);
        mLv_goods.setPullRefreshEnable(false);
        mLv_goods.setFocusable(false);
        // Starts with an empty list; loadContractGoods fills it page by page.
        mAdapter = new ContractGoodsGridViewAdapter(mActivity, new ArrayList<ContractGoods.DatasBean>());
        mLv_goods.setAdapter(mAdapter);
        mLv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats the first two list positions as header rows and maps a position
                // to the goods index position - 2, so position 2 is the first goods item; taps on
                // those first positions or on an empty list do nothing.
                if (mAdapter.getList().size() > 0 && position > 1) {
                    String state = mAdapter.getList().get(position - 2).getGoods_state();
                    // goods_state "0" and "10" show the same message, "1" is the only state that
                    // can lead to goods details, and any other value is ignored.
                    if (state.equals("0")) {
                        ShopHelper.showMessage(mActivity, "商品已下架");
                    } else if (state.equals("1")) {
                        // Any contract state other than "40", including the empty value before the
                        // info load, shows a dialog with only a confirm button instead of opening
                        // the goods.
                        if (!mContractsState.equals("40")) {
                            final NCDialog delNCDialog = new NCDialog(mActivity);
                            delNCDialog.setText1("提示");
                            delNCDialog.setText2("本合同未生效，无法通过合同价采购商品");
                            delNCDialog.btnCancel.setVisibility(View.GONE);
                            delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                @Override
                                public void onDialogConfirm() {

                                }
                            });
                            delNCDialog.showPopupWindow();
                        } else {
                            // When isControl returns true the action is blocked and the tip is
                            // shown; otherwise goods details opens with the goods id and contract
                            // id of the tapped row.
                            if(!UPMSUtil.isControl("goods&goods_detail")) {
                                Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                                intent.putExtra("goods_id", mAdapter.getList().get(position - 2).getGoods_id());
                                intent.putExtra("contracts_id", mAdapter.getList().get(position - 2).getContracts_id());
                                mActivity.startActivity(intent);
                            }else {
                                UPMSUtil.showTip(mActivity);
                            }
                        }
                    } else if (state.equals("10")) {
                        ShopHelper.showMessage(mActivity, "商品已下架");
                    }

                }
            }
        });
        mAdapter.notifyDataSetChanged();
        // The header is inflated without a parent and added to the list before its child views are
        // looked up; every contract field below lives in this header, not in the activity layout.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_mine_contract_goods_head, null);
        mLv_goods.addHeaderView(view);
        mLlXj = (LinearLayout) view.findViewById(R.id.ll_xj);
        mIvXj = (ImageView) view.findViewById(R.id.iv_xj);
        mLlXjItem = (LinearLayout) view.findViewById(R.id.ll_xj_item);
        // Tapping mLlXj toggles mLlXjItem and swaps the icon to match the new state; mLlYd below
        // works the same way for mLlYdItem.
        mLlXj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlXjItem.getVisibility() == View.VISIBLE) {
                    mLlXjItem.setVisibility(View.GONE);
                    mIvXj.setImageResource(R.drawable.ic_contract_open);
                } else {
                    mLlXjItem.setVisibility(View.VISIBLE);
                    mIvXj.setImageResource(R.drawable.ic_contract_close);
                }
            }
        });
        mLlYd = (LinearLayout) view.findViewById(R.id.ll_yd);
        mLlYdItem= (LinearLayout) view.findViewById(R.id.ll_yd_item);
        // mLlYdItem is forced to start collapsed, while mLlXjItem keeps the visibility given by
        // the layout.
        mLlYdItem.setVisibility(View.GONE);
        mIvYd= (ImageView) view.findViewById(R.id.iv_yd);
        mLlYd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlYdItem.getVisibility() == View.VISIBLE) {
                    mLlYdItem.setVisibility(View.GONE);
                    mIvYd.setImageResource(R.drawable.ic_contract_open);
                } else {
                    mLlYdItem.setVisibility(View.VISIBLE);
                    mIvYd.setImageResource(R.drawable.ic_contract_close);
                }
            }
        });
        mTvCompany = (TextView) view.findViewById(R.id.tv_company);
        mTvYse = (TextView) view.findViewById(R.id.tv_yse);
        mTvXye = (TextView) view.findViewById(R.id.tv_xye);
        mTvSxb = (TextView) view.findViewById(R.id.tv_sxb);
        mTvXyb = (TextView) view.findViewById(R.id.tv_xyb);
        mTvZhk = (TextView) view.findViewById(R.id.tv_zhk);
        mTvHtye = (TextView) view.findViewById(R.id.tv_htye);
        mTvYfye = (TextView) view.findViewById(R.id.tv_yfye);
        mTvCz = (TextView) view.findViewById(R.id.tv_cz);
        mTvSxq = (TextView) view.findViewById(R.id.tv_sxq);
        mIvInfo = (ImageView) view.findViewById(R.id.iv_info);
        tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
        mLlBill = (LinearLayout) view.findViewById(R.id.ll_bill);
        mTvContractId = (MTextView) view.findViewById(R.id.tv_contract_id);
        mTvContractName = (MTextView) view.findViewById(R.id.tv_contract_name);
        mTvShop = (TextView) view.findViewById(R.id.tv_shop);
        mTvGoodsTime = (TextView) view.findViewById(R.id.tv_goods_time);
        mTvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        mTvTime = (TextView) view.findViewById(R.id.tv_add_time);
        mTvCloseTime = (TextView) view.findViewById(R.id.tv_close_time);
        mTvCloseReason = (MTextView) view.findViewById(R.id.tv_close_reason);
        mTvPriceShow = (TextView) view.findViewById(R.id.tv_price_show);
        mTvBillCreate = (TextView) view.findViewById(R.id.tv_bill_create);
        mTvBillTime = (TextView) view.findViewById(R.id.tv_bill_time);
        mTvBillLater = (TextView) view.findViewById(R.id.tv_bill_later);
        mTvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
        mTvGoodsTotal = (TextView) view.findViewById(R.id.tv_goods_total);
        mTvGoodsLimit = (TextView) view.findViewById(R.id.tv_goods_limit);
        mTvLinkName = (TextView) view.findViewById(R.id.tv_link_name);
        mTvLinkPhone = (TextView) view.findViewById(R.id.tv_link_phone);
        mTvAreaInfo = (TextView) view.findViewById(R.id.tv_area_info);
        mTvProjectAddr = (MTextView) view.findViewById(R.id.tv_project_addr);
        mBtnAgain = (Button) view.findViewById(R.id.btn_again);
        mBtnRech = (Button) view.findViewById(R.id.btn_rech);
        mLvGoodsAtrr= (MyListView) view.findViewById(R.id.lv_goods_atrr);
        // Goes on only when isControlTip returns false; it reads mData and receivableSum, which
        // the info load sets.
        mBtnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UPMSUtil.isControlTip(mActivity,"member_contracts&recharge_add")) {
                    ContractPayActivity.launch(mActivity, mContractId, receivableSum,mData.getShow_money_c());
                }
            }
        });
        mBtnRech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole contract data to ContractRechActivity as JSON text.
                ContractRechActivity.launch(mActivity, JsonMananger.beanToJson(mData));
            }
        });
        mContractId = getIntent().getStringExtra(CONTRACT_ID);
        boolean isGoods=getIntent().getBooleanExtra(IS_GOODS_DETAILS,false);
        if(isGoods){
            ivRight.setVisibility(View.GONE);
            mBtnNew.setText("下单");
        }
        // The application object supplies the login key appended to the URL of each request on
        // this screen.
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        mAttributeAdapter = new AttributeAdapter(mActivity, new ArrayList<Attribute>(),true);
        mContractInfo = new NewContractInfo();
        mLvGoodsAtrr.setAdapter(mAttributeAdapter);
        mLvGoodsAtrr.setFocusable(false);
        UPMSUtil.rightControlColor("member_contracts&add_contracts",mBtnNew);
    }

    @Override
    public void initPresenter() {
        // This loading dialog is closed by the goods request callbacks or by an info request
        // failure, because a successful info load chains into loadContractGoods.
        mLoadingDialog.show();
        loadContractInfo();

    }

    /**
     * 加载合同信息
     */
    private void loadContractInfo() {
        // The login key and contracts_id go in the query string; a successful response is parsed
        // into ContractGoodsInfo and its datas become mData.
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=getContractsInfoById&key="
                + mApplication.getLoginKey() + "&contracts_id=" + mContractId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ContractGoodsInfo respose = JsonMananger.jsonToBean(result, ContractGoodsInfo.class);
                if (respose != null) {
                    // contractInfo holds the trade totals and mData the contract fields; both come
                    // from the same datas object.
                    ContractGoodsInfo.DatasBean.ExtendContractsTradeBean contractInfo = respose.getDatas().getExtend_contracts_trade();
                    mData=respose.getDatas();
                    mTvContractId.setText(mData.getContracts_sn());
                    mTvContractName.setText(mData.getContracts_name());
                    mTvShop.setText(mData.getStore_name());
                    // mBtnRech is hidden when is_lyzgs is 1 and shown for any other value.
                    if(mData.getIs_lyzgs()==1){
                        mBtnRech.setVisibility(View.GONE);
                    }else{
                        mBtnRech.setVisibility(View.VISIBLE);
                    }

                    // These labels are overwritten only when the value is non-empty; otherwise
                    // they keep their current text.
                    if(!TextUtils.isEmpty(mData.getReceivingdays())){
                        mTvGoodsTime.setText(mData.getReceivingdays()+"天");
                    }
                    if(!TextUtils.isEmpty(mData.getConfirmhours())){
                        mTvOrderTime.setText(mData.getConfirmhours()+"小时");
                    }

                    // 应收款
                    mTvYse.setText("¥" + ShopHelper.format(contractInfo.getReceivable_sum()));
                    // Kept as the formatted string, so the pay screen gets the same value this
                    // label shows.
                    receivableSum = ShopHelper.format(contractInfo.getReceivable_sum());
                    // Each money label gets its text first and is then passed with show_money_c to
                    // hideContractPrice; the other money labels below and mTvGoodsTotal follow the
                    // same order.
                    ShopHelper.hideContractPrice(mData.getShow_money_c(), mTvYse);

                    //总合款
                    mTvZhk.setText("¥" + ShopHelper.format(contractInfo.getGoods_money_sum()));
                    ShopHelper.hideContractPrice(mData.getShow_money_c(), mTvZhk);
                    //信用额
                    mTvXye.setText("¥" + ShopHelper.format(respose.getDatas().getCredit_amount())+"万元");
                    ShopHelper.hideContractPrice(mData.getShow_money_c(), mTvXye);
                    //可用额度
                    mTvHtye.setText("¥" + ShopHelper.format(contractInfo.getCredit_available()));
                    ShopHelper.hideContractPrice(mData.getShow_money_c(), mTvHtye);

                    //信用比
                    mTvXyb.setText(contractInfo.getCredit_proportion());
                    //授信比
                    mTvSxb.setText(contractInfo.getOn_credit());

                    DecimalFormat df = new DecimalFormat("0.00");   //构造方法的字符格式这里如果小数不足2位,会以0补足.
                    // credit_day must parse as a number; sqb keeps "0/0" when it is zero or
                    // negative, which also avoids dividing by zero. For days 15 and credit_day
                    // "30", the ratio 0.5 is padded by the 0.00 pattern and the label reads
                    // "15/30=0.50".
                    double creditDay = Double.valueOf(respose.getDatas().getCredit_day());
                    String sqb = "0/0";
                    if (Double.compare(creditDay, 0.0) > 0) {
                        sqb = df.format(respose.getDatas().getDays() / creditDay);
                        sqb = respose.getDatas().getDays() + "/" + respose.getDatas().getCredit_day() + "=" + sqb;
                    }
                    mTvYfye.setText(sqb);
                    mTvSxq.setText(mData.getCredit_day()+"天");

                    // Stored for the row click handler, which allows goods details only for state
                    // "40".
                    mContractsState = mData.getContracts_state();
                    ShopHelper.showState(mData.getContracts_state(), mIvInfo);
                    mTvCz.setText(mData.getState_desc());

                    // hidePrice "1" picks one label, and any other value picks the other.
                    if (mData.getHidePrice().equals("1")) {
                        mTvPriceShow.setText("隐藏");
                    } else {
                        mTvPriceShow.setText("显示");
                    }

                    // rec_type "1" and "2" set mTvBillCreate, an empty value shows the
                    // placeholder, and any other non-empty value leaves the label unchanged. For
                    // "2", mLlBill is hidden and the text is built from rec_timetype and
                    // rec_delaydays: "1m", "2m" and "3m" map to fixed period words, while any
                    // other value such as "15" becomes "15天", giving "自动/15天/期末+5天" when
                    // rec_delaydays is "5".
                    if(!TextUtils.isEmpty(mData.getRec_type())) {
                        if (mData.getRec_type().equals("1")) {
                            mTvBillCreate.setText("手动");
                        } else if (mData.getRec_type().equals("2")) {
                            mLlBill.setVisibility(View.GONE);
                            String recTimetype = "";
                            if (mData.getRec_timetype().equals("1m")) {
                                recTimetype = "单月";
                            } else if (mData.getRec_timetype().equals("2m")) {
                                recTimetype = "双月";
                            } else if (mData.getRec_timetype().equals("3m")) {
                                recTimetype = "季度";
                            } else {
                                recTimetype = mData.getRec_timetype()+"天";
                            }
                            mTvBillCreate.setText("自动/" + recTimetype + "/期末+" + mData.getRec_delaydays() + "天");
                        }
                    }else{
                        mTvBillCreate.setText("无");
                    }

                    // Start and end times fall back to the placeholder "无" when empty.
                    tvStartTime.setText(TextUtils.isEmpty(mData.getStart_time()) ? "无" : mData.getStart_time() + "");
                    tvEndTime.setText(TextUtils.isEmpty(mData.getEnd_time()) ? "无" : mData.getEnd_time() + "");

                    try {
                        Double.valueOf(contractInfo.getReceivable_sum());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    mBtnAgain.setVisibility(View.VISIBLE);
                    UPMSUtil.rightControlColor("member_contracts&recharge_add",mBtnAgain);
                    // The add and close times arrive as epoch seconds and are formatted by
                    // timeStamp2Date; mTvGoodsLimit below shows the same close time.
                    mTvTime.setText(timeStamp2Date(mData.getAdd_time()));

                    mTvCloseTime.setText(timeStamp2Date(mData.getClose_time()));
                    if(!TextUtils.isEmpty(mData.getClose_reason())) {
                        mTvCloseReason.setText(mData.getClose_reason());
                    }

                    mTvCompany.setText("合同小计");
                    mTvGoodsNum.setText(mData.getContracts_quantity());
                    mTvGoodsTotal.setText(mData.getInitial_amount());
                    ShopHelper.hideContractPrice(mData.getShow_money_c(), mTvGoodsTotal);
                    mTvGoodsLimit.setText(timeStamp2Date(mData.getClose_time()));

                    // The server's flag sets both isFavorate and the icon's selected state, so the
                    // two agree until the user taps mIvCollect.
                    isFavorate = mData.getIs_favorate();
                    if (isFavorate) {
                        mIvCollect.setSelected(true);
                    } else {
                        mIvCollect.setSelected(false);
                    }

                    mContractInfo.setStoreName(mData.getStore_name());
                    mContractInfo.setStoreId(mData.getStore_id());
                    // The limit is read back from mTvGoodsLimit so it carries the formatted date,
                    // and it is copied only when a close time exists.
                    String closeTime = mTvGoodsLimit.getText().toString();
                    if (!closeTime.equals("无")) {
                        mContractInfo.setContractLimit(closeTime);
                    }
                    mContractInfo.setContractNum(mData.getContracts_quantity());
                    mContractInfo.setContractTotal(mData.getInitial_amount());


                    if (!TextUtils.isEmpty(mData.getLink_name())) {
                        mTvLinkName.setText(mData.getLink_name());
                        mContractInfo.setLinkName(mData.getLink_name());
                    }

                    if (!TextUtils.isEmpty(mData.getLink_phone())) {
                        mTvLinkPhone.setText(mData.getLink_phone());
                        mContractInfo.setLinkPhone(mData.getLink_phone());
                    }

                    if (!TextUtils.isEmpty(mData.getProject_addr())) {
                        mTvProjectAddr.setText(mData.getProject_addr());
                        mContractInfo.setProject_addr(mData.getProject_addr());
                    }
                    if (!TextUtils.isEmpty(mData.getArea_info())) {
                        mTvAreaInfo.setText(mData.getArea_info());
                        mContractInfo.setArea_info(mData.getArea_info());
                        mContractInfo.setArea_id(mData.getArea_id());
                        mContractInfo.setCity_id(mData.getCity_id());
                    }

                    // Attributes are parsed only when the JSON text is non-empty and is not one of
                    // the two empty-array spellings checked here.
                    if(!TextUtils.isEmpty(mData.getContracts_add_attr())&&!mData.getContracts_add_attr().equals("[]")&&!mData.getContracts_add_attr().equals("[\n\n]")){
                        List<Attribute> allAttr= JSON.parseArray(mData.getContracts_add_attr(),Attribute.class);
                        List<Attribute> showAttr=new ArrayList<>();
                        // Attributes with an empty attr_type_isshare, or one equal to "2", are
                        // left out of both the shown list and mContractInfo.
                        for (Attribute attribute:allAttr){
                            if(!TextUtils.isEmpty(attribute.getAttr_type_isshare())){
                                if(!attribute.getAttr_type_isshare().equals("2")){
                                    showAttr.add(attribute);
                                }
                            }
                        }
                        if(showAttr.size()==0){
                            mLvGoodsAtrr.setVisibility(View.GONE);
                        }
                        mContractInfo.setAttrs(showAttr);
                        // A new adapter replaces the old one on each load, so a reload does not
                        // append attributes to the ones already shown.
                        mAttributeAdapter = new AttributeAdapter(mActivity, new ArrayList<Attribute>(),true);
                        mLvGoodsAtrr.setAdapter(mAttributeAdapter);
                        mAttributeAdapter.addAll(showAttr);
                    }else {
                        mLvGoodsAtrr.setVisibility(View.GONE);
                    }

                    // On the first load, goods are requested only after the info response parses,
                    // so mContractsState is set before any goods row can be tapped.
                    loadContractGoods();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the dialog closes and the goods are never requested.
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "加载失败");
            }
        });
    }

    /**
     * 加载合同商品
     */
    private void loadContractGoods() {
        // The key goes in the URL, while contracts_id and the paging values are sent as POST
        // parameters: page carries Constants.PAGESIZE and curpage carries the page number.
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=getContractGoods&key=" + mApplication.getLoginKey();
        Map<String, String> params = new HashMap<>();
        params.put("contracts_id", mContractId);
        params.put("page", Constants.PAGESIZE + "");
        params.put("curpage", curpage + "");
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                mLv_goods.stopLoadMore();
                ContractGoods contractGoods = JsonMananger.jsonToBean(result, ContractGoods.class);
                if (contractGoods != null && contractGoods.getDatas() != null) {
                    // Page 1 replaces the adapter contents and later pages append. With page_total
                    // 3, load-more stays on after pages 1 and 2 and is turned off once curpage
                    // reaches 3.
                    if (curpage == 1) {
                        mAdapter.removeAll();
                    }
                    if (curpage >= contractGoods.getPage_total()) {
                        mLv_goods.setPullLoadEnable(false);
                    } else {
                        mLv_goods.setPullLoadEnable(true);
                    }
                    mAdapter.addAll(contractGoods.getDatas());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mLv_goods.stopLoadMore();
                // A failed load-more lowers curpage again so the next pull retries the same page;
                // page 1 is never lowered.
                if (curpage > 1) {
                    curpage--;
                }
            }
        });
    }


    /**
     * Any response that parses counts as success: the screen closes and a REFRESH ContractUpdate
     * tells other subscribers to reload.
     */
    private void deleteContract() {
        mLoadingDialog.show("正在删除");
        String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=del_Contracts&key=" + mApplication.getLoginKey() + "&contracts_id=" + mContractId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                if (respose != null) {
                    // Must be set before the post below, because this activity is still registered
                    // and EventBus delivers its own REFRESH event back to onEventMainThread.
                    isDelete = true;
                    ShopHelper.showMessage(mActivity, "删除成功");
                    finish();
                    EventBus.getDefault().post(new ContractUpdate(ContractUpdate.REFRESH));
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });

    }


    /**
     * EventBus calls this on the main thread for each posted ContractUpdate; a REFRESH resets
     * paging to page 1 and reloads both the header and the goods, unless this screen deleted the
     * contract.
     */
    public void onEventMainThread(ContractUpdate contractUpdate) {
        if (contractUpdate.getType() == ContractUpdate.REFRESH) {
            if (!isDelete) {
                curpage = 1;
                loadContractInfo();
                loadContractGoods();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without this registration onEventMainThread would
        // never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Favorite changes are sent once, on leaving, and only when the final selected state
        // differs from the server flag, so toggling on and then off again sends nothing.
        if (isFavorate != mIvCollect.isSelected()) {
            if (mIvCollect.isSelected()) {
                ShopHelper.favoritesAdd(mActivity, mContractId);
            } else {
                ShopHelper.favoritesDel(mActivity, mContractId);
            }
        }
    }

    /**
     * Turns epoch seconds given as a string into a yyyy-MM-dd date in the device's default time
     * zone by appending three zeros to get milliseconds, so "1500000000" becomes 1500000000000.
     * Empty input or "0" returns the placeholder; other non-numeric input makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String timeStamp2Date(String seconds) {
        String s;
        if (TextUtils.isEmpty(seconds) || seconds.equals("0")) {
            s = "无";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            s = sdf.format(new Date(Long.valueOf(seconds + "000")));
        }
        return s;
    }

    @OnClick({R.id.btn_new, R.id.ivLeft, R.id.ivCollect, R.id.ivRight})
    public void onClick(View v) {
        // One handler serves the four views bound in ContractGoodsActivity$$ViewBinder, chosen by
        // view id.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_new:
                // Builds the new-contract goods list from the rows now in the adapter, so only
                // pages already loaded count. It keeps only goods_state "1" rows, each
                // pre-checked, with the contract's goods amount as its quantity.
                if(!UPMSUtil.isControlTip(mActivity,"member_contracts&add_contracts")) {
                    List<GoodsInfo.DatasBean> goods = new ArrayList<>();
                    for (ContractGoods.DatasBean bean : mAdapter.getList()) {
                        if (bean.getGoods_state().equals("1")) {
                            GoodsInfo.DatasBean good = new GoodsInfo.DatasBean();
                            good.setCheck(true);
                            good.setGoods_name(bean.getGoods_name());
                            good.setGoods_price(bean.getGoods_price());
                            good.setGoods_id(bean.getGoods_id());
                            good.setGoods_num(bean.getGoods_amount());
                            good.setGoods_storage(bean.getGoods_storage());
                            good.setGoods_image(bean.getImage_240_url());
                            goods.add(good);
                        }
                    }
                    mContractInfo.setGoods(goods);
                    NewContractActivity.launchStore(mActivity, mContractInfo);
                }
                break;
            case R.id.ivCollect:
                // Only the icon's selected state changes here, after the matching permission
                // check; the favorite request itself waits for onDestroy.
                if (mIvCollect.isSelected()) {
                    if(!UPMSUtil.isControlTip(mActivity,"member_favorites_contracts&favorites_del")) {
                        mIvCollect.setSelected(false);
                        ShopHelper.showMessage(mActivity, mActivity.getResources().getString(R.string.collection_no));
                    }
                } else {
                    if(!UPMSUtil.isControlTip(mActivity,"member_favorites_contracts&favorites_add")) {
                        mIvCollect.setSelected(true);
                        ShopHelper.showMessage(mActivity, mActivity.getResources().getString(R.string.collection));
                    }
                }
                break;
            case R.id.ivRight:
                // The delete request is sent only after the user confirms this dialog.
                ShopHelper.delDialog(mActivity, "确认要删除合同？", new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        deleteContract();
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging; loadContractGoods clears the adapter when curpage is 1.
        curpage = 1;
        loadContractGoods();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the failure path in loadContractGoods undoes it.
        curpage++;
        loadContractGoods();
    }
}
