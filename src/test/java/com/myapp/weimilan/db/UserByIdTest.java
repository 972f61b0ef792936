/*
 * Stores a user under server id 5, finds it by that id, edits it through observeUserInfo and reads
 * it back through findUserById's callback, then clears the users. A second test observes an id
 * with no row and checks that the miss reaches no global RxJava error handler.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;

import androidx.room.EmptyResultSetException;

import com.myapp.weimilan.db.entity.UserInfo2;

import io.reactivex.plugins.RxJavaPlugins;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The logged-in user is kept under its server id, found by it and updated in place. */
public class UserByIdTest extends RoomTestBase {

    @Test
    public void userIsFoundAndUpdatedById() {
        UserInfo2 user = new UserInfo2();
        user.setUserId(5);
        user.setName("Wang");
        user.setIntegral(30);
        UserInfoRepository.INSTANCE.saveUserInfo2(user).blockingAwait();

        assertEquals("Wang", UserInfoRepository.INSTANCE.getUserById(5).blockingGet().getName());

        UserInfoRepository.INSTANCE.observeUserInfo(5, owner, u -> {
            u.setPhone("13900000000");
            return Unit.INSTANCE;
        });
        List<UserInfo2> found = new ArrayList<>();
        // With the trampoline schedulers the callback has run before dispose, so found holds one
        // user carrying the edited phone and the untouched integral of 30.
        UserInfoRepository.INSTANCE.findUserById(5, u -> {
            found.add(u);
            return Unit.INSTANCE;
        }, null).dispose();
        assertEquals(1, found.size());
        assertEquals("13900000000", found.get(0).getPhone());
        assertEquals(30, found.get(0).getIntegral());

        UserInfoRepository.INSTANCE.clearUsers().blockingAwait();
        UserInfoRepository.INSTANCE.getUserById(5).test().assertError(EmptyResultSetException.class);
    }

    @Test
    public void aUserWithNoLocalRowRaisesNoUnhandledError() {
        List<Throwable> unhandled = new ArrayList<>();
        // An error no subscriber handles would land in this list; an empty list shows that
        // observeUserInfo copes with a missing row.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        UserInfoRepository.INSTANCE.observeUserInfo(6, owner, u -> Unit.INSTANCE);
        assertEquals(new ArrayList<Throwable>(), unhandled);
    }
}
