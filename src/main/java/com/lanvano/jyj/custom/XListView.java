package com.lanvano.jyj.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvano.jyj.R;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down at the top opens a header
 * (下拉刷新, then 松开刷新 once pulled past its height); letting go there refreshes: the header
 * stays open showing 正在刷新 and {@link IXListViewListener#onRefresh()} is called, until
 * {@link #stopRefresh()}. While load-more is enabled a footer (查看更多) ends the list; a tap on it,
 * or pulling up past it at the end, shows 正在加载 and calls {@link IXListViewListener#onLoadMore()},
 * until {@link #stopLoadMore()}.
 */
public class XListView extends ListView {
    /** The pull is damped: the header opens by this fraction of the finger's travel. */
    private static final float PULL_RATIO = 1 / 1.8f;

    private IXListViewListener listener;
    private final View header;
    private final View headerContent;
    private final TextView headerHint;
    private final TextView headerTime;
    private final ProgressBar headerProgress;
    private final View footer;
    private final View footerContent;
    private final TextView footerHint;
    private final ProgressBar footerProgress;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean footerAdded;
    private float lastY = -1;
    /** How far the list has been pulled up past its end, in pixels. */
    private float footerPull;

    /** What a list with pull-to-refresh and load-more asks its screen to do. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        setHeaderHeight(0);
        addHeaderView(header, null, false);

        footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerContent.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, so that it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            loading = false;
            showFooter(false);
        }
        footerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    /** The time of the last update, shown in the header. */
    public void setRefreshTime(String time) {
        headerTime.setText("最近更新：" + time);
    }

    /** Ends a refresh: the header closes. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    /** Ends a load-more: the footer offers 查看更多 again. */
    public void stopLoadMore() {
        if (loading) {
            loading = false;
            showFooter(false);
        }
    }

    private int headerContentHeight() {
        headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return headerContent.getMeasuredHeight();
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    /** Opens the header to the given height and shows the state that height means. */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            headerHint.setText("正在刷新...");
        } else if (height > headerContentHeight()) {
            headerHint.setText("松开刷新");
        } else {
            headerHint.setText("下拉刷新");
        }
    }

    private void showFooter(boolean released) {
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            footerHint.setText("正在加载...");
        } else if (released) {
            footerHint.setText("松开载入更多");
        } else {
            footerHint.setText("查看更多");
        }
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading) {
            loading = true;
            showFooter(false);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || dy > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy * PULL_RATIO));
                    setSelection(0);
                    return true;
                }
                if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
                        && (footerPull > 0 || dy < 0)) {
                    footerPull = Math.max(0, footerPull - dy * PULL_RATIO);
                    showFooter(footerPull > footerContent.getHeight());
                }
                break;
            default:
                lastY = -1;
                if (headerHeight() > 0) {
                    if (pullRefreshEnable && !refreshing && headerHeight() > headerContentHeight()) {
                        refreshing = true;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // A refresh keeps the header open until stopRefresh().
                    setHeaderHeight(refreshing ? headerContentHeight() : 0);
                }
                if (footerPull > 0) {
                    boolean released = footerPull > footerContent.getHeight();
                    footerPull = 0;
                    if (released) {
                        startLoadMore();
                    } else {
                        showFooter(false);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
