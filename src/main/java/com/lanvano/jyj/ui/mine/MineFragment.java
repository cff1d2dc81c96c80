/*
 * The "mine" tab. onCreateView binds the views and click handlers, and onResume refreshes the
 * display through setLoginInfo while the fragment is not hidden. setLoginInfo first greys entries
 * by rights. Logged out, it shows the login button and zero counts; logged in, it shows the user
 * name, fetches the avatar when the application's flag asks for it, and fetches the corner counts.
 * Counts reach the screen through showCorner, which writes into the six orderStates cells by index
 * and into four text badges. Clicks check login first, then the right from right(id) where an
 * entry has one.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.MineCornerEntity;
import com.lanvano.jyj.bean.OrderTitleEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.InvoiceListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的：会员头像与名称（未登录时为登录按钮），各状态订单的数量，以及订单、退款退货、资产、收藏、合同、合同文本、
 * 对账单、开票申请、发票、已完成订单、设置各页面的入口。子账号无权使用的入口置灰，点击时提示无权限。
 */
public class MineFragment extends Fragment {

    /** 打开合同管理（ContractStoreActivity）时的类型：管理我的合同，而不是收藏的合同 */
    public static final String CONTRACT = "contract";

    /**
     * State marker for the refund cell. Unlike the other state codes, it is never passed to
     * OrderListActivity.
     */
    private static final String REFUND = "refund";

    private MyShopApplication myApplication;
    private ImageView ivAvatar;
    private TextView tvMemberName, tvFavQuan, tvContractQuan, tvContractTextQuan, tvBillQuan;
    private Button btnLogin;
    /**
     * Six cells in a fixed order. showCorner writes counts into them by index, so this order and
     * the order of its counts array must match.
     */
    private final List<OrderTitleEntity> orderStates = new ArrayList<>();
    private BaseListAdapter<OrderTitleEntity> orderStateAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_mine, container, false);
        myApplication = (MyShopApplication) getActivity().getApplicationContext();
        ivAvatar = (ImageView) layout.findViewById(R.id.ivAvatar);
        tvMemberName = (TextView) layout.findViewById(R.id.tvMemberName);
        btnLogin = (Button) layout.findViewById(R.id.btnLogin);
        tvFavQuan = (TextView) layout.findViewById(R.id.tvMyFavQuan);
        tvContractQuan = (TextView) layout.findViewById(R.id.tvContractQuan);
        tvContractTextQuan = (TextView) layout.findViewById(R.id.tvContractTextQuan);
        tvBillQuan = (TextView) layout.findViewById(R.id.tvBillQuan);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        initOrderStates(layout);
        initEntries(layout);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh. setLoginInfo is public and can be called directly
        // to refresh the display.
        if (!isHidden()) {
            setLoginInfo();
        }
    }

    /** 各状态订单一行：待付款、待到货、待收货、待自提、待评价与退款/退货，点开对应的订单列表 */
    private void initOrderStates(View layout) {
        orderStates.add(new OrderTitleEntity("0", "待付款", "state_new"));
        orderStates.add(new OrderTitleEntity("0", "待到货", "state_send"));
        orderStates.add(new OrderTitleEntity("0", "待收货", "state_arrive"));
        orderStates.add(new OrderTitleEntity("0", "待自提", "state_notakes"));
        orderStates.add(new OrderTitleEntity("0", "待评价", "state_noeval"));
        orderStates.add(new OrderTitleEntity("0", "退款/退货", REFUND));
        orderStateAdapter = new BaseListAdapter<OrderTitleEntity>(getActivity(), orderStates) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_order_state, parent, false);
                }
                OrderTitleEntity state = list.get(position);
                TextView tvOdQuan = (TextView) convertView.findViewById(R.id.tvOdQuan);
                tvOdQuan.setText(state.getOdQuan());
                // INVISIBLE rather than GONE keeps the count's space, so the cell titles stay in
                // place.
                tvOdQuan.setVisibility(state.isShow() ? View.VISIBLE : View.INVISIBLE);
                ((TextView) convertView.findViewById(R.id.tvOdTitle)).setText(state.getOdTitle());
                return convertView;
            }
        };
        GridView gvOrderState = (GridView) layout.findViewById(R.id.gvOrderState);
        gvOrderState.setAdapter(orderStateAdapter);
        gvOrderState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cell does nothing further unless isLogin passes with the current login key.
                if (!ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
                    return;
                }
                String state = orderStates.get(position).getState();
                // The refund cell shows the tip only when isControl is true for both the refund
                // list and the return list. If either is false, OrderExchangeListActivity opens.
                if (REFUND.equals(state)) {
                    if (UPMSUtil.isControl(UPMSUtil.MEMBER_REFUND_GET_REFUND_LIST) && UPMSUtil.isControl(UPMSUtil.MEMBER_RETURN_GET_RETURN_LIST)) {
                        UPMSUtil.showTip(getActivity());
                    } else {
                        OrderExchangeListActivity.launch(getActivity());
                    }
                } else if (!UPMSUtil.isControlTip(getActivity(), UPMSUtil.MEMBER_ORDER_ORDER_LIST)) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("state_type", state);
                    startActivity(intent);
                }
            }
        });
    }

    /** 各页面的入口（设置之外都要先登录）；每个入口是 [图标, 名称, 数量] 的一行 */
    private static final int[] ENTRIES = {R.id.llAllOrder, R.id.llMyAsset, R.id.llMyFav, R.id.llContract,
            R.id.llContractText, R.id.llBill, R.id.llBillApply, R.id.llInvoice, R.id.llCompleteOrder,
            R.id.llMemberInfo, R.id.ivSetting};

    /**
     * One rule covers every id in ENTRIES. The settings icon opens directly; any other entry needs
     * a login and, when right(id) is not null, needs isControlTip to return false.
     */
    private void initEntries(View layout) {
        for (final int id : ENTRIES) {
            layout.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id == R.id.ivSetting) {
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                    } else if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())
                            && (right(id) == null || !UPMSUtil.isControlTip(getActivity(), right(id)))) {
                        open(id);
                    }
                }
            });
        }
    }

    /** 入口要求的权限；cotrol* 自己判断权限的入口和不需要权限的入口为 null */
    private static String right(int id) {
        // These ids return null: llAllOrder, llMyAsset and llMyFav (opened through the cotrol*
        // helpers), plus llCompleteOrder and ivSetting.
        switch (id) {
            case R.id.llContract:
                return UPMSUtil.MEMBER_CONTRACTS_GET_STORE_LIST;
            case R.id.llContractText:
                return UPMSUtil.MEMBER_CONTRACTS_VERSIONSTATE;
            case R.id.llBill:
                return UPMSUtil.MEMBER_CONTRACTS_UNASSURE;
            case R.id.llBillApply:
                return UPMSUtil.MEMBER_KP_KP_LIST;
            case R.id.llInvoice:
                return UPMSUtil.MEMBER_INVOICE_INVOICE_LIST;
            case R.id.llMemberInfo:
                return UPMSUtil.MEMBER_INFORMATION_MEMBER;
            default:
                return null;
        }
    }

    private void open(int id) {
        switch (id) {
            case R.id.llAllOrder:
                UPMSUtil.cotrolOrder(getActivity());
                break;
            case R.id.llMyAsset:
                UPMSUtil.cotrolMyAsset(getActivity());
                break;
            case R.id.llMyFav:
                UPMSUtil.cotrolFav(getActivity());
                break;
            case R.id.llContract:
                ContractStoreActivity.launch(getActivity(), "all", CONTRACT);
                break;
            case R.id.llContractText:
                ContractTextActivity.launch(getActivity());
                break;
            case R.id.llBill:
                ConfirmedBillActivity.launch(getActivity());
                break;
            case R.id.llBillApply:
                BillApplyActivity.launch(getActivity());
                break;
            case R.id.llInvoice:
                InvoiceListActivity.launch(getActivity(), false, "");
                break;
            case R.id.llCompleteOrder:
                CompleteOrderActivity.launch(getActivity());
                break;
            default:
                // Among the ids that reach open, only llMemberInfo falls to this default, because
                // initEntries handles ivSetting itself.
                MyAccountActivity.lunach(getActivity());
                break;
        }
    }

    /** 无权使用的入口图标和名称置灰（子账号的权限随登录而变） */
    private void showRights() {
        for (int id : ENTRIES) {
            View entry = getView().findViewById(id);
            // llMemberInfo has a right but is not greyed. Each entry that is greyed must be a
            // ViewGroup whose first child is the icon and whose second child is the name.
            if (right(id) != null && id != R.id.llMemberInfo) {
                ViewGroup row = (ViewGroup) entry;
                UPMSUtil.rightControlMine(right(id), (ImageView) row.getChildAt(0), (TextView) row.getChildAt(1));
            }
        }
    }

    /** 按登录状态显示会员或登录按钮；已登录时取会员信息（需要时）和各项数量 */
    public void setLoginInfo() {
        // Greying runs before the login check, so it applies when logged out as well.
        showRights();
        if (TextUtils.isEmpty(myApplication.getLoginKey())) {
            btnLogin.setVisibility(View.VISIBLE);
            tvMemberName.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.drawable.mine_avatar_default);
            // When logged out, an empty DatasBean resets every count and badge.
            showCorner(new MineCornerEntity.DatasBean());
            return;
        }
        btnLogin.setVisibility(View.GONE);
        tvMemberName.setVisibility(View.VISIBLE);
        tvMemberName.setText(myApplication.getUserName());
        if (myApplication.isLoadAvator()) {
            // isLoadAvator gates this request. loadMemberInfo clears the flag after a successful
            // load, so later resumes skip it until the flag is set again.
            loadMemberInfo();
        }
        loadCorner();
    }

    /** 会员名称与头像 */
    private void loadMemberInfo() {
        HashMap<String, String> params = new HashMap<>();
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MYSTOIRE, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(getActivity(), data.getJson());
                    return;
                }
                JSONObject memberInfo = JSON.parseObject(data.getJson()).getJSONObject("member_info");
                ToolImage.loadAvator(memberInfo.getString("member_avatar"), ivAvatar);
                myApplication.setIsLoadAvator(false);
            }
        });
    }

    /** 订单、退款退货、收藏合同、合同、合同文本与对账单的数量 */
    private void loadCorner() {
        HashMap<String, String> params = new HashMap<>();
        // HttpUtil is not given the application, so the login key is added as "key" by hand.
        params.put("key", myApplication.getLoginKey());
        HttpUtil.doPost(Constants.URL_CORNER, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                MineCornerEntity corner = JsonMananger.jsonToBean(result, MineCornerEntity.class);
                if (corner != null && corner.getDatas() != null) {
                    showCorner(corner.getDatas());
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    private void showCorner(MineCornerEntity.DatasBean datas) {
        // Same order as orderStates. The nopay, daohuo, shuohuo, notakes, noeval and refund counts
        // go to state_new, state_send, state_arrive, state_notakes, state_noeval and the refund
        // cell.
        String[] counts = {datas.getOrder_nopay_count(), datas.getDaohuo(), datas.getShuohuo(),
                datas.getOrder_notakes_count(), datas.getOrder_noeval_count(), datas.getRefund_count()};
        for (int i = 0; i < counts.length; i++) {
            OrderTitleEntity state = orderStates.get(i);
            state.setOdQuan(ShopHelper.showQaun(counts[i]));
            // A cell's count is hidden when showQaun's text is exactly "0".
            state.setIsShow(!"0".equals(state.getOdQuan()));
        }
        orderStateAdapter.notifyDataSetChanged();
        badge(tvFavQuan, datas.getFavorites_htcount());
        badge(tvContractQuan, datas.getStop_contracts());
        badge(tvContractTextQuan, datas.getHt_assure_count());
        badge(tvBillQuan, datas.getUnassure_rec());
    }

    private static void badge(TextView textView, String count) {
        String quan = ShopHelper.showQaun(count);
        textView.setText(quan);
        // Badges use GONE, unlike the grid cells, so a badge showing zero takes no space.
        textView.setVisibility("0".equals(quan) ? View.GONE : View.VISIBLE);
    }
}
