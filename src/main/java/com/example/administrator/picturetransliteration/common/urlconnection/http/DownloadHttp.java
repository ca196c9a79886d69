/*
 * Downloads a URL on a background executor into a per-URL cache file, then copies the finished
 * cache file to the target path. The download resumes from the cache file's current length by
 * sending a Range header. Progress, success and failure are posted to a main-looper Handler as a
 * Pair of listener and string, so listener callbacks run on the UI thread. A static map keyed by
 * cache file path blocks a second concurrent download of the same file. The expected total length
 * is stored through FileUtils, so a later attempt can show progress before it connects.
 */
package com.example.administrator.picturetransliteration.common.urlconnection.http;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.urlconnection.config.Config;
import com.example.administrator.picturetransliteration.common.listener.FileDownloadListener;
import com.example.administrator.picturetransliteration.common.urlconnection.listener.HttpListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * ================================================
 * 下载文件
 * <p>
 * ================================================
 */
public class DownloadHttp {
    /**
     * 文件下载Map集合
     */
    public static Map<String, FileDownloadListener> downloadFileList = new HashMap<>();

    /**
     * 主线程刷新UI消息
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // The Message.what value decides which listener type obj is cast to. For HTTP_FAIL, arg1
        // carries the failure code.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case Config.HTTP_FAIL:
                        Pair<HttpListener, String> pair = (Pair) msg.obj;
                        if (pair != null && pair.first != null) {
                            pair.first.fail(msg.arg1, pair.second);
                        }
                        break;
                    case Config.HTTP_SUCCESS:
                        Pair<HttpListener, String> pairs = (Pair) msg.obj;
                        if (pairs != null && pairs.first != null) {
                            pairs.first.sucess(pairs.second);
                        }
                        break;
                    case Config.HTTP_FILE_DOWNLOAD_LOADING:
                        Pair<FileDownloadListener, String> downloadingPair = (Pair<FileDownloadListener, String>) msg.obj;
                        // The loading payload is "bytesRead,total". For example, "3000,10000"
                        // becomes onLoading(3000, 10000).
                        String[] downloadValue = downloadingPair.second.split(",");
                        if (downloadingPair != null && downloadingPair.first != null) {
                            downloadingPair.first.onLoading(Long.parseLong(downloadValue[0]), Long.parseLong(downloadValue[1]));
                        }
                        break;
                    case Config.HTTP_FILE_DOWNLOAD_SUCCESS:
                        Pair<FileDownloadListener, String> successPair = (Pair<FileDownloadListener, String>) msg.obj;
                        if (successPair != null && successPair.first != null) {
                            successPair.first.onSuccess(successPair.second);
                        }
                        break;
                    case Config.HTTP_FILE_DOWNLOAD_FAIL:
                        Pair<FileDownloadListener, String> fileDownloadFailPair = (Pair<FileDownloadListener, String>) msg.obj;
                        if (fileDownloadFailPair != null && fileDownloadFailPair.first != null) {
                            fileDownloadFailPair.first.onFailure(fileDownloadFailPair.second);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception, such as a bad cast or an unparsable number, is caught and printed
                // here, so it never leaves the handler.
                e.printStackTrace();
            }
        }
    };

    /**
     * 下载文件
     *
     * @param url           请求路径
     * @param path          保存文件路径
     * @param listener      下载回调
     */
    public static void downloadFile(final String url, final String path, final FileDownloadListener listener) {
        // All network and file work runs on this executor, never on the caller's thread.
        PhoneApplication.getInstance().executorMian.execute(new Runnable() {
            @Override
            public void run() {
                File file = FileUtils.getRangFile(url);
                // canDownloadFile also registers the listener. A duplicate request returns here
                // without any callback.
                if (file == null || !canDownloadFile(file.getPath(), listener)) {
                    // 当正在下载时，就不再启动新的下载线程
                    return;
                }
                // 断点下载
                FileOutputStream fos = null;
                InputStream is = null;
                long nextDownLoc = 0;//实际起点位置
                boolean isSuccess = false;//是否成功
                try {
                    // Opened in append mode, so bytes from an earlier attempt stay and new bytes
                    // follow them.
                    fos = new FileOutputStream(file, true);
                    if (file != null) {
                        // The cache file's length becomes the resume offset sent in the Range
                        // header.
                        nextDownLoc = file.length();
                    }

                    // Total recorded by an earlier attempt. Initial progress is posted only when
                    // it is positive.
                    long rangTotal = FileUtils.getRangTotal(url);
                    // 先把进度条显示出来
                    if (rangTotal > 0) {
                        // A file at or past the stored total is treated as stale: it is emptied
                        // and the download restarts from zero.
                        if (nextDownLoc >= rangTotal) {
                            fos.getChannel().truncate(0);
                            nextDownLoc = 0;
                        }
                        // Example: 3000 cached bytes of a recorded 10000 posts "3000,10000" before
                        // any connection is made.
                        Pair<FileDownloadListener, String> pair = new Pair<>(listener, nextDownLoc + "," + rangTotal);
                        mHandler.obtainMessage(Config.HTTP_FILE_DOWNLOAD_LOADING, pair).sendToTarget();
                    }

                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    urlConnection.setConnectTimeout(Config.CONNECTTIMEOUT);
                    urlConnection.setReadTimeout(Config.READTIMEOUT);

                    //通过断点这种方式，告诉服务器读取文件的绝对起始位
                    urlConnection.addRequestProperty("range", "bytes=" + nextDownLoc + "-");
                    // Asks for an uncompressed body, so the content length matches the bytes
                    // written to the file.
                    urlConnection.addRequestProperty("Accept-Encoding", "identity");
                    int code = urlConnection.getResponseCode();
                    // 206 means the server honoured the range. 200 means it sent the whole body.
                    // Any other code skips the transfer and ends in failure.
                    if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK) {
                        // 如果服务器不支持断点续传，则重新下载
                        if (code == HttpURLConnection.HTTP_OK && nextDownLoc > 0) {
                            FileUtils.deleteRangFile(url);
                            file = FileUtils.getRangFile(url);
                            // The old stream is closed and the file reopened. Otherwise the full
                            // body would be appended after stale bytes.
                            closeQuietly(fos);
                            fos = new FileOutputStream(file, true);
                            nextDownLoc = 0;
                        }
                        is = urlConnection.getInputStream();
                        // Content length counts only the bytes still to come. Example: resuming at
                        // 3000 with 7000 bytes remaining gives a total of 10000. An unknown length
                        // (-1) at offset 0 gives -1, which turns off progress.
                        long total = urlConnection.getContentLength() + nextDownLoc;
                        // 记录文件总长度
                        FileUtils.setRangTotal(url, total);
                        int progress = 0;
                        if (total > 0) {
                            // Starting percentage, e.g. 3000 * 100 / 10000 = 30.
                            progress = (int) (nextDownLoc * 100 / total);
                        }
                        // 缓冲区
                        byte[] bytes = new byte[1024 * 4];
                        int len;
                        boolean isCancel = false;
                        while ((len = is.read(bytes)) != -1) {
                            // 如果进行了取消操作
                            if (listener.cancel) {
                                isCancel = true;
                                break;
                            }
                            fos.write(bytes, 0, len);
                            nextDownLoc = nextDownLoc + len;
                            if (total > 0) {
                                int percent = (int) (nextDownLoc * 100 / total);
                                // 平滑滚动
                                if (percent > progress) {
                                    // Steps the percentage one point at a time and posts the byte
                                    // count rounded to that percent. Example: a jump from 30 to 33
                                    // of 10000 posts 3100, 3200 and 3300.
                                    while (progress < percent) {
                                        progress++;
                                        long maxPercentage = progress * total / 100;
                                        Pair<FileDownloadListener, String> downloadingPair = new Pair<>(listener, maxPercentage + "," + total);
                                        mHandler.obtainMessage(Config.HTTP_FILE_DOWNLOAD_LOADING, downloadingPair).sendToTarget();
                                        // Each posted step pauses the download thread for 16 ms.
                                        Thread.sleep(16);
                                    }
                                }
                            }
                        }
                        fos.flush();
                        if (isCancel) {
                            // A cancelled transfer counts as unsuccessful. The partial cache file
                            // is kept, so the next call resumes from it.
                            isSuccess = false;
                        } else {
                            isSuccess = true;
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable, including an interrupted sleep, leaves isSuccess false and
                    // keeps the partial data for a later resume.
                    e.printStackTrace();
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                }
                // The registration is released once the network phase ends, whether it succeeded,
                // failed or was cancelled. This happens before the copy below runs.
                removeDownloadFile(file.getPath());
                // 如果成功，则拷贝到指定目录,失败，则等待下次下载
                if (isSuccess) {
                    InputStream fis = null;
                    fos = null;
                    boolean isCopySuccess = false;
                    try {
                        // The completed cache file is the source of the copy to the caller's path.
                        fis = new FileInputStream(file);
                        // 设置保存路径
                        File localFile = new File(path);
                        // 创建新的文件
                        localFile.getParentFile().mkdirs();
                        // Opened without append, so an existing file at the target path is
                        // overwritten.
                        fos = new FileOutputStream(localFile);
                        byte[] bytes = new byte[1024 * 4];
                        int len;
                        while ((len = fis.read(bytes)) != -1) {
                            fos.write(bytes, 0, len);
                        }
                        fos.flush();
                        isCopySuccess = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(fis);
                        closeQuietly(fos);
                    }
                    if (isCopySuccess) {
                        // The cache file is deleted only after the copy succeeds. The success
                        // callback receives the URL, not the saved path.
                        FileUtils.deleteRangFile(url);
                        Pair<FileDownloadListener, String> successPair = new Pair<>(listener, url);
                        mHandler.obtainMessage(Config.HTTP_FILE_DOWNLOAD_SUCCESS, successPair).sendToTarget();
                    } else {
                        Pair<FileDownloadListener, String> fileDownloadFailPair = new Pair<>(listener, "");
                        // A failed copy reports an empty message. The cache file is not deleted
                        // here.
                        mHandler.obtainMessage(Config.HTTP_FILE_DOWNLOAD_FAIL, fileDownloadFailPair).sendToTarget();
                    }
                } else {
                    Pair<FileDownloadListener, String> fileDownloadFailPair = new Pair<>(listener, "");
                    // Cancellation, an unexpected response code or an exception all end here with
                    // an empty message.
                    mHandler.obtainMessage(Config.HTTP_FILE_DOWNLOAD_FAIL, fileDownloadFailPair).sendToTarget();
                }
            }
        });
    }

    /**
     * 判断是否可以下载
     *
     * @param fileAbsolutePath 缓存文件地址
     * @return 是否能下载文件
     */
    public static boolean canDownloadFile(String fileAbsolutePath, FileDownloadListener listener) {
        // Acts as a check-then-register step. It returns false if the path is already registered;
        // otherwise it stores the listener and returns true.
        if (downloadFileList != null) {
            // 当正在下载时，就不再启动新的下载线程
            if (downloadFileList.containsKey(fileAbsolutePath)) {
                return false;
            }
            downloadFileList.put(fileAbsolutePath, listener);
        }
        return true;
    }

    /**
     * 下载完毕后，移除map集合
     *
     * @param fileAbsolutePath 缓存文件地址
     */
    public static void removeDownloadFile(String fileAbsolutePath) {
        if (downloadFileList != null) {
            // Removing a path that is not present leaves the map unchanged.
            downloadFileList.remove(fileAbsolutePath);
        }
    }

    /**
     * 关闭流
     *
     * @param c 要关闭的流
     */
    public static void closeQuietly(Closeable c) {
        // Close failures are swallowed, so closing inside a finally block never replaces the
        // outcome already decided.
        if (c != null) {
            try {
                c.close();
            } catch (Throwable t) {
                // do nothing
            }
        }
    }

    /**
     * 关闭游标
     *
     * @param c 要关闭的游标
     */
    public static void closeQuietly(Cursor c) {
        // Same quiet close for database cursors. Errors are ignored.
        if (c != null) {
            try {
                c.close();
            } catch (Throwable t) {
                // do nothing
            }
        }
    }
}
