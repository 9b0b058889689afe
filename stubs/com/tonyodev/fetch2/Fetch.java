/*
 * Stand-in for Fetch2 (download manager) (not served): a small working replacement with the members the
 * app's download code calls. A queued request is downloaded on its own thread, its URL copied to its file;
 * listeners hear each download that completes or fails.
 */
package com.tonyodev.fetch2;

import android.os.Handler;

import com.ixvonix.lib.ResultCallback;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Fetch {
    /** Hears how each download ends. */
    public interface FetchListener {
        void onCompleted(Download download);

        void onError(Download download);
    }

    private static final class Record implements Download {
        final Request request;
        volatile Status status = Status.QUEUED;

        Record(Request request) {
            this.request = request;
        }

        @Override
        public int getId() {
            return request.getId();
        }

        @Override
        public String getUrl() {
            return request.getUrl();
        }

        @Override
        public String getFile() {
            return request.getFile();
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public int Y0() {
            return 0;
        }
    }

    public final Object lock = new Object();
    public final Handler handler;
    private final Map<Integer, Record> downloads = new LinkedHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();

    public Fetch(Handler handler) {
        this.handler = handler;
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    /** Answers with every download it knows. */
    public void getDownloads(ResultCallback callback) {
        List<Download> list;
        synchronized (lock) {
            list = new ArrayList<>(downloads.values());
        }
        // Called on the caller's thread before returning; Fetch2 answers on its handler.
        callback.call(list);
    }

    public void remove(int id) {
        synchronized (lock) {
            downloads.remove(id);
        }
    }

    /** Queues each request (onEnqueued hears it) and downloads it; onError hears a request it cannot take. */
    public void enqueue(List<Request> requests, ResultCallback onEnqueued, ResultCallback onError) {
        for (Request request : requests) {
            if (request.getUrl() == null || request.getFile() == null) {
                onError.call(Error.REQUEST_DOES_NOT_EXIST);
                continue;
            }
            Record record = new Record(request);
            synchronized (lock) {
                downloads.put(request.getId(), record);
            }
            onEnqueued.call(request);
            // One thread per request, with no cap on how many run at once; Fetch2 by default
            // downloads one at a time.
            new Thread(() -> download(record)).start();
        }
    }

    private void download(Record record) {
        record.status = Status.DOWNLOADING;
        try (InputStream in = new URL(record.getUrl()).openStream(); OutputStream out = new FileOutputStream(record.getFile())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            record.status = Status.COMPLETED;
        } catch (Exception e) {
            record.status = Status.FAILED;
        }
        handler.post(() -> {
            for (FetchListener listener : listeners) {
                if (record.status == Status.COMPLETED) {
                    listener.onCompleted(record);
                } else {
                    listener.onError(record);
                }
            }
        });
    }
}
