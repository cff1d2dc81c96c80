/*
 * Connects the views of AttrTemplateActivity after inflation: bind looks up the title, right-hand
 * icon and slide list by id, casts each to its field's type and stores it. The left icon is found
 * only to attach a debouncing listener that passes clicks to the activity's onClick. unbind nulls
 * the three fields.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class AttrTemplateActivity$$ViewBinder<T extends AttrTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.slide_lst, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.slide_lst, "field 'mListView'");
    // No field holds the left icon, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivRight = null;
    target.mListView = null;
  }
}
