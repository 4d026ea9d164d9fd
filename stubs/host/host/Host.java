// Installs the device's own programs that Robolectric lacks: the media store and Play services' font provider.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import app.calroren.romanticnaturephotoframe.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public final class Host {
    private static final String GMS = "com.google.android.gms", FONTS = "com.google.android.gms.fonts";

    private Host() {}

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        TypedArray certs = res.obtainTypedArray(R.array.com_google_android_gms_fonts_certs);
        String prod = res.getStringArray(certs.getResourceId(1, 0))[0]; // dev, then prod
        certs.recycle();
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = GMS;
        appInfo.enabled = true;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = FONTS;
        provider.packageName = GMS;
        provider.name = FontProvider.class.getName();
        provider.applicationInfo = appInfo;
        provider.enabled = true;
        provider.exported = true;
        PackageInfo gms = new PackageInfo();
        gms.packageName = GMS;
        gms.applicationInfo = appInfo;
        gms.providers = new ProviderInfo[]{provider};
        gms.signatures = new Signature[]{new Signature(Base64.decode(prod, Base64.DEFAULT))};
        Shadows.shadowOf(app.getPackageManager()).installPackage(gms);
        Robolectric.setupContentProvider(FontProvider.class, FONTS);
    }

    static IntentForResult pending(Activity activity, String action) {
        IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (request == null || !action.equals(request.intent.getAction())) {
            throw new IllegalStateException("no pending " + action + " request");
        }
        return request;
    }
}
