/*
 * Offers an app update. checkUpdateInfo fills an UpdateTipDialog with the release notes and wires
 * its two buttons. The confirm button starts downloadApk, which saves the package under
 * Constants.CACHE_DIR and then opens it with an ACTION_VIEW intent. Between calls the object keeps
 * only the context and package URL given to the constructor.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.custom.UpdateTipDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 版本更新：提示框显示新版本的更新内容；“立即更新”下载安装包，下载完打开安装。forceInstall 为 "1" 时必须更新：
 * 没有“以后再说”，提示框也不能取消。
 */
public class UpdateManager {

    /**
     * Fixed file name, so every download is written to the same path in the cache directory.
     */
    private static final String APK_NAME = "jyj.apk";

    /**
     * Used for toasts and to start the installer. Because it may not be an Activity, the install
     * intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context mContext;
    private final String apkUrl;

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    public void checkUpdateInfo(String updateContent, String forceInstall) {
        final UpdateTipDialog dialog = new UpdateTipDialog(mContext);
        // Only the exact string "1" forces the update. null, "0" or any other value, such as " 1",
        // leaves it optional, since equals on the literal handles null.
        boolean force = "1".equals(forceInstall);
        dialog.tvContent.setText(updateContent);
        // When forced, the back key and outside taps cannot close the dialog, and with the later
        // button hidden, the update button is the only way out.
        dialog.setCancelable(!force);
        dialog.btu_off.setVisibility(force ? View.GONE : View.VISIBLE);
        dialog.btu_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.btu_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the download starts, so the toast is the only sign of
                // progress.
                dialog.dismiss();
                downloadApk();
            }
        });
        dialog.show();
    }

    private void downloadApk() {
        ShopHelper.showMessage(mContext, "正在下载新版本");
        HttpUtil.downloadFile(apkUrl, new FileCallBack(Constants.CACHE_DIR, APK_NAME) {
            @Override
            public void onError(Call call, Exception e) {
                ShopHelper.showMessage(mContext, "下载失败，请稍后重试");
            }

            @Override
            public void onResponse(File response) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package archive MIME type is what makes the system offer its installer for
                // this file.
                intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            @Override
            public void inProgress(float progress) {
            }
        });
    }
}
