package com.lxj.xpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XPopupWindowTest {
    static class Popup extends CenterPopupView {
        final List<String> calls = new ArrayList<>();

        Popup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onCreate() {
            calls.add("create");
            findViewById(android.R.id.text1).setOnClickListener(v -> dismiss());
        }

        @Override
        protected void onShow() {
            calls.add("show");
        }

        @Override
        protected void onDismiss() {
            calls.add("dismiss");
        }
    }

    @Test
    public void popupShowsInItsWindowAndDismissesByClickAndBack() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Popup popup = new Popup(activity);
        new XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.dialog.isShowing());
        assertEquals(Lifecycle.State.RESUMED, popup.getLifecycle().getCurrentState());

        popup.performClick(); // a tap outside the content is ignored as configured
        popup.findViewById(android.R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.dialog.isShowing());
        assertFalse(popup.isShow());

        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        popup.dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.dialog.isShowing());
        assertEquals(Arrays.asList("create", "show", "dismiss", "show", "dismiss"), popup.calls);
        assertEquals(Lifecycle.State.CREATED, popup.getLifecycle().getCurrentState());
    }
}
