/*
 * Shows a four-column grid of promoted entries fetched from VipHttp and acts on taps. onCreate
 * builds the screen through initial() and then calls initRequest, which loads the list and
 * attaches the tap handler. Tapping an entry whose isLocal is 0 downloads its apkUrl under
 * DOWNLOAD_PATH behind a progress dialog and then hands the file to StringUtils.installApk. Any
 * other entry opens its linkUrl in WebActivity.
 */
package com.example.administrator.picturetransliteration.ui.me.vip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.MD5;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.common.urlconnection.http.DownloadHttp;
import com.example.administrator.picturetransliteration.common.listener.FileDownloadListener;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.adapter.PopularizeShareAdapter;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    PopularizeShareAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; the server result later replaces the adapter's
     * data through setList rather than filling this list.
     */
    private List<PopularizeList>list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_success);
        initial();
        // initRequest dereferences adapter, which initView creates, so the adapter must already
        // exist when this runs.
        initRequest();
    }


    @Override
    public void initView() {
        // Four columns, vertical scrolling, not reversed.
        rv_list.setLayoutManager(new GridLayoutManager(activity,4, GridLayoutManager.VERTICAL,false));
        adapter=new PopularizeShareAdapter(list,activity);
        rv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initRequest() {
        VipHttp.get().selectAllList(new HttpCallBack<List<PopularizeList>>() {
            @Override
            public void onSuccess(List<PopularizeList> result) {
                // setList swaps in the server list; notifyDataSetChanged then redraws every cell.
                adapter.setList(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        // The tap handler is attached here rather than in initListener, right after the request is
        // queued, so it is in place before the list arrives.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem on the adapter passed to the callback returns the tapped PopularizeList.
                PopularizeList item=(PopularizeList) adapter.getItem(position);
                if(item.isLocal==0){
                    // The file name is the MD5 of apkUrl plus the type StringUtils.getFileType
                    // derives from it, so the same URL always maps to the same path and a repeated
                    // download targets the same file.
                    final String target = ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(item.apkUrl) + "." + StringUtils.getFileType(item.apkUrl);
                    final AlertDialog dialog = UIUtils.createProgressDialogById(activity, R.string.requesting);
                    DownloadHttp.downloadFile(item.apkUrl, target, new FileDownloadListener() {
                        @Override
                        public void onSuccess(String result) {
                            // The install step runs only while the dialog is still showing; if it
                            // was already dismissed, the downloaded file stays in place and is not
                            // installed.
                            if(dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                                try {
                                    File file=new File(target);
                                    // A missing or zero-length file is never passed to the
                                    // installer.
                                    if(file.exists()&&file.length()>0){
                                        StringUtils.installApk(file.getPath(),activity);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Dismissing here keeps the progress dialog from staying on screen
                            // after a failed download.
                            if(dialog!=null&&dialog.isShowing())
                                dialog.dismiss();
                        }


                        @Override
                        public void onLoading(long total, long current) {

                        }
                    });
                }else{
                    Intent intent=new Intent(activity, WebActivity.class);
                    // WebActivity receives the address under the "url" extra.
                    intent.putExtra("url",item.linkUrl);
                    startActivity(intent);
                }
            }
        });
    }
}
