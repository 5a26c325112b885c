/*
 * Runs HTTP downloads on one shared cached thread pool. download() registers a Downloader for each
 * URI. The Downloader probes the server, empties the target file, then splits the body into
 * PartTask ranges that run in parallel and report back to it. It sums their progress and ends the
 * download once, dropping the URI from the map, while MainThreadDelivery posts each state to the
 * CallBack through a main-looper Handler. init() must be called before download().
 */
package com.app.multithread.download;

import android.os.Handler;
import android.os.Looper;

import com.app.multithread.download.core.DownloadException;
import com.app.multithread.download.core.DownloadStatus;
import com.app.multithread.download.core.DownloadStatusDelivery;
import com.app.multithread.download.core.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file over HTTP. When the server takes byte ranges and tells the length, the file
 * is fetched in up to maxThreadNum parts at once, each written at its place in the file; else in
 * one piece. Every state change reaches the CallBack on the main thread.
 */
public class DownloadManager {
    /**
     * Created lazily under the class lock in getInstance(), so every caller shares one manager,
     * one pool and one map.
     */
    private static DownloadManager sInstance;
    private DownloadConfiguration mConfig;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final DownloadStatusDelivery mDelivery = new MainThreadDelivery();
    /**
     * Keyed by URI and emptied only in Downloader.end(), so it holds the downloads that have been
     * queued and have not yet ended.
     */
    private final Map<String, Downloader> mDownloaders = new ConcurrentHashMap<String, Downloader>();

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    /**
     * Must run before download(), which throws IllegalStateException otherwise. The settings are
     * read when each download is queued and again when it connects.
     */
    public void init(DownloadConfiguration configuration) {
        mConfig = configuration;
    }

    /**
     * Saves uri as folder/name (the configured folder when folder is null). A second call for a
     * uri still downloading is ignored.
     */
    public void download(String name, String uri, File folder, CallBack callBack) {
        if (mConfig == null) {
            throw new IllegalStateException("DownloadManager.init() was not called");
        }
        // While a download for this URI is running, the new call returns here and its callBack
        // hears nothing. Once end() removes the entry, the URI can be fetched again.
        if (mDownloaders.containsKey(uri)) {
            return;
        }
        Downloader downloader = new Downloader(uri, new File(folder != null ? folder : mConfig.getDownloadDir(), name),
                new DownloadStatus(callBack));
        mDownloaders.put(uri, downloader);
        mExecutor.execute(downloader);
    }

    /**
     * One download: connects, splits into parts, and gathers the parts' progress.
     */
    private class Downloader implements Runnable, DownloadTask.OnDownloadListener {
        private final String mUri;
        private final File mFile;
        private final DownloadStatus mStatus;
        private final List<PartTask> mTasks = new ArrayList<PartTask>();
        /**
         * Content length from the probe, or -1 when the server gives none. A length of -1 forces a
         * single part and 0 percent progress.
         */
        private int mLength;
        /**
         * Starts at -1 so the first progress report, even at 0 percent, always differs and is
         * posted.
         */
        private int mLastPercent = -1;
        /**
         * Set by the first end() call; every later end() returns early, so only one final state
         * reaches the callback.
         */
        private boolean mEnded;

        Downloader(String uri, File file, DownloadStatus status) {
            mUri = uri;
            mFile = file;
            mStatus = status;
        }

        @Override
        public void run() {
            mStatus.setStatus(DownloadStatus.STATUS_STARTED);
            mDelivery.postStart(mStatus);
            boolean rangeSupport;
            try {
                // The probe asks for bytes=0-. A 206 answer shows the server honours ranges; a 200
                // shows it sends the whole body instead.
                HttpURLConnection conn = open(0, -1, true);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    conn.disconnect();
                    throw new DownloadException("HTTP " + code + " for " + mUri);
                }
                rangeSupport = code == HttpURLConnection.HTTP_PARTIAL;
                mLength = conn.getContentLength();
                conn.disconnect();
                if (mFile.getParentFile() != null) {
                    mFile.getParentFile().mkdirs();
                }
                // Truncates any earlier file at this path, so no stale bytes remain past the new
                // data.
                try (RandomAccessFile file = new RandomAccessFile(mFile, "rw")) {
                    file.setLength(0);
                }
            } catch (Exception e) {
                // Any failure before the parts exist, including a bad status, ends the download as
                // FAILED and deletes the file.
                onFailure(e instanceof DownloadException ? (DownloadException) e
                        : new DownloadException("Connecting to " + mUri + " failed", e));
                return;
            }
            mStatus.setStatus(DownloadStatus.STATUS_CONNECTED);
            mDelivery.postConnected(mLength, rangeSupport, mStatus);
            // One part per 64 KiB started, capped by maxThreadNum. For example, 100000 bytes gives
            // 100000/65536+1 = 2 parts, while 1000000 gives 16, cut to 3 by the default cap.
            int parts = rangeSupport && mLength > 0 ? Math.min(mConfig.getMaxThreadNum(), Math.max(1, mLength / 65536 + 1)) : 1;
            // The list is filled under the same lock that onProgress, onComplete and onFailure
            // hold while walking it, so they see every task.
            synchronized (this) {
                if (parts == 1) {
                    // An end of -1 sends no Range header, so the single part reads the whole body
                    // from offset 0.
                    mTasks.add(new PartTask(this, 0, -1));
                } else {
                    // Each part gets mLength/parts bytes, and the last part also takes the
                    // remainder. For example, 1000000 bytes in 3 parts gives 0-333332,
                    // 333333-666665 and 666666-999999.
                    int block = mLength / parts;
                    for (int i = 0; i < parts; i++) {
                        mTasks.add(new PartTask(this, i * block, i == parts - 1 ? mLength - 1 : (i + 1) * block - 1));
                    }
                }
            }
            // Tasks start only after the list is complete, so no part can finish and check
            // onComplete against a partial list.
            for (PartTask task : mTasks) {
                mExecutor.execute(task);
            }
        }

        HttpURLConnection open(long start, long end, boolean probe) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(mUri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (probe) {
                conn.setRequestProperty("Range", "bytes=0-");
            } else if (end >= 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
            }
            return conn;
        }

        /**
         * Sums every part's byte count instead of using the arguments, and posts only when the
         * whole percent changes. The main thread therefore gets at most 101 updates, and with an
         * unknown length it gets one at 0 percent.
         */
        @Override
        public synchronized void onProgress(int finished, int total) {
            long done = 0;
            for (PartTask task : mTasks) {
                done += task.mFinished;
            }
            int length = mLength > 0 ? mLength : -1;
            int percent = length > 0 ? (int) (done * 100 / length) : 0;
            if (percent != mLastPercent) {
                mLastPercent = percent;
                mStatus.setStatus(DownloadStatus.STATUS_PROGRESS);
                mDelivery.postProgressUpdate((int) done, length, mStatus);
            }
        }

        /**
         * Each part sets COMPLETE before calling this and the check runs under the lock, so once
         * every part is done a call ends the download; later calls are stopped by mEnded.
         */
        @Override
        public synchronized void onComplete() {
            for (PartTask task : mTasks) {
                if (!task.isComplete()) {
                    return;
                }
            }
            end(DownloadStatus.STATUS_COMPLETED, null);
        }

        /**
         * Cancels every part so the others stop at their next read, then calls end with FAILED,
         * which deletes the file.
         */
        @Override
        public void onFailure(DownloadException e) {
            synchronized (this) {
                for (PartTask task : mTasks) {
                    task.cancel();
                }
            }
            end(DownloadStatus.STATUS_FAILED, e);
        }

        /**
         * Pause and cancel both end the whole download and leave the partly written file in place.
         */
        @Override
        public void onPause() {
            end(DownloadStatus.STATUS_PAUSED, null);
        }

        @Override
        public void onCancel() {
            end(DownloadStatus.STATUS_CANCELED, null);
        }

        private synchronized void end(int status, DownloadException e) {
            if (mEnded) {
                return;
            }
            mEnded = true;
            mDownloaders.remove(mUri);
            mStatus.setStatus(status);
            if (status == DownloadStatus.STATUS_COMPLETED) {
                mDelivery.postComplete(mStatus);
            } else if (status == DownloadStatus.STATUS_FAILED) {
                mFile.delete();
                mDelivery.postFailure(e, mStatus);
            } else if (status == DownloadStatus.STATUS_PAUSED) {
                mDelivery.postPause(mStatus);
            } else {
                mDelivery.postCancel(mStatus);
            }
        }
    }

    /**
     * Fetches bytes start..end (the whole body when end is -1) into their place in the file.
     */
    private static class PartTask implements DownloadTask {
        /**
         * Part states. The initial value 0, before run() starts, matches none of them, so a fresh
         * task returns false from every is- method.
         */
        private static final int DOWNLOADING = 1, PAUSED = 2, CANCELED = 3, COMPLETE = 4, FAILURE = 5;
        private final Downloader mDownloader;
        private final long mStart, mEnd;
        /**
         * Volatile because pause() and cancel() run on other threads, while the read loop checks
         * the state between chunks.
         */
        private volatile int mState;
        /**
         * Bytes this part has written. Only its own thread adds to it, and Downloader.onProgress
         * reads it under its lock.
         */
        volatile long mFinished;

        PartTask(Downloader downloader, long start, long end) {
            mDownloader = downloader;
            mStart = start;
            mEnd = end;
        }

        @Override
        public void run() {
            mState = DOWNLOADING;
            HttpURLConnection conn = null;
            RandomAccessFile out = null;
            try {
                conn = mDownloader.open(mStart, mEnd, false);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                out = new RandomAccessFile(mDownloader.mFile, "rw");
                // Seeks to the part's own offset. The parts open separate handles on one file and
                // write disjoint ranges.
                out.seek(mStart);
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Pause and cancel are seen only between reads, so the chunk just read is
                    // dropped. A blocked read can delay the stop by up to the 30 s read timeout.
                    if (mState == CANCELED) {
                        mDownloader.onCancel();
                        return;
                    }
                    if (mState == PAUSED) {
                        mDownloader.onPause();
                        return;
                    }
                    out.write(buffer, 0, n);
                    mFinished += n;
                    mDownloader.onProgress((int) mFinished, mDownloader.mLength);
                }
                mState = COMPLETE;
                mDownloader.onComplete();
            } catch (IOException e) {
                // A part that is already cancelled does not report its error, so one failure does
                // not turn into several failure reports.
                if (mState != CANCELED) {
                    mState = FAILURE;
                    mDownloader.onFailure(new DownloadException("Downloading " + mDownloader.mUri + " failed", e));
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public void pause() {
            mState = PAUSED;
        }

        @Override
        public boolean isPaused() {
            return mState == PAUSED;
        }

        @Override
        public void cancel() {
            // A finished part stays COMPLETE, so a failure in another part cannot undo it.
            if (mState != COMPLETE) {
                mState = CANCELED;
            }
        }

        @Override
        public boolean isCanceled() {
            return mState == CANCELED;
        }

        @Override
        public boolean isComplete() {
            return mState == COMPLETE;
        }

        @Override
        public boolean isFailure() {
            return mState == FAILURE;
        }

        @Override
        public boolean isDownloading() {
            return mState == DOWNLOADING;
        }
    }

    /**
     * Hands each state change to the download's CallBack on the main thread.
     */
    private static class MainThreadDelivery implements DownloadStatusDelivery {
        /**
         * Bound to the main looper, so each Runnable runs on the UI thread in the order it was
         * posted.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private void post(Runnable r) {
            mHandler.post(r);
        }

        @Override
        public void postStart(final DownloadStatus status) {
            post(() -> status.getCallBack().onDownloadStart());
        }

        @Override
        public void postConnected(final int totalLength, final boolean rangeSupport, final DownloadStatus status) {
            post(() -> status.getCallBack().onConnected(totalLength, rangeSupport));
        }

        @Override
        public void postProgressUpdate(final int finished, final int total, final DownloadStatus status) {
            // Multiplies in long. For example, 30000000 bytes times 100 is 3000000000, past the
            // int limit, so an int product would go negative.
            final int percent = total > 0 ? (int) ((long) finished * 100 / total) : 0;
            post(() -> status.getCallBack().onProgress(finished, total, percent));
        }

        @Override
        public void postFailure(final DownloadException e, final DownloadStatus status) {
            post(() -> status.getCallBack().onFailure(e));
        }

        @Override
        public void postPause(final DownloadStatus status) {
            post(() -> status.getCallBack().onDownloadPause());
        }

        @Override
        public void postCancel(final DownloadStatus status) {
            post(() -> status.getCallBack().onDownloadCancel());
        }

        @Override
        public void postComplete(final DownloadStatus status) {
            post(() -> status.getCallBack().onComplete());
        }
    }
}
