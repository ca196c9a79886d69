/*
 * Searches external storage for files whose name after the first dot is pdf and reports them
 * through a Handler. Each hit is sent as a what=1 message carrying a DocumentDisplayBean, and one
 * what=2 message follows when the scan ends. scanFile checks that storage is mounted and runs the
 * scan on a background thread. There, a scanner built by the Builder lists the root, checks its
 * files directly and puts its folders in a shared queue. A fixed thread pool drains that queue,
 * with each worker adding the subfolders it finds, while the scanning thread waits for the pool
 * before sending the completion message.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.example.administrator.picturetransliteration.db.bean.DocumentDisplayBean;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ScanFileCountUtil {

    private String mFilePath;
    private Handler mHandler = null;
    /**
     * Folders still to list, shared by all pool workers; a ConcurrentLinkedQueue lets them offer
     * and poll without locking.
     */
    private ConcurrentLinkedQueue<File> mFileConcurrentLinkedQueue;

    public void scanCountFile(final int type) {
        // A null path, a missing root or a root that is a file returns without any message, not
        // even what=2.
        if (mFilePath == null) return;
        File file = new File(mFilePath);
        if (file.exists() && !file.isFile()) {
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Names starting with a dot are skipped, so hidden folders are never descended
                    // into.
                    if (name.startsWith(".")) {
                        return false;
                    }
                    return true;
                }
            });
            // An unreadable root lists as null: nothing is found, and the finish message still goes.
            if (files == null) files = new File[0];
            List<Runnable> runnables = new ArrayList<>();
            Semaphore semaphore = new Semaphore(100);
            for (File file1 : files) {
                // One task is made per top-level folder. Each task drains the whole shared queue,
                // not just its own folder, so extra tasks may find it empty and end at once.
                if (file1.isDirectory()) {
                    mFileConcurrentLinkedQueue.offer(file1);
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            countFile();
                        }
                    });
                } else {
                    // The suffix is everything after the first dot. report.PDF gives PDF, which
                    // matches after lowercasing, but a.b.pdf gives b.pdf and is not matched; a
                    // name with no dot yields the whole name.
                    String suffix = file1.getName().substring(file1.getName().indexOf(".") + 1);

                            if (suffix.toLowerCase().equals("pdf")){
                                DocumentDisplayBean scanDocumentEntity = new DocumentDisplayBean(
                                        file1.getName(),
                                        file1.getAbsolutePath()
                                        );
                                Message message = Message.obtain();
                                message.obj = scanDocumentEntity;
                                message.what = 1;
                                // sendMessage can be called from any thread, and the message is
                                // handled on the Handler's looper thread.
                                mHandler.sendMessage(message);
                            }
                }
            }
            // The pool has one thread per available processor. shutdown lets submitted tasks
            // finish while refusing new ones.
            ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            for (Runnable r : runnables) {
                executorService.submit(r);
            }
            executorService.shutdown();
            // Polling once a second blocks this thread until every worker is done, so the
            // completion message can come up to a second after the last result.
            while (true) {
                if (executorService.isTerminated()) {
                    break;
                }
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Sent only after the pool has terminated, so it follows every pdf message already
            // sent.
            Message message = Message.obtain();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    }

    private void countFile() {
        // A worker stops when it finds the queue empty. Subfolders it offered are still handled,
        // because the worker that offered them loops again and polls them unless another worker
        // takes them first.
        while (true) {
            if (mFileConcurrentLinkedQueue.isEmpty()) {
                break;
            }
            File folder = mFileConcurrentLinkedQueue.poll();
            // Another worker may have taken the last folder since the check above.
            if (folder == null) break;
            // listFiles returns null for unreadable folders, which are skipped.
            File[] files = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.startsWith(".")) {
                        return false;
                    }
                    return true;
                }
            });
            if (files == null) continue;
            for (File file : files) {
                if (file.isDirectory()) {
                    mFileConcurrentLinkedQueue.offer(file);
                } else {
                    // Same suffix rule as for top-level files.
                    String suffix = file.getName().substring(file.getName().indexOf(".") + 1);

                            if (suffix.toLowerCase().equals("pdf")){
                                DocumentDisplayBean scanDocumentEntity = new DocumentDisplayBean(
                                       file.getName(),
                                        file.getAbsolutePath()
                                        );
                                Message message = Message.obtain();
                                message.obj = scanDocumentEntity;
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }
                        }
            }
        }
    }

    /**
     * Builds a configured scanner. A scanner made with new instead of create has a null path and
     * queue, and scanCountFile returns at once.
     */
    public static class Builder {
        private Map<String, Set<String>> mCategorySuffix;
        private String mFilePath;
        private Handler mHandler;

        public Builder(Handler handler) {
            mHandler = handler;
        }

        public Builder setFilePath(String filePath) {
            this.mFilePath = filePath;
            return this;
        }

        public Builder setCategorySuffix(Map<String, Set<String>> categorySuffix) {
            this.mCategorySuffix = categorySuffix;
            return this;
        }

        private void applyConfig(ScanFileCountUtil scannerFileUtil) {
            scannerFileUtil.mFilePath = this.mFilePath;
            scannerFileUtil.mHandler = this.mHandler;
            // Each created scanner gets its own empty queue, so separate scans never share
            // folders.
            scannerFileUtil.mFileConcurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        }

        public ScanFileCountUtil create() {
            ScanFileCountUtil scanFileCountUtil = new ScanFileCountUtil();
            applyConfig(scanFileCountUtil);
            return scanFileCountUtil;
        }
    }

    /**
     * Returns without sending any message if external storage is not mounted.
     */
    public static void scanFile(final Handler handler, final int type) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A new single-thread executor per call runs the blocking scan off the caller's thread; its
        // thread ends once the scan is done.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                new Builder(handler).setFilePath(path).create().scanCountFile(type);
            }
        });
        executorService.shutdown();
    }
}
