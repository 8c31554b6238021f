package app.util;

import com.badlogic.gdx.files.FileHandle;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * The MD5 of the file's bytes as lowercase hex.
     */
    public static String md5(FileHandle file) {
        return HashUtil.hash(file.readBytes());
    }
}
