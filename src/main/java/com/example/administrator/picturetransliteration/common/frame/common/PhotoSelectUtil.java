/*
 * Starts photo capture or gallery picking for an activity, and results come back through
 * onActivityResult with the request codes declared here. The dialog method shows a two-choice
 * bottom sheet. The camera choice asks for camera permission and then launches the system camera,
 * which writes into a file chosen up front. The album choice asks for file permission and then
 * opens the image picker. That file is returned to the caller before any choice is made, so the
 * caller must keep it to read the photo when the camera result arrives. Denied permissions end the
 * flow with nothing shown.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SelectEntity;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.common.listener.DialogSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectUtil
{
    /**
     * Request codes passed to startActivityForResult, so the activity's onActivityResult can tell
     * a camera result (0) from an album result (1).
     */
    public static final int CAMERA_REQUEST_CODE = 0;
    public static final int ALBUM_REQUEST_CODE = 1;

    /**
     * 选择照片的工具类
     * @param activity
     * @param tempFile 拍照时候传 ，相册：null
     * @return the file a photo taken from this dialog is saved to
     */
    public static File createPhotoSelectDialog(final FragmentActivity activity, File tempFile){

        // Album selection may pass null; a photo taken then goes to a timestamp-named jpg under
        // ContentValue.IMAGE_PATH, chosen here so that the caller learns it. Its directory is
        // created up front.
        final File cameraFile = tempFile != null ? tempFile : new File(ContentValue.IMAGE_PATH, System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();

        // The dialog only collects the choice, and nothing runs until an option is tapped.
        // cameraFile is captured by the listener, so the camera writes to the same file this
        // method returns.
        DialogUtils.createSelectBottom(-1, activity, new DialogSelectListener() {
            @Override
            public void select(SelectEntity selectType) {
            // Id 0 takes the camera path and id 1 the album path; any other id is ignored.
            if (selectType.getId()==0){
                List<PermissonEntity> list = new ArrayList<>();
                list.add(PermissionConstants.getCameraInfo());
                PermissionHelper.getInstance().hasPermission(list, activity, new PermissionInface() {
                    @Override
                    public void granted() {
                        getPicFromCamera(activity, cameraFile);
                    }

                    // Declined camera permission launches nothing and shows no message.
                    @Override
                    public void denied() {

                    }
                });

            }else if (selectType.getId()==1){
                // The album path passes the file permission set from PermissionConstants as it
                // comes, while the camera path wraps its single entry in a list.
                PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), activity, new PermissionInface() {
                    @Override
                    public void granted() {
                        getPicFromAlbm(activity);
                    }

                    @Override
                    public void denied() {

                    }
                });
            }
            }

        }, "拍照", "从相册选择");

        // Returned right after the dialog is shown, before the user has chosen or any photo
        // exists.
        return cameraFile;
    }

    /**
     * 拍照获取图片
     *
     * @return the file the photo is saved to
     */
    public static File getPicFromCamera(Activity activity, File file) {



        // Without a file, a timestamp-named jpg under ContentValue.IMAGE_PATH is used and returned.
        if (file==null){
             file = new File(ContentValue.IMAGE_PATH,System.currentTimeMillis()+".jpg");
             // 创建文件父目录
             file.getParentFile().mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT >= 24){
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //通过FileProvider创建一个content类型的Uri
            Uri uri = FileProvider.getUriForFile(activity, StringUtils.getFileProviderAuthority(), file);
            // With EXTRA_OUTPUT set, the camera app saves the full-size image to this location.
            intent.putExtra( MediaStore.EXTRA_OUTPUT,  uri);
        }else{
            // 把文件地址转换成Uri格式
            Uri uri = Uri.fromFile(file);
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        // 开启拍照程序
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        // Returned as soon as the camera is launched; the file holds a photo only after a
        // successful result with CAMERA_REQUEST_CODE.
        return file;
    }

    /**
     * 从系统相册获取图片
     *
     */
    public static void getPicFromAlbm(Activity activity) {


        // ACTION_PICK over external image media lets the user choose an existing image. Its
        // content Uri comes back as the result intent's data under ALBUM_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }




}
