// Stands in for SlideAndDragListView of the SlideAndDragListView library (com.yydcdut.sdlv), which
// no registry serves: a plain list whose rows show the menu's buttons.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Instead of sliding open, every row shows the menu's buttons in a bar under its own view (at the
 * end of the bar). A tap on a button calls the menu listener with the row's list position (header
 * rows counted), the button's place in the menu and its direction; a tap elsewhere on the row calls
 * the item listener; a long press calls the long-click listener and starts a drag when one is set.
 * The buttons carry the framework ids button1, button2, button3 in menu order, so that they can be named.
 */
public class SlideAndDragListView extends DragListView {

    private static final int[] BUTTON_IDS = {android.R.id.button1, android.R.id.button2, android.R.id.button3};

    private Menu menu;
    private OnMenuItemClickListener menuItemClickListener;
    private OnListItemLongClickListener longClickListener;

    public SlideAndDragListView(Context context) {
        super(context);
        init();
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longClickListener != null) {
                    longClickListener.onListItemLongClick(view, position);
                }
                return startDrag(position) || longClickListener != null;
            }
        });
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        invalidateViews();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnListItemClickListener(final OnListItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onListItemClick(view, position);
            }
        });
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        longClickListener = listener;
    }

    /** The caller's row view with the menu's button bar under it. */
    private static class MenuRow extends LinearLayout {
        View content;
        final LinearLayout buttons;
        Menu builtFor;

        MenuRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
            buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Wraps each of the caller's rows in a MenuRow; everything else is the caller's adapter. */
    private class RowAdapter extends BaseAdapter {

        private final ListAdapter inner;

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            View content = inner.getView(position, row.content, row);
            if (content != row.content) {
                if (row.content != null) {
                    row.removeView(row.content);
                }
                row.content = content;
                row.addView(content, 0);
            }
            if (row.builtFor != menu) {
                buildButtons(row);
            }
            return row;
        }

        private void buildButtons(MenuRow row) {
            row.buttons.removeAllViews();
            row.builtFor = menu;
            if (menu == null) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < menu.items.size(); i++) {
                final MenuItem item = menu.items.get(i);
                final int buttonPosition = i;
                TextView button = new TextView(getContext());
                if (i < BUTTON_IDS.length) {
                    button.setId(BUTTON_IDS[i]);
                }
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setGravity(Gravity.CENTER);
                int padding = (int) (8 * density);
                button.setPadding(0, padding, 0, padding);
                if (item.background != null) {
                    Drawable.ConstantState state = item.background.getConstantState();
                    button.setBackground(state != null ? state.newDrawable() : item.background);
                }
                button.setFocusable(false);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPositionForView(v);
                        if (menuItemClickListener != null && position != INVALID_POSITION) {
                            // The answer (ITEM_SCROLL_BACK or nothing) needs no action: the bar stays.
                            menuItemClickListener.onMenuItemClick(v, position, buttonPosition, item.direction);
                        }
                    }
                });
                row.buttons.addView(button, new LinearLayout.LayoutParams(
                        item.width > 0 ? item.width : LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnMenuItemClickListener {
        /** Returns {@link Menu#ITEM_SCROLL_BACK} to close the menu, 0 to leave it. */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    /** Implemented by callers; this plain list never slides, so nothing calls it. */
    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    /** Implemented by callers; this plain list deletes no row by itself, so nothing calls it. */
    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    /** Implemented by callers (as AbsListView.OnScrollListener); no setter is called, so nothing calls it. */
    public interface OnListScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
