/*
 * Loads a fragment's data lazily: initData runs once the activity has been created and the
 * fragment is marked visible, whichever of onActivityCreated and setUserVisibleHint comes last.
 * isDataInitiated stops later triggers from reloading unless prepareFetchData(true) is called.
 * RxJava subscriptions registered with addHttp are disposed in onDestroy or when initRequest runs.
 */
package com.example.administrator.picturetransliteration.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected boolean isViewInitiated;

    protected boolean isVisibleToUser;

    protected boolean isDataInitiated;

    protected List<Disposable> httpList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isViewInitiated = true;

        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;

        prepareFetchData();
    }

    public abstract void initData();

    public void initRequest() {
        // The base version only cancels pending subscriptions, so an override that calls super
        // starts from an empty queue.
        clearHttpList();


    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Suppose the visible hint arrives first while isViewInitiated is false: nothing loads.
        // onActivityCreated then sets the flag and triggers the load. forceUpdate skips only the
        // load-once check, never the visibility or view-ready checks.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            initData();
            return true;
        }
        return false;
    }

    public void addHttp(Disposable dis) {
        httpList.add(dis);
    }

    public void clearHttpList() {
        for (Disposable dis : httpList) {
            dis.dispose();//取消订阅
        }

        httpList.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        clearHttpList(); //清空请求队列

    }


}
