/*
 * Looks up the about-us list view and version label by id, casts them and stores them in the
 * activity's fields; unbind nulls both fields again.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent, so a layout without these
    // ids breaks binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.lvAbout, "field 'mLvAbout'");
    target.mLvAbout = (ListView) finder.castView(view, R.id.lvAbout, "field 'mLvAbout'");
    view = (View) finder.findRequiredView(source, R.id.txt_version, "field 'mTxtVersion'");
    target.mTxtVersion = (TextView) finder.castView(view, R.id.txt_version, "field 'mTxtVersion'");
  }

  @Override public void unbind(T target) {
    target.mLvAbout = null;
    target.mTxtVersion = null;
  }
}
