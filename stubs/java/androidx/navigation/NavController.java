// Stand-in for the navigation library (android.arch.navigation 1.0.0, package androidx.navigation),
// which no registry here serves: a graph of fragment destinations read from res/xml,
// navigated with fragment transactions kept on the back stack.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

public class NavController {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final SparseArray<String> mDestinations = new SparseArray<>();
    private int mStartDestination;

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * Reads the fragment destinations of a navigation graph resource and shows its start
     * destination when the container shows none yet.
     */
    public void setGraph(int graphResId) {
        try (XmlResourceParser parser = mContext.getResources().getXml(graphResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("navigation".equals(parser.getName())) {
                    // Each navigation tag overwrites the start destination, so a nested graph's
                    // start replaces the outer one; the library keeps nested graphs apart.
                    mStartDestination = parser.getAttributeResourceValue(APP_NS, "startDestination", 0);
                } else if ("fragment".equals(parser.getName())) {
                    mDestinations.put(parser.getAttributeResourceValue(ANDROID_NS, "id", 0),
                            parser.getAttributeValue(ANDROID_NS, "name"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the navigation graph", e);
        }
        if (mFragmentManager.findFragmentById(mContainerId) == null) {
            mFragmentManager.beginTransaction()
                    .replace(mContainerId, createFragment(mStartDestination, null))
                    .commit();
        }
    }

    public void navigate(int resId, Bundle args) {
        Fragment fragment = createFragment(resId, args);
        mFragmentManager.beginTransaction()
                .replace(mContainerId, fragment)
                .setPrimaryNavigationFragment(fragment)
                .addToBackStack(null)
                .commit();
    }

    private Fragment createFragment(int resId, Bundle args) {
        // Only destination ids resolve here, so an action id throws; the library's navigate also
        // accepts action ids.
        String className = mDestinations.get(resId);
        if (className == null) {
            throw new IllegalArgumentException("navigation destination " + resId + " is unknown to this NavController");
        }
        return Fragment.instantiate(mContext, className, args);
    }
}
