/*
 * Keeps the SDK's logged-in user in memory and as JSON in preferences. `login` looks for a saved
 * user whose userId matches; if one is found, its token is checked with the server, and a fresh
 * login follows only when the check errors or reports the token invalid. Otherwise the login
 * request is sent directly. A successful login saves the returned user together with the caller's
 * userId and phone. The getters load the saved JSON lazily when memory is empty, and `logout`
 * clears both copies.
 */
package com.draralio.sdk.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserEntity;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLUserRequest;

import java.util.HashMap;
import java.util.Map;

public class YLUser {

    private final String TAG = YLUser.class.getSimpleName();

    private static YLUser mInstance;

    /**
     * Null until it is filled by `getTokenLocal`, a login reply or `getUser`, and reset by
     * `logout`.
     */
    private UserEntity mUserEntity;

    private YLUser() {
    }

    public static YLUser getInstance() {
        if (mInstance == null) {
            synchronized (YLInit.class) {
                if (mInstance == null) {
                    mInstance = new YLUser();
                }
            }
        }
        return mInstance;
    }

    /**
     * With a saved user "u1", calling `login` with "u1" checks that token, while "u2" logs in anew
     * and overwrites the saved record on success.
     */
    public void login(String nickname, String avatar, String phone, String userId) {
        String token = getTokenLocal(userId);
        if (!TextUtils.isEmpty(token)) {
            checkToken(token, nickname, avatar, phone, userId);
        } else {
            loginNow(nickname, avatar, phone, userId);
        }
    }

    /**
     * Returns "" when nothing is saved, userId is empty, the ids differ or parsing fails; only a
     * match fills `mUserEntity`.
     */
    private String getTokenLocal(String userId) {
        String json = Preference.instance().getString(Item.PREF_USER);
        if (!TextUtils.isEmpty(json)) {
            try {
                UserEntity userEntity = new Gson().fromJson(json, UserEntity.class);
                if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, userEntity.getUserId())) {
                    mUserEntity = userEntity;
                    return userEntity.getYltoken();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void loginNow(String nickname, String avatar, String phone, String userId) {
        // An empty access key means SDK init has not run, so no request is sent.
        if (TextUtils.isEmpty(FSDevice.Client.getAccessKey())) {
            FSLogcat.e(TAG, "must call init first");
            return;
        }
        // Only nickname and userId are required; avatar and phone go into the params as given,
        // including null.
        if (TextUtils.isEmpty(nickname)) {
            FSLogcat.e(TAG, "nick name is empty");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            FSLogcat.e(TAG, "you must pass userId");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("phone", phone);
        params.put("uid", userId);
        YLUserRequest.instance().login(params, new NSubscriber<UserWrapper>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(UserWrapper entity) {
                super.onNext(entity);
                // The server data replaces the memory user, and the caller's userId is added so
                // that `getTokenLocal` can match it on the next login.
                mUserEntity = entity.getData();
                mUserEntity.setUserId(userId);
                mUserEntity.setPhone(phone);
                FSLogcat.e(TAG, "login success " + mUserEntity.toString());
                String json = new Gson().toJson(mUserEntity);
                // This JSON is what `getTokenLocal` and `getUser` read back.
                Preference.instance().putString(Item.PREF_USER, json);
            }
        });
    }

    public void logout() {
        mUserEntity = null;
        // Writing "" makes the `isEmpty` check in `getTokenLocal` find no saved user.
        Preference.instance().putString(Item.PREF_USER, "");
    }

    private void checkToken(String token, String nickname, String avatar, String phone, String userId) {
        YLUserRequest.instance().checktoken(token, new NSubscriber<TokenValidWrapper>() {
            @Override
            public void onError(Throwable e) {
                // A failed check is treated like an invalid token and falls back to a full login.
                loginNow(nickname, avatar, phone, userId);
            }

            @Override
            public void onNext(TokenValidWrapper entity) {
                super.onNext(entity);
                // A valid token needs no further call; the user loaded by `getTokenLocal` stays in
                // memory.
                if (!entity.isValid()) {
                    loginNow(nickname, avatar, phone, userId);
                }
            }
        });
    }

    public String getToken() {
        UserEntity userEntity = getUser();
        if (userEntity != null) {
            return userEntity.getYltoken();
        }
        return "";
    }

    /**
     * True exactly when `getToken` yields a non-empty token, so this can trigger a lazy load from
     * preferences.
     */
    public boolean isLogin() {
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }

    public String getUserHash() {
        UserEntity userEntity = getUser();
        if (userEntity != null) {
            return userEntity.getUser_hash();
        }
        return "";
    }

    public UserEntity getUser() {
        // Loads from preferences only when memory is empty; a parse failure leaves it null, so the
        // next call tries again.
        if (mUserEntity == null) {
            String json = Preference.instance().getString(Item.PREF_USER);
            try {
                mUserEntity = new Gson().fromJson(json, UserEntity.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mUserEntity;
    }

    public String getUserJson() {
        UserEntity userEntity = getUser();
        if (userEntity != null) {
            return new Gson().toJson(userEntity);
        }
        return "";
    }

}
