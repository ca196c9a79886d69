/*
 * Sends the user_works requests: saving a work, listing works, deleting them and fetching one by
 * id. Saving comes in four variants. They build mostly the same fields (result, orcResult, imgs,
 * fromLang, name, toLang, type) and differ in which fields are optional, which endpoint is hit and
 * whether a callback or Disposable is offered. workGet has its own control flow. It polls every
 * two seconds while the work is in state 0, then either posts a MainEvent or opens the result
 * screen that matches the work's type.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.common.DateUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.DetectObjectBean;
import com.example.administrator.picturetransliteration.db.bean.ITRBean;
import com.example.administrator.picturetransliteration.db.bean.SegmentationBean;
import com.example.administrator.picturetransliteration.db.bean.UserWorkListBean;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.ui.function.CardResultActivity;
import com.example.administrator.picturetransliteration.ui.function.DetectObjectActivity;
import com.example.administrator.picturetransliteration.ui.function.PdfResultActivity;
import com.example.administrator.picturetransliteration.ui.function.PhotoTranslationActivity;
import com.example.administrator.picturetransliteration.ui.function.QuestionCheckingActivity;
import com.example.administrator.picturetransliteration.ui.function.QuicklyResultActivity;
import com.example.administrator.picturetransliteration.ui.function.ResultActivity;
import com.example.administrator.picturetransliteration.ui.function.TestPaperActivity;
import com.example.administrator.picturetransliteration.ui.function.WebResultActivity;
import com.example.administrator.picturetransliteration.ui.function.WordResultActivity;
import com.example.administrator.picturetransliteration.ui.pdf.OfficePreviewActivity;
import com.example.administrator.picturetransliteration.ui.pdf.PicturePreviewActivity;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RecordHttp {

    private static RecordHttp http;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static RecordHttp get() {
        if (http == null) {
            http = new RecordHttp();
        }
        return http;
    }

    //上传数据
    public void workAdd(String id, String result, String orcResult, String imgs, String fromLang, String name, String toLang, int type, int isTemp, final Activity activity, final HttpCallBack httpCallBack) {
        // id and orcResult are left out of the map when empty, while the remaining fields are
        // always put in.
        Map<String, Object> map = new HashMap<>();

        if (StringUtils.isNotEmpty(id)) {
            map.put("id", id);
        }
        map.put("result", result);

        if (StringUtils.isNotEmpty(orcResult)) {
            map.put("orcResult", orcResult);
        }

        map.put("imgs", imgs);
        map.put("fromLang", fromLang);
        map.put("name", name);
        map.put("toLang", toLang);
        map.put("type", type);

        String path;
        // isTemp 0 saves to user_works/add; any other value, such as 1, goes to
        // user_works/saveTemp.
        if (isTemp == 0) {
            path = "user_works/add";
        } else {
            path = "user_works/saveTemp";
        }

        // The same activity, reply type and callbacks are used whichever endpoint was chosen
        // above.
        HttpUtils.get().toSubscribe(path, map, activity, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // The reply type is the raw HttpResult, so the data reaches the callback untyped.
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    //上传数据
    public void workAdd(int type, String result, String orcResult, String imgs) {
        // A background save with no Activity and no callback. The name comes from
        // StringUtils.getAbilityName(type) and both language fields are empty strings. A success
        // is only logged through Timber, and a failure is dropped.
        Map<String, Object> map = new HashMap<>();

        map.put("result", result);
        map.put("orcResult", orcResult);
        map.put("imgs", imgs);
        map.put("fromLang", "");
        map.put("name", StringUtils.getAbilityName(type));
        map.put("toLang", "");
        map.put("type", type);

        HttpUtils.get().toSubscribe("user_works/add", map, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                Timber.e("保存成功");
            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    //上传数据
    public Disposable workAdd(int type, String result, String orcResult, String imgs, String name, final Activity activity, final HttpCallBack httpCallBack) {
        // Sends the same fields as the background save, but the caller supplies the name and the
        // Activity is passed to toSubscribe. The reply data is read as a String for the callback,
        // and the returned Disposable allows cancelling.
        Map<String, Object> map = new HashMap<>();

        map.put("result", result);
        map.put("orcResult", orcResult);
        map.put("imgs", imgs);
        map.put("fromLang", "");
        map.put("name", name);
        map.put("toLang", "");
        map.put("type", type);

        return HttpUtils.get().toSubscribe("user_works/add", map, activity, new TypeToken<HttpResult<String>>() {
        }.getType(), new RetrofitListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });


    }

    //上传数据
    public void updateAdd(String id, int type, String result, String orcResult, String imgs, final Activity activity, final HttpCallBack httpCallBack) {
        // Sends the given id with the fields, still to user_works/add. The work is named after the
        // current time in yyyyMMddHHmmss form, a 14-digit string running from year to second.
        Map<String, Object> map = new HashMap<>();

        map.put("id", id);
        map.put("result", result);
        map.put("orcResult", orcResult);
        map.put("imgs", imgs);
        map.put("fromLang", "");
        map.put("name", DateUtil.longToString("yyyyMMddHHmmss", System.currentTimeMillis()));
        map.put("toLang", "");
        map.put("type", type);

        // Unlike the Disposable-returning variant, this returns nothing, so the request cannot be
        // cancelled from here.
        HttpUtils.get().toSubscribe("user_works/add", map, activity, new TypeToken<HttpResult<String>>() {
        }.getType(), new RetrofitListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });


    }

    //查询列表数据
    public void workList(int type, int isTemp, String name, int page, int limit, final HttpCallBack httpCallBack) {
        // The paging and filter values go out as given; the reply data is parsed as a list of
        // UserWorkListBean.
        Map<String, Object> map = new HashMap<>();

        map.put("type", type);
        map.put("isTemp", isTemp);
        map.put("page", page);
        map.put("name", name);
        map.put("limit", limit);

        HttpUtils.get().toSubscribe("user_works/list", map, new TypeToken<HttpResult<List<UserWorkListBean>>>() {
        }.getType(), new RetrofitListener<HttpResult<List<UserWorkListBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<UserWorkListBean>> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    //删除数据
    public void workDel(String ids, final Activity activity, final HttpCallBack httpCallBack) {
        // ids is sent as a single string, and the reply data goes to the callback untyped.
        Map<String, Object> map = new HashMap<>();

        map.put("ids", ids);

        HttpUtils.get().toSubscribe("user_works/del", map, activity, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult<List<UserWorkListBean>>>() {
            @Override
            public void onSuccess(HttpResult result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    //查询详情数据，未处理完成时每2秒重新查询
    public void workGet(final String id, final int isTemp, final boolean isUpdate, final Activity activity) {
        // Each call sends one request. The retry below calls workGet again with the same
        // arguments, so polling continues for as long as the server reports state 0.
        Map<String, Object> map = new HashMap<>();

        map.put("id", id);

        // When isUpdate is true, no Activity is passed to toSubscribe, yet the same activity is
        // still used further down to open a screen.
        HttpUtils.get().toSubscribe("user_works/get", map, isUpdate ? null : activity, new TypeToken<HttpResult<UserWorkListBean>>() {
        }.getType(), new RetrofitListener<HttpResult<UserWorkListBean>>() {
            @Override
            public void onSuccess(HttpResult<UserWorkListBean> result) {
                final UserWorkListBean userWorkListBean = result.getData();
                // State 0 schedules the same query again 2000 ms later on the UI thread. Any other
                // state ends the polling and handles the finished work.
                if (result.getData().getState() == 0) {
                    PhoneApplication.getInstance().runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            workGet(id, isTemp, isUpdate, activity);
                        }
                    }, 2000L);
                } else {
                    // With no live Activity to start from, only an update posts MainEvent code 3;
                    // otherwise the finished work is dropped without opening anything.
                    if (activity == null || activity.isFinishing()) {
                        if (isUpdate) {
                            EventBus.getDefault().post(new MainEvent(3, ""));
                        }
                        return;
                    }
                    // The work's type picks the screen and its extras. For example, type 5 opens
                    // PdfResultActivity, while a type with no branch here, such as 1, falls
                    // through to ResultActivity.
                    if (userWorkListBean.getType() == 3) {
                        Intent intent = new Intent(activity, PhotoTranslationActivity.class);
                        // Types 3, 8 and 15 pass only imgs under path plus the type. Types 5 and 7
                        // also pass ocrResult as url, together with result, id and name.
                        intent.putExtra("path", userWorkListBean.getImgs());
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 5) {
                        Intent intent = new Intent(activity, PdfResultActivity.class);
                        intent.putExtra("url", userWorkListBean.getOcrResult());
                        intent.putExtra("type", userWorkListBean.getType());
                        intent.putExtra("imgs", userWorkListBean.getImgs());
                        intent.putExtra("result", userWorkListBean.getResult());
                        intent.putExtra("id", userWorkListBean.getId());
                        intent.putExtra("name", userWorkListBean.getName());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 6) {
                        // imgs is split on commas into one LocalMedia per path. For example,
                        // "a.jpg,b.jpg" gives two entries with those real paths.
                        ArrayList<LocalMedia> list = new ArrayList<>();
                        for (String s : userWorkListBean.getImgs().split(",")) {
                            LocalMedia media = new LocalMedia();
                            media.setRealPath(s);
                            list.add(media);
                        }
                        Intent intent = new Intent(activity, CardResultActivity.class);
                        intent.putParcelableArrayListExtra("imgPathlist", list);
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 7) {
                        Intent intent = new Intent(activity, WordResultActivity.class);
                        intent.putExtra("url", userWorkListBean.getOcrResult());
                        intent.putExtra("type", userWorkListBean.getType());
                        intent.putExtra("imgs", userWorkListBean.getImgs());
                        intent.putExtra("result", userWorkListBean.getResult());
                        intent.putExtra("id", userWorkListBean.getId());
                        intent.putExtra("name", userWorkListBean.getName());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 8) {
                        Intent intent = new Intent(activity, TestPaperActivity.class);
                        intent.putExtra("path", userWorkListBean.getImgs());
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 9) {
                        // For type 9 the result string is parsed with the shared Gson builder into
                        // an ITRBean, which is passed as an extra.
                        Type type = new TypeToken<ITRBean>() {
                        }.getType();
                        ITRBean dataModel = StringUtils.buildGson().fromJson(userWorkListBean.getResult(), type);
                        Intent intent = new Intent(activity, QuicklyResultActivity.class);
                        intent.putExtra("ITRBean", dataModel);
                        intent.putExtra("path", userWorkListBean.getImgs());
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 4) {
                        // Type 4 needs a second request: FunctionHttp.fileEdit turns ocrResult
                        // into the url for WebResultActivity. If that request fails, no screen
                        // opens.
                        FunctionHttp.get().fileEdit(userWorkListBean.getOcrResult(), activity, new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String url) {
                                Intent intent = new Intent(activity, WebResultActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("type", userWorkListBean.getType());
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                    } else if (userWorkListBean.getType() == 10) {
                        // Types 10 and 11 parse the result string the same way, into
                        // SegmentationBean and DetectObjectBean.
                        Type type = new TypeToken<SegmentationBean>() {
                        }.getType();
                        SegmentationBean dataModel = StringUtils.buildGson().fromJson(userWorkListBean.getResult(), type);

                        Intent intent = new Intent(activity, QuestionCheckingActivity.class);
                        intent.putExtra("SegmentationBean", dataModel);
                        intent.putExtra("path", userWorkListBean.getImgs());
                        intent.putExtra("type", userWorkListBean.getType());
                        // Among the types whose result is parsed from JSON, only type 10 also
                        // passes the work id.
                        intent.putExtra("id", userWorkListBean.getId());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 11) {
                        Type type = new TypeToken<DetectObjectBean>() {
                        }.getType();
                        DetectObjectBean dataModel = StringUtils.buildGson().fromJson(userWorkListBean.getResult(), type);

                        Intent intent = new Intent(activity, DetectObjectActivity.class);
                        intent.putExtra("DetectObjectBean", dataModel);
                        intent.putExtra("path", userWorkListBean.getImgs());
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 13 || userWorkListBean.getType() == 12 || userWorkListBean.getType() == 14) {
                        Intent intent = new Intent(activity, OfficePreviewActivity.class);
                        intent.putExtra("url", userWorkListBean.getOcrResult());
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else if (userWorkListBean.getType() == 15) {
                        Intent intent = new Intent(activity, PicturePreviewActivity.class);
                        intent.putExtra("path", userWorkListBean.getImgs());
                        intent.putExtra("type", userWorkListBean.getType());
                        activity.startActivity(intent);
                    } else {
                        // In the default branch the whole bean goes to ResultActivity; this is the
                        // only place isTemp is passed on.
                        Intent intent = new Intent(activity, ResultActivity.class);
                        intent.putExtra("UserWorkListBean", result.getData());
                        intent.putExtra("id", userWorkListBean.getId());
                        intent.putExtra("isTemp", isTemp);
                        activity.startActivity(intent);
                    }
                }
            }

            // A failed query ends the polling quietly: nothing is retried, posted or opened.
            @Override
            public void onFailure(String msg) {

            }
        });
    }


}
