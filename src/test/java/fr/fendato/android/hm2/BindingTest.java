/*
 * Robolectric tests that check two generated binding classes against their view models. The menu
 * binding's icon, count visibility and count text follow observable fields, and the login binding
 * writes edits back into its view model and shows its error field. Each test inflates with the
 * themed inflater built in setUp, sets the view model, then waits until no bindings are pending
 * before asserting, because field changes reach the views only when pending bindings run.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fr.fendato.android.hm2.databinding.ActivityLoginBinding;
import fr.fendato.android.hm2.databinding.MainCloudMenuBinding;
import fr.fendato.android.hm2.viewmodels.LoginViewModel;
import fr.fendato.android.hm2.viewmodels.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        // The theme wrapper lets theme attributes in the layouts resolve even though no activity
        // does the inflating.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void cloudMenuShowsAndFollowsItsViewModel() throws Exception {
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        viewModel.isNetworkAvailable.set(false);
        MainCloudMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_cloud_menu, null, false);
        // Binding the root of an already inflated layout returns the same object, which shows the
        // binding is tied to its root view.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
        binding.setViewmodel(viewModel);
        TestSupport.waitUntil(() -> !binding.hasPendingBindings());

        // The count view is reached as the second child of the root rather than by id, so a change
        // of child order in the layout breaks this lookup.
        TextView count = (TextView) ((android.view.ViewGroup) binding.getRoot()).getChildAt(1);
        assertEquals(R.drawable.ic_cloud_desibled, shadowOf(binding.hotlistCloud.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, count.getVisibility());

        viewModel.isNetworkAvailable.set(true);
        viewModel.numberOfProductUpadating.set(3);
        // Right after the fields change, the count is still GONE, because the update is only
        // scheduled and applies once pending bindings run.
        assertEquals(View.GONE, count.getVisibility());
        TestSupport.waitUntil(() -> !binding.hasPendingBindings());
        assertEquals(R.drawable.ic_cloud_enabled, shadowOf(binding.hotlistCloud.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void twoWayFieldsWriteEditsBack() throws Exception {
        LoginViewModel viewModel = new LoginViewModel(RuntimeEnvironment.getApplication());
        viewModel.login.set("ancien");
        ActivityLoginBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        binding.setViewmodel(viewModel);
        // Running the bindings at once puts "ancien" in the edit text without waiting.
        binding.executePendingBindings();
        assertEquals("ancien", binding.etLogin.getText().toString());

        binding.etLogin.setText("nouveau");
        // No wait is needed here: the two-way listener writes the new text into the field as soon
        // as the edit text changes.
        assertEquals("nouveau", viewModel.login.get());
        viewModel.userErrorField.set("erreur");
        TestSupport.waitUntil(() -> !binding.hasPendingBindings());
        assertEquals("erreur", binding.textInputLogin.getError().toString());
    }
}
