/*
 * Drives a two-level expandable list of stores (groups) and their contracts (children), built from
 * ContractList.DatasBean items and each item's extend_contracts list. Counts, lookups and views
 * all index the same mData list, which is the caller's list held by reference. Group rows open
 * store info and, while they read "全部", the store's full contract list. Child rows open contract
 * info, contract detail and goods ordering, and toggle favorites through ShopHelper after a
 * UPMSUtil permission check. isShowAll, fixed at construction, switches group rows between the
 * "全部" link and the in-use count, and forces every child's favorite icon to selected.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractList;
import com.lanvano.jyj.bean.ContractShopInfo;
import com.lanvano.jyj.bean.ContractsDetails;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.ui.mine.ContractGoodsListActivity;
import com.lanvano.jyj.ui.mine.ContractInfoActivity;
import com.lanvano.jyj.ui.mine.ContractListActivity;
import com.lanvano.jyj.ui.mine.ContractShopInfoActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ContractExpAdapter extends BaseExpandableListAdapter {
    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The initial empty list is replaced by the constructor's argument, so changes the caller
     * makes to that list show here once the list view refreshes.
     */
    private List<ContractList.DatasBean> mData = new ArrayList<>();
    /**
     * Stays false with the two-argument constructor; only the three-argument constructor sets it.
     */
    private boolean isShowAll;
    /**
     * Null until setStateType is called. It is read only when a group's "全部" text is tapped, so
     * the value at tap time is what ContractListActivity receives.
     */
    private String stateType;

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public ContractExpAdapter(Context context, List<ContractList.DatasBean> mData) {
        this.mContext = context;
        this.mData = mData;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public ContractExpAdapter(Context context, List<ContractList.DatasBean> mData, boolean isShowAll) {
        this.mContext = context;
        this.mData = mData;
        mLayoutInflater = LayoutInflater.from(context);
        this.isShowAll = isShowAll;
    }

    @Override
    public int getGroupCount() {
        //返回一级Item的长度
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //返回二级Item的长度
        return mData.get(groupPosition).getExtend_contracts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        //返回与给定父列表组相关联的对象
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //返回与给定的子列表组项相关联的数据
        return mData.get(groupPosition).getExtend_contracts() == null ? 0 : mData.get(groupPosition).getExtend_contracts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        //返回给定分组的ID
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //返回指定子节点的ID
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //获取显示给定分组的视图
        GroupViewHolder gholder = null;
        // The first inflation caches the looked-up views in the row's tag, so reused group rows
        // skip findViewById.
        if (convertView == null) {
            gholder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_exp_contract_group, null);
            gholder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
            gholder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            gholder.vMagrin = convertView.findViewById(R.id.vMagrin);
            gholder.ivInfo = (ImageView) convertView.findViewById(R.id.iv_info);
            convertView.setTag(gholder);
        } else {
            gholder = (GroupViewHolder) convertView.getTag();
        }
        final ContractList.DatasBean mBean = mData.get(groupPosition);
        // gholder is assigned more than once, so the click listener needs this final copy to read
        // the row's tvNum when it is tapped.
        final GroupViewHolder holder = gholder;
        // Listeners are set again on every bind, so a reused row's clicks capture the current
        // group's mBean rather than the group it showed before.
        gholder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the group's money fields from mBean into a new ContractShopInfo at tap
                // time, passing null as the tenth argument.
                ContractShopInfoActivity.launch(mContext, mBean.getStore_id(), mBean.getStore_name(), new ContractShopInfo(mBean.getStore_name(), mBean.getReceivable_sum(), mBean.getGoods_money_sum(), mBean.getCredit_amount_sum(), mBean.getCredit_available(), mBean.getOn_credit(),mBean.getPrepay_available(), mBean.getCredit_proportion(), mBean.getIn_use(),null,mBean.getShow_money_c()));
            }
        });
        gholder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time, so a tap opens the full list only while the row
                // shows "全部". That happens only for an expanded group with isShowAll false;
                // tapping the in-use count does nothing.
                if (holder.tvNum.getText().equals("全部")) {
                    ContractListActivity.launch(mContext, mBean.getStore_id(), mBean.getStore_name(), stateType);
                }
            }
        });
        //设置文本
        gholder.tvCompany.setText(mBean.getStore_name());
        //根据isExpand, 判断二级Item是展开还是收起
        if (isExpanded) {
            // The margin is hidden only when an expanded group has children. An expanded empty
            // group shows it.
            if (mData.get(groupPosition).getExtend_contracts().size() != 0) {
                gholder.vMagrin.setVisibility(View.GONE);
            } else {
                gholder.vMagrin.setVisibility(View.VISIBLE);
            }
            // Without isShowAll an expanded group offers the "全部" link. With isShowAll, or when
            // collapsed, the same view shows the in-use count.
            if (!isShowAll) {
                gholder.tvNum.setText("全部");
            } else {
                gholder.tvNum.setText(mBean.getIn_use());
            }
            gholder.ivInfo.setVisibility(View.VISIBLE);
        } else {
            gholder.vMagrin.setVisibility(View.VISIBLE);
            gholder.tvNum.setText(mBean.getIn_use());
            gholder.ivInfo.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //获取一个视图，显示给定分组中的给定子分组的数据
        ChildViewHolder cholder = null;
        if (convertView == null) {
            cholder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_exp_contract_child, null);
            cholder.ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
            cholder.tvContractSn = (TextView) convertView.findViewById(R.id.tv_contract_sn);
            cholder.tvContractName = (TextView) convertView.findViewById(R.id.tv_contract_name);
            cholder.tvContractNum = (TextView) convertView.findViewById(R.id.tv_contract_num);
            cholder.vMagrin = convertView.findViewById(R.id.vMagrin);
            cholder.llMore = (LinearLayout) convertView.findViewById(R.id.ll_more);
            cholder.ivInfo = (ImageView) convertView.findViewById(R.id.iv_info);
            cholder.ivCollectOrders = (ImageView) convertView.findViewById(R.id.ivCollectOrders);
            cholder.llContract = (LinearLayout) convertView.findViewById(R.id.ll_contract);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }
        //二级标签添加点击事件
        final ContractList.DatasBean.ExtendContractsBean extendContractsBean = mData.get(groupPosition).getExtend_contracts().get(childPosition);
        ShopHelper.showState(extendContractsBean.getContracts_state(), cholder.ivInfo);
        cholder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sqb becomes days over credit_day, formatted to two decimals and prefixed with
                // both numbers around a slash. For example, days 10 and credit_day "30" give 10/30
                // ≈ 0.333, formatted "0.33". A zero or negative credit_day leaves "0/0". A
                // non-numeric credit_day makes Double.valueOf throw.
                DecimalFormat df = new DecimalFormat( "0.00");
                double d= Double.valueOf(extendContractsBean.getCredit_day());
                String sqb="0/0";
                if(Double.compare(d,0)>0){
                    sqb=df.format(extendContractsBean.getDays() / d);
                    sqb=extendContractsBean.getDays() +"/"+extendContractsBean.getCredit_day()+"="+sqb;
                }
                ContractInfoActivity.launch(mContext,extendContractsBean.getContracts_name(), extendContractsBean.getContracts_id(), new ContractsDetails(extendContractsBean.getStore_name(), extendContractsBean.getReceivable_sum(), extendContractsBean.getGoods_money_sum(), extendContractsBean.getCredit_amount(), extendContractsBean.getCredit_available(), extendContractsBean.getOn_credit(), sqb, extendContractsBean.getCredit_proportion(), extendContractsBean.getCredit_day(), extendContractsBean.getState_desc(),extendContractsBean.getContracts_state(),extendContractsBean.getShow_money_c()));
            }
        });
        cholder.llContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopHelper.launchContactDetail(mContext,extendContractsBean.getContracts_name(),extendContractsBean.getContracts_id());
            }
        });
        cholder.tvContractNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContractGoodsListActivity.launch(mContext,extendContractsBean.getContracts_name(),extendContractsBean.getContracts_id(),extendContractsBean.getContracts_sn());
            }
        });
        final ChildViewHolder holder=cholder;
        cholder.ivCollectOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's selected state picks delete or add. This listener does not flip the
                // icon itself, so the icon changes only when the row is bound again.
                if (holder.ivCollectOrders.isSelected()) {
                    // The request and its message run only when UPMSUtil.isControlTip returns
                    // false for the permission key; a true result skips both.
                    if (!UPMSUtil.isControlTip(mContext, "member_favorites_contracts&favorites_del")) {
                        ShopHelper.favoritesDel(mContext,extendContractsBean.getContracts_id());
                        ShopHelper.showMessage(mContext,mContext.getResources().getString(R.string.collection_no));
                    }
                } else {
                    if (!UPMSUtil.isControlTip(mContext, "member_favorites_contracts&favorites_add")) {
                        ShopHelper.favoritesAdd(mContext,extendContractsBean.getContracts_id());
                        ShopHelper.showMessage(mContext,mContext.getResources().getString(R.string.collection));
                    }
                }
            }
        });
        //设置文本
        cholder.tvContractSn.setText(extendContractsBean.getContracts_sn());
        cholder.tvContractName.setText(extendContractsBean.getContracts_name());
        cholder.tvContractNum.setText("下单");
        // With isShowAll every child shows as favorited regardless of is_fav, so a tap there
        // always takes the delete path.
        if(!isShowAll){
            // Only "1" marks a favorite. Null, empty or any other value shows the icon unselected,
            // and setting it in every branch resets reused rows.
            if(!TextUtils.isEmpty(extendContractsBean.getIs_fav())) {
                if (extendContractsBean.getIs_fav().equals("1")) {//是否收藏 1：是
                    cholder.ivCollectOrders.setSelected(true);
                } else {
                    cholder.ivCollectOrders.setSelected(false);
                }
            }else {
                cholder.ivCollectOrders.setSelected(false);
            }
        }else{
            cholder.ivCollectOrders.setSelected(true);
        }
        // Only the last child of a group shows the bottom margin and llMore. Both branches set
        // visibility, so reused rows are reset either way.
        if (isLastChild) {
            cholder.vMagrin.setVisibility(View.VISIBLE);
            cholder.llMore.setVisibility(View.VISIBLE);
        } else {
            cholder.vMagrin.setVisibility(View.GONE);
            cholder.llMore.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //返回一个二级列表项是否可选
        return false;
    }

    /**
     * Inner holder classes that cache a row's views in its tag between binds.
     */
    class GroupViewHolder {
        TextView tvCompany, tvNum;
        View vMagrin;
        ImageView ivInfo;
    }

    class ChildViewHolder {
        TextView tvContractSn, tvContractName, tvContractNum;
        ImageView ivRight, ivCollectOrders, ivInfo;
        LinearLayout llContract, llMore;
        View vMagrin;
    }
}
