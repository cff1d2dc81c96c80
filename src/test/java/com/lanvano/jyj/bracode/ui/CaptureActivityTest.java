/*
 * Drives the scanner through the Phone: each test opens CaptureActivity from the main screen's
 * camera button and hands its open camera a PNG that picture() makes. Phone then settles, and the
 * test checks the screen the app moved to, with the goods coming from the shop server's seed,
 * reloaded before each test.
 */
package com.lanvano.jyj.bracode.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Scan a code with the camera (Robolectric's shadow camera, shown a picture by the phone): a
 * goods link opens the goods, other text is shown, a goods' barcode lists the goods that carry it.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Gives each test fresh image files, which are deleted when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanATextThenAGoodsLinkFromTheHomeTab() throws Exception {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnCamera");
        assertTrue(phone.current() instanceof CaptureActivity);
        // Text that is not a goods link keeps the scanner open and shows the text under the fixed
        // prefix.
        phone.scan(picture(BarcodeFormat.QR_CODE, "刷墙前请先清洁墙面"));
        assertEquals("扫描结果：刷墙前请先清洁墙面", phone.<TextView>view("tv_scan_result").getText().toString());

        // A link whose query has act=goods and a goods_id opens that goods' details.
        phone.scan(picture(BarcodeFormat.QR_CODE, "http://www.shop.example/shop/index.php?act=goods&op=index&goods_id=102"));
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
        assertEquals("内墙乳胶漆 18L 米黄", phone.<TextView>view("goodsNameID").getText().toString());
        phone.back();
        assertTrue(phone.current() instanceof MainFragmentManager); // the scanner closed
    }

    @Test
    public void aGoodsBarcodeFromTheGoodsListListsItsGoodsAndAPictureWithoutACodeDoesNothing() throws Exception {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // tap returns the Phone, so the row's brand item and then the camera button are tapped in
        // turn.
        phone.tap("rvBrand", 0, "llBrandItem").tap("btnCamera");
        File blank = folder.newFile("blank.png");
        // A new TYPE_INT_RGB image has every pixel zero, all black, so the camera sees no code.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", blank);
        phone.scan(blank);
        assertTrue(phone.current() instanceof CaptureActivity);
        // With nothing decoded, the result view stays GONE and the scanner stays on top.
        assertEquals(android.view.View.GONE, phone.current().findViewById(com.lanvano.jyj.R.id.tv_scan_result).getVisibility());

        phone.scan(picture(BarcodeFormat.EAN_13, "6921234506011")); // 滚筒刷套装 9寸
        assertTrue(phone.current() instanceof GoodsListFragmentManager);
        // The goods list gets the scanned digits unchanged as its "barcode" extra.
        assertEquals("6921234506011", phone.current().getIntent().getStringExtra("barcode"));
        assertEquals(3, phone.<ListView>view("lvGoods").getCount()); // the pull header, the goods, the footer
        assertTrue(phone.screen().contains("tvGoodsName=滚筒刷套装 9寸"));
    }

    /** An image file of the code, black on white. */
    private File picture(BarcodeFormat format, String text) throws Exception {
        // Width and height are the requested size; the image below takes the matrix's own size.
        // The UTF-8 hint keeps non-ASCII text intact in the QR code.
        BitMatrix code = new MultiFormatWriter().encode(text, format, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // A set module is black (0) and an unset one white (0xffffff), so the code reads
                // black on white.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Each call gets a new, unique file, so a test can make several pictures.
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }
}
