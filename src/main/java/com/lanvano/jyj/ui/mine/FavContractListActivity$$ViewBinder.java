/*
 * Binds the expandable contract list and the favourite-count label of FavContractListActivity to
 * its fields. Both views are required, so bind fails if the layout lacks either one, and unbind
 * clears both references again.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvano.jyj.R;

public class FavContractListActivity$$ViewBinder<T extends FavContractListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,Object source){
        View view;
        view = finder.findRequiredView(source,R.id.expList,
                "field 'expList'");
        target.expList = finder.castView(view,R.id.expList,"field 'expList'");
        view = finder.findRequiredView(source,R.id.tvContractQuan,
                "field 'mTvContractQuan'");
        target.mTvContractQuan = finder.castView(view,R.id.tvContractQuan,
                "field 'mTvContractQuan'");
    }

    @Override
    public void unbind(T target){
        target.expList = null;
        target.mTvContractQuan = null;
    }
}
