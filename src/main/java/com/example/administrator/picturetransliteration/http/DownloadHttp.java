/*
 * Downloads remote files into ContentValue.DOWNLOAD_PATH with the FileDownloader library and maps
 * remote paths onto local file info. downloadFile names each target by the MD5 of its url plus the
 * url's file type and forwards progress and completion to the caller's FileDownloadListener. On a
 * first error it starts one forced download of the same url before reporting failure. getFilePath
 * only builds a PathInfo and makes sure the folder exists.
 */
package com.example.administrator.picturetransliteration.http;

import android.util.Log;

import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.MD5;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.listener.FileDownloadListener;
import com.example.administrator.picturetransliteration.db.bean.PathInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 下载
 */
public class DownloadHttp {
    /**
     * Created lazily by get() and shared; it holds no download state.
     */
    private static DownloadHttp http;

    public static DownloadHttp get() {
        if (http == null) {
            http = new DownloadHttp();
        }
        return http;
    }

    /**
     * Returns null when StringUtils.isNotEmpty rejects path. The file name is everything after the
     * last slash, so "a/b/c.pdf" gives "c.pdf" and the url DOWNLOAD_PATH + separator + "c.pdf";
     * with no slash, lastIndexOf gives -1 and the whole path is used.
     */
    public PathInfo getFilePath(String path) {
        if (StringUtils.isNotEmpty(path)) {
            PathInfo info = new PathInfo();
            File file = new File(ContentValue.DOWNLOAD_PATH);
            // Creates the folder on first use so that later writes have a target.
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            info.filePath = ContentValue.DOWNLOAD_PATH;
            info.fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            info.url = info.filePath + File.separator + info.fileName;
            return info;
        }
        return null;
    }


    public int downloadFile(String url, final FileDownloadListener listener) {
        return downloadFile(false, url, listener);
    }

    /**
     * Returns the id from start() for this task; a retry started from error() is a separate task
     * whose id is not passed back.
     */
    public int downloadFile(final boolean isForceReDownload, final String url, final FileDownloadListener listener) {
        Log.e("downloadFile","下载文件"+url);
        // The same url always maps to the same local file, and setForceReDownload decides whether
        // an existing file is fetched again.
        String path = ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(url) + "." + StringUtils.getFileType(url);
        return FileDownloader.getImpl().create(url).setPath(path).setForceReDownload(isForceReDownload).setListener(new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                listener.onLoading(soFarBytes, totalBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.e("downloadFile","文件下载成功"+task.getPath());
                listener.onSuccess(task.getPath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("downloadFile","文件下载失败"+task.getPath());
                // first failure retries once with a forced re-download
                if(isForceReDownload){
                    listener.onFailure(e.getMessage());
                }else{
                    downloadFile(true, url, listener);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }

        }).start();
    }


}
