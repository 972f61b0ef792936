package com.myapp.weimilan.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.myapp.weimilan.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen of the app: it is on AppHelper's activity stack from onCreate to onDestroy, knows
 * whether it is resumed and tells its lifecycle listeners when it resumes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext = this;
    private boolean resumed;
    private final List<ActivityLifecycleListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (ActivityLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        listeners.clear();
        AppHelper.removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isResume() {
        return resumed;
    }

    public void addListener(ActivityLifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    public interface ActivityLifecycleListener {
        void onResume();
    }
}
