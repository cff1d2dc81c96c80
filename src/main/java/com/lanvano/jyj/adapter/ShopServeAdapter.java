/*
 * Shows a store's after-sales and pre-sales contacts as rows that pair the entries at the same
 * index of the two lists. getCount sizes the list by the longer one, and getView hides whichever
 * slot has run out of entries. For each shown slot, getView calls setBtnClick, which attaches a
 * click action chosen by the entry's type. Type 1 opens an external chat URI built from the
 * entry's num. Type 3 opens the in-app IM screen, but only when num is not the current member and
 * the application reports an IM connection; any other type does nothing on click.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShopService;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.ui.mine.IMSendMsgActivity;

import java.util.List;

public class ShopServeAdapter extends BaseAdapter {
    List<ShopService.DatasBean.StoreSalesBean.StoreAftersalesBean> afterSales;
    List<ShopService.DatasBean.StoreSalesBean.StorePresalesBean> preSales;
    private LayoutInflater inflater;
    private Context context;

    public ShopServeAdapter(Context context, List<ShopService.DatasBean.StoreSalesBean.StoreAftersalesBean> afterSales, List<ShopService.DatasBean.StoreSalesBean.StorePresalesBean> preSales) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.afterSales = afterSales;
        this.preSales = preSales;
    }

    @Override
    public int getCount() {
        // The row count is the larger list size. For example, 3 after-sales and 2 pre-sales
        // entries give 3 rows, and the third row shows only its after-sales slot.
        return afterSales.size() <= preSales.size() ? preSales.size() : afterSales.size();
    }

    @Override
    public Object getItem(int position) {
        return preSales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. Its holder is stored in the
        // view's tag, so recycled rows reuse the looked-up TextViews instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_serve, null);
            holder = new ViewHolder();
            holder.tv_after_sales = (TextView) convertView.findViewById(R.id.tv_after_sales);
            holder.tv_pre_sales = (TextView) convertView.findViewById(R.id.tv_pre_sales);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A slot is filled only while position is inside its own list. INVISIBLE rather than GONE
        // keeps the hidden slot's space in the row.
        if (afterSales.size() > position) {
            ShopService.DatasBean.StoreSalesBean.StoreAftersalesBean afterSale = afterSales.get(position);
            holder.tv_after_sales.setVisibility(View.VISIBLE);
            holder.tv_after_sales.setText(afterSale.getName());
            // The listener is set again on every bind because a recycled TextView still carries
            // the listener of the entry it showed before.
            setBtnClick(holder.tv_after_sales, afterSale.getType(), afterSale.getNum(), afterSale.getMember_name());
        } else {
            holder.tv_after_sales.setVisibility(View.INVISIBLE);
        }
        if (preSales.size() > position) {
            ShopService.DatasBean.StoreSalesBean.StorePresalesBean preSale = preSales.get(position);
            holder.tv_pre_sales.setVisibility(View.VISIBLE);
            holder.tv_pre_sales.setText(preSale.getName());
            setBtnClick(holder.tv_pre_sales, preSale.getType(), preSale.getNum(), preSale.getMember_name());
        } else {
            holder.tv_pre_sales.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * setOnClickListener replaces any earlier listener on the view. type, num and memberName are
     * captured as finals, and num means something different per type: the chat target in the URI
     * for type 1, and the member ID compared and sent for type 3.
     */
    private void setBtnClick(TextView click, final int type, final String num, final String memberName) {
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 1:
                        try {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + num;
                            // If no installed app handles the URI, startActivity throws. The catch
                            // then shows a prompt to install the app instead of crashing.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        } catch (Exception e) {
                            ShopHelper.showMessage(context, "未安装QQ，请前往应用市场下载安装");
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        MyShopApplication myApplication = (MyShopApplication) context.getApplicationContext();
                        // Chatting with oneself is refused by comparing the logged-in member ID
                        // with num before the IM connection is checked.
                        if (myApplication.getMemberID().equals(num)) {
                            ShopHelper.showMessage(context, "对不起，您不可以和自己聊天");
                        } else {
                            if (myApplication.isIMConnect()) {
                                Intent intent = new Intent(context, IMSendMsgActivity.class);
                                // The target's ID and name go to IMSendMsgActivity as the extras
                                // "t_id" and "t_name".
                                intent.putExtra("t_id", num);
                                intent.putExtra("t_name", memberName);
                                context.startActivity(intent);
                            }else{
                                ShopHelper.showMessage(context, "您的IM账号已经离线，请重新登录");
                            }
                        }
                        break;
                }
            }
        });
    }

    public class ViewHolder {
        TextView tv_after_sales, tv_pre_sales;
    }
}
