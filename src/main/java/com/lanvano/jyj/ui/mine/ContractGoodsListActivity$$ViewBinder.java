/*
 * Binds the activity's goods list, search icon and search text field from the inflated layout, and
 * routes clicks on the search icon and the back button to the activity's onClick. Each lookup is
 * required, so the activity's layout must contain every one of these ids.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.XListView;

public class ContractGoodsListActivity$$ViewBinder<T extends com.lanvano.jyj.ui.mine.ContractGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.listViewID, "field 'mLvGoods'");
    target.mLvGoods = finder.castView(view, R.id.listViewID, "field 'mLvGoods'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etSearchText, "field 'etSearchText'");
    target.etSearchText = finder.castView(view, R.id.etSearchText, "field 'etSearchText'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mLvGoods = null;
    target.ivSearch = null;
    target.etSearchText = null;
  }
}
