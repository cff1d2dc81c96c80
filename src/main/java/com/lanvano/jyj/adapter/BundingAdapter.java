/*
 * Shows bundle offers as expandable cards, and at most one card is open at a time. The open flag
 * lives on each GoodsBundling, so it survives view recycling. Binding reads the flag to choose
 * between two views of the bundle's goods: a vertical list built by hand into a LinearLayout, or a
 * horizontal strip driven by BundingHorizontalAdapter. Tapping the switch row rewrites the flags
 * across the whole list and rebinds everything. The add button posts the bundle id with the login
 * key to the cart, behind a loading dialog.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsBundling;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.HashMap;
import java.util.List;

public class BundingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference to the caller's list. The switch toggle writes the open flag straight into
     * these elements.
     */
    private List<GoodsBundling> mData;

    public BundingAdapter(Context context, List<GoodsBundling> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(View.inflate(parent.getContext(), R.layout.item_bunding, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        final GoodsBundling data = mData.get(position);
        baseViewHolder.tvTitle.setText(data.getName());

        baseViewHolder.tvAmount.setText("¥" + data.getPrice());
        // The saving shown is what BigDecimalUtils.sub returns for the cost price and the bundle
        // price. It is formatted by ShopHelper.getPriceString behind the 立省¥ prefix.
        double discount = BigDecimalUtils.sub(data.getCost_price(),data.getPrice());
        baseViewHolder.tvDiscount.setText("立省¥" + ShopHelper.getPriceString(discount));

        // Works like an accordion. With bundles A (open), B and C, tapping B clears every flag and
        // then opens B. Tapping B again only closes B, leaving none open. notifyDataSetChanged
        // rebinds all cards, so A's card is redrawn closed.
        baseViewHolder.llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isOpen()){
                    data.setOpen(false);
                }else {
                    for (GoodsBundling bundling : mData){
                        bundling.setOpen(false);
                    }
                    data.setOpen(true);
                }
                notifyDataSetChanged();
            }
        });
        // The icon is chosen from the flag on each bind: close icon when open, open icon when
        // closed. A recycled holder therefore never shows a stale state.
        if (data.isOpen()) {
            baseViewHolder.ivSwitch.setImageResource(R.drawable.ic_contract_close);
        } else {
            baseViewHolder.ivSwitch.setImageResource(R.drawable.ic_contract_open);
        }

        final List<GoodsBundling.BGoodsBean> goods = data.getB_goods();
        if (data.isOpen()) {
            baseViewHolder.llVertical.setVisibility(View.VISIBLE);
            baseViewHolder.recyclerView.setVisibility(View.GONE);
            // The holder may come from another card and still hold its child rows. Clearing first
            // stops rows from piling up across binds.
            baseViewHolder.llGoods.removeAllViews();
            for (int i=0;i<goods.size();i++){
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_bunding_child,null);
                ImageView ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
                TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);

                ToolImage.loadSmallImage(goods.get(i).getImage(),ivGoodsPic);
                tvGoodsName.setText(goods.get(i).getName());
                tvDiscount.setText("¥" + goods.get(i).getPrice());
                tvPrice.setText("¥" + goods.get(i).getShop_price());
                // OR-ing in the strike-through flag keeps the paint's other flags. Only the shop
                // price is crossed out.
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The anonymous listener can only capture an effectively final local, and the loop
                // counter changes. The index is copied for each row.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id",goods.get(finalI).getId());
                        mContext.startActivity(intent);
                    }
                });

                baseViewHolder.llGoods.addView(view);
            }
        }else {
            baseViewHolder.llVertical.setVisibility(View.GONE);
            baseViewHolder.recyclerView.setVisibility(View.VISIBLE);
            // A fresh layout manager and a fresh BundingHorizontalAdapter are set on each closed
            // bind. The strip therefore always shows this bundle's goods, even in a recycled
            // holder.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            baseViewHolder.recyclerView.setLayoutManager(linearLayoutManager);//LinearLayoutManager 设置横向滚动
            baseViewHolder.recyclerView.setAdapter(new BundingHorizontalAdapter(goods));
        }

        baseViewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> params = new HashMap<>();
                params.put("bl_id",data.getId());
                // The login key comes from the application object, so the cast requires the app's
                // application class to be MyShopApplication.
                params.put("key",((MyShopApplication)mContext.getApplicationContext()).getLoginKey());
                // The dialog is shown before the request and cancelled in both callbacks, so it
                // closes whether the post succeeds or fails.
                final LoadingDialog loadingDialog = new LoadingDialog(mContext);
                loadingDialog.show();
                HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_cart&op=cart_add", params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        loadingDialog.cancel();
                        BaseRespose respone = JsonMananger.jsonToBean(result, BaseRespose.class);
                        // The success message appears only if the reply parses. A reply that
                        // doesn't just closes the dialog.
                        if (respone != null){
                            ShopHelper.showMessage(mContext,"添加购物车成功");
                        }
                    }

                    @Override
                    public void onFailed(Exception ex) {
                        loadingDialog.cancel();
                        ShopHelper.showMessage(mContext, "添加购物车失败");
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no card is bound.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the views for both display modes. Binding keeps exactly one of llVertical and
     * recyclerView visible.
     */
    private class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvAmount;
        private Button btnAdd;
        private TextView tvDiscount;
        private LinearLayout llSwitch;
        private ImageView ivSwitch;
        private RecyclerView recyclerView;
        private LinearLayout llVertical;
        private LinearLayout llGoods;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            btnAdd = (Button) itemView.findViewById(R.id.btn_add);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            ivSwitch = (ImageView) itemView.findViewById(R.id.iv_switch);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
            llSwitch = (LinearLayout) itemView.findViewById(R.id.ll_switch);

            llVertical = (LinearLayout) itemView.findViewById(R.id.ll_vertical);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
