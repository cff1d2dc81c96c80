/*
 * Connects InvoiceOrdActivity's view fields to the views of its layout and sends clicks on seven
 * views to the activity's single onClick. bind looks up each id with findRequiredView, casts the
 * view into the matching field, and gives each clickable id a DebouncingOnClickListener that
 * passes the clicked view on. unbind later clears the twelve fields. Because every lookup is
 * required, an id missing from the inflated layout makes bind fail instead of leaving a null
 * field.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

/**
 * Binds fields of the InvoiceOrdActivity type or any subclass of it, so the field and listener
 * types match that activity.
 */
public class InvoiceOrdActivity$$ViewBinder<T extends InvoiceOrdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method involved, and it is
   * what appears in the error raised when that id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    // The debouncing listener drops clicks that follow each other too quickly, so a double tap
    // reaches onClick once instead of, for example, starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.btnOrdInvoice, "field 'mBtnOrdInvoice' and method 'onClick'");
    target.mBtnOrdInvoice = finder.castView(view, R.id.btnOrdInvoice, "field 'mBtnOrdInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVatInvoice, "field 'mBtnVatInvoice' and method 'onClick'");
    target.mBtnVatInvoice = finder.castView(view, R.id.btnVatInvoice, "field 'mBtnVatInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llytTButton, "field 'mLlytTButton'");
    target.mLlytTButton = finder.castView(view, R.id.llytTButton, "field 'mLlytTButton'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btnSave, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPerson, "field 'mIvPerson'");
    target.mIvPerson = finder.castView(view, R.id.ivPerson, "field 'mIvPerson'");
    view = finder.findRequiredView(source, R.id.ivCompany, "field 'mIvCompany'");
    target.mIvCompany = finder.castView(view, R.id.ivCompany, "field 'mIvCompany'");
    // tvContext is both a field and a click target, so tapping the displayed content text is what
    // opens the content picker.
    view = finder.findRequiredView(source, R.id.tvContext, "field 'tvContext' and method 'onClick'");
    target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invTitle, "field 'mInvTitle'");
    target.mInvTitle = finder.castView(view, R.id.invTitle, "field 'mInvTitle'");
    view = finder.findRequiredView(source, R.id.llytTitle, "field 'mLlytTitle'");
    target.mLlytTitle = finder.castView(view, R.id.llytTitle, "field 'mLlytTitle'");
    // llytPerson and llytCompany are looked up only to attach listeners and no field keeps them,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llytPerson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llytCompany, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null here; the listeners attached in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTvCommonTitle = null;
    target.mTvCommonRight = null;
    target.mBtnOrdInvoice = null;
    target.mBtnVatInvoice = null;
    target.mLlytTButton = null;
    target.mBtnSave = null;
    target.mIvPerson = null;
    target.mIvCompany = null;
    target.tvContext = null;
    target.mInvTitle = null;
    target.mLlytTitle = null;
  }
}
