/*
 * Thin front to the Universal Image Loader singleton with three option sets: SMALL from
 * SystemHelper, and BIG and NO_CACHE, each copied from SMALL with one change. The two-argument
 * loaders size the decode to the ImageView. The four-argument loaders go through display, which
 * wraps the view in an ImageViewAware and passes an explicit ImageSize as the decode target. Every
 * call returns at once, and the picture is set on the view when loading ends.
 */
package com.lanvano.jyj.core.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanvano.jyj.common.SystemHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 简述：网络图片加载，交给 Universal Image Loader（其配置由 MyShopApplication 完成）
 */
public class ToolImage {

    /** 小图：列表、缩略图，RGB_565 解码，内存和磁盘缓存 */
    private static final DisplayImageOptions SMALL = SystemHelper.getDisplayImageOptions();
    /** 大图：ARGB_8888 解码，其余同小图 */
    private static final DisplayImageOptions BIG = new DisplayImageOptions.Builder().cloneFrom(SMALL)
            .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    /** 不缓存：地址不变而内容会变的图片（头像上传后地址相同） */
    private static final DisplayImageOptions NO_CACHE = new DisplayImageOptions.Builder().cloneFrom(SMALL)
            .cacheInMemory(false).cacheOnDisk(false).build();

    public static void loadSmallImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, SMALL);
    }

    /**
     * Decodes the picture for a width x height pixel box instead of the view's size.
     */
    public static void loadSmallImage(String url, ImageView imageView, int width, int height) {
        display(url, imageView, SMALL, width, height);
    }

    public static void loadBigImage(String url, ImageView imageView) {
        // ARGB_8888 keeps alpha and full colour depth, at twice the memory per pixel of RGB_565.
        ImageLoader.getInstance().displayImage(url, imageView, BIG);
    }

    public static void loadBigImage(String url, ImageView imageView, int width, int height) {
        display(url, imageView, BIG, width, height);
    }

    public static void loadImageNoCache(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NO_CACHE);
    }

    /**
     * The member's avatar, never cached, so that a newly uploaded one shows at once.
     */
    public static void loadAvator(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, NO_CACHE);
    }

    private static void display(String url, ImageView imageView, DisplayImageOptions options, int width, int height) {
        // The two trailing nulls are the loading listener and the progress listener, so no
        // callback is reported.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options,
                new ImageSize(width, height), null, null);
    }
}
