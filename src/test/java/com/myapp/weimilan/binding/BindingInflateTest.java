/*
 * Robolectric tests that inflate generated view bindings of several layout shapes under the app
 * theme. For each binding, assertBound uses reflection to check that every public View field is
 * set and has the type it declares. Two further checks show that a string and a colour resolve
 * from the app's resources.
 */
package com.myapp.weimilan.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /**
     * Wraps the application in R.style.AppTheme so the theme attributes the layouts use resolve
     * during inflation.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /** Every view field that the binding holds is there, under the type it declares. */
    private static void assertBound(ViewBinding binding) throws IllegalAccessException {
        int views = 0;
        // getFields covers public fields only, inherited ones included; static fields and fields
        // that are not Views are skipped, and a binding with no view fields at all fails.
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) continue;
            Object view = field.get(binding);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), view);
            assertTrue(field.getType().isInstance(view));
            views++;
        }
        assertTrue(binding.getClass().getSimpleName() + " binds no view", views > 0);
        assertNotNull(binding.getRoot());
    }

    @Test
    public void bindingsOfEachShapeInflateWithEveryView() throws Exception {
        FrameLayout parent = new FrameLayout(context);
        // The one-argument inflate has no parent; the three-argument form uses the parent for
        // layout parameters, and passing false leaves the view unattached.
        assertBound(ActivityAddressEditBinding.inflate(inflater));          // RelativeLayout, Toolbar, form widgets
        assertBound(FragCarBinding.inflate(inflater, parent, false));       // SwipeRefreshLayout, RecyclerView
        assertBound(ItemDetailCouponBinding.inflate(inflater, parent, false)); // the root is the one view
        assertBound(MainActivityBinding.inflate(inflater));                 // DrawerLayout with the app's own views
    }

    @Test
    public void stringsAndColoursResolve() {
        assertEquals("微米兰", context.getString(R.string.app_name));
        // White at full alpha, 0xFFFFFFFF, is the int -1.
        assertEquals(0xFFFFFFFF, ContextCompat.getColor(context, R.color.white));
    }
}
