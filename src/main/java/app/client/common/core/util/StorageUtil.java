/*
 * Builds paths on external storage and reads streams and files into strings. getAppDataDir joins
 * the root from getExternalRootPath with the SDK app directory and a resolved suffix. When storage
 * is not mounted the root is empty, so the result becomes a relative path.
 */
package app.client.common.core.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.client.common.core.StringResolver;

/**
 * Common utility methods for storage paths, stream reading and file reading.
 */
public class StorageUtil {

    public static String getAppDataDir() {
        return (getExternalRootPath()
                + com.zenranor.android.sdk.constants.SdkConstants.APP_DIR
                + StringResolver.resolve(""));
    }

    public static boolean isExternalStorageMounted() {
        return StringResolver.resolve("").equals(Environment.getExternalStorageState());
    }

    public static String getExternalRootPath() {
        return (isExternalStorageMounted()
                ? Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator)
                : "");
    }

    /** Reads an InputStream fully into a String. */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until end of stream; the stream is left open, so the caller
        // still owns it and must close it.
        while ((n = in.read(b, 0, b.length)) != -1) {
            bo.write(b, 0, n);
        }
        // The charset name is resolved at run time; a name the platform does not support throws
        // UnsupportedEncodingException.
        return new String(bo.toByteArray(), StringResolver.resolve(""));
    }

    /** Read a file's contents as a String. */
    public static String readFileText(String path) {
        if (!StorageAccess.canAccessExternalStorage()) {
            // Without storage access this returns an empty string, the same result as a missing or
            // unreadable file.
            return "";
        }
        String result = "";
        try {
            File file = new File(path);
            if (file.exists() && file.isFile() && file.canRead()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // The buffer size comes from available(), a single read fills it, and decoding
                    // uses the platform default charset.
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    result = new String(buffer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
