/*
 * Connects DepartDetailsActivity's view fields to the views of its inflated layout, and clears
 * them again. bind looks up each view by its resource id within source through the Finder, casts
 * it to the field's declared type and stores it on target. The back button also gets a click
 * listener that forwards to target.onClick. unbind nulls the same fields, so bind must run before
 * any field is read, and nothing may touch the fields after unbind.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

/**
 * The type parameter ties the binder to DepartDetailsActivity or a subclass, which lets it write
 * the package-private fields of target directly from the same package.
 */
public class DepartDetailsActivity$$ViewBinder<T extends DepartDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only has to hold the current view between the find
    // and the cast or listener setup.
    View view;
    // findRequiredView fails with an error that includes the description text when the id is
    // absent from source, so every id used in this method must exist in the layout; the
    // description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // The listener is attached to the looked-up view before view is reassigned below;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and calls doClick for
    // the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so target.onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // From here on each pair does the same find-then-cast with no listener; the cast fails if the
    // layout's view is not the field's declared TextView or LinearLayout type.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.ll_unit, "field 'mLlUnit'");
    target.mLlUnit = finder.castView(view, R.id.ll_unit, "field 'mLlUnit'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum'");
    target.mTvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'mTvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_send_display_num, "field 'mTvSendDisplayNum'");
    target.mTvSendDisplayNum = finder.castView(view, R.id.tv_send_display_num, "field 'mTvSendDisplayNum'");
    view = finder.findRequiredView(source, R.id.tv_sign_display_num, "field 'mTvSignDisplayNum'");
    target.mTvSignDisplayNum = finder.castView(view, R.id.tv_sign_display_num, "field 'mTvSignDisplayNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.ll_goods_price, "field 'mLlGoodsPrice'");
    target.mLlGoodsPrice = finder.castView(view, R.id.ll_goods_price, "field 'mLlGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'mTvOrderAmount'");
    target.mTvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'mTvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'mTvSendAmount'");
    target.mTvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'mTvSendAmount'");
    view = finder.findRequiredView(source, R.id.tv_sign_amount, "field 'mTvSignAmount'");
    target.mTvSignAmount = finder.castView(view, R.id.tv_sign_amount, "field 'mTvSignAmount'");
    // The LinearLayout fields are containers whose visibility the activity switches per display
    // type, so they are bound even though they hold no text themselves.
    view = finder.findRequiredView(source, R.id.ll_depart_details, "field 'mLlDepartDetails'");
    target.mLlDepartDetails = finder.castView(view, R.id.ll_depart_details, "field 'mLlDepartDetails'");
    view = finder.findRequiredView(source, R.id.tv_basic_unit, "field 'mTvBasicUnit'");
    target.mTvBasicUnit = finder.castView(view, R.id.tv_basic_unit, "field 'mTvBasicUnit'");
    view = finder.findRequiredView(source, R.id.tv_send_num, "field 'mTvSendNum'");
    target.mTvSendNum = finder.castView(view, R.id.tv_send_num, "field 'mTvSendNum'");
    view = finder.findRequiredView(source, R.id.tv_sign_num, "field 'mTvSignNum'");
    target.mTvSignNum = finder.castView(view, R.id.tv_sign_num, "field 'mTvSignNum'");
    view = finder.findRequiredView(source, R.id.tv_unit_trans, "field 'mTvUnitTrans'");
    target.mTvUnitTrans = finder.castView(view, R.id.tv_unit_trans, "field 'mTvUnitTrans'");
    view = finder.findRequiredView(source, R.id.tv_send_num_trans, "field 'mTvSendNumTrans'");
    target.mTvSendNumTrans = finder.castView(view, R.id.tv_send_num_trans, "field 'mTvSendNumTrans'");
    view = finder.findRequiredView(source, R.id.tv_sign_num_trans, "field 'mTvSignNumTrans'");
    target.mTvSignNumTrans = finder.castView(view, R.id.tv_sign_num_trans, "field 'mTvSignNumTrans'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
    target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.ll_depart_goods, "field 'mLlDepartGoods'");
    target.mLlDepartGoods = finder.castView(view, R.id.ll_depart_goods, "field 'mLlDepartGoods'");
    view = finder.findRequiredView(source, R.id.ll_base_info, "field 'mLlBaseInfo'");
    target.mLlBaseInfo = finder.castView(view, R.id.ll_base_info, "field 'mLlBaseInfo'");
    // The wood and iron sum views come in send, received, unreceived order, matching how the
    // activity fills them from the tray array indices.
    view = finder.findRequiredView(source, R.id.tv_sum_send_wood, "field 'mTvSumSendWood'");
    target.mTvSumSendWood = finder.castView(view, R.id.tv_sum_send_wood, "field 'mTvSumSendWood'");
    view = finder.findRequiredView(source, R.id.tv_sum_recv_wood, "field 'mTvSumRecvWood'");
    target.mTvSumRecvWood = finder.castView(view, R.id.tv_sum_recv_wood, "field 'mTvSumRecvWood'");
    view = finder.findRequiredView(source, R.id.tv_sum_unrecv_wood, "field 'mTvSumUnrecvWood'");
    target.mTvSumUnrecvWood = finder.castView(view, R.id.tv_sum_unrecv_wood, "field 'mTvSumUnrecvWood'");
    view = finder.findRequiredView(source, R.id.ll_unrecv_wood, "field 'mLlUnrecvWood'");
    target.mLlUnrecvWood = finder.castView(view, R.id.ll_unrecv_wood, "field 'mLlUnrecvWood'");
    view = finder.findRequiredView(source, R.id.ll_wood, "field 'mLlWood'");
    target.mLlWood = finder.castView(view, R.id.ll_wood, "field 'mLlWood'");
    view = finder.findRequiredView(source, R.id.tv_sum_send_iron, "field 'mTvSumSendIron'");
    target.mTvSumSendIron = finder.castView(view, R.id.tv_sum_send_iron, "field 'mTvSumSendIron'");
    view = finder.findRequiredView(source, R.id.tv_sum_recv_iron, "field 'mTvSumRecvIron'");
    target.mTvSumRecvIron = finder.castView(view, R.id.tv_sum_recv_iron, "field 'mTvSumRecvIron'");
    view = finder.findRequiredView(source, R.id.tv_sum_unrecv_iron, "field 'mTvSumUnrecvIron'");
    target.mTvSumUnrecvIron = finder.castView(view, R.id.tv_sum_unrecv_iron, "field 'mTvSumUnrecvIron'");
    view = finder.findRequiredView(source, R.id.ll_unrecv_iron, "field 'mLlUnrecvIron'");
    target.mLlUnrecvIron = finder.castView(view, R.id.ll_unrecv_iron, "field 'mLlUnrecvIron'");
    view = finder.findRequiredView(source, R.id.ll_iron, "field 'mLlIron'");
    target.mLlIron = finder.castView(view, R.id.ll_iron, "field 'mLlIron'");
  }

  /**
   * Nulls the same 34 fields that bind set, dropping the activity's references to its views; any
   * later read of these fields gets null, so the activity must not use them after this call.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mTvUnit = null;
    target.mLlUnit = null;
    target.mTvOrderNum = null;
    target.mTvSendDisplayNum = null;
    target.mTvSignDisplayNum = null;
    target.mTvGoodsPrice = null;
    target.mLlGoodsPrice = null;
    target.mTvOrderAmount = null;
    target.mTvSendAmount = null;
    target.mTvSignAmount = null;
    target.mLlDepartDetails = null;
    target.mTvBasicUnit = null;
    target.mTvSendNum = null;
    target.mTvSignNum = null;
    target.mTvUnitTrans = null;
    target.mTvSendNumTrans = null;
    target.mTvSignNumTrans = null;
    target.mTvExplain = null;
    target.mTvRemark = null;
    target.mLlDepartGoods = null;
    target.mLlBaseInfo = null;
    target.mTvSumSendWood = null;
    target.mTvSumRecvWood = null;
    target.mTvSumUnrecvWood = null;
    target.mLlUnrecvWood = null;
    target.mLlWood = null;
    target.mTvSumSendIron = null;
    target.mTvSumRecvIron = null;
    target.mTvSumUnrecvIron = null;
    target.mLlUnrecvIron = null;
    target.mLlIron = null;
  }
}
