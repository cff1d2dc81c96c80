/*
 * Binds the goods filter fragment's views. bind looks up each required view by resource id in the
 * given source, casts it to the field's type and stores it on the target. For the area label, the
 * category row and the reset and save buttons, it also attaches a listener that forwards the click
 * to the target's onClick. unbind sets the same twelve fields back to null.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyGridView;

public class GoodsScreenFragment$$ViewBinder<T extends GoodsScreenFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field and, where present, the click
   * method. It is the text ButterKnife puts in its error if the id is missing from the layout or
   * the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPriceFrom, "field 'mEtPriceFrom'");
    target.mEtPriceFrom = finder.castView(view, R.id.etPriceFrom, "field 'mEtPriceFrom'");
    view = finder.findRequiredView(source, R.id.etPriceTo, "field 'mEtPriceTo'");
    target.mEtPriceTo = finder.castView(view, R.id.etPriceTo, "field 'mEtPriceTo'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = finder.castView(view, R.id.tvArea, "field 'mTvArea'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four option buttons and the grid get no listener here; the fragment gives the buttons
    // its own toggle listeners in initView.
    view = finder.findRequiredView(source, R.id.btnGift, "field 'mBtnGift'");
    target.mBtnGift = finder.castView(view, R.id.btnGift, "field 'mBtnGift'");
    view = finder.findRequiredView(source, R.id.btnGroupbuy, "field 'mBtnGroupbuy'");
    target.mBtnGroupbuy = finder.castView(view, R.id.btnGroupbuy, "field 'mBtnGroupbuy'");
    view = finder.findRequiredView(source, R.id.btnXianshi, "field 'mBtnXianshi'");
    target.mBtnXianshi = finder.castView(view, R.id.btnXianshi, "field 'mBtnXianshi'");
    view = finder.findRequiredView(source, R.id.btnOwnShop, "field 'mBtnOwnShop'");
    target.mBtnOwnShop = finder.castView(view, R.id.btnOwnShop, "field 'mBtnOwnShop'");
    view = finder.findRequiredView(source, R.id.gvContract, "field 'mGvContract'");
    target.mGvContract = finder.castView(view, R.id.gvContract, "field 'mGvContract'");
    view = finder.findRequiredView(source, R.id.btnReset, "field 'mBtnReset' and method 'onClick'");
    target.mBtnReset = finder.castView(view, R.id.btnReset, "field 'mBtnReset'");
    // Reset and save are debounced the same way, so one tap cannot run initScreenData or sreenSave
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnScreenSave, "field 'mBtnScreenSave' and method 'onClick'");
    target.mBtnScreenSave = finder.castView(view, R.id.btnScreenSave, "field 'mBtnScreenSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onClick'");
    target.mLlClass = finder.castView(view, R.id.ll_class, "field 'mLlClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
    target.mTvClass = finder.castView(view, R.id.tv_class, "field 'mTvClass'");
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPriceFrom = null;
    target.mEtPriceTo = null;
    target.mTvArea = null;
    target.mBtnGift = null;
    target.mBtnGroupbuy = null;
    target.mBtnXianshi = null;
    target.mBtnOwnShop = null;
    target.mGvContract = null;
    target.mBtnReset = null;
    target.mBtnScreenSave = null;
    target.mLlClass = null;
    target.mTvClass = null;
  }
}
