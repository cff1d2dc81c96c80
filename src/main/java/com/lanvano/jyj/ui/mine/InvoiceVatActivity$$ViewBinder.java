/*
 * Binds the views of the VAT invoice screen to the fields of an InvoiceVatActivity and routes
 * their clicks back to it, following ButterKnife's ViewBinder contract. bind runs once the layout
 * is in place: it looks up each view by its id inside source, casts it to the field's declared
 * type and stores it on the target. Six of the views also get a click listener, and each listener
 * forwards to the activity's single onClick, which tells them apart by view id. unbind clears
 * every field that bind filled.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class InvoiceVatActivity$$ViewBinder<T extends InvoiceVatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works down the layout in a fixed sequence, reusing one local view variable for each lookup.
   * Every lookup is required, so a layout that lacks any of these ids makes bind throw before the
   * fields after it are assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message for a missing or mistyped view. It names
    // both the field and the method, because this view carries a click handler as well as a field.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // The debouncing base class drops a click that arrives while an earlier one is still being
    // handled. doClick then passes the clicked view to target.onClick, which switches on its id,
    // so one anonymous class per view is enough.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and right-hand text views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.btnOrdInvoice, "field 'mBtnOrdInvoice' and method 'onClick'");
    target.mBtnOrdInvoice = finder.castView(view, R.id.btnOrdInvoice, "field 'mBtnOrdInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVatInvoice, "field 'mBtnVatInvoice' and method 'onClick'");
    target.mBtnVatInvoice = finder.castView(view, R.id.btnVatInvoice, "field 'mBtnVatInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btnSave, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are the row of invoice-type buttons and the form's input fields. The
    // activity reads these when it validates and saves the form.
    view = finder.findRequiredView(source, R.id.llytTButton, "field 'mLlytTButton'");
    target.mLlytTButton = finder.castView(view, R.id.llytTButton, "field 'mLlytTButton'");
    view = finder.findRequiredView(source, R.id.edt_inv_company, "field 'mEdtInvCompany'");
    target.mEdtInvCompany = finder.castView(view, R.id.edt_inv_company, "field 'mEdtInvCompany'");
    view = finder.findRequiredView(source, R.id.edt_inv_code, "field 'mEdtInvCode'");
    target.mEdtInvCode = finder.castView(view, R.id.edt_inv_code, "field 'mEdtInvCode'");
    view = finder.findRequiredView(source, R.id.edt_inv_reg_addr, "field 'mEdtInvRegAddr'");
    target.mEdtInvRegAddr = finder.castView(view, R.id.edt_inv_reg_addr, "field 'mEdtInvRegAddr'");
    view = finder.findRequiredView(source, R.id.edt_inv_reg_phone, "field 'mEdtInvRegPhone'");
    target.mEdtInvRegPhone = finder.castView(view, R.id.edt_inv_reg_phone, "field 'mEdtInvRegPhone'");
    view = finder.findRequiredView(source, R.id.edt_inv_reg_bname, "field 'mEdtInvRegBname'");
    target.mEdtInvRegBname = finder.castView(view, R.id.edt_inv_reg_bname, "field 'mEdtInvRegBname'");
    view = finder.findRequiredView(source, R.id.edt_inv_reg_baccount, "field 'mEdtInvRegBaccount'");
    target.mEdtInvRegBaccount = finder.castView(view, R.id.edt_inv_reg_baccount, "field 'mEdtInvRegBaccount'");
    view = finder.findRequiredView(source, R.id.edt_inv_rec_name, "field 'mEdtInvRecName'");
    target.mEdtInvRecName = finder.castView(view, R.id.edt_inv_rec_name, "field 'mEdtInvRecName'");
    view = finder.findRequiredView(source, R.id.edt_inv_rec_mobphone, "field 'mEdtInvRecMobphone'");
    target.mEdtInvRecMobphone = finder.castView(view, R.id.edt_inv_rec_mobphone, "field 'mEdtInvRecMobphone'");
    // The region field is an EditText but also gets a click listener. Tapping it therefore reaches
    // onClick, which opens the address picker instead of relying on typed input.
    view = finder.findRequiredView(source, R.id.edt_vregion, "field 'mEdtVregion' and method 'onClick'");
    target.mEdtVregion = finder.castView(view, R.id.edt_vregion, "field 'mEdtVregion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_inv_goto_addr, "field 'mEdtInvGotoAddr'");
    target.mEdtInvGotoAddr = finder.castView(view, R.id.edt_inv_goto_addr, "field 'mEdtInvGotoAddr'");
    view = finder.findRequiredView(source, R.id.tvContext, "field 'tvContext' and method 'onClick'");
    target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, so the activity no longer holds the views.
   * The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mBtnOrdInvoice = null;
    target.mBtnVatInvoice = null;
    target.mBtnSave = null;
    target.mLlytTButton = null;
    target.mEdtInvCompany = null;
    target.mEdtInvCode = null;
    target.mEdtInvRegAddr = null;
    target.mEdtInvRegPhone = null;
    target.mEdtInvRegBname = null;
    target.mEdtInvRegBaccount = null;
    target.mEdtInvRecName = null;
    target.mEdtInvRecMobphone = null;
    target.mEdtVregion = null;
    target.mEdtInvGotoAddr = null;
    target.tvContext = null;
  }
}
