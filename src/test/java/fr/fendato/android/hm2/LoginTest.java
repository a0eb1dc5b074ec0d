/*
 * Drives the login screen under Robolectric against the local XOL server, with one test per
 * outcome: form errors, a refusal whose Snackbar names the login, a lost network, and automatic
 * login from saved credentials. setUp starts the server once and wipes the database and
 * preferences, so each test begins logged out. login() builds a fresh activity, fills both fields
 * and clicks the button. The tests then pump the main looper through TestSupport.waitUntil until
 * an error or a Snackbar appears.
 */
package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import fr.fendato.android.hm2.data.local.AppPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set by login() or directly by a test; error() and snackbarText read views from it, so it
     * must be built before they are called.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startXol();
        // Runs before every test, so the name and password that savedCredentialsOpenTheMainScreen
        // saves cannot log the next test in by themselves.
        TestSupport.resetApp();
    }

    private void login(String login, String password) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login)).setText(login);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
    }

    /**
     * Returns null while the layout shows no error, which is what the waits below poll for.
     */
    private CharSequence error(int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    @Test
    public void emptyLoginAndShortPasswordAreRefusedOnTheForm() throws Exception {
        login("", "a");
        // The errors can appear on a later looper pass, so the test waits for the login error
        // before it reads both errors.
        TestSupport.waitUntil(() -> error(R.id.text_input_login) != null);
        assertEquals(activity.getString(R.string.error_field_required), error(R.id.text_input_login).toString());
        assertEquals(activity.getString(R.string.error_invalid_password), error(R.id.text_input_password).toString());
        // The sleep and the single extra looper pass give any asynchronous Snackbar or navigation
        // that the click started a chance to appear before the test asserts that none did.
        Thread.sleep(300);
        TestSupport.waitUntil(() -> true);
        assertNull(TestSupport.snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodInputIsRefusedByTheLicenceWithTheLogin() throws Exception {
        login("martin", "secret");
        TestSupport.waitUntil(() -> TestSupport.snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.msg_edispo_unavailable, "martin"), TestSupport.snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login must not leave a stored password behind.
        assertNull(AppPreferencesHelper.INSTANCE.getUserPassword());
    }

    @Test
    public void noNetworkIsShown() throws Exception {
        // cutNetwork makes every request throw IOException("Pas de réseau"), and the screen shows
        // that message as is.
        TestSupport.cutNetwork();
        login("martin", "secret");
        TestSupport.waitUntil(() -> TestSupport.snackbarText(activity) != null);
        assertEquals("Pas de réseau", TestSupport.snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedCredentialsOpenTheMainScreen() throws Exception {
        AppPreferencesHelper.INSTANCE.setUserName("martin");
        AppPreferencesHelper.INSTANCE.setUserPassword("secret");
        // With both a name and a password saved, setup() alone starts MainActivity and finishes
        // this screen, and the name stays in the field.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("martin", ((EditText) activity.findViewById(R.id.et_login)).getText().toString());
    }
}
