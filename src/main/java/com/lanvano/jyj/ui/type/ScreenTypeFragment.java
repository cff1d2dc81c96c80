/*
 * Shows the child categories of one parent category in a list and lets the user pick one.
 * newInstance packs the title and parent id into the arguments. initView reads them and hides the
 * 'all' row. initPresenter attaches an empty adapter, requests the children and fills the adapter
 * when the reply arrives. A picked item is posted on the default EventBus and the fragment then
 * steps back twice.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ScreenTypeAdapter;
import com.lanvano.jyj.bean.ClassList;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScreenTypeFragment extends BaseFragment {

    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.div)
    View mDiv;
    @Bind(R.id.lv_class)
    ListView mLvClass;

    private ScreenTypeAdapter mAdapter;

    private static final String GC_ID = "gc_id";
    private static final String TITLE = "title";

    private String mGcId;

    /**
     * Both values travel only through the arguments bundle. A fragment built any other way has
     * null arguments, and initView would fail when it calls getArguments().
     */
    public static ScreenTypeFragment newInstance(String title,String gcId) {
        ScreenTypeFragment fragment = new ScreenTypeFragment();
        Bundle args = new Bundle();
        args.putString(GC_ID, gcId);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_screen_class;
    }

    @Override
    public void initView(Bundle bundle) {
        mTvTitle.setText(getArguments().getString(TITLE));
        mGcId = getArguments().getString(GC_ID);

        mTvAll.setVisibility(View.GONE);
        mDiv.setVisibility(View.GONE);

    }

    @Override
    public void initPresenter() {
        // The adapter starts empty so the list can render before the network reply arrives;
        // initSmallClass later appends to this same list.
        mAdapter = new ScreenTypeAdapter(mActivity, new ArrayList<ClassList.DatasBean.ClassListBean>());
        mLvClass.setAdapter(mAdapter);

        mLvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subscribers on the default bus receive the adapter's own ClassListBean at that
                // position. back() then runs twice, so the fragment steps back two times rather
                // than once.
                EventBus.getDefault().post(mAdapter.getList().get(position));
                back();
                back();
            }
        });

        initSmallClass();
    }

    private void initSmallClass() {
        // mGcId is set in initView, so initView must run first. If mGcId were still null, string
        // concatenation would append the text "null" to the query.
        String path = "http://www.shop.example/mobile/index.php?act=goods_class&op=get_child_all&gc_id=" + mGcId;

        HttpUtil.doPost(path, new JsonCallBack() {

            @Override
            public void onSuccess(String result) {
                ClassList respose = JsonMananger.jsonToBean(result, ClassList.class);
                // When parsing gives null, the list stays as it is; a parsed reply is appended in
                // one addAll call.
                if (respose != null) {
                    List<ClassList.DatasBean.ClassListBean> data = respose.getDatas().getClass_list();
                    mAdapter.addAll(data);
                }

            }

            @Override
            public void onFailed(Exception e) {
                // A failure only shows a short toast; the list stays empty and no retry is made.
                Toast.makeText(mActivity, "分类加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                back();
                break;
            case R.id.tv_all:
                break;
        }
    }
}
