/*
 * Robolectric tests drive the registration screen through its real layout. Each test builds the
 * activity, fills fields by id and clicks buttons found by position, then checks the started
 * intent, the toasts shown and whether the screen is finishing.
 */
package com.gallabex.activatugenio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistroActivityTest {
    private final RegistroActivity activity = Robolectric.buildActivity(RegistroActivity.class).setup().get();

    /**
     * Buttons are picked by child index in the name field's parent layout, so reordering that
     * layout shifts the indexes 6 and 7 used below.
     */
    private void click(int button) {
        ((ViewGroup) activity.findViewById(R.id.editNombre).getParent()).getChildAt(button).performClick();
    }

    /**
     * Values follow argument order: the first id gets "v0" and the sixth "v5", the order the
     * expected mail text relies on.
     */
    private void fill(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText("v" + i);
        }
    }

    @Test
    public void formOpensFromLauncher() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(RegistroActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(activity.findViewById(R.id.editeMail));
    }

    @Test
    public void sendOpensMailChooserAndCloses() {
        fill(R.id.editNombre, R.id.editEdad, R.id.editSexo, R.id.editCiudad, R.id.editPais, R.id.editeMail);
        click(6);
        // The mail intent is read from the EXTRA_INTENT extra of the started activity's intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("PEM1100#v0#v1#v2#v3#v4#v5", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("hola@emisora.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Gracias por registrarte.", getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendWithoutRequiredFieldsWarnsOnEachAndSendsNothing() {
        click(6);
        // With no field filled, three toasts are expected and no activity starts.
        assertEquals(3, shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendWithNoMailAppShowsErrorAndStays() {
        // With checkActivities on, starting an intent that no activity resolves throws, standing
        // in for a device without a mail app.
        shadowOf(activity.getApplication()).checkActivities(true);
        fill(R.id.editNombre, R.id.editCiudad, R.id.editPais);
        click(6);
        assertEquals("Error al enviar datos, inténtalo mas tarde.", getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitClosesScreen() {
        click(7);
        assertTrue(activity.isFinishing());
    }
}
