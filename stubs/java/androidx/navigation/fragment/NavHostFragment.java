// Stand-in for the navigation library (android.arch.navigation 1.0.0, package androidx.navigation),
// which no registry here serves: a graph of fragment destinations read from res/xml,
// navigated with fragment transactions kept on the back stack.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Hosts the destinations of a navigation graph in its own child fragment manager.
 */
public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";

    private NavController mNavController;

    public static NavHostFragment create(int graphResId) {
        Bundle args = new Bundle();
        args.putInt(KEY_GRAPH_ID, graphResId);
        NavHostFragment fragment = new NavHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NavController getNavController() {
        return mNavController;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setId(getId());
        mNavController = new NavController(inflater.getContext(), getChildFragmentManager(), frameLayout.getId());
        mNavController.setGraph(getArguments().getInt(KEY_GRAPH_ID));
        Navigation.setViewNavController(frameLayout, mNavController);
        return frameLayout;
    }
}
