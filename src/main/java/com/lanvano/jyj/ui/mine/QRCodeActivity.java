/*
 * Shows the URL passed to launch both as text and as a QR image. launch stores the URL in an
 * intent extra, initView reads it back, and qrCode renders it with ZXing into a square bitmap. If
 * encoding throws WriterException, the image is hidden and only the text remains.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.BaseActivity;

/**
 * 支付成功后得到的红包：把领取红包的地址画成二维码，扫码领取。
 */
public class QRCodeActivity extends BaseActivity {

    /**
     * Intent extra key, written by launch and read in initView.
     */
    private static final String URL = "url";
    /**
     * Side length in pixels for both the encoder matrix and the bitmap. The pixel array holds
     * 480*480 = 230400 ints.
     */
    private static final int QR_SIZE = 480;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("领取红包");
        String url = getIntent().getStringExtra(URL);
        ((TextView) findViewById(R.id.tvUrl)).setText(url);
        ImageView ivQRCode = (ImageView) findViewById(R.id.ivQRCode);
        try {
            ivQRCode.setImageBitmap(qrCode(url));
        } catch (WriterException e) {
            ivQRCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // The matrix is requested at QR_SIZE by QR_SIZE, and the loops below read it with the same
        // bounds.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // Row-major layout: pixel (x, y) goes to index y*QR_SIZE + x, so (3, 2) lands at
                // 963. Set modules become black and the rest white.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
    }
}
