// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): asks the user for the permissions not yet
// granted, through a headless fragment, and emits one combined Permission.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        String name = TextUtils.join(", ", permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // If no permissions are passed, this stub emits a granted Permission with an empty name,
        // whereas RxPermissions throws IllegalArgumentException.
        if (missing.isEmpty()) {
            return Observable.just(new Permission(name, true));
        }
        return Observable.create(emitter -> {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.name = name;
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        });
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        String name;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(new Permission(name, granted));
            emitter.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
