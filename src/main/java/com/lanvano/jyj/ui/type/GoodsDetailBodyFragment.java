/*
 * Fetches one goods item's HTML description and renders it in a WebView, or shows an empty notice
 * when the description is blank. newInstance stores the goods id in the fragment arguments.
 * onCreateView reads the id back, binds both views and starts a single GET request, and the
 * callback then chooses which view is shown.
 */
package com.lanvano.jyj.ui.type;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

/**
 * 商品图文详情：取 goods/goods_body 的 HTML 正文显示在网页控件里；没有正文时显示提示。
 */
public class GoodsDetailBodyFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String ARG_GOODS_ID = "goods_id";

    private String goodsId;
    private WebView wvGoodsBody;
    private TextView tvGoodsBodyEmpty;

    public static GoodsDetailBodyFragment newInstance(String goodsId) {
        GoodsDetailBodyFragment fragment = new GoodsDetailBodyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_goods_detail_body, container, false);
        // Precondition: the fragment was created through newInstance, since the goods id is read
        // only from the arguments.
        goodsId = getArguments().getString(ARG_GOODS_ID);
        wvGoodsBody = (WebView) layout.findViewById(R.id.wvGoodsBody);
        tvGoodsBodyEmpty = (TextView) layout.findViewById(R.id.tvGoodsBodyEmpty);
        loadGoodsBody();
        return layout;
    }

    private void loadGoodsBody() {
        // The request asks for the goods_body of this goods id.
        String url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_body&goods_id=" + goodsId;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The reply can arrive after the fragment is detached, when getActivity() is null
                // and the views are no longer shown, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (data.getCode() == 200) {
                    // Reads the goods_body string field of the top-level JSON object.
                    String body = JSON.parseObject(data.getJson()).getString("goods_body");
                    if (TextUtils.isEmpty(body)) {
                        tvGoodsBodyEmpty.setVisibility(View.VISIBLE);
                        wvGoodsBody.setVisibility(View.GONE);
                    } else {
                        // The HTML is loaded from the string as UTF-8 text/html, with no base URL
                        // and no history URL.
                        wvGoodsBody.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                    }
                } else {
                    ShopHelper.showApiError(getActivity(), data.getJson());
                }
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
