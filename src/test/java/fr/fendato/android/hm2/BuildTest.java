package fr.fendato.android.hm2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestAndResourcesLoad() {
        assertEquals("hm2", Hm2App.getContext().getString(R.string.app_name));
    }
}
