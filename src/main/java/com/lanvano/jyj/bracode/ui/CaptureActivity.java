/*
 * Scan screen that ties the camera to onResume and onPause, and starts preview once both the
 * camera and the surface exist, whichever comes first. Each preview frame goes to decodeFrame,
 * which lets one DecodeTask run at a time. The task decodes in the background with the shared
 * reader, then onPostExecute clears the busy flag and passes any result to handleResult.
 * handleResult opens the goods search for PRODUCT or ISBN codes and the goods detail for URI links
 * carrying a goods_id; for anything else it shows the text and scanning goes on.
 */
package com.lanvano.jyj.bracode.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bracode.camera.OpenCameraManager;
import com.lanvano.jyj.bracode.task.AsyncTaskExecManager;
import com.lanvano.jyj.bracode.task.ResultHandler;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import java.io.IOException;

/**
 * 扫一扫：打开相机，用 zxing 逐帧识别预览画面中的二维码或条形码。带 goods_id 的商品链接打开商品详情，
 * 商品条码打开按条码查找的商品列表，其他内容显示在页面上。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Reused for every frame; because mDecoding allows only one DecodeTask at a time, two threads
     * never use it at once.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set by the surface callbacks, so onResume knows whether to start preview now or wait for
     * surfaceCreated.
     */
    private boolean mHasSurface;
    /** 正在识别一帧时，后来的帧跳过 */
    private boolean mDecoding;
    private TextView mTvScanResult;

    @Override
    public int initContentView() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("扫一扫");
        mSurfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        mSurfaceHolder.addCallback(this);
        mTvScanResult = (TextView) findViewById(R.id.tv_scan_result);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opening can throw or yield null, for example without camera permission; both cases
            // end the screen below.
            mCamera = new OpenCameraManager().build().open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            ShopHelper.showMessage(mActivity, "无法打开相机，请检查相机权限");
            finish();
            return;
        }
        // Set before preview starts, so the first frames already reach onPreviewFrame.
        mCamera.setPreviewCallback(this);
        if (mHasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // The callback is cleared before release so no frame is delivered to a released
            // camera, and mCamera is set to null so surfaceCreated will not start preview on it.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when setting the display failed; that exception is only logged.
        mCamera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the size from the camera on every frame instead of caching it, so it follows the
        // camera's current parameters.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /**
     * 识别一帧预览画面（YUV，如相机默认的 NV21：前 width*height 字节为亮度）；识别在后台进行，
     * 结果回到主线程处理。
     */
    public void decodeFrame(byte[] data, int width, int height) {
        if (mDecoding || isFinishing()) {
            return;
        }
        // Set before the task starts and cleared only in onPostExecute, so frames that arrive in
        // between return at the check above.
        mDecoding = true;
        new AsyncTaskExecManager().build().execute(new DecodeTask(width, height), data);
    }

    private class DecodeTask extends AsyncTask<byte[], Void, Result> {
        private final int width;
        private final int height;

        DecodeTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        protected Result doInBackground(byte[]... frames) {
            // The crop is the full frame, so width*height must not exceed the luminance bytes in
            // data; false means the image is not flipped horizontally.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frames[0], width, height, 0, 0, width, height, false);
            try {
                return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            } finally {
                // Reset in finally, whether or not a code was found, so state from this frame does
                // not carry into the next.
                mReader.reset();
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            // Cleared whether or not a code was found, so the next frame can be decoded.
            mDecoding = false;
            // Skips handling once the screen is finishing, since it may already have left.
            if (result != null && !isFinishing()) {
                handleResult(new ResultHandler(ResultParser.parseResult(result)));
            }
        }
    }

    private void handleResult(ResultHandler resultHandler) {
        String contents = resultHandler.getDisplayContents().toString();
        ParsedResultType type = resultHandler.getType();
        if (type == ParsedResultType.PRODUCT || type == ParsedResultType.ISBN) {
            Intent intent = new Intent(mActivity, GoodsListFragmentManager.class);
            intent.putExtra("barcode", contents);
            startActivity(intent);
            finish();
            return;
        }
        if (type == ParsedResultType.URI) {
            Uri uri = Uri.parse(contents);
            // getQueryParameter throws for opaque URIs such as mailto:, hence the check; a link
            // ending in ?goods_id=105 gives "105".
            String goodsId = uri.isHierarchical() ? uri.getQueryParameter("goods_id") : null;
            if (!TextUtils.isEmpty(goodsId)) {
                Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivity(intent);
                finish();
                return;
            }
        }
        mTvScanResult.setVisibility(View.VISIBLE);
        mTvScanResult.setText("扫描结果：" + contents);
    }
}
