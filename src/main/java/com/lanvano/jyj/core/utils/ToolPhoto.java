package com.lanvano.jyj.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 简述：图片选择工具：相册选图、拍照、裁剪，并把结果存成文件
 * <ul>
 * <li>相册：ACTION_PICK（image/*），结果的 data 是图片 Uri</li>
 * <li>拍照：ACTION_IMAGE_CAPTURE，结果 extras 的 "data" 是 Bitmap</li>
 * <li>裁剪：com.android.camera.action.CROP，请求码 65535，结果 extras 的 "data" 是 Bitmap</li>
 * </ul>
 */
public class ToolPhoto {
    /** 裁剪的请求码 */
    private static final int REQUEST_CROP = 65535;
    /** 缩略图的最长边（像素） */
    private static final int THUMB_MAX_SIDE = 800;

    /**
     * Lets the user choose between the gallery (result under pickCode) and the camera (result
     * under cameraCode).
     */
    public static void selectPicture(final Activity activity, final int pickCode, final int cameraCode) {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, pickCode);
                        } else {
                            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraCode);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Copies the picture picked from the gallery into dir; its path there, or null when it cannot
     * be read.
     */
    public static String getResultPhotoPath(Context context, Intent data, String dir) {
        File file = newFile(dir, ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(data.getData());
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            ToolLog.d(e.getMessage());
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Saves the camera's picture into dir; its path there, or null when there is none.
     */
    public static String getCameraPhotoPath(Context context, Intent data, String dir) {
        Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return null;
        }
        File file = newFile(dir, ".jpg");
        return saveBitmap(file.getAbsolutePath(), bitmap, false) ? file.getAbsolutePath() : null;
    }

    /**
     * Writes a copy of the picture no longer than 800 pixels on its longer side beside it, named
     * thumb_&lt;name&gt;, and returns its path; the given path when the picture cannot be read.
     */
    public static String saveThumbNail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / options.inSampleSize > THUMB_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File source = new File(path);
        String thumb = new File(source.getParentFile(), "thumb_" + source.getName()).getAbsolutePath();
        return bitmap != null && saveBitmap(thumb, bitmap, false) ? thumb : path;
    }

    /**
     * The picture in the file, or null.
     */
    public static Bitmap loadFilePath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Asks a cropper for a width x height crop of the picture; the result comes back under
     * request code 65535 with the Bitmap in the "data" extra.
     */
    public static void startCorpImage(Activity activity, String path, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Writes the bitmap to path, as PNG when png is true, else as JPEG; false when it fails.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, boolean png) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToolLog.d(e.getMessage());
            return false;
        } finally {
            close(out);
        }
    }

    private static File newFile(String dir, String suffix) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, "photo_" + System.currentTimeMillis() + suffix);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
