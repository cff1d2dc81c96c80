/*
 * Shows the attributes of one template as a checkable list and sends the checked ones back as an
 * event. launch passes the template as a parcelable extra. initView reads it and builds an empty
 * adapter, and initPresenter parses the template's JSON content into that adapter with every row
 * checked. Row taps, the select-all toggle and the select-all icon all change the same isSelect
 * flags on the adapter's list. The Done button posts the checked rows on EventBus and closes the
 * screen.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.AttrTemplateDetailsAdapter;
import com.lanvano.jyj.bean.AttrTemplate;
import com.lanvano.jyj.bean.TempContent;
import com.lanvano.jyj.bean.TemplateEvent;
import com.lanvano.jyj.core.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AttrTemplateDetailsActivity extends BaseActivity {
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.lv_template_details)
    ListView mLvTemplateDetails;
    @Bind(R.id.iv_select_all)
    ImageView mIvSelectAll;

    /**
     * Intent extra key shared by launch, which writes it, and initView, which reads it.
     */
    private static final String ATTRS = "attrs";
    private AttrTemplate.DatasBean mDatasBean;
    private AttrTemplateDetailsAdapter mAdapter;

    public static void launch(Context context, AttrTemplate.DatasBean datasBean) {
        Intent intent = new Intent(context, AttrTemplateDetailsActivity.class);

        intent.putExtra(ATTRS, datasBean);

        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_attr_template_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initPresenter uses this bean, so initView must run first.
        mDatasBean = getIntent().getParcelableExtra(ATTRS);

        mTvCommonTitle.setText("属性模板详情");
        mTvCommonRight.setText("完成");
        mAdapter = new AttrTemplateDetailsAdapter(mActivity, new ArrayList<TempContent>());
        mLvTemplateDetails.setAdapter(mAdapter);

        mLvTemplateDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes the adapter's own list directly. The row's flag is
                // flipped, and then the select-all icon is recomputed.
                TempContent tempContent = mAdapter.getList().get(i);
                tempContent.setIsSelect(!tempContent.isSelect());
                mAdapter.notifyDataSetChanged();

                //检查是否全部选中
                updateSelectAllIcon();
            }
        });
        //设置List空页面
        setListEmpty(R.drawable.nc_icon_order,
                "您选择的模板未添加属性", "可以去试试新建属性模板");

        // The icon starts selected because initPresenter marks every parsed row as selected.
        mIvSelectAll.setSelected(true);
    }

    @Override
    public void initPresenter() {
        // Relies on initView having set mDatasBean and mAdapter. If parsing gives null, the list
        // stays empty and the empty-page view set in initView applies.
        String attrs = mDatasBean.getTemp_content();

        List<TempContent> datas = JSON.parseArray(attrs, TempContent.class);

        if (datas != null) {
            for (TempContent tempContent : datas) {
                tempContent.setIsSelect(true);
                // A null or empty sfxg value is replaced with "0", so later readers always get a
                // value.
                if (TextUtils.isEmpty(tempContent.getSfxg())) {
                    tempContent.setSfxg("0");
                }
            }

            mAdapter.addAll(datas);
        }
    }

    /**
     * Counts the selected rows and selects the icon only when all of them are selected. For
     * example, 2 of 3 selected leaves it unselected. An empty list gives 0 == 0, so the icon is
     * selected.
     */
    private void updateSelectAllIcon() {
        int selectNum = 0;
        for (TempContent tempContent : mAdapter.getList()) {
            if (tempContent.isSelect()) {
                selectNum += 1;
            }
        }
        if (selectNum == mAdapter.getList().size()) {
            mIvSelectAll.setSelected(true);
        } else {
            mIvSelectAll.setSelected(false);
        }
    }

    /**
     * Toggles from the icon's current state. If the icon is selected, all rows become unselected,
     * and otherwise all rows become selected. Per-row state is overwritten either way.
     */
    private void selectAll() {
        boolean state;

        if (mIvSelectAll.isSelected()) {
            state = false;
        } else {
            state = true;
        }
        mIvSelectAll.setSelected(state);
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            mAdapter.getList().get(i).setIsSelect(state);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_select_all, R.id.btnBack, R.id.tv_select_all, R.id.tvCommonRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iv_select_all:
            case R.id.tv_select_all:
                //点击全选
                selectAll();
                break;

            // Collects the selected rows in list order. The list may be empty if nothing is
            // selected; it is still posted before finishing.
            case R.id.tvCommonRight:
                List<TempContent> selects = new ArrayList<>();
                for (TempContent tempContent : mAdapter.getList()) {
                    if (tempContent.isSelect()) {
                        selects.add(tempContent);
                    }
                }
                EventBus.getDefault().post(new TemplateEvent(true, selects));
                finish();
                break;
        }
    }
}
