package app.image;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.inject.Singleton;

/**
 * Draws QR codes (ZXing): generate(text) gives the QR code of a text, such as the link to share, as a Pixmap.
 */
@Singleton
public class RemoteImageLoader {

    /** Pixels per QR module. */
    private static final int MODULE_SIZE = 8;

    public Pixmap generate(String text) {
        BitMatrix matrix;
        try {
            // A size of 0 gives the code at one pixel per module, with its quiet zone.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        Pixmap pixmap = new Pixmap(matrix.getWidth() * MODULE_SIZE, matrix.getHeight() * MODULE_SIZE, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        pixmap.setColor(Color.BLACK);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    pixmap.fillRectangle(x * MODULE_SIZE, y * MODULE_SIZE, MODULE_SIZE, MODULE_SIZE);
                }
            }
        }
        return pixmap;
    }
}
