package n3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/**
 * By its annotations, b returns a non-null Task while getToken may return null.
 */
@KeepForSdk
public interface a_2 {
    @KeepForSdk
    void a(a_3 p0);

    @NonNull
    @KeepForSdk
    Task<String> b();

    @Nullable
    @KeepForSdk
    String getToken();

    @KeepForSdk
    interface a_3 {}
}
