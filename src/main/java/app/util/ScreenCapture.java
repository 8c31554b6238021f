/*
 * Reads pixels from the current framebuffer into a Pixmap, and can write the whole screen to a PNG
 * file. saveScreenshot captures the full window with row flipping on, writes it through PixmapIO,
 * disposes the Pixmap in a finally block, and logs any failure through Gdx.app.error instead of
 * throwing.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.ByteBuffer;

public class ScreenCapture {

    private static int counter = 1;

    public static void saveScreenshot(FileHandle fh) {
        try {
            Pixmap pixmap = captureRegion(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            try {
                PixmapIO.writePNG(fh, pixmap);
            } finally {
                pixmap.dispose();
            }
        } catch (Exception e) {
            Gdx.app.error("ScreenCapture", "Could not save screenshot to " + fh, e);
        }
    }

    public static Pixmap captureRegion(int x, int y, int width, int height, boolean mipmap) {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, width, height);
        if(mipmap) { // flip the rows vertically
            // When the flag is set, the row order is reversed, since OpenGL hands back the bottom
            // row first: with height 3, source row 2 becomes row 0. Each row is width * 4 bytes,
            // one RGBA quadruple per pixel.
            byte[] lines = new byte[width * height * 4];
            int numBytes = width * 4;
            ByteBuffer buf = pixmap.getPixels();
            for (int i = 0; i < height; i++) {
                buf.position((height - i - 1) * numBytes);
                buf.get(lines, i * numBytes, numBytes);
            }
            // clear resets the position to 0, so put overwrites the whole buffer with the
            // reordered rows.
            buf.clear();
            buf.put(lines);
        }
        return pixmap;
    }
}
