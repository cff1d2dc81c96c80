/*
 * Builds a bottom dialog that lists up to three kinds of promotion for one product, each read from
 * a JSON string handed to the constructor: a tiered add-on offer, bundle packages and combo sales.
 * Each section is looked up in the layout and given a click listener that opens a detail activity
 * with the raw JSON. A section is shown only if its JSON parses into a non-empty list; otherwise
 * it is set to GONE. For bundles and combos, the largest saving found is printed and the parsed
 * list fills a horizontal RecyclerView. All of this happens once in the constructor, and show()
 * only displays the result.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsBundingAdapter;
import com.lanvano.jyj.adapter.GoodsComboAdapter;
import com.lanvano.jyj.bean.GoodsBundling;
import com.lanvano.jyj.bean.GoodsCombo;
import com.lanvano.jyj.bean.GoodsJjgInfo;
import com.lanvano.jyj.bean.PromotionGoods;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolScreen;
import com.lanvano.jyj.ui.type.BundingActivity;
import com.lanvano.jyj.ui.type.ComboActivity;
import com.lanvano.jyj.ui.type.JJGInfoActivity;

import java.math.BigDecimal;
import java.util.List;

public class GoodsPromotionDialog {

    /**
     * Created in the constructor and never replaced, so every show() call reuses the same views.
     */
    private CustomDialog dialog;

    /**
     * 商品促销弹窗
     *
     * @param context
     * @param jjg_info       加价购
     * @param bundling_array 搭配套餐
     */
    public GoodsPromotionDialog(final Context context, final PromotionGoods promotionGoods, final String jjg_info, final String bundling_array, final String gcombo_list) {
        // Width is -1 (full width) and height is about three fifths of the screen plus 50 px,
        // pinned to the bottom; integer division runs first, so a 1920 px screen gives 1920 / 5 *
        // 3 + 50 = 1202.
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_goods_promotion,
                -1, ToolScreen.getCurrentScreenHeight() / 5 * 3 + 50, Gravity.BOTTOM);

        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        /******************加价购***********************/
        LinearLayout llJjgInfo = (LinearLayout) dialog.findViewById(R.id.ll_jjg_info);
        // The listener captures the raw jjg_info string, not the parsed object; it can only be
        // tapped while the row is visible.
        llJjgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JJGInfoActivity.launch(context, jjg_info);
            }
        });
        TextView tvJjgNum = (TextView) dialog.findViewById(R.id.tv_jjg_num);
        // The row stays hidden for a null or empty string, for a parse that returns null, or for a
        // result with no levels; the count shown is the number of levels.
        if (!TextUtils.isEmpty(jjg_info)) {
            GoodsJjgInfo goodsJjgInfo = JsonMananger.jsonToBeanNor(jjg_info, GoodsJjgInfo.class);
            if (goodsJjgInfo != null && goodsJjgInfo.getLevels() != null && goodsJjgInfo.getLevels().size() > 0) {
                llJjgInfo.setVisibility(View.VISIBLE);
                tvJjgNum.setText("共" + goodsJjgInfo.getLevels().size() + "项，促销活动规则");
            } else {
                llJjgInfo.setVisibility(View.GONE);
            }
        } else {
            llJjgInfo.setVisibility(View.GONE);
        }

        /**********************搭配套餐*********************/
        LinearLayout llBundlingArray = (LinearLayout) dialog.findViewById(R.id.ll_bundling_array);
        TextView tvBundlingNum = (TextView) dialog.findViewById(R.id.tv_bundling_num);
        TextView tvBundlingMoney = (TextView) dialog.findViewById(R.id.tv_bundling_money);
        RecyclerView rvBunding = (RecyclerView) dialog.findViewById(R.id.rv_bunding);
        llBundlingArray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BundingActivity.launch(context, bundling_array);
            }
        });

        // The "[]" test skips parsing the plain empty-array string; any other empty result is
        // still caught by the size check below.
        if (!TextUtils.isEmpty(bundling_array) && !bundling_array.equals("[]")) {
            List<GoodsBundling> goodsBundlings = JSON.parseArray(bundling_array, GoodsBundling.class);
            if (goodsBundlings != null && goodsBundlings.size() > 0) {
                llBundlingArray.setVisibility(View.VISIBLE);
                tvBundlingNum.setText("共" + goodsBundlings.size() + "款");

                // Starting at zero means the shown saving never drops below zero: if every bundle
                // yields zero or a negative difference, 0 is displayed.
                BigDecimal maxMoney = new BigDecimal(0);
                for (GoodsBundling goodsBundling : goodsBundlings) {
                    BigDecimal money = new BigDecimal(0);
                    // Each bundle contributes one value, from BigDecimalUtils.sub on its cost
                    // price and price; the strict < comparison keeps the first bundle when two
                    // values tie.
                    double promotionPrice = BigDecimalUtils.sub(goodsBundling.getCost_price(), goodsBundling.getPrice());
                    money = money.add(BigDecimal.valueOf(promotionPrice));
                    if (maxMoney.compareTo(money) < 0) {
                        maxMoney = money;
                    }
                }
                // stripTrailingZeros followed by toPlainString turns a value such as 20.0 into
                // "20" rather than "2E+1" before ShopHelper.convertInteger formats it.
                tvBundlingMoney.setText(ShopHelper.convertInteger(maxMoney.stripTrailingZeros().toPlainString()) + "元");

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Horizontal orientation makes the package cells scroll sideways; the layout
                // manager is set before the adapter.
                rvBunding.setLayoutManager(linearLayoutManager);
                rvBunding.setAdapter(new GoodsBundingAdapter(context, goodsBundlings, bundling_array));
            } else {
                llBundlingArray.setVisibility(View.GONE);
            }
        } else {
            llBundlingArray.setVisibility(View.GONE);
        }

        /**********************组合销售*********************/
        LinearLayout llComboList = (LinearLayout) dialog.findViewById(R.id.ll_combo_list);
        TextView tvComboNum = (TextView) dialog.findViewById(R.id.tv_combo_num);
        TextView tvComboMoney = (TextView) dialog.findViewById(R.id.tv_combo_money);
        RecyclerView rvCombo = (RecyclerView) dialog.findViewById(R.id.rv_combo);
        llComboList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the bundle row, the combo detail screen receives the PromotionGoods
                // object as well as the raw JSON.
                ComboActivity.launch(context, promotionGoods, gcombo_list);
            }
        });

        if (!TextUtils.isEmpty(gcombo_list) && !gcombo_list.equals("[]")) {
            List<GoodsCombo> goodsCombos = JSON.parseArray(gcombo_list, GoodsCombo.class);
            if (goodsCombos != null && goodsCombos.size() > 0) {
                llComboList.setVisibility(View.VISIBLE);
                tvComboNum.setText("共" + goodsCombos.size() + "款");

                BigDecimal maxMoney = new BigDecimal(0);
                for (GoodsCombo goodsCombo : goodsCombos) {
                    BigDecimal money = new BigDecimal(0);
                    // A combo's saving is the sum over all its goods of BigDecimalUtils.sub(market
                    // price, promotion price). For example, goods yielding 5.0 and 3.5 make 8.5,
                    // and the highest combo total in the list is the one displayed.
                    for (GoodsCombo.GoodsBean goods : goodsCombo.getGoods()) {
                        double promotionPrice = BigDecimalUtils.sub(goods.getGoods_marketprice(), goods.getGoods_promotion_price());
                        money = money.add(BigDecimal.valueOf(promotionPrice));
                    }
                    if (maxMoney.compareTo(money) < 0) {
                        maxMoney = money;
                    }
                }
                tvComboMoney.setText(ShopHelper.convertInteger(maxMoney.stripTrailingZeros().toPlainString()) + "元");

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvCombo.setLayoutManager(linearLayoutManager);
                // The adapter gets the product, the parsed combos and the raw JSON string
                // together.
                rvCombo.setAdapter(new GoodsComboAdapter(context, promotionGoods, goodsCombos, gcombo_list));
            } else {
                llComboList.setVisibility(View.GONE);
            }
        } else {
            llComboList.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if the dialog is already on screen, so repeated calls do not stack.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
