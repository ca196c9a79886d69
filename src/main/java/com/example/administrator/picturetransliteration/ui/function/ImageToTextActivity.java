/*
 * Lets the user review the pictures for one ability before recognition. The list from the intent
 * backs the adapter, whose rows rotate, crop or remove a picture; rotate and crop return through
 * onActivityResult, which writes the new file path into the same LocalMedia. recognize wraps every
 * picture in a FileEntity, uploads only the local ones, joins all net paths in list order and
 * passes them to dispatch, which picks a request and the next screen by type. The progress dialog
 * opened in recognize is closed on every branch of dispatch and on each failure.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.FileEntity;
import com.example.administrator.picturetransliteration.http.FileHttp;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.http.MainHttp;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.camera.RotateActivity;
import com.example.administrator.picturetransliteration.ui.image.CropImageActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the pictures picked or taken for one ability ("type"), lets each be rotated, cropped or
 * removed, then uploads the local ones and hands them to the recognition flow of that ability.
 */
public class ImageToTextActivity extends BaseActivity {

    /**
     * These request codes tell the two screens' results apart in onActivityResult.
     */
    private static final int REQUEST_ROTATE = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Prefix of the input and output uri extras for CropImageActivity; the crop result carries the
     * output uri back under the same key.
     */
    private static final String EXTRA_PREFIX = "com.example.administrator.picturetransliteration.";

    RecyclerView rv_picture_list;
    TextView tv_recognize;

    /**
     * The adapter shares this list, so removals and path changes here must be followed by a notify
     * call for the rows to update.
     */
    ArrayList<LocalMedia> list = new ArrayList<>();
    BaseQuickAdapter<LocalMedia, BaseViewHolder> adapter;
    /**
     * 1 single picture, 2 several pictures (only then can a picture be removed).
     */
    int selectionMode = 1;
    /**
     * The ability id chosen by the caller; it is 0 when absent, which dispatch sends to the text
     * recognition branch.
     */
    int type;
    /**
     * Sample pictures are remote already, so nothing is uploaded for them.
     */
    boolean isExample;
    /**
     * Index of the picture sent to the crop screen, which returns only the output uri.
     */
    int cropPosition = -1;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_to_text);
        initial();
    }

    @Override
    public void init() {
        ArrayList<LocalMedia> medias = getIntent().getParcelableArrayListExtra("imgPathlist");
        if (medias != null) {
            list.addAll(medias);
        }
        // When the caller leaves an extra out, the defaults give the single-picture, non-sample
        // case.
        selectionMode = getIntent().getIntExtra("selectionMode", 1);
        type = getIntent().getIntExtra("type", 0);
        isExample = getIntent().getBooleanExtra("isExample", false);
    }

    @Override
    public void initView() {
        setTitle("图片预览");
        rv_picture_list = findViewById(R.id.rv_picture_list);
        tv_recognize = findViewById(R.id.tv_recognize);
        rv_picture_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_picture, list) {
            @Override
            protected void convert(BaseViewHolder holder, LocalMedia media) {
                ImageView iv_picture = holder.getView(R.id.iv_picture);
                Glide.with(activity).load(getPath(media)).into(iv_picture);
                // The remove button is hidden in single mode and whenever only one picture is
                // left, so the list can't be emptied from here.
                holder.setGone(R.id.tv_delete, selectionMode != 2 || list.size() < 2);
                holder.getView(R.id.tv_rotate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time, because removals shift rows;
                        // rotate rejects the -1 returned during a layout change.
                        rotate(holder.getAdapterPosition());
                    }
                });
                holder.getView(R.id.tv_crop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        crop(holder.getAdapterPosition());
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // The same rule as the hidden button keeps the last picture;
                        // notifyDataSetChanged rebinds every row, so the remove buttons hide once
                        // one picture is left.
                        if (position >= 0 && position < list.size() && list.size() > 1) {
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        rv_picture_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tv_recognize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recognize();
            }
        });
    }

    /**
     * Also used by CardResultActivity; it falls back to the media path when the real path is
     * empty.
     */
    public static String getPath(LocalMedia media) {
        return StringUtils.isNotEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
    }

    public void rotate(int position) {
        if (position < 0 || position >= list.size()) return;
        Intent intent = new Intent(activity, RotateActivity.class);
        intent.putExtra("path", getPath(list.get(position)));
        // The position goes out with the request and is read back from the result, so the right
        // row gets the rotated path.
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_ROTATE);
    }

    public void crop(int position) {
        if (position < 0 || position >= list.size()) return;
        String path = getPath(list.get(position));
        // Only local files can be cropped, since the input is a file uri; a missing path is
        // refused the same way.
        if (path == null || path.startsWith("http")) {
            UIUtils.toastByText("网络图片不支持裁剪");
            return;
        }
        // The output file goes in IMAGE_PATH, which is created on first use, and is named by the
        // current time in milliseconds.
        File dir = new File(ContentValue.IMAGE_PATH);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // Stored because the crop result carries only the output uri; a later crop request
        // overwrites it.
        cropPosition = position;
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(EXTRA_PREFIX + "InputUri", Uri.fromFile(new File(path)));
        intent.putExtra(EXTRA_PREFIX + "OutputUri", Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg")));
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void replacePath(int position, String path) {
        if (position < 0 || position >= list.size() || path == null) return;
        LocalMedia media = list.get(position);
        // Both paths are set because getPath prefers the real path; setting only the path would
        // leave the old picture shown.
        media.setPath(path);
        media.setRealPath(path);
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty result leaves the picture unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_ROTATE) {
            replacePath(data.getIntExtra("position", -1), data.getStringExtra("path"));
        } else if (requestCode == REQUEST_CROP) {
            Uri uri = data.getParcelableExtra(EXTRA_PREFIX + "OutputUri");
            if (uri != null) {
                // getPath of a file uri gives the file system path of the cropped copy.
                replacePath(cropPosition, uri.getPath());
            }
        }
    }

    /**
     * The ability gate runs first; local pictures are uploaded in order and remote ones keep their
     * url, so the joined list keeps the order shown.
     */
    public void recognize() {
        if (list.isEmpty()) {
            UIUtils.toastByText("请添加图片");
            return;
        }
        // When the ability gate stops here, no dialog is opened and nothing is uploaded.
        if (!UIUtils.isFunctionalPermissions(type, activity)) return;
        final List<FileEntity> uploads = new ArrayList<>();
        final List<FileEntity> all = new ArrayList<>();
        for (LocalMedia media : list) {
            FileEntity entity = new FileEntity();
            entity.setProgress(0);
            String path = getPath(media);
            entity.setLocalpath(path);
            // Sample pictures and urls already have a net path and skip the upload; both lists
            // hold the same FileEntity objects, so a net path set on an uploaded entity shows up
            // when all is joined.
            if (isExample || (path != null && path.startsWith("http"))) {
                entity.setNetpath(path);
            } else {
                uploads.add(entity);
            }
            all.add(entity);
        }
        dialog = UIUtils.createProgressDialogByText(activity, "识别中");
        // uploads is empty when every picture is a sample or a url.
        FileHttp.get().uploadFile(uploads, 0, activity, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // For example, a local a.jpg followed by the url u2 joins as the net path left on
                // a.jpg's entity, a comma, then u2.
                StringBuilder buffer = new StringBuilder();
                for (FileEntity f : all) {
                    if (buffer.length() > 0) buffer.append(",");
                    buffer.append(f.getNetpath());
                }
                dispatch(buffer.toString());
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                UIUtils.toastByText(msg);
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the uploaded urls on by ability: 7 and 4 convert through TransitionActivity, 3 and 8
     * open their own screens, 9 to 11 are processed as a work on the server and opened by
     * RecordHttp.workGet once done, and the rest are recognised as text.
     */
    public void dispatch(final String imgs) {
        if (type == 7 || type == 4 || type == 9 || type == 10 || type == 11) {
            // docmind, the reply string, is what TransitionActivity or workGet receives next.
            FunctionHttp.get().pdfChange(imgs, type, "", activity, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String docmind) {
                    dismissDialog();
                    if (type == 7 || type == 4) {
                        Intent intent = new Intent(activity, TransitionActivity.class);
                        intent.putExtra("docmind", docmind);
                        intent.putExtra("type", type);
                        intent.putExtra("imgs", imgs);
                        startActivity(intent);
                        // Finishing here means back skips the preview; the branch for 9 to 11
                        // leaves this screen open for workGet.
                        finish();
                    } else {
                        MainHttp.get().addAbilityCount(type);
                        // workGet opens the result screen only while this activity is alive.
                        RecordHttp.get().workGet(docmind, 0, false, activity);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dismissDialog();
                    UIUtils.toastByText(msg);
                }
            });
        } else if (type == 3) {
            dismissDialog();
            RecordHttp.get().workAdd(3, "", "", imgs);
            MainHttp.get().addAbilityCount(type);
            Intent intent = new Intent(activity, PhotoTranslationActivity.class);
            intent.putExtra("path", imgs);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        } else if (type == 8) {
            dismissDialog();
            // The test paper flow takes one picture, so only the first url is saved and passed on;
            // a single url without commas comes back whole from split.
            String path = imgs.split(",")[0];
            RecordHttp.get().workAdd(8, "", "", path);
            Intent intent = new Intent(activity, TestPaperActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        } else {
            // The recognised text is read from the result key of the reply map and forwarded with
            // the urls, so ResultActivity receives both.
            addHttp(FunctionHttp.get().currencyDistinguishUrl(imgs, new HttpCallBack<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> map) {
                    dismissDialog();
                    MainHttp.get().addAbilityCount(type);
                    Intent intent = new Intent(activity, ResultActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("result", (String) map.get("result"));
                    intent.putExtra("imgs", imgs);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    dismissDialog();
                    UIUtils.toastByText(msg);
                }
            }));
        }
    }
}
