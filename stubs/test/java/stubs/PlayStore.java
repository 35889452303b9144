/*
 * Stand-in for the Play Store's install referrer service, which is not on this host: it answers
 * the referrer details that it was given, and install() registers it under Robolectric as the
 * installed Play Store app's service, so that the real InstallReferrerClient binds to it.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.shadows.ShadowPackageManager;

public final class PlayStore extends IGetInstallReferrerService.Stub {

    private final String referrer;
    private final long installTime = System.currentTimeMillis() / 1000;

    private PlayStore(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", installTime - 60);
        details.putLong("install_begin_timestamp_seconds", installTime);
        return details;
    }

    /** Installs the Play Store with this service, answering the given referrer. */
    public static void install(Application application, String referrer) throws Exception {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo info = new PackageInfo();
        info.packageName = service.getPackageName();
        info.setLongVersionCode(80837300);
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        packageManager.installPackage(info);
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(application).setComponentNameAndServiceForBindService(service, new PlayStore(referrer));
    }
}
