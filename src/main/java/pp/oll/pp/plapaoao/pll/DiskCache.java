package pp.oll.pp.plapaoao.pll;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** CacheStore's files: DiskLruCache (com.jakewharton:disklrucache) under the names CacheStore calls. */
final class DiskCache {
    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    static DiskCache open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(dir, appVersion, valueCount, maxSize));
    }

    boolean contains(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot != null) {
            snapshot.close();
        }
        return snapshot != null;
    }

    Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    Editor edit(String key) throws IOException {
        return new Editor(cache.edit(key));
    }

    void flush() throws IOException {
        cache.flush();
    }

    void remove(String key) throws IOException {
        cache.remove(key);
    }

    static final class Snapshot {
        private final DiskLruCache.Snapshot snapshot;

        Snapshot(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        InputStream getInputStream(int index) {
            return snapshot.getInputStream(index);
        }
    }

    static final class Editor {
        private final DiskLruCache.Editor editor;

        Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        void commit() throws IOException {
            editor.commit();
        }

        void abortUnlessCommitted() {
            editor.abortUnlessCommitted();
        }
    }
}
