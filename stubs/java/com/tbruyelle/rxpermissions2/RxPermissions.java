// Stand-in for the RxPermissions library (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks runtime permissions for a FragmentActivity and reports the result as an Observable.
 * Permissions already granted are reported at once; the others are asked through a headless
 * support Fragment added to the activity, which receives onRequestPermissionsResult.
 */
public class RxPermissions {
    static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission for all the given permissions together, then completes.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            final String name = TextUtils.join(", ", permissions);
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(name, true, false));
                emitter.onComplete();
                return;
            }
            final String[] asked = missing.toArray(new String[0]);
            getFragment().request(asked, (answered, grantResults) -> {
                boolean allGranted = true;
                boolean rationale = false;
                // A cancelled request answers with empty arrays: what has no answer counts as denied.
                for (int i = 0; i < asked.length; i++) {
                    boolean granted = false;
                    for (int j = 0; j < answered.length && j < grantResults.length; j++) {
                        if (asked[i].equals(answered[j])) {
                            granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                        }
                    }
                    if (!granted) {
                        allGranted = false;
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i])) {
                            rationale = true;
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(new Permission(name, allGranted, !allGranted && rationale));
                    emitter.onComplete();
                }
            });
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }
}
