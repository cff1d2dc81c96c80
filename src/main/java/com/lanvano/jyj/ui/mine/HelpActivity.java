/*
 * Shows a help centre screen: it sets the title, fills a list from a POST to the help-list
 * endpoint, and opens a detail screen when a row is tapped. initPresenter attaches an adapter over
 * an empty list before starting the request, so the list shows at once and is filled in place once
 * the response is parsed. A loading dialog covers the request and is cancelled in both callbacks.
 * The back button finishes the activity.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.HelpListAdapter;
import com.lanvano.jyj.bean.HelpListEntity;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.lvHelp)
    ListView mLvHelp;

    private HelpListAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.more_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mTvCommonTitle.setText("帮助中心");
    }

    @Override
    public void initPresenter() {

        adapter = new HelpListAdapter(this, new ArrayList<HelpListEntity.DatasBean>());
        mLvHelp.setAdapter(adapter);
        mLvHelp.setOnItemClickListener(this);
        loadHelpList();

    }

    private void loadHelpList() {
        mLoadingDialog.show();
        HttpUtil.doPost("http://www.app-host.example/mobile/index.php?act=mb_help&op=mb_help_list", new JsonCallBack() {


            @Override
            public void onSuccess(String respose) {
                mLoadingDialog.cancel();
                HelpListEntity respone = JsonMananger.jsonToBeanNor(respose, HelpListEntity.class);
                // A null parse result leaves the list as it was, which is empty on first load, and
                // no message is shown.
                if (respone != null) {
                    adapter.setList(respone.getDatas());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();

            }
        });
    }

    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the adapter's own list, and that entry's id and name are
        // passed to the detail screen.
        HelpContentActivity.lunach(mActivity, adapter.getList().get(position).getId(), adapter.getList().get(position).getName());
    }
}
