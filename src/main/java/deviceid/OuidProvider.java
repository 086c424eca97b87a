/*
 * A lazily created singleton seeds cache entries for the OUID and OUID_STATUS keys with fixed
 * placeholder values. It removes those keys from the requested list, then passes the rest to
 * DeviceIdProvider's holder instance.
 */
package deviceid;

import android.content.Context;

import idbase.BaseIdProvider;

import idcore.DevInfo;
import idcore.IdConfig;

import java.util.List;

public class OuidProvider extends BaseIdProvider {

    public static OuidProvider instance;

    public static OuidProvider getInstance() {
        if (instance == null) {
            synchronized (OuidProvider.class) {
                if (instance == null) {
                    instance = new OuidProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetchIds(Context context, List<String> supportList, boolean isRisk) {
        //设置ouid相关缓存
        putIfListed(supportList, "OUID", "");
        putIfListed(supportList, "OUID_STATUS", "FALSE");
        // Because the seeded keys were already removed, the delegate never sees them.
        DeviceIdProvider.Holder.INSTANCE.fetchIds(context, supportList, isRisk);
    }

    public final void putIfListed(List<String> supportList, String ouidKey, String ouidValue) {
        if (supportList.contains(ouidKey)) {
            // The expiry is the current time plus the per-key expiry from IdConfig; with 60000,
            // the entry lapses one minute from now.
            DevInfo devInfo = new DevInfo(ouidValue, System.currentTimeMillis() + IdConfig.getExpiry(ouidKey));
            cache.put(ouidKey, devInfo);
            // 缓存后，把已获取过的缓存标签从supportList中移除
            supportList.remove(ouidKey);
        }
    }
}
