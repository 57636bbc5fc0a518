/*
 * Holds one stateless helper, shared app-wide through the object, that scales dp by the display
 * density.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

object DisplayUtils {

    /**
     * Converts a dp value to whole pixels for the screen density of context.
     */
    fun convertDpToPixel(dp: Int, context: Context): Int {
        // At density 1.5, 3 dp gives 4.5, and toInt() truncates that to 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
