/*
 * Binds the activity's views from its layout into the target's fields by resource id, then routes
 * clicks on twelve of those views to one target.onClick method; unbind later sets all 48 assigned
 * fields back to null. The Finder looks each view up under source and casts it to the field's
 * declared type. The activity's own switch on the view id then decides what each click does. bind
 * must run before any of the activity's code reads these fields, because until then they are all
 * null.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListView;

/**
 * The bound T extends BillApplyAddActivity, and this class is in the same package. That lets it
 * write the activity's package-private fields directly and call its public onClick without
 * reflection.
 */
public class BillApplyAddActivity$$ViewBinder<T extends BillApplyAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, walking the views in a fixed order. Each step looks the view up by id,
   * assigns it to a field, and for clickable ids also installs a listener. The description string
   * passed with each lookup is only used in the error message when that step fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is set on the view that was just
    // found and never on an earlier one.
    View view;
    // findRequiredView throws if the id is absent under source, naming the field in the message.
    // castView throws if the view is not of the field's type. If the layout lacks any one id,
    // binding stops at that step and leaves the fields bound so far assigned.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    // mVOrd, mVOrdAddress and mVVat are declared as plain View, so no cast is needed and the found
    // view is stored as is. The activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.vOrd, "field 'mVOrd'");
    target.mVOrd = view;
    view = finder.findRequiredView(source, R.id.vOrdAddress, "field 'mVOrdAddress'");
    target.mVOrdAddress = view;
    view = finder.findRequiredView(source, R.id.vVat, "field 'mVVat'");
    target.mVVat = view;
    view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
    target.mTvCommonRight = finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
    view = finder.findRequiredView(source, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    target.mTvCommonTitleBorder = finder.castView(view, R.id.tvCommonTitleBorder, "field 'mTvCommonTitleBorder'");
    // The description mentions both the field and 'onClick' because this id feeds a field and also
    // gets a click listener. The same pattern repeats for every clickable id below.
    view = finder.findRequiredView(source, R.id.llShopName, "field 'mLlShopName' and method 'onClick'");
    target.mLlShopName = finder.castView(view, R.id.llShopName, "field 'mLlShopName'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClick twice. For example, two taps would
    // otherwise open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick with the tapped view. That method
        // tells the views apart by getId(), so a new clickable id also needs a case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llInvContent, "field 'mLlInvContent'");
    target.mLlInvContent = finder.castView(view, R.id.llInvContent, "field 'mLlInvContent'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onClick'");
    target.mTvSelectType = finder.castView(view, R.id.tv_select_type, "field 'mTvSelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ord_header, "field 'mEdtOrdHeader'");
    target.mEdtOrdHeader = finder.castView(view, R.id.edt_ord_header, "field 'mEdtOrdHeader'");
    view = finder.findRequiredView(source, R.id.tv_ord_content, "field 'mTvOrdContent' and method 'onClick'");
    target.mTvOrdContent = finder.castView(view, R.id.tv_ord_content, "field 'mTvOrdContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ord_name, "field 'mEdtOrdName'");
    target.mEdtOrdName = finder.castView(view, R.id.edt_ord_name, "field 'mEdtOrdName'");
    view = finder.findRequiredView(source, R.id.edt_ord_phone, "field 'mEdtOrdPhone'");
    target.mEdtOrdPhone = finder.castView(view, R.id.edt_ord_phone, "field 'mEdtOrdPhone'");
    view = finder.findRequiredView(source, R.id.tv_ord_province, "field 'mTvOrdProvince' and method 'onClick'");
    target.mTvOrdProvince = finder.castView(view, R.id.tv_ord_province, "field 'mTvOrdProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ord_address, "field 'mEdtOrdAddress'");
    target.mEdtOrdAddress = finder.castView(view, R.id.edt_ord_address, "field 'mEdtOrdAddress'");
    view = finder.findRequiredView(source, R.id.edt_ord_name_add, "field 'mEdtOrdNameAdd'");
    target.mEdtOrdNameAdd = finder.castView(view, R.id.edt_ord_name_add, "field 'mEdtOrdNameAdd'");
    view = finder.findRequiredView(source, R.id.edt_ord_phone_add, "field 'mEdtOrdPhoneAdd'");
    target.mEdtOrdPhoneAdd = finder.castView(view, R.id.edt_ord_phone_add, "field 'mEdtOrdPhoneAdd'");
    view = finder.findRequiredView(source, R.id.tv_ord_province_add, "field 'mTvOrdProvinceAdd' and method 'onClick'");
    target.mTvOrdProvinceAdd = finder.castView(view, R.id.tv_ord_province_add, "field 'mTvOrdProvinceAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ord_address_add, "field 'mEdtOrdAddressAdd'");
    target.mEdtOrdAddressAdd = finder.castView(view, R.id.edt_ord_address_add, "field 'mEdtOrdAddressAdd'");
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
    view = finder.findRequiredView(source, R.id.tv_context, "field 'mTvContext' and method 'onClick'");
    target.mTvContext = finder.castView(view, R.id.tv_context, "field 'mTvContext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_inv_rec_name, "field 'mEdtInvRecName'");
    target.mEdtInvRecName = finder.castView(view, R.id.edt_inv_rec_name, "field 'mEdtInvRecName'");
    view = finder.findRequiredView(source, R.id.edt_inv_rec_mobphone, "field 'mEdtInvRecMobphone'");
    target.mEdtInvRecMobphone = finder.castView(view, R.id.edt_inv_rec_mobphone, "field 'mEdtInvRecMobphone'");
    view = finder.findRequiredView(source, R.id.tv_vregion, "field 'mTvVregion' and method 'onClick'");
    target.mTvVregion = finder.castView(view, R.id.tv_vregion, "field 'mTvVregion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_inv_goto_addr, "field 'mEdtInvGotoAddr'");
    target.mEdtInvGotoAddr = finder.castView(view, R.id.edt_inv_goto_addr, "field 'mEdtInvGotoAddr'");
    view = finder.findRequiredView(source, R.id.tv_postage_amount, "field 'mTvPostageAmount'");
    target.mTvPostageAmount = finder.castView(view, R.id.tv_postage_amount, "field 'mTvPostageAmount'");
    view = finder.findRequiredView(source, R.id.tv_bill_type, "field 'mTvBillType' and method 'onClick'");
    target.mTvBillType = finder.castView(view, R.id.tv_bill_type, "field 'mTvBillType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row gets a listener here even though the activity disables it in edit mode. Only the
    // enabled state set later decides whether taps reach onClick.
    view = finder.findRequiredView(source, R.id.llOrderInfo, "field 'mLlOrderInfo' and method 'onClick'");
    target.mLlOrderInfo = finder.castView(view, R.id.llOrderInfo, "field 'mLlOrderInfo'");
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
    view = finder.findRequiredView(source, R.id.llInvSelect, "field 'mLlInvSelect' and method 'onClick'");
    target.mLlInvSelect = finder.castView(view, R.id.llInvSelect, "field 'mLlInvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vInvSelect, "field 'mVInvSelect'");
    target.mVInvSelect = view;
    view = finder.findRequiredView(source, R.id.vInvLine, "field 'mVInvLine'");
    target.mVInvLine = view;
    view = finder.findRequiredView(source, R.id.vInvValue, "field 'mVInvValue'");
    target.mVInvValue = view;
    view = finder.findRequiredView(source, R.id.tv_inv_value, "field 'mTvInvValue'");
    target.mTvInvValue = finder.castView(view, R.id.tv_inv_value, "field 'mTvInvValue'");
    view = finder.findRequiredView(source, R.id.llInvValue, "field 'mLlInvValue'");
    target.mLlInvValue = finder.castView(view, R.id.llInvValue, "field 'mLlInvValue'");
    view = finder.findRequiredView(source, R.id.llOrdVat, "field 'mLlOrdVat'");
    target.mLlOrdVat = finder.castView(view, R.id.llOrdVat, "field 'mLlOrdVat'");
    // The field type is the custom MyListView, so castView checks the found view against that
    // class rather than a plain ListView.
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.llOrderList, "field 'mLlOrderList'");
    target.mLlOrderList = finder.castView(view, R.id.llOrderList, "field 'mLlOrderList'");
    view = finder.findRequiredView(source, R.id.llPostageAmount, "field 'mLlPostageAmount'");
    target.mLlPostageAmount = finder.castView(view, R.id.llPostageAmount, "field 'mLlPostageAmount'");
    view = finder.findRequiredView(source, R.id.vPostageAmount, "field 'mVPostageAmount'");
    target.mVPostageAmount = view;
    view = finder.findRequiredView(source, R.id.tvAddOrderText, "field 'mTvAddOrderText'");
    target.mTvAddOrderText = finder.castView(view, R.id.tvAddOrderText, "field 'mTvAddOrderText'");
    // The scroll view is the last field bound. The activity later changes its focus settings and
    // adds a touch listener to it in initPresenter.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The back button is looked up only to attach a listener, with no field assigned. For that
    // reason unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned, in the same order, so the activity keeps no view references
   * after unbinding. The click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mVOrd = null;
    target.mVOrdAddress = null;
    target.mVVat = null;
    target.mTvCommonRight = null;
    target.mTvCommonTitleBorder = null;
    target.mLlShopName = null;
    target.mLlInvContent = null;
    target.mTvStoreName = null;
    target.mTvSelectType = null;
    target.mEdtOrdHeader = null;
    target.mTvOrdContent = null;
    target.mEdtOrdName = null;
    target.mEdtOrdPhone = null;
    target.mTvOrdProvince = null;
    target.mEdtOrdAddress = null;
    target.mEdtOrdNameAdd = null;
    target.mEdtOrdPhoneAdd = null;
    target.mTvOrdProvinceAdd = null;
    target.mEdtOrdAddressAdd = null;
    target.mEdtInvCompany = null;
    target.mEdtInvCode = null;
    target.mEdtInvRegAddr = null;
    target.mEdtInvRegPhone = null;
    target.mEdtInvRegBname = null;
    target.mEdtInvRegBaccount = null;
    target.mTvContext = null;
    target.mEdtInvRecName = null;
    target.mEdtInvRecMobphone = null;
    target.mTvVregion = null;
    target.mEdtInvGotoAddr = null;
    target.mTvPostageAmount = null;
    target.mTvBillType = null;
    target.mLlOrderInfo = null;
    target.mBtnSave = null;
    target.mLlInvSelect = null;
    target.mVInvSelect = null;
    target.mVInvLine = null;
    target.mVInvValue = null;
    target.mTvInvValue = null;
    target.mLlInvValue = null;
    target.mLlOrdVat = null;
    target.myListView = null;
    target.mLlOrderList = null;
    target.mLlPostageAmount = null;
    target.mVPostageAmount = null;
    target.mTvAddOrderText = null;
    target.mScrollView = null;
  }
}
