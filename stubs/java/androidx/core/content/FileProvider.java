// Stand-in for AndroidX core's FileProvider (androidx.core:core is not on this build's class path),
// which utilcode's AppUtils.installApp calls (getUriForFile) and its UtilsFileProvider extends.
// AndroidX's class is the support library's FileProvider under a new package, so this one is that
// class: it serves content:// URIs for the paths named in the provider's meta-data.
package androidx.core.content;

public class FileProvider extends android.support.v4.content.FileProvider {
}
