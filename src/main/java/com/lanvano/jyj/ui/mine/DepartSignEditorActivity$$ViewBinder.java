/*
 * Wires DepartSignEditorActivity's view fields to the layout, and later releases them. bind looks
 * up each view id in the source through the Finder, casts it to the field's type and stores it on
 * the target. The back and confirm buttons also get click listeners that forward to
 * target.onClick. unbind sets every field that bind assigned back to null, so it pairs with an
 * earlier bind on the same target.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.ClearEditText;

/**
 * The type parameter lets a subclass of the activity reuse this binder, because it only reads and
 * writes fields that DepartSignEditorActivity declares.
 */
public class DepartSignEditorActivity$$ViewBinder<T extends DepartSignEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not found in the source, and castView throws if the view
   * is not of the field's type; both exceptions carry the quoted description. A layout that lacks
   * any of these ids therefore stops binding at that lookup. The local view is reused for each
   * lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    // The description names both the field and onClick because this one view serves both, so an
    // error message shows which bindings depended on it.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // DebouncingOnClickListener ignores further clicks until a re-enable runnable posted to the
    // main thread has run, which keeps a rapid double tap from reaching onClick twice. Passing the
    // clicked view lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    target.mTvCommonTitleBorder = finder.castView(view, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'");
    target.mIvGoodsPic = finder.castView(view, R.id.iv_goods_pic, "field 'mIvGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_send_num, "field 'mTvSendNum'");
    target.mTvSendNum = finder.castView(view, R.id.tv_send_num, "field 'mTvSendNum'");
    view = finder.findRequiredView(source, R.id.et_sign_display_num, "field 'mEtSignDisplayNum'");
    target.mEtSignDisplayNum = finder.castView(view, R.id.et_sign_display_num, "field 'mEtSignDisplayNum'");
    view = finder.findRequiredView(source, R.id.tv_sign_display_num, "field 'mTvSignDisplayNum'");
    target.mTvSignDisplayNum = finder.castView(view, R.id.tv_sign_display_num, "field 'mTvSignDisplayNum'");
    view = finder.findRequiredView(source, R.id.et_sign_basic_num, "field 'mEtSignBasicNum'");
    target.mEtSignBasicNum = finder.castView(view, R.id.et_sign_basic_num, "field 'mEtSignBasicNum'");
    view = finder.findRequiredView(source, R.id.tv_sign_basic_num, "field 'mTvSignBasicNum'");
    target.mTvSignBasicNum = finder.castView(view, R.id.tv_sign_basic_num, "field 'mTvSignBasicNum'");
    view = finder.findRequiredView(source, R.id.et_display_deduct_num, "field 'mEtDisplayDeductNum'");
    target.mEtDisplayDeductNum = finder.castView(view, R.id.et_display_deduct_num, "field 'mEtDisplayDeductNum'");
    view = finder.findRequiredView(source, R.id.tv_display_deduct_num, "field 'mTvDisplayDeductNum'");
    target.mTvDisplayDeductNum = finder.castView(view, R.id.tv_display_deduct_num, "field 'mTvDisplayDeductNum'");
    view = finder.findRequiredView(source, R.id.et_basic_deduct_num, "field 'mEtBasicDeductNum'");
    target.mEtBasicDeductNum = finder.castView(view, R.id.et_basic_deduct_num, "field 'mEtBasicDeductNum'");
    view = finder.findRequiredView(source, R.id.tv_basic_deduct_num, "field 'mTvBasicDeductNum'");
    target.mTvBasicDeductNum = finder.castView(view, R.id.tv_basic_deduct_num, "field 'mTvBasicDeductNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_yuan, "field 'mTvPriceYuan'");
    target.mTvPriceYuan = finder.castView(view, R.id.tv_price_yuan, "field 'mTvPriceYuan'");
    view = finder.findRequiredView(source, R.id.tv_send_money, "field 'mTvSendMoney'");
    target.mTvSendMoney = finder.castView(view, R.id.tv_send_money, "field 'mTvSendMoney'");
    view = finder.findRequiredView(source, R.id.tv_sign_money, "field 'mTvSignMoney'");
    target.mTvSignMoney = finder.castView(view, R.id.tv_sign_money, "field 'mTvSignMoney'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    // The confirm button is wired the same way as back, and both listeners call the same onClick.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, in the same order. The click listeners stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mBtnBack = null;
    target.mTvCommonTitleBorder = null;
    target.mIvGoodsPic = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvSendNum = null;
    target.mEtSignDisplayNum = null;
    target.mTvSignDisplayNum = null;
    target.mEtSignBasicNum = null;
    target.mTvSignBasicNum = null;
    target.mEtDisplayDeductNum = null;
    target.mTvDisplayDeductNum = null;
    target.mEtBasicDeductNum = null;
    target.mTvBasicDeductNum = null;
    target.mTvPrice = null;
    target.mTvPriceYuan = null;
    target.mTvSendMoney = null;
    target.mTvSignMoney = null;
    target.mEtRemark = null;
    target.mBtnConfirm = null;
  }
}
