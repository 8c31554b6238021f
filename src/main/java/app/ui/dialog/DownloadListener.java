/*
 * Streams an HTTP response body into an external file at path while reporting progress to the
 * owning DownloadDialog. The dialog's downloading flag is shared both ways: the loop stops when
 * the dialog clears it, and each exit path here (finish, I/O error, failure, cancel) clears it
 * too. Progress updates are handed to the render thread through postRunnable.
 */
package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DownloadListener implements Net.HttpResponseListener {

    final DownloadDialog owner;
    final String path;

    DownloadListener(DownloadDialog owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {

        String lengthString = httpResponse.getHeader("Content-Length");
        if (lengthString == null) {
            failed(null);
            return;
        }
        // A non-numeric Content-Length throws here, before any file is opened.
        long length = Long.parseLong(lengthString);

        InputStream inputStream = httpResponse.getResultAsStream();

        // write(false) truncates any existing file at path rather than appending.
        OutputStream outputStream = Gdx.files.external(path).write(false);
        byte[] bytes = new byte[4096];
        int count;
        int lastPercent = -1;
        long total = 0;

        try {
            // stops at end of stream or when the dialog cancels the download
            while ((count = inputStream.read(bytes, 0, bytes.length)) != -1 && owner.downloading) {
                outputStream.write(bytes, 0, count);
                total += count;

                // Integer percent of bytes received: with a length of 8192, the first 4096-byte
                // chunk gives 50, shown as "50%".
                int percent = (int) ((total / (double)length) * 100);
                String percentText = percent + "%";

                // Posting only on a change sends at most one runnable per whole percent instead of
                // one per chunk.
                if (lastPercent != percent) {
                    Gdx.app.postRunnable(new ProgressRunnable(this, percentText, percent));
                    lastPercent = percent;
                }
            }
            
            owner.downloading = false;
        } catch (IOException ex) {
            ex.printStackTrace();
            owner.downloading = false;
        } finally {
            // Both streams are closed on every path, including after an exception.
            StreamUtils.closeQuietly(outputStream);
            StreamUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public void failed(Throwable t) {
        owner.downloading = false;
    }

    @Override
    public void cancelled() {
        owner.downloading = false;
    }


}
