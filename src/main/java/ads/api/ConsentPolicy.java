package ads.api;

import android.content.Context;

import androidx.annotation.NonNull;

import moduleapi.ModuleService;

/**
 * Decides from the stored privacy settings whether device data may be used.
 */
public interface ConsentPolicy extends ModuleService {

    void init(@NonNull Context context);

    /**
     * True when the stored privacy settings allow device data to be used.
     */
    boolean checkDeviceDataAccess();

    boolean subjectToCOPPA();
}
