/*
 * Stand-in for Google Play services (play-services-location): the real client only talks to the
 * Google Play services app, which is not on this host. This one answers from Android's own
 * LocationManager. Only the members that the app calls are here.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GoogleApiClient {

    /* The client that each activity auto-manages: one at a time, as with the real library. */
    private static final Map<FragmentActivity, GoogleApiClient> managed = new WeakHashMap<>();

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /* Nothing can fail here: the callbacks hear onConnected before this returns. */
    public void connect() {
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /* Disconnects, and frees the activity for another client if it managed this one. */
    public void stopAutoManage(FragmentActivity activity) {
        managed.remove(activity, this);
        connected = false;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private FragmentActivity activity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.activity = activity;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(context, callbacks);
            if (activity != null && managed.putIfAbsent(activity, client) != null) {
                throw new IllegalStateException("Already managing a GoogleApiClient with id 0");
            }
            return client;
        }
    }
}
