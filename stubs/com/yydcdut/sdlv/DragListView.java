// Stands in for DragListView of the SlideAndDragListView library (com.yydcdut.sdlv), which no
// registry serves: a ListView whose rows can be dragged to another place.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Once a drag listener and its data list are set, a long press on a row picks it up; moving the
 * finger over other rows moves the item within the data list (and the rows with it), and lifting
 * it drops the row. Positions are list positions (header rows counted).
 */
public class DragListView extends ListView {

    private OnDragListener dragListener;
    @SuppressWarnings("rawtypes")
    private List dragData;
    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@code data} is the list the adapter shows; a drag reorders it. */
    public void setOnDragListener(OnDragListener listener, List<?> data) {
        dragListener = listener;
        dragData = data;
    }

    /** Picks up the row at {@code position}; false when dragging is not set up or it is no data row. */
    protected boolean startDrag(int position) {
        int index = position - getHeaderViewsCount();
        if (dragListener == null || dragData == null || index < 0 || index >= dragData.size()) {
            return false;
        }
        dragPosition = position;
        dragListener.onDragViewStart(position);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                int index = to - getHeaderViewsCount();
                if (to != INVALID_POSITION && to != dragPosition && index >= 0 && index < dragData.size()) {
                    dragData.add(index, dragData.remove(dragPosition - getHeaderViewsCount()));
                    dragPosition = to;
                    ListAdapter adapter = getAdapter();
                    if (adapter instanceof HeaderViewListAdapter) {
                        adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                    }
                    if (adapter instanceof BaseAdapter) {
                        ((BaseAdapter) adapter).notifyDataSetChanged();
                    }
                    dragListener.onDragViewMoving(to);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragListener.onDragViewDown(dragPosition);
                dragPosition = INVALID_POSITION;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnDragListener {

        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }
}
