/*
 * Two-pane category browser backed by the single goods_class endpoint. On creation it loads the
 * top-level classes with no gc_id. Once they arrive, the first one is checked and its children are
 * loaded with gc_id appended. Tapping a top class checks it and reloads the right pane; tapping a
 * child starts GoodsListFragmentManager with that class's id and name. Each list of beans is kept
 * in step with an ArrayAdapter of names, so a row position indexes both.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.SreenClass;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：左边一级商品分类，选中后右边列出它的下级分类；点下级分类打开该分类的商品列表。
 */
public class OneTypeFragment extends Fragment {

    private static final String URL_GOODS_CLASS = "http://www.shop.example/mobile/index.php?act=goods_class";

    /**
     * Hold the beans behind the names in topAdapter and childAdapter. Each list is cleared and
     * refilled together with its adapter so positions keep matching.
     */
    private final List<SreenClass.DatasBean.ClassListBean> topClasses = new ArrayList<>();
    private final List<SreenClass.DatasBean.ClassListBean> childClasses = new ArrayList<>();
    private ListView lvTopClass;
    private ArrayAdapter<String> topAdapter, childAdapter;
    /** 最近一次请求下级分类时的 gc_id */
    private String latestChildGcId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_one_type, container, false);
        lvTopClass = (ListView) layout.findViewById(R.id.lvTopClass);
        ListView lvChildClass = (ListView) layout.findViewById(R.id.lvChildClass);
        topAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_one_type, R.id.tvClassName);
        childAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_one_type, R.id.tvClassName);
        // Single choice mode keeps one top class highlighted, matching the children shown on the
        // right.
        lvTopClass.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvTopClass.setAdapter(topAdapter);
        lvChildClass.setAdapter(childAdapter);
        lvTopClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvTopClass.setItemChecked(position, true);
                loadClasses(topClasses.get(position).getGc_id());
            }
        });
        lvChildClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SreenClass.DatasBean.ClassListBean goodsClass = childClasses.get(position);
                Intent intent = new Intent(getActivity(), GoodsListFragmentManager.class);
                intent.putExtra("gc_id", goodsClass.getGc_id());
                intent.putExtra("gc_name", goodsClass.getGc_name());
                startActivity(intent);
            }
        });
        loadClasses(null);
        return layout;
    }

    /** 取 gcId 的下级分类；gcId 为 null 时取一级分类，并选中第一个 */
    private void loadClasses(final String gcId) {
        String url = gcId == null ? URL_GOODS_CLASS : URL_GOODS_CLASS + "&gc_id=" + gcId;
        if (gcId != null) {
            // Set before the request goes out. If A is tapped and then B, A's late reply finds
            // latestChildGcId equal to B and is dropped instead of overwriting B's children.
            latestChildGcId = gcId;
        }
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                if (gcId != null && !gcId.equals(latestChildGcId)) {
                    return;
                }
                SreenClass classes = JsonMananger.jsonToBean(result, SreenClass.class);
                // A reply that does not parse leaves both lists as they were.
                if (classes == null || classes.getDatas().getClass_list() == null) {
                    return;
                }
                List<SreenClass.DatasBean.ClassListBean> list = gcId == null ? topClasses : childClasses;
                ArrayAdapter<String> adapter = gcId == null ? topAdapter : childAdapter;
                list.clear();
                list.addAll(classes.getDatas().getClass_list());
                adapter.clear();
                for (SreenClass.DatasBean.ClassListBean goodsClass : list) {
                    adapter.add(goodsClass.getGc_name());
                }
                // Only the top-level load chains into a child load. An empty top list leaves the
                // right pane empty, and a child reply never starts another request.
                if (gcId == null && !list.isEmpty()) {
                    lvTopClass.setItemChecked(0, true);
                    loadClasses(list.get(0).getGc_id());
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Top and child failures show the same message and leave the current lists
                // untouched.
                ShopHelper.showMessage(getActivity(), "分类加载失败");
            }
        });
    }
}
