/*
 * Shows an about-us screen with a version label and a list of articles fetched from the server,
 * where tapping an entry opens its full text. onCreate binds the views, installs an empty adapter
 * and then starts the request. The list stays empty until a successful response replaces the
 * adapter's list. Item clicks read titles and bodies from that same adapter list, so they only
 * ever see what the last successful load put there.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.AboutUsAdapter;
import com.lanvano.jyj.bean.AboutUsEntity;
import com.lanvano.jyj.common.SystemHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import java.util.ArrayList;

public class AboutUsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.lvAbout)
    ListView mLvAbout;
    @Bind(R.id.txt_version)
    TextView mTxtVersion;
    private AboutUsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about);
        ButterKnife.bind(this);
        setCommonHeader("关于我们");
        mTxtVersion.setText("版本：" + SystemHelper.getAppVersionName(mActivity));
        // Starting with an empty list gives the ListView an adapter before any data arrives.
        adapter = new AboutUsAdapter(this, new ArrayList<AboutUsEntity.DatasBean>());
        mLvAbout.setAdapter(adapter);
        mLvAbout.setOnItemClickListener(this);
        loadAboutus();

    }

    private void loadAboutus() {
        mLoadingDialog.show();
        HttpUtil.doPost("http://www.mall.example/mobile/index.php?act=about_us&op=about_us", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is cancelled in both callbacks, so it goes away whether the
                // request succeeds or fails.
                mLoadingDialog.cancel();
                AboutUsEntity respone = JsonMananger.jsonToBeanNor(result, AboutUsEntity.class);
                // A null parse result leaves the current list as it is. notifyDataSetChanged must
                // follow setList for the ListView to redraw.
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes straight into the adapter's list, so it relies on the ListView having
        // no header rows. The title becomes the detail screen's header and the content is loaded
        // as HTML into its web view.
        AboutUsDetailsActivity.lunach(mActivity, adapter.getList().get(position).getArticle_title(), adapter.getList().get(position).getArticle_content());
    }
}
