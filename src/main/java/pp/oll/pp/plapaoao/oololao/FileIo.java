/*
 * Reads and writes whole text through files and streams, using one charset name taken from a
 * decoded constant, and drains streams into byte arrays. Every method is static and reports
 * failure through its return value (null, empty text or false) rather than throwing. CacheStore
 * uses writeTextToStream to store strings and readLinesAsBytes to read them back, so text that
 * passes through this pair loses its line breaks.
 */
package pp.oll.pp.plapaoao.oololao;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import app.core.common.util.StringDecoder;

public class FileIo {
    private static final String decodedValue = StringDecoder.decode("");

    /**
     * Returns null when the path is missing, is not a regular file or cannot be read, while a read
     * error yields an empty string instead. Lines are joined with no separator, so a file holding
     * "a\nb\n" comes back as "ab".
     */
    public static String readText(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (!file.isFile()){
            return null;
        }
        if (!file.canRead()){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream stream = null;
        BufferedReader reader = null;
        try {
            stream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode("")));
            String line = reader.readLine();
            while (line != null) {
                stringBuilder.append(line);
                line = reader.readLine();
            }
        } catch (Exception e) {
            // Drops any partial text, so a failed read returns "" rather than a truncated file.
            stringBuilder.setLength(0);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * FileOutputStream truncates an existing file. False means the file could not be opened or the
     * write failed.
     */
    public static boolean writeTextToFile(File file, String text) {
        boolean success = false;
        try {
            FileOutputStream stream = new FileOutputStream(file);
            success = writeTextToStream(stream, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static boolean writeTextToStream(OutputStream outputStream, String text) {
        boolean success;
        try {
            OutputStreamWriter writer = new OutputStreamWriter(outputStream, StringDecoder.decode(""));
            writer.write(text);
            writer.flush();
            // Closing the writer also closes the caller's stream, so that stream cannot be written
            // to afterwards.
            writer.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Copies the stream to its end in 1024-byte chunks, and the -1 that read returns at the end
     * stops the loop. The input stream is left open for the caller, and any IOException yields
     * null.
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        try {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int read = inputStream.read(buffer);
            while (read > 0) {
                stream.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            byte[] bytes = stream.toByteArray();
            stream.close();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Joins all lines with no separator and then encodes them with the decoded charset. The reader
     * is not closed here, and any failure yields null.
     */
    public static byte[] readLinesAsBytes(InputStreamReader inputStreamReader) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = bufferedReader.readLine();
            while (line != null) {
                builder.append(line);
                line = bufferedReader.readLine();
            }
            stream.close();
            return builder.toString().getBytes(StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
