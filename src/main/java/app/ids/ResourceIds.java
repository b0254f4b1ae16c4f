package app.ids;

import com.norletia.mucpro.R;

/**
 * IDs of the res folder.
 */
public abstract class ResourceIds {

    /**
     * Layout resource ID, assigned once in the static initializer below.
     */
    public static final int layoutMain;

    static {
        layoutMain = R.layout.activity_main;
    }
}
