package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import javax.imageio.ImageIO;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=seccode, the image captcha. A new key gets a
 * code (recorded and printed like the SMS codes, sent "by captcha" to the key); the image is that code
 * drawn as seven-segment digits into a small PNG; {@link #check} compares what the user typed.
 */
public final class SeccodeAct {

    /** The segments a..g of a digit cell 12 x 24: x, y, width, height. */
    private static final int[][] SEGMENT = {
            {0, 0, 12, 2}, {10, 0, 2, 12}, {10, 12, 2, 12}, {0, 22, 12, 2}, {0, 12, 2, 12}, {0, 0, 2, 12}, {0, 11, 12, 2}};
    /** For each digit, the segments lit (bit 0 = a ... bit 6 = g). */
    private static final int[] DIGIT = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private SeccodeAct() {
    }

    public static void register(Ops ops) {
        ops.add("seccode", "makecodekey", req -> {
            String codekey = UUID.randomUUID().toString().replace("-", "");
            req.db().sendCode("captcha", codekey);
            return new JSONObject().fluentPut("codekey", codekey);
        });
        // GET k: the PNG of the key's code
        ops.add("seccode", "makecode", req -> {
            String code = req.db().lastCode(req.param("k"));
            if (code == null) {
                throw new ApiError("验证码已失效");
            }
            return png(code);
        });
    }

    /** Refuses unless captcha is the code of codekey. */
    static void check(Req req) {
        String code = req.db().lastCode(req.param("codekey"));
        if (code == null || !code.equals(req.param("captcha").trim())) {
            throw new ApiError("图形验证码错误");
        }
    }

    private static byte[] png(String code) {
        BufferedImage image = new BufferedImage(16 * code.length() + 8, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1976D2));
        for (int i = 0; i < code.length(); i++) {
            int lit = DIGIT[code.charAt(i) - '0'];
            for (int s = 0; s < SEGMENT.length; s++) {
                if ((lit >> s & 1) == 1) {
                    g.fillRect(6 + 16 * i + SEGMENT[s][0], 4 + SEGMENT[s][1], SEGMENT[s][2], SEGMENT[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
