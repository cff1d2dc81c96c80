/*
 * Connects the invoice list screen's layout to an InvoiceListActivity target. bind looks up each
 * view by id in source through the finder, casts it and stores it on the target's field. It also
 * gives the order, VAT, add and back buttons a DebouncingOnClickListener that forwards each tap to
 * the target's single onClick, which tells the buttons apart by id. unbind clears the stored
 * fields. bind has to run after the layout exists and before the target reads any bound field.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class InvoiceListActivity$$ViewBinder<T extends InvoiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight'");
    target.tvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'");
    view = finder.findRequiredView(source, R.id.btnOrd, "field 'mBtnOrd' and method 'onClick'");
    target.mBtnOrd = finder.castView(view, R.id.btnOrd, "field 'mBtnOrd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnVat, "field 'mBtnVat' and method 'onClick'");
    target.mBtnVat = finder.castView(view, R.id.btnVat, "field 'mBtnVat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = finder.castView(view, R.id.btnAdd, "field 'mBtnAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back button has no field, only a click listener, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.mBtnOrd = null;
    target.mBtnVat = null;
    target.mBtnAdd = null;
  }
}
