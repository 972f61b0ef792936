/*
 * Drives the address screens as member 2 against the test server started by AppStart. The first
 * test adds an address after it fails the contact check and then the region check. It then edits
 * the address once the local copy exists and deletes it, checking both the server list and
 * AddressRepository after each step. The second test makes a new member with twelve addresses,
 * scrolls the list down and back, and checks that the first address is still the default. Network
 * and database work run off the test thread, so waitFor polls for each outcome.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static com.myapp.weimilan.pay.ChargeTest.call;
import static com.myapp.weimilan.pay.CheckoutTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.AddressRepository;
import com.myapp.weimilan.db.entity.Address2;
import com.myapp.weimilan.ui.activity.AddressActivity;
import com.myapp.weimilan.ui.activity.AddressEditActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address book: add with the phone check and region picker, edit from the local copy, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class AddressBookTest {

    // Accepting the agreement and storing userId set the state the screens read for member 2.
    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 2);
    }

    @After
    public void clearStatics() throws Exception {
        // Resets shared statics so one test's state does not reach the next.
        AppStart.clearStatics();
    }

    /** Member 2's address on the server with the given receiver, or null. */
    private static JsonObject onServer(String name) throws Exception {
        // Scans the whole list by receiver name because the address id is unknown until the server
        // has saved it.
        for (JsonElement a : call("GET", "address/2/lists", null).getAsJsonObject("data").getAsJsonArray("addresslist")) {
            if (name.equals(a.getAsJsonObject().get("name").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** The local copy of an address, or null. */
    private static Address2 local(int id) {
        try {
            // subscribeOn io keeps the query off the main thread. Any error, including no row,
            // becomes null, so waitFor can poll for both presence and absence.
            return AddressRepository.INSTANCE.findAddress(id).subscribeOn(Schedulers.io()).blockingGet();
        } catch (RuntimeException none) {
            return null;
        }
    }

    @Test
    public void addEditAndDelete() throws Exception {
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        book.findViewById(R.id.address_add).performClick();
        // nextStarted returns the intent the click launched; building the edit screen from it
        // passes on the same extras.
        Intent adding = nextStarted(book);
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, adding).setup().get();
        ((EditText) add.findViewById(R.id.receiver_name)).setText("王五");
        ((EditText) add.findViewById(R.id.receiver_contact)).setText("12345");
        add.findViewById(R.id.save).performClick();
        // A five-digit contact fails the contact check, and the next save, with a valid number,
        // fails on the empty region, so contact is checked before region.
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.receiver_contact)).setText("13900000005");
        add.findViewById(R.id.save).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.receive_place).performClick();
        // Confirming the region popup unchanged takes its preselected region, which is then read
        // from the field rather than assumed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure)
                .performClick();
        String region = ((TextView) add.findViewById(R.id.receive_place)).getText().toString();
        ((EditText) add.findViewById(R.id.receive_detail_place)).setText("某街3号");
        add.findViewById(R.id.save).performClick();
        waitFor("the added address", () -> add.isFinishing());
        JsonObject added = onServer("王五");
        assertEquals("13900000005", added.get("phone").getAsString());
        // The server keeps comma-separated region parts followed by the detail in ^[...];
        // stripping the commas makes it match the region text shown.
        assertEquals(region + "^[某街3号]", added.get("address").getAsString().replace(",", ""));

        // Robolectric does not return the finished editor's result, so RESULT_OK is delivered by
        // hand to make the list refresh.
        shadowOf(book).receiveResult(adding, Activity.RESULT_OK, null);
        View[] found = new View[1];
        waitFor("the new row", () -> (found[0] = row(book.getWindow().getDecorView(), "王五")) != null);
        int id = added.get("addressId").getAsInt();
        // The editor fills its fields from the local copy, so the test waits until the list has
        // stored the address before opening the editor.
        waitFor("the list's local copy", () -> local(id) != null);
        found[0].findViewById(R.id.address_edit).performClick();
        Intent editing = nextStarted(book);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editing).setup().get();
        EditText name = edit.findViewById(R.id.receiver_name);
        waitFor("the address from the local copy", () -> "王五".equals(name.getText().toString()));
        name.setText("王六");
        edit.findViewById(R.id.save).performClick();
        waitFor("the saved edit", () -> edit.isFinishing());
        assertEquals(id, onServer("王六").get("addressId").getAsInt());
        waitFor("the edit in the local copy", () -> local(id) != null && "王六".equals(local(id).getPhone()));

        shadowOf(book).receiveResult(editing, Activity.RESULT_OK, null);
        waitFor("the edited row", () -> (found[0] = row(book.getWindow().getDecorView(), "王六")) != null);
        found[0].findViewById(R.id.address_del).performClick();
        // onServer throws checked exceptions, which the supplier cannot, so they are wrapped.
        waitFor("the delete on the server", () -> {
            try {
                return onServer("王六") == null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        waitFor("the delete in the local copy", () -> local(id) == null);
    }

    @Test
    public void scrollingTheBookKeepsTheDefault() throws Exception {
        // A fresh member from third-party login keeps these twelve addresses apart from member
        // 2's.
        int member = call("POST", "/app/third-party-login", "loginName=address-scroll&name=地址").get("userId").getAsInt();
        AppHelper.INSTANCE.putIntPref("userId", member);
        // Phone suffixes run from 10 to 21, so every phone has eleven digits and passes the
        // contact check.
        for (int i = 0; i < 12; i++) {
            call("POST", "address/" + member + "/add", "address=北京市,北京市,朝阳区^[某路" + i + "号]&name=收件" + i
                    + "&phone=139000001" + (10 + i));
        }
        // The server's first entry before any scrolling is taken as the default; the is_def check
        // at the end confirms it.
        int def = call("GET", "address/" + member + "/lists", null).getAsJsonObject("data").getAsJsonArray("addresslist")
                .get(0).getAsJsonObject().get("addressId").getAsInt();
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = book.findViewById(R.id.recycler);
        waitFor("the addresses", () -> list.getAdapter().getItemCount() == 12);
        // The list gets no layout on its own here, so it is measured and laid out at 1080 by 600
        // to bind rows and allow scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // Forty steps of 200 pixels move 8000 pixels each way, binding and recycling the rows as
        // they pass.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 200);
        }
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, -200);
        }
        // Nothing signals the end of a request the scroll may have sent, so the test waits 1.5
        // seconds before reading the list.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("any request the scroll sent", () -> System.currentTimeMillis() >= settled);
        JsonObject first = call("GET", "address/" + member + "/lists", null).getAsJsonObject("data")
                .getAsJsonArray("addresslist").get(0).getAsJsonObject();
        assertEquals(def, first.get("addressId").getAsInt());
        assertEquals(1, first.get("is_def").getAsInt());
    }
}
