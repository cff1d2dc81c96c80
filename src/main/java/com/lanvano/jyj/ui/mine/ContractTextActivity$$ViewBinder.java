/*
 * Binds the list, empty view, title and right icon of ContractTextActivity by id, and sends clicks
 * on the left and right icons to the activity's single onClick. Unbinding nulls the four field
 * references.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

public class ContractTextActivity$$ViewBinder<T extends ContractTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    // The right icon is both stored in a field and given a click listener, while the left icon
    // only gets the listener, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = finder.castView(view, R.id.ivRight, "field 'mIvRight'");
    // DebouncingOnClickListener ignores a click that comes too soon after another, then forwards
    // the click to target.onClick, which tells the icons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mXListView = null;
    target.mMyListEmpty = null;
    target.mTvTitle = null;
    target.mIvRight = null;
  }
}
