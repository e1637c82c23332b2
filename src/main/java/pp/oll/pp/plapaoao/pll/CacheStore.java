/*
 * Implements KeyValueStore on a DiskCache kept under the app's files directory. Strings are stored
 * as text through FileIo and other values through Java serialization, each in entry slot 0.
 * openCache opens the cache lazily at the start of every read, write and remove. Every public
 * method is synchronized on the instance, so operations on one store never interleave.
 */
package pp.oll.pp.plapaoao.pll;

import com.syrenor.android.utils.app.ApolloApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import app.core.common.util.StringDecoder;
import pp.oll.pp.plapaoao.oololao.FileIo;

public class CacheStore implements KeyValueStore {
    private static final String cacheRootDir = StringDecoder.decode("");
    private static final String cacheSubDir = StringDecoder.decode("");
    private DiskCache diskCache;

    /**
     * Makes sure the two nested directories exist under the files directory. If the inner path
     * exists as a file, it is deleted first, and failures are only logged.
     */
    public CacheStore() {
        File tmp = new File(ApolloApplication.getAppContext().getFilesDir(), StringDecoder.decode(""));
        try {
            if (tmp.exists()) {
                if (!tmp.isDirectory()) {
                    tmp.mkdirs();
                }
            } else {
                tmp.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tmp = new File(tmp, StringDecoder.decode(""));
            if (tmp.exists()) {
                if (!tmp.isDirectory()) {
                    tmp.delete();
                    tmp.mkdirs();
                }
            } else {
                tmp.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent, when its snapshot or stream is null, or when reading or
     * deserializing fails. Callers then filter the result by type.
     */
    private synchronized Object readSerialized(String key) {
        openCache();
        try {
            if (diskCache.contains(key)) {
                DiskCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    if (snapshot.getInputStream(0) != null) {
                        try (InputStream in = snapshot.getInputStream(0); ObjectInputStream stream = new ObjectInputStream(in)) {
                            return stream.readObject();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the cache once per instance. If open throws, diskCache stays null and the next call
     * tries again.
     */
    private synchronized void openCache() {
        try {
            if (diskCache == null) {
                File cacheDir = new File(ApolloApplication.getAppContext().getFilesDir(), cacheRootDir);
                diskCache = DiskCache.open(new File(cacheDir, cacheSubDir),
                        1, 1, Long.MAX_VALUE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Boolean getBoolean(String key) {
        Object object = readSerialized(key);
        if (object instanceof Boolean) {
            return (Boolean) object;
        }
        return null;
    }

    @Override
    public synchronized Float getFloat(String key) {
        Object object = readSerialized(key);
        if (object instanceof Float) {
            return (Float) object;
        }
        return null;
    }

    @Override
    public synchronized Long getLong(String key) {
        try {
            Object object = readSerialized(key);
            if (object instanceof Long) {
                return (Long) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the entry as text rather than deserializing it, which matches how putValue stores
     * strings. Line breaks are lost, so "a\nb" comes back as "ab". A null result from FileIo lands
     * in the catch and yields null.
     */
    @Override
    public synchronized String getString(String key) {
        try {
            openCache();
            if (diskCache.contains(key)) {
                DiskCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    if (snapshot.getInputStream(0) != null) {
                        InputStreamReader inputStreamReader = new InputStreamReader(snapshot.getInputStream(0),
                                StringDecoder.decode(""));
                        byte[] bytes = FileIo.readLinesAsBytes(inputStreamReader);
                        inputStreamReader.close();
                        return new String(bytes, StringDecoder.decode(""));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized Integer getInteger(String key) {
        try {
            Object object = readSerialized(key);
            if (object instanceof Integer) {
                return (Integer) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Strings go through FileIo as text and everything else goes through ObjectOutputStream, so a
     * value that is not Serializable throws. The edit is committed and then the cache is flushed.
     * On any exception, an edit that was obtained is aborted unless it was already committed.
     */
    @Override
    public synchronized void putValue(String key, Object value) {
        openCache();
        DiskCache.Editor editor = null;
        try {
            editor = diskCache.edit(key);
            OutputStream outputStream = editor.newOutputStream(0);
            if (value instanceof String) {
                FileIo.writeTextToStream(outputStream, (String) value);
            } else {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
                objectOutputStream.writeObject(value);
                objectOutputStream.flush();
                objectOutputStream.close();
            }
            editor.commit();
            diskCache.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }

    /**
     * Deletes the entry, and an IOException from the cache is logged and otherwise ignored.
     */
    @Override
    public synchronized void remove(String key) {
        openCache();
        try {
            diskCache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
