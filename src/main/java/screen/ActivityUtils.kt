package screen

import android.app.Activity
import meta.model.ItemInfo

/**
 * What the tracking SDK reads of an activity.
 */
object ActivityUtils {
    /**
     * The fully qualified class name, so renaming the class changes the screen name.
     */
    fun screenName(activity: Activity): String = activity.javaClass.name

    /**
     * The title may be null.
     */
    fun itemInfo(activity: Activity) = ItemInfo(screenName(activity), activity.title?.toString())
}
